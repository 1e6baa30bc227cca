/*
 * Walks each login path against the BackendServer test backend: one-tap phone login, its failure
 * toast and retry, WeChat login through the entry activity, and account-and-password login. It
 * also covers the prompt shown when a stored session is rejected. Hit counts are taken before the
 * action, so each assertion counts only the calls the test caused. Success is judged by the login
 * activity finishing and by what UserHelper stores afterwards.
 */
package com.solnevik.lovekeyboard.login

import android.widget.CheckBox
import android.widget.EditText
import backend.BackendServer
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.TestEnv
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.page.MainActivity
import com.solnevik.lovekeyboard.page.login.LoginActivity
import com.solnevik.lovekeyboard.page.login.LoginPwdActivity
import com.solnevik.lovekeyboard.page.login.pop.LogInErrorPop
import com.solnevik.lovekeyboard.page.login.pop.PolicyTwoPop
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before fun setUp() = TestEnv.reset()
    @After fun tearDown() = TestEnv.close()

    @Test
    fun oneTapLogin() {
        val hits = BackendServer.hits("userApi/oneClickLogin")
        val a = TestEnv.open(LoginActivity::class.java)
        // The phone number is shown masked, with its middle four digits hidden.
        assertEquals("138****0000", TestEnv.shown(a.window.decorView, R.id.tv_phone))
        TestEnv.tap(a.window.decorView, R.id.quickly_login)
        // Tapping one-tap login before agreeing to the policy opens PolicyTwoPop. Agreeing there
        // ticks the protocol box and continues the same login, with no second tap.
        TestEnv.tap(TestEnv.popup<PolicyTwoPop>(a)!!, R.id.iv_agree_and_continue)
        assertTrue(a.findViewById<CheckBox>(R.id.iv_protocol).isChecked)
        assertTrue(TestEnv.until { a.isFinishing })
        assertEquals(hits + 1, BackendServer.hits("userApi/oneClickLogin"))
        assertEquals("13800000000", UserHelper.getUser()!!.mobile)
        assertTrue(UserHelper.isLogin())
    }

    @Test
    fun oneTapFailureToastsAndOffersLoginAgain() {
        // With this phone property set, the one-tap login ends in the failure toast asserted
        // below. The backend call is still made and counted.
        System.setProperty("gysdk.phone", "00000000000")
        val hits = BackendServer.hits("userApi/oneClickLogin")
        val a = TestEnv.open(LoginActivity::class.java)
        // The protocol box is ticked directly, so the policy popup does not come up.
        a.findViewById<CheckBox>(R.id.iv_protocol).isChecked = true
        TestEnv.tap(a.window.decorView, R.id.quickly_login)
        assertTrue(TestEnv.until { TestEnv.toast() == "一键登录失败，请使用其他方式登录" })
        assertFalse(a.isFinishing || UserHelper.isLogin())
        TestEnv.tap(a.window.decorView, R.id.quickly_login)
        // The failed first try left the screen open, so a second tap tries again, and the endpoint
        // count rises by two in total.
        assertTrue(TestEnv.until { BackendServer.hits("userApi/oneClickLogin") == hits + 2 })
    }

    @Test
    fun wechatLogin() {
        TestEnv.installWeChat()
        val a = TestEnv.open(LoginActivity::class.java)
        TestEnv.tap(a.window.decorView, R.id.iv_protocol)
        TestEnv.tap(a.window.decorView, R.id.ll_login_wechat)
        // TestEnv.installWeChat makes the app see WeChat as installed, so a send-auth request is
        // started rather than refused.
        val request = TestEnv.next()!!   // the login request handed to WeChat
        assertEquals("com.tencent.mm", request.component!!.packageName)
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"))
        // The auth response is handed straight to WXEntryActivity.onResp. The backend builds the
        // open id and the nickname from the code, as the following assertions show.
        TestEnv.open(WXEntryActivity::class.java).onResp(SendAuth.Resp().apply { code = "c0de" })
        assertTrue(TestEnv.until { a.isFinishing })
        val u = UserHelper.getUser()!!
        assertEquals("openid_c0de", u.openId)
        assertEquals("微信用户c0de", u.nickName)
        assertEquals(0, AppPrefs.getLoginType())
    }

    @Test
    fun accountLogin() {
        // Before any config is saved, the account-login entry is hidden. After saveConfig, a
        // freshly opened screen shows it.
        assertFalse(TestEnv.open(LoginActivity::class.java).findViewById<android.view.View>(R.id.ll_login_user).isShown)
        TestEnv.saveConfig()
        val a = TestEnv.open(LoginActivity::class.java)
        TestEnv.tap(a.window.decorView, R.id.ll_login_user)
        TestEnv.tap(TestEnv.popup<PolicyTwoPop>(a)!!, R.id.iv_agree_and_continue)
        val p = TestEnv.follow(LoginPwdActivity::class.java)
        TestEnv.tap(p.window.decorView, R.id.tv_submit)
        // Submitting with an empty account stops at the account toast, before the password is
        // checked.
        assertEquals("请输入账号", TestEnv.toast())
        p.findViewById<EditText>(R.id.edt_user).setText("demo")
        p.findViewById<EditText>(R.id.edt_pwd).setText("123456")
        TestEnv.pause()
        TestEnv.tap(p.window.decorView, R.id.tv_submit)
        assertTrue(TestEnv.until { p.isFinishing })
        // A successful account login finishes both the password screen and the login screen under
        // it.
        assertTrue(a.isFinishing)
        assertEquals("SetInfoActivity", TestEnv.nextName())   // no gender or birthday yet: set up first
        assertEquals(BackendServer.findUser("demo")!!.get("uniqueCode").asString, UserHelper.getUniqueCode())
    }

    @Test
    fun expiredLoginAsksOnceThenOpensLogin() {
        UserHelper.putUser(TestEnv.login().copy(uniqueCode = "expired"))
        val m = TestEnv.open(MainActivity::class.java)
        // Before tapping, settle and drain run the work still queued from the rejected session.
        // Confirming the prompt then clears the login, finishes the home screen and opens login.
        assertTrue(TestEnv.until { TestEnv.popups(m).any { it is LogInErrorPop } })
        TestEnv.settle()
        TestEnv.drain()
        TestEnv.tap(TestEnv.popup<LogInErrorPop>(m)!!, R.id.iv_agree_and_continue)
        assertFalse(UserHelper.isLogin())
        assertTrue(m.isFinishing)
        assertEquals("LoginActivity", TestEnv.nextName())
    }
}
