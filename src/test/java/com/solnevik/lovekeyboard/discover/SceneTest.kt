/*
 * Drives the scene screens end to end under Robolectric. The relation setup screen collects a
 * relationship, an attitude and a topic style, then hands the chosen style on to the conversation
 * screen. The conversation screen generates lines through discoveryApi/helpGenerate. Every test
 * starts from a reset environment with the configuration saved and a user logged in, so the
 * love-four styles read by style() exist. conversation() wraps a LoveFourStyle into the Intent
 * extra the screen reads, and relate() stores a relation result, which generation needs.
 */
package com.solnevik.lovekeyboard.discover

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.constants.AppConstants
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.TestEnv
import com.solnevik.lovekeyboard.bean.LoveFourStyle
import com.solnevik.lovekeyboard.bean.ReletionShipResponse
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.page.tabdiscover.scene.SceneConversationActivity
import com.solnevik.lovekeyboard.page.tabdiscover.scene.SceneRelationShipActivity
import com.solnevik.lovekeyboard.page.vip.pop.LeadingBuyVipPop
import com.solnevik.lovekeyboard.store.UserHelper
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SceneTest {
    @Before fun setUp() { TestEnv.reset(); TestEnv.saveConfig(); TestEnv.login() }
    @After fun tearDown() = TestEnv.close()

    /**
     * Throws when no style has the key; it relies on saveConfig in setUp having stored the styles.
     */
    private fun style(key: String) = AppPrefs.getLoveFourStyles()!!.first { it.key == key }
    private fun conversation(s: LoveFourStyle) = TestEnv.open(SceneConversationActivity::class.java,
        Intent(TestEnv.app, SceneConversationActivity::class.java).putExtra(SceneConversationActivity.keyForStyle, s))
    /**
     * The first three fields are what the conversation header later shows, joined by commas.
     */
    private fun relate() = AppPrefs.setUserRelationResult(ReletionShipResponse("追求中💘", "热情", "幽默😂", "1"))

    @Test fun relationSetupTakesCustomEntriesSavesAndGoesOnToConversation() {
        val style = style(AppConstants.sweetConfessionKey)
        val a = TestEnv.open(SceneRelationShipActivity::class.java,
            Intent(TestEnv.app, SceneRelationShipActivity::class.java).putExtra(SceneRelationShipActivity.styleExtraKey, style))
        // Child 3 of each flow layout is the custom entry. Tapping it opens an input popup, and
        // confirming must close that popup whatever the text is.
        fun custom(fl: TagFlowLayout, text: String) {
            TestEnv.tap(fl.getChildAt(3))
            val pop = TestEnv.popups(a).last()
            pop.findViewById<EditText>(R.id.et_input).setText(text)
            TestEnv.tap(pop.findViewById(R.id.tv_confirm))
            assertTrue(TestEnv.popups(a).isEmpty())
        }
        // Whitespace-only input is dropped: the popup still closes, but no relation is stored.
        custom(a.mBinding.flRelation, "  ")
        assertNull(AppPrefs.getRelation())
        custom(a.mBinding.flRelation, "同事")
        custom(a.mBinding.rlAttitude, "暧昧")
        // Topic style child 1 is chosen by tap. Its name is the third value the backend check
        // below expects.
        TestEnv.tap(a.mBinding.rlStyle.getChildAt(1))
        TestEnv.tap(a.mBinding.tvConfirm)

        // Saving writes to three places: the backend user's relation object, the relation result
        // in prefs, and the attitude list. The custom attitude sits at index 3 of that list, the
        // same index as the tapped child.
        val rel = TestEnv.backendUser().getAsJsonObject("relation")
        assertEquals(listOf("同事", "暧昧", "高情商💬"), listOf("relationship", "attitude", "topicStyle").map { rel[it].asString })
        assertEquals("同事", AppPrefs.getUserRelationResult()!!.relationship)
        assertEquals("暧昧", AppPrefs.getRelation()!!.attitudeList[3].customName)
        assertEquals("保存成功", TestEnv.toast())
        assertTrue(a.isFinishing)
        // The setup screen finishes and starts the conversation screen with the same style, which
        // is checked by key.
        val next = TestEnv.next()!!
        assertEquals(SceneConversationActivity::class.java.name, next.component!!.className)
        assertEquals(style.key, next.getParcelableExtra<LoveFourStyle>(SceneConversationActivity.keyForStyle)!!.key)
    }

    @Test fun conversationGeneratesKeepsPerStyleCopiesAndClears() {
        relate()
        val st = style(AppConstants.funOpenKey)
        var a = conversation(st)
        assertEquals("追求中💘,热情,幽默😂", a.mBinding.tvRelationShip.text.toString())
        // A fresh conversation holds only the style's firstWords.
        assertEquals(listOf(st.firstWords), a.conversations)
        TestEnv.tap(a.mBinding.tvConfirm)
        // One generate call makes one request, adds one line and leaves 2 free uses on this
        // style's counter, interestionNum.
        assertEquals(1, TestEnv.hits("discoveryApi/helpGenerate"))
        assertEquals(2, a.conversations.size)
        assertEquals(2, TestEnv.freeUses("interestionNum"))
        val row = TestEnv.item(a.mBinding.rl, 1)
        // The row binds later than the data, so the test waits until row 1 shows the generated
        // line before copying it.
        assertTrue(TestEnv.until { row.findViewById<TextView>(R.id.tv_content).text.toString() == a.conversations[1] })
        TestEnv.tap(row.findViewById(R.id.iv_copy))
        assertEquals(a.conversations[1], TestEnv.clip())
        assertEquals("复制成功", TestEnv.toast())

        TestEnv.tap(a.mBinding.llRelationContainer)
        assertEquals("SceneRelationShipActivity", TestEnv.nextName())
        // Conversations are kept per style. Reopening the same style restores both lines, while
        // another style starts with only its firstWords.
        assertEquals(2, conversation(st).conversations.size)
        val other = style(AppConstants.loveTalkKey)
        assertEquals(listOf(other.firstWords), conversation(other).conversations)
        a = conversation(st)
        // The toolbar's right title clears both the shown list and the stored list, which is keyed
        // by the style's title.
        TestEnv.tap(a.mBinding.toolbar.rightTitle!!)
        assertTrue(a.conversations.isEmpty())
        assertTrue(AppPrefs.getStringList(st.title).isEmpty())
        TestEnv.tap(a.mBinding.tvConfirm)
        // Generating after a clear gives row 0 a visible copy button.
        assertEquals(View.VISIBLE, TestEnv.item(a.mBinding.rl, 0).findViewById<View>(R.id.iv_copy).visibility)

        // With the user's uniqueCode set to "expired", the request still goes out as the third
        // hit, and the progress HUD must close afterwards.
        UserHelper.putUser(UserHelper.getUser()!!.copy(uniqueCode = "expired"))
        TestEnv.pause(); TestEnv.tap(a.mBinding.tvConfirm)
        assertEquals(3, TestEnv.hits("discoveryApi/helpGenerate"))
        assertTrue(TestEnv.until { !a.mHud.isShowing })
    }

    /**
     * Without a stored relation, generating only shows an error toast. With a relation but
     * taoluNum spent to 0, no request goes out, and the VIP popup's button leads to
     * BuyVipActivity.
     */
    @Test fun generateNeedsRelationAndFreeUses() {
        val st = style(AppConstants.invitationRoutineKey)
        var a = conversation(st)
        TestEnv.tap(a.mBinding.tvConfirm)
        assertEquals("数据异常！", TestEnv.toast())
        relate()
        TestEnv.spend { it.taoluNum = 0 }
        a = conversation(st)
        TestEnv.tap(a.mBinding.tvConfirm)
        assertEquals(0, TestEnv.hits("discoveryApi/helpGenerate"))
        TestEnv.drain()
        TestEnv.tap(TestEnv.popup<LeadingBuyVipPop>(a)!!.findViewById(R.id.ll_btn))
        assertEquals("BuyVipActivity", TestEnv.nextName())
    }
}
