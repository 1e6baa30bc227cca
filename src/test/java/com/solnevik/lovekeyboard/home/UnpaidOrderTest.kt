package com.solnevik.lovekeyboard.home

import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import backend.BackendServer
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UnpaidOrderTest {
    @Before fun setUp() { Home.reset(); AppPrefs.setHomeFirstEnableImePop(false) }
    @After fun tearDown() = Home.close()

    private fun hits(p: String) = BackendServer.hits(p)

    @Test
    fun unpaidOrderShowsCountdownAndCloseCancelsIt() {
        Home.order(Home.login())
        val b = Home.home().mBinding
        assertEquals(View.VISIBLE, b.rlCoundownContainer.visibility)
        assertTrue(b.cd.remainTime in 23 * 3_600_000L..24 * 3_600_000L)
        val cancel = hits("payApi/cancelUnPay")
        b.ivLastPayClose.performClick()
        Home.settle()
        assertEquals(View.GONE, b.rlCoundownContainer.visibility)
        assertEquals(cancel + 1, hits("payApi/cancelUnPay"))
        assertEquals("a cancelled order is not offered again", View.GONE, Home.home().mBinding.rlCoundownContainer.visibility)
    }

    @Test
    fun payAgainHandsOrderToWeChatAndOnlyPaidOrderMakesUserVip() {
        Home.order(Home.login())
        val c = Home.main()
        val b = Home.home(c).mBinding
        b.cd.performClick()
        Home.settle()
        assertEquals("请安装最新版微信", Home.toast())
        assertFalse(SettingsState.flagged)

        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature("00")) })
        val made = hits("payApi/makeOrderAndPay")
        b.ivLastPay.performClick()
        Home.settle()
        assertEquals(made + 1, hits("payApi/makeOrderAndPay"))
        val no = BackendServer.lastOrderNo()
        assertEquals(no, SettingsState.copyText)
        assertTrue(SettingsState.flagged)
        val detail = hits("payApi/getOrderDetail")
        c.pause().resume()
        Home.settle()
        assertTrue(hits("payApi/getOrderDetail") > detail)
        assertFalse("an unpaid order leaves the user as he was", UserHelper.isVip())

        b.cd.performClick()
        Home.settle()
        BackendServer.markPaid(BackendServer.lastOrderNo()!!)
        c.pause().resume()
        Home.settle()
        assertEquals("购买成功", Home.toast())
        assertTrue(UserHelper.isVip())
    }
}
