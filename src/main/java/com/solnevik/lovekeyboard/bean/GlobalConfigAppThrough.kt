/*
 * One configuration entry with nullable name, explanation and picUrl strings, plus integer
 * switchOff and id.
 */
package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

@Keep
data class GlobalConfigAppThrough(
    var signName: String?,
    var explainName: String?,
    var picUrl: String?,
    var switchOff: Int,
    var id: Int
)
