/*
 * Holds one chat entry: an id, a sex code and non-null text content.
 */
package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

@Keep
data class ChatDetailInfos(
    var id: Int,
    var sex: Int,
    var content:String
)
