/*
 * Bundles device identifiers and a user-agent string into one non-Parcelable record.
 */
package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep
import com.blankj.utilcode.util.DeviceUtils

/**
 * When omitted, model is read from DeviceUtils at construction, and os defaults to the string "0".
 */
@Keep
data class DeviceInfo constructor(
    var imei: String,
    var oaid: String,
    var androidId: String,
    var distinctId: String,
    var ua: String,
    var model: String = DeviceUtils.getModel(),
    var os: String = "0",
)
