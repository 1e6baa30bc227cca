/*
 * Tests the search and teacher-search screens against BackendServer. A search needs a login and
 * non-empty input, spends a free use, and stores history. Results arrive in pages of 8 and then 2
 * as the list is pulled up, and a non-VIP user sees rows locked from position 4. The tests also
 * cover tone chips and tone changes, copying, hot tags and history, stopping for the VIP offer, an
 * expired session, and the clipboard popup on the teacher screen. Each search is run through the
 * editor's search action and then settled, and typeOut runs the delayed main-looper work that
 * fills in the answer header.
 */
package com.solnevik.lovekeyboard.search

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.TestEnv
import com.solnevik.lovekeyboard.TestEnv.v
import com.solnevik.lovekeyboard.bean.SearchConversationResponse
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.page.guide.IMEGuideOneActivity
import com.solnevik.lovekeyboard.page.keyboard.SetKeyboardWordsActivity
import com.solnevik.lovekeyboard.page.login.LoginActivity
import com.solnevik.lovekeyboard.page.login.pop.LogInErrorPop
import com.solnevik.lovekeyboard.page.popmain.PopCopyCheck
import com.solnevik.lovekeyboard.page.tabdiscover.qa.EmotionQaActivity
import com.solnevik.lovekeyboard.page.tabmain.search.SearchActivity
import com.solnevik.lovekeyboard.page.tabmain.search.SearchTeacherActivity
import com.solnevik.lovekeyboard.page.tabmain.search.pop.PopChangeTone
import com.solnevik.lovekeyboard.page.tabmain.teacher.TeacherActivity
import com.solnevik.lovekeyboard.page.vip.BuyVipActivity
import com.solnevik.lovekeyboard.page.vip.pop.LeadingBuyVipPop
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @Before fun setUp() { TestEnv.reset(); TestEnv.saveConfig() }
    @After fun tearDown() = TestEnv.close()

    /**
     * The search text extra may be null, which opens the screen with nothing to search.
     */
    private fun open(text: String? = null) = TestEnv.open(SearchActivity::class.java,
        Intent(TestEnv.app, SearchActivity::class.java).putExtra(SearchActivity.EXTRA_SEARCH_TEXT, text))

    private fun SearchActivity.search(text: String) {
        v<EditText>(R.id.et_input).setText(text)
        v<EditText>(R.id.et_input).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestEnv.settle()
    }

    private fun Activity.rows() = v<RecyclerView>(R.id.rl_search_result).adapter as BaseQuickAdapter<*, *>
    /**
     * The answer header is the tv_content view found inside the result list, not the row adapter's
     * data.
     */
    private fun SearchActivity.header() = v<RecyclerView>(R.id.rl_search_result).findViewById<TextView>(R.id.tv_content)
    /**
     * The main looper is advanced by 30 seconds so every delayed step of filling in the answer has
     * run.
     */
    private fun typeOut() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))

    @Test fun searchNeedsLoginAndInput() {
        TestEnv.guest()
        val a = open()
        // A guest's search opens login. An empty search after logging in only toasts, and nothing
        // is added to history.
        a.search("在吗")
        assertEquals("LoginActivity", TestEnv.nextName())
        TestEnv.login()
        a.search("")
        assertEquals("请输入要搜索的内容！", TestEnv.toast())
        assertEquals(0, AppPrefs.getSearchHistory().size)
    }

    @Test fun barButtonsOpenTheirScreens() {
        // Clicking the view must start exactly the activity named by c, compared by simple class
        // name.
        fun SearchActivity.opens(id: Int, c: Class<*>) { v<View>(id).performClick(); assertEquals(c.simpleName, TestEnv.nextName()) }
        TestEnv.guest()
        open().apply { opens(R.id.iv_login_pop, LoginActivity::class.java); opens(R.id.iv_enable_ime, IMEGuideOneActivity::class.java) }
        TestEnv.login()
        open().apply { opens(R.id.iv_unlock_vip, BuyVipActivity::class.java); opens(R.id.iv_set_keyboard_words, SetKeyboardWordsActivity::class.java) }
    }

    @Test fun noSearchesLeftOffersVip() {
        // With both the search count and dragonTalkNum at zero, the search stops at the VIP popup.
        // It makes no backend search call and stores no history.
        TestEnv.login(); TestEnv.spend { it.searchNum = 0; it.dragonTalkNum = 0 }
        val before = BackendServer.hits("meetApi/searchConversation")
        val a = open()
        a.search("在吗")
        TestEnv.popup<LeadingBuyVipPop>(a)!!.findViewById<View>(R.id.ll_btn).performClick()
        assertEquals("BuyVipActivity", TestEnv.nextName())
        assertEquals(before, BackendServer.hits("meetApi/searchConversation"))
        assertTrue(AppPrefs.getSearchHistory().isEmpty())
    }

    @Test fun searchSpendsAUseAnswersAndPages() {
        TestEnv.login()
        val a = open()
        a.search("在干嘛")
        // The search spends one of the 5 free uses, leaving 4, and becomes the only history entry.
        assertEquals(4, TestEnv.freeUses("searchNum"))
        assertEquals(listOf("在干嘛"), AppPrefs.getSearchHistory())
        typeOut()
        val answer = a.header().text.toString()
        assertTrue(answer, answer.contains("在干嘛"))
        // The first page has 8 rows. One pull-up adds the 2 rows of page 2, for 10 in all.
        assertEquals(8, a.rows().data.size)
        TestEnv.pullUp(a.v(R.id.refresh_layout), a.v(R.id.rl_search_result))
        assertEquals(10, a.rows().data.size)
        // page 3 is empty: the next pull-up still asks, and so does the one after it
        val hits = BackendServer.hits("meetApi/searchConversation")
        repeat(2) { TestEnv.pullUp(a.v(R.id.refresh_layout), a.v(R.id.rl_search_result)) }
        assertEquals(hits + 2, BackendServer.hits("meetApi/searchConversation"))
        assertEquals(10, a.rows().data.size)
        // non-VIP: the 4th reply and later are locked behind a VIP card
        val rv = a.v<RecyclerView>(R.id.rl_search_result)
        // Each row is scrolled into view and left to finish before its holder is read. The row at
        // position 4 has its content hidden, while the row at position 3 still shows its content.
        rv.scrollToPosition(4); typeOut()
        val row4 = rv.findViewHolderForAdapterPosition(4)!!.itemView
        assertEquals(View.GONE, row4.findViewById<View>(R.id.rl_content).visibility)
        rv.scrollToPosition(3); typeOut()
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.rl_content).visibility)
    }

    @Test fun answerActions() {
        TestEnv.login()
        val a = open()
        typeOut()
        // Tone chip 1 is picked before searching. Both the second detail of the first reply and
        // the header then carry that tone's title.
        a.v<RecyclerView>(R.id.rl_word_type).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val chip = AppPrefs.getSelectedReplays()!![1]
        a.search("晚安"); typeOut()
        assertTrue((a.rows().data[0] as SearchConversationResponse).detailInfos[1].content.startsWith(chip.title!!))
        assertTrue(a.header().text.contains(chip.title!!))
        val answer = a.header().text.toString()
        a.v<TextView>(R.id.tv_copy).performClick()
        assertEquals(answer, TestEnv.clip())
        // change tone: pick the 3rd tone, the answer is asked again with it
        val asks = BackendServer.hits("discoveryApi/getTeachAnswer")
        a.v<TextView>(R.id.tv_tone).performClick()
        val tones = TestEnv.popup<PopChangeTone>(a)!!.findViewById<RecyclerView>(R.id.recycler)
        typeOut()
        // Picking tone 2 in PopChangeTone sets currentWord and the tone label to that tone's emoji
        // and title. It also asks getTeachAnswer exactly once more.
        tones.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        TestEnv.settle()
        val third = AppPrefs.getSelectedReplays()!![2]
        assertEquals(third.id, a.currentWord!!.id)
        assertEquals(third.emoji + third.title, a.v<TextView>(R.id.tv_tone).text.toString())
        assertEquals(asks + 1, BackendServer.hits("discoveryApi/getTeachAnswer"))
        typeOut()
        assertTrue(a.header().text.contains(third.title!!))
        a.v<TextView>(R.id.tv_go).performClick()
        assertEquals("EmotionQaActivity", TestEnv.nextName())
    }

    @Test fun tagsHistoryAndClearing() {
        TestEnv.login()
        AppPrefs.addSearchHistory("想你")
        val a = open()
        // Tapping the first hot tag fills the input with its key and runs the search, which gives
        // the first page of 8 rows.
        a.v<TagFlowLayout>(R.id.fl_high_search).getChildAt(0).performClick()
        TestEnv.settle()
        assertEquals(AppPrefs.getHotKeyInfos()!![0].hotKey, a.v<EditText>(R.id.et_input).text.toString())
        assertEquals(8, a.rows().data.size)
        a.v<View>(R.id.iv_clear).performClick()
        assertEquals("", a.v<EditText>(R.id.et_input).text.toString())
        assertEquals(View.VISIBLE, a.v<View>(R.id.ll_before_search).visibility)
        // History is now [hot key, the entry added first], newest first. Tapping child 1 searches
        // the older entry and moves it to the front, which leaves the hot key at index 1.
        a.v<TagFlowLayout>(R.id.fl_history_search).getChildAt(1).performClick()
        TestEnv.settle()
        assertEquals("想你", a.v<EditText>(R.id.et_input).text.toString())
        assertEquals(AppPrefs.getHotKeyInfos()!![0].hotKey, AppPrefs.getSearchHistory()[1])
        a.v<View>(R.id.iv_del_history).performClick()
        assertTrue(AppPrefs.getSearchHistory().isEmpty())
        assertEquals(View.GONE, a.v<View>(R.id.ll_history).visibility)
    }

    @Test fun teacherScreenAnswersAQuestion() {
        TestEnv.login()
        val a = TestEnv.open(SearchTeacherActivity::class.java, Intent(TestEnv.app, SearchTeacherActivity::class.java)
            .putExtra(SearchTeacherActivity.EXTRA_SEARCH_TEXT, "在干嘛"))
        TestEnv.settle(); typeOut()
        val qa = a.conversationMultipleAdapter.data
        // The teacher conversation has three entries: a topic, the user's question, and a topic
        // answer that repeats the question.
        assertEquals(listOf(EmotionQaActivity.TYPE_TOPIC, EmotionQaActivity.TYPE_USER, EmotionQaActivity.TYPE_TOPIC), qa.map { it.itemType })
        assertEquals("在干嘛", qa[1].answer)
        assertTrue(qa[2].answer!!.contains("在干嘛"))
        assertEquals(8, a.rows().data.size)
        assertTrue((a.rows().data[0] as SearchConversationResponse).detailInfos[1].content.startsWith(AppPrefs.getSelectedReplays()!![0].title!!))
        assertEquals(4, TestEnv.freeUses("searchNum"))
        val hits = BackendServer.hits("meetApi/searchConversation")
        repeat(2) { TestEnv.pullUp(a.v(R.id.refresh_layout), a.v(R.id.rl_search_result)) }
        assertEquals(hits + 2, BackendServer.hits("meetApi/searchConversation"))
        assertEquals(10, a.rows().data.size)
    }

    /** A pull-up that the VIP offer stops ends and keeps the page: once VIP, the next pull-up brings page 2. */
    @Test fun pullUpStoppedByTheVipOfferPagesOnLater() {
        // Both screens must behave the same, so the loop repeats the whole flow with a fresh login
        // and one free search each time. Opening with text spends that search. The first pull-up
        // then meets the VIP offer, and after VIP is granted the next pull-up brings page 2, for
        // 10 rows.
        for (c in listOf(SearchActivity::class.java, SearchTeacherActivity::class.java)) {
            TestEnv.login(); TestEnv.spend { it.searchNum = 1 }
            val a = TestEnv.open(c, Intent(TestEnv.app, c).putExtra(SearchActivity.EXTRA_SEARCH_TEXT, "在干嘛")); typeOut()
            assertEquals(8, a.rows().data.size)
            TestEnv.pullUp(a.v(R.id.refresh_layout), a.v(R.id.rl_search_result))
            assertTrue(TestEnv.popup<LeadingBuyVipPop>(a) != null)
            TestEnv.makeVip()
            TestEnv.pullUp(a.v(R.id.refresh_layout), a.v(R.id.rl_search_result))
            assertEquals(c.simpleName, 10, a.rows().data.size)
        }
    }

    /** The session ends between two searches: the wait ends, and the new question shows without the old reply. */
    @Test fun expiredLoginEndsTheWait() {
        TestEnv.login()
        val t = TestEnv.open(SearchTeacherActivity::class.java, Intent(TestEnv.app, SearchTeacherActivity::class.java)
            .putExtra(SearchTeacherActivity.EXTRA_SEARCH_TEXT, "在干嘛")); typeOut()
        assertEquals(3, t.conversationMultipleAdapter.data.size)
        // The session is swapped for an expired one between two searches. The new question must
        // show without a reply, the popup must appear, and the HUD must be hidden.
        UserHelper.putUser(UserHelper.getUser()!!.copy(uniqueCode = "expired"))
        t.v<EditText>(R.id.et_input).setText("晚安")
        t.v<EditText>(R.id.et_input).onEditorAction(EditorInfo.IME_ACTION_SEARCH); TestEnv.settle()
        assertTrue(TestEnv.popup<LogInErrorPop>(t) != null)
        assertFalse(t.mHud.isShowing)
        assertEquals(listOf("晚安"), t.conversationMultipleAdapter.data.drop(1).map { it.answer })
        // A search screen opened with text after the expired login must also not leave its HUD
        // showing.
        val a = open("在干嘛")
        assertFalse(a.mHud.isShowing)
    }

    /** Chat lines with keywords settle after their layout: nothing asks for a new pass on every frame. */
    @Test fun teacherResultsSettle() {
        TestEnv.login()
        val a = TestEnv.open(SearchTeacherActivity::class.java, Intent(TestEnv.app, SearchTeacherActivity::class.java)
            .putExtra(SearchTeacherActivity.EXTRA_SEARCH_TEXT, "在干嘛")); typeOut()
        a.v<RecyclerView>(R.id.rl_search_result).scrollToPosition(2)
        // Global layout passes are counted while at most 2000 queued main-looper tasks run, one at
        // a time. Fewer than 10 passes means the layout settled instead of asking for a new pass
        // over and over.
        var passes = 0
        a.window.decorView.viewTreeObserver.addOnGlobalLayoutListener { passes++ }
        val looper = shadowOf(Looper.getMainLooper())
        repeat(2000) { if (!looper.isIdle) looper.runOneTask() }
        assertTrue("$passes", passes < 10)
    }

    /** A home hot tag opens the search with its text: the replies come in the tone of the chip shown. */
    @Test fun searchOpenedWithTextSendsTheChipsTone() {
        TestEnv.login()
        val a = open(AppPrefs.getHotKeyInfos()!![0].hotKey); typeOut()
        val chip = AppPrefs.getSelectedReplays()!![0]
        // The label of the first selected tone is shown, and the replies begin with its title.
        assertEquals(chip.emoji + chip.title, a.v<TextView>(R.id.tv_tone).text.toString())
        assertTrue((a.rows().data[0] as SearchConversationResponse).detailInfos[1].content.startsWith(chip.title!!))
    }

    @Test fun clipboardTextOffersASearch() {
        TestEnv.login()
        val clip = TestEnv.app.getSystemService(ClipboardManager::class.java)
        clip.setPrimaryClip(ClipData.newPlainText("x", "你在哪"))
        var a = TestEnv.open(TeacherActivity::class.java)
        typeOut()
        // The copied text brings up PopCopyCheck on the teacher screen. For a non-VIP user its
        // button opens VIP purchase and passes the text in the popCopyCheckKey extra.
        TestEnv.popup<PopCopyCheck>(a)!!.findViewById<View>(R.id.ll_btn).performClick()
        val buy = TestEnv.next()!!
        assertEquals(BuyVipActivity::class.java.name, buy.component!!.className)
        assertEquals("你在哪", buy.getStringExtra(BuyVipActivity.popCopyCheckKey))
        // the same text again, or text the app copied itself: no popup
        a = TestEnv.open(TeacherActivity::class.java); typeOut()
        assertTrue(TestEnv.popups(a).isEmpty())
        SettingsState.copyToClipboard("好的呀")
        a = TestEnv.open(TeacherActivity::class.java); typeOut()
        assertTrue(TestEnv.popups(a).isEmpty())
        // As a VIP, a new clip's popup button opens the search screen instead, with the clip as
        // its search text.
        TestEnv.makeVip()
        clip.setPrimaryClip(ClipData.newPlainText("x", "早点睡"))
        a = TestEnv.open(TeacherActivity::class.java); typeOut()
        TestEnv.popup<PopCopyCheck>(a)!!.findViewById<View>(R.id.ll_btn).performClick()
        val search = TestEnv.next()!!
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals("早点睡", search.getStringExtra(SearchActivity.EXTRA_SEARCH_TEXT))
    }
}
