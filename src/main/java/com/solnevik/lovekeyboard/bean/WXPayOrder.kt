/*
 * Holds an order's appid, packageX, sign, partnerid, prepayid, noncestr and timestamp, with every
 * field kept as a string.
 */
package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

@Keep
data class WXPayOrder(
    var appid: String,
    var packageX: String,
    var sign: String,
    var partnerid: String,
    var prepayid: String,
    var noncestr: String,
    var timestamp: String
)
