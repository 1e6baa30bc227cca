/*
 * Makes one keyboard-word entry Parcelable. writeToParcel writes id, mappingId, emoji and title in
 * that order, and the nested Creator, exposed as the static CREATOR, reads them back in that order
 * to rebuild it.
 */
package com.solnevik.lovekeyboard.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep data class GlobalConfigKeyboardWord(var id: Int, var mappingId: Int, var emoji: String?,var title: String?) :
    Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeInt(mappingId)
            writeString(emoji)
            writeString(title)
        }
    }

    class Creator : Parcelable.Creator<GlobalConfigKeyboardWord> {
        override fun createFromParcel(parcel: Parcel): GlobalConfigKeyboardWord {
            // The reads must mirror the write order exactly; reordering or adding a field on only
            // one side shifts every later value.
            return GlobalConfigKeyboardWord(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<GlobalConfigKeyboardWord?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GlobalConfigKeyboardWord> = Creator()
    }
}
