/*
 * Wraps a single read-only thumbnail URL as a Parcelable value.
 */
package com.solnevik.lovekeyboard.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class EmojiList constructor(
    val thumbUrl: String
) : Parcelable
