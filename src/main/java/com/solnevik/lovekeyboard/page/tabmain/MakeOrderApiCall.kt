/*
 * Creates and pays an order on the IO dispatcher and returns the server's ApiResponse. Request
 * fields come from the passed code, the unpaid-order data and the fragment. A thrown error is
 * logged and mapped by ApiErrorMapper into a response instead of propagating. A status outside
 * SUCCESS, ERROR and LOGIN_ERROR, or LOGIN_ERROR itself, cancels the withContext scope.
 */
package com.solnevik.lovekeyboard.page.tabmain

import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.solnevik.lovekeyboard.bean.MakeOrderAndPayRsp
import com.solnevik.lovekeyboard.bean.UnpayRsp
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.utils.ReportUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * 从服务端请求创建并支付订单的接口
 */
suspend fun makeOrderApiCall(itValue: String, unpayRsp: UnpayRsp, fragment: MainFragment): ApiResponse<MakeOrderAndPayRsp> =
    withContext(Dispatchers.IO) {

        val rsp: ApiResponse<MakeOrderAndPayRsp>
        // id is always sent as null, uniqueCode is itValue and productId comes from unpayRsp.
        try {
            // The fragment properties are read here on the IO thread, not the main thread.
            rsp = ApiConfig.apiGateway.makeOrderAndPay(
                uniqueCode = itValue,
                id = null,
                productId = unpayRsp.productId,
                payType = fragment.paymentType,
                eventSource = fragment.entranceScenario,
                distinctId = ReportUtils.getDistinctId(),
            )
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
            // Cancelling does not stop this block, so the once-only login-expired handling below
            // still runs after it.
            this.cancel()
            // While the loginExpiredHandled flag stays set, repeated login errors skip LoginExpiredHandler.
            if (!SettingsState.loginExpiredHandled) {
                SettingsState.loginExpiredHandled = true
                ThreadUtils.runOnUiThread(LoginExpiredHandler)
            }
        }

        // rsp is returned unchanged whatever its status, so callers must check status themselves.
        return@withContext rsp
    }
