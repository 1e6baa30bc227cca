package com.solnevik.lovekeyboard.discover

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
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
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.UUID

/** Test kit of the Discover, Teach and keyboard tests: a fresh app state, the saved config, a user logged in the app's way. */
object Dk {
    private val open = mutableListOf<ActivityController<*>>()
    val app get() = RuntimeEnvironment.getApplication()
    private val api get() = ApiConfig.apiGateway

    fun reset() {
        TestEnv.base
        AppPrefs.getKv().clearAll()
        UserHelper.clearUser()
        SettingsState.running = false
        runBlocking {
            AppPrefs.saveGlobalConfig(api.getGlobalConfiguration().data!!)
            AppPrefs.saveLoveFourStyles(api.getGlobalLoveFourStyle().data!!)
        }
        drain()
        paths.forEach { mark[it] = BackendServer.hits(it) }
    }

    private val paths = listOf("discoveryApi/helpGenerate", "meetApi/clickGenerate", "discoveryApi/getTeachAnswer", "meetApi/getArticleDetail",
        "meetApi/searchArticles", "keyBoardApi/getReply")
    private val mark = HashMap<String, Int>()
    /** Requests that reached a backend path since the test began. */
    fun hits(path: String) = BackendServer.hits(path) - mark[path]!!

    fun close() { open.reversed().forEach { runCatching { it.pause().stop().destroy() } }; open.clear() }

    fun <T : Activity> open(c: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(c, intent).setup().also { open += it; TestEnv.settle() }.get()

    /** WeChat login as LoginActivity stores it: the backend's user through UserHelper.putUser. */
    fun login(): User = runBlocking {
        api.login(LoginBackBody("openid_" + UUID.randomUUID(), null, loginType = 0, nickName = "测试", headPic = null, imei = "", oaid = "", androidId = "t"))
    }.data!!.also { UserHelper.putUser(it) }

    /** A user who bought VIP: the order marked paid by the backend, the user reloaded. */
    fun vip() = runBlocking {
        api.makeOrderAndPay(UserHelper.getUniqueCode()!!, null, "vip_month", 1, "test", null)
        BackendServer.markPaid(BackendServer.lastOrderNo()!!)
        UserHelper.putUser(api.getUserDetail(UserHelper.getUniqueCode()!!).data!!)
    }

    fun user() = BackendServer.findUser(UserHelper.getUniqueCode()!!)!!
    fun free(k: String) = user().getAsJsonObject("freeNumInfo").get(k).asInt

    /** Spends a free count on the backend and reloads the user, as the app does after reduceFreeNum. */
    fun spend(change: (com.solnevik.lovekeyboard.store.FreeNumInfo) -> Unit) = runBlocking {
        api.reduceFreeNum(UserHelper.getFreeNumInfo()!!.also(change))
        UserHelper.putUser(api.getUserDetail(UserHelper.getUniqueCode()!!).data!!)
    }

    fun next(): Intent? = shadowOf(app).nextStartedActivity
    fun nextName(): String? = next()?.component?.className?.substringAfterLast('.')
    fun drain() { while (next() != null) Unit }

    /** Clicks a view and lets what it started finish; debounced listeners take one click per view each 800 ms. */
    fun tap(v: View) { v.performClick(); TestEnv.settle() }
    fun settle() = TestEnv.settle()
    fun pause() = Thread.sleep(820)
    /** Runs the main looper until cond holds (typed-out texts wait in real time), at most 15 s. */
    fun until(cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15_000
        while (!cond() && System.currentTimeMillis() < end) { Thread.sleep(5); ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS) }
        return cond()
    }

    /** The item view at [i] of a list, laid out. */
    fun item(rv: RecyclerView, i: Int): View {
        rv.scrollToPosition(i)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, rv.measuredWidth, rv.measuredHeight)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The text a TextView types out, once it has stopped changing. */
    fun typed(tv: android.widget.TextView): String {
        var last = ""; var same = 0
        until { val t = tv.text.toString(); if (t.isNotEmpty() && t == last) same++ else { same = 0; last = t }; same > 40 }
        return last
    }

    /** Lays out a whole screen (phone size) so nested lists bind their rows. */
    fun layout(a: Activity) = a.window.decorView.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2200)
    }

    fun pops(a: Activity) = (a.window.decorView as ViewGroup).let { d -> (0 until d.childCount).map { d.getChildAt(it) } }.filterIsInstance<BasePopupView>()
    fun toast(): String? = ShadowToast.getLatestToast()?.let { t -> ShadowToast.getTextOfLatestToast()?.toString() ?: t.view?.let { TestEnv.texts(it).joinToString() } }
    fun clip(): String? = (app.getSystemService(android.content.ClipboardManager::class.java)).primaryClip?.getItemAt(0)?.text?.toString()
}
