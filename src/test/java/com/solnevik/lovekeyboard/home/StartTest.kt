package com.solnevik.lovekeyboard.home

import android.view.View
import com.solnevik.lovekeyboard.R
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
    @Before fun setUp() = Home.reset()
    @After fun tearDown() = Home.close()

    @Test
    fun firstLaunchAgreeSavesConfigThenGenderLeadsToMain() {
        val splash = Home.open(SplashActivity::class.java).get()
        val pop = Home.popup<PolicyOnePop>(splash)!!
        Home.settle(1600)
        assertNull("nothing opens before the policy is agreed", Home.next())
        pop.findViewById<View>(R.id.iv_agree_and_continue).performClick()
        Home.settle(1600)
        assertEquals(5, AppPrefs.getBannerThroughInfos()!!.size)
        assertEquals(4, AppPrefs.getLoveFourStyles()!!.size)
        assertEquals(4, AppPrefs.getHomePageIndex()!!.tutorial!!.size)
        assertFalse(AppPrefs.isNeedShowOnceOpenAppPolicy())
        assertEquals("SetInfoActivity", Home.next())
        assertTrue(splash.isFinishing)

        val info = ActivitySetInfoBinding.bind(Home.root(Home.open(SetInfoActivity::class.java).get()))
        info.llGirl.performClick()
        assertEquals("MainActivity", Home.tap(info.tvSubmit))
        assertEquals(2, UserHelper.getGender())
        val skip = ActivitySetInfoBinding.bind(Home.root(Home.open(SetInfoActivity::class.java).get()))
        skip.llGirl.performClick()
        assertEquals("MainActivity", Home.tap(skip.titleBar.rightTitle!!))
        assertEquals(1, UserHelper.getGender())
    }

    @Test
    fun laterLaunchWithStoredUserGoesStraightToMain() {
        AppPrefs.setNeedShowOnceOpenAppPolicy(false)
        UserHelper.putUser(UserHelper.tourist())
        val splash = Home.open(SplashActivity::class.java).get()
        assertNull(Home.popup<PolicyOnePop>(splash))
        Home.settle(1600)
        assertEquals("MainActivity", Home.next())
    }
}
