package com.solnevik.lovekeyboard.utils

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.b
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.e_2
import com.solnevik.lovekeyboard.ext.dp2px
import com.solnevik.lovekeyboard.page.popmain.PopImageViewer
import e2.c_2
import f2.j_2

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
        PopImageViewer(srcView.context, text1, text2, text3, text4).also {
            it.m(imageUrls).j(false)
                .h(false)
                .l(Color.parseColor("#181818"))
                .u(e_2())
                .s(srcView, position)
        }
            .let {
                // The same #181818 is given to the viewer and to this builder; change them
                // together.
                b.b_2(srcView.context).h0(Color.parseColor("#181818"))
                    .t0(Color.parseColor("#181818"))
                    .X(true)
                    .g0(false)
                    .H(false)
                    .M(true)
                    .L(true).t(it).show()
            }
    }

    /**
     * A single-argument call lands here. A null smartDragger is forwarded unchanged to both M and
     * L.
     */
    fun showPopup(popupView: BasePopupView, smartDragger: Boolean? = true) {
        b.b_2(popupView.context).X(true)
            .g0(false)
            .H(false)
            .M(smartDragger)
            .L(smartDragger).t(popupView).show()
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
        // Here offsetY is 10.dp2px(). The five-parameter overload's default offsetY is a plain 10,
        // not converted by dp2px.
        showPopupAt(popupView, attachView, offsetX, 10.dp2px(), arrowOffsetX)
    }

    fun showPopupAtNo(
        popupView: BasePopupView,
        attachView: View?,
        offsetX: Int = 0,
        offsetY: Int = 10
    ) {

        // Styling applies only to BubbleAttachPopupView. Other popups keep their own look and only
        // get the offsets and anchor.
        if (popupView is BubbleAttachPopupView) {
            popupView.apply {
                setBubbleBgColor(Color.TRANSPARENT)
                setBubbleShadowColor(Color.TRANSPARENT)
                // The shadow size is passed as a raw 20, while the arrow radius and height go
                // through dp2px.
                setBubbleShadowSize(20)
                setArrowRadius(2.dp2px())
                setArrowHeight(7.dp2px())
            }
        }
        b.b_2(popupView.context)
            .j0(offsetX)
            .k0(offsetY)
            .R(false)
            .F(attachView)
            .t(popupView)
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
                setBubbleBgColor(bgColor)
                // The arrow offset is fixed at 25.dp2px() here. Use showPopupAt to choose it.
                setArrowOffset(25.dp2px())
                setBubbleShadowColor(shadowColor)
            }
        }
        b.b_2(popupView.context)
            .j0(offsetX)
            .k0(offsetY)
            .R(false)
            .U(true)
            .F(attachView)
            .t(popupView)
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

        // The colors match the defaults of showPopupAtView, so both overloads give the same bubble
        // unless the caller overrides them there.
        if (popupView is BubbleAttachPopupView) {
            popupView.apply {
                setBubbleBgColor(Color.parseColor("#cc181818"))
                setArrowOffset(arrowOffsetX)
                setBubbleShadowColor(Color.parseColor("#26354A"))
                setBubbleShadowSize(20)
                setArrowRadius(2.dp2px())
                setArrowHeight(7.dp2px())
            }
        }
        b.b_2(popupView.context)
            .j0(offsetX)
            .k0(offsetY)
            .R(false)
            .U(true)
            .F(attachView)
            .t(popupView)
            .show()
    }

    fun showPopupBigImage(
        srcRecyclerView: RecyclerView,
        srcView: ImageView,
        rootId: Int,
        imageUrls: List<String>,
        position: Int
    ) {
        b.b_2(srcView.context)
            .v(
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
                        ?.let { popupView.x(it) }
                },
                e_2(), null
            ).show()
    }

    fun showPopupDisableDismiss(popupView: BasePopupView?) {
        // A null popupView throws NullPointerException here despite the nullable type.
        b.b_2(popupView!!.context).X(true)
            .g0(false)
            .M(false)
            .L(false).t(popupView).show()
    }

    fun showPopupNoBgDisableDismiss(popupView: BasePopupView?) {
        // A null popupView throws NullPointerException here despite the nullable type.
        b.b_2(popupView!!.context)
            .l0(e2.b.NoAnimation)
            .R(false)
            .X(true)
            .g0(false)
            .M(false)
            .L(false).t(popupView).show()
    }

    fun showPopup(popupView: BasePopupView, animateStyle: e2.b?) {
        b.b_2(popupView.context).X(true)
            .g0(false)
            .H(false)
            .l0(animateStyle).t(popupView).show()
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
                setArrowRadius(2.dp2px())
                setArrowHeight(7.dp2px())
                // Only this overload sets isShowUp and passes c_2.Top.
                isShowUp = true
            }
        }
        b.b_2(popupView.context)
            .j0(offsetX)
            .k0(offsetY)
            .R(false)
            .n0(c_2.Top)
            .F(attachView)
            .r0(object : j_2{
                override fun onDismiss(popupView: BasePopupView?) {
                   onDismiss.invoke()
                }

                override fun beforeDismiss(popupView: BasePopupView?) {
                }

                override fun beforeShow(popupView: BasePopupView?) {

                }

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
            .t(popupView)
            .show()
    }

    /**
     * A non-null Boolean argument resolves here rather than to the Boolean? overload, because
     * Boolean is the more specific type. Pass a Boolean? to reach smartDragger.
     */
    fun showPopup(popupView: BasePopupView, focusable: Boolean) {
        b.b_2(popupView.context).X(true)
            .g0(false)
            .H(false)
            .N(focusable)
            .t(popupView).show()
    }
}
