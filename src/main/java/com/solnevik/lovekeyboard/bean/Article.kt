/*
 * Article bean that can travel through a Parcel as two ints followed by five nullable strings.
 * writeToParcel and createFromParcel must keep exactly the same field order, or values land in the
 * wrong properties.
 */
package com.solnevik.lovekeyboard.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Article(
    var id: Int,
    var typeId: Int,
    var typeName: String?,
    var title: String?,
    var picUrl: String?,
    var content: String?,
    var heat: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(typeId)
        out.writeString(typeName)
        out.writeString(title)
        out.writeString(picUrl)
        out.writeString(content)
        out.writeString(heat)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel): Article {
            // Reads in write order: id, typeId, then the strings, with nulls coming back as null.
            return Article(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }

}
