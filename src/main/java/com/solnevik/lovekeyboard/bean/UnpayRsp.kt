/*
 * Holds an id and timestamp plus a product's id, name and price, with the price kept as text.
 */
package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

@Keep
data class UnpayRsp(
    var id: Int,
    var timestamp: Long,
    val price: String,
    val productId: String,
    val productName: String
)
