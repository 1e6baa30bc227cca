/*
 * Pairs a man's thumbnail URL with a woman's as one Parcelable avatar value.
 */
package com.solnevik.lovekeyboard.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CoupleAvatar constructor(
    var manThumbUrl: String,
    var womanThumbUrl: String
) : Parcelable
