/*
 * Covers the Mine tab of the home screen for a guest, a one-tap user and a logged-in user. It
 * checks which rows are shown, the links to the guide and agreement pages, feedback and report
 * submission, logout, and account write-off. mine() opens the home screen, switches to the tab and
 * returns its view, so a test can assert on rows by id. Effects on the backend are read back
 * through BackendServer.findUser.
 */
package com.solnevik.lovekeyboard.login

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import com.blankj.utilcode.util.BusUtils
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.TestEnv
import com.solnevik.lovekeyboard.page.MainActivity
import com.solnevik.lovekeyboard.page.login.pop.LogInErrorPop
import com.solnevik.lovekeyboard.page.tabmine.FeedbackActivity
import com.solnevik.lovekeyboard.page.tabmine.MineFragment
import com.solnevik.lovekeyboard.page.tabmine.ReportActivity
import com.solnevik.lovekeyboard.page.tabmine.pop.LogoutPop
import com.solnevik.lovekeyboard.page.tabmine.pop.WriteOffPop
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.web.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineTest {
    @Before fun setUp() = TestEnv.reset()
    @After fun tearDown() = TestEnv.close()

    /** The home screen with the Mine tab picked; answers the tab's view. */
    private fun mine(): Pair<MainActivity, View> {
        val a = TestEnv.open(MainActivity::class.java)
        TestEnv.tap(a.window.decorView, R.id.navigation_mine)
        TestEnv.drain()
        // single() fails if the fragment manager holds no MineFragment, or more than one.
        return a to a.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()
    }

    @Test
    fun guestView() {
        TestEnv.guest()
        val (_, v) = mine()
        // A guest has 3 free searches left and a one-tap user has 5. The tests show a hidden row
        // by a null from TestEnv.shown.
        assertEquals("剩余3次搜索机会", TestEnv.shown(v, R.id.tv_count_search))
        assertNull(TestEnv.shown(v, R.id.tv_account))
        assertNull(TestEnv.shown(v, R.id.tv_vip_time))
        TestEnv.tap(v, R.id.tv_login)
        assertEquals("LoginActivity", TestEnv.nextName())
        // For a guest, both the login row and the VIP badge open the login screen.
        TestEnv.tap(v, R.id.iv_vip_status)
        assertEquals("LoginActivity", TestEnv.nextName())
    }

    @Test
    fun userViewRefreshedOnReloadUserInfo() {
        TestEnv.oneTapLogin()
        val (_, v) = mine()
        assertEquals("账号: 139****5678", TestEnv.shown(v, R.id.tv_account))
        assertEquals("剩余5次搜索机会", TestEnv.shown(v, R.id.tv_count_search))
        assertNull(TestEnv.shown(v, R.id.tv_login))
        assertNull(TestEnv.shown(v, R.id.tv_vip_time))
        TestEnv.buyPaid("vip_year")
        // The screen is not reopened: posting "reload_user_info" on BusUtils is what refreshes it.
        // The VIP time row then appears, and the search count is hidden for a VIP.
        BusUtils.post("reload_user_info")
        assertTrue(TestEnv.until { TestEnv.shown(v, R.id.tv_vip_time)?.startsWith("年会员，开通时间：") == true })
        assertNull(TestEnv.shown(v, R.id.tv_count_search))
        assertTrue(UserHelper.isVip())
    }

    @Test
    fun switchGuideAndAgreementPages() {
        TestEnv.login()
        val (_, v) = mine()
        val sw = v.findViewById<View>(R.id.switch_ime)
        // Down, move and up share one time t and the point (5,5), making a complete touch on the
        // switch.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
            .forEach { sw.dispatchTouchEvent(MotionEvent.obtain(t, t, it, 5f, 5f, 0)) }
        TestEnv.settle()
        assertEquals("IMEGuideOneActivity", TestEnv.nextName())
        // Only the guide screen is started, with no second activity after it.
        assertNull(TestEnv.next())
        TestEnv.tap(v, R.id.tv_private_agreement)
        val w = TestEnv.follow(WebActivity::class.java)
        assertTrue(w.getString(R.string.privacy_policy) in TestEnv.texts(w))
        // The WebView is the first child of webContainer, and its shadow records the last URL it
        // was asked to load.
        val web = w.findViewById<android.view.ViewGroup>(R.id.webContainer).getChildAt(0) as WebView
        assertEquals("https://docs.example/privacy.html", shadowOf(web).lastLoadedUrl)
        TestEnv.tap(v, R.id.tv_user_agreement)
        TestEnv.follow(WebActivity::class.java).let { assertTrue(it.getString(R.string.user_agreement) in TestEnv.texts(it)) }
    }

    @Test
    fun feedback() {
        TestEnv.guest()
        val (_, v) = mine()
        TestEnv.tap(v, R.id.tv_feedback)
        val f = TestEnv.follow(FeedbackActivity::class.java)
        TestEnv.tap(f.window.decorView, R.id.tv_submit)
        // A guest's submit goes to login before the content is checked. The empty-content toast
        // appears only after logging in.
        assertEquals("LoginActivity", TestEnv.nextName())
        val u = TestEnv.login()
        TestEnv.pause()
        TestEnv.tap(f.window.decorView, R.id.tv_submit)
        assertEquals("反馈内容不可为空", TestEnv.toast())
        f.findViewById<EditText>(R.id.edt_content).setText("键盘很好用")
        TestEnv.pause()
        TestEnv.tap(f.window.decorView, R.id.tv_submit)
        assertTrue(TestEnv.until { f.isFinishing })
        // The stored feedback entry is the content followed by " | " and an empty second part.
        assertEquals("键盘很好用 | ", BackendServer.findUser(u.uniqueCode!!)!!.getAsJsonArray("feedback").single().asString)
    }

    @Test
    fun reportWithExpiredLoginHidesTheHud() {
        UserHelper.putUser(TestEnv.login().copy(uniqueCode = "expired"))
        val r = TestEnv.open(ReportActivity::class.java)
        r.findViewById<EditText>(R.id.edt_content).setText("广告")
        TestEnv.tap(r.window.decorView, R.id.tv_submit)
        assertTrue(TestEnv.until { TestEnv.popups(r).any { it is LogInErrorPop } })
        // The loading HUD must already be hidden once the expired-login popup is up.
        assertFalse(r.mHud.isShowing)
    }

    @Test
    fun logout() {
        TestEnv.login()
        val (a, v) = mine()
        TestEnv.tap(v, R.id.tv_logout)
        TestEnv.tap(TestEnv.popup<LogoutPop>(a)!!, R.id.tv_confirm)
        assertFalse(UserHelper.isLogin())
        assertTrue(TestEnv.shown(v, R.id.tv_login) != null)
        // Logout returns the home pager to its first page, away from the Mine tab.
        assertEquals(0, a.findViewById<ViewPager2>(R.id.vp2_content).currentItem)
    }

    @Test
    fun writeOffCancelsTheAccount() {
        val u = TestEnv.login()
        val (a, v) = mine()
        TestEnv.tap(v, R.id.tv_write_off)
        TestEnv.tap(TestEnv.popup<WriteOffPop>(a)!!, R.id.tv_confirm)
        // Write-off removes the user record from the backend, then the home screen finishes and
        // login opens.
        assertTrue(TestEnv.until { BackendServer.findUser(u.uniqueCode!!) == null })
        assertTrue(TestEnv.until { a.isFinishing })
        assertFalse(UserHelper.isLogin())
        assertEquals("LoginActivity", TestEnv.nextName())
    }
}
