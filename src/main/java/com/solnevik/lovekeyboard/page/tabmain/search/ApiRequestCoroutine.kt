/*
 * Sends the teach-answer request for one keyboard word and question, and returns whatever response
 * comes back. Any exception thrown by the call is mapped into an error response rather than
 * rethrown. A status other than SUCCESS or ERROR cancels the scope passed in. On LOGIN_ERROR the
 * login-expired handler is also posted to the UI thread, gated by a flag kept in SettingsState.
 */
package com.solnevik.lovekeyboard.page.tabmain.search

import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.solnevik.lovekeyboard.bean.GlobalConfigKeyboardWord
import com.solnevik.lovekeyboard.bean.TeachAnswer
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ApiRequestCoroutine(
    private val uniqueCode: String,
    private val keyboardWord: GlobalConfigKeyboardWord,
    private val content: String
) {
    /**
     * The scope belongs to the caller and is only cancelled here, never awaited. This method
     * itself still returns the response normally after cancelling, without throwing.
     */
    suspend operator fun invoke(scope: CoroutineScope): ApiResponse<TeachAnswer> {
        val response = try {
            ApiConfig.apiGateway.getTeachAnswer(
                uniqueCode = uniqueCode,
                mappingId = keyboardWord.mappingId,
                question = content
            )
        } catch (ex: Throwable) {
            Log.e("ApiCaller", "request error", ex)
            // Catching Throwable means every failure of the call, of any type, ends here and comes
            // back as a mapped response. None of the status checks below run in that case.
            return ApiErrorMapper.fromThrowable(ex).toResponse()
        }
        // Any status other than the known ones cancels the calling scope.
        if (response.status != "SUCCESS" &&
            response.status != "ERROR" &&
            response.status != "LOGIN_ERROR"
        ) {
            Log.e("ApiCaller", "request auth invalid")
            scope.cancel()
        }
        // On an expired login the handler is posted only once.
        if (response.status == "LOGIN_ERROR") {
            // LOGIN_ERROR is excluded from the check above, so it needs its own cancel here.
            scope.cancel()
            // While the loginExpiredHandled flag stays set, repeated login errors post nothing more.
            if (!SettingsState.loginExpiredHandled) {
                SettingsState.loginExpiredHandled = true
                // LoginExpiredHandler is passed as the Runnable itself, and
                // ThreadUtils.runOnUiThread runs it on the main thread.
                ThreadUtils.runOnUiThread(LoginExpiredHandler)
            }
        }
        return response
    }
}
