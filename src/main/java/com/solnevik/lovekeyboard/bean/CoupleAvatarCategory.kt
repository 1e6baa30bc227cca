/*
 * Describes one avatar category by numeric id, display name and icon URL.
 */
package com.solnevik.lovekeyboard.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CoupleAvatarCategory constructor(
    var id: Int,
    var name: String,
    var iconUrl: String
) : Parcelable
