/*
 * Fetches the couple avatar category list on the IO dispatcher and returns it as an ApiResponse.
 * Thrown errors are logged and converted by ApiErrorMapper. A status that is not SUCCESS, ERROR or
 * LOGIN_ERROR cancels the scope. LOGIN_ERROR also cancels it and, if SettingsState has not yet
 * recorded it, runs LoginExpiredHandler on the UI thread.
 */
package com.solnevik.lovekeyboard.page.tabmain.avator

import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.solnevik.lovekeyboard.bean.CoupleAvatarCategory
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * 从服务端请求获取情侣头像分类列表的接口
 */
suspend fun coupleAvatarCategoryApiCall(): ApiResponse<List<CoupleAvatarCategory>> =
    withContext(Dispatchers.IO) {

        val rsp: ApiResponse<List<CoupleAvatarCategory>>
        try {
            rsp = ApiConfig.apiGateway.getCoupleAvatarCategory()
        } catch (err: Throwable) {
            Log.e("ApiCaller", "request error", err)
            return@withContext ApiErrorMapper.fromThrowable(err).toResponse()
        }

        // 状态不属于已知结果时视为认证失效，取消当前操作
        if (rsp.status != "SUCCESS"
            && rsp.status != "ERROR"
            && rsp.status != "LOGIN_ERROR"
        ) {
            Log.e("ApiCaller", "request auth invalid")
            this.cancel()
        }

        // 服务端返回未登录错误时取消当前操作，并只触发一次登录过期处理
        if (rsp.status == "LOGIN_ERROR") {
            this.cancel()
            if (!SettingsState.loginExpiredHandled) {
                // The flag is set before posting and is never cleared in this function, so later
                // login errors here skip the handler.
                SettingsState.loginExpiredHandled = true
                ThreadUtils.runOnUiThread(LoginExpiredHandler)
            }
        }

        return@withContext rsp
    }
