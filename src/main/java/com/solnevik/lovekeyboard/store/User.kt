/*
 * Holds a user's account, VIP and free-use data as a Parcelable, so it can be passed between
 * Android components. writeToParcel writes the fields in declaration order, and each nullable
 * number is preceded by a 0/1 presence flag. CREATOR.createFromParcel reads them back in exactly
 * that order. Both methods must change together, or every later field is misread. The nested
 * FreeNumInfo is written by its own writeToParcel and read back through its CREATOR.
 */
package com.solnevik.lovekeyboard.store

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class User(
    var id: Long?,//用户ID
    var openId: String?,//openId
    var mobile: String?,//手机号码
    var headPic: String?,//头像地址
    var nickName: String?,//昵称
    var sex: Int?,//性别
    var birthday: String?,//生日
    var vipStatus: Int? = 0,//VIP状态
    var vipStartTime: Long?,//VIP开始时间
    var vipEndTime: Long?,//VIP结束时间
    var vipNickName: String?,//vip昵称
    var systemType: Int?,//操作系统
    var loginType: Int?,//登录类型
    var createTime: String?,//创建时间
    var uniqueCode: String?,//唯一设备码
    var token: String?,//用户Token
    var freeNumInfo: FreeNumInfo?//免费次数信息
) : Parcelable {
    //vipStatus 为 1、2、3、4 时视为VIP
    fun isVip(): Boolean {
        // A null vipStatus and the default 0 both give false; for example, 3 gives true and 5
        // gives false.
        return if (vipStatus == 1 || vipStatus == 2 || vipStatus == 3 || vipStatus == 4) {
            true
        } else {
            false
        }
    }

    /**
     * 0 means the flattened data holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Parcel has no nullable Int or Long writer, so int 0 marks null and int 1 marks that the
        // value follows. Strings need no flag because writeString accepts null.
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(id!!)
        }
        writeString(openId)
        writeString(mobile)
        writeString(headPic)
        writeString(nickName)
        if (sex == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(sex!!)
        }
        writeString(birthday)
        if (vipStatus == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(vipStatus!!)
        }
        if (vipStartTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(vipStartTime!!)
        }
        if (vipEndTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(vipEndTime!!)
        }
        writeString(vipNickName)
        if (systemType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(systemType!!)
        }
        if (loginType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(loginType!!)
        }
        writeString(createTime)
        writeString(uniqueCode)
        writeString(token)
        if (this@User.freeNumInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The nested object writes into the same parcel with the same flags. Its bytes come
            // last, so the reader handles it last.
            this@User.freeNumInfo!!.writeToParcel(parcel, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            // Returns an array of nulls for the caller to fill.
            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel): User = with(parcel) {
                // Kotlin evaluates arguments left to right, so each flag is read just before its
                // value. For example, flag 0 for id yields null, and the next read is openId's
                // string.
                User(if (readInt() == 0) null else readLong(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readLong(),
                    if (readInt() == 0) null else readLong(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else FreeNumInfo.CREATOR.createFromParcel(parcel))
            }
        }
    }
}
