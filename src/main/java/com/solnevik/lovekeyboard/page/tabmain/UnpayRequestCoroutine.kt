/*
 * Cancels the unpaid order named by the unicode value and the response's id through the gateway,
 * returning the server's string result as an ApiResponse. Errors and statuses are handled as in
 * the other request classes, and the passed scope is cancelled on an unknown status or
 * LOGIN_ERROR.
 */
package com.solnevik.lovekeyboard.page.tabmain

import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.solnevik.lovekeyboard.bean.UnpayRsp
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class UnpayRequestCoroutine(private val unicode: String, private val rsp: UnpayRsp) {

    /**
     * From UnpayRefreshCoroutine the scope is the IO withContext block, so a cancel here cancels
     * that block's job.
     */
    suspend fun execute(scope: CoroutineScope): ApiResponse<String> {

        val d = runCatching {
                ApiConfig.apiGateway.cancelUnPay(
                    unicode, rsp.id
                )
            }
            .getOrElse {
                Log.e("ApiCaller", "request error", it)
                return ApiErrorMapper.fromThrowable(it).toResponse()
            }

        if (d.status != "SUCCESS" && d.status != "ERROR" && d.status != "LOGIN_ERROR") {
            Log.e("ApiCaller", "request auth invalid")
            scope.cancel()
        }
        if (d.status == "LOGIN_ERROR") {
            scope.cancel()

            if (!SettingsState.loginExpiredHandled) {
                SettingsState.loginExpiredHandled = true
                ThreadUtils.runOnUiThread(LoginExpiredHandler)
            }
        }

        return d
    }
}
