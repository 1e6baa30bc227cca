/*
 * Holds one style label, with ids, an optional sex, a name and an optional position, and writes it
 * to a Parcel in a fixed order that Creator reads back field by field. Nullable Ints are written
 * as a 0/1 presence flag, followed by the value only when it is present, so the two methods must
 * stay in step.
 */
package com.solnevik.lovekeyboard.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LoveFourStyleChild(
    var id: Int,
    var labelTypeId: Int,
    var mappingId: Int,
    var sex: Int?,
    var name: String?,
    var indexNum: Int?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(id)
            writeInt(labelTypeId)
            writeInt(mappingId)

            // For example, sex = 2 writes 1 then 2, while sex = null writes only 0 and no value
            // follows.
            if (sex == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(sex!!)
            }

            // The name sits between the two nullable ints. Moving it here or in Creator shifts
            // every later read, including the data LoveFourStyle writes after this child.
            writeString(name)

            if (indexNum == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(indexNum!!)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoveFourStyleChild> = Creator()
    }

    class Creator : Parcelable.Creator<LoveFourStyleChild> {
        override fun createFromParcel(parcel: Parcel): LoveFourStyleChild {
            return parcel.run {
                // Each nullable field reads its flag first and reads the value only when the flag
                // is nonzero, matching writeToParcel.
                LoveFourStyleChild(
                    readInt(),
                    readInt(),
                    readInt(),
                    if (readInt() == 0) null else readInt(),

                    readString(),

                    if (readInt() == 0) null else readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<LoveFourStyleChild?> {
            return kotlin.arrayOfNulls(size)
        }
    }
}
