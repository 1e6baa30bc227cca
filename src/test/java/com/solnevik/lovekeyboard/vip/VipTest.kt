/*
 * Drives the VIP purchase flows end to end under Robolectric: screens are opened and tapped
 * through TestEnv, BackendServer answers the app's API calls, and each test reads the newest order
 * back from that server to check its product and pay type. The toasts asking to install WeChat or
 * Alipay show that no payment app is present. A payment is completed only by calling
 * BackendServer.markPaid and then delivering a PayResp to WXPayEntryActivity, so the app checks
 * the order again and finds it paid. Each test starts with TestEnv.reset and ends with
 * TestEnv.close.
 */
package com.solnevik.lovekeyboard.vip

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.constants.AppConstants
import backend.BackendServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solnevik.lovekeyboard.bean.MemberGoods
import cn.iwgang.countdownview.CountdownView
import com.blankj.utilcode.util.RomUtils
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.TestEnv
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.page.MainActivity
import com.solnevik.lovekeyboard.page.tabmine.MineFragment
import com.solnevik.lovekeyboard.page.vip.BuyVipActivity
import com.solnevik.lovekeyboard.page.vip.DiscountVipActivity
import com.solnevik.lovekeyboard.page.vip.pop.PopVipRetainForDiscount
import com.solnevik.lovekeyboard.page.vip.pop.PopVipRetentionForBuy
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class VipTest {
    @Before fun setUp() = TestEnv.reset()
    @After fun tearDown() = TestEnv.close()

    /** A signed-in user taps the Mine tab's VIP icon. */
    private fun buyPage(): BuyVipActivity {
        TestEnv.login()
        val m = TestEnv.open(MainActivity::class.java)
        TestEnv.tap(m.window.decorView, R.id.navigation_mine)
        TestEnv.drain()
        // single() fails the test unless exactly one MineFragment is attached once the tab switch
        // has been drained.
        TestEnv.tap(m.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView(), R.id.iv_vip_status)
        return TestEnv.follow(BuyVipActivity::class.java)
    }

    /** WeChat Pay's answer, delivered to WXPayEntryActivity as WeChat does. */
    private fun wechatAnswers() = TestEnv.open(WXPayEntryActivity::class.java).onResp(PayResp())

    /** The last order: its product and pay type. */
    private fun lastOrder() = runBlocking { ApiConfig.apiGateway.getOrderDetail(BackendServer.lastOrderNo()!!) }.data!!.let { it.productId to it.payType }

    @Test
    fun buyVip() {
        val b = buyPage()
        val texts = TestEnv.texts(b)
        listOf("月度会员", "￥19.9", "年度会员", "￥128", "永久会员", "￥298").forEach { assertTrue(it, it in texts) }
        // Position 0 is the first listed plan, the monthly one, as the vip_month order checked
        // below confirms.
        b.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestEnv.tap(b.window.decorView, R.id.tv_pay)
        // The install-WeChat toast comes after the order was already made; payType 1 is WeChat,
        // the "wx" branch of BackendServer.orderFor.
        assertEquals("请安装最新版微信", TestEnv.toast())
        assertEquals("vip_month" to 1, lastOrder())
        // Counting before the answer makes the later difference cover only the queries that this
        // answer triggers.
        val queries = BackendServer.hits("payApi/getOrderDetail")
        wechatAnswers()
        // An unpaid order is expected to be queried exactly three more times, after which the page
        // stays open and the user is still not VIP.
        assertTrue(TestEnv.until { BackendServer.hits("payApi/getOrderDetail") == queries + 3 })
        TestEnv.settle()
        assertFalse(b.isFinishing || UserHelper.isVip())
        // The server never confirms a payment by itself, so the next answer is the first one to
        // find this order paid.
        BackendServer.markPaid(BackendServer.lastOrderNo()!!)
        wechatAnswers()
        assertTrue(TestEnv.until { b.isFinishing })
        assertEquals("购买成功", TestEnv.toast())
        assertTrue(TestEnv.until { UserHelper.isVip() })
        assertEquals("月会员", UserHelper.getVipTypeString())
    }

    @Test
    fun leavingUnpaidBuyPageOffersRetention() {
        val b = buyPage()
        b.onBackPressed()
        TestEnv.tap(TestEnv.popup<PopVipRetentionForBuy>(b)!!, R.id.ll_get)
        // The retention offer orders its own product, vip_year_retain, by WeChat.
        assertEquals("vip_year_retain" to 1, lastOrder())
        // Leaving again while that order is unpaid shows the retention popup a second time; only
        // giving up closes the page.
        b.onBackPressed()
        TestEnv.tap(TestEnv.popup<PopVipRetentionForBuy>(b)!!, R.id.tv_give_up)
        assertTrue(b.isFinishing)
    }

    @Test
    fun agreementOnHuaweiAndAlipayNotInstalled() {
        ShadowBuild.setBrand("HUAWEI")
        ShadowBuild.setManufacturer("HUAWEI")
        // RomUtils keeps the detected ROM in a static field. Clearing it makes RomUtils read the
        // faked HUAWEI brand, and the finally block clears it again so that later tests don't keep
        // the Huawei result.
        RomUtils::class.java.getDeclaredField("bean").apply { isAccessible = true }.set(null, null)
        try {
            TestEnv.login()
            val b = TestEnv.open(BuyVipActivity::class.java)
            // On this brand the agreement row is shown, and its box must be ticked before paying.
            assertTrue(b.findViewById<View>(R.id.ll_protocol_container).isShown)
            TestEnv.tap(b.window.decorView, R.id.ll_pay_ali)
            TestEnv.tap(b.window.decorView, R.id.tv_pay)
            assertEquals("【请阅读并同意会员服务协议~】", TestEnv.toast())
            // The count is taken after the refused tap, so the later check proves that tapping the
            // agreement box and paying makes exactly one order.
            val orders = BackendServer.hits("payApi/makeOrderAndPay")
            TestEnv.tap(b.window.decorView, R.id.iv_protocol)
            TestEnv.pause()
            TestEnv.tap(b.window.decorView, R.id.tv_pay)
            assertTrue(TestEnv.until { BackendServer.hits("payApi/makeOrderAndPay") == orders + 1 })
            // No plan was tapped, so vip_year is the preselected plan, and ll_pay_ali switched the
            // pay type to 2, Alipay.
            assertEquals("vip_year" to 2, lastOrder())
            assertEquals("请安装最新版支付宝", TestEnv.toast())
        } finally {
            RomUtils::class.java.getDeclaredField("bean").apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun vipSkipsDiscountAndRetentionLifetimeCannotBuy() {
        TestEnv.login(); TestEnv.makeVip("vip_life")
        // With count 0 the launch opens the discount page for a non-VIP user, as discountVip
        // shows; here next() staying null proves that a VIP skips it.
        SettingsState.count = 0
        val m = TestEnv.open(MainActivity::class.java)
        TestEnv.tap(m.window.decorView, R.id.navigation_mine)
        assertNull(TestEnv.next())
        TestEnv.tap(m.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView(), R.id.iv_vip_status)
        // A lifetime VIP's icon starts no purchase page.
        assertNull(TestEnv.next())
        val b = TestEnv.open(BuyVipActivity::class.java)
        b.onBackPressed()
        assertTrue(b.isFinishing && TestEnv.popups(b).isEmpty())
    }

    @Test
    fun discountVip() {
        TestEnv.login()
        SettingsState.count = 0
        TestEnv.open(MainActivity::class.java)
        // With count 0, launching MainActivity is itself what leads to the discount page.
        val d = TestEnv.follow(DiscountVipActivity::class.java)
        assertTrue("￥68" in TestEnv.texts(d))
        val goods = (d.findViewById<RecyclerView>(R.id.recycler).adapter as BaseQuickAdapter<*, *>).data
        assertEquals(listOf("vip_year_discount", "vip_life_discount"), goods.map { (it as MemberGoods).productId })
        val left = AppPrefs.getLastCountDownTime()
        // A fresh countdown starts at AppConstants.timeoutMillis; the 5000 ms slack allows for the
        // time spent reaching this line.
        assertTrue(left > AppConstants.timeoutMillis - 5000)
        assertTrue(d.findViewById<CountdownView>(R.id.cd).run { isShown && remainTime > left - 5000 })
        Thread.sleep(1100)
        // After 1.1 s the saved remaining time has dropped while the page is still open, so it is
        // written as the countdown runs.
        assertTrue(AppPrefs.getLastCountDownTime() < left)
        TestEnv.tap(d.window.decorView, R.id.tv_buy)
        assertEquals("vip_year_discount" to 1, lastOrder())
        wechatAnswers()
        TestEnv.settle()
        // An answer for an unpaid order leaves the discount page open.
        assertFalse(d.isFinishing)
        d.onBackPressed()
        val pop = TestEnv.popup<PopVipRetainForDiscount>(d)!!
        assertTrue(pop.findViewById<View>(R.id.cd).isShown)
        // The popup's offer makes a new order, now the last one, so markPaid below pays that order
        // rather than the first.
        TestEnv.tap(pop, R.id.ll_get)
        BackendServer.markPaid(BackendServer.lastOrderNo()!!)
        wechatAnswers()
        assertTrue(TestEnv.until { d.isFinishing })
        assertTrue(TestEnv.until { UserHelper.isVip() })
        assertEquals("年会员", UserHelper.getVipTypeString())
    }
}
