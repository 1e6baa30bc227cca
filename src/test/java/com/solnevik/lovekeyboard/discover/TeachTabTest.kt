package com.solnevik.lovekeyboard.discover

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solnevik.lovekeyboard.R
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
    @Before fun setUp() = Dk.reset()
    @After fun tearDown() = Dk.close()

    @Suppress("UNCHECKED_CAST")
    private fun <T> RecyclerView.data() = (adapter as BaseQuickAdapter<T, *>).data
    /** A tutorial page's articles, once loaded. */
    private fun TeachListFragment.articles(): List<Article> {
        assertTrue(Dk.until { runCatching { mBinding.recycler.data<Article>().isNotEmpty() }.getOrDefault(false) })
        return mBinding.recycler.data()
    }
    private fun open() = Dk.open(MainActivity::class.java).let { it to it.fragments[1] as TeachFragment }

    @Test fun tutorialTabsListTheirArticlesSwitchByTabAndPopupAndOpenDetail() {
        Dk.login()
        val (m, f) = open()
        val b = f.mBinding
        assertEquals(listOf("聊天技巧", "恋爱心理", "约会攻略"), b.recyclerTab.data<Tutorial>().map { it.name })
        fun page() = f.fragments[b.vp2Teach.currentItem] as TeachListFragment
        assertTrue(page().articles().all { it.typeId == 1 })

        Dk.tap(Dk.item(b.recyclerTab, 2))
        assertEquals(2, b.vp2Teach.currentItem)
        assertTrue(page().articles().all { it.typeId == 3 })

        Dk.tap(b.ivTypeList)
        val pop = Dk.pops(m).filterIsInstance<PopTeachTypeList>().single()
        Dk.tap(Dk.item(pop.mBinding.recycler, 1))
        assertEquals(1, b.vp2Teach.currentItem)
        assertTrue(Dk.pops(m).none { it is PopTeachTypeList })

        page().articles()
        Dk.drain(); Dk.tap(Dk.item(page().mBinding.recycler, 1))
        val i = Dk.next()!!
        assertEquals(TeachDetailsActivity::class.java.name, i.component!!.className)
        assertEquals(page().articles(), i.getParcelableArrayListExtra<Article>(TeachDetailsActivity.getListKey()))
        assertEquals(1, i.getIntExtra(TeachDetailsActivity.getIndexKey(), -1))
    }

    @Test fun hotWordsAndSearchBarOpenArticleSearch() {
        val (_, f) = open()
        Dk.tap(f.mBinding.llSearch)
        assertEquals("LoginActivity", Dk.nextName())
        Dk.login()
        Dk.pause(); Dk.tap(f.mBinding.llSearch)
        assertEquals("SearchTeachActivity", Dk.nextName())
        val fl = f.mBinding.flHotSearch
        assertEquals(3, fl.childCount)
        Dk.tap(fl.getChildAt(1)); Dk.tap(fl.getChildAt(1))
        val i = Dk.next()!!
        assertEquals("约会", i.getStringExtra("search_text"))
        assertEquals("约会", Dk.next()!!.getStringExtra("search_text"))

        val s = Dk.open(SearchTeachActivity::class.java, i)
        val result = s.findViewById<RecyclerView>(R.id.recycler_result)
        assertEquals(listOf(6, 7), result.data<Article>().map { it.id })
        assertEquals(5, s.findViewById<RecyclerView>(R.id.recycler_hot).data<Article>().size)
        Dk.drain(); Dk.tap(Dk.item(result, 1))
        assertEquals(1, Dk.next()!!.getIntExtra(TeachDetailsActivity.getIndexKey(), -1))

        Dk.tap(s.findViewById(R.id.iv_clear))
        assertEquals(View.VISIBLE, s.findViewById<View>(R.id.ll_normal_container).visibility)
        s.findViewById<EditText>(R.id.et_input).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入要搜索的内容！", Dk.toast())
        assertEquals(1, Dk.hits("meetApi/searchArticles"))
    }

    @Test fun detailIsLockedForNonVipWithPreviousNextAndOpenForVip() {
        Dk.login()
        val list = arrayListOf(Article(4, 2, null, "a", null, null, null), Article(5, 2, null, "b", null, null, null))
        fun detail() = Dk.open(TeachDetailsActivity::class.java, Intent(Dk.app, TeachDetailsActivity::class.java)
            .putExtra(TeachDetailsActivity.getListKey(), list).putExtra(TeachDetailsActivity.getSingleKey(), false))
        val d = detail()
        val title = d.findViewById<TextView>(R.id.tv_title)
        assertEquals("忽冷忽热的背后", title.text.toString())
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.ll_vip_pop).visibility)
        Dk.tap(d.findViewById(R.id.tv_pop_next))
        assertEquals("安全感是给出来的", title.text.toString())
        Dk.pause(); Dk.tap(d.findViewById(R.id.tv_pop_next))
        assertEquals("已经是最后一个了", Dk.toast())
        assertEquals(2, Dk.hits("meetApi/getArticleDetail"))
        Dk.tap(d.findViewById(R.id.btn_unlock))
        assertEquals("BuyVipActivity", Dk.nextName())
        Dk.vip()
        assertEquals(View.GONE, detail().findViewById<View>(R.id.ll_vip_pop).visibility)
    }
}
