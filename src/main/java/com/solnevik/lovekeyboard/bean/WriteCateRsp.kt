package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

/**
 * 文案分类；name 作为 clickGenerate 的 topicStyle。
 */
@Keep
data class WriteCateRsp(var id: Int?, var name: String)
