/*
 * Exercises the home tab of MainActivity against the backend test server. BackendServer.hits
 * counts requests per path, which tells a server load from a cached one. On first open the home
 * page is fetched once and filled into its lists, flow layout and count text. Pull-up then appends
 * articles, pull-down fetches again, and a later open reuses the cached page. The other tests
 * check where each banner and entry leads, which entries need a login, and the VIP offer bar with
 * its remembered close.
 */
package com.solnevik.lovekeyboard.home

import android.view.View
import backend.BackendServer
import com.solnevik.lovekeyboard.TestEnv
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
    /**
     * The first-time enable-keyboard popup is switched off so it does not sit over the tab.
     */
    @Before fun setUp() { TestEnv.reset(); AppPrefs.setHomeFirstEnableImePop(false) }
    @After fun tearDown() = TestEnv.close()

    private fun hits(p: String) = BackendServer.hits(p)

    @Test
    fun homeDataFromServerThenCacheAndPullUpAppendsArticles() {
        // Counts are compared with a baseline, not with zero.
        val index = hits("meetApi/getIndexPage")
        val b = TestEnv.homeTab().mBinding
        assertEquals(index + 1, hits("meetApi/getIndexPage"))
        // The index page fills five lists, with 4, 4, 4, 3 and 2 items.
        assertEquals(listOf(4, 4, 4, 3, 2), listOf(b.rlContent, b.rlEmotionalContent, b.rlTeacherContent, b.rlEmojiH, b.rlEmojiV).map { it.adapter!!.itemCount })
        assertEquals(5, b.flHighSearch.childCount)
        assertEquals(3, b.tvCount.text.length)
        val articles = hits("meetApi/getArticle")
        b.refreshLayout.autoLoadMore()
        // Half a second on the test clock lets the load-more request finish.
        TestEnv.advance(500)
        assertEquals(articles + 1, hits("meetApi/getArticle"))
        assertTrue(b.rlContent.adapter!!.itemCount > 4)
        b.refreshLayout.autoRefresh()
        TestEnv.advance(500)
        assertEquals(index + 2, hits("meetApi/getIndexPage"))
        // Reopening after the refresh makes no new request and shows 4 items again, so appended
        // articles are not part of the cached page.
        val cached = TestEnv.homeTab().mBinding
        assertEquals("the cached home page needs no request", index + 2, hits("meetApi/getIndexPage"))
        assertEquals(4, cached.rlContent.adapter!!.itemCount)
        assertEquals("the count is kept for the day", b.tvCount.text.toString(), cached.tvCount.text.toString())
    }

    @Test
    fun bannersRouteBySignName() {
        TestEnv.saveConfig()
        TestEnv.login()
        val c = TestEnv.openMain()
        val b = TestEnv.homeTab(c).mBinding
        // Banner 2 opens no screen; it switches the pager to the teach tab, index 1.
        listOf("SecretBookActivity", "TeacherActivity", null, "IMEGuideOneActivity", "SceneRelationShipActivity").forEachIndexed { i, name ->
            assertEquals(name, TestEnv.screenOpenedBy(TestEnv.item(b.rlBanner, i)))
        }
        assertEquals("classic cases switch to the teach tab", 1, ActivityMainBinding.bind(TestEnv.root(c.get())).vp2Content.currentItem)
        // After logout, a banner that needs a user leads to LoginActivity instead.
        UserHelper.logout()
        assertEquals("LoginActivity", TestEnv.screenOpenedBy(TestEnv.item(b.rlBanner, 0)))
    }

    @Test
    fun homeEntriesOpenTheirScreens() {
        TestEnv.login()
        val c = TestEnv.openMain()
        val b = TestEnv.homeTab(c).mBinding
        // tvMore opens no screen and switches to the teach tab instead.
        listOf(
            TestEnv.item(b.rlContent, 0) to "TeachDetailsActivity", TestEnv.item(b.rlEmotionalContent, 0) to "TeachDetailsActivity",
            TestEnv.item(b.rlTeacherContent, 0) to "EmotionQaActivity", TestEnv.item(b.rlEmojiH, 0) to "EmojiDetailActivity",
            TestEnv.item(b.rlEmojiV, 0) to "EmojiDetailActivity", b.flHighSearch.getChildAt(0) to "SearchActivity",
            b.tvEmotionalMore to "EmotionalListActivity", b.llEmotionalList to "EmotionalListActivity",
            b.tvTeacherMore to "EmotionQaActivity", b.tvEmojiMore to "EmojiMainActivity", b.llEmojiList to "EmojiMainActivity",
            b.llLoversAvatar to "LoversAvatorActivity", b.llEarthyLove to "TuLoveTalkActivity",
            b.rlSearch to "SearchActivity", b.ivSearch to "SearchActivity", b.tvMore to null,
        ).forEach { (v, name) -> assertEquals(name, TestEnv.screenOpenedBy(v)) }
        assertEquals("more switches to the teach tab", 1, ActivityMainBinding.bind(TestEnv.root(c.get())).vp2Content.currentItem)
    }

    @Test
    fun guestsAreAskedToLogInButMaySearch() {
        val b = TestEnv.homeTab().mBinding
        // A guest sees the bottom bar with its login button and no VIP offer.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(b.llBottomContainer, b.ivLogin, b.llVipPop).map { it.visibility })
        listOf(TestEnv.item(b.rlContent, 0), TestEnv.item(b.rlEmojiH, 0), b.flHighSearch.getChildAt(0), b.llEarthyLove, b.ivLogin).forEach {
            assertEquals("LoginActivity", TestEnv.screenOpenedBy(it))
        }
        // Search is the one entry here that a guest may open.
        assertEquals("SearchActivity", TestEnv.screenOpenedBy(b.rlSearch))
    }

    @Test
    fun bottomBarOffersVipToNonVipAndRemembersClose() {
        TestEnv.login()
        val b = TestEnv.homeTab().mBinding
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(b.llBottomContainer, b.llVipPop, b.ivLogin).map { it.visibility })
        assertEquals("BuyVipActivity", TestEnv.screenOpenedBy(b.ivVip))
        // Closing the offer hides the bar, and a newly built home tab keeps it hidden.
        TestEnv.tap(b.ivCloseVip)
        assertEquals(View.GONE, b.llBottomContainer.visibility)
        assertEquals(View.GONE, TestEnv.homeTab().mBinding.llBottomContainer.visibility)
        // The close flag is reset so that the last check shows VIP status alone hides the bar.
        AppPrefs.setHomeVipPopClose(false)
        TestEnv.makeVip()
        assertEquals("a VIP sees no offer", View.GONE, TestEnv.homeTab().mBinding.llBottomContainer.visibility)
    }
}
