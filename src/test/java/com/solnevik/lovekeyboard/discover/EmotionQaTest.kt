package com.solnevik.lovekeyboard.discover

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.lovekeyboard.R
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
    @Before fun setUp() { Dk.reset(); Dk.login() }
    @After fun tearDown() = Dk.close()

    private fun EmotionQaActivity.row(i: Int) = Dk.item(binding.rl, i)
    private fun EmotionQaActivity.suggestions(): RecyclerView = row(answers.indexOfFirst { it.isBottomNote }).findViewById(R.id.rl)

    @Test fun asksByModeWithEmotionAnswerTypedOutWithNewSuggestionsAndCopied() {
        val a = Dk.open(EmotionQaActivity::class.java)
        val b = a.binding
        assertEquals(3, a.noteAdapter.data.size)
        assertTrue(a.noteAdapter.data.all { it.name.startsWith("Ta说") })
        Dk.tap(b.ivTypeSwitch)
        assertEquals(EmotionQaActivity.MODE_EMOTION, a.answerMode)
        assertEquals(View.GONE, b.tvTypeEmotion.visibility)
        assertTrue(a.noteAdapter.data.none { it.name.startsWith("Ta说") })
        Dk.pause(); Dk.tap(b.ivTypeSwitch)
        assertEquals(EmotionQaActivity.MODE_REPLY, a.answerMode)

        Dk.tap(b.tvTypeEmotion)
        Dk.layout(a)
        val word = AppPrefs.getSelectedReplays()!![1]
        val page = (b.vp2Content.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        Dk.tap(Dk.item(page.findViewById(R.id.recycler), 1))
        assertEquals("${word.emoji}${word.title}", b.tvTypeEmotion.text.toString())

        b.etInput.setText("在忙")
        Dk.tap(b.ivSend)
        assertEquals(1, Dk.hits("discoveryApi/getTeachAnswer"))
        assertEquals(2, Dk.free("teacherNum"))
        val answer = a.answers.last()
        assertTrue(answer.answer!!.contains("在忙") && answer.answer!!.contains(word.title!!))
        val tv = a.row(a.answers.size - 1).findViewById<TextView>(R.id.tv_content)
        assertEquals(answer.answer, Dk.typed(tv))
        assertTrue(Dk.until { a.answers.last().isBottomNote })
        assertEquals(answer.questions!!.map { it.name }, a.noteAdapter.data.map { it.name })
        assertEquals("", b.etInput.text.toString())

        Dk.tap(a.row(a.answers.indexOf(answer)).findViewById(R.id.iv_copy))
        assertEquals(answer.answer, Dk.clip())
        Dk.tap(b.qaOnceMore)
        assertEquals(2, Dk.hits("discoveryApi/getTeachAnswer"))
    }

    @Test fun refusesEmptyQuestionAndSpentUses() {
        val a = Dk.open(EmotionQaActivity::class.java)
        Dk.tap(a.binding.ivSend)
        assertEquals("请输入要问的内容！", Dk.toast())
        Dk.spend { it.teacherNum = 0 }
        Dk.tap(Dk.item(a.suggestions(), 0))
        assertEquals(0, Dk.hits("discoveryApi/getTeachAnswer"))
        Dk.drain()
        Dk.tap(Dk.pops(a).filterIsInstance<LeadingBuyVipPop>().single().findViewById(R.id.ll_btn))
        assertEquals("BuyVipActivity", Dk.nextName())
    }
}
