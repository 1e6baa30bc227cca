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
        // When type matches the current tab, customName is returned, possibly null.
        if (type == AppConstants.currentTab) {
            return customName
        }
        return name
    }
}
