/*
 * On every activity resume except the splash screen, reads the clipboard after the window is ready
 * and shows a copy-check popup for outside text. Text copied under the app's own copyKey label is
 * skipped. The last text checked is stored in AppPrefs, so each new clip triggers the popup once.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.blankj.utilcode.util.ClipboardUtils
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.page.login.SplashActivity
import com.solnevik.lovekeyboard.page.popmain.PopCopyCheck
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.utils.PopupUtils

/**
 * 回到前台的页面检查剪贴板：有新的外部复制内容(非本应用 copyKey 复制、与上次检测不同)时弹出 PopCopyCheck。
 * 启动页不弹。剪贴板在页面获得焦点后才可读，所以延后到 decorView 上执行。
 */
class PopupLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        if (activity is SplashActivity) return
        activity.window.decorView.post {
            val text = ClipboardUtils.getText()?.toString().orEmpty()
            // Blank text, a repeat of the last checked text, or a clip labelled copyKey ends the
            // check here without saving anything.
            if (text.isBlank() || text == AppPrefs.getLastCopyCheck() || ClipboardUtils.getLabel()?.toString() == SettingsState.copyKey) return@post
            // Saved before the popup is shown, so resuming again with the same clip won't show the
            // popup a second time, even if this one was dismissed.
            AppPrefs.setLastCopyCheck(text)
            PopupUtils.showPopup(PopCopyCheck(activity, text))
        }
    }

    /**
     * The other callbacks are required by the interface and do nothing here.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
