package com.solnevik.lovekeyboard.page.guide

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.GlobalConfigKeyboardWord
import com.solnevik.lovekeyboard.databinding.ActivityImeGuideThreeBinding
import com.solnevik.lovekeyboard.databinding.ItemImeGuideOneBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.openWeChatScheme
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener

/**
 * Last onboarding step, opened once the floating window is first allowed: shows the keyboard with
 * the user's reply tones so it can be tried, and leads on to WeChat.
 */
class IMEGuideThreeActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, IMEGuideThreeActivity::class.java))
        }
    }

    private val binding by lazy { ActivityImeGuideThreeBinding.inflate(layoutInflater) }

    private val toneAdapter by lazy { ToneAdapter() }

    override fun bindingRoot(): View = binding.root

    override fun initView() {
        binding.run {
            recyclerTone.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            recyclerTone.adapter = toneAdapter
            ivClose.setDebouncedClickListener { finish() }
            ivOpenWechat.setDebouncedClickListener { openWeChatScheme() }
            ivTeach.setDebouncedClickListener { IMEGuideOneActivity.start(this@IMEGuideThreeActivity) }
        }
    }

    override fun initData() {
        toneAdapter.setList(AppPrefs.getSelectedReplays())
    }

    inner class ToneAdapter :
        BaseQuickAdapter<GlobalConfigKeyboardWord, BaseViewHolder>(R.layout.item_ime_guide_one) {
        override fun convert(holder: BaseViewHolder, item: GlobalConfigKeyboardWord) {
            ItemImeGuideOneBinding.bind(holder.itemView).tvTitle.text = item.emoji + item.title
        }
    }
}
