package com.solnevik.lovekeyboard.store

import com.solnevik.lovekeyboard.net.ApiService
import com.solnevik.lovekeyboard.net.RetrofitClient

/**
 * API配置管理类
 */
object ApiConfig {

    // 微信API
    private const val ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token"
    private const val USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo"

    // API网关
    val apiGateway: ApiService by lazy {
        // Built on first use; the !! throws if RetrofitClient has no instance, and the next access
        // runs the initializer again.
        RetrofitClient.getInstance()!!
            .baseUrl("https://gateway.example/")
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
