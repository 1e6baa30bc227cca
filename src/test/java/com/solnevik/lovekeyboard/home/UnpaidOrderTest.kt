/*
 * Checks the home tab's countdown banner for an unpaid order. The banner shows the time remaining,
 * closing it cancels the order on the server, and paying again goes through WeChat. On resume the
 * app checks the order detail, and only an order the server marks paid makes the user VIP.
 */
package com.solnevik.lovekeyboard.home

import android.view.View
import backend.BackendServer
import com.solnevik.lovekeyboard.TestEnv
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnpaidOrderTest {
    @Before fun setUp() { TestEnv.reset(); AppPrefs.setHomeFirstEnableImePop(false) }
    @After fun tearDown() = TestEnv.close()

    private fun hits(p: String) = BackendServer.hits(p)

    @Test
    fun unpaidOrderShowsCountdownAndCloseCancelsIt() {
        TestEnv.login(); TestEnv.unpaidOrder()
        val b = TestEnv.homeTab().mBinding
        assertEquals(View.VISIBLE, b.rlCoundownContainer.visibility)
        // The remaining time lies between 23 and 24 hours, in milliseconds.
        assertTrue(b.cd.remainTime in 23 * 3_600_000L..24 * 3_600_000L)
        val cancel = hits("payApi/cancelUnPay")
        // Closing hides the banner, sends one cancel request, and keeps the banner hidden on later
        // opens.
        b.ivLastPayClose.performClick()
        TestEnv.settle()
        assertEquals(View.GONE, b.rlCoundownContainer.visibility)
        assertEquals(cancel + 1, hits("payApi/cancelUnPay"))
        assertEquals("a cancelled order is not offered again", View.GONE, TestEnv.homeTab().mBinding.rlCoundownContainer.visibility)
    }

    @Test
    fun payAgainHandsOrderToWeChatAndOnlyPaidOrderMakesUserVip() {
        TestEnv.login(); TestEnv.unpaidOrder()
        val c = TestEnv.openMain()
        val b = TestEnv.homeTab(c).mBinding
        b.cd.performClick()
        TestEnv.settle()
        // Without WeChat installed, paying only shows a toast and leaves SettingsState.flagged
        // unset.
        assertEquals("请安装最新版微信", TestEnv.toast())
        assertFalse(SettingsState.flagged)

        TestEnv.installWeChat()
        val made = hits("payApi/makeOrderAndPay")
        b.ivLastPay.performClick()
        TestEnv.settle()
        assertEquals(made + 1, hits("payApi/makeOrderAndPay"))
        // Each pay-again makes a new order, and its order number ends up in
        // SettingsState.copyText.
        val no = BackendServer.lastOrderNo()
        assertEquals(no, SettingsState.copyText)
        assertTrue(SettingsState.flagged)
        val detail = hits("payApi/getOrderDetail")
        c.pause().resume()
        TestEnv.settle()
        // A resume checks the order detail, and an unpaid order leaves the user non-VIP.
        assertTrue(hits("payApi/getOrderDetail") > detail)
        assertFalse("an unpaid order leaves the user as he was", UserHelper.isVip())

        // A fresh order is made and marked paid on the server. The next resume then shows a toast
        // and makes the user VIP.
        b.cd.performClick()
        TestEnv.settle()
        BackendServer.markPaid(BackendServer.lastOrderNo()!!)
        c.pause().resume()
        TestEnv.settle()
        assertEquals("购买成功", TestEnv.toast())
        assertTrue(UserHelper.isVip())
    }
}
