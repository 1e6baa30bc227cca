/*
 * Runs the first step of the input-method setup guide. It plays a looping tutorial video whose URL
 * comes from the AppPrefs entry "android_tutorial_first". It shows the selected replays in a
 * three-column grid. Its button opens the system IME settings, or moves on to IMEGuideTwoActivity
 * once the IME is enabled. The enableClicked flag is set on the tap that leaves for settings and
 * checked in onResume, which links that trip to the return. The player's pause, resume and release
 * follow the activity lifecycle.
 */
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
import com.solnevik.lovekeyboard.databinding.ActivityImeGuideOneBinding
import com.solnevik.lovekeyboard.databinding.ItemImeGuideOneBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.store.ime.FloatHelper
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.solnevik.lovekeyboard.view.dkplayer.IMEVideoController

class IMEGuideOneActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, IMEGuideOneActivity::class.java))
        }
    }

    private val binding by lazy { ActivityImeGuideOneBinding.inflate(layoutInflater) }

    private val gridAdapter by lazy { IMETypeAdapter() }

    var enableClicked = false

    /**
     * If the config entry or its picUrl is null, setup is skipped and the player is never started,
     * but pause, resume and release are still called on it later.
     */
    private fun loadTutorialVideo() {
        binding.run {
            val videoUri = AppPrefs.findAppThrough("android_tutorial_first")?.picUrl
            if (videoUri != null) {
                player.setUrl(videoUri)
                player.setVideoController(IMEVideoController(this@IMEGuideOneActivity))
                player.setLooping(true)
                player.start()
            }
        }
    }

    override fun bindingRoot(): View = binding.root

    override fun initView() {
        binding.run {
            recycler.run {
                layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
                // With no item animator, list updates appear without change animations.
                itemAnimator = null
                adapter = gridAdapter
            }
            // The list is filled once here and nothing on this screen refreshes it.
            gridAdapter.setList(AppPrefs.getSelectedReplays())

            tvImeEnable.setDebouncedClickListener {
                // IME state is checked at tap time, so a user who already enabled it goes straight
                // to the second step.
                if (FloatHelper.isImeEnabled(this@IMEGuideOneActivity)) {
                    IMEGuideTwoActivity.start(this@IMEGuideOneActivity)
                } else {
                    // Set before leaving for settings so onResume can tell a return from settings
                    // apart from any other resume.
                    enableClicked = true
                    ReportUtils.report("11000")
                    FloatHelper.openImeSettings(this@IMEGuideOneActivity)
                }
            }

            ivBack.setDebouncedClickListener {
                finish()
            }
        }
    }

    override fun initData() {
        loadTutorialVideo()
    }

    /**
     * The default back handling runs only when the player reports that it did not handle the
     * press.
     */
    override fun onBackPressed() {
        //先回退player
        if (!binding.player.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.player.release()
    }

    override fun onPause() {
        super.onPause()
        binding.player.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.player.resume()
        // The label is recomputed on every resume because the IME can be enabled or disabled in
        // system settings while this screen is in the background.
        if (FloatHelper.isImeEnabled(this)) {
            // The flag is cleared here, so "11001" is reported once for each tap that leads to
            // settings.
            if (enableClicked) ReportUtils.report("11001")
            enableClicked = false
            binding.tvImeEnable.text = "下一步"
        } else {
            binding.tvImeEnable.text = "去启用"
        }
    }

    inner class IMETypeAdapter :
        BaseQuickAdapter<GlobalConfigKeyboardWord, BaseViewHolder>(R.layout.item_ime_guide_one) {
        override fun convert(holder: BaseViewHolder, item: GlobalConfigKeyboardWord) {
            ItemImeGuideOneBinding.bind(holder.itemView).run {
                // Emoji and title are joined with no separator, for example "😊" and "Hi" give
                // "😊Hi".
                tvTitle.text = item.emoji + item.title
            }
        }
    }

}
