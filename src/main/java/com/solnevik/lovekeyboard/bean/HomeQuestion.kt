/*
 * Question entry with id, name and icon URL, parcelled as one int followed by two strings.
 */
package com.solnevik.lovekeyboard.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 问题
 */
@Keep
data class HomeQuestion(
    var id: Int,
    var name: String,
    var iconUrl: String
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. A null string in the parcel fails the
     * !! check, because name and iconUrl are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(iconUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HomeQuestion> {
        override fun createFromParcel(parcel: Parcel): HomeQuestion = HomeQuestion(parcel)

        override fun newArray(size: Int): Array<HomeQuestion?> = arrayOfNulls(size)
    }
}
