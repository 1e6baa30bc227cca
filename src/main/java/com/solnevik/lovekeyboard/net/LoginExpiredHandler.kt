package com.solnevik.lovekeyboard.net

import com.blankj.utilcode.util.ActivityUtils
import com.solnevik.lovekeyboard.page.login.pop.LogInErrorPop
import com.solnevik.lovekeyboard.utils.PopupUtils

/**
 * 登录失效：在最上层页面弹出 LogInErrorPop (重新登录)。调用方用 SettingsState.running 保证只弹一次，
 * 并在主线程执行。
 */
object LoginExpiredHandler : Runnable {
    override fun run() {
        ActivityUtils.getTopActivity()?.let { PopupUtils.showPopupDisableDismiss(LogInErrorPop(it)) }
    }
}
