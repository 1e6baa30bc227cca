/*
 * Holds a tutorial entry's id, labelId and name.
 */
package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

@Keep
data class Tutorial(
    var id: Int,
    var labelId: Int,
    var name: String
)
