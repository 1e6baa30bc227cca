/*
 * Holds the home page's five lists (cases, questions, emoji packs, tutorials, hot search words)
 * and parcels them by hand. writeToParcel and the Parcel constructor share one layout: for each
 * list, in fixed order, a 0/1 presence flag, then its size and each item's own parcel form. Both
 * methods must change together.
 */
package com.solnevik.lovekeyboard.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 首页数据
 */

@Keep
data class HomePageData(
    /**
     * 案例
     */
    var cases: MutableList<Article>?,

    /**
     * 问题
     */
    var question: MutableList<HomeQuestion>?,

    /**
     * 表情包
     */
    var emojis: MutableList<EmojiPackDTOs>?,

    /**
     * 图文教程
     */
    var tutorial: MutableList<Article>?,

    /**
     * 热搜词
     */
    var hotKeyInfos: MutableList<HotKeyInfos>?,
) : Parcelable {
    /**
     * Reads the lists in the same order writeToParcel wrote them. A flag of 0 gives null;
     * otherwise a size follows, then that many items.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else mutableListOf<Article>().apply {
            // Flag 1 with size 0 yields an empty list, kept apart from null; size 2 reads two
            // Article records back to back.
            repeat(parcel.readInt()) {
                // Each element's CREATOR reads only its own fields, leaving the parcel at the next
                // element or list.
                add(Article.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<HomeQuestion>().apply {
            repeat(parcel.readInt()) {
                add(HomeQuestion.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<EmojiPackDTOs>().apply {
            repeat(parcel.readInt()) {
                add(EmojiPackDTOs.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<Article>().apply {
            repeat(parcel.readInt()) {
                add(Article.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<HotKeyInfos>().apply {
            repeat(parcel.readInt()) {
                add(HotKeyInfos.CREATOR.createFromParcel(parcel))
            }
        }
    )

    /**
     * The per-list flag lets null survive the round trip. The !! calls rely on the null check just
     * above, since a var property cannot be smart-cast.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cases == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cases!!.size)
            cases!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (question == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(question!!.size)
            question!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (emojis == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(emojis!!.size)
            emojis!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (tutorial == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tutorial!!.size)
            tutorial!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (hotKeyInfos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hotKeyInfos!!.size)
            hotKeyInfos!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the Android framework finds it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<HomePageData> {
        override fun createFromParcel(parcel: Parcel): HomePageData = HomePageData(parcel)

        override fun newArray(size: Int): Array<HomePageData?> = arrayOfNulls(size)
    }
}
