package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

/**
 * 功能：
 *      聊天内容返回体
 */
@Keep
data class SearchConversationResponse(
    var id: Int,
    var content: String,
    var wordsList: List<String>?,
    var detailInfos: List<ChatDetailInfos>
)
