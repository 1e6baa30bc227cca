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
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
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
    @Before fun setUp() = Kit.reset()
    @After fun tearDown() = Kit.closeAll()

    @Test
    fun oneTapLogin() {
        val hits = BackendServer.hits("userApi/oneClickLogin")
        val a = Kit.start(LoginActivity::class.java)
        assertEquals("138****0000", Kit.shown(a.window.decorView, R.id.tv_phone))
        Kit.click(a.window.decorView, R.id.quickly_login)
        Kit.click(Kit.pop<PolicyTwoPop>(a), R.id.iv_agree_and_continue)
        assertTrue(a.findViewById<CheckBox>(R.id.iv_protocol).isChecked)
        assertTrue(Kit.until { a.isFinishing })
        assertEquals(hits + 1, BackendServer.hits("userApi/oneClickLogin"))
        assertEquals("13800000000", UserHelper.getUser()!!.mobile)
        assertTrue(UserHelper.isLogin())
    }

    @Test
    fun oneTapFailureToastsAndOffersLoginAgain() {
        System.setProperty("gysdk.phone", "00000000000")
        val hits = BackendServer.hits("userApi/oneClickLogin")
        val a = Kit.start(LoginActivity::class.java)
        a.findViewById<CheckBox>(R.id.iv_protocol).isChecked = true
        Kit.click(a.window.decorView, R.id.quickly_login)
        assertTrue(Kit.until { Kit.toast() == "一键登录失败，请使用其他方式登录" })
        assertFalse(a.isFinishing || UserHelper.isLogin())
        Kit.click(a.window.decorView, R.id.quickly_login)
        assertTrue(Kit.until { BackendServer.hits("userApi/oneClickLogin") == hits + 2 })
    }

    @Test
    fun wechatLogin() {
        val a = Kit.start(LoginActivity::class.java)
        Kit.click(a.window.decorView, R.id.iv_protocol)
        Kit.click(a.window.decorView, R.id.ll_login_wechat)
        assertEquals("请安装最新版微信", Kit.toast())
        Kit.start(WXEntryActivity::class.java).onResp(SendAuth.Resp().apply { code = "c0de" })
        assertTrue(Kit.until { a.isFinishing })
        val u = UserHelper.getUser()!!
        assertEquals("openid_c0de", u.openId)
        assertEquals("微信用户c0de", u.nickName)
        assertEquals(0, AppPrefs.getLoginType())
    }

    @Test
    fun accountLogin() {
        assertFalse(Kit.start(LoginActivity::class.java).findViewById<android.view.View>(R.id.ll_login_user).isShown)
        AppPrefs.saveGlobalConfig(runBlocking { ApiConfig.apiGateway.getGlobalConfiguration() }.data!!)
        val a = Kit.start(LoginActivity::class.java)
        Kit.click(a.window.decorView, R.id.ll_login_user)
        Kit.click(Kit.pop<PolicyTwoPop>(a), R.id.iv_agree_and_continue)
        val p = Kit.follow(LoginPwdActivity::class.java)
        Kit.click(p.window.decorView, R.id.tv_submit)
        assertEquals("请输入账号", Kit.toast())
        p.findViewById<EditText>(R.id.edt_user).setText("demo")
        p.findViewById<EditText>(R.id.edt_pwd).setText("123456")
        Kit.pause()
        Kit.click(p.window.decorView, R.id.tv_submit)
        assertTrue(Kit.until { p.isFinishing })
        assertTrue(a.isFinishing)
        assertEquals(BackendServer.findUser("demo")!!.get("uniqueCode").asString, UserHelper.getUniqueCode())
    }

    @Test
    fun expiredLoginAsksOnceThenOpensLogin() {
        UserHelper.putUser(Kit.login().copy(uniqueCode = "expired"))
        val m = Kit.start(MainActivity::class.java)
        assertTrue(Kit.until { Kit.pops(m).any { it is LogInErrorPop } })
        TestEnv.settle()
        Kit.drain()
        Kit.click(Kit.pop<LogInErrorPop>(m), R.id.iv_agree_and_continue)
        assertFalse(UserHelper.isLogin())
        assertTrue(m.isFinishing)
        assertEquals(LoginActivity::class.java.name, Kit.nextName())
    }
}
