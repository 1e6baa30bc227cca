package com.solnevik.lovekeyboard.discover

import android.content.Intent
import app.constants.AppConstants
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.page.tabdiscover.letter.LoveLetterOrRewriteActivity
import com.solnevik.lovekeyboard.page.vip.pop.LeadingBuyVipPop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LetterTest {
    @Before fun setUp() { Dk.reset(); Dk.login() }
    @After fun tearDown() = Dk.close()

    private fun open(type: Int) = Dk.open(LoveLetterOrRewriteActivity::class.java,
        Intent(Dk.app, LoveLetterOrRewriteActivity::class.java).putExtra(LoveLetterOrRewriteActivity.typeKey, type))

    @Test fun rewriteTakesSampleAndCategoryGeneratesAndCopies() {
        val a = open(AppConstants.LAST_SELECTED)
        val b = a.mBinding
        assertEquals(listOf("文艺", "幽默", "深情", "简约"), a.adapter.data.map { it.name })
        assertEquals("文艺", a.selectedCate!!.name)
        val sample = b.tvQuest.text.toString()
        Dk.tap(b.tvRefresh)
        assertNotEquals(sample, b.tvQuest.text.toString())
        Dk.tap(b.tvQuest)
        assertEquals(b.tvQuest.text.toString(), b.etInput.text.toString())
        Dk.tap(Dk.item(b.rl, 2))
        assertEquals("深情", a.selectedCate!!.name)
        Dk.tap(b.tvCreate)
        val text = Dk.typed(b.tvResult)
        assertTrue(text, text.startsWith("【深情】") && text.contains(b.etInput.text.toString().trim()))
        assertEquals("重新生成", b.tvCreate.text.toString())
        assertEquals(2, Dk.free("copywritingNum"))
        Dk.tap(b.tvCopy)
        assertEquals(text, Dk.clip())
        assertEquals("复制到剪切板成功", Dk.toast())
    }

    @Test fun letterRefusesEmptyInputAndSpentUses() {
        val a = open(AppConstants.pageCount)
        assertEquals(listOf("浪漫", "温柔", "俏皮", "古风"), a.adapter.data.map { it.name })
        Dk.tap(a.mBinding.tvCreate)
        assertEquals("请输入内容！", Dk.toast())
        Dk.spend { it.letterNum = 0 }
        a.mBinding.etInput.setText("星星")
        Dk.pause(); Dk.tap(a.mBinding.tvCreate)
        assertEquals(0, Dk.hits("meetApi/clickGenerate"))
        Dk.drain()
        Dk.tap(Dk.pops(a).filterIsInstance<LeadingBuyVipPop>().single().findViewById(R.id.ll_btn))
        assertEquals("BuyVipActivity", Dk.nextName())
    }
}
