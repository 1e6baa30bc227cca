/*
 * Flow-layout tag adapter that inflates one item view per hot key and shows that entry's hotKey
 * text in it.
 */
package com.solnevik.lovekeyboard.page.tabmain.search

import android.view.View
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.HotKeyInfos
import com.solnevik.lovekeyboard.databinding.ItemFlWordTypeBinding
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class HotKeyAdapter(data: List<HotKeyInfos>, private val activity: SearchActivity) :
    TagAdapter<HotKeyInfos>(data) {
    override fun getView(
        parent: FlowLayout?, position: Int, t: HotKeyInfos?,
    ): View {
        // Inflated with flHighSearch as the parent and attachToRoot false, so that layout only
        // supplies layout params and the flow layout adds the view. The parent argument passed in
        // is not used.
        val hotKeyView = activity.layoutInflater.inflate(
            R.layout.item_fl_word_type, activity.binding.flHighSearch, false
        )
        val typeBinding = ItemFlWordTypeBinding.bind(hotKeyView)
        // A null item sets the text to null, so that tag shows as empty.
        typeBinding.tvContent.text = t?.hotKey
        return hotKeyView
    }
}
