/*
 * Walks through the three keyboard setup guides and the floating switch window. Guide one plays a
 * tutorial video and sends the user to input method settings until LoveMeetIME is enabled. Guide
 * two asks for the overlay permission, then shows the float window and leads on to guide three
 * only once. Guide three shows the keyboard to try. Permission and keyboard state are set through
 * Robolectric shadows. back() replays a return from a system screen, and the screens' state is
 * checked after that replay.
 */
package com.solnevik.lovekeyboard.ime

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lzf.easyfloat.EasyFloat
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.TestEnv
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.page.guide.IMEGuideOneActivity
import com.solnevik.lovekeyboard.page.guide.IMEGuideThreeActivity
import com.solnevik.lovekeyboard.page.guide.IMEGuideTwoActivity
import com.solnevik.lovekeyboard.store.ime.FloatHelper
import com.solnevik.lovekeyboard.store.ime.LoveMeetIME
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import xyz.doikki.videoplayer.player.VideoView

@RunWith(RobolectricTestRunner::class)
class GuideTest {
    @Before fun setUp() {
        // Each test starts without overlay permission or a float window. The window is dismissed
        // again in tearDown so that one test's window does not reach the next.
        TestEnv.reset(); TestEnv.saveConfig(); ShadowSettings.setCanDrawOverlays(false); FloatHelper.dismissFloatWindow()
        for (k in listOf("android_tutorial_first", "android_tutorial_second"))   // the tutorial videos, as Robolectric's media player knows media
            // MediaInfo(5000, 0) gives each video a 5 s duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppPrefs.findAppThrough(k)!!.picUrl), ShadowMediaPlayer.MediaInfo(5000, 0))
    }
    @After fun tearDown() { FloatHelper.dismissFloatWindow(); TestEnv.close() }

    /** The user leaves for a system screen and comes back. */
    private fun ActivityController<*>.back() { pause().stop().restart().start().resume(); TestEnv.settle() }
    /**
     * Listing LoveMeetIME among the enabled input methods makes the app see its keyboard as
     * enabled.
     */
    private fun enableIme() = shadowOf(TestEnv.app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(
        listOf(InputMethodInfo(TestEnv.app.packageName, LoveMeetIME::class.java.name, "恋爱键盘", null)))
    /**
     * Robolectric's WindowManager shadow lists the views added as windows, such as the float
     * window and overlay toasts.
     */
    private fun windows(a: Activity) = Shadow.extract<ShadowWindowManagerImpl>(a.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views
    /**
     * The float window is recognised by its iv_switch view.
     */
    private fun floatView(a: Activity): View? = windows(a).firstOrNull { it.findViewById<View>(R.id.iv_switch) != null }

    @Test fun guideOnePlaysVideoOpensKeyboardSettingsThenGuideTwo() {
        val c = TestEnv.launch(IMEGuideOneActivity::class.java)
        val a = c.get()
        assertTrue(a.findViewById<VideoView>(R.id.player).isPlaying)
        val enable = a.findViewById<TextView>(R.id.tv_ime_enable)
        assertEquals("去启用", enable.text.toString())
        TestEnv.tap(enable)
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, TestEnv.next()!!.action)
        enableIme()
        c.back()
        // After the keyboard is enabled and the user returns, the button text changes and the next
        // tap opens guide two.
        assertEquals("下一步", enable.text.toString())
        TestEnv.pause(); TestEnv.tap(enable)
        assertEquals("IMEGuideTwoActivity", TestEnv.nextName())
    }

    @Test fun guideTwoAsksOverlayShowsFloatWindowAndOpensGuideThreeOnce() {
        val c = TestEnv.launch(IMEGuideTwoActivity::class.java)
        val a = c.get()
        val enable = a.findViewById<TextView>(R.id.tv_permission_enable)
        TestEnv.tap(enable)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, TestEnv.next()!!.action)
        ShadowSettings.setCanDrawOverlays(true)
        c.back()
        // Returning with the permission shows the float window and sets the first-agree flag.
        assertTrue(EasyFloat.isShow("IMEFloatHelper"))
        assertTrue(AppPrefs.isFirstAgreeCustomKeyBoard())
        TestEnv.pause(); TestEnv.tap(enable)
        assertEquals("IMEGuideThreeActivity", TestEnv.nextName())
        // A second tap opens nothing and shows a toast instead.
        TestEnv.pause(); TestEnv.tap(enable)
        assertEquals(null, TestEnv.next())
        // with the overlay permission, UtilCode shows its toast as an overlay window
        assertTrue(windows(a).any { "您已经开启了悬浮窗，快去开启键盘吧！" in TestEnv.texts(it) })
    }

    @Test fun guideThreeShowsKeyboardToTry() {
        val a = TestEnv.open(IMEGuideThreeActivity::class.java)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.input_view).visibility)
        val tones = a.findViewById<RecyclerView>(R.id.recycler_tone)
        val word = AppPrefs.getSelectedReplays()!![0]
        assertEquals(word.emoji + word.title, TestEnv.item(tones, 0).findViewById<TextView>(R.id.tv_title).text.toString())
        // Close finishes the activity.
        TestEnv.tap(a.findViewById(R.id.iv_close))
        assertTrue(a.isFinishing)
    }

    @Test fun floatWindowAsksPermissionFirstAndSwitchesKeyboardOrOpensGuide() {
        val c = TestEnv.launch(IMEGuideTwoActivity::class.java)
        val a = c.get()
        // Without permission, showFloat first shows an AlertDialog. Its positive button opens
        // overlay settings and shows no window.
        FloatHelper.showFloat(a)
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals("使用浮窗功能，需要您授权悬浮窗权限。", shadowOf(dialog).message.toString())
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick(); TestEnv.settle()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, TestEnv.next()!!.action)
        assertFalse(EasyFloat.isShow("IMEFloatHelper"))
        ShadowSettings.setCanDrawOverlays(true)
        c.back()
        val switch = floatView(a)!!.findViewById<View>(R.id.iv_switch)
        // With the keyboard disabled, the switch opens guide one. Once it is enabled, the switch
        // starts IMEHelperAct with FLAG_ACTIVITY_NEW_TASK.
        TestEnv.tap(switch)
        assertEquals("IMEGuideOneActivity", TestEnv.nextName())
        enableIme()
        TestEnv.tap(switch)
        val helper = TestEnv.next()!!
        assertEquals("IMEHelperAct", helper.component!!.className.substringAfterLast('.'))
        assertTrue(helper.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
