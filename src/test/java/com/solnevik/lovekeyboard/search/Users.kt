package com.solnevik.lovekeyboard.search

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.lxj.xpopup.core.BasePopupView
import com.solnevik.lovekeyboard.TestEnv
import com.solnevik.lovekeyboard.bean.LoginBackBody
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.User
import com.solnevik.lovekeyboard.store.UserHelper
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.UUID

/** Test users signed in the way LoginActivity stores them, the config the splash screen saves, and screen helpers. */
object Users {
    private val api get() = TestEnv.base.let { ApiConfig.apiGateway }

    fun login(): User = runBlocking {
        val u = api.login(LoginBackBody(openId = "openid_" + UUID.randomUUID(), mobile = null, nickName = "测试",
            headPic = null, imei = "", oaid = "", androidId = "t")).data!!
        AppPrefs.setUserToken(u.token)
        UserHelper.putUser(u)
        SettingsState.running = false
        u
    }

    fun logout() = UserHelper.putUser(UserHelper.tourist())

    fun refresh(): User = runBlocking { api.getUserDetail(UserHelper.getUniqueCode()!!).data!!.also { UserHelper.putUser(it) } }

    /** Buys a month of VIP and has the backend mark the order paid. */
    fun makeVip(): User = runBlocking {
        api.makeOrderAndPay(UserHelper.getUniqueCode()!!, 1, "vip_month", 1, "test", null)
        BackendServer.markPaid(BackendServer.lastOrderNo()!!)
        refresh()
    }

    /** Spends every free search and love-talk use on the backend. */
    fun spendAll(): User = runBlocking {
        api.reduceFreeNum(UserHelper.getFreeNumInfo()!!.copy(searchNum = 0, dragonTalkNum = 0))
        refresh()
    }

    /** The config as the splash screen saves it, and no keyboard-word choice saved yet. */
    fun loadConfig() = runBlocking {
        listOf("boy", "girl").forEach { AppPrefs.getKv().removeValueForKey("putKeyboardWords_$it") }
        api.getGlobalConfiguration().data?.let { AppPrefs.saveGlobalConfig(it) }
        api.getGlobalLoveFourStyle().data?.let { AppPrefs.saveLoveFourStyles(it) }
    }

    fun popup(a: Activity): BasePopupView? =
        (a.window.decorView as ViewGroup).children.filterIsInstance<BasePopupView>().lastOrNull()

    fun toast(): String? = ShadowToast.getTextOfLatestToast() ?: ShadowToast.getLatestToast()?.view?.let { TestEnv.texts(it).joinToString() }

    /** Scrolls the list to its end, then drags the refresh layout up (pull-up to load more). */
    fun pullUp(layout: ViewGroup, list: RecyclerView) {
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val x = layout.width / 2f; val y = layout.height * 0.8f; val t = SystemClock.uptimeMillis()
        fun ev(a: Int, i: Int) = layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, a, x, y - i * 40f, 0))
        ev(MotionEvent.ACTION_DOWN, 0); (1..10).forEach { ev(MotionEvent.ACTION_MOVE, it) }; ev(MotionEvent.ACTION_UP, 10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        TestEnv.settle()
    }

    /** Scrolls the list to its top, then drags the refresh layout down (pull-down to refresh). */
    fun pullDown(layout: ViewGroup, list: RecyclerView) {
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val x = layout.width / 2f; val y = layout.height * 0.2f; val t = SystemClock.uptimeMillis()
        fun ev(a: Int, i: Int) = layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, a, x, y + i * 40f, 0))
        ev(MotionEvent.ACTION_DOWN, 0); (1..10).forEach { ev(MotionEvent.ACTION_MOVE, it) }; ev(MotionEvent.ACTION_UP, 10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        TestEnv.settle()
    }

    inline fun <reified T : View> Activity.v(id: Int): T = findViewById(id)
}
