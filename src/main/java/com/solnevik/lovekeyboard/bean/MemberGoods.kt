package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

/**
 * 会员商品 (payApi/getProducts). chooseFlag 1 = preselected; vipStatus 4 = lifetime.
 */
@Keep
data class MemberGoods(
    var id: Int,
    var productId: String,
    var productName: String?,
    var subName: String?,
    var price: Double,
    var discountPrice: Double,
    var unit: String?,
    var limitVipFlag: Int,
    var chooseFlag: Int,
    var titleUrl: String?,
    var vipStatus: Int
)
