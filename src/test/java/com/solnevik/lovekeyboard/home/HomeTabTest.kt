package com.solnevik.lovekeyboard.home

import android.view.View
import backend.BackendServer
import com.solnevik.lovekeyboard.databinding.ActivityMainBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.store.UserHelper
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    @Before fun setUp() { Home.reset(); AppPrefs.setHomeFirstEnableImePop(false) }
    @After fun tearDown() = Home.close()

    private fun hits(p: String) = BackendServer.hits(p)

    @Test
    fun homeDataFromServerThenCacheAndPullUpAppendsArticles() {
        val index = hits("meetApi/getIndexPage")
        val b = Home.home().mBinding
        assertEquals(index + 1, hits("meetApi/getIndexPage"))
        assertEquals(listOf(4, 4, 4, 3, 2), listOf(b.rlContent, b.rlEmotionalContent, b.rlTeacherContent, b.rlEmojiH, b.rlEmojiV).map { it.adapter!!.itemCount })
        assertEquals(5, b.flHighSearch.childCount)
        assertEquals(3, b.tvCount.text.length)
        val articles = hits("meetApi/getArticle")
        b.refreshLayout.autoLoadMore()
        Home.settle(500)
        assertEquals(articles + 1, hits("meetApi/getArticle"))
        assertTrue(b.rlContent.adapter!!.itemCount > 4)
        b.refreshLayout.autoRefresh()
        Home.settle(500)
        assertEquals(index + 2, hits("meetApi/getIndexPage"))
        val cached = Home.home().mBinding
        assertEquals("the cached home page needs no request", index + 2, hits("meetApi/getIndexPage"))
        assertEquals(4, cached.rlContent.adapter!!.itemCount)
        assertEquals("the count is kept for the day", b.tvCount.text.toString(), cached.tvCount.text.toString())
    }

    @Test
    fun bannersRouteBySignName() {
        Home.saveConfig()
        Home.login()
        val c = Home.main()
        val b = Home.home(c).mBinding
        listOf("SecretBookActivity", "TeacherActivity", null, "IMEGuideOneActivity", "SceneRelationShipActivity").forEachIndexed { i, name ->
            assertEquals(name, Home.tap(Home.item(b.rlBanner, i)))
        }
        assertEquals("classic cases switch to the teach tab", 1, ActivityMainBinding.bind(Home.root(c.get())).vp2Content.currentItem)
        UserHelper.logout()
        assertEquals("LoginActivity", Home.tap(Home.item(b.rlBanner, 0)))
    }

    @Test
    fun homeEntriesOpenTheirScreens() {
        Home.login()
        val c = Home.main()
        val b = Home.home(c).mBinding
        listOf(
            Home.item(b.rlContent, 0) to "TeachDetailsActivity", Home.item(b.rlEmotionalContent, 0) to "TeachDetailsActivity",
            Home.item(b.rlTeacherContent, 0) to "EmotionQaActivity", Home.item(b.rlEmojiH, 0) to "EmojiDetailActivity",
            Home.item(b.rlEmojiV, 0) to "EmojiDetailActivity", b.flHighSearch.getChildAt(0) to "SearchActivity",
            b.tvEmotionalMore to "EmotionalListActivity", b.llEmotionalList to "EmotionalListActivity",
            b.tvTeacherMore to "EmotionQaActivity", b.tvEmojiMore to "EmojiMainActivity", b.llEmojiList to "EmojiMainActivity",
            b.llLoversAvatar to "LoversAvatorActivity", b.llEarthyLove to "TuLoveTalkActivity",
            b.rlSearch to "SearchActivity", b.ivSearch to "SearchActivity", b.tvMore to null,
        ).forEach { (v, name) -> assertEquals(name, Home.tap(v)) }
        assertEquals("more switches to the teach tab", 1, ActivityMainBinding.bind(Home.root(c.get())).vp2Content.currentItem)
    }

    @Test
    fun guestsAreAskedToLogInButMaySearch() {
        val b = Home.home().mBinding
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(b.llBottomContainer, b.ivLogin, b.llVipPop).map { it.visibility })
        listOf(Home.item(b.rlContent, 0), Home.item(b.rlEmojiH, 0), b.flHighSearch.getChildAt(0), b.llEarthyLove, b.ivLogin).forEach {
            assertEquals("LoginActivity", Home.tap(it))
        }
        assertEquals("SearchActivity", Home.tap(b.rlSearch))
    }

    @Test
    fun bottomBarOffersVipToNonVipAndRemembersClose() {
        Home.login()
        val b = Home.home().mBinding
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(b.llBottomContainer, b.llVipPop, b.ivLogin).map { it.visibility })
        assertEquals("BuyVipActivity", Home.tap(b.ivVip))
        Home.tap(b.ivCloseVip)
        assertEquals(View.GONE, b.llBottomContainer.visibility)
        assertEquals(View.GONE, Home.home().mBinding.llBottomContainer.visibility)
        AppPrefs.setHomeVipPopClose(false)
        Home.vip()
        assertEquals("a VIP sees no offer", View.GONE, Home.home().mBinding.llBottomContainer.visibility)
    }
}
