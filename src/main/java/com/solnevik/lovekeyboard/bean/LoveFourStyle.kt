/*
 * Holds a titled style entry with separate boy and girl lists of LoveFourStyleChild, and copies it
 * to and from a Parcel by hand. writeToParcel and Creator.createFromParcel use one field order:
 * four strings, then for each list a presence flag, a count and the children. The reader must take
 * values in exactly that order. getStyleList picks one of the two lists based on the stored
 * gender.
 */
package com.solnevik.lovekeyboard.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solnevik.lovekeyboard.store.UserHelper

@Keep
data class LoveFourStyle(
    var title: String?,
    var pic: String?,
    var key: String?,
    var firstWords: String? = "你说吧，我听着的",
    var boy: List<LoveFourStyleChild>?,
    var girl: List<LoveFourStyleChild>?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(title)
            writeString(pic)
            writeString(key)
            writeString(firstWords)

            // A 0/1 flag goes before each list so the reader can tell null from empty. For
            // example, an empty boy list writes 1 then 0, while a null one writes only 0.
            if (boy == null) {
                writeInt(0)
            } else {
                writeInt(1)

                writeInt(boy!!.size)
                boy!!.forEach {
                    // Each child is written inline into this same parcel by its own writeToParcel,
                    // so reading needs one LoveFourStyleChild creator call per child, in list
                    // order.
                    it.writeToParcel(this, flags)
                }
            }

            if (girl == null) {
                writeInt(0)
            } else {
                writeInt(1)

                writeInt(girl!!.size)
                girl!!.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoveFourStyle> = Creator()
    }

    class Creator : Parcelable.Creator<LoveFourStyle> {
        override fun createFromParcel(parcel: Parcel): LoveFourStyle {
            return parcel.run {
                // Arguments are evaluated top to bottom, in the same order they were written. The
                // firstWords default is not used here, so a null string that was written comes
                // back as null.
                LoveFourStyle(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt().let { count ->
                        ArrayList<LoveFourStyleChild>(count).apply {
                            // The count comes from the second readInt, which is only read when the
                            // flag is nonzero.
                            repeat(count) {
                                add(LoveFourStyleChild.CREATOR.createFromParcel(this@run))
                            }
                        }
                    },
                    if (readInt() == 0) null else readInt().let { count ->
                        ArrayList<LoveFourStyleChild>(count).apply {
                            repeat(count) {
                                add(LoveFourStyleChild.CREATOR.createFromParcel(this@run))
                            }
                        }
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<LoveFourStyle?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 风格
     */
    fun getStyleList(): List<LoveFourStyleChild>? {
        // Only gender 1 returns boy; any other value returns girl.
        return if (UserHelper.getGender() == 1) {
            boy
        } else {
            girl
        }
    }
}
