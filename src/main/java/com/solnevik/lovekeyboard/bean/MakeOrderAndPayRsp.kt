package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

/**
 * 下单 唤起支付返回的结果
 */
@Keep
data class MakeOrderAndPayRsp(
    var data: String,
    var orderId: String,
    var mhtOrderNo: String,
    var payType: Int
)
