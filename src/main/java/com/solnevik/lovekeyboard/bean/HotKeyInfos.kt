/*
 * Hot search word with an id, parcelled as an int followed by one string.
 */
package com.solnevik.lovekeyboard.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 热搜词
 */
@Keep
data class HotKeyInfos(
    var id: Int,
    var hotKey: String
) : Parcelable {
    /**
     * Field order must match writeToParcel. A null hotKey read back throws at the !! check, since
     * the property is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(hotKey)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HotKeyInfos> {
        override fun createFromParcel(parcel: Parcel): HotKeyInfos = HotKeyInfos(parcel)

        override fun newArray(size: Int): Array<HotKeyInfos?> = arrayOfNulls(size)
    }
}
