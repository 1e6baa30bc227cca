package com.solnevik.lovekeyboard.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.solnevik.lovekeyboard.TestEnv
import com.solnevik.lovekeyboard.bean.LoginBackBody
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.page.MainActivity
import com.solnevik.lovekeyboard.page.tabmain.MainFragment
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.User
import com.solnevik.lovekeyboard.store.UserHelper
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The home area's test kit: a clean app state per test, screens opened as Android opens them, a user logged in the app's way. */
object Home {
    private val open = mutableListOf<ActivityController<*>>()

    /** App state lives in singletons that outlive a Robolectric test: start each test from a fresh install and process. */
    fun reset() {
        TestEnv.base
        AppPrefs.getKv().clearAll()
        UserHelper.clearUser()
        SettingsState.count = 0; SettingsState.flagged = false; SettingsState.running = false
        SettingsState.mode = SettingsState.DEFAULT_MODE; SettingsState.copyText = ""
    }

    /** Destroys what the test opened, so no screen stays registered on the bus. */
    fun close() {
        open.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        open.clear()
    }

    fun <T : Activity> open(c: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(c, intent).setup().also { open += it; settle() }

    fun main() = open(MainActivity::class.java)
    fun home(c: ActivityController<MainActivity> = main()) = c.get().fragments[0] as MainFragment

    fun settle(ms: Long = 0) {
        TestEnv.settle()
        if (ms > 0) { ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS); TestEnv.settle() }
    }

    /** Simple name of the next screen the app started, or null. */
    fun next(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className?.substringAfterLast('.')

    fun drain() { while (next() != null) Unit }

    /** Clicks [v], lets its work finish and answers the screen it started. */
    fun tap(v: View): String? { drain(); v.performClick(); settle(); return next() }

    /** The item view at [i] of a list, scrolled into place. */
    fun item(rv: RecyclerView, i: Int): View {
        rv.scrollToPosition(i)
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.width.coerceAtLeast(1080), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        rv.layout(rv.left, rv.top, rv.left + rv.measuredWidth, rv.top + rv.measuredHeight)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The text of the last toast (UtilCode's ToastUtils shows it in its own view). */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { t -> t.view?.let { TestEnv.texts(it).firstOrNull() } }

    inline fun <reified T : View> popup(a: Activity): T? =
        (a.window.decorView as ViewGroup).let { d -> (0 until d.childCount).map { d.getChildAt(it) }.filterIsInstance<T>().firstOrNull() }

    fun root(a: Activity): View = a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** Logs in with WeChat's openid as LoginActivity does: the backend's user, stored by UserHelper.putUser. */
    fun login(openId: String = "openid_" + java.util.UUID.randomUUID()): User = runBlocking {
        ApiConfig.apiGateway.login(LoginBackBody(openId, null, loginType = 0, nickName = null, headPic = null, imei = "", oaid = "", androidId = ""))
    }.data!!.also { UserHelper.putUser(it) }

    /** An unpaid order, as the VIP screen makes one (WeChat Pay). */
    fun order(u: User): String = runBlocking {
        ApiConfig.apiGateway.makeOrderAndPay(u.uniqueCode!!, null, "vip_month", 1, "会员页", null)
    }.data!!.mhtOrderNo

    /** A user who bought VIP: the order is marked paid by the backend, the user reloaded as MineFragment does. */
    fun vip() {
        val u = login()
        BackendServer.markPaid(order(u))
        UserHelper.putUser(runBlocking { ApiConfig.apiGateway.getUserDetail(u.uniqueCode!!) }.data!!)
    }

    /** The global config and love-four styles, saved as SplashActivity saves them. */
    fun saveConfig() = runBlocking {
        AppPrefs.saveGlobalConfig(ApiConfig.apiGateway.getGlobalConfiguration().data!!)
        AppPrefs.saveLoveFourStyles(ApiConfig.apiGateway.getGlobalLoveFourStyle().data!!)
    }
}
