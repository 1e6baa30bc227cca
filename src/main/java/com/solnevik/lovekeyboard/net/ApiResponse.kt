package com.solnevik.lovekeyboard.net

import androidx.annotation.Keep

/**
 * 后端统一返回体: status 为 "SUCCESS" / "ERROR" / "LOGIN_ERROR"，message 为提示，data 为数据。
 * code / msg 是 status / message 的别名。
 */
@Keep
data class ApiResponse<out T>(val status: String?, val message: String?, val data: T?) {
    val code: String? get() = status
    val msg: String? get() = message
}
