/*
 * Shows one teaching article or case in a WebView, fetched by id from the API gateway, with a
 * paywall overlay for non-VIP users. Callers launch it through startSingle with one article id, or
 * through startList with a list and a start position. initData turns those extras into articleId,
 * articleIndex and articleList and loads the article. In list mode the overlay's previous and next
 * buttons move articleIndex through articleList and reload, while the unlock and more buttons
 * report events and open other screens. updateVipPopup re-decides the overlay on every resume and
 * whenever the refresh_user_info bus tag arrives.
 */
package com.solnevik.lovekeyboard.page.tabteach

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ThreadUtils
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.bean.Article
import com.solnevik.lovekeyboard.databinding.ActivityTeachDetailsBinding
import com.solnevik.lovekeyboard.ext.bindLifecycleCallbacks
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.page.tabmain.emotional.EmotionalListActivity
import com.solnevik.lovekeyboard.page.vip.BuyVipActivity
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.solnevik.lovekeyboard.view.CustomToolBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import java.util.ArrayList

class TeachDetailsActivity : BaseActivity() {

    private val binding: ActivityTeachDetailsBinding by lazy {
        ActivityTeachDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Created lazily on first use by setupWebView, loadArticleDetail, onBackPressed or onDestroy;
     * setupWebView is what attaches it to webContainer.
     */
    private val webView by lazy {
        WebView(this)
    }

    /**
     * Filled only in list mode; articleIndex points into it, and the previous and next buttons
     * keep articleId equal to the id at that index.
     */
    var articleList: List<Article>? = null
    var articleIndex = 0
    var isCase = false
    /**
     * A value of -1 means there is no article to fetch, so loadArticleDetail returns without a
     * request.
     */
    var articleId = -1

    //是否是单个文章
    var isSingle = true


    /**
     * When non-empty, the unlock button reports it; the code 50042 is paired with eventType, while
     * any other code is paired with the article title.
     */
    var eventName: String = ""

    var eventType: String = ""

    /**
     * Both start methods, initData and initView use these key getters, so the code that writes the
     * extras and the code that reads them use the same keys.
     */
    companion object {
        fun getEventKey() = "param.event"

        fun getIdKey() = "param.id"

        fun getIndexKey() = "param.index"

        fun getIsCaseKey() = "param.isCase"

        fun getListKey() = "param.list"

        fun getSingleKey() = "param.single"

        fun getEventTypeKey() = "param.eventType"

        /**
         * Single mode sends only the id, so the overlay later shows the more link instead of the
         * previous and next actions.
         */
        fun startSingle(context: Context, id: Int, eventName: String = "",eventType: String = "", isCase: Boolean = false) {
            val intent = Intent(context, TeachDetailsActivity::class.java).apply {
                putExtra(getIdKey(), id)
                putExtra(getSingleKey(), true)
                putExtra(getEventKey(), eventName)
                putExtra(getEventTypeKey(), eventType)
                putExtra(getIsCaseKey(), isCase)
            }
            context.startActivity(intent)
        }

        /**
         * 带翻页
         */
        fun startList(
            context: Context,
            index: Int,
            list: List<Article>,
            eventName: String = "",
            eventType: String = "",
            isCase: Boolean = false
        ) {
            // The list is copied into an ArrayList because Intent stores Parcelable lists only in
            // that type; initData reads it back with getParcelableArrayListExtra.
            val intent = Intent(context, TeachDetailsActivity::class.java).apply {
                putExtra(getListKey(), ArrayList(list))
                putExtra(getIndexKey(), index)
                putExtra(getSingleKey(), false)
                putExtra(getEventKey(), eventName)
                putExtra(getIsCaseKey(), isCase)
                putExtra(getEventTypeKey(), eventType)
            }
            context.startActivity(intent)
        }
    }


    override fun bindingRoot(): View = binding.root

    override fun initData() {
        // A missing flag defaults to single mode. In list mode the id comes from the entry at the
        // passed index, e.g. index 1 in a list of three opens the second article.
        isSingle = intent.getBooleanExtra(getSingleKey(), true)
        if (isSingle) {
            articleId = intent.getIntExtra(getIdKey(), -1)
        } else {
            articleIndex = intent.getIntExtra(getIndexKey(), 0)
            articleList = intent.getParcelableArrayListExtra<Article>(getListKey())?.toList()
            articleId = articleList?.get(articleIndex)?.id ?: -1
        }
        loadArticleDetail()
    }

    override fun initView() {
        lifeCycleOwner.bindLifecycleCallbacks()
        isCase = intent.getBooleanExtra(getIsCaseKey(), false)
        eventName = intent.getStringExtra(getEventKey()) ?: ""
        eventType = intent.getStringExtra(getEventTypeKey()) ?: ""
        binding.titleBar.setEvenListener(object : CustomToolBar.Listener {
            override fun onBackClick() {
                onBackPressed()
            }
        })
        // 拦截弹层的触摸事件，防止穿透到下层
        binding.llVipPop.setOnTouchListener { _, _ -> true }
        // Reports the click only when an event name was passed, then opens the purchase screen
        // with a source page name chosen by isCase.
        binding.btnUnlock.setDebouncedClickListener {
            if (eventName.isNotEmpty()) {
                ReportUtils.reportSingle(
                    eventName,
                    if (eventName == "50042") eventType else binding.tvTitle.text.toString()
                )
            }
            BuyVipActivity.start(
                this@TeachDetailsActivity,
                fromPageName = if (isCase) "情感案例" else "教程详情"
            )
        }

        binding.tvPopMore.setDebouncedClickListener {
            ReportUtils.report("20040")
            EmotionalListActivity.start(this@TeachDetailsActivity)
        }
        binding.tvPopNext.setDebouncedClickListener {
            ReportUtils.report("30009")
            // With three articles lastIndex is 2, so at index 2 the toast appears and nothing
            // loads, while at index 1 the index becomes 2 and the third article is fetched. A null
            // list gives lastIndex -1, so the first check stops the move.
            val lastIndex = (articleList?.size ?: 0) - 1
            if (articleIndex >= lastIndex) {
                ToastUtils.showShort("已经是最后一个了")
                return@setDebouncedClickListener
            }
            articleIndex += 1
            val targetId = articleList?.get(articleIndex)?.id ?: -1
            // When the entry has no usable id, the end-of-list toast is shown and articleIndex
            // keeps its new value.
            if (targetId != -1) {
                articleId = targetId
                loadArticleDetail()
            } else {
                ToastUtils.showShort("已经是最后一个了")
            }
        }
        binding.tvPopPre.setDebouncedClickListener {
            ReportUtils.report("30008")
            // Index 0 is the lower bound; the next button caps the index at lastIndex, so stepping
            // back stays inside the list.
            if (articleIndex <= 0) {
                ToastUtils.showShort("已经是第一个了")
                return@setDebouncedClickListener
            }
            articleIndex -= 1
            val targetId = articleList?.get(articleIndex)?.id ?: -1
            if (targetId != -1) {
                articleId = targetId
                loadArticleDetail()
            } else {
                ToastUtils.showShort("已经是第一个了")
            }
        }
        setupWebView()
    }


    /**
     * VIP users never see the overlay. Other users see it with the previous and next actions in
     * list mode, or with the more link in single mode.
     */
    private fun updateVipPopup() {
        if (UserHelper.isVip()) {
            binding.llVipPop.gone()
        } else {
            binding.llVipPop.visible()
            if (isSingle) {
                binding.llPopAction.gone()
                binding.tvPopMore.visible()
            } else {
                binding.llPopAction.visible()
                binding.tvPopMore.gone()
            }
        }
    }


    private fun loadArticleDetail() {
        if (articleId == -1) {
            return
        }
        // launchWhenCreated holds the block until the activity is at least CREATED. The request
        // runs on the IO dispatcher, and the views below are updated back on the main scope.
        lifecycleScope.launchWhenCreated {
            showHud(true)
            val response: ApiResponse<Article> = withContext(Dispatchers.IO) {
                // A thrown request is logged and turned into an ApiResponse by ApiErrorMapper, so
                // it reaches the later status check as a response rather than as an exception.
                val result = try {
                    ApiConfig.apiGateway.getArticleDetail(articleId)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                // Any status other than these three cancels the request scope instead of being
                // handled as an error; the cancel skips the lines below, so the hud is hidden first.
                if (result.status != "SUCCESS" && result.status != "ERROR" && result.status != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    ThreadUtils.runOnUiThread { showHud(false) }
                    cancel()
                }
                if (result.status == "LOGIN_ERROR") {
                    // The hud is hidden through ThreadUtils because this block runs on the IO
                    // dispatcher, not on the UI thread. SettingsState.loginExpiredHandled is
                    // shared state, so LoginExpiredHandler runs only for the first such response
                    // until something else clears the flag.
                    ThreadUtils.runOnUiThread { showHud(false) }
                    cancel()
                    // 登录失效只处理一次
                    if (!SettingsState.loginExpiredHandled) {
                        SettingsState.loginExpiredHandled = true
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                result
            }
            // A SUCCESS response with data fills the header views and the WebView; any other
            // status that reaches this point shows its message as a toast.
            showHud(false)
            if (response.status == "SUCCESS") {
                val data = response.data
                if (data != null) {

                    binding.tvHotNum.text = data.heat.toString()
                    binding.tvPopCount.text = "已有${data.heat}人开通查看文章"
                    binding.tvType.text = data.typeName.toString()
                    binding.tvTitle.text = data.title.toString()
                    // Wraps the article body in a small page. Its viewport sets the width to the
                    // device and turns off scaling, and its style limits images to the page width
                    // while scaling their height to keep the aspect ratio.
                    val html = "<html>" +
                            "<head>" +
                            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\" />" +
                            "<style>img {" +
                            "max-width: 100%; " +
                            "height: auto;" +
                            "object-fit: contain;" +
                            "}" +
                            "</style>" +
                            "</head>" +
                            "<body>" + data.content + "</body>" +
                            "</html>"
                    // The page is loaded from a string with no base URL, and it replaces whatever
                    // the WebView showed for the previous article.
                    webView.loadDataWithBaseURL(
                        null,
                        html,
                        "text/html",
                        "UTF-8",
                        null
                    )
                }
            } else {
                ToastUtils.showShort(response.message)
            }
        }
    }

    /**
     * JavaScript is enabled for the article markup, and zoom is off to match the non-scalable
     * viewport of the generated page.
     */
    private fun setupWebView() {
        webView.isVerticalScrollBarEnabled = false
        webView.settings.run {
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            builtInZoomControls = false
            javaScriptEnabled = true
        }
        binding.webContainer.addView(webView)
    }


    /**
     * The toolbar back button also comes here. The WebView goes back through its own history
     * first, e.g. after a link inside an article was followed, and the activity closes only when
     * that history is empty.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
            return
        }
        super.onBackPressed()
    }

    /**
     * BusUtils calls this method when the refresh_user_info tag is posted, so the overlay follows
     * VIP changes without waiting for a resume.
     */
    @BusUtils.Bus(tag = "refresh_user_info")
    fun reloadUserinfo() {
        updateVipPopup()
    }

    override fun onResume() {
        super.onResume()
        updateVipPopup()
    }

    /**
     * The WebView is removed from its container before destroy, so it is no longer in the view
     * tree when its resources are released.
     */
    override fun onDestroy() {
        binding.webContainer.removeView(webView)
        webView.destroy()
        super.onDestroy()
    }

}
