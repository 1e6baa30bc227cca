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
import com.solnevik.lovekeyboard.login.Kit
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
    @Before fun setUp() = Kit.reset()
    @After fun tearDown() = Kit.closeAll()

    /** A signed-in user taps the Mine tab's VIP icon. */
    private fun buyPage(): BuyVipActivity {
        Kit.login()
        val m = Kit.start(MainActivity::class.java)
        Kit.click(m.window.decorView, R.id.navigation_mine)
        Kit.drain()
        Kit.click(m.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView(), R.id.iv_vip_status)
        return Kit.follow(BuyVipActivity::class.java)
    }

    /** WeChat Pay's answer, delivered to WXPayEntryActivity as WeChat does. */
    private fun wechatAnswers() = Kit.start(WXPayEntryActivity::class.java).onResp(PayResp())

    /** The last order: its product and pay type. */
    private fun lastOrder() = runBlocking { ApiConfig.apiGateway.getOrderDetail(BackendServer.lastOrderNo()!!) }.data!!.let { it.productId to it.payType }

    @Test
    fun buyVip() {
        val b = buyPage()
        val texts = TestEnv.texts(b)
        listOf("月度会员", "￥19.9", "年度会员", "￥128", "永久会员", "￥298").forEach { assertTrue(it, it in texts) }
        b.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Kit.click(b.window.decorView, R.id.tv_pay)
        assertEquals("请安装最新版微信", Kit.toast())
        assertEquals("vip_month" to 1, lastOrder())
        val queries = BackendServer.hits("payApi/getOrderDetail")
        wechatAnswers()
        assertTrue(Kit.until { BackendServer.hits("payApi/getOrderDetail") == queries + 3 })
        TestEnv.settle()
        assertFalse(b.isFinishing || UserHelper.isVip())
        BackendServer.markPaid(BackendServer.lastOrderNo()!!)
        wechatAnswers()
        assertTrue(Kit.until { b.isFinishing })
        assertEquals("购买成功", Kit.toast())
        assertTrue(Kit.until { UserHelper.isVip() })
        assertEquals("月会员", UserHelper.getVipTypeString())
    }

    @Test
    fun leavingUnpaidBuyPageOffersRetention() {
        val b = buyPage()
        b.onBackPressed()
        Kit.click(Kit.pop<PopVipRetentionForBuy>(b), R.id.ll_get)
        assertEquals("vip_year_retain" to 1, lastOrder())
        b.onBackPressed()
        Kit.click(Kit.pop<PopVipRetentionForBuy>(b), R.id.tv_give_up)
        assertTrue(b.isFinishing)
    }

    @Test
    fun agreementOnHuaweiAndAlipayNotInstalled() {
        ShadowBuild.setBrand("HUAWEI")
        ShadowBuild.setManufacturer("HUAWEI")
        RomUtils::class.java.getDeclaredField("bean").apply { isAccessible = true }.set(null, null)
        try {
            Kit.login()
            val b = Kit.start(BuyVipActivity::class.java)
            assertTrue(b.findViewById<View>(R.id.ll_protocol_container).isShown)
            Kit.click(b.window.decorView, R.id.ll_pay_ali)
            Kit.click(b.window.decorView, R.id.tv_pay)
            assertEquals("【请阅读并同意会员服务协议~】", Kit.toast())
            val orders = BackendServer.hits("payApi/makeOrderAndPay")
            Kit.click(b.window.decorView, R.id.iv_protocol)
            Kit.pause()
            Kit.click(b.window.decorView, R.id.tv_pay)
            assertTrue(Kit.until { BackendServer.hits("payApi/makeOrderAndPay") == orders + 1 })
            assertEquals("vip_year" to 2, lastOrder())
            assertEquals("请安装最新版支付宝", Kit.toast())
        } finally {
            RomUtils::class.java.getDeclaredField("bean").apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun vipSkipsDiscountAndRetentionLifetimeCannotBuy() {
        Kit.vip("vip_life")
        SettingsState.count = 0
        val m = Kit.start(MainActivity::class.java)
        Kit.click(m.window.decorView, R.id.navigation_mine)
        assertNull(Kit.next())
        Kit.click(m.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView(), R.id.iv_vip_status)
        assertNull(Kit.next())
        val b = Kit.start(BuyVipActivity::class.java)
        b.onBackPressed()
        assertTrue(b.isFinishing && Kit.pops(b).isEmpty())
    }

    @Test
    fun discountVip() {
        Kit.login()
        SettingsState.count = 0
        Kit.start(MainActivity::class.java)
        val d = Kit.follow(DiscountVipActivity::class.java)
        assertTrue("￥68" in TestEnv.texts(d))
        val goods = (d.findViewById<RecyclerView>(R.id.recycler).adapter as BaseQuickAdapter<*, *>).data
        assertEquals(listOf("vip_year_discount", "vip_life_discount"), goods.map { (it as MemberGoods).productId })
        val left = AppPrefs.getLastCountDownTime()
        assertTrue(left > AppConstants.timeoutMillis - 5000)
        assertTrue(d.findViewById<CountdownView>(R.id.cd).run { isShown && remainTime > left - 5000 })
        Thread.sleep(1100)
        assertTrue(AppPrefs.getLastCountDownTime() < left)
        Kit.click(d.window.decorView, R.id.tv_buy)
        assertEquals("vip_year_discount" to 1, lastOrder())
        wechatAnswers()
        TestEnv.settle()
        assertFalse(d.isFinishing)
        d.onBackPressed()
        val pop = Kit.pop<PopVipRetainForDiscount>(d)
        assertTrue(pop.findViewById<View>(R.id.cd).isShown)
        Kit.click(pop, R.id.ll_get)
        BackendServer.markPaid(BackendServer.lastOrderNo()!!)
        wechatAnswers()
        assertTrue(Kit.until { d.isFinishing })
        assertTrue(Kit.until { UserHelper.isVip() })
        assertEquals("年会员", UserHelper.getVipTypeString())
    }
}
