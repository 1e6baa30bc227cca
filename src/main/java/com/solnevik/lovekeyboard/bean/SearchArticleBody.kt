/*
 * Wraps a single nullable categoryId, so a caller can leave the category unset.
 */
package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

@Keep
data class SearchArticleBody(
    var categoryId: Int?,
)
