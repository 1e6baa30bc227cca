/*
 * Keeps the signed-in user as an in-memory copy backed by an MMKV record. All reads go through
 * getUser, which fills the cache from storage on first need. Each mutator edits that same object
 * and hands it to putUser, which writes both the cache and the store. reduceFreeNumToServer
 * reports usage to the gateway and only updates the local count after a success.
 */
package com.solnevik.lovekeyboard.store

import android.util.Log
import androidx.annotation.Keep
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.tencent.mmkv.MMKV
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 用户帮助类
 */
@Keep
object UserHelper {
    /**
     * Storage key for the user record, read by getUser and written by putUser.
     */
    private const val TAG_USER = "user"

    private var mUniqueCode: String? = null
    private var mUser: User? = null
    private val mKv: MMKV = AppPrefs.getKv()

    fun clearUser() {
        mUser = null
    }

    //获取免费使用次数信息
    fun getFreeNumInfo(): FreeNumInfo? {
        return getUser()?.freeNumInfo
    }

    //获取性别
    fun getGender(): Int {
        // Falls back to 1 when no user is stored.
        return getUser()?.sex ?: 1
    }

    //获取唯一码
    fun getUniqueCode(): String? {
        return getUser()?.uniqueCode
    }

    //获取用户信息
    fun getUser(refresh: Boolean = true): User? {
        // A cached user wins, so later storage writes made elsewhere are not reread.
        val u = mUser

        if (u != null) {
            return u
        }
        mUser = mKv.decodeParcelable(TAG_USER, User::class.java)
        return mUser
    }

    //获取VIP类型的字符串描述
    fun getVipTypeString(): String {
        val userInfo = getUser()
        // Status 2 and unknown values map to an empty string.
        return when (userInfo?.vipStatus) {
            0 -> "非会员"
            1 -> "月会员"
            3 -> "年会员"
            4 -> "终身会员"
            else -> ""
        }
    }


    //是否是首次购买VIP
    fun isFirstPurchaseVip(): Boolean {
        return getUser()?.vipEndTime == null
    }

    //是否是终身VIP
    fun isLifetimeVip(): Boolean {
        if (!isLogin()) {
            return false
        }

        return getUser()?.vipStatus == 4
    }

    //是否已经登录
    fun isLogin(refresh: Boolean = true): Boolean {
        // Login means a stored user with a non-null unique code, so a tourist or logged-out record
        // counts as not logged in.
        return getUser(refresh)?.uniqueCode != null
    }

    //是否为VIP
    fun isVip(): Boolean {
        if (!isLogin()) {
            return false
        }

        return getUser()?.isVip() == true
    }

    fun logout() {
        // Only acts on the cached user; if nothing is cached yet, nothing is cleared or saved.
        mUser?.let {
            it.uniqueCode = null
            putUser(it)
        }
    }

    fun newBirthday(birthday:String) {
        getUser()?.run {
            this.birthday = birthday
            putUser(this)
        }
    }

    fun newFreeNumInfo(newFreeNumInfo: FreeNumInfo) {
        getUser()?.run {
            this.freeNumInfo = newFreeNumInfo
            putUser(this)
        }
    }

    fun newGender(gender: Int) {
        getUser()?.run {
            this.sex = gender
            putUser(this)
        }
    }

    fun putUser(user: User) {
        mUser = user
        // Logs the boolean result of the MMKV write.
        LogUtils.e("putUser=>${mKv.encode(TAG_USER, user)}")
    }


    fun reduceFreeNumToServer(numInfo: FreeNumInfo) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = withContext(Dispatchers.IO) {
                val result = try {
                    ApiConfig.apiGateway.reduceFreeNum(numInfo)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    // A thrown request error becomes a mapped response instead of escaping the
                    // coroutine.
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                // Any status outside the three known ones cancels the coroutine, so the success
                // check below is never reached.
                if (result.status != "SUCCESS" && result.status != "ERROR" && result.status != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    cancel()
                }
                // 登录失效时只处理一次
                if (result.status == "LOGIN_ERROR") {
                    // Cancelling the coroutine means the local count is left unchanged for this
                    // case.
                    cancel()
                    // The flag ensures that LoginExpiredHandler is posted to the UI thread only
                    // the first time, even when several requests fail together.
                    if (!SettingsState.loginExpiredHandled) {
                        SettingsState.loginExpiredHandled = true
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                result
            }

            if (response.status == "SUCCESS") {
                // The server accepted the reduction, so the same numbers are saved locally.
                UserHelper.newFreeNumInfo(numInfo)
            }
            cancel()
        }
    }

    fun tourist(): User {
        // A placeholder user with id -1 and no unique code, so isLogin treats it as signed out.
        return User(
            -1, null,
            null, null, null,
            null, null, null, null,
            null, null, null, null, null, null, null, null
        )
    }
    fun purchaseType(type: Int): String {
        // Codes outside 0 to 4 give an empty label.
        return when (type) {
            0 -> "支付宝网页"
            1 -> "微信"
            2 -> "支付宝"
            3 -> "苹果支付4"
            4 -> "微信H5支付"
            else -> ""
        }
    }


}
