/*
 * Detects whether LoveMeetIME is enabled, opens the system input method settings, and manages one
 * EasyFloat overlay registered under the tag string. showFloat checks the overlay permission and
 * then reaches showFloatWindow, which builds the overlay once. Tapping the overlay's button calls
 * switchInputMethod when the keyboard is enabled, or opens IMEGuideOneActivity when it is not.
 * switchInputMethod shows the system picker directly when this process holds the active input
 * target, and otherwise routes through IMEHelperAct.
 */
package com.solnevik.lovekeyboard.store.ime

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.solnevik.lovekeyboard.App
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.page.guide.IMEGuideOneActivity
import com.solnevik.lovekeyboard.utils.ReportUtils

object FloatHelper {

    /**
     * Shared by showFloatWindow, EasyFloat.isShow and EasyFloat.dismiss, so all of them address
     * the same overlay.
     */
    private val tag = "IMEFloatHelper"
    @JvmStatic
    fun isImeEnabled(context: Context): Boolean {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .enabledInputMethodList
            .firstOrNull { it.packageName == context.packageName && it.serviceName == LoveMeetIME::class.java.name }
            ?.let {
                return true
            }
        return false
    }

    fun isFloatPermissionGranted(context: Context): Boolean {
        return PermissionUtils.checkPermission(context)
    }

    /**
     * 关闭浮窗
     */
    fun dismissFloatWindow() {
        EasyFloat.dismiss(tag)
    }

    /**
     * 展示指定浮窗，没有浮窗则会创建浮窗
     */
    fun showFloat(context: Activity) {
        if (PermissionUtils.checkPermission(context)) {
            showFloatWindow(context)
        } else {
            // Without the permission a dialog appears first; its positive button calls
            // showFloatWindow and the negative one just closes the dialog.
            AlertDialog.Builder(context)
                .setMessage("使用浮窗功能，需要您授权悬浮窗权限。")
                .setPositiveButton("去开启") { _, _ ->
                    showFloatWindow(context)
                }
                .setNegativeButton("取消") { _, _ ->

                }
                .show()
        }
    }

    /** 打开输入法列表页，可选对某个输入法进行开关 */
    @JvmStatic
    fun openImeSettings(context: Context) {
        Intent().apply {
            action = "android.settings.INPUT_METHOD_SETTINGS"
        }.run {
            context.startActivity(this)
        }
    }

    fun requestPermission(activity: Activity, onPermissionResult: OnPermissionResult) {
        PermissionUtils.requestPermission(activity, onPermissionResult)
    }

    private fun showFloatWindow(context: Context) {
        // Returning early keeps repeated showFloat calls from stacking a second overlay with the
        // same tag.
        if (EasyFloat.isShow(tag)) return
        EasyFloat.with(context).setTag(tag).run {
            setShowPattern(ShowPattern.ALL_TIME)
            setSidePattern(SidePattern.RESULT_SIDE)
            setImmersionStatusBar(true)
            // Anchored to the end edge with an x offset of -20 and a y offset of half the screen
            // height, for example 1200 on a 2400 px tall screen.
            setGravity(Gravity.END, -20, ScreenUtils.getScreenHeight() / 2)
            setLayout(R.layout.ime_layout_float_view) { v ->
                v.findViewById<ImageView>(R.id.iv_switch)
                    .setOnClickListener {
                        LogUtils.dTag(LoveMeetIME.TAG, "点击悬浮窗")
                        ReportUtils.report("11005")
                        if (isImeEnabled(context)) {
                            switchInputMethod()
                        } else {
                            IMEGuideOneActivity.start(context)
                        }
                    }
            }
            registerCallback {
                drag { _, _ -> Unit }
            }
            show()
        }
    }

    /** 切换输入法 */
    @JvmStatic
    fun switchInputMethod() {
        try {
            val imm = App.instance.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // isActive is true when a view in this process is the current input target; otherwise
            // the picker is requested from IMEHelperAct's own window. Any exception is only
            // logged.
            if (imm.isActive){
                imm.showInputMethodPicker()
            }else{
                IMEHelperAct.start(App.getAppContext())
            }
        } catch (e: Exception) {
            LogUtils.eTag(LoveMeetIME.TAG, e)
        }
    }
}
