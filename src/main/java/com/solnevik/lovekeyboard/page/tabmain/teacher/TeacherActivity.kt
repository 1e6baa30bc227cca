/*
 * Shows a QR code image whose URL comes from a stored config entry, and lets the user save the
 * full image to the gallery. initView loads the picture into the image view and wires the save
 * button. On click, the button reports an event, checks the URL and asks for storage permissions.
 * Only when they are granted does it download the bitmap through Glide and pass it to the gallery
 * saver. Whichever Glide or save callback ends that flow hides the progress indicator.
 */
package com.solnevik.lovekeyboard.page.tabmain.teacher

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.bean.GlobalConfigAppThrough
import com.solnevik.lovekeyboard.databinding.ActivityTeacherBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.loadCircleBorderImageUrl
import com.solnevik.lovekeyboard.ext.requestXXPermissions
import com.solnevik.lovekeyboard.ext.saveBitmapToGallery
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.utils.ReportUtils
import app.constants.AppConstants

class TeacherActivity : BaseActivity() {
    private val binding by lazy { ActivityTeacherBinding.inflate(layoutInflater) }

    override fun bindingRoot(): View = binding.root

    /**
     * Read from AppPrefs on first access only and may be null, so every use goes through safe
     * calls; later changes to the stored entry are not picked up by an open screen.
     */
    val globalConfig: GlobalConfigAppThrough? by lazy {
        AppPrefs.findAppThrough(AppConstants.emotionalMentorKey)
    }

    override fun initData() {
    }

    override fun initView() {
        binding.apply {
            // The 6 dp value is converted to pixels before being passed to the loader, and a null
            // picUrl is passed through as is.
            ivQrcode.loadCircleBorderImageUrl(globalConfig?.picUrl, dpToPxInt(6))

            tvSaveQrcode.setDebouncedClickListener {
                ReportUtils.report("20008")
                // isNullOrEmpty covers both a missing config entry and an empty URL, so
                // permissions are only requested when there is something to download.
                if (globalConfig?.picUrl.isNullOrEmpty()) {
                    ToastUtils.showShort("未获取到相关数据")
                } else {
                    globalConfig?.picUrl?.let {
                        // The first lambda runs when the permissions are granted and the second
                        // when they are refused.
                        requestXXPermissions(
                            "用于二维码",
                            listOf(
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                            ),
                            {
                                downloadAndSaveQrcode(it)
                            },
                            { ToastUtils.showShort("保存图片需要【存储】权限") })
                    }
                }
            }
        }
    }

    /**
     * 下载原图并存储
     */
    private fun downloadAndSaveQrcode(url: String) {
        // Stays visible across the download and save; it is hidden when Glide clears the target,
        // when the download fails, or once the save callback reports a result.
        showHud(true)
        // The URL is loaded as a Bitmap into a custom target rather than a view, so the decoded
        // image can be handed to the gallery saver.
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {
                showHud(false)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                showHud(false)
                ToastUtils.showShort("保存出错，请重试")
            }

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                // The qualified this is needed because a bare this here would be the anonymous
                // CustomTarget, not the activity.
                this@TeacherActivity.saveBitmapToGallery(resource) { success ->
                    showHud(false)
                    if (success) {
                        ToastUtils.showShort("保存成功，请到【相册】查看")
                    } else {
                        ToastUtils.showShort("保存出错，请重试")
                    }
                }
            }
        })
    }

    companion object {
        /**
         *  启动当前Activity
         */
        fun start(context: Context) {
            // No extras are passed; the screen reads everything it shows from AppPrefs.
            context.startActivity(Intent(context, TeacherActivity::class.java))
        }
    }
}
