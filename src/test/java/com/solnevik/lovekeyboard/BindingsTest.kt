package com.solnevik.lovekeyboard

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.solnevik.lovekeyboard.databinding.ActivityMainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Before fun setUp() = TestEnv.reset()
    @After fun tearDown() = TestEnv.close()

    /** Every binding class of the build inflates its layout in an activity with the app theme. */
    @Test
    fun everyBindingInflates() {
        val a = TestEnv.open(AppCompatActivity::class.java)
        val inflater = LayoutInflater.from(a).cloneInContext(ContextThemeWrapper(a, R.style.AppTheme))
        val pkg = ActivityMainBinding::class.java.`package`.name
        val dir = File(javaClass.classLoader!!.getResource(pkg.replace('.', '/') + "/ActivityMainBinding.class")!!.toURI()).parentFile
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { "$pkg." + it.removeSuffix(".class") }
        assertTrue(names.size >= 109)
        val failed = names.mapNotNull { n ->
            runCatching { Class.forName(n).getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)!! }
                .exceptionOrNull()?.let { e -> "$n: " + generateSequence(e) { it.cause }.last() }
        }
        assertEquals(emptyList<String>(), failed)
    }
}
