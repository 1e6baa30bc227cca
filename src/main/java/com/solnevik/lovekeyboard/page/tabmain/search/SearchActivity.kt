/*
 * Runs the search screen. A query that is typed, or picked from history or hot keys, passes
 * through search(). search() requires login, rejects empty input, spends one free search for
 * non-VIP users or shows the VIP popup, records the query in history and then hands off to
 * searchContent. On page 1, searchContent restarts the header answer through getTeachAnswer for
 * the selected word type, then loads reply conversations on the IO dispatcher into
 * conversationAdapter, appending them when a pull-up raised page. The load-more listener,
 * searchContent and the word-type list share page, lastContent, lastTone and currentWord, and
 * onResume refreshes the login, VIP and input-method prompts and the word-type list each time the
 * screen returns.
 */
package com.solnevik.lovekeyboard.page.tabmain.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.ChatDetailInfos
import com.solnevik.lovekeyboard.bean.GlobalConfigKeyboardWord
import com.solnevik.lovekeyboard.bean.SearchConversationResponse
import com.solnevik.lovekeyboard.databinding.ActivitySearchBinding
import com.solnevik.lovekeyboard.databinding.ItemConversationBinding
import com.solnevik.lovekeyboard.databinding.ItemConversationChatBinding
import com.solnevik.lovekeyboard.databinding.ItemFlWordTypeBinding
import com.solnevik.lovekeyboard.databinding.LayoutSearchHeaderBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.*
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.page.guide.IMEGuideOneActivity
import com.solnevik.lovekeyboard.page.keyboard.SetKeyboardWordsActivity
import com.solnevik.lovekeyboard.page.login.LoginActivity
import com.solnevik.lovekeyboard.page.vip.BuyVipActivity
import com.solnevik.lovekeyboard.page.vip.pop.LeadingBuyVipPop
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.store.ime.FloatHelper
import com.solnevik.lovekeyboard.utils.PopupUtils
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.solnevik.lovekeyboard.utils.SpacesItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchActivity : BaseActivity() {
    /**
     * Content of the latest header-answer request; getTeachAnswer sets it on every call.
     */
    private var searchText: String? = null

    companion object {
        /**
         * Intent extra keys, read back in initView: the text to fill in and search at once, and
         * whether the launch came from a hot entry.
         */
        val EXTRA_SEARCH_TEXT = "SEARCH_TEXT"
        val EXTRA_FROM_HOT = "FROM_HOT"
        /**
         * The activity is looked up from the context with a non-null assertion, so the context
         * must resolve to an AppCompatActivity. The shared element name "shareImage" matches the
         * name initView gives etInput, which lets the transition animate contentView into the
         * input.
         */
        fun startWithTransition(context: Context, contentView: View, searchText: String = "") {
            val activity = context.findAppCompatActivity()!!
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                contentView,
                "shareImage"
            )
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra(EXTRA_SEARCH_TEXT, searchText)
            context.startActivity(intent, options.toBundle())
        }

        fun startWithSearch(context: Context, searchText: String = "") {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra(EXTRA_SEARCH_TEXT, searchText)
            context.startActivity(intent)
        }

        /**
         * Same launch as startWithSearch, plus EXTRA_FROM_HOT, which makes the automatic first
         * search report "50024" instead of "50013".
         */
        fun startFromHot(context: Context, searchText: String = "") {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra(EXTRA_SEARCH_TEXT, searchText)
            intent.putExtra(EXTRA_FROM_HOT, true)
            context.startActivity(intent)
        }
    }

    /**
     * Selected word type; its title is the tone sent with a search, and WordTypeAdapter outlines
     * the chip whose id matches it. It stays null until loadWordTypes, a chip click or
     * searchContent fills it.
     */
    var currentWord: GlobalConfigKeyboardWord? = null
    var initialSearchText: String? = null
    var fromHot:Boolean = false
    internal val binding: ActivitySearchBinding by lazy {
        ActivitySearchBinding.inflate(layoutInflater)
    }

    override fun bindingRoot(): View {
        return binding.root
    }


    /**
     * Header placed above the conversation list, holding the streamed answer, its progress
     * indicator and the copy, go and tone buttons.
     */
    internal val headerBinding: LayoutSearchHeaderBinding by lazy {
        LayoutSearchHeaderBinding.inflate(layoutInflater).apply {
            progressBar.loadImageResource(R.mipmap.chat_loading)
            tvCopy.setDebouncedClickListener(block = CopyClickHandler(this))
            tvGo.setDebouncedClickListener(block = EmotionQaClickHandler(this@SearchActivity))
            tvTone.setDebouncedClickListener(block = ChangeToneClickHandler(this@SearchActivity))
        }
    }

    private val wordTypeAdapter: WordTypeAdapter by lazy {
        WordTypeAdapter()
    }

    /**
     * Clicks on card_normal and card_quality report different event codes, but both open the same
     * VIP purchase page with the home-search source name.
     */
    private val conversationAdapter: ConversationAdapter by lazy {
        ConversationAdapter().apply {
            addChildClickViewIds(R.id.card_normal, R.id.iv_normal, R.id.card_quality, R.id.iv_quality)
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.card_normal -> {
                        ReportUtils.report("50041")
                        // 普通模型
                        BuyVipActivity.start(this@SearchActivity, fromPageName = "首页搜索")
                    }

                    R.id.card_quality -> {
                        ReportUtils.report("50040")
                        // 优质回复
                        BuyVipActivity.start(this@SearchActivity, fromPageName = "首页搜索")
                    }

                    else -> {}
                }
            }
        }
    }

    override fun initView() {
        ViewCompat.setTransitionName(binding.etInput, "shareImage")
        // fromHot must be read before the automatic search below, because it picks that search's
        // report code.
        fromHot = intent.getBooleanExtra(EXTRA_FROM_HOT, false)
        initialSearchText = intent.getStringExtra(EXTRA_SEARCH_TEXT)
        // A null or empty extra leaves the screen idle. Any other text is put into the input and
        // searched at once, which still goes through the login and free-count checks in search().
        initialSearchText?.apply {
            if (this.isNotEmpty()) {
                // 自动填写并且搜索
                binding.etInput.setText(this)
                search(if (fromHot) "50024" else "50013")
            }
        }
        // Editing keyboard words needs an account, so guests are sent to login instead.
        binding.ivSetKeyboardWords.setDebouncedClickListener {
            ReportUtils.report("20022")
            if (UserHelper.isLogin()) SetKeyboardWordsActivity.start(this)
            else LoginActivity.start(this)
        }
        // 取消
        binding.tvCancel.setDebouncedClickListener {
            finish()
        }
        // 清空
        binding.ivClear.setDebouncedClickListener(block = ClearInputClickHandler(binding, this))
        // Word types lay out as a horizontal staggered grid with two rows. A click only changes
        // currentWord and redraws every chip so the outline moves; no search runs until the next
        // one is started.
        binding.rlWordType.run {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
            adapter = wordTypeAdapter.apply {
                setOnItemClickListener { adapter, view, position ->

                    val word = wordTypeAdapter.getItem(position)
                    currentWord = word
                    ReportUtils.report("20003", mapOf("type" to "${word?.title}"))

                    wordTypeAdapter.notifyDataSetChanged()
                }
            }
            addOnScrollListener(SearchScrollListener())
        }
        binding.rlSearchResult.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpacesItemDecoration(dpToPxInt(15)))
            adapter = conversationAdapter
        }
        // 清空历史记录
        binding.ivDelHistory.setDebouncedClickListener {
            AppPrefs.clearSearchHistory()
            loadHistory()
        }

        // The header is added to the adapter, so its layout positions start at 1 for the first
        // conversation, which the VIP cut-off in ConversationAdapter relies on.
        conversationAdapter.setEmptyView(R.layout.item_empty_view)
        //header
        conversationAdapter.setHeaderView(headerBinding.root)

        loadHighSearch()
        loadHistory()

        // Only the keyboard's search action triggers a search; any other action is passed on by
        // returning false.
        binding.etInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                true // Consume the event
            } else {
                false
            }
        }

        // Pull-down refresh is off; results only grow by pull-up.
        binding.refreshLayout.run {
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setOnLoadMoreListener {
                // page is raised before search(), and searchContent keeps that raised value only
                // because the layout is loading at that moment. Example: page 1 becomes 2; if the
                // request then fails or returns nothing, searchContent rolls it back to 1.
                page++
                search()
                // search() stops before any request (login, empty input, no free searches left): end this pull.
                if (mHud?.isShowing != true) { page--; finishLoadMore() }
            }
        }

        // 登录
        binding.ivLoginPop.setDebouncedClickListener {
            ReportUtils.report("20026")
            LoginActivity.start(this)
        }
        // 解锁vip
        binding.ivUnlockVip.setDebouncedClickListener {
            if (UserHelper.isLogin()) {
                if (!UserHelper.isVip()) {
                    BuyVipClickHandler(binding, this)(it)
                }
            } else {
                LoginActivity.start(this)
            }
        }

        binding.ivEnableIme.setDebouncedClickListener {
            IMEGuideOneActivity.start(this)
        }
    }

    /**
     * page is the result page shared by the load-more listener and searchContent. lastContent and
     * lastTone hold the text and tone of the last successful request, so a change in either resets
     * page to 1.
     */
    var page: Int = 1
    var lastContent: String? = null
    var lastTone: String? = null
    var firstLoad: Boolean = true

    /**
     * 闲聊和人工回复
     */
    internal fun getTeachAnswer(content: String, keyboardWord: GlobalConfigKeyboardWord, refresh: Boolean = false) {
        // The header is reset before the request. Pending typing runnables are removed so an
        // earlier answer cannot keep typing over the new one, the text is cleared and the progress
        // indicator shows. The word-type chips are then redrawn to outline keyboardWord. Without a
        // unique code nothing is launched, and nothing in this method hides the progress indicator
        // again.
        val startTime = System.currentTimeMillis()
        searchText = content
        currentWord = keyboardWord
        headerBinding.run {
            tvTone.text = "${currentWord?.emoji}${currentWord?.title}"
            tvCopy.invisible()
            typingHandler.removeCallbacksAndMessages(null)
            tvContent.text = ""
            progressBar.visible()
        }
        wordTypeAdapter.notifyDataSetChanged()
        UserHelper.getUniqueCode()?.let { uniqueCode ->
            lifecycleScope.launchWhenCreated {
                withContext(Dispatchers.Main) {
                    TeachAnswerCoroutine(
                        this@SearchActivity,
                        startTime,
                        uniqueCode,
                        keyboardWord,
                        content
                    )()
                }
            }
        }
    }

    override fun initData() {}

    /**
     * 调用ai接口获取搜索结果
     */
    private fun search(s: String = "50013") {
        // The login check comes first, so guests never reach the empty-input toast or the
        // free-count logic.
        if (!UserHelper.isLogin()) {
            LoginActivity.start(this)
            return
        }

        val searchContent: String = binding.etInput.text.toString()
        if (searchContent.isEmpty()) {
            ToastUtils.showShort("请输入要搜索的内容！")
            return
        }
        // 检查vip
        var num: Int = UserHelper.getFreeNumInfo()?.searchNum ?: 0
        if (!UserHelper.isVip()) {
            // 非vip，检查免费搜索次数，不够则弹出vip弹窗
            if (num <= 0) {
                // The popup receives the report code and the query so its back action can report
                // the attempt and lead to purchase; the search itself stops here.
                PopupUtils.showPopup(
                    LeadingBuyVipPop(
                        context = context,
                        onBack = ReportAndBuyVipAction(s, searchContent, this@SearchActivity)
                    )
                )
                return
            }
            // The count drops before any request is made. Example: searchNum 3 becomes 2 and is
            // sent to the server even if the search later fails, and updatePopViews then shows the
            // new remaining number.
            UserHelper.getFreeNumInfo()?.run {
                searchNum = num - 1
                UserHelper.reduceFreeNumToServer(this)
            }
            // 已减1，刷新UI
            updatePopViews()
        }

        // vip或者免费次数够了 走这里

        // 保存搜索记录，刷新历史记录UI
        AppPrefs.addSearchHistory(searchContent)
        // History is saved for every search that passes the checks, including each pull-up page,
        // since load-more also calls search().
        loadHistory()

        // 搜索
        // Before a word type is chosen, the tone is the first selected reply word, as searchContent falls back to.
        searchContent(searchContent, (currentWord ?: AppPrefs.getSelectedReplays()?.get(0))?.title)
    }

    /**
     * 高频搜索
     */
    private fun loadHighSearch() {
        // With no stored hot keys the hot-search row keeps whatever adapter its layout had, and no
        // listener is set.
        val list = AppPrefs.getHotKeyInfos()
        if (!list.isNullOrEmpty()) {
            binding.flHighSearch.adapter = HotKeyAdapter(list, this@SearchActivity)
            // The lone first() call throws on an empty selection; runCatching swallows that
            // exception, so deselecting a tag does nothing. Selecting one fills the input, puts
            // the cursor at the end and searches with report code "50036".
            binding.flHighSearch.setOnSelectListener {
                if (UserHelper.isLogin()) {
                    runCatching {
                        it.first()
                        binding.etInput.setText(list[it.first()].hotKey)
                        binding.etInput.setSelection(list[it.first()].hotKey.length)
                        ReportUtils.report(
                            "20005",
                            mapOf("type" to (list[it.first()].hotKey))
                        )
                        search("50036")
                    }
                } else {
                    LoginActivity.start(this)
                }
            }
        }
    }

    /**
     * 历史搜索
     */
    private fun loadHistory() {
        // The adapter and listener are rebuilt on every call so they always index the freshly read
        // list. No login check is made here, because search() already redirects guests.
        val list = AppPrefs.getSearchHistory()
        if (list.isEmpty()) {
            binding.llHistory.gone()
        } else {
            binding.llHistory.visible()
            binding.flHistorySearch.adapter = StringTagAdapter(list, this@SearchActivity)
            binding.flHistorySearch.setOnSelectListener {
                // As with hot keys, an empty selection throws inside runCatching and is ignored; a
                // picked entry is searched with code "50037".
                runCatching {
                    it.first()
                    binding.etInput.setText(list[it.first()])
                    binding.etInput.setSelection(list[it.first()].length)
                    ReportUtils.report(
                        "20005",
                        mapOf("type" to (list[it.first()]))
                    )
                    search("50037")
                }

            }
        }
    }

    /**
     * 智能搜索func
     */
    private fun searchContent(content: String, tone: String?) {
        // These two resets only matter during a pull-up, because the line below resets page for
        // every other search. Example: on page 2 the tone is changed and the user pulls up, so
        // page drops to 1 and the list is replaced instead of appended.
        if (lastContent != content && lastContent != null) {
            page = 1
        }
        if (lastTone != tone && lastTone != null) {
            page = 1
        }
        // Any search but a pull-up starts again at page 1, even with the same text and tone.
        if (!binding.refreshLayout.isLoading) page = 1
        // Only a first page restarts the header answer, using the first selected reply word when
        // none is chosen yet.
        if (page == 1) {
            if (currentWord == null) {
                currentWord = AppPrefs.getSelectedReplays()?.get(0)
            }
            currentWord?.also {
                getTeachAnswer(content, it)
            }
        }

        // 获取用户唯一id，用于接口请求
        UserHelper.getUniqueCode()?.also { uniqueCode ->
            showHud(true)
            lifecycleScope.launchWhenCreated {
                // The request runs on the IO dispatcher and gets this activity; the rest of this
                // block runs after it returns.
                val result: ApiResponse<List<SearchConversationResponse>> =
                    withContext(Dispatchers.IO) {
                        SearchContentRequest(
                            uniqueCode,
                            content,
                            tone,
                            this@SearchActivity
                        )(this)
                    }
                // The HUD and the pull-up state end whatever the outcome, so the list never stays
                // stuck loading.
                showHud(false)
                binding.refreshLayout.finishLoadMore()
                // The text and tone are remembered only after a "SUCCESS" code, so a failed
                // request never blocks the page reset for a retry.
                if (result.code == "SUCCESS") {
                    lastContent = content
                    lastTone = tone
                    // Nothing on page 1 clears the list; nothing on a later page rolls page back,
                    // so the next pull-up asks for the same page again.
                    if (result.data.isNullOrEmpty()) {
                        if (page == 1) {
                            // 无推荐结果，清空对话列表
                            showBeforeSearch(false)
                            conversationAdapter.setList(mutableListOf())
                        } else {
                            page--
                        }
                        if (result.msg?.isNotEmpty() == true) {
                            ToastUtils.showShort(result.msg)
                        }
                    } else {
                        // A first page replaces the list, a later page is appended to it.
                        showBeforeSearch(false)
                        result.data?.also { list ->
                            if (page == 1)
                                conversationAdapter.setList(list)
                            else
                                conversationAdapter.addData(list)
                        }
                    }
                } else {
                    // On failure a raised page is rolled back so the next pull-up retries it; page
                    // 1 stays as it is.
                    if (page != 1) {
                        page--
                    }
                    ToastUtils.showShort(result.msg)
                }
            }
        }
    }

    /**
     * Switches between the pre-search panel and the result list with the clear button. It returns
     * early when the requested side is already visible.
     */
    internal fun showBeforeSearch(show: Boolean) {
        if (show) {
            // 展示被搜索列表
            if (binding.llBeforeSearch.isVisible) return
            binding.llBeforeSearch.visible()
            binding.refreshLayout.invisible()
            binding.ivClear.invisible()
        } else {
            // 展示对话列表
            if (binding.refreshLayout.isVisible) return
            binding.llBeforeSearch.invisible()
            binding.refreshLayout.visible()
            binding.ivClear.visible()
        }
    }

    /**
     * Runs on every return to the screen, so changes made elsewhere, such as logging in, buying
     * VIP or editing reply words, show up here.
     */
    override fun onResume() {
        super.onResume()

        updatePopViews()
        loadWordTypes()
    }

    /**
     * 登录、vip和输入法提示
     */
    private fun updatePopViews() {
        // There are three states. A logged-in non-VIP user sees the remaining-search count, a VIP
        // user sees no prompt, and a guest sees only the login prompt. The input-method prompt at
        // the bottom shows only while the keyboard is not enabled.
        binding.run {
            if (UserHelper.isLogin()) {
                if (!UserHelper.isVip()) {
                    llPopContainer.visible()
                    llVipPop.visible()
                    tvSearchCount.text = "剩余${UserHelper.getFreeNumInfo()?.searchNum ?: 0}次搜索机会"
                    ivLoginPop.gone()
                } else {
                    llPopContainer.gone()
                }
            } else {
                llPopContainer.visible()
                ivLoginPop.visible()
                llVipPop.gone()
            }
            if (FloatHelper.isImeEnabled(context)) {
                llBottomContainer.gone()
            } else {
                llBottomContainer.visible()
            }
        }
    }

    /**
     * 关键词类型
     */
    inner class WordTypeAdapter :
        BaseQuickAdapter<GlobalConfigKeyboardWord, BaseViewHolder>(R.layout.item_fl_word_type) {
        /**
         * Chips are compared by id, not by object, so a word loaded again from prefs still shows
         * as selected.
         */
        override fun convert(holder: BaseViewHolder, bean: GlobalConfigKeyboardWord) {
            val binding = ItemFlWordTypeBinding.bind(holder.itemView)
            val selected = currentWord
            if (selected != null && selected.id == bean.id) {
                binding.llContainer.setBackgroundResource(R.drawable.shape_bg_fefefe_10dp_line_1dp)
            } else {
                binding.llContainer.setBackgroundResource(R.drawable.shape_bg_fefefe_10dp)
            }
            binding.tvContent.text = "${bean.emoji}${bean.title}"
        }
    }

    /**
     * A null list leaves the chips untouched. A currentWord missing from the list, or not yet set,
     * falls back to the first entry, so the tone follows the user's current reply words.
     */
    private fun loadWordTypes() {
        val list = AppPrefs.getSelectedReplays()
        if (list != null) {
            if (currentWord == null || !list.contains(currentWord!!)) {
                currentWord = list[0]
            }
            wordTypeAdapter.setList(list)
        }
    }

    /**
     * 对话内容
     */
    inner class ConversationAdapter :
        BaseQuickAdapter<SearchConversationResponse, BaseViewHolder>(R.layout.item_conversation) {
        /**
         * Each bind builds a new inner adapter from the item's keyword list and chat lines. Its
         * copy button shows a toast, reports the line and copies it to the clipboard.
         */
        override fun convert(holder: BaseViewHolder, bean: SearchConversationResponse) {
            val binding = ItemConversationBinding.bind(holder.itemView)
            val mChatAdapter = ItemConversationAdapter(bean.wordsList)
            binding.rlContent.run {
                layoutManager = LinearLayoutManager(context)
                setAdapter(mChatAdapter)
            }
            mChatAdapter.setList(bean.detailInfos)
            mChatAdapter.addChildClickViewIds(R.id.tv_copy)
            mChatAdapter.setOnItemChildClickListener { _, view, position ->
                ToastUtils.showShort("复制成功")
                ReportUtils.report("20006", mapOf("type" to (mChatAdapter.data[position].content)))
                SettingsState.copyToClipboard(mChatAdapter.data[position].content)
            }

            binding.cardNormal.gone()
            binding.cardQuality.gone()

            // Layout positions count the header at 0, so for non-VIP users conversations from the
            // fourth onward hide their replies.
            if (!UserHelper.isVip() && holder.layoutPosition > 3) {
                // 非vip，并且是第4条或以上，隐藏回复
                binding.rlContent.gone()
                // 随机显示其中一个卡片
                // 如果是3的倍数，显示优质回复的卡片，否则显示普通回复的卡片
                val qualityNum = (300..10000).random()
                if (qualityNum % 3 == 0) {
                    binding.cardQuality.visible()
                    binding.tvQualityNum.text = qualityNum.toString()
                } else {
                    binding.cardNormal.visible()
                }
            } else {
                binding.rlContent.visible()
            }
        }

    }

    /**
     * words holds the keyword list used for highlighting; it may be null, in which case no
     * highlighting happens.
     */
    inner class ItemConversationAdapter(list: List<String>?) :
        BaseQuickAdapter<ChatDetailInfos, BaseViewHolder>(R.layout.item_conversation_chat) {

        var words: List<String>? = null

        init {
            words = list
        }

        override fun convert(holder: BaseViewHolder, bean: ChatDetailInfos) {
            val binding = ItemConversationChatBinding.bind(holder.itemView)
            // When a line's sex equals the user's gender it gets the avatar for that gender, with
            // gender 1 giving the man image; otherwise it gets the opposite avatar.
            if (bean.sex == UserHelper.getGender()) {
                // 对方的
                binding.ivHeader.loadImageResource(if (UserHelper.getGender() == 1) R.mipmap.man else R.mipmap.woman)
            } else {
                binding.ivHeader.loadImageResource(if (UserHelper.getGender() != 1) R.mipmap.man else R.mipmap.woman)
            }

            // The first chat line is set bold, dark, 16sp and vertically centred. Every later line
            // is set normal, 14sp, top-aligned and keyword-highlighted.
            if (getItemPosition(bean) == 0) {
                binding.tvContent.text = bean.content
                binding.tvContent.setTextColor(Color.parseColor("#333333"))
                binding.tvContent.textSize = 16f
                binding.tvContent.gravity = Gravity.CENTER_VERTICAL
                binding.tvContent.setTypeface(null, Typeface.BOLD)
                (binding.tvContent.layoutParams as LinearLayout.LayoutParams).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }.run {
                    binding.tvContent.layoutParams = this
                }
            } else {
                binding.tvContent.text = bean.content
                binding.tvContent.textSize = 14f
                binding.tvContent.gravity = Gravity.TOP
                binding.tvContent.setTypeface(null, Typeface.NORMAL)
                // Get the LinearLayout.LayoutParams
                (binding.tvContent.layoutParams as LinearLayout.LayoutParams).apply {
                    gravity = Gravity.TOP
                }.run {
                    binding.tvContent.layoutParams = this
                }


                // Any exception while highlighting is swallowed, so the line keeps its plain text.
                runCatching {
                    // 关键字处理
                    words?.forEach {
                        highlightKeyword(binding.tvContent, bean, it)
                    }
                }
            }
        }

        /**
         * The text is rebuilt as three spans: grey before the match, green for it and grey after.
         * Example: "hello world" with query "world" gives range (6, 11), so "hello " is grey,
         * "world" is green and the tail is empty.
         */
        private fun highlightKeyword(view: TextView, item: ChatDetailInfos, query: String) {
            val range = findRange(item.content, query) ?: return

            SpanUtils.with(view)
                .append(item.content.substring(0, range.first))
                .setForegroundColor(Color.parseColor("#7B7B86"))
                .append(item.content.substring(range.first, range.second))
                .setForegroundColor(Color.parseColor("#00D68E"))
                .append(item.content.substring(range.second, item.content.length))
                .create()

        }

        /**
         * Only the first occurrence is found. The end index is exclusive, matching substring, and
         * null means the query is absent.
         */
        private fun findRange(text: String, query: String): Pair<Int, Int>? {
            val start = text.indexOf(query)
            return if (start != -1) {
                val end = start + query.length
                Pair(start, end)
            } else {
                null
            }
        }

    }

    /**
     * 动画
     */
    private fun postToMainLooper(content: String?) {
        // It reposts itself until index passes the text length, so the last frame shows the whole
        // text. Example: "abc" shows "", "a", "ab" and "abc" over four runs. This uses its own
        // handler, so getTeachAnswer's cancel does not reach it.
        val handler = Handler(mainLooper)
        var index = 0
        // 逐字显示内容
        handler.post(object : Runnable {
            override fun run() {
                val text = content ?: return
                if (index <= text.length) {
                    headerBinding.tvContent.text = text.substring(0, index)
                    index++
                    handler.post(this)
                }
            }
        })
    }

    /**
     * A single shared handler, so getTeachAnswer can drop every pending typing step with
     * removeCallbacksAndMessages before a new answer starts.
     */
    private val typingHandler by lazy { Handler(mainLooper) }

    /** Types the answer into the header one character at a time. */
    internal fun typeAnswer(content: String) {
        // 逐字显示内容
        typingHandler.post(TypingRunnable(0, content, this, typingHandler))
    }
}
