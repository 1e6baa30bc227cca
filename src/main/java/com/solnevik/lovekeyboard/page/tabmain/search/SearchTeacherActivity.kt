/*
 * Runs a search screen where the user types a message, picks a reply word type, and sees two kinds
 * of results: a chat-style exchange (intro note, the question, the teacher's answer) in a header
 * list, and paged conversation examples below it. search() checks login, non-empty input and, for
 * non-VIP users, the free-search count, then hands off to requestSearch(). requestSearch() decides
 * whether pageNum restarts at 1, calls sendQuestion() for page 1, and fetches a page of
 * conversations on the IO dispatcher before updating the adapters on the main thread. The header
 * list renders the shared answers list, whose slot layout answerIndex and replyIndex depend on,
 * while each conversation row nests its own adapter that highlights keywords. selectedWord,
 * pendingWord, pageNum, lastContent and lastTone carry state between these steps, and onResume
 * refreshes the word types and VIP prompts each time the screen comes back.
 */
package com.solnevik.lovekeyboard.page.tabmain.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.ChatDetailInfos
import com.solnevik.lovekeyboard.bean.GlobalConfigKeyboardWord
import com.solnevik.lovekeyboard.bean.SearchConversationBody
import com.solnevik.lovekeyboard.bean.SearchConversationResponse
import com.solnevik.lovekeyboard.bean.TeachAnswer
import com.solnevik.lovekeyboard.databinding.ActivitySearchLoveTeacherBinding
import com.solnevik.lovekeyboard.databinding.ItemConversationBinding
import com.solnevik.lovekeyboard.databinding.ItemConversationChatBinding
import com.solnevik.lovekeyboard.databinding.ItemFlWordTypeBinding
import com.solnevik.lovekeyboard.databinding.ItemQaUserBinding
import com.solnevik.lovekeyboard.databinding.ItemSearchLoveQaBinding
import com.solnevik.lovekeyboard.databinding.ItemTopicConversationBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.bindLifecycleCallbacks
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.findAppCompatActivity
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.invisible
import com.solnevik.lovekeyboard.ext.loadImageResource
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.typeWriter
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.page.keyboard.SetKeyboardWordsActivity
import com.solnevik.lovekeyboard.page.login.LoginActivity
import com.solnevik.lovekeyboard.page.tabdiscover.qa.EmotionQaActivity
import com.solnevik.lovekeyboard.page.vip.BuyVipActivity
import com.solnevik.lovekeyboard.page.vip.pop.LeadingBuyVipPop
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.PopupUtils
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.solnevik.lovekeyboard.utils.SpacesRowDecoration
import app.constants.AppConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class SearchTeacherActivity : BaseActivity() {
    /**
     * True only when started through startFromHot; it only decides which event code the first
     * automatic search reports.
     */
    var fromHot = false
    /**
     * Text passed in through EXTRA_SEARCH_TEXT; when it is non-empty, handleBottom fills the input
     * with it and searches at once.
     */
    var inputText: String? = null
    lateinit var binding: ActivitySearchLoveTeacherBinding
    /**
     * Reply word type currently chosen. WordTypeAdapter highlights the item with the same id, the
     * intro note shows its emoji and title, and search() sends its title as the tone.
     * refreshWordTypes replaces it with the first saved type when it is null or no longer among
     * the saved ones.
     */
    var selectedWord: GlobalConfigKeyboardWord? = null
    /**
     * binding is lateinit, so any method that reads it before this one has run throws.
     */
    override fun bindingRoot(): View {
        binding = ActivitySearchLoveTeacherBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Order matters here: the extras must be read before handleBottom uses inputText.
     * setupHeaderAndLists must put the intro note into answers before handleBottom can start a
     * search, because sendQuestion expects index 0 to be taken already.
     */
    override fun initView() {
        lifeCycleOwner.bindLifecycleCallbacks()
        // Uses the same shared-element name as startWithTransition, so the input field animates
        // from the view the caller passed.
        ViewCompat.setTransitionName(binding.etInput, "shareImage")
        fromHot = intent.getBooleanExtra(EXTRA_FROM_HOT, false)
        inputText = intent.getStringExtra(EXTRA_SEARCH_TEXT)
        setupKeyboardListener()
        setupHeaderAndLists()
        handleBottom()
        // Sets the starting visibility of the header's tvReplyOther label from what the
        // conversation list holds now; requestSearch sets it again after each page arrives.
        if (conversationAdapter.data.isEmpty()) {
            headerBinding.tvReplyOther.invisible()
        } else {
            headerBinding.tvReplyOther.visible()
        }
    }

    /**
     * Runs on every return to this screen, including from the login, VIP and word-setting screens
     * started here. The prompts therefore match the current login and VIP state, and the word list
     * matches any changes saved there.
     */
    override fun onResume() {
        super.onResume()
        updateVipPopVisibility()
        refreshWordTypes()
    }

    override fun initData() {
        // no-op
    }

    private fun setupKeyboardListener() {
        // The callback fires on every soft-keyboard height change, with 0 when the keyboard
        // closes.
        KeyboardUtils.registerSoftInputChangedListener(window) { onKeyboardHeight(it) }
    }

    /**
     * A positive height is stored in AppPrefs and given to the spacer, so the bottom content sits
     * above the keyboard. A height of 0 shrinks the spacer to AppConstants.collapsedPanelHeight
     * instead.
     */
    private fun onKeyboardHeight(height: Int) {
        if (height > 0) {
            AppPrefs.setKeyboardHeight(height)
            setSpaceHeight(height)
        } else {
            setSpaceHeight(AppConstants.collapsedPanelHeight)
        }
    }

    /**
     * Either searches at once with the passed-in text or opens the keyboard on an empty input. It
     * then wires the word-type list, the keyboard's search action, scroll reporting and the send
     * button.
     */
    private fun handleBottom() {
        if (inputText != null && inputText!!.isNotEmpty()) {
            binding.etInput.setText(inputText)
            search(eventName = if (fromHot) "50024" else "50013")
        } else {
            KeyboardUtils.showSoftInput(binding.etInput)
            binding.etInput.postDelayed({ requestFocusCursor(binding.etInput) }, 500)
        }
        // Setting keyboard words needs a login; a logged-out user is sent to the login screen
        // instead.
        binding.ivSetKeyboardWords.setDebouncedClickListener {
            ReportUtils.report("20022")
            if (UserHelper.isLogin()) SetKeyboardWordsActivity.start(this@SearchTeacherActivity)
            else LoginActivity.start(this@SearchTeacherActivity)
        }
        binding.rlWordType.layoutManager =
            LinearLayoutManager(binding.rlWordType.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rlWordType.adapter = wordTypeAdapter
        wordTypeAdapter.setOnItemClickListener { adapter, view, position ->
            onWordTypeClick(adapter, view, position)
        }

        binding.etInput.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event)
        }
        // Reports event 20004 once per scroll gesture: the first horizontal movement sets the
        // flag, and only the return to idle clears it. The flag is kept in SettingsState, not in
        // this activity.
        binding.rlWordType.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    SettingsState.scrollReported = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dx != 0 && SettingsState.scrollReported.not()) {
                    SettingsState.scrollReported = true
                    ReportUtils.report("20004")
                }
            }
        })
        binding.ivSend.setDebouncedClickListener { search() }

    }

    /**
     * Stores the tapped type and redraws both lists. The word list highlights by selectedWord, and
     * the intro note in the header list shows its title. No new search starts; the new tone is
     * used by the next search.
     */
    private fun onWordTypeClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        selectedWord = wordTypeAdapter.getItem(position)
        ReportUtils.report("20003", mapOf("type" to selectedWord?.title.toString()))
        wordTypeAdapter.notifyDataSetChanged()
        conversationMultipleAdapter.notifyDataSetChanged()
    }

    /**
     * Returns true only for the search action, so the keyboard's other actions keep their default
     * handling.
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search()
            return true
        }
        return false
    }

    /**
     * Query and tone of the last successful search. requestSearch compares them to decide whether
     * paging restarts, and they are set only on a SUCCESS response.
     */
    var lastContent: String? = null
    var lastTone: String? = null

    private fun requestFocusCursor(editText: EditText) {
        editText.requestFocus()
        editText.isCursorVisible = true
    }

    /**
     * Rebuilds the text from infos.content with the first match in green and the rest in grey, and
     * leaves the text unchanged when the keyword is absent. For example, content "see you soon"
     * with match "you" gives range 4 to 7: "see " grey, "you" green, " soon" grey. Each call
     * starts again from the plain content, so with several keywords only the last one found keeps
     * its colour.
     */
    private fun highlightMatch(view: TextView, infos: ChatDetailInfos, match: String) {
        val range = findRange(infos.content, match)
        if (range != null) {
            SpanUtils.with(view)
                .append(infos.content.substring(0, range.first))
                .setForegroundColor(Color.parseColor("#7B7B86"))
                .append(infos.content.substring(range.first, range.second))
                .setForegroundColor(Color.parseColor("#00D68E"))
                .append(infos.content.substring(range.second, infos.content.length))
                .create()
        }
        // lineCount is only known after layout, so the single-line centring runs once, after the
        // next layout.
        view.doOnLayout {
            adjustTextGravity(view)
        }
    }

    /**
     * Centres single-line text vertically in its parent. Multi-line text keeps the gravity
     * ItemConversationAdapter gave it. The cast expects the TextView to sit directly in a
     * LinearLayout.
     */
    private fun adjustTextGravity(textView: TextView) {
        if (textView.lineCount == 1) {
            val params = textView.layoutParams as LinearLayout.LayoutParams
            params.gravity = Gravity.CENTER_VERTICAL
            textView.layoutParams = params
        }
    }

    /**
     * Returns a half-open range for the first, case-sensitive occurrence, or null when there is
     * none. For example, "abcabc" with "bc" gives 1 to 3. An empty keyword matches at 0 and gives
     * 0 to 0.
     */
    private fun findRange(text: String, keyword: String): Pair<Int, Int>? {
        val index = text.indexOf(keyword)
        return if (index != -1) {
            index to (index + keyword.length)
        } else {
            null
        }
    }

    /**
     * Header view holding the chat list (rl) and the tvReplyOther label. It is added once as the
     * header of conversationAdapter, so the exchange scrolls together with the results and takes
     * adapter position 0 there.
     */
    private val headerBinding by lazy { ItemSearchLoveQaBinding.inflate(layoutInflater) }

    val conversationMultipleAdapter by lazy {
        ConversationMultipleAdapter()
    }

    /**
     * Builds both lists. The header's chat list is seeded with the intro note, and the results
     * list gets the header and pull-up paging.
     */
    private fun setupHeaderAndLists() {
        headerBinding.rl.layoutManager = LinearLayoutManager(headerBinding.rl.context)

        headerBinding.rl.addItemDecoration(SpacesRowDecoration(dpToPxInt(10)))

        headerBinding.rl.adapter = conversationMultipleAdapter
        // The intro note must occupy index 0, because answerIndex and replyIndex count on it.
        answers.add(
            TeachAnswer(
                "向恋恋老师咨询Ta说的话，帮你快速生成绝佳回复！", EmotionQaActivity.TYPE_TOPIC,
                isFirstNote = true
            )
        )
        // After every change to answers, setList(answers) is called again so the adapter redraws.
        conversationMultipleAdapter.setList(answers)
        binding.ivLoginPop.setDebouncedClickListener {
            ReportUtils.report("20026")
            KeyboardUtils.hideSoftInput(this@SearchTeacherActivity)
            LoginActivity.start(this@SearchTeacherActivity)
        }
        // The event code reported depends on whether the results area (refreshLayout) is visible.
        // Both paths then close the keyboard and open BuyVipActivity.
        binding.ivUnlockVip.setDebouncedClickListener {
            if (binding.refreshLayout.visibility == View.VISIBLE) {
                ReportUtils.report("50038")
            } else {
                ReportUtils.report("50035")
            }
            KeyboardUtils.hideSoftInput(this@SearchTeacherActivity)
            BuyVipActivity.start(this@SearchTeacherActivity, fromPageName = "搜索页面")
        }
        binding.rlSearchResult.layoutManager = LinearLayoutManager(binding.rlSearchResult.context)
        binding.rlSearchResult.addItemDecoration(SpacesRowDecoration(dpToPxInt(20)))
        binding.rlSearchResult.adapter = conversationAdapter
        conversationAdapter.addHeaderView(headerBinding.root)
        binding.refreshLayout.setEnableLoadMore(true)
        // A pull-up leaves refreshLayout.isLoading true. That is the only state in which
        // requestSearch keeps the incremented pageNum instead of resetting it to 1.
        binding.refreshLayout.setOnLoadMoreListener {
            pageNum++; search()
            // search() stops before any request (login, empty input, no free searches left): end this pull.
            if (mHud?.isShowing != true) { pageNum--; binding.refreshLayout.finishLoadMore() }
        }
    }

    /**
     * Reloads the saved reply types. selectedWord stays if the list still contains it by equality;
     * otherwise it becomes the first entry. A null list leaves both selectedWord and the adapter
     * unchanged.
     */
    private fun refreshWordTypes() {
        val types = AppPrefs.getSelectedReplays()
        if (null != types) {
            if (null == selectedWord || !types.contains(selectedWord)) {
                selectedWord = types[0]
            }
            wordTypeAdapter.setList(types)
        }
    }

    /**
     * Three states. Logged out shows only the login prompt. Logged in without VIP shows the VIP
     * prompt with the remaining free count, which falls back to 0 when there is no info. VIP hides
     * the whole container.
     */
    private fun updateVipPopVisibility() {
        if (UserHelper.isLogin()) {
            if (!UserHelper.isVip()) {
                binding.llPopContainer.visible()
                binding.llVipPop.visible()
                binding.tvSearchCount.text =
                    "今日还剩${UserHelper.getFreeNumInfo()?.searchNum ?: 0}次免费机会"
                binding.ivLoginPop.gone()
            } else {
                binding.llPopContainer.gone()
            }
        } else {
            binding.llPopContainer.visible()
            binding.ivLoginPop.visible()
            binding.llVipPop.gone()
        }
    }

    /**
     * Changes the existing layout params in place, so requestLayout is needed for the new height
     * to take effect.
     */
    private fun setSpaceHeight(height: Int) {
        binding.llSpace.layoutParams.height = height
        binding.llSpace.requestLayout()
    }

    private val wordTypeAdapter by lazy {
        WordTypeAdapter()
    }

    /**
     * Page requested from the search service, 8 items per page. It goes up before a pull-up search
     * and steps back on failure or an empty page, so it ends at the last page that loaded.
     */
    var pageNum = 1

    /**
     * Backing list for the header chat list: slot 0 holds the intro note, slot 1 the question,
     * slot 2 the reply.
     */
    var answers: MutableList<TeachAnswer> = ArrayList()

    // position of the user's question in the answer list
    var answerIndex = 1

    // position of the teacher's reply in the answer list
    var replyIndex = 2

    /**
     * Shows the question in the header list at once, then fetches the teacher's answer on the IO
     * dispatcher and places it at replyIndex.
     */
    private fun sendQuestion(
        content: String,
        selectedWord: GlobalConfigKeyboardWord,
        hasNoSearchDes: Boolean = false
    ) {
        val startTime = System.currentTimeMillis()
        pendingContent = content
        this@SearchTeacherActivity.selectedWord = selectedWord
        // Slot 0 always holds the intro note, so the question lives at answerIndex 1. A later
        // search overwrites that slot instead of appending and drops the previous reply, which
        // keeps the list at intro, question and (once it comes) reply.
        if (answers.size > answerIndex) {
            answers[answerIndex] = TeachAnswer(
                content,
                EmotionQaActivity.TYPE_USER,
                isFirstNote = false
            )
            if (answers.size > replyIndex) answers.removeAt(replyIndex)
        } else {
            answers.add(
                TeachAnswer(
                    content,
                    EmotionQaActivity.TYPE_USER,
                    isFirstNote = true
                )
            )
        }
        conversationMultipleAdapter.setList(answers)
        // Without a unique code the question stays on screen but no request is sent.
        val uniqueCode = UserHelper.getUniqueCode() ?: return
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.Main) {
                val response: ApiResponse<TeachAnswer> = withContext(Dispatchers.IO) {
                    val result = try {
                        ApiConfig.apiGateway.getTeachAnswer(
                            uniqueCode,
                            selectedWord.mappingId,
                            content
                        )
                    } catch (e: Throwable) {
                        Log.e("ApiCaller", "request error", e)
                        return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                    }
                    // Codes other than the three known ones, and LOGIN_ERROR, cancel the
                    // coroutine. No reply is then added and the question stays alone.
                    if (result.code != "SUCCESS" && result.code != "ERROR" && result.code != "LOGIN_ERROR") {
                        Log.e("ApiCaller", "request auth invalid")
                        cancel()
                    }
                    // While SettingsState.loginExpiredHandled stays true, only the first
                    // LOGIN_ERROR response posts LoginExpiredHandler to the UI thread. The flag is
                    // set before posting, so later responses skip it.
                    if (result.code == "LOGIN_ERROR") {
                        cancel()
                        if (!SettingsState.loginExpiredHandled) {
                            SettingsState.loginExpiredHandled = true
                            ThreadUtils.runOnUiThread(LoginExpiredHandler)
                        }
                    }
                    result
                }
                // Reports the request time in milliseconds as a string; a start at 1000 and an end
                // at 1850 report "850".
                ReportUtils.reportSingle("70002", (System.currentTimeMillis() - startTime).toString())
                // Only a SUCCESS response with a non-null answer adds a reply; any other result
                // leaves the list at intro and question.
                if (response.code == "SUCCESS") {
                    response.data?.answer?.also { text ->
                        if (answers.size > replyIndex) {
                            answers[replyIndex] = TeachAnswer(
                                text,
                                EmotionQaActivity.TYPE_TOPIC,
                                needWritePrinter = true,
                                needShowCopy = true,
                                isFirstNote = false
                            )
                        } else {
                            answers.add(
                                TeachAnswer(
                                    text,
                                    EmotionQaActivity.TYPE_TOPIC,
                                    needWritePrinter = true,
                                    needShowCopy = true,
                                    isFirstNote = false
                                )
                            )
                        }
                        conversationMultipleAdapter.setList(answers)
                    }
                }
            }
        }
    }

    private fun requestSearch(content: String, tone: String?) {
        // A change of query text or tone restarts paging at 1. A null last value means no search
        // has succeeded yet, so these checks keep the current pageNum.
        if (lastContent != content && lastContent != null) {
            pageNum = 1
        }
        if (lastTone != tone && lastTone != null) {
            pageNum = 1
        }
        // Any search but a pull-up starts again at page 1, even with the same text and tone.
        if (!binding.refreshLayout.isLoading) pageNum = 1
        // Only page 1 also asks the teacher. When no type has been chosen yet, it falls back to
        // the first saved reply type, and with none at all only the conversation search runs.
        if (pageNum == 1) {
            if (selectedWord == null) {
                selectedWord = AppPrefs.getSelectedReplays()?.get(0)
            }
            selectedWord?.let { wordType ->
                sendQuestion(content, wordType)
            }
        }
        // With no unique code, this returns before showHud. The load-more listener then sees no
        // HUD and steps pageNum back.
        val uniqueCode = UserHelper.getUniqueCode() ?: return
        // Freezes the type used for this request. Reply labels in the header list read
        // pendingWord, so they keep this type even if another one is tapped later.
        pendingWord = selectedWord
        // The load-more listener checks this HUD right after search() returns to know a request is
        // under way.
        showHud(true)
        lifecycleScope.launchWhenCreated {
            val response: ApiResponse<List<SearchConversationResponse>> = withContext(Dispatchers.IO) {
                val result = try {
                    ApiConfig.apiGateway.searchConversation(
                        SearchConversationBody(
                            uniqueCode,
                            content,
                            tone,
                            pageNum,
                            8
                        )
                    )
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                // The cancels below skip the end of this coroutine, so the wait and the pull end here,
                // and a later page steps back as on failure.
                if (result.code != "SUCCESS" && result.code != "ERROR" && result.code != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    ThreadUtils.runOnUiThread { binding.refreshLayout.finishLoadMore(); showHud(false); if (pageNum != 1) pageNum-- }
                    cancel()
                }
                if (result.code == "LOGIN_ERROR") {
                    ThreadUtils.runOnUiThread { binding.refreshLayout.finishLoadMore(); showHud(false); if (pageNum != 1) pageNum-- }
                    cancel()
                    if (!SettingsState.loginExpiredHandled) {
                        SettingsState.loginExpiredHandled = true
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                result
            }
            // Runs back on the main thread once the IO block returns, whether the request
            // succeeded or failed.
            binding.refreshLayout.finishLoadMore()
            showHud(false)
            if (response.code == "SUCCESS") {
                lastContent = content
                lastTone = tone
                // An empty page 1 clears the results and hides the label. An empty later page
                // undoes the increment: pageNum 3 returns to 2, so the next pull asks for page 3
                // again.
                if (response.data.isNullOrEmpty()) {
                    if (pageNum == 1) {
                        conversationAdapter.setList(mutableListOf())
                        headerBinding.tvReplyOther.invisible()
                    } else {
                        pageNum--
                    }
                    if (!response.msg.isNullOrEmpty()) {
                        ToastUtils.showShort(response.msg)
                    }
                } else {
                    response.data?.also {
                        // Page 1 replaces the list; later pages are appended to it.
                        if (pageNum == 1) {
                            conversationAdapter.setList(it)
                        } else {
                            conversationAdapter.addData(it)
                        }
                        if (conversationAdapter.data.isEmpty()) {
                            headerBinding.tvReplyOther.invisible()
                        } else {
                            headerBinding.tvReplyOther.visible()
                        }
                    }
                }
            } else {
                // Any non-SUCCESS code undoes the pull-up increment, so the same page is requested
                // again next time.
                if (pageNum != 1) {
                    pageNum--
                }
                ToastUtils.showShort(response.msg)
            }
        }
    }

    /**
     * Highlights by comparing ids, not whole objects, so a reloaded copy of the chosen type still
     * shows as selected.
     */
    inner class WordTypeAdapter :
        BaseQuickAdapter<GlobalConfigKeyboardWord, BaseViewHolder>(R.layout.item_fl_word_type) {
        override fun convert(holder: BaseViewHolder, bean: GlobalConfigKeyboardWord) {
            val binding = ItemFlWordTypeBinding.bind(holder.itemView)
            if (selectedWord != null && selectedWord!!.id == bean.id) {
                binding.llContainer.setBackgroundResource(R.drawable.shape_bg_fefefe_10dp_line_1dp)
            } else {
                binding.llContainer.setBackgroundResource(R.drawable.shape_bg_f5f5f7_r10dp)
            }
            binding.tvContent.text = "${bean.emoji}${bean.title}"
        }

    }

    /**
     * Renders answers in two layouts: TYPE_TOPIC for the intro note and the teacher's replies,
     * TYPE_USER for the question.
     */
    inner class ConversationMultipleAdapter :
        BaseMultiItemQuickAdapter<TeachAnswer, BaseViewHolder>(null) {
        init {
            addItemType(EmotionQaActivity.TYPE_TOPIC, R.layout.item_topic_conversation)
            addItemType(EmotionQaActivity.TYPE_USER, R.layout.item_qa_user)
        }

        override fun convert(holder: BaseViewHolder, item: TeachAnswer) {
            when (item.itemType) {
                EmotionQaActivity.TYPE_TOPIC -> {
                    val itemBinding = ItemTopicConversationBinding.bind(holder.itemView)
                    if (item.needWritePrinter) {
                        // The flag is cleared before the animation starts, so any later rebind
                        // sets the full text directly instead of starting the animation over.
                        item.needWritePrinter = false
                        item.answer?.also {
                            itemBinding.tvContent.typeWriter(
                                lifeCycleOwner,
                                it
                            ) {
                                // The copy icon is updated 200 ms after the typewriter finishes;
                                // the branch without animation does not change it.
                                itemBinding.tvContent.postDelayed({
                                    updateCopyIcon(item, itemBinding)
                                }, 200)
                            }
                        }
                    } else {
                        itemBinding.tvContent.text = item.answer
                    }
                    itemBinding.ivCopy.setDebouncedClickListener {
                        ReportUtils.report("60004")
                        ToastUtils.showShort("复制成功")
                        SettingsState.copyToClipboard(item.answer)
                    }
                    // Both branches show the label. The intro note follows the current
                    // selectedWord, so it changes when a type is tapped. Replies use pendingWord,
                    // the type their request was sent with.
                    if (item.isFirstNote) {
                        itemBinding.tvName.visible()
                        itemBinding.tvName.text = "${selectedWord?.emoji}${selectedWord?.title}"
                    } else {
                        itemBinding.tvName.visible()
                        itemBinding.tvName.text = "${pendingWord?.emoji}${pendingWord?.title}"
                    }
                }

                EmotionQaActivity.TYPE_USER -> {
                    val userBinding = ItemQaUserBinding.bind(holder.itemView)
                    userBinding.tvContent.text = item.answer
                    // Uses the man drawable when getGender() is 1 and the woman drawable for any
                    // other value.
                    userBinding.ivHeader.loadImageResource(if (UserHelper.getGender() == 1) R.mipmap.man_no_circle else R.mipmap.woman_no_circle)
                }
            }
        }

        private fun updateCopyIcon(item: TeachAnswer, itemBinding: ItemTopicConversationBinding) {
            if (item.needShowCopy) {
                itemBinding.ivCopy.visible()
            } else {
                itemBinding.ivCopy.gone()
            }
        }
    }

    var pendingWord: GlobalConfigKeyboardWord? = null
    private var pendingContent: String? = null
    /**
     * Both locked-card targets open BuyVipActivity with the same page name; they differ only in
     * the event code reported.
     */
    private val conversationAdapter by lazy {
        ConversationAdapter().apply {
            addChildClickViewIds(
                R.id.card_normal, R.id.iv_normal,
                R.id.card_quality, R.id.iv_quality
            )
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.card_normal, R.id.iv_normal -> {
                        ReportUtils.report("50041")
                        BuyVipActivity.start(this@SearchTeacherActivity, fromPageName = "首页搜索")
                    }

                    R.id.card_quality, R.id.iv_quality -> {
                        ReportUtils.report("50040")
                        BuyVipActivity.start(this@SearchTeacherActivity, fromPageName = "首页搜索")
                    }
                }
            }
        }
    }

    inner class ConversationAdapter :
        BaseQuickAdapter<SearchConversationResponse, BaseViewHolder>(R.layout.item_conversation) {
        /**
         * Each bind creates a new nested adapter and layout manager for the row's messages, with
         * bean.wordsList as the keywords to highlight.
         */
        override fun convert(holder: BaseViewHolder, bean: SearchConversationResponse) {
            val binding = ItemConversationBinding.bind(holder.itemView)
            val itemConversationAdapter = ItemConversationAdapter(bean.wordsList)
            binding.rlContent.layoutManager = LinearLayoutManager(binding.rlContent.context)
            binding.rlContent.adapter = itemConversationAdapter
            itemConversationAdapter.setList(bean.detailInfos)
            itemConversationAdapter.addChildClickViewIds(R.id.tv_copy)
            itemConversationAdapter.setOnItemChildClickListener { adapter, view, position ->
                copyChat(itemConversationAdapter, adapter, view, position)
            }
            binding.cardNormal.gone()
            binding.cardQuality.gone()
            // The header takes position 0, so without VIP the first three conversations (positions
            // 1 to 3) show their messages and each later one shows a locked card instead.
            if (!UserHelper.isVip() && holder.layoutPosition > 3) {
                binding.rlContent.gone()
                // Draws a number from 300 to 10000 on every bind. A multiple of 3 shows the
                // quality card with that number (1200 shows "1200"); any other value, such as
                // 1201, shows the normal card.
                val random = (300..10000).random()
                if (random % 3 == 0) {
                    binding.cardQuality.visible()
                    binding.tvQualityNum.text = random.toString()
                } else {
                    binding.cardNormal.visible()
                }
            } else {
                binding.rlContent.visible()
            }
        }

        /**
         * Copies, and reports, the content of the tapped message from the nested adapter's data at
         * that position.
         */
        private fun copyChat(
            itemConversationAdapter: ItemConversationAdapter,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            ToastUtils.showShort("复制成功")
            ReportUtils.report(
                "20006",
                mapOf("type" to itemConversationAdapter.data[position].content)
            )
            SettingsState.copyToClipboard(itemConversationAdapter.data[position].content)
        }
    }

    inner class ItemConversationAdapter(var keywords: List<String>?) :
        BaseQuickAdapter<ChatDetailInfos, BaseViewHolder>(R.layout.item_conversation_chat) {
        override fun convert(holder: BaseViewHolder, bean: ChatDetailInfos) {
            val binding = ItemConversationChatBinding.bind(holder.itemView)
            // A message whose sex equals the user's gender gets the icon for the user's gender;
            // any other message gets the opposite icon.
            if (bean.sex == UserHelper.getGender()) {
                binding.ivHeader.loadImageResource(if (UserHelper.getGender() == 1) R.mipmap.icon_boy else R.mipmap.icon_gril)
            } else {
                binding.ivHeader.loadImageResource(if (UserHelper.getGender() == 1) R.mipmap.icon_gril else R.mipmap.icon_boy)
            }
            val position = getItemPosition(bean)
            // The first message is a bold 16sp heading with no highlighting. Later messages are
            // 14sp, top-aligned, and get keyword highlighting.
            if (position == 0) {
                binding.tvContent.text = bean.content
                binding.tvContent.setTextColor(Color.parseColor("#333333"))
                binding.tvContent.textSize = 16f
                binding.tvContent.gravity = Gravity.CENTER_VERTICAL
                binding.tvContent.setTypeface(null, Typeface.BOLD)
                (binding.tvContent.layoutParams as LinearLayout.LayoutParams).also {
                    it.gravity = Gravity.CENTER_VERTICAL
                    binding.tvContent.layoutParams = it
                }
            } else {
                binding.tvContent.text = bean.content
                binding.tvContent.setTextSize(14f)
                binding.tvContent.setGravity(Gravity.TOP)
                binding.tvContent.setTypeface(null, Typeface.NORMAL)
                (binding.tvContent.layoutParams as LinearLayout.LayoutParams).apply {
                    gravity = Gravity.TOP
                }.also {
                    binding.tvContent.layoutParams = it
                }
                // Any exception thrown while highlighting is swallowed, and the text stays as it
                // was set above.
                runCatching {
                    keywords?.forEach {
                        highlightMatch(
                            binding.tvContent,
                            bean,
                            it
                        )
                    }
                }
            }
        }
    }

    /**
     * Keys for the extras read in initView, plus three ways to open the screen.
     */
    companion object {
        val EXTRA_SEARCH_TEXT = "SEARCH_TEXT"
        val EXTRA_FROM_HOT = "FROM_HOT"

        /**
         * The context must resolve to an AppCompatActivity, or the !! throws. The "shareImage"
         * name matches the transition name set in initView.
         */
        fun startWithTransition(context: Context, contentView: View, searchText: String = "") {
            val activity = context.findAppCompatActivity()!!
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, contentView, "shareImage")
            val starter = Intent(context, SearchTeacherActivity::class.java)
            starter.putExtra(EXTRA_SEARCH_TEXT, searchText)
            context.startActivity(starter, options.toBundle())
        }

        fun start(context: Context, searchText: String = "") {
            val starter = Intent(context, SearchTeacherActivity::class.java)
            starter.putExtra(EXTRA_SEARCH_TEXT, searchText)
            context.startActivity(starter)
        }

        /**
         * Same as start, but also sets EXTRA_FROM_HOT, so the automatic first search reports the
         * other event code.
         */
        fun startFromHot(context: Context, searchText: String = "") {
            val starter = Intent(context, SearchTeacherActivity::class.java)
            starter.putExtra(EXTRA_SEARCH_TEXT, searchText)
            starter.putExtra(EXTRA_FROM_HOT, true)
            context.startActivity(starter)
        }
    }

    /**
     * Checks, in order, login, non-empty input and the free-search count for non-VIP users, then
     * saves the query to history and searches. eventName is used only if the buy-VIP popup's
     * callback fires, and codes 50036 and 50037 also report the query text.
     */
    private fun search(eventName: String = "50013") {
        if (!UserHelper.isLogin()) {
            LoginActivity.start(this)
            return
        }
        val content = binding.etInput.text.toString()
        if (content.isEmpty()) {
            ToastUtils.showShort("请输入要搜索的内容！")
            return
        }
        KeyboardUtils.hideSoftInput(binding.etInput)
        binding.etInput.clearFocus()
        val availableCount = UserHelper.getFreeNumInfo()?.searchNum ?: 0
        if (!UserHelper.isVip()) {
            // A non-VIP user with no searches left gets the popup, and the search stops before
            // history is saved or any request is sent.
            if (availableCount <= 0) {
                PopupUtils.showPopup(
                    LeadingBuyVipPop(
                        context,
                        onBack = {
                            if (eventName != "50036" && eventName != "50037") {
                                ReportUtils.report(eventName)
                            } else {
                                ReportUtils.reportSingle(eventName, content)
                            }
                            BuyVipActivity.start(
                                context,
                                fromPageName = "搜索页面"
                            )
                        })
                )
                return
            } else {
                // With 2 searches left, 1 is stored and sent to the server before the request goes
                // out, whatever the request's result. The prompt is then refreshed to show the new
                // count.
                UserHelper.getFreeNumInfo()?.also { info ->
                    info.searchNum = availableCount - 1
                    UserHelper.reduceFreeNumToServer(info)
                }
            }
            updateVipPopVisibility()
        }
        AppPrefs.addSearchHistory(content)
        // Before a word type is chosen, the tone is the first selected reply word, as requestSearch falls back to.
        requestSearch(content, (selectedWord ?: AppPrefs.getSelectedReplays()?.get(0))?.title)
    }
}
