/*
 * Holds the network endpoints for the app, reading each base address from a system property with a
 * built-in default. The WeChat OAuth URLs and the gateway service are built lazily on first use,
 * so a property must be set before that first access to take effect.
 */
package com.solnevik.lovekeyboard.store

import com.solnevik.lovekeyboard.net.ApiService
import com.solnevik.lovekeyboard.net.RetrofitClient

/**
 * API配置管理类
 */
object ApiConfig {

    // 微信API (系统属性 lovekeyboard.wx.base 可改指向)
    private val WX_BASE by lazy { System.getProperty("lovekeyboard.wx.base", "https://api.weixin.qq.com/") }
    private val ACCESS_TOKEN_URL by lazy { WX_BASE + "sns/oauth2/access_token" }
    private val USER_INFO_URL by lazy { WX_BASE + "sns/userinfo" }

    // API网关 (系统属性 lovekeyboard.api.base 可改指向)
    val apiGateway: ApiService by lazy {
        // The !! throws if RetrofitClient has no instance when the gateway is first touched.
        RetrofitClient.getInstance()!!
            .baseUrl(System.getProperty("lovekeyboard.api.base", "https://gateway.example/"))
            .build()
            .create(ApiService::class.java)
    }

    // 标记当前是否为调试模式
    val isDebugMode: Boolean
        get() = false


    /**
     * 获取微信Token URL
     * @return 微信Token URL
     */
    fun getAccessTokenUrl(): String {
        return ACCESS_TOKEN_URL
    }

    /**
     * 获取用户信息URL
     * @return 用户信息URL
     */
    fun getUserInfoUrl(): String {
        return USER_INFO_URL
    }
}
