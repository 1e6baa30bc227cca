/*
 * Bundles device and app details whose defaults are taken at construction from Build, AppUtils and
 * PhoneUtils. Only channel and city must be passed, and appVersionCode is kept as text.
 */
package com.solnevik.lovekeyboard.bean

import android.os.Build
import androidx.annotation.Keep
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PhoneUtils

@Keep
data class JsonStr(
        var androidVersion: String = Build.VERSION.RELEASE,
        var appVersion: String = AppUtils.getAppVersionName(),
        var appVersionCode: String = AppUtils.getAppVersionCode().toString(),
        var appPackageName: String = "com.solnevik.lovekeyboard",
        var operator: String = PhoneUtils.getSimOperatorName(),
        var channel: String?,
        var city: String
)
