package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

/**
 * Kept from shrinking like the other beans. All three fields must be non-null.
 */
@Keep
data class AddFeedbackBody(
    var suggestion: String,
    var contact: String,
    var uniqueCode: String
)
