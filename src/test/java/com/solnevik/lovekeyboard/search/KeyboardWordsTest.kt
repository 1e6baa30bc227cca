/*
 * Tests the screen for choosing keyboard tones and the stored lists it edits. Selected and
 * unselected tones are kept apart for each gender, and the screen refuses to empty the selected
 * list. The Mine-independent search screen then reads the same choice for its tone chips. An empty
 * store yields a screen with no tabs and no pages.
 */
package com.solnevik.lovekeyboard.search

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.TestEnv
import com.solnevik.lovekeyboard.TestEnv.v
import com.solnevik.lovekeyboard.bean.GlobalConfigKeyboardWord
import com.solnevik.lovekeyboard.bean.KeyboardWordData
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.page.keyboard.SetKeyboardWordsActivity
import com.solnevik.lovekeyboard.page.keyboard.SetKeyboardWordsFragment
import com.solnevik.lovekeyboard.page.tabmain.search.SearchActivity
import com.solnevik.lovekeyboard.store.UserHelper
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class KeyboardWordsTest {
    @Before fun setUp() { TestEnv.reset(); TestEnv.saveConfig() }
    @After fun tearDown() = TestEnv.close()

    @Test fun phrasesMoveBetweenSelectedAndUnselectedPerGender() {
        TestEnv.login()
        val a = TestEnv.open(SetKeyboardWordsActivity::class.java)
        // Robolectric's main looper is advanced by one second after opening and after every tap,
        // so the adapters show the updated lists before the next lookup.
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        idle()
        val tabs = a.v<RecyclerView>(R.id.recyclerTab)
        assertEquals(AppPrefs.getKeyboardWords()!!.map { it.title }, (tabs.adapter as BaseQuickAdapter<*, *>).data.map { (it as KeyboardWordData).title })
        tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(1, a.v<ViewPager2>(R.id.vp2_content).currentItem)
        // The fragment at position 0 is the page whose selected and unselected lists the test
        // edits. It is looked up after the pager has moved to tab 1.
        val page = a.supportFragmentManager.fragments.filterIsInstance<SetKeyboardWordsFragment>().first { it.position == 0 }
        fun tap(rv: RecyclerView, i: Int) { rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.iv_action).performClick(); idle() }
        val girl = AppPrefs.getKeyboardWordInfosGirl()!!
        // Item 0 of the selected list is tapped once for each girl tone. Every tap but the last
        // moves a tone out. The last tap is refused with the toast, leaving only the last tone.
        repeat(girl.size) { tap(page.binding.recyclerSelect, 0) } // the last one stays
        assertEquals("请至少留下一个语气", TestEnv.toast())
        assertEquals(listOf(girl.last()), AppPrefs.getSelectedReplays())
        // For example, with girl tones [A, B, C], removing A and B leaves [C] selected and [A, B]
        // unselected. Index 1 is then B, so the selection becomes [C, B], which matches
        // girl.last() followed by girl[1].
        tap(page.binding.recyclerUnSelect, 1)
        val chosen = listOf(girl.last(), girl[1])
        assertEquals(chosen, AppPrefs.getSelectedReplays())
        // kept per gender: the boy list is untouched, and the search tones read the girl's choice
        UserHelper.newGender(1)
        // For gender 1, the selection is still the full boy list, untouched by the edits above.
        assertEquals(AppPrefs.getKeyboardWordInfos(), AppPrefs.getSelectedReplays())
        UserHelper.newGender(0)
        val s = TestEnv.open(SearchActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        assertEquals(chosen, (s.v<RecyclerView>(R.id.rl_word_type).adapter as BaseQuickAdapter<GlobalConfigKeyboardWord, *>).data)
    }

    @Test fun opensWithNoTabsWhenNoWordsAreStored() {
        // A second reset drops the config saved in setUp, so no keyboard words are stored.
        TestEnv.reset()   // no config saved: no keyboard words
        val a = TestEnv.open(SetKeyboardWordsActivity::class.java)
        assertEquals(0, a.v<RecyclerView>(R.id.recyclerTab).adapter!!.itemCount)
        assertEquals(0, a.v<ViewPager2>(R.id.vp2_content).adapter!!.itemCount)
    }
}
