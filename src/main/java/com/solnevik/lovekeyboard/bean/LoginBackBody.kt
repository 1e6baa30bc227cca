/*
 * Holds login data: account, profile and device identifiers. When not passed in, ua and model are
 * filled from AppPrefs and DeviceUtils at construction.
 */
package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep
import com.blankj.utilcode.util.DeviceUtils
import com.solnevik.lovekeyboard.ext.AppPrefs

@Keep
data class LoginBackBody(
    var openId: String?,
    var mobile: String?,
    var systemType: Int = 0,
    var loginType: Int = 0,
    var nickName: String?,
    var headPic: String?,
    var imei: String,
    var oaid: String,
    var androidId: String,
    var ua: String = AppPrefs.getUserAgent(),
    var model: String = DeviceUtils.getModel(),
)
