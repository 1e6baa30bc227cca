/*
 * Extends the library image viewer with a save button, an optional title and description block,
 * and a page indicator. Saving first asks for storage permissions. When they are granted, it sends
 * an optional report and saves the current image to the album; when they are denied, it shows a
 * toast. The indicator shows the current position when there are several urls and is refreshed
 * whenever the source view changes.
 */
package com.solnevik.lovekeyboard.page.popmain

import android.Manifest
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.requestXXPermissions
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.solnevik.lovekeyboard.view.TTextView

class PopImageViewer(
    context: Context,
    var title: String? = "",
    var content: String? = "",
    var eventName: String? = "",
    var eventType: String? = null
) : ImageViewerPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        val mSaveView = findViewById<View>(R.id.save_image)

        mSaveView.setDebouncedClickListener {
            // The report and save run only in the granted callback; the trailing lambda handles
            // denial.
            context.requestXXPermissions("用于保存图片", listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), { reportAndSaveImage() }) {
                ToastUtils.showShort("保存图片需要【存储】权限")
            }
        }

        /* 显示描述信息 */
        val mTitle = findViewById<TTextView>(R.id.description_title)
        val mContent = findViewById<TTextView>(R.id.description_content)
        val mRoot = findViewById<LinearLayout>(R.id.description)
        val mPositionView = findViewById<View>(R.id.position)


        // Only the title decides visibility, so non-empty content with an empty title is not
        // shown.
        if (title.isNullOrEmpty()) {
            mRoot.gone()
        } else {
            mRoot.visible()
            mTitle.text = title
            mContent.text = content
        }

        // 1. 如果图片数量 > 1，则显示"1/6" 这种样式 如果没有就隐藏布局
        if (urls.size > 1) {
            // The position view must be a TTextView or the cast below throws. realPosition is a
            // zero-based index into urls, so index 2 of 6 shows "3/6".
            mPositionView.visible()
            (mPositionView as TTextView).text = "${realPosition + 1}/${urls.size}"
        } else {
            mPositionView.gone()
        }

        // 2. 当滑动的时候，更新页数文本
        setSrcViewUpdateListener { _, _ -> (mPositionView as TTextView).text = "${realPosition + 1}/${urls.size}" }
    }

    override fun getImplLayoutId(): Int {
        // The layout must contain save_image, description, description_title, description_content
        // and position, since onCreate looks each of them up by id.
        return R.layout.pop_image_viewer
    }

    /**
     * Nothing is reported when eventName is null or empty. With no eventType only the name is
     * sent. The save always uses urls[realPosition], the image currently shown.
     */
    private fun reportAndSaveImage() {
        eventName.let {
            if (!it.isNullOrEmpty()) {
                if (eventType.isNullOrEmpty()) {
                    ReportUtils.report(it)
                } else {
                    ReportUtils.reportSingle(it, eventType!!)
                }
            }
        }

        // 保存
        XPopupUtils.saveBmpToAlbum(
            context,
            imageLoader,
            urls[realPosition]
        )
    }


}
