/*
 * Robolectric tests of the emotion Q&A screen for a logged-in user. They switch between reply and
 * emotion answer modes, pick an emotion word, send a question and wait for the answer to be typed
 * out. They then check that the suggestion notes are replaced by the answer's follow-up questions.
 * A second test checks the refusals: an empty question, and a question asked after the free uses
 * are spent.
 */
package com.solnevik.lovekeyboard.discover

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.TestEnv
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.page.tabdiscover.qa.EmotionQaActivity
import com.solnevik.lovekeyboard.page.vip.pop.LeadingBuyVipPop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmotionQaTest {
    @Before fun setUp() { TestEnv.reset(); TestEnv.saveConfig(); TestEnv.login() }
    @After fun tearDown() = TestEnv.close()

    /**
     * Returns the chat row at position i in binding.rl.
     */
    private fun EmotionQaActivity.row(i: Int) = TestEnv.item(binding.rl, i)
    /**
     * Suggestions sit in a nested list inside the row whose answer is the bottom note; if no such
     * row exists, indexOfFirst gives -1.
     */
    private fun EmotionQaActivity.suggestions(): RecyclerView = row(answers.indexOfFirst { it.isBottomNote }).findViewById(R.id.rl)

    @Test fun asksByModeWithEmotionAnswerTypedOutWithNewSuggestionsAndCopied() {
        val a = TestEnv.open(EmotionQaActivity::class.java)
        val b = a.binding
        // In reply mode there are three notes, all prefixed "Ta说"; switching to emotion mode hides
        // tvTypeEmotion and drops that prefix from every note.
        assertEquals(3, a.noteAdapter.data.size)
        assertTrue(a.noteAdapter.data.all { it.name.startsWith("Ta说") })
        TestEnv.tap(b.ivTypeSwitch)
        assertEquals(EmotionQaActivity.MODE_EMOTION, a.answerMode)
        assertEquals(View.GONE, b.tvTypeEmotion.visibility)
        assertTrue(a.noteAdapter.data.none { it.name.startsWith("Ta说") })
        TestEnv.pause(); TestEnv.tap(b.ivTypeSwitch)
        assertEquals(EmotionQaActivity.MODE_REPLY, a.answerMode)

        TestEnv.tap(b.tvTypeEmotion)
        TestEnv.layout(a)
        val word = AppPrefs.getSelectedReplays()!![1]
        // The emotion picker puts its words in the first page of vp2Content; item 1 of the page's
        // list matches entry 1 of the selected replays, and the label shows its emoji followed by
        // its title.
        val page = (b.vp2Content.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        TestEnv.tap(TestEnv.item(page.findViewById(R.id.recycler), 1))
        assertEquals("${word.emoji}${word.title}", b.tvTypeEmotion.text.toString())

        b.etInput.setText("在忙")
        TestEnv.tap(b.ivSend)
        // One question gives one getTeachAnswer request and leaves 2 free teacherNum uses; the
        // answer repeats both the question and the chosen word.
        assertEquals(1, TestEnv.hits("discoveryApi/getTeachAnswer"))
        assertEquals(2, TestEnv.freeUses("teacherNum"))
        val answer = a.answers.last()
        assertTrue(answer.answer!!.contains("在忙") && answer.answer!!.contains(word.title!!))
        val tv = a.row(a.answers.size - 1).findViewById<TextView>(R.id.tv_content)
        // Waits until the row has typed out the whole answer, then until a bottom note follows it.
        assertEquals(answer.answer, TestEnv.typed { tv.text.toString() })
        assertTrue(TestEnv.until { a.answers.last().isBottomNote })
        // The notes are replaced by the answer's follow-up questions, in order, and the input is
        // cleared.
        assertEquals(answer.questions!!.map { it.name }, a.noteAdapter.data.map { it.name })
        assertEquals("", b.etInput.text.toString())

        TestEnv.tap(a.row(a.answers.indexOf(answer)).findViewById(R.id.iv_copy))
        assertEquals(answer.answer, TestEnv.clip())
        // qaOnceMore sends one more request for the same question.
        TestEnv.tap(b.qaOnceMore)
        assertEquals(2, TestEnv.hits("discoveryApi/getTeachAnswer"))
    }

    @Test fun refusesEmptyQuestionAndSpentUses() {
        val a = TestEnv.open(EmotionQaActivity::class.java)
        TestEnv.tap(a.binding.ivSend)
        assertEquals("请输入要问的内容！", TestEnv.toast())
        TestEnv.spend { it.teacherNum = 0 }
        // With teacherNum spent, tapping a suggestion sends nothing, and the buy popup appears
        // once pending work is drained.
        TestEnv.tap(TestEnv.item(a.suggestions(), 0))
        assertEquals(0, TestEnv.hits("discoveryApi/getTeachAnswer"))
        TestEnv.drain()
        TestEnv.tap(TestEnv.popup<LeadingBuyVipPop>(a)!!.findViewById(R.id.ll_btn))
        assertEquals("BuyVipActivity", TestEnv.nextName())
    }
}
