/*
 * Carries an id, a nullable code and eleven integer counts as a Parcelable so instances can cross
 * an Android Parcel. writeToParcel flattens the fields, and CREATOR rebuilds them through the
 * Parcel constructor, which reads them back in the same order.
 */
package com.solnevik.lovekeyboard.store

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FreeNumInfo(
    var id: Int,
    var uniqueCode: String?,
    var confessionNum: Int,
    var copywritingNum: Int,
    var customizedNum: Int,
    var interestionNum: Int,
    var inviteNum: Int,
    var letterNum: Int,
    var replyNum: Int,
    var searchNum: Int,
    var taoluNum: Int,
    var teacherNum: Int,
    var dragonTalkNum: Int
): Parcelable {
    // Reads the fields in the same order writeToParcel writes them.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * Field order here is the wire format: a field added or moved must change at the same position
     * in the constructor, or later values land in the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // writeString accepts null, and readString returns it as null.
        out.writeString(uniqueCode)
        out.writeInt(confessionNum)
        out.writeInt(copywritingNum)
        out.writeInt(customizedNum)
        out.writeInt(interestionNum)
        out.writeInt(inviteNum)
        out.writeInt(letterNum)
        out.writeInt(replyNum)
        out.writeInt(searchNum)
        out.writeInt(taoluNum)
        out.writeInt(teacherNum)
        out.writeInt(dragonTalkNum)
    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FreeNumInfo> {
        override fun createFromParcel(parcel: Parcel): FreeNumInfo {
            return FreeNumInfo(parcel)
        }

        /**
         * Elements start as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<FreeNumInfo?> {
            return arrayOfNulls(size)
        }
    }
}
