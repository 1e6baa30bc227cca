/*
 * Robolectric tests that drive the content screens: the emoji feed, search and detail screens,
 * couple avatars, case lists, the secret book, the mentor picture and love talk. Each test opens
 * an activity through TestEnv and advances time so requests and animations settle. It then taps
 * list rows and buttons, and checks adapter data, toasts, the clipboard and which screen opens
 * next. BackendServer.hits counts requests per endpoint, so a test can show whether a tap reached
 * the server. VIP-gated actions are checked twice: first the buy-VIP popup must lead to
 * BuyVipActivity, then TestEnv.makeVip lets the same action go through.
 */
package com.solnevik.lovekeyboard.content

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.TestEnv
import com.solnevik.lovekeyboard.TestEnv.v
import com.solnevik.lovekeyboard.bean.Article
import com.solnevik.lovekeyboard.bean.EmojiPackDTOs
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.page.popmain.PopImageViewer
import com.solnevik.lovekeyboard.page.tabmain.avator.LoversAvatorActivity
import com.solnevik.lovekeyboard.page.tabmain.avator.LoversAvatorListActivity
import com.solnevik.lovekeyboard.page.tabmain.emoji.EmojiDetailActivity
import com.solnevik.lovekeyboard.page.tabmain.emoji.EmojiMainActivity
import com.solnevik.lovekeyboard.page.tabmain.emoji.EmojiMoreActivity
import com.solnevik.lovekeyboard.page.tabmain.emotional.EmotionalListActivity
import com.solnevik.lovekeyboard.page.tabmain.secretbook.SecretBookActivity
import com.solnevik.lovekeyboard.page.tabmain.teacher.TeacherActivity
import com.solnevik.lovekeyboard.page.tabmain.tulovetalk.TuLoveTalkActivity
import com.solnevik.lovekeyboard.page.tabteach.TeachDetailsActivity
import com.solnevik.lovekeyboard.page.vip.pop.LeadingBuyVipPop
import com.solnevik.lovekeyboard.store.UserHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

@RunWith(RobolectricTestRunner::class)
class ContentScreensTest {
    /**
     * Every test starts from a reset environment with the global config saved; tests that need an
     * account call TestEnv.login themselves.
     */
    @Before fun setUp() { TestEnv.reset(); TestEnv.saveConfig() }
    @After fun tearDown() = TestEnv.close()

    /**
     * Takes seconds and passes thousandths to TestEnv.advance, so the default idle() advances 2000
     * and idle(5) advances 5000.
     */
    private fun idle(s: Long = 2) = TestEnv.advance(s * 1000)
    /**
     * Opens or follows an activity and idles once, so its first page of data is already bound when
     * the test reads the list.
     */
    private fun <T : Activity> open(c: Class<T>) = TestEnv.open(c).also { idle() }
    private fun <T : Activity> follow(c: Class<T>) = TestEnv.follow(c).also { idle() }
    /**
     * Reads the list behind a BaseQuickAdapter; a cast failure here means the RecyclerView has a
     * different adapter type.
     */
    private fun RecyclerView.data() = (adapter as BaseQuickAdapter<*, *>).data
    /**
     * Scrolls first so the row at position i has a bound view holder;
     * findViewHolderForAdapterPosition returns null for rows off screen, and the !! would then
     * fail.
     */
    private fun RecyclerView.tap(i: Int, id: Int = 0) {
        scrollToPosition(i); idle()
        val row = findViewHolderForAdapterPosition(i)!!.itemView
        (if (id == 0) row else row.findViewById(id)).performClick(); idle()
    }
    /**
     * Clicks the popup's ll_btn and expects BuyVipActivity to be the next screen started; the
     * popup must already be showing on the given activity.
     */
    private fun buyVipFromPopup(a: Activity) {
        TestEnv.popup<LeadingBuyVipPop>(a)!!.findViewById<View>(R.id.ll_btn).performClick()
        assertEquals("BuyVipActivity", TestEnv.nextName())
    }
    /** The storage permission the screen asked for is granted. */
    private fun grantAsked(a: Activity) {
        // Takes the last permission request the activity made; the !! fails the test if the screen
        // saved without asking.
        val req = shadowOf(a).lastRequestedPermission!!
        assertTrue(req.requestedPermissions.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
        shadowOf(TestEnv.app).grantPermissions(*req.requestedPermissions)
        // A result array of zeros means PERMISSION_GRANTED for every permission, so the activity
        // goes on as if the user allowed storage access; idle(5) gives the save time to finish.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(req.requestedPermissions.size))
        idle(5)
    }

    @Test fun emojiFeedSearchMoreAndCustomText() {
        TestEnv.login()
        val a = open(EmojiMainActivity::class.java)
        val feed = a.v<RecyclerView>(R.id.rl)
        // The first feed page holds 10 packs; one pull-up adds the 11th, the last one available.
        assertEquals(10, feed.data().size)
        // a pack row bound again (scrolled back into view) keeps one spacing around its thumbnails
        val row = feed.getChildViewHolder(TestEnv.item(feed, 0))
        // Binds row 0 a second time, as a recycled row would be; the nested thumbnail list must
        // still have exactly one item decoration, not one per bind.
        @Suppress("UNCHECKED_CAST") (feed.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(row, 0)
        assertEquals(1, row.itemView.findViewById<RecyclerView>(R.id.rl).itemDecorationCount)
        TestEnv.pullUp(a.v(R.id.refreshLayout_default), feed)
        assertEquals(11, feed.data().size)
        // past the last page: each pull-up still asks, nothing is added
        val feedHits = BackendServer.hits("meetApi/getEmoticon")
        repeat(2) { TestEnv.pullUp(a.v(R.id.refreshLayout_default), feed) }
        // Two pull-ups past the end give exactly two more getEmoticon requests, and the size stays
        // 11.
        assertEquals(feedHits + 2, BackendServer.hits("meetApi/getEmoticon"))
        assertEquals(11, feed.data().size)
        val input = a.v<EditText>(R.id.et_input)
        // Searching with an empty field only shows the keyword prompt toast.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH); idle()
        assertEquals("输入关键词", TestEnv.toast())
        input.setText("小"); input.onEditorAction(EditorInfo.IME_ACTION_SEARCH); idle()
        // The header's top list holds 2 results for the keyword, while tvMore opens the full list
        // of 3 packs.
        val top = a.mHeaderLayout.rlTop
        assertEquals(2, top.data().size)
        a.mHeaderLayout.tvMore.performClick()
        val m = follow(EmojiMoreActivity::class.java)
        val more = m.v<RecyclerView>(R.id.rl)
        val keywordPacks = listOf("狗狗心情", "小兔子", "晚安小熊")
        assertEquals(keywordPacks, more.data().map { (it as EmojiPackDTOs).name })
        // pull-up and pull-down stay on the keyword's list (it has one page)
        val listHits = BackendServer.hits("meetApi/getEmojiList")
        // One pull-up and one pull-down give exactly two getEmojiList requests, and the list keeps
        // the same three packs in the same order.
        TestEnv.pullUp(m.v(R.id.refreshLayout_default), more)
        TestEnv.pullDown(m.v(R.id.refreshLayout_default), more)
        assertEquals(listHits + 2, BackendServer.hits("meetApi/getEmojiList"))
        assertEquals(keywordPacks, more.data().map { (it as EmojiPackDTOs).name })
        // custom emoji with the keyword's text: VIP only
        input.setText("晚安"); input.onEditorAction(EditorInfo.IME_ACTION_SEARCH); idle()
        val custom = a.v<RecyclerView>(R.id.rl_search_custom)
        // Row 1 of the custom-text list is VIP only: the first tap shows the buy popup, and after
        // makeVip the same tap makes one getGifText request and opens the image viewer.
        custom.tap(1)
        buyVipFromPopup(a)
        TestEnv.makeVip()
        val gif = BackendServer.hits("meetApi/getGifText")
        custom.tap(1)
        assertEquals(gif + 1, BackendServer.hits("meetApi/getGifText"))
        assertNotNull(TestEnv.popup<PopImageViewer>(a))
    }

    @Test fun emojiDetailPreviewAndSave() {
        TestEnv.login()
        val feed = open(EmojiMainActivity::class.java).v<RecyclerView>(R.id.rl)
        val pack = feed.data()[0] as EmojiPackDTOs
        feed.tap(0)
        val a = follow(EmojiDetailActivity::class.java)
        val grid = a.v<RecyclerView>(R.id.rl)
        assertEquals(pack.emojiList.size, grid.data().size)
        // Previewing an emoji and saving the pack are both gated; each shows the buy popup until
        // makeVip.
        grid.tap(0)
        buyVipFromPopup(a)
        a.v<View>(R.id.tv_save).performClick()
        buyVipFromPopup(a)
        TestEnv.makeVip()
        grid.tap(0)
        // The viewer is dismissed so the save button on the activity receives the next click.
        TestEnv.popup<PopImageViewer>(a)!!.dismiss()
        a.v<View>(R.id.tv_save).performClick()
        grantAsked(a)
        assertEquals("保存成功", TestEnv.toast())
        // a pack with layoutFlag 2 shows its long image (practicalUrl)
        assertEquals(2, (feed.data()[1] as EmojiPackDTOs).layoutFlag)
        feed.tap(1)
        assertNotNull(follow(EmojiDetailActivity::class.java).v<ImageView>(R.id.longImageView).drawable)
    }

    @Test fun coupleAvatarsCategoriesPagesPreviewAndSave() {
        TestEnv.login()
        val cats = open(LoversAvatorActivity::class.java).v<RecyclerView>(R.id.recycler)
        // Three categories; the first category's list loads 10 items, and one pull-up brings it to
        // 12.
        assertEquals(3, cats.data().size)
        cats.tap(0)
        val a = follow(LoversAvatorListActivity::class.java)
        val list = a.v<RecyclerView>(R.id.recycler)
        assertEquals(10, list.data().size)
        TestEnv.pullUp(a.v(R.id.refreshLayout), list)
        assertEquals(12, list.data().size)
        // iv_image1 and iv_image2 are the two pictures in a row; the first, tapped before makeVip,
        // is gated, and the second, tapped after it, opens the viewer with a save button.
        list.tap(0, R.id.iv_image1)
        buyVipFromPopup(a)
        TestEnv.makeVip()
        list.tap(0, R.id.iv_image2)
        val viewer = TestEnv.popup<PopImageViewer>(a)!!
        viewer.findViewById<View>(R.id.save_image).performClick()
        grantAsked(a)
        assertEquals("已保存到相册！", TestEnv.toast())
    }

    @Test fun casesPageAndOpen() {
        // No login is needed for the case list.
        val a = open(EmotionalListActivity::class.java)
        val list = a.v<RecyclerView>(R.id.recycler)
        assertEquals(10, list.data().size)
        TestEnv.pullUp(a.v(R.id.refreshLayout), list)
        assertEquals(12, list.data().size)
        // a second pull-up in a row still asks (page 3 is empty), and pull-down then still reloads page 1
        val hits = BackendServer.hits("meetApi/getEmotionalCases")
        // Page 2 brought 12 in total; a third pull-up still sends one request even though that
        // page is empty.
        TestEnv.pullUp(a.v(R.id.refreshLayout), list)
        assertEquals(hits + 1, BackendServer.hits("meetApi/getEmotionalCases"))
        list.tap(0)
        val i = TestEnv.next()!!
        assertEquals(TeachDetailsActivity::class.java.name, i.component!!.className)
        // Tapping a case hands TeachDetailsActivity all 12 loaded articles, not just the tapped
        // one.
        assertEquals(12, i.getParcelableArrayListExtra<Article>(TeachDetailsActivity.getListKey())!!.size)
        TestEnv.pullDown(a.v(R.id.refreshLayout), list)
        assertEquals(hits + 2, BackendServer.hits("meetApi/getEmotionalCases"))
        // Pull-down reloads from page 1 with one more request, so the list drops back to 10.
        assertEquals(10, list.data().size)
    }

    @Test fun secretBookDateGenerateAndCopy() {
        TestEnv.login()
        val a = open(SecretBookActivity::class.java)
        // The date line must read as a Gregorian date followed by the lunar month and day, with an
        // optional leap-month mark.
        assertTrue(a.v<TextView>(R.id.tv_date).text.matches(Regex("\\d{4}年\\d{1,2}月\\d{1,2}日 农历闰?[正二三四五六七八九十冬腊]月(初[一二三四五六七八九十]|十[一二三四五六七八九]|二十|廿[一二三四五六七八九]|三十)")))
        a.v<View>(R.id.iv_create).performClick(); idle(20)
        // After one generation, 2 free dragonTalkNum uses remain, and the result starts with the
        // bracketed title of the first dragon talk for the user's gender.
        assertEquals(2, TestEnv.freeUses("dragonTalkNum"))
        val result = a.v<TextView>(R.id.tv_result).text.toString()
        assertTrue(result, result.startsWith("【" + AppPrefs.getDragonTalkByGender()!![0]!!.title + "】"))
        a.v<View>(R.id.iv_copy).performClick()
        assertEquals(result, TestEnv.clip())
        assertEquals(result, AppPrefs.getLastCopyCheck())
        // With searchNum and dragonTalkNum both spent, generating shows the buy popup and sends no
        // getDragonTalk request.
        TestEnv.spend { it.searchNum = 0; it.dragonTalkNum = 0 }
        val hits = BackendServer.hits("discoveryApi/getDragonTalk")
        a.v<View>(R.id.iv_create).performClick(); idle()
        buyVipFromPopup(a)
        assertEquals(hits, BackendServer.hits("discoveryApi/getDragonTalk"))
        // an expired login: the request is dropped and the progress overlay goes away
        UserHelper.putUser(TestEnv.login().copy(uniqueCode = "expired"))
        a.v<View>(R.id.iv_create).performClick(); idle()
        assertEquals(hits + 1, BackendServer.hits("discoveryApi/getDragonTalk"))
        assertFalse(a.mHud.isShowing)
    }

    @Test fun teacherSavesMentorPicture() {
        val a = open(TeacherActivity::class.java)
        // The screen's picture URL comes from the app-through entry "emotional_mentor".
        assertEquals(AppPrefs.findAppThrough("emotional_mentor")!!.picUrl, a.globalConfig!!.picUrl)
        a.v<View>(R.id.tv_save_qrcode).performClick()
        grantAsked(a)
        assertEquals("保存成功，请到【相册】查看", TestEnv.toast())
        // the media store gives no row for the picture: the save is reported as failed
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
            override fun getType(uri: Uri): String? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        TestEnv.pause()
        a.v<View>(R.id.tv_save_qrcode).performClick(); idle(5)
        assertEquals("保存出错，请重试", TestEnv.toast())
        TestEnv.pause()
        // a picture that cannot be downloaded: an error, and the progress overlay goes away
        a.globalConfig!!.picUrl = TestEnv.base + "img-missing"
        a.v<View>(R.id.tv_save_qrcode).performClick(); idle(5)
        assertEquals("保存出错，请重试", TestEnv.toast())
        assertFalse(a.mHud.isShowing)
    }

    @Test fun loveTalkSwitchAndCopy() {
        val a = open(TuLoveTalkActivity::class.java)
        val list = a.v<RecyclerView>(R.id.rl)
        // The screen keeps its fetched pages in pages; the list and the title both show page 0 at
        // first.
        assertEquals(a.pages[0], list.data())
        assertEquals(a.pages[0][0].title, a.v<TextView>(R.id.title).text)
        val fetched = BackendServer.hits("meetApi/getLoveTalk")
        // Moving to page 1 uses data already held, and moving to page 2 makes one getLoveTalk
        // request; tv_last then goes back to page 1.
        a.v<View>(R.id.tv_next).performClick(); idle()
        assertEquals(a.pages[1], list.data())
        a.v<View>(R.id.tv_next).performClick(); idle()
        assertEquals(fetched + 1, BackendServer.hits("meetApi/getLoveTalk"))
        assertEquals(a.pages[2], list.data())
        a.v<View>(R.id.tv_last).performClick(); idle()
        assertEquals(a.pages[1], list.data())
        // A long click on a row copies that row's content to the clipboard.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        assertEquals(a.pages[1][0].content, TestEnv.clip())
    }
}
