package com.solnevik.lovekeyboard

import com.solnevik.lovekeyboard.page.login.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstLaunchShowsPolicyThenSetInfo() {
        TestEnv.base
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestEnv.settle()
        println("TEXTS: " + TestEnv.texts(splash))
    }
}
