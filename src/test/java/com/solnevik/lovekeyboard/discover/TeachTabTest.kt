/*
 * Covers the teach tab of MainActivity under Robolectric. Tutorial tabs page a ViewPager2 of
 * TeachListFragment pages, and a type-list popup can switch pages too. Hot words and the search
 * bar lead into SearchTeachActivity, and the article detail screen is locked for non-VIP users.
 * Lists are read straight from each RecyclerView's BaseQuickAdapter data. Pages load
 * asynchronously, so articles() polls until a page has data. Opening a detail passes the whole
 * article list plus an index, and the detail screen's previous and next steps work on that list.
 */
package com.solnevik.lovekeyboard.discover

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.TestEnv
import com.solnevik.lovekeyboard.bean.Article
import com.solnevik.lovekeyboard.bean.Tutorial
import com.solnevik.lovekeyboard.page.MainActivity
import com.solnevik.lovekeyboard.page.tabteach.SearchTeachActivity
import com.solnevik.lovekeyboard.page.tabteach.TeachDetailsActivity
import com.solnevik.lovekeyboard.page.tabteach.TeachFragment
import com.solnevik.lovekeyboard.page.tabteach.TeachListFragment
import com.solnevik.lovekeyboard.page.tabteach.pop.PopTeachTypeList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TeachTabTest {
    @Before fun setUp() { TestEnv.reset(); TestEnv.saveConfig() }
    @After fun tearDown() = TestEnv.close()

    /**
     * The cast cannot check T, so a wrong T only fails when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> RecyclerView.data() = (adapter as BaseQuickAdapter<T, *>).data
    /** A tutorial page's articles, once loaded. */
    private fun TeachListFragment.articles(): List<Article> {
        // runCatching covers the time before the adapter is attached, when the cast throws. Until
        // the list has data, the poll counts as false.
        assertTrue(TestEnv.until { runCatching { mBinding.recycler.data<Article>().isNotEmpty() }.getOrDefault(false) })
        return mBinding.recycler.data()
    }
    /**
     * The teach tab is fragment 1 of MainActivity. The pair returns the activity, where popups are
     * looked up, along with the fragment.
     */
    private fun open() = TestEnv.open(MainActivity::class.java).let { it to it.fragments[1] as TeachFragment }

    @Test fun tutorialTabsListTheirArticlesSwitchByTabAndPopupAndOpenDetail() {
        TestEnv.login()
        val (m, f) = open()
        val b = f.mBinding
        assertEquals(listOf("聊天技巧", "恋爱心理", "约会攻略"), b.recyclerTab.data<Tutorial>().map { it.name })
        // The page is looked up again on each call because switching tabs changes the pager's
        // current item.
        fun page() = f.fragments[b.vp2Teach.currentItem] as TeachListFragment
        // Tab 0 lists typeId 1 articles and tab 2 lists typeId 3, so a tab's typeId is its index
        // plus one.
        assertTrue(page().articles().all { it.typeId == 1 })

        TestEnv.tap(TestEnv.item(b.recyclerTab, 2))
        assertEquals(2, b.vp2Teach.currentItem)
        assertTrue(page().articles().all { it.typeId == 3 })

        TestEnv.tap(b.ivTypeList)
        val pop = TestEnv.popup<PopTeachTypeList>(m)!!
        // Picking popup row 1 moves the pager to page 1 and dismisses the popup.
        TestEnv.tap(TestEnv.item(pop.mBinding.recycler, 1))
        assertEquals(1, b.vp2Teach.currentItem)
        assertTrue(TestEnv.popups(m).none { it is PopTeachTypeList })

        // This waits for page 1 to load before its row is tapped.
        page().articles()
        // Tapping row 1 starts the detail screen with the page's whole list and index 1.
        TestEnv.drain(); TestEnv.tap(TestEnv.item(page().mBinding.recycler, 1))
        val i = TestEnv.next()!!
        assertEquals(TeachDetailsActivity::class.java.name, i.component!!.className)
        assertEquals(page().articles(), i.getParcelableArrayListExtra<Article>(TeachDetailsActivity.getListKey()))
        assertEquals(1, i.getIntExtra(TeachDetailsActivity.getIndexKey(), -1))
    }

    @Test fun hotWordsAndSearchBarOpenArticleSearch() {
        val (_, f) = open()
        // Search needs a login, so a guest is sent to LoginActivity first.
        TestEnv.tap(f.mBinding.llSearch)
        assertEquals("LoginActivity", TestEnv.nextName())
        TestEnv.login()
        TestEnv.pause(); TestEnv.tap(f.mBinding.llSearch)
        assertEquals("SearchTeachActivity", TestEnv.nextName())
        val fl = f.mBinding.flHotSearch
        assertEquals(3, fl.childCount)
        // Tapping the same hot word twice starts two searches with the same text; no tap is
        // swallowed.
        TestEnv.tap(fl.getChildAt(1)); TestEnv.tap(fl.getChildAt(1))
        val i = TestEnv.next()!!
        assertEquals("约会", i.getStringExtra("search_text"))
        assertEquals("约会", TestEnv.next()!!.getStringExtra("search_text"))

        // Opening the search screen with that Intent runs the search at once, giving ids 6 and 7
        // plus five hot articles.
        val s = TestEnv.open(SearchTeachActivity::class.java, i)
        val result = s.findViewById<RecyclerView>(R.id.recycler_result)
        assertEquals(listOf(6, 7), result.data<Article>().map { it.id })
        assertEquals(5, s.findViewById<RecyclerView>(R.id.recycler_hot).data<Article>().size)
        TestEnv.drain(); TestEnv.tap(TestEnv.item(result, 1))
        assertEquals(1, TestEnv.next()!!.getIntExtra(TeachDetailsActivity.getIndexKey(), -1))

        // Clearing shows the normal container again. Submitting empty input only shows a toast, so
        // the search endpoint count stays at 1.
        TestEnv.tap(s.findViewById(R.id.iv_clear))
        assertEquals(View.VISIBLE, s.findViewById<View>(R.id.ll_normal_container).visibility)
        s.findViewById<EditText>(R.id.et_input).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入要搜索的内容！", TestEnv.toast())
        assertEquals(1, TestEnv.hits("meetApi/searchArticles"))
    }

    @Test fun detailIsLockedForNonVipWithPreviousNextAndOpenForVip() {
        TestEnv.login()
        // Both articles have type 2 and placeholder titles. The shown titles come from the two
        // detail fetches counted below.
        val list = arrayListOf(Article(4, 2, null, "a", null, null, null), Article(5, 2, null, "b", null, null, null))
        fun detail() = TestEnv.open(TeachDetailsActivity::class.java, Intent(TestEnv.app, TeachDetailsActivity::class.java)
            .putExtra(TeachDetailsActivity.getListKey(), list).putExtra(TeachDetailsActivity.getSingleKey(), false))
        val d = detail()
        val title = d.findViewById<TextView>(R.id.tv_title)
        assertEquals("忽冷忽热的背后", title.text.toString())
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.ll_vip_pop).visibility)
        // Next on the lock panel moves to the second article; on the last one it shows a toast
        // instead.
        TestEnv.tap(d.findViewById(R.id.tv_pop_next))
        assertEquals("安全感是给出来的", title.text.toString())
        TestEnv.pause(); TestEnv.tap(d.findViewById(R.id.tv_pop_next))
        assertEquals("已经是最后一个了", TestEnv.toast())
        assertEquals(2, TestEnv.hits("meetApi/getArticleDetail"))
        TestEnv.tap(d.findViewById(R.id.btn_unlock))
        assertEquals("BuyVipActivity", TestEnv.nextName())
        TestEnv.makeVip()
        // After makeVip, a newly opened detail hides the lock panel.
        assertEquals(View.GONE, detail().findViewById<View>(R.id.ll_vip_pop).visibility)
    }
}
