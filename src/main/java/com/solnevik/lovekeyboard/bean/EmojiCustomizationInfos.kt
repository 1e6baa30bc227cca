package com.solnevik.lovekeyboard.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * emoji定制信息实体类
 */
@Keep
@Parcelize
data class EmojiCustomizationInfos(var imgUrl : String) :
    Parcelable
