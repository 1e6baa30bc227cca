/*
 * Runs the second setup step, which covers the floating-window permission. Its tutorial video
 * comes from "android_tutorial_second". When the permission is already granted, the button reports
 * and opens IMEGuideThreeActivity only while the AppPrefs first-agree flag is still true, and it
 * clears the flag first. Otherwise the button requests the permission. The callback then re-checks
 * the real grant status and either shows the float or relabels the button. onResume restores the
 * default label once the permission is granted.
 */
package com.solnevik.lovekeyboard.page.guide

import android.content.Context
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.databinding.ActivityImeGuideTwoBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.store.ime.FloatHelper
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.solnevik.lovekeyboard.view.dkplayer.IMEVideoController

class IMEGuideTwoActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, IMEGuideTwoActivity::class.java))
        }
    }

    private val binding by lazy { ActivityImeGuideTwoBinding.inflate(layoutInflater) }

    /**
     * If no URL is configured, nothing is played, but the lifecycle methods still call the player.
     */
    private fun loadTutorialVideo() {
        binding.run {
            val videoUri = AppPrefs.findAppThrough("android_tutorial_second")?.picUrl
            if (videoUri != null) {
                player.setUrl(videoUri)
                player.setVideoController(IMEVideoController(this@IMEGuideTwoActivity))
                player.setLooping(true)
                player.start()
            }
        }
    }

    override fun bindingRoot(): View = binding.root

    override fun initView() {
        binding.run {
            ivBack.setDebouncedClickListener {
                finish()
            }
            tvPermissionEnable.setDebouncedClickListener {
                // The permission is checked on each tap, so a grant made outside this screen is
                // picked up.
                if (FloatHelper.isFloatPermissionGranted(this@IMEGuideTwoActivity)) {
                    //如果第一次同意自定义键盘，跳转到第三个界面
                    ReportUtils.report("11004")
                    if (AppPrefs.isFirstAgreeCustomKeyBoard()) {
                        // The flag is cleared before navigating, so later granted taps only show
                        // the toast.
                        AppPrefs.setFirstAgreeCustomKeyBoard(false)
                        IMEGuideThreeActivity.start(this@IMEGuideTwoActivity)
                    } else {
                        ToastUtils.showShort("您已经开启了悬浮窗，快去开启键盘吧！")
                    }
                } else {
                    ReportUtils.report("11002")
                    FloatHelper.requestPermission(
                        this@IMEGuideTwoActivity,
                        object : OnPermissionResult {
                            // isOpen is ignored and the grant is queried again, so the branch
                            // follows the actual permission state.
                            override fun permissionResult(isOpen: Boolean) {
                                if (FloatHelper.isFloatPermissionGranted(this@IMEGuideTwoActivity)) {
                                    // No navigation happens after a successful grant, so the user
                                    // must tap again, and that tap takes the granted branch.
                                    FloatHelper.showFloat(this@IMEGuideTwoActivity)
                                    ReportUtils.report("11003")
                                } else {
                                    // Shown after a denial; onResume keeps it until the permission is granted.
                                    tvPermissionEnable.text = "继续"
                                }
                            }
                        })
                }
            }
        }
    }

    override fun initData() {
        loadTutorialVideo()
    }

    /**
     * Back goes to the player first, for example to leave its own state, and only then to the
     * activity.
     */
    override fun onBackPressed() {
        if (!binding.player.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing the player in onDestroy frees it when the screen is closed by back, finish or
        // the system.
        binding.player.release()
    }

    override fun onPause() {
        super.onPause()
        binding.player.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.player.resume()
        // The label is reset only once the permission is granted, so a "继续" set by the
        // permission callback after a denial stays.
        if (FloatHelper.isFloatPermissionGranted(this)) binding.tvPermissionEnable.text = "去开启权限"
    }

}
