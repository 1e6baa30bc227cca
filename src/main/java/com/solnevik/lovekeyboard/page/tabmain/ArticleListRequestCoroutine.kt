/*
 * Fetches the article list from the API gateway and returns it as an ApiResponse, cancelling the
 * caller's scope when the status is unrecognised or reports an expired login.
 */
package com.solnevik.lovekeyboard.page.tabmain

import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.solnevik.lovekeyboard.bean.Article
import com.solnevik.lovekeyboard.bean.SearchArticleBody
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ArticleListRequestCoroutine {

    suspend fun execute(scope: CoroutineScope): ApiResponse<List<Article>> {

        // Any exception thrown by the call is logged and mapped to an error response that returns
        // immediately, so the status checks below never run for it.
        val response = runCatching {
                ApiConfig.apiGateway.getArticle(SearchArticleBody(null))
            }
            .getOrElse {
                Log.e("ApiCaller", "request error", it)
                return ApiErrorMapper.fromThrowable(it).toResponse()
            }

        if (response.status != "SUCCESS" && response.status != "ERROR" && response.status != "LOGIN_ERROR") {
            Log.e("ApiCaller", "request auth invalid")
            scope.cancel()
        }

        if (response.status == "LOGIN_ERROR") {
            scope.cancel()

            // The shared flag lets only the first request that sees LOGIN_ERROR post the handler
            // to the main thread, while every such request still cancels its scope.
            if (!SettingsState.loginExpiredHandled) {
                SettingsState.loginExpiredHandled = true
                ThreadUtils.runOnUiThread(LoginExpiredHandler)
            }
        }

        return response
    }
}
