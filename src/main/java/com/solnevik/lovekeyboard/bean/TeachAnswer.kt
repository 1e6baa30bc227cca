/*
 * Holds one answer row for a multi-type list, where itemType picks the row layout and the four
 * display flags default to false.
 */
package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

@Keep
data class TeachAnswer(
    var answer: String?,
    override var itemType: Int,
    var questions: List<RandomQuestionRsp>? = null,
    var needWritePrinter: Boolean = false,
    var needShowCopy: Boolean = false,
    var isFirstNote: Boolean = false,
    var isBottomNote: Boolean = false
) : MultiItemEntity
