package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep
import app.constants.AppConstants

@Keep
data class RelationShipItem(
    var name: String,
    var type: Int = 0,
    var customName: String? = null,
    var isSelect: Boolean = false
) {
    fun getValue(): String? {
        // For the custom item (type customItemType), customName is returned, possibly null.
        if (type == AppConstants.customItemType) {
            return customName
        }
        return name
    }
}
