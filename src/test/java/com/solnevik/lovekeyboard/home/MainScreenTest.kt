package com.solnevik.lovekeyboard.home

import android.view.View
import backend.BackendServer
import com.blankj.utilcode.util.BusUtils
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.TestEnv
import com.solnevik.lovekeyboard.databinding.ActivityMainBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.page.popmain.EnableImePop
import com.solnevik.lovekeyboard.store.SettingsState
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before fun setUp() = Home.reset()
    @After fun tearDown() = Home.close()

    @Test
    fun fourTabsSwitchByBarAndBusAndBackLeaves() {
        AppPrefs.setHomeFirstEnableImePop(false)
        val a = Home.main().get()
        val b = ActivityMainBinding.bind(Home.root(a))
        listOf(b.navigationTeach to 1, b.navigationDiscover to 2, b.navigationMine to 3, b.navigationMain to 0).forEach { (v, i) ->
            v.performClick()
            assertEquals(i, b.vp2Content.currentItem)
            assertTrue(v.isSelected)
        }
        BusUtils.post("change_tab", 2)
        Home.settle()
        assertEquals(2, b.vp2Content.currentItem)
        assertTrue(b.navigationDiscover.isSelected && !b.navigationMain.isSelected)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun onOpenRelationIsFetchedAndNonVipGetsDiscountOncePerProcess() {
        AppPrefs.setHomeFirstEnableImePop(false)
        Home.main()
        assertNull("a guest gets no discount screen", Home.next())
        SettingsState.count = 0 // a new process
        Home.vip()
        Home.main()
        assertNull("a VIP gets no discount screen", Home.next())
        SettingsState.count = 0
        Home.login()
        val rel = BackendServer.hits("discoveryApi/getRelationship")
        val c = Home.main()
        assertEquals(rel + 1, BackendServer.hits("discoveryApi/getRelationship"))
        assertEquals("DiscountVipActivity", Home.next())
        c.pause().resume()
        Home.main()
        assertNull("once per process", Home.next())
        val before = BackendServer.hits("discoveryApi/getRelationship")
        BusUtils.post("change_sex")
        Home.settle()
        assertTrue(BackendServer.hits("discoveryApi/getRelationship") > before)
    }

    @Test
    fun enableKeyboardPopupShowsFirstTimeAndLeadsToGuide() {
        val a = Home.main().get()
        val pop = Home.popup<EnableImePop>(a)!!
        assertEquals("IMEGuideOneActivity", Home.tap(pop.findViewById(R.id.iv_image)))
        assertNull(Home.popup<EnableImePop>(a))
        assertNull(Home.popup<EnableImePop>(Home.main().get()))
    }

    @Test
    fun startCountDownCountsDiscountTimeDownUntilClosed() {
        AppPrefs.setHomeFirstEnableImePop(false)
        val c = Home.main()
        AppPrefs.setLastCountDownTime(10_000)
        BusUtils.post("start_count_down")
        BusUtils.post("start_count_down")
        Thread.sleep(1500)
        val left = AppPrefs.getLastCountDownTime()
        assertTrue("left $left", left in 7_000..9_000)
        c.pause().stop().destroy()
        val stopped = AppPrefs.getLastCountDownTime()
        Thread.sleep(1200)
        assertEquals(stopped, AppPrefs.getLastCountDownTime())
    }

    @Test
    fun updateDialogShowsOnlyForNewerVersion() {
        AppPrefs.setHomeFirstEnableImePop(false)
        Home.main()
        assertNull(ShadowDialog.getLatestDialog())
        System.setProperty("updater.latestVersionCode", "999999")
        try {
            Home.main()
        } finally {
            System.clearProperty("updater.latestVersionCode")
        }
        val d = ShadowDialog.getLatestDialog()!!
        assertTrue(d.isShowing)
        assertTrue(TestEnv.texts(d.window!!.decorView).any { it.startsWith("发现新版本") })
        d.findViewById<View>(R.id.tvCancel).performClick()
        assertFalse(d.isShowing)
    }
}
