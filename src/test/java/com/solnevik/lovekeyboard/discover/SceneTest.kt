package com.solnevik.lovekeyboard.discover

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import app.constants.AppConstants
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.LoveFourStyle
import com.solnevik.lovekeyboard.bean.ReletionShipResponse
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.page.tabdiscover.scene.SceneConversationActivity
import com.solnevik.lovekeyboard.page.tabdiscover.scene.SceneRelationShipActivity
import com.solnevik.lovekeyboard.page.vip.pop.LeadingBuyVipPop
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
    @Before fun setUp() { Dk.reset(); Dk.login() }
    @After fun tearDown() = Dk.close()

    private fun style(key: String) = AppPrefs.getLoveFourStyles()!!.first { it.key == key }
    private fun conversation(s: LoveFourStyle) = Dk.open(SceneConversationActivity::class.java,
        Intent(Dk.app, SceneConversationActivity::class.java).putExtra(SceneConversationActivity.keyForStyle, s))
    private fun relate() = AppPrefs.setUserRelationResult(ReletionShipResponse("追求中💘", "热情", "幽默😂", "1"))

    @Test fun relationSetupTakesCustomEntriesSavesAndGoesOnToConversation() {
        val style = style(AppConstants.sweetConfessionKey)
        val a = Dk.open(SceneRelationShipActivity::class.java,
            Intent(Dk.app, SceneRelationShipActivity::class.java).putExtra(SceneRelationShipActivity.getStyleExtraKey(), style))
        fun custom(fl: TagFlowLayout, text: String) {
            Dk.tap(fl.getChildAt(3))
            val pop = Dk.pops(a).last()
            pop.findViewById<EditText>(R.id.et_input).setText(text)
            Dk.tap(pop.findViewById(R.id.tv_confirm))
            assertTrue(Dk.pops(a).isEmpty())
        }
        custom(a.mBinding.flRelation, "  ")
        assertNull(AppPrefs.getRelation())
        custom(a.mBinding.flRelation, "同事")
        custom(a.mBinding.rlAttitude, "暧昧")
        Dk.tap(a.mBinding.rlStyle.getChildAt(1))
        Dk.tap(a.mBinding.tvConfirm)

        val rel = Dk.user().getAsJsonObject("relation")
        assertEquals(listOf("同事", "暧昧", "高情商💬"), listOf("relationship", "attitude", "topicStyle").map { rel[it].asString })
        assertEquals("同事", AppPrefs.getUserRelationResult()!!.relationship)
        assertEquals("暧昧", AppPrefs.getRelation()!!.attitudeList[3].customName)
        assertEquals("保存成功", Dk.toast())
        assertTrue(a.isFinishing)
        val next = Dk.next()!!
        assertEquals(SceneConversationActivity::class.java.name, next.component!!.className)
        assertEquals(style.key, next.getParcelableExtra<LoveFourStyle>(SceneConversationActivity.keyForStyle)!!.key)
    }

    @Test fun conversationGeneratesKeepsPerStyleCopiesAndClears() {
        relate()
        val st = style(AppConstants.funOpenKey)
        var a = conversation(st)
        assertEquals("追求中💘,热情,幽默😂", a.mBinding.tvRelationShip.text.toString())
        assertEquals(listOf(st.firstWords), a.conversations)
        Dk.tap(a.mBinding.tvConfirm)
        assertEquals(1, Dk.hits("discoveryApi/helpGenerate"))
        assertEquals(2, a.conversations.size)
        assertEquals(2, Dk.free("interestionNum"))
        val row = Dk.item(a.mBinding.rl, 1)
        assertTrue(Dk.until { row.findViewById<TextView>(R.id.tv_content).text.toString() == a.conversations[1] })
        Dk.tap(row.findViewById(R.id.iv_copy))
        assertEquals(a.conversations[1], Dk.clip())
        assertEquals("复制成功", Dk.toast())

        Dk.tap(a.mBinding.llRelationContainer)
        assertEquals("SceneRelationShipActivity", Dk.nextName())
        assertEquals(2, conversation(st).conversations.size)
        val other = style(AppConstants.loveTalkKey)
        assertEquals(listOf(other.firstWords), conversation(other).conversations)
        a = conversation(st)
        Dk.tap(a.mBinding.toolbar.rightTitle!!)
        assertTrue(a.conversations.isEmpty())
        assertTrue(AppPrefs.getStringList(st.title).isEmpty())
    }

    @Test fun generateNeedsRelationAndFreeUses() {
        val st = style(AppConstants.invitationRoutineKey)
        var a = conversation(st)
        Dk.tap(a.mBinding.tvConfirm)
        assertEquals("数据异常！", Dk.toast())
        relate()
        Dk.spend { it.taoluNum = 0 }
        a = conversation(st)
        Dk.tap(a.mBinding.tvConfirm)
        assertEquals(0, Dk.hits("discoveryApi/helpGenerate"))
        Dk.drain()
        Dk.tap(Dk.pops(a).filterIsInstance<LeadingBuyVipPop>().single().findViewById(R.id.ll_btn))
        assertEquals("BuyVipActivity", Dk.nextName())
    }
}
