/*
 * Carries a keyboard word entry's title, reply flag, key and four lists of child items across
 * Android parcels. writeToParcel writes the scalar fields first, then each list as a count
 * followed by its elements. CREATOR.createFromParcel reads them back in exactly that order, so any
 * field added or reordered must change both methods together.
 */
package com.solnevik.lovekeyboard.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class KeyboardWordData(
    var title: String,
    var isReplay: Boolean,
    var key: String? = "",
    var selectReplays: MutableList<GlobalConfigKeyboardWord> = mutableListOf(),
    var replays: MutableList<GlobalConfigKeyboardWord> = mutableListOf(),
    var selectInvites: MutableList<LoveFourStyleChild> = mutableListOf(),
    var invites: MutableList<LoveFourStyleChild> = mutableListOf()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<KeyboardWordData> {
        override fun createFromParcel(parcel: Parcel): KeyboardWordData {
            // Arguments are positional and must follow the constructor order; the !! makes reading
            // throw if the parcel held a null title.
            return KeyboardWordData(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                mutableListOf<GlobalConfigKeyboardWord>().apply {
                    // Each list is rebuilt from a count followed by that many elements, so a count
                    // of 0 gives an empty mutable list.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(GlobalConfigKeyboardWord.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<GlobalConfigKeyboardWord>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(GlobalConfigKeyboardWord.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<LoveFourStyleChild>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(LoveFourStyleChild.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<LoveFourStyleChild>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(LoveFourStyleChild.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<KeyboardWordData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The Boolean is stored as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (isReplay) 1 else 0)
        // A null key is written as null and read back as null, so the "" default applies only to
        // direct constructor calls.
        parcel.writeString(key)
        // The lists go in the order selectReplays, replays, selectInvites, invites, matching the
        // read order in createFromParcel.
        parcel.writeInt(selectReplays.size)
        selectReplays.forEach {
            // Elements are written inline through their own writeToParcel with no class name, so
            // reading must call the matching CREATOR directly.
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(replays.size)
        replays.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(selectInvites.size)
        selectInvites.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(invites.size)
        invites.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
