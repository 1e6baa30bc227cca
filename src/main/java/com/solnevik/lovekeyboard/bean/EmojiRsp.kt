/*
 * Wraps the emoji response: a list of packs and a list of customizations, each possibly null, made
 * Parcelable. Each list is written as a presence flag, then a size and each element's body. The
 * parcel constructor reads the same sequence back.
 */
package com.solnevik.lovekeyboard.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator

@Keep
data class EmojiRsp(
    var emojiPackDTOs: List<EmojiPackDTOs>?,
    var emojiCustomizationInfos: List<EmojiCustomizationInfos>?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            List(parcel.readInt()) { EmojiPackDTOs.CREATOR.createFromParcel(parcel) }
        }, if (parcel.readInt() == 0) {
            null
        } else {
            List(parcel.readInt()) { parcelableCreator<EmojiCustomizationInfos>().createFromParcel(parcel) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy allows the smart cast that a mutable var property cannot get.
        val packs = emojiPackDTOs
        if (packs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(packs.size)
            for (item in packs) {
                item.writeToParcel(parcel, flags)
            }
        }
        val customizations = emojiCustomizationInfos
        if (customizations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(customizations.size)
            for (item in customizations) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmojiRsp> {
        override fun createFromParcel(parcel: Parcel): EmojiRsp {
            return EmojiRsp(parcel)
        }

        override fun newArray(size: Int): Array<EmojiRsp?> {
            return arrayOfNulls(size)
        }
    }
}
