/*
 * Robolectric tests of the love-letter and rewrite screen, opened with a type extra for a
 * logged-in user. Each type has its own four categories, with the first one selected at start.
 * Generation needs input text and free uses; the result is typed out with the category in brackets
 * and can be copied.
 */
package com.solnevik.lovekeyboard.discover

import android.content.Intent
import app.constants.AppConstants
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.TestEnv
import com.solnevik.lovekeyboard.page.tabdiscover.letter.LoveLetterOrRewriteActivity
import com.solnevik.lovekeyboard.page.vip.pop.LeadingBuyVipPop
import com.solnevik.lovekeyboard.store.UserHelper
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
    @Before fun setUp() { TestEnv.reset(); TestEnv.saveConfig(); TestEnv.login() }
    @After fun tearDown() = TestEnv.close()

    /**
     * Opens the screen with typeKey set, so the same activity serves both rewrite and letter
     * types.
     */
    private fun open(type: Int) = TestEnv.open(LoveLetterOrRewriteActivity::class.java,
        Intent(TestEnv.app, LoveLetterOrRewriteActivity::class.java).putExtra(LoveLetterOrRewriteActivity.typeKey, type))

    @Test fun rewriteTakesSampleAndCategoryGeneratesAndCopies() {
        val a = open(AppConstants.copyWritingRewriteType)
        val b = a.mBinding
        assertEquals(listOf("文艺", "幽默", "深情", "简约"), a.adapter.data.map { it.name })
        // The first category is selected at start; tvRefresh swaps the sample question, and
        // tapping the sample copies it into the input.
        assertEquals("文艺", a.selectedCate!!.name)
        val sample = b.tvQuest.text.toString()
        TestEnv.tap(b.tvRefresh)
        assertNotEquals(sample, b.tvQuest.text.toString())
        TestEnv.tap(b.tvQuest)
        assertEquals(b.tvQuest.text.toString(), b.etInput.text.toString())
        // Row 2 is the third category, so the result must start with its name in brackets and
        // contain the trimmed input.
        TestEnv.tap(TestEnv.item(b.rl, 2))
        assertEquals("深情", a.selectedCate!!.name)
        TestEnv.tap(b.tvCreate)
        val text = TestEnv.typed { b.tvResult.text.toString() }
        assertTrue(text, text.startsWith("【深情】") && text.contains(b.etInput.text.toString().trim()))
        // After a generation the create button reads as regenerate, and 2 free copywritingNum uses
        // remain.
        assertEquals("重新生成", b.tvCreate.text.toString())
        assertEquals(2, TestEnv.freeUses("copywritingNum"))
        TestEnv.tap(b.tvCopy)
        assertEquals(text, TestEnv.clip())
        assertEquals("复制到剪切板成功", TestEnv.toast())

        // With uniqueCode "expired" the request is still sent (two clickGenerate hits in all), and
        // the progress overlay must go away.
        UserHelper.putUser(UserHelper.getUser()!!.copy(uniqueCode = "expired"))
        TestEnv.pause(); TestEnv.tap(b.tvCreate)
        assertEquals(2, TestEnv.hits("meetApi/clickGenerate"))
        assertTrue(TestEnv.until { !a.mHud.isShowing })
    }

    @Test fun letterRefusesEmptyInputAndSpentUses() {
        val a = open(AppConstants.copyWritingLetterType)
        assertEquals(listOf("浪漫", "温柔", "俏皮", "古风"), a.adapter.data.map { it.name })
        // Empty input only shows a toast; with letterNum spent, input alone sends no clickGenerate
        // request, and the buy popup appears after draining.
        TestEnv.tap(a.mBinding.tvCreate)
        assertEquals("请输入内容！", TestEnv.toast())
        TestEnv.spend { it.letterNum = 0 }
        a.mBinding.etInput.setText("星星")
        TestEnv.pause(); TestEnv.tap(a.mBinding.tvCreate)
        assertEquals(0, TestEnv.hits("meetApi/clickGenerate"))
        TestEnv.drain()
        TestEnv.tap(TestEnv.popup<LeadingBuyVipPop>(a)!!.findViewById(R.id.ll_btn))
        assertEquals("BuyVipActivity", TestEnv.nextName())
    }
}
