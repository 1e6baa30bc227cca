package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

/**
 * 微信 sns/userinfo 返回体
 */
@Keep
data class WXUserInfoRsp(
    var openid: String? = null,
    var nickname: String? = null,
    var sex: Int? = null,
    var province: String? = null,
    var city: String? = null,
    var country: String? = null,
    var headimgurl: String? = null,
    var privilege: List<String>? = null,
    var unionid: String? = null
)
