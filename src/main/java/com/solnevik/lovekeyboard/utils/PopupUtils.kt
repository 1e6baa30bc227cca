/*
 * Wraps XPopup builders in fixed presets: full-screen image viewers, centered popups with
 * different dismiss, drag and animation rules, and bubbles attached to a view. Each method
 * configures and shows its popup in one call and keeps no state of its own. The attach-style
 * methods recolor and resize the arrow only when the popup is a BubbleAttachPopupView; other popup
 * types go straight to the builder with just the offsets and the anchor. Several overloads share a
 * name, so the argument types and defaults decide which preset runs.
 */
package com.solnevik.lovekeyboard.utils

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.page.popmain.PopImageViewer

object PopupUtils {
    fun showImageViewer(
        srcView: ImageView,
        imageUrls: List<String>,
        position: Int,
        text1: String? = "",
        text2: String? = "",
        text3: String? = "",
        text4: String? = null
    ) {
        // The save button and page indicator are hidden, and setSrcView ties the viewer to the
        // tapped image and its index so opening and closing animate from that view.
        PopImageViewer(srcView.context, text1, text2, text3, text4).also {
            it.setImageUrls(imageUrls).isShowSaveButton(false)
                .isShowIndicator(false)
                .setBgColor(Color.parseColor("#181818"))
                .setXPopupImageLoader(SmartGlideImageLoader())
                .setSrcView(srcView, position)
        }
            .let {
                // Navigation and status bar colours match the viewer's #181818 background.
                // Keyboard movement and auto-opening are off, an outside touch or back press
                // closes the viewer, and it is destroyed on dismiss.
                XPopup.Builder(srcView.context).navigationBarColor(Color.parseColor("#181818"))
                    .statusBarBgColor(Color.parseColor("#181818"))
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .autoOpenSoftInput(false)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true).asCustom(it).show()
            }
    }

    /**
     * A single-argument call lands here. A null dismissible is forwarded unchanged to both
     * dismissOnTouchOutside and dismissOnBackPressed.
     */
    fun showPopup(popupView: BasePopupView, dismissible: Boolean? = true) {
        // Destroyed on dismiss, and the keyboard neither lifts the popup nor opens when it is
        // shown.
        XPopup.Builder(popupView.context).isDestroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .autoOpenSoftInput(false)
            .dismissOnTouchOutside(dismissible)
            .dismissOnBackPressed(dismissible).asCustom(popupView).show()
    }

    /**
     * 在指定View处展示popup
     */
    fun showPopupAt(
        popupView: BasePopupView,
        attachView: View?,
        offsetX: Int = 0,
        arrowOffsetX: Int = 0,
    ) {
        // Here offsetY is dpToPxInt(10). The five-parameter overload's default offsetY is a plain 10,
        // not converted to px.
        showPopupAt(popupView, attachView, offsetX, dpToPxInt(10), arrowOffsetX)
    }

    fun showPopupAtNo(
        popupView: BasePopupView,
        attachView: View?,
        offsetX: Int = 0,
        offsetY: Int = 10
    ) {

        // Both bubble colours are set to Color.TRANSPARENT, while the shadow size and arrow
        // geometry are still applied.
        if (popupView is BubbleAttachPopupView) {
            popupView.apply {
                setBubbleBgColor(Color.TRANSPARENT)
                setBubbleShadowColor(Color.TRANSPARENT)
                // The shadow size is passed as a raw 20, while the arrow radius and height go
                // through dpToPxInt.
                setBubbleShadowSize(20)
                setArrowRadius(dpToPxInt(2))
                setArrowHeight(dpToPxInt(7))
            }
        }
        // No dim layer is drawn behind the bubble, and unlike showPopupAtView and showPopupAt it
        // is not centered horizontally on the anchor.
        XPopup.Builder(popupView.context)
            .offsetX(offsetX)
            .offsetY(offsetY)
            .hasShadowBg(false)
            .atView(attachView)
            .asCustom(popupView)
            .show()
    }

    fun showPopupAtView(
        popupView: BasePopupView,
        attachView: View?,
        offsetX: Int = 0,
        offsetY: Int = 10,
        bgColor: Int = Color.parseColor("#cc181818"),
        shadowColor :Int= Color.parseColor("#26354A")
    ) {

        if (popupView is BubbleAttachPopupView) {
            popupView.apply {
                // The default bgColor #cc181818 has alpha 0xcc, which is 204 of 255, so the bubble
                // is about 80 percent opaque.
                setBubbleBgColor(bgColor)
                // The arrow offset is fixed at dpToPxInt(25) here. Use showPopupAt to choose it.
                setArrowOffset(dpToPxInt(25))
                setBubbleShadowColor(shadowColor)
            }
        }
        XPopup.Builder(popupView.context)
            .offsetX(offsetX)
            .offsetY(offsetY)
            .hasShadowBg(false)
            .isCenterHorizontal(true)
            .atView(attachView)
            .asCustom(popupView)
            .show()
    }

    /**
     * 在指定View处展示popup
     */
    fun showPopupAt(
        popupView: BasePopupView,
        attachView: View?,
        offsetX: Int = 0,
        offsetY: Int = 10,
        arrowOffsetX: Int = 0,
    ) {

        // Uses the same colours as showPopupAtView's defaults, but the arrow offset comes from the
        // caller and goes to setArrowOffset unconverted, while the radius and height are converted
        // from dp.
        if (popupView is BubbleAttachPopupView) {
            popupView.apply {
                setBubbleBgColor(Color.parseColor("#cc181818"))
                setArrowOffset(arrowOffsetX)
                setBubbleShadowColor(Color.parseColor("#26354A"))
                setBubbleShadowSize(20)
                setArrowRadius(dpToPxInt(2))
                setArrowHeight(dpToPxInt(7))
            }
        }
        XPopup.Builder(popupView.context)
            .offsetX(offsetX)
            .offsetY(offsetY)
            .hasShadowBg(false)
            .isCenterHorizontal(true)
            .atView(attachView)
            .asCustom(popupView)
            .show()
    }

    fun showPopupBigImage(
        srcRecyclerView: RecyclerView,
        srcView: ImageView,
        rootId: Int,
        imageUrls: List<String>,
        position: Int
    ) {
        // Opens XPopup's built-in image viewer on a #121212 background, starting at position. On
        // each page change the update listener looks up the RecyclerView child at that index with
        // getChildAt, finds its ImageView with id rootId, and makes it the viewer's source view.
        // If either lookup finds nothing, the source view is left unchanged.
        XPopup.Builder(srcView.context)
            .asImageViewer(
                srcView,
                position,
                imageUrls,
                false,
                false,
                -1,
                -1,
                -1,
                false,
                Color.parseColor("#121212"),
                { popupView, position ->
                    srcRecyclerView.getChildAt(position)
                        ?.findViewById<ImageView>(rootId)
                        ?.let { popupView.updateSrcView(it) }
                },
                SmartGlideImageLoader(), null
            ).show()
    }

    fun showPopupDisableDismiss(popupView: BasePopupView?) {
        // A null popupView throws NullPointerException at !! before any popup is built. Back
        // presses and outside touches are ignored, so only a dismiss call on the popup closes it.
        XPopup.Builder(popupView!!.context).isDestroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false).asCustom(popupView).show()
    }

    fun showPopupNoBgDisableDismiss(popupView: BasePopupView?) {
        // Applies the same dismiss lock-down as showPopupDisableDismiss, and also shows the popup
        // with no animation and no dimmed background.
        XPopup.Builder(popupView!!.context)
            .popupAnimation(PopupAnimation.NoAnimation)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false).asCustom(popupView).show()
    }

    fun showPopup(popupView: BasePopupView, animateStyle: PopupAnimation?) {
        // Only the animation differs from the default showPopup. Dismiss behaviour is left to the
        // builder's defaults, and a null animateStyle is passed through as given.
        XPopup.Builder(popupView.context).isDestroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .autoOpenSoftInput(false)
            .popupAnimation(animateStyle).asCustom(popupView).show()
    }

    fun showPopupAtNo(
        popupView: BasePopupView,
        attachView: View?,
        offsetX: Int = 0,
        offsetY: Int = 10,
        onDismiss: () -> Unit
    ) {

        if (popupView is BubbleAttachPopupView) {
            popupView.apply {
                setBubbleBgColor(Color.TRANSPARENT)
                setBubbleShadowColor(Color.TRANSPARENT)
                setBubbleShadowSize(20)
                setArrowRadius(dpToPxInt(2))
                setArrowHeight(dpToPxInt(7))
                // Only this overload sets isShowUp and passes PopupPosition.Top.
                isShowUp = true
            }
        }
        // Forced above the anchor with no dim layer. The callback forwards only onDismiss to the
        // caller's lambda, and every other hook is empty.
        XPopup.Builder(popupView.context)
            .offsetX(offsetX)
            .offsetY(offsetY)
            .hasShadowBg(false)
            .popupPosition(PopupPosition.Top)
            .atView(attachView)
            .setPopupCallback(object : XPopupCallback {
                override fun onDismiss(popupView: BasePopupView?) {
                   onDismiss.invoke()
                }

                override fun beforeDismiss(popupView: BasePopupView?) {
                }

                override fun beforeShow(popupView: BasePopupView?) {

                }

                // Returning false does not intercept the back press.
                override fun onBackPressed(popupView: BasePopupView?): Boolean {
                    return false
                }

                override fun onCreated(popupView: BasePopupView?) {
                }

                override fun onDrag(
                    popupView: BasePopupView?,
                    value: Int,
                    percent: Float,
                    upOrLeft: Boolean
                ) {
                }

                override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {
                }

                override fun onShow(popupView: BasePopupView?) {
                }

            })
            .asCustom(popupView)
            .show()
    }

    /**
     * A non-null Boolean argument resolves here rather than to the Boolean? overload, because
     * Boolean is the more specific type. Pass a Boolean? to reach dismissible.
     */
    fun showPopup(popupView: BasePopupView, enableDrag: Boolean) {
        // enableDrag is the only setting beyond the shared destroy and keyboard flags, so dismiss
        // behaviour stays at the builder's defaults.
        XPopup.Builder(popupView.context).isDestroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .autoOpenSoftInput(false)
            .enableDrag(enableDrag)
            .asCustom(popupView).show()
    }
}
