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
import com.solnevik.lovekeyboard.page.guide.IMEGuideOneActivity
import com.solnevik.lovekeyboard.page.login.LoginActivity
import com.solnevik.lovekeyboard.page.tabmine.FeedbackActivity
import com.solnevik.lovekeyboard.page.tabmine.MineFragment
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
    @Before fun setUp() = Kit.reset()
    @After fun tearDown() = Kit.closeAll()

    /** The home screen with the Mine tab picked; answers the tab's view. */
    private fun mine(): Pair<MainActivity, View> {
        val a = Kit.start(MainActivity::class.java)
        Kit.click(a.window.decorView, R.id.navigation_mine)
        Kit.drain()
        return a to a.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()
    }

    @Test
    fun guestView() {
        UserHelper.putUser(UserHelper.tourist())
        val (_, v) = mine()
        assertEquals("剩余3次搜索机会", Kit.shown(v, R.id.tv_count_search))
        assertNull(Kit.shown(v, R.id.tv_account))
        assertNull(Kit.shown(v, R.id.tv_vip_time))
        Kit.click(v, R.id.tv_login)
        assertEquals(LoginActivity::class.java.name, Kit.nextName())
        Kit.click(v, R.id.iv_vip_status)
        assertEquals(LoginActivity::class.java.name, Kit.nextName())
    }

    @Test
    fun userViewRefreshedOnReloadUserInfo() {
        Kit.oneTapUser()
        val (_, v) = mine()
        assertEquals("账号: 139****5678", Kit.shown(v, R.id.tv_account))
        assertEquals("剩余5次搜索机会", Kit.shown(v, R.id.tv_count_search))
        assertNull(Kit.shown(v, R.id.tv_login))
        assertNull(Kit.shown(v, R.id.tv_vip_time))
        Kit.buyPaid("vip_year")
        BusUtils.post("reload_user_info")
        assertTrue(Kit.until { Kit.shown(v, R.id.tv_vip_time)?.startsWith("年会员，开通时间：") == true })
        assertNull(Kit.shown(v, R.id.tv_count_search))
        assertTrue(UserHelper.isVip())
    }

    @Test
    fun switchGuideAndAgreementPages() {
        Kit.login()
        val (_, v) = mine()
        val sw = v.findViewById<View>(R.id.switch_ime)
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
            .forEach { sw.dispatchTouchEvent(MotionEvent.obtain(t, t, it, 5f, 5f, 0)) }
        TestEnv.settle()
        assertEquals(IMEGuideOneActivity::class.java.name, Kit.nextName())
        assertNull(Kit.next())
        Kit.click(v, R.id.tv_private_agreement)
        val w = Kit.follow(WebActivity::class.java)
        assertTrue(w.getString(R.string.privacy_policy) in TestEnv.texts(w))
        val web = w.findViewById<android.view.ViewGroup>(R.id.webContainer).getChildAt(0) as WebView
        assertEquals("https://docs.example/privacy.html", shadowOf(web).lastLoadedUrl)
        Kit.click(v, R.id.tv_user_agreement)
        Kit.follow(WebActivity::class.java).let { assertTrue(it.getString(R.string.user_agreement) in TestEnv.texts(it)) }
    }

    @Test
    fun feedback() {
        UserHelper.putUser(UserHelper.tourist())
        val (_, v) = mine()
        Kit.click(v, R.id.tv_feedback)
        val f = Kit.follow(FeedbackActivity::class.java)
        Kit.click(f.window.decorView, R.id.tv_submit)
        assertEquals(LoginActivity::class.java.name, Kit.nextName())
        val u = Kit.login()
        Kit.pause()
        Kit.click(f.window.decorView, R.id.tv_submit)
        assertEquals("反馈内容不可为空", Kit.toast())
        f.findViewById<EditText>(R.id.edt_content).setText("键盘很好用")
        Kit.pause()
        Kit.click(f.window.decorView, R.id.tv_submit)
        assertTrue(Kit.until { f.isFinishing })
        assertEquals("键盘很好用 | ", BackendServer.findUser(u.uniqueCode!!)!!.getAsJsonArray("feedback").single().asString)
    }

    @Test
    fun logout() {
        Kit.login()
        val (a, v) = mine()
        Kit.click(v, R.id.tv_logout)
        Kit.click(Kit.pop<LogoutPop>(a), R.id.tv_confirm)
        assertFalse(UserHelper.isLogin())
        assertTrue(Kit.shown(v, R.id.tv_login) != null)
        assertEquals(0, a.findViewById<ViewPager2>(R.id.vp2_content).currentItem)
    }

    @Test
    fun writeOffCancelsTheAccount() {
        val u = Kit.login()
        val (a, v) = mine()
        Kit.click(v, R.id.tv_write_off)
        Kit.click(Kit.pop<WriteOffPop>(a), R.id.tv_confirm)
        assertTrue(Kit.until { BackendServer.findUser(u.uniqueCode!!) == null })
        assertTrue(Kit.until { a.isFinishing })
        assertFalse(UserHelper.isLogin())
        assertEquals(LoginActivity::class.java.name, Kit.nextName())
    }
}
