/*
 * Requests home page data on the IO dispatcher and returns it as an ApiResponse. A thrown error is
 * logged and turned into a response by ApiErrorMapper. Otherwise an unknown status or LOGIN_ERROR
 * cancels the withContext scope. LOGIN_ERROR also posts LoginExpiredHandler to the UI thread,
 * unless SettingsState already marks it handled.
 */
package com.solnevik.lovekeyboard.page.tabmain

import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.solnevik.lovekeyboard.bean.HomePageData
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * 从服务端请求首页数据
 */
suspend fun indexPageApiCall(): ApiResponse<HomePageData> =
    withContext(Dispatchers.IO) {

        val rsp: ApiResponse<HomePageData>
        try {
            rsp = ApiConfig.apiGateway.getIndexPage()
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
            // cancel() only marks the scope's job as cancelled, so execution continues to the
            // checks below because nothing suspends in between.
            this.cancel()
        }

        // 服务端返回未登录错误时取消当前操作，并只触发一次登录过期处理
        if (rsp.status == "LOGIN_ERROR") {
            this.cancel()
            if (!SettingsState.loginExpiredHandled) {
                SettingsState.loginExpiredHandled = true
                ThreadUtils.runOnUiThread(LoginExpiredHandler)
            }
        }

        return@withContext rsp
    }
