/*
 * Checks the shell of MainActivity: tab switching by bottom bar and by the change_tab bus event,
 * the relationship fetch, and the discount screen shown once per process to non-VIP users. It also
 * checks the first-launch enable-keyboard popup, the discount countdown started by
 * start_count_down, and the update dialog. Setting SettingsState.count to 0 is how a test begins a
 * new process under the once-per-process rule. Bus posts are handled later, so tests call settle
 * before checking.
 */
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
    @Before fun setUp() = TestEnv.reset()
    @After fun tearDown() = TestEnv.close()

    @Test
    fun fourTabsSwitchByBarAndBusAndBackLeaves() {
        AppPrefs.setHomeFirstEnableImePop(false)
        val a = TestEnv.openMain().get()
        val b = ActivityMainBinding.bind(TestEnv.root(a))
        // Each nav item moves the pager to its own index and becomes selected. The loop ends on
        // main, so tab 0 is current again.
        listOf(b.navigationTeach to 1, b.navigationDiscover to 2, b.navigationMine to 3, b.navigationMain to 0).forEach { (v, i) ->
            v.performClick()
            assertEquals(i, b.vp2Content.currentItem)
            assertTrue(v.isSelected)
        }
        BusUtils.post("change_tab", 2)
        TestEnv.settle()
        assertEquals(2, b.vp2Content.currentItem)
        assertTrue(b.navigationDiscover.isSelected && !b.navigationMain.isSelected)
        // Back on the main screen finishes the activity.
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun onOpenRelationIsFetchedAndNonVipGetsDiscountOncePerProcess() {
        AppPrefs.setHomeFirstEnableImePop(false)
        TestEnv.openMain()
        assertNull("a guest gets no discount screen", TestEnv.nextName())
        SettingsState.count = 0 // a new process
        TestEnv.login(); TestEnv.makeVip()
        TestEnv.openMain()
        assertNull("a VIP gets no discount screen", TestEnv.nextName())
        SettingsState.count = 0
        TestEnv.login()
        // Opening as a logged-in non-VIP fetches the relationship once more than this baseline.
        val rel = BackendServer.hits("discoveryApi/getRelationship")
        val c = TestEnv.openMain()
        assertEquals(rel + 1, BackendServer.hits("discoveryApi/getRelationship"))
        assertEquals("DiscountVipActivity", TestEnv.nextName())
        // Neither a resume nor a second open in the same process shows the discount screen again.
        c.pause().resume()
        TestEnv.openMain()
        assertNull("once per process", TestEnv.nextName())
        val before = BackendServer.hits("discoveryApi/getRelationship")
        // A change_sex event fetches the relationship again.
        BusUtils.post("change_sex")
        TestEnv.settle()
        assertTrue(BackendServer.hits("discoveryApi/getRelationship") > before)
    }

    @Test
    fun enableKeyboardPopupShowsFirstTimeAndLeadsToGuide() {
        val a = TestEnv.openMain().get()
        val pop = TestEnv.popup<EnableImePop>(a)!!
        // Tapping the popup image opens the guide and dismisses the popup. Later opens show it no
        // more.
        assertEquals("IMEGuideOneActivity", TestEnv.screenOpenedBy(pop.findViewById(R.id.iv_image)))
        assertNull(TestEnv.popup<EnableImePop>(a))
        assertNull(TestEnv.popup<EnableImePop>(TestEnv.openMain().get()))
    }

    @Test
    fun startCountDownCountsDiscountTimeDownUntilClosed() {
        AppPrefs.setHomeFirstEnableImePop(false)
        val c = TestEnv.openMain()
        // The stored remainder is 10 000 ms, and the event is posted twice. After 1.5 s of real
        // time the remainder must lie in 7 000..9 000 ms, a range that allows for timing jitter.
        AppPrefs.setLastCountDownTime(10_000)
        BusUtils.post("start_count_down")
        BusUtils.post("start_count_down")
        Thread.sleep(1500)
        val left = AppPrefs.getLastCountDownTime()
        assertTrue("left $left", left in 7_000..9_000)
        // After destroy the countdown stops, so the stored value stays the same over the next 1.2
        // s.
        c.pause().stop().destroy()
        val stopped = AppPrefs.getLastCountDownTime()
        Thread.sleep(1200)
        assertEquals(stopped, AppPrefs.getLastCountDownTime())
    }

    @Test
    fun updateDialogShowsOnlyForNewerVersion() {
        AppPrefs.setHomeFirstEnableImePop(false)
        TestEnv.openMain()
        assertNull(ShadowDialog.getLatestDialog())
        // The property makes the latest version 999999. It is cleared in finally so it cannot leak
        // into later opens or tests.
        System.setProperty("updater.latestVersionCode", "999999")
        try {
            TestEnv.openMain()
        } finally {
            System.clearProperty("updater.latestVersionCode")
        }
        val d = ShadowDialog.getLatestDialog()!!
        assertTrue(d.isShowing)
        assertTrue(TestEnv.texts(d.window!!.decorView).any { it.startsWith("发现新版本") })
        // Cancel dismisses the dialog.
        d.findViewById<View>(R.id.tvCancel).performClick()
        assertFalse(d.isShowing)
    }
}
