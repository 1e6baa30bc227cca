/*
 * Tag adapter for plain strings that builds the same item view as HotKeyAdapter, showing each
 * string directly.
 */
package com.solnevik.lovekeyboard.page.tabmain.search

import android.view.View
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.databinding.ItemFlWordTypeBinding
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class StringTagAdapter(data: List<String>, private val activity: SearchActivity) :
    TagAdapter<String>(data) {
    override fun getView(
        parent: FlowLayout?, position: Int, t: String?,
    ): View {
        // flHighSearch is the inflation parent here too, used only for layout params, whichever
        // flow layout actually displays these tags.
        val tagView = activity.layoutInflater.inflate(
            R.layout.item_fl_word_type, activity.binding.flHighSearch, false
        )
        val typeBinding = ItemFlWordTypeBinding.bind(tagView)
        typeBinding.tvContent.text = t
        return tagView
    }
}
