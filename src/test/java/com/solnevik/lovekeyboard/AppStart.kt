package com.solnevik.lovekeyboard

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.solnevik.lovekeyboard.page.login.pop.PolicyOnePop
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start (run on its own: -Dtest=AppStart): the backend replacement on loopback, then the app as Android
 * starts it (App, then the launcher activity); agrees to the policy, follows to the next screen, prints each screen's
 * visible texts and saves a screenshot of the last one to <build dir>/app-start.png (-Dapp.start.png=<file> to change).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Before fun setUp() = TestEnv.reset()
    @After fun tearDown() = TestEnv.close()

    @Test
    fun start() {
        println("backend: " + TestEnv.base)
        val app = TestEnv.app
        val splash = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        TestEnv.popup<PolicyOnePop>(splash)!!.findViewById<View>(R.id.iv_agree_and_continue).performClick()
        TestEnv.advance(1600)
        val next = open(TestEnv.next()!!)
        val out = File(System.getProperty("app.start.png") ?: (System.getProperty("user.dir") + "/target/app-start.png"))
        out.parentFile.mkdirs()
        val v = next.window.decorView
        val dm = app.resources.displayMetrics
        v.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bmp))
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $out")
    }

    private fun open(intent: android.content.Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val c = Class.forName(intent.component!!.className) as Class<Activity>
        val a = TestEnv.open(c, intent)
        println("screen: ${c.simpleName}\ntexts: ${TestEnv.texts(a)}")
        return a
    }
}
