/*
 * Carries one emoji pack, its emojis and display fields, and lets it cross process or component
 * boundaries as a Parcelable. It is also a MultiItemEntity, whose itemType a multi-type list
 * adapter reads. The parcel constructor and writeToParcel must stay in lockstep, field by field.
 */
package com.solnevik.lovekeyboard.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator

import com.chad.library.adapter.base.entity.MultiItemEntity

@Keep
data class EmojiPackDTOs(
    val coverUrl: String,
    val describe: String,
    val emojiList: List<EmojiList>,
    val heat: Int,
    val id: Int,
    val layoutFlag: Int,
    val name: String,
    val practicalUrl: String?,
    val title: String,
    override val itemType: Int
) : Parcelable, MultiItemEntity {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. practicalUrl is the only
     * string read without !!, so it alone may round-trip as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        // Element count followed by each element's own parcel data
        List(parcel.readInt()) { parcelableCreator<EmojiList>().createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coverUrl)
        parcel.writeString(describe)
        // A size prefix comes first, then each emoji's body with no class header, so reading must
        // use EmojiList's creator. For two emojis the parcel holds 2, body, body.
        parcel.writeInt(emojiList.size)
        for (item in emojiList) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(heat)
        parcel.writeInt(id)
        parcel.writeInt(layoutFlag)
        parcel.writeString(name)
        parcel.writeString(practicalUrl)
        parcel.writeString(title)
        parcel.writeInt(itemType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmojiPackDTOs> {
        override fun createFromParcel(parcel: Parcel): EmojiPackDTOs {
            return EmojiPackDTOs(parcel)
        }

        override fun newArray(size: Int): Array<EmojiPackDTOs?> {
            return arrayOfNulls(size)
        }
    }
}
