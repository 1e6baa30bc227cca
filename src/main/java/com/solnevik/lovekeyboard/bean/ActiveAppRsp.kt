/*
 * Holds four non-null ad ids and is kept from shrinking by @Keep.
 */
package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

@Keep
data class ActiveAppRsp(
    var adAccountId: String,
    var adGroupId: String,
    var adPlanId: String,
    var adCreativeId: String
)
