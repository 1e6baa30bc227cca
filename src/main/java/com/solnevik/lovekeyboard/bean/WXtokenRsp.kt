package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

/**
 * 微信 sns/oauth2/access_token 返回体
 */
@Keep
data class WXtokenRsp(
    var access_token: String? = null,
    var expires_in: Int? = null,
    var refresh_token: String? = null,
    var openid: String? = null,
    var scope: String? = null,
    var unionid: String? = null
)
