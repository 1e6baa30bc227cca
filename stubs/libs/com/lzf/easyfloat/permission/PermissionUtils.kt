// Stand-in for EasyFloat (not served here): checks the overlay ("draw over other apps") permission and asks for it in system settings.
package com.lzf.easyfloat.permission

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.lzf.easyfloat.interfaces.OnPermissionResult

object PermissionUtils {
    /**
     * Only Settings.canDrawOverlays is checked here, and it needs Android 6.0 or later.
     * EasyFloat's checkPermission also has its own checks for older Android versions and for some
     * phone makers' systems.
     */
    @JvmStatic
    fun checkPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Opens the overlay setting of this app; reports the permission once the user is back in [activity]. */
    @JvmStatic
    fun requestPermission(activity: Activity, onPermissionResult: OnPermissionResult) {
        if (checkPermission(activity)) return onPermissionResult.permissionResult(true)
        val app = activity.application
        val watcher = object : Application.ActivityLifecycleCallbacks {
            var left = false
            override fun onActivityPaused(a: Activity) { if (a === activity) left = true }
            override fun onActivityResumed(a: Activity) {
                if (a !== activity || !left) return
                app.unregisterActivityLifecycleCallbacks(this)
                onPermissionResult.permissionResult(checkPermission(activity))
            }
            override fun onActivityDestroyed(a: Activity) { if (a === activity) app.unregisterActivityLifecycleCallbacks(this) }
            override fun onActivityCreated(a: Activity, b: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
        }
        app.registerActivityLifecycleCallbacks(watcher)
        try {
            activity.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)))
        } catch (e: Exception) {
            app.unregisterActivityLifecycleCallbacks(watcher)
            onPermissionResult.permissionResult(checkPermission(activity))
        }
    }
}
