package com.solnevik.lovekeyboard.net

import com.blankj.utilcode.util.ActivityUtils
import com.solnevik.lovekeyboard.App
import com.solnevik.lovekeyboard.page.login.LoginActivity
import com.solnevik.lovekeyboard.page.login.pop.LogInErrorPop
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.PopupUtils

/**
 * 登录失效：在最上层页面弹出 LogInErrorPop (重新登录)；没有页面时 (如从键盘) 直接退出登录并打开登录页。
 * 调用方用 SettingsState.loginExpiredHandled 保证只弹一次，并在主线程执行。
 */
object LoginExpiredHandler : Runnable {
    override fun run() {
        val top = ActivityUtils.getTopActivity()
        if (top != null) PopupUtils.showPopupDisableDismiss(LogInErrorPop(top))
        else { UserHelper.logout(); LoginActivity.startNewTask(App.getAppContext()) }
    }
}
