package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

/**
 * 功能：
 *      恋爱关系返回实体类
 */
@Keep
data class ReletionShipResponse(
    var relationship: String, //关系类型
    var attitude: String, //交往阶段
    var topicStyle: String, //话题风格
    var sex: String //我的性别
)
