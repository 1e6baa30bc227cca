package com.solnevik.lovekeyboard.page.tabmain.search

import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.solnevik.lovekeyboard.bean.SearchConversationBody
import com.solnevik.lovekeyboard.bean.SearchConversationResponse
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class SearchContentRequest(
    private val uniqueCode: String,
    private val content: String,
    private val tone: String?,
    private val activity: SearchActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope): ApiResponse<List<SearchConversationResponse>> {
        val response: ApiResponse<List<SearchConversationResponse>> = try {
            ApiConfig.apiGateway.searchConversation(
                SearchConversationBody(
                    uniqueCode,
                    content,
                    tone,
                    page = activity.page,
                    pageSize = 8
                )
            )
        } catch (t: Throwable) {
            Log.e("ApiCaller", "request error", t)
            // A thrown error becomes an error response, so nothing propagates and the scope is not
            // cancelled.
            return ApiErrorMapper.fromThrowable(t).toResponse()
        }

        // Any status other than the known ones means the request is no longer authorised
        val status = response.status
        // LOGIN_ERROR is left for the block below; only other unknown statuses are logged and
        // cancel here.
        if (status != "SUCCESS" && status != "ERROR") {
            if (status != "LOGIN_ERROR") {
                Log.e("ApiCaller", "request auth invalid")
                // Cancelling does not stop this function; the response is still returned, and
                // cancellation is seen at the caller's next suspension point, which skips the
                // caller's cleanup: the wait and the pull end here, and a later page steps back.
                ThreadUtils.runOnUiThread { activity.showHud(false); activity.binding.refreshLayout.finishLoadMore(); if (activity.page != 1) activity.page-- }
                scope.cancel()
            }
        }

        if (response.status == "LOGIN_ERROR") {
            ThreadUtils.runOnUiThread { activity.showHud(false); activity.binding.refreshLayout.finishLoadMore(); if (activity.page != 1) activity.page-- }
            scope.cancel()
            // The flag lets only the first LOGIN_ERROR response trigger the handler; it is never
            // cleared here, so later ones only cancel.
            if (!SettingsState.loginExpiredHandled) {
                SettingsState.loginExpiredHandled = true
                ThreadUtils.runOnUiThread(LoginExpiredHandler)
            }
        }
        return response
    }
}
