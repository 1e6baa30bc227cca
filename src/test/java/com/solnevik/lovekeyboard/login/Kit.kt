package com.solnevik.lovekeyboard.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.blankj.utilcode.util.Utils
import com.lxj.xpopup.core.BasePopupView
import com.solnevik.lovekeyboard.TestEnv
import com.solnevik.lovekeyboard.bean.LoginBackBody
import com.solnevik.lovekeyboard.bean.QuickLoginBackBody
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.User
import com.solnevik.lovekeyboard.store.UserHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/** Helpers for the login, Mine and VIP tests. */
object Kit {
    private val opened = mutableListOf<ActivityController<*>>()

    /** A fresh app state (the app's static stores outlive a test in this JVM). */
    fun reset() {
        // the backend of this test's sandbox (each Robolectric sandbox runs its own)
        listOf("lovekeyboard.api.base", "lovekeyboard.wx.base").forEach { System.setProperty(it, TestEnv.base) }
        Utils.init(RuntimeEnvironment.getApplication())
        AppPrefs.getKv().clearAll()
        UserHelper.clearUser()
        SettingsState.running = false
        SettingsState.flagged = false
        SettingsState.count = 1
        System.clearProperty("gysdk.phone")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        drain()
    }

    /** Closes the screens a test opened, so they leave the bus. */
    fun closeAll() {
        opened.reversed().forEach { runCatching { it.close() } }
        opened.clear()
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get().also { TestEnv.settle() }

    /** Opens the screen the last startActivity asked for. */
    fun <T : Activity> follow(cls: Class<T>): T = start(cls, next()!!.also { assertTrue(it.component!!.className == cls.name) })

    fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    fun nextName(): String? = next()?.component?.className
    fun drain() { while (next() != null) Unit }

    /** Signs in a new WeChat user (the backend's login answer, stored as LoginActivity does). */
    fun login(): User = runBlocking {
        ApiConfig.apiGateway.login(LoginBackBody("openid_t" + System.nanoTime(), "", loginType = 0, nickName = "测试", headPic = "", imei = "", oaid = "", androidId = "t"))
    }.data!!.also { AppPrefs.setLoginType(0); UserHelper.putUser(it) }

    /** Signs in by one-tap token (the backend's oneClickLogin answer, stored as LoginActivity does). */
    fun oneTapUser(): User = runBlocking {
        ApiConfig.apiGateway.oneClickLogin(QuickLoginBackBody("gytoken_13912345678", null, deviceOaid = "", deviceImei = "", deviceAndroidId = "t"))
    }.data!!.also { AppPrefs.setLoginType(2); UserHelper.putUser(it) }

    /** A signed-in user who bought the product (the user detail answer after the paid order, stored as MineFragment does). */
    fun vip(productId: String): User = login().also { buyPaid(productId) }.let { u ->
        runBlocking { ApiConfig.apiGateway.getUserDetail(u.uniqueCode!!) }.data!!.also { UserHelper.putUser(it) }
    }

    /** An order of the product bought and marked paid at the backend. */
    fun buyPaid(productId: String) = runBlocking {
        ApiConfig.apiGateway.makeOrderAndPay(UserHelper.getUniqueCode()!!, null, productId, 1, "test", null)
    }.also { assertTrue(BackendServer.markPaid(it.data!!.mhtOrderNo)) }

    fun pops(a: Activity) = (a.window.decorView as ViewGroup).let { d -> (0 until d.childCount).map { d.getChildAt(it) } }.filterIsInstance<BasePopupView>()
    inline fun <reified T : BasePopupView> pop(a: Activity): T = pops(a).filterIsInstance<T>().single()

    fun click(root: View, id: Int) { assertTrue(root.findViewById<View>(id)!!.performClick()); TestEnv.settle(4) }

    /** The text of a view when it is shown, else null. */
    fun shown(root: View, id: Int): String? = root.findViewById<TextView>(id)!!.takeIf { it.isShown }?.text?.toString()

    /** Settles until cond holds (a cold JVM makes the first requests slow). */
    fun until(cond: () -> Boolean): Boolean { repeat(100) { if (cond()) return true; TestEnv.settle(2) }; return cond() }

    fun toast(): String? = ShadowToast.getLatestToast()?.let { t -> ShadowToast.getTextOfLatestToast()?.toString() ?: t.view?.let { TestEnv.texts(it).joinToString() } }

    /** The debounced click listeners take one click per view every 800 ms. */
    fun pause() = Thread.sleep(820)
}
