/*
 * Carries a title, content and sex code for one list item, and is Parcelable so it can be passed
 * between Android components.
 */
package com.solnevik.lovekeyboard.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TuLoveTalkRsp(
    var content: String,
    var sex: Int,
    var title: String,
    override val itemType: Int
) : Parcelable, MultiItemEntity
