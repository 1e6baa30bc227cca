package com.solnevik.lovekeyboard

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.blankj.utilcode.util.Utils
import com.lxj.xpopup.core.BasePopupView
import com.solnevik.lovekeyboard.bean.LoginBackBody
import com.solnevik.lovekeyboard.bean.QuickLoginBackBody
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.page.MainActivity
import com.solnevik.lovekeyboard.page.tabmain.MainFragment
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.FreeNumInfo
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.User
import com.solnevik.lovekeyboard.store.UserHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The tests' one kit: the backend replacement on loopback, a fresh app state per test ([reset] in @Before), screens
 * opened as Android opens them and destroyed after the test ([close] in @After), users logged in the app's way, and
 * helpers to drive and read the screens.
 */
object TestEnv {
    private val server: String by lazy { BackendServer.start() }
    private val opened = mutableListOf<ActivityController<*>>()
    private val api get() = ApiConfig.apiGateway
    val app get() = RuntimeEnvironment.getApplication()

    /** This sandbox's backend (each Robolectric sandbox runs its own; the settings are global to the JVM). */
    val base: String
        get() = server.also {
            System.setProperty("lovekeyboard.api.base", it)
            System.setProperty("lovekeyboard.wx.base", it)
        }

    /**
     * A fresh install and process (the app's static stores outlive a Robolectric test): nothing saved, no user, no
     * one-tap phone set, media known to the player, no screen started. The global config is not saved ([saveConfig]).
     */
    fun reset() {
        base
        Utils.init(app)
        AppPrefs.getKv().clearAll()
        UserHelper.clearUser()
        SettingsState.count = 0; SettingsState.flagged = false; SettingsState.loginExpiredHandled = false
        SettingsState.mode = SettingsState.DEFAULT_MODE; SettingsState.copyText = ""
        System.clearProperty("gysdk.phone")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        drain()
        countedPaths.forEach { hitsAtReset[it] = BackendServer.hits(it) }
    }

    /** Destroys the screens the test opened, newest first, so none stays registered on the bus. */
    fun close() {
        opened.reversed().forEach { runCatching { it.close() } }
        opened.clear()
    }

    /** Opens a screen as Android does and settles; [close] destroys it. */
    fun <T : Activity> launch(c: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(c, intent).also { opened += it }.setup().also { settle() }

    fun <T : Activity> open(c: Class<T>, intent: Intent? = null): T = launch(c, intent).get()

    /** Opens the next screen the app started, asserting it is [c]. */
    fun <T : Activity> follow(c: Class<T>): T = open(c, next()!!.also { assertEquals(c.name, it.component!!.className) })

    fun openMain() = launch(MainActivity::class.java)
    fun homeTab(main: ActivityController<MainActivity> = openMain()) = main.get().fragments[0] as MainFragment

    /** The next screen the app started (oldest first), or null. */
    fun next(): Intent? = shadowOf(app).nextStartedActivity
    /** The simple class name of [next], or null. */
    fun nextName(): String? = next()?.component?.className?.substringAfterLast('.')
    fun drain() { while (next() != null) Unit }

    /** Lets background requests finish and the main looper run what they posted (its clock stands still). */
    fun settle(rounds: Int = 20) {
        repeat(rounds) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
    }

    /** Settles, moves the main looper's clock [ms] on, and settles again. */
    fun advance(ms: Long) {
        settle()
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
        settle()
    }

    /** Runs the main looper, its clock moving on, until cond holds (a cold JVM makes the first requests slow), at most 15 s. */
    fun until(cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15_000
        while (!cond() && System.currentTimeMillis() < end) { Thread.sleep(5); ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS) }
        return cond()
    }

    /** The debounced click listeners take one click per view every 800 ms: waits that long. */
    fun pause() = Thread.sleep(820)

    /** Clicks [v] and settles; answers whether it took the click. */
    fun tap(v: View): Boolean = v.performClick().also { settle() }

    /** Taps the view [id] inside [root], asserting it takes the click. */
    fun tap(root: View, id: Int) = assertTrue(tap(root.findViewById<View>(id)!!))

    /** The simple class name of the screen a tap on [v] starts, or null. */
    fun screenOpenedBy(v: View): String? { drain(); tap(v); return nextName() }

    /** The item view at [i] of a list, scrolled to and laid out at phone width. */
    fun item(rv: RecyclerView, i: Int): View {
        rv.scrollToPosition(i)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, rv.measuredWidth, rv.measuredHeight)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Lays out a whole screen at phone size, so nested lists bind their rows. */
    fun layout(a: Activity) = a.window.decorView.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2200)
    }

    /** Scrolls the list to its end, then drags the refresh layout up (pull-up to load more). */
    fun pullUp(layout: ViewGroup, list: RecyclerView) = list.scrollToPosition(list.adapter!!.itemCount - 1).also { drag(layout, 0.8f, -40f) }

    /** Scrolls the list to its top, then drags the refresh layout down (pull-down to refresh). */
    fun pullDown(layout: ViewGroup, list: RecyclerView) = list.scrollToPosition(0).also { drag(layout, 0.2f, 40f) }

    /** Drags from [from] of the layout's height by [step] px ten times, then lets the refresh layout finish. */
    private fun drag(layout: ViewGroup, from: Float, step: Float) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val x = layout.width / 2f; val y = layout.height * from; val t = SystemClock.uptimeMillis()
        fun drag(action: Int, i: Int) = layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, x, y + i * step, 0))
        drag(MotionEvent.ACTION_DOWN, 0); (1..10).forEach { drag(MotionEvent.ACTION_MOVE, it) }; drag(MotionEvent.ACTION_UP, 10)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        settle()
    }

    fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    fun texts(a: Activity) = texts(a.window.decorView)

    /** The text of a view when it is shown, else null. */
    fun shown(root: View, id: Int): String? = root.findViewById<TextView>(id)!!.takeIf { it.isShown }?.text?.toString()

    /** The text that [read] answers once it stops changing (texts typed out a character at a time). */
    fun typed(read: () -> String): String {
        var last = ""; var same = 0
        until { val t = read(); if (t.isNotEmpty() && t == last) same++ else { same = 0; last = t }; same > 60 }
        return last
    }

    /** The text of the last toast (UtilCode's ToastUtils shows it in a view of its own). */
    fun toast(): String? = ShadowToast.getTextOfLatestToast() ?: ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString() }

    fun clip(): String? = app.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text?.toString()

    fun root(a: Activity): View = a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** The popups shown over a screen, oldest first. */
    fun popups(a: Activity) = (a.window.decorView as ViewGroup).children.filterIsInstance<BasePopupView>().toList()

    /** The one popup of type T over a screen, or null (none or several). */
    inline fun <reified T : BasePopupView> popup(a: Activity): T? = popups(a).filterIsInstance<T>().singleOrNull()

    inline fun <reified T : View> Activity.v(id: Int): T = findViewById(id)

    /** The global config and love-four styles, saved as SplashActivity saves them. */
    fun saveConfig() = runBlocking {
        AppPrefs.saveGlobalConfig(api.getGlobalConfiguration().data!!)
        AppPrefs.saveLoveFourStyles(api.getGlobalLoveFourStyle().data!!)
    }

    /** WeChat on the device, so login and pay hand over to it. */
    fun installWeChat() = shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature("00")) })

    /** Logs a new WeChat user in as LoginActivity does: the backend's login answer, stored. */
    fun login(): User = loggedIn(runBlocking {
        api.login(LoginBackBody("openid_" + UUID.randomUUID(), null, loginType = 0, nickName = "测试", headPic = null, imei = "", oaid = "", androidId = "t"))
    }.data!!, 0)

    /** Logs in by one-tap token (phone 13912345678) as LoginActivity does. */
    fun oneTapLogin(): User = loggedIn(runBlocking {
        api.oneClickLogin(QuickLoginBackBody("gytoken_13912345678", null, deviceOaid = "", deviceImei = "", deviceAndroidId = "t"))
    }.data!!, 2)

    private fun loggedIn(u: User, loginType: Int) = u.also {
        AppPrefs.setLoginType(loginType)
        AppPrefs.setUserToken(u.token)
        UserHelper.putUser(u)
        SettingsState.loginExpiredHandled = false
    }

    /** The tourist user, as the app keeps a guest. */
    fun guest() = UserHelper.putUser(UserHelper.tourist())

    /** The user's details from the backend, stored as MineFragment stores them. */
    fun reloadUser(): User = runBlocking { api.getUserDetail(UserHelper.getUniqueCode()!!) }.data!!.also { UserHelper.putUser(it) }

    /** An order of [productId] by the logged-in user (WeChat Pay), left unpaid; answers its number. */
    fun unpaidOrder(productId: String = "vip_month"): String =
        runBlocking { api.makeOrderAndPay(UserHelper.getUniqueCode()!!, null, productId, 1, "test", null) }.data!!.mhtOrderNo

    /** The logged-in user buys [productId]: the backend marks the order paid. The app's user is not reloaded. */
    fun buyPaid(productId: String = "vip_month") = assertTrue(BackendServer.markPaid(unpaidOrder(productId)))

    /** The logged-in user bought [productId] and is reloaded: a VIP. */
    fun makeVip(productId: String = "vip_month"): User { buyPaid(productId); return reloadUser() }

    /** Spends free uses at the backend ([change] sets the counts left) and reloads the user, as the app does after reduceFreeNum. */
    fun spend(change: (FreeNumInfo) -> Unit): User {
        runBlocking { api.reduceFreeNum(UserHelper.getFreeNumInfo()!!.copy().also(change)) }
        return reloadUser()
    }

    /** The logged-in user as the backend keeps it. */
    fun backendUser() = BackendServer.findUser(UserHelper.getUniqueCode()!!)!!

    /** The free uses of a kind ("searchNum", "teacherNum"...) the backend has left for the logged-in user. */
    fun freeUses(kind: String) = backendUser().getAsJsonObject("freeNumInfo").get(kind).asInt

    private val countedPaths = listOf("discoveryApi/helpGenerate", "meetApi/clickGenerate", "discoveryApi/getTeachAnswer",
        "meetApi/getArticleDetail", "meetApi/searchArticles", "keyBoardApi/getReply")
    private val hitsAtReset = HashMap<String, Int>()

    /** Requests that reached a backend path since [reset] (paths in countedPaths). */
    fun hits(path: String) = BackendServer.hits(path) - hitsAtReset[path]!!
}
