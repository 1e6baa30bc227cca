/*
 * Holds order detail fields as a plain data class, with no parcel support.
 */
package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

@Keep
data class GetOrderDetailRsp(
    var uid: Int,
    var productId: String,
    var productName: String,
    var price: Double,
    var payType: Int,
    var mhtOrderNo: String,
    var orderId: String,
    var status: Int
)
