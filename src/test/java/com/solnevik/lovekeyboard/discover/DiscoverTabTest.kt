/*
 * Robolectric test of the discover tab inside MainActivity: it checks which cards each of its
 * three lists builds from the saved config, then that every card opens its screen. Before login
 * every card leads to LoginActivity. After TestEnv.login, each card opens its own screen, with the
 * extras that screen needs, and the scene card's target depends on whether a relationship result
 * is stored.
 */
package com.solnevik.lovekeyboard.discover

import androidx.recyclerview.widget.RecyclerView
import app.constants.AppConstants
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solnevik.lovekeyboard.TestEnv
import com.solnevik.lovekeyboard.bean.GlobalConfigAppThrough
import com.solnevik.lovekeyboard.bean.LoveFourStyle
import com.solnevik.lovekeyboard.bean.ReletionShipResponse
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.page.MainActivity
import com.solnevik.lovekeyboard.page.tabdiscover.DiscoverFragment
import com.solnevik.lovekeyboard.page.tabdiscover.letter.LoveLetterOrRewriteActivity
import com.solnevik.lovekeyboard.page.tabdiscover.scene.SceneConversationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoverTabTest {
    @Before fun setUp() { TestEnv.reset(); TestEnv.saveConfig() }
    @After fun tearDown() = TestEnv.close()

    @Suppress("UNCHECKED_CAST")
    private fun <T> RecyclerView.data() = (adapter as BaseQuickAdapter<T, *>).data
    /**
     * Pauses and drains pending work, taps row i, and returns the next started intent, which may
     * be null.
     */
    private fun RecyclerView.tap(i: Int) = TestEnv.run { pause(); drain(); tap(item(this@tap, i)); next() }
    /**
     * Taps the first card with the given signName; if none matches, indexOfFirst gives -1 and the
     * tap fails.
     */
    private fun RecyclerView.tapSign(sign: String) = tap(data<GlobalConfigAppThrough>().indexOfFirst { it.signName == sign })
    /**
     * Gives the simple class name of the intent's target, or null when there is no intent or
     * component.
     */
    private fun android.content.Intent?.name() = this?.component?.className?.substringAfterLast('.')

    @Test fun cardsFromConfigOpenTheirScreensBehindLogin() {
        // The discover fragment is the third fragment of MainActivity.
        val b = (TestEnv.open(MainActivity::class.java).fragments[2] as DiscoverFragment).mBinding
        // The card lists are compared as sets, so the order of the config entries does not matter.
        assertEquals(setOf(AppConstants.loveTeacherKey, AppConstants.emotionalMentorDiscoverImageKey), b.recyclerTop.data<GlobalConfigAppThrough>().map { it.signName }.toSet())
        assertEquals(AppPrefs.getLoveFourStyles()!!.map { it.key }, b.recyclerSub.data<LoveFourStyle>().map { it.key })
        assertEquals(setOf(AppConstants.copyWritingKey, AppConstants.threeElementsLetterKey), b.recyclerListener.data<GlobalConfigAppThrough>().map { it.signName }.toSet())
        assertTrue(b.tvDayText.text.contains("·"))

        assertEquals("LoginActivity", b.recyclerTop.tapSign(AppConstants.loveTeacherKey).name())
        assertEquals("LoginActivity", b.recyclerListener.tapSign(AppConstants.copyWritingKey).name())
        assertEquals("LoginActivity", b.recyclerSub.tap(0).name())

        TestEnv.login()
        assertEquals("EmotionQaActivity", b.recyclerTop.tapSign(AppConstants.loveTeacherKey).name())
        assertEquals("TeacherActivity", b.recyclerTop.tapSign(AppConstants.emotionalMentorDiscoverImageKey).name())
        for ((sign, type) in listOf(AppConstants.copyWritingKey to AppConstants.copyWritingRewriteType, AppConstants.threeElementsLetterKey to AppConstants.copyWritingLetterType)) {
            // Both letter cards open LoveLetterOrRewriteActivity, and typeKey carries the rewrite
            // or letter type; 0 would mean no extra was set.
            val letter = b.recyclerListener.tapSign(sign)!!
            assertEquals("LoveLetterOrRewriteActivity", letter.name())
            assertEquals(type, letter.getIntExtra(LoveLetterOrRewriteActivity.typeKey, 0))
        }
        val style = b.recyclerSub.data<LoveFourStyle>()[1]
        // With no stored relationship result, the style card opens SceneRelationShipActivity; once
        // a result is saved, the same card opens SceneConversationActivity carrying the tapped
        // style.
        assertEquals("SceneRelationShipActivity", b.recyclerSub.tap(1).name())
        AppPrefs.setUserRelationResult(ReletionShipResponse("追求中💘", "热情", "幽默😂", "1"))
        val conv = b.recyclerSub.tap(1)!!
        assertEquals("SceneConversationActivity", conv.name())
        assertEquals(style.key, conv.getParcelableExtra<LoveFourStyle>(SceneConversationActivity.keyForStyle)!!.key)
    }
}
