/*
 * Provides an article search screen: it shows a ranked list of hot articles, a grid of recommended
 * keywords and a two-column result grid. Search text can come from the launch extra, the keyboard
 * search action, a keyword tap or pull-to-refresh, and each of these runs search. search and
 * loadArticleHots follow the same request pattern: call the gateway on the IO dispatcher, turn
 * thrown errors into a response, stop on unexpected or login-expired statuses, then update the
 * adapters on the main thread. applyResultView switches between the normal container (hot lists)
 * and the result container.
 */
package com.solnevik.lovekeyboard.page.tabteach

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.Article
import com.solnevik.lovekeyboard.bean.HotKeyInfos
import com.solnevik.lovekeyboard.databinding.ActivitySearchTeachBinding
import com.solnevik.lovekeyboard.databinding.ItemSearchTeachHotBinding
import com.solnevik.lovekeyboard.databinding.ItemTeachBinding
import com.solnevik.lovekeyboard.databinding.ItemTeachSearchHotWordBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.invisible
import com.solnevik.lovekeyboard.ext.loadUrlImage
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.utils.GridDecoration
import com.solnevik.lovekeyboard.utils.ReportUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class SearchTeachActivity : BaseActivity() {
    companion object Navigator {
        /**
         * The default empty searchText still writes the extra, but initData skips searching on an
         * empty value, so start(context) opens the hot lists only.
         */
        fun start(context: Context, searchText: String = "") {
            context.startActivity(
                Intent(context, SearchTeachActivity::class.java).apply {
                    putExtra(EXTRA_KEY, searchText)
                }
            )
        }

        /**
         * start and initData share this key, so the extra's writer and reader stay in step.
         */
        private val EXTRA_KEY = "search_text"

    }

    /**
     * Inflated on first access; bindingRoot hands its root to BaseActivity, and every view lookup
     * in this class goes through this one instance.
     */
    private val binding by lazy { ActivitySearchTeachBinding.inflate(layoutInflater) }

    /**
     * A tap opens the detail screen for the single tapped article, using its id.
     */
    private val hotAdapter by lazy {
        HotAdapter().apply {
            setOnItemClickListener { _, _, position ->
                //搜索结果页：文章点击：【单篇教程详情】触发次数
                ReportUtils.report("30006")
                getItem(position).let { item ->
                    TeachDetailsActivity.startSingle(this@SearchTeachActivity, item.id, "50043")
                }
            }
        }
    }

    /**
     * A tap passes the tapped position together with the adapter's whole current data list, not
     * only the tapped article.
     */
    private val listAdapter by lazy {
        ListAdapter().apply {
            setOnItemClickListener { _, _, position ->
                //搜索结果页：文章点击：【单篇教程详情】触发次数
                ReportUtils.report("30007")
                TeachDetailsActivity.startList(this@SearchTeachActivity, position, data, "50044")
            }
        }
    }

    /**
     * 高频搜索词
     */
    private val hotTagAdapter by lazy {
        // A tap writes the keyword into the input and calls search, so it takes the same path as
        // typed text, including the result-view switch.
        HotTagAdapter().apply {
            setOnItemClickListener { _, _, position ->
                ReportUtils.reportSingle("30005", getItem(position).hotKey)
                binding.etInput.setText(getItem(position).hotKey)
                search()
            }
        }
    }

    /**
     * Holds the launch extra as read in initData; it is not updated when the user types a new
     * query.
     */
    var keyword: String? = null

    override fun bindingRoot(): View {
        return binding.root
    }

    override fun initData() {
        loadArticleHots()

        keyword = intent.getStringExtra(EXTRA_KEY)
        // A null or empty extra leaves the screen in its normal state; for example, "abc" fills
        // the input and starts a search at once.
        keyword?.takeIf { it.isNotEmpty() }?.let {
            binding.etInput.setText(it)
            search()
        }
    }

    override fun initView() {
        binding.ivBack.setDebouncedClickListener { finish() }
        binding.recyclerHot.run {
            layoutManager = LinearLayoutManager(this@SearchTeachActivity)
            adapter = hotAdapter
        }

        binding.recyclerResult.run {
            // Two columns with 15dp spacing from GridDecoration.
            layoutManager = GridLayoutManager(this@SearchTeachActivity, 2)
            addItemDecoration(GridDecoration(dpToPxInt(15), 0))
            adapter = listAdapter
        }

        // Only pull-to-refresh is enabled: a pull re-runs search with the current input text, and
        // each response replaces the whole list, so load-more is disabled.
        binding.refreshLayout.run {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setOnRefreshListener {
                search()
            }
        }

        // Returning true consumes the search action; returning false for any other action leaves
        // it to the default handling.
        binding.etInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ReportUtils.reportSingle("30003", binding.etInput.text.toString())
                search()
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }
        //清空按钮
        binding.ivClear.setDebouncedClickListener {
            // Clearing the text also switches back to the normal container and hides the empty
            // view through applyResultView(true).
            binding.etInput.setText("")
            applyResultView(true)
        }

        // 高频搜索词
        binding.rlHighSearch.run {
            // Recommended keywords are laid out in four columns with 10dp spacing.
            layoutManager = GridLayoutManager(this@SearchTeachActivity, 4)
            addItemDecoration(GridDecoration(dpToPxInt(10), 0))
            adapter = hotTagAdapter
        }
        loadHotKeywords()
    }

    private fun loadArticleHots() {
        // launchWhenCreated is tied to lifecycleScope, so the request is cancelled when the
        // activity is destroyed.
        this.lifecycleScope.launchWhenCreated {
            showHud(true)
            val resp = withContext(Dispatchers.IO) {
                val result = try {
                    ApiConfig.apiGateway.getArticleHots()
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    // A thrown error returns early from withContext with a mapped response, so it
                    // skips the status checks and ends up in the toast branch below.
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                // 非 SUCCESS / ERROR / LOGIN_ERROR 的状态视为鉴权无效，取消请求
                if (result.status != "SUCCESS" && result.status != "ERROR" && result.status != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    cancel()
                }
                // 登录失效只处理一次
                if (result.status == "LOGIN_ERROR") {
                    cancel()
                    // SettingsState.loginExpiredHandled is shared across requests, so
                    // LoginExpiredHandler is posted to the UI thread only once, however many
                    // requests report LOGIN_ERROR.
                    if (!SettingsState.loginExpiredHandled) {
                        SettingsState.loginExpiredHandled = true
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                result
            }
            showHud(false)
            // Only SUCCESS replaces the list. ERROR and mapped exceptions show the response
            // message as a toast.
            if (resp.status == "SUCCESS") {
                hotAdapter.setList(resp.data)
            } else {
                ToastUtils.showShort(resp.message)
            }
        }
    }

    private fun search() {
        // The view switches to the result container before the input is validated, so an empty
        // query still hides the hot lists.
        applyResultView(false)
        val key = binding.etInput.text.toString()
        if (key.isEmpty()) {
            ToastUtils.showShort("请输入要搜索的内容！")
            // An empty query returns before any request, but the refresh indicator still has to be
            // finished (after 100 ms) or a pull would spin forever.
            binding.refreshLayout.finishRefresh(100)
            return
        }
        this.lifecycleScope.launchWhenCreated {
            val resp = withContext(Dispatchers.IO) {
                val result = try {
                    ApiConfig.apiGateway.searchArticles(key)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                // 非 SUCCESS / ERROR / LOGIN_ERROR 的状态视为鉴权无效，取消请求
                if (result.status != "SUCCESS" && result.status != "ERROR" && result.status != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    cancel()
                }
                // 登录失效只处理一次
                if (result.status == "LOGIN_ERROR") {
                    cancel()
                    if (!SettingsState.loginExpiredHandled) {
                        SettingsState.loginExpiredHandled = true
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                result
            }
            // The refresh indicator is finished for every response that gets past withContext,
            // whatever its status.
            binding.refreshLayout.finishRefresh(100)
            if (resp.status == "SUCCESS") {
                listAdapter.setList(resp.data)
            }
            // The empty view depends on the adapter's item count, not on the response. If a search
            // fails after a successful one, the old items stay and the empty view stays hidden.
            if (listAdapter.itemCount > 0) {
                binding.llEmpty.gone()
            } else {
                binding.llEmpty.visible()
            }
        }
    }

    /**
     * Rows 0–2 show a rank icon on a shared background. Later rows show a 1-based rank number
     * instead; for example, layoutPosition 3 displays "4".
     */
    inner class HotAdapter : BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_search_teach_hot) {
        override fun convert(holder: BaseViewHolder, item: Article) {
            ItemSearchTeachHotBinding.bind(holder.itemView).run {
                tvTitle.text = item.title
                tvSort.text = (holder.layoutPosition + 1).toString()

                // Visibility is reset on every bind because holders are recycled. Without the
                // reset, a recycled top-three row reused at position 5 would keep its icon and
                // hide its number.
                ivIcon.invisible()
                tvSort.gone()
                when (holder.layoutPosition) {
                    0 -> {
                        ivIcon.visible()
                        ivIcon.setImageResource(R.mipmap.icon_sort_pot_1)
                        llContainer.setBackgroundResource(R.drawable.shape_bg_fffbf2_r10dp)
                    }

                    1 -> {
                        ivIcon.visible()
                        ivIcon.setImageResource(R.mipmap.icon_sort_pot_2)
                        llContainer.setBackgroundResource(R.drawable.shape_bg_fffbf2_r10dp)
                    }

                    2 -> {
                        ivIcon.visible()
                        ivIcon.setImageResource(R.mipmap.icon_sort_pot_3)
                        llContainer.setBackgroundResource(R.drawable.shape_bg_fffbf2_r10dp)
                    }

                    else -> {
                        tvSort.visible()
                        llContainer.setBackgroundResource(R.drawable.shape_bg_fefefe_10dp)
                    }
                }
            }
        }
    }

    inner class ListAdapter : BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_teach) {
        override fun convert(holder: BaseViewHolder, item: Article) {
            ItemTeachBinding.bind(holder.itemView).run {
                tvTitle.text = item.title

                ivImage.loadUrlImage(item.picUrl)

                // heat and typeName are shown through string templates, so any value, including
                // null, is turned into text.
                tvHotNum.text = "${item.heat}"
                tvType.text = "${item.typeName}"
            }
        }
    }

    /**
     * The empty view is hidden on every call. The early returns skip re-toggling when the target
     * container is already visible, and they leave ivClear as it is.
     */
    private fun applyResultView(isNormal: Boolean) {
        if (binding.llEmpty.visibility == View.VISIBLE) {
            binding.llEmpty.gone()
        }
        if (isNormal) {
            if (binding.llNormalContainer.visibility == View.VISIBLE) {
                return
            }
            binding.llNormalContainer.visible()
            binding.llResultContainer.invisible()
            binding.ivClear.invisible()
        } else {
            if (binding.llResultContainer.visibility == View.VISIBLE) {
                return
            }
            binding.llNormalContainer.invisible()
            binding.llResultContainer.visible()
            binding.ivClear.visible()
        }
    }

    /**
     * Keywords come only from AppPrefs.getRecommend(). A null result leaves the keyword grid
     * empty, and no request is made.
     */
    private fun loadHotKeywords() {
        binding.run {
            AppPrefs.getRecommend()?.let {
                hotTagAdapter.setList(it)
            }
        }
    }
    /**
     * Binds only the hotKey text; the click handling lives in hotTagAdapter.
     */
    inner class HotTagAdapter : BaseQuickAdapter<HotKeyInfos, BaseViewHolder>(R.layout.item_teach_search_hot_word) {
        override fun convert(holder: BaseViewHolder, item: HotKeyInfos) {
            ItemTeachSearchHotWordBinding.bind(holder.itemView).run {
                tvContent.text = item.hotKey
            }
        }
    }
}
