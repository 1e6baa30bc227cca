package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

/**
 * Kept from shrinking like the other beans. suggestion, contact and uniqueCode must be non-null;
 * type is the report category, sent only from the report page.
 */
@Keep
data class AddFeedbackBody(
    var suggestion: String,
    var contact: String,
    var uniqueCode: String,
    var type: String? = null
)
