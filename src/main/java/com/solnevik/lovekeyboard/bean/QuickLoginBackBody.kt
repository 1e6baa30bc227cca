package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep
import com.blankj.utilcode.util.DeviceUtils
import com.solnevik.lovekeyboard.ext.AppPrefs

/**
 * 一键登录请求体：运营商 token 与 gyuid，加设备信息。
 */
@Keep
data class QuickLoginBackBody(
    var token: String,
    var gyuid: String?,
    var systemType: Int = 0,
    var deviceOaid: String,
    var deviceImei: String,
    var deviceAndroidId: String,
    var ua: String = AppPrefs.getUserAgent(),
    var model: String = DeviceUtils.getModel(),
)
