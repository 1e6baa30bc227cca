package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

/**
 * 功能：
 *      聊天对话请求体
 */
@Keep
data class SearchConversationBody(
    var uniqueCode: String,
    var content: String,
    var tone: String?, //语气类型
    var page: Int,
    var pageSize: Int
)
