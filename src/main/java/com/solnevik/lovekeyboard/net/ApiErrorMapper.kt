/*
 * Turns a request exception into an ApiError with a readable message. toResponse wraps that error
 * as an ApiResponse with status "ERROR" and no data.
 */
package com.solnevik.lovekeyboard.net

import java.io.IOException
import retrofit2.HttpException

/**
 * 把请求异常转成与服务端错误相同的返回 (status "ERROR", message 为可读的错误)。
 */
object ApiErrorMapper {
    class ApiError(val message: String) {
        fun <T> toResponse(): ApiResponse<T> = ApiResponse("ERROR", message, null)
    }

    /**
     * An HTTP error keeps its status code in the message, so 502 gives "…(502)…". Any other
     * IOException is reported as a network failure, and everything else gets a generic message.
     */
    fun fromThrowable(e: Throwable): ApiError = ApiError(
        when (e) {
            is HttpException -> "服务器开小差了(${e.code()})，请稍后重试"
            is IOException -> "网络连接失败，请检查网络后重试"
            else -> "请求失败，请稍后重试"
        }
    )
}
