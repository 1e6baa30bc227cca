/*
 * Sends one feedback request on the IO dispatcher and returns it as an ApiResponse. Any thrown
 * error is turned into a response by ApiErrorMapper instead of escaping. A server status other
 * than SUCCESS or ERROR cancels the surrounding coroutine scope, and LOGIN_ERROR also triggers the
 * shared login-expired handler guarded by SettingsState.
 */
package com.solnevik.lovekeyboard.page.tabmine

import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.solnevik.lovekeyboard.bean.AddFeedbackBody
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

object SubmitFeedbackCall {

    suspend fun send(
        content: String,
        phone: String,
        uniqueCode: String
    ): ApiResponse<String> = withContext(Dispatchers.IO) {
        val response = try {
            ApiConfig.apiGateway.addFeedback(AddFeedbackBody(content, phone, uniqueCode))
        } catch (e: Throwable) {
            Log.e("ApiCaller", "request error", e)
            // Returns early from withContext, so the status checks below are skipped for mapped
            // errors.
            return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
        }
        // Any status other than the known ones cancels the calling scope
        if (response.status != "SUCCESS" && response.status != "ERROR" && response.status != "LOGIN_ERROR") {
            Log.e("ApiCaller", "request auth invalid")
            cancel()
        }
        if (response.status == "LOGIN_ERROR") {
            this.cancel()
            // Run the login-expired handler only once
            if (!SettingsState.loginExpiredHandled) {
                SettingsState.loginExpiredHandled = true
                // Posted to the main thread because this code runs on the IO dispatcher.
                ThreadUtils.runOnUiThread(LoginExpiredHandler)
            }
        }
        response
    }
}
