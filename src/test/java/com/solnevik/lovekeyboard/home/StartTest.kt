/*
 * Follows app start from SplashActivity. On first launch the policy popup blocks everything until
 * it is agreed. After that the configuration is saved, and SetInfoActivity asks for gender before
 * MainActivity. On later launches with a stored user, the splash goes straight to MainActivity.
 * Delays are passed by advancing the test clock, not by sleeping.
 */
package com.solnevik.lovekeyboard.home

import android.content.Intent
import android.view.View
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.TestEnv
import com.solnevik.lovekeyboard.databinding.ActivitySetInfoBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.page.guide.SetInfoActivity
import com.solnevik.lovekeyboard.page.login.SplashActivity
import com.solnevik.lovekeyboard.page.login.pop.PolicyOnePop
import com.solnevik.lovekeyboard.store.UserHelper
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before fun setUp() = TestEnv.reset()
    @After fun tearDown() = TestEnv.close()

    @Test
    fun firstLaunchAgreeSavesConfigThenGenderLeadsToMain() {
        val splash = TestEnv.open(SplashActivity::class.java)
        TestEnv.tap(TestEnv.popup<PolicyOnePop>(splash)!!, R.id.iv_disagree)
        // 1100 ms after a decline, the policy popup is shown again.
        TestEnv.advance(1100)
        val pop = TestEnv.popup<PolicyOnePop>(splash)!!   // declining shows the policy again
        TestEnv.advance(1600)
        assertNull("nothing opens before the policy is agreed", TestEnv.nextName())
        pop.findViewById<View>(R.id.iv_agree_and_continue).performClick()
        TestEnv.advance(1600)
        // Agreeing saves the banners, four styles and four tutorials, and clears the
        // show-policy-once flag.
        assertEquals(5, AppPrefs.getBannerThroughInfos()!!.size)
        assertEquals(4, AppPrefs.getLoveFourStyles()!!.size)
        assertEquals(4, AppPrefs.getHomePageIndex()!!.tutorial!!.size)
        assertFalse(AppPrefs.isNeedShowOnceOpenAppPolicy())
        assertEquals("SetInfoActivity", TestEnv.nextName())
        assertTrue(splash.isFinishing)

        val info = ActivitySetInfoBinding.bind(TestEnv.root(TestEnv.open(SetInfoActivity::class.java)))
        info.llGirl.performClick()
        // Choosing girl and submitting stores gender 2.
        assertEquals("MainActivity", TestEnv.screenOpenedBy(info.tvSubmit))
        assertEquals(2, UserHelper.getGender())
        val skip = ActivitySetInfoBinding.bind(TestEnv.root(TestEnv.open(SetInfoActivity::class.java)))
        skip.llGirl.performClick()
        // Skipping through the title bar stores gender 1 even after girl was tapped, so a skip
        // ignores the choice.
        assertEquals("MainActivity", TestEnv.screenOpenedBy(skip.titleBar.rightTitle!!))
        assertEquals(1, UserHelper.getGender())
    }

    @Test
    fun laterLaunchWithStoredUserGoesStraightToMain() {
        AppPrefs.setNeedShowOnceOpenAppPolicy(false)
        // With the policy already agreed and a tourist user stored, no popup appears.
        UserHelper.putUser(UserHelper.tourist())
        val splash = TestEnv.open(SplashActivity::class.java)
        assertNull(TestEnv.popup<PolicyOnePop>(splash))
        TestEnv.advance(1600)
        val main = TestEnv.next()!!
        assertEquals("com.solnevik.lovekeyboard.page.MainActivity", main.component!!.className)
        val fresh = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK   // the old back stack is cleared
        assertEquals(fresh, main.flags and fresh)
    }
}
