/*
 * Runs a chat-style question-and-answer screen. A typed or suggested question is sent to the
 * teach-answer API, and the reply is added to the shared `answers` list, which backs the
 * conversation RecyclerView. Two modes, emotion and reply, change the input hint, the suggestions
 * fetched and whether a chosen emotion's mappingId goes with the request. The bottom suggestion
 * note is removed while a question is pending and added back when the typed-out answer finishes or
 * the request fails. The `requesting` flag is shared by askQuestion and the adapter's typewriter
 * callback so that questions cannot overlap. applyPanelHeight resizes a container under the input
 * bar for the soft keyboard, the emotion grid or a collapsed state.
 */
package com.solnevik.lovekeyboard.page.tabdiscover.qa

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.GlobalConfigKeyboardWord
import com.solnevik.lovekeyboard.bean.RandomQuestionRsp
import com.solnevik.lovekeyboard.bean.TeachAnswer
import com.solnevik.lovekeyboard.databinding.ActivityEmotionQaBinding
import com.solnevik.lovekeyboard.databinding.ImeLayoutPagerAdapterViewBinding
import com.solnevik.lovekeyboard.databinding.ItemNoteBinding
import com.solnevik.lovekeyboard.databinding.ItemQaBottomBinding
import com.solnevik.lovekeyboard.databinding.ItemQaEmotionBinding
import com.solnevik.lovekeyboard.databinding.ItemQaUserBinding
import com.solnevik.lovekeyboard.databinding.ItemTopicConversationBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.dpToPx
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.paginate
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.typeWriter
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.page.vip.BuyVipActivity
import com.solnevik.lovekeyboard.page.vip.pop.LeadingBuyVipPop
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.PopupUtils
import com.solnevik.lovekeyboard.utils.ReportUtils
import app.constants.AppConstants
import com.zhpan.indicator.enums.IndicatorSlideMode
import com.zhpan.indicator.enums.IndicatorStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class EmotionQaActivity : BaseActivity() {
    companion object {

        /**
         * An empty qa means no question is asked on open, because initView only asks when the
         * extra is non-empty; event is forwarded as the report id used if the paywall popup is
         * confirmed.
         */
        fun startActivity(context: Context, qa: String = "", event: String = "") {
            val intent = Intent(context, EmotionQaActivity::class.java)
            intent.putExtra(PARAM_QA, qa)
            intent.putExtra(PARAM_EVENT, event)
            context.startActivity(intent)
        }

        /**
         * These double as RecyclerView view types in ConversationMultipleAdapter; answers returned
         * by the API are also shown as TYPE_TOPIC.
         */
        val TYPE_TOPIC = 0  // type 0表示开场话题
        val TYPE_USER = 1   // type 1表示用户输入
        val TYPE_BOTTOM = 2 // type 2表示底部问题

        val PARAM_QA = "param_qa"
        val PARAM_EVENT = "param_event"

        /**
         * answerMode only ever holds one of these two; the value is also sent to getTeachQuestion
         * to pick which suggestions come back.
         */
        val MODE_EMOTION = 1
        val MODE_REPLY = 3
    }

    lateinit var binding: ActivityEmotionQaBinding
    /**
     * Set only after a successful answer, so the "ask once more" button does nothing until one has
     * arrived.
     */
    var currentQuestion: String? = null //当前的问题
    var emojiPanelShown = false //是否显示表情面板
    private var selectedEmotion: GlobalConfigKeyboardWord? = null //已选择的情绪表态
    /**
     * True from the start of a request until the job completes; the adapter also sets it while an
     * answer is being typed out, and askQuestion refuses to start while it is true.
     */
    var requesting: Boolean = false
    var answerMode = MODE_REPLY // 当前是情感还是回复ta模式
    /**
     * Suggestion list, replaced by loadTeachQuestion and by the questions that come with an
     * answer; the bottom note is repointed to it by refreshBottomQuestions.
     */
    var questions: MutableList<RandomQuestionRsp> = mutableListOf()
    private val conversationAdapter by lazy { ConversationMultipleAdapter() }
    val noteAdapter by lazy { NoteAdapter() }
    /**
     * Backing data for conversationAdapter; every change is followed by setList(answers) so the
     * list redraws.
     */
    var answers: MutableList<TeachAnswer> = mutableListOf()
    /**
     * Height given to the panel container while the emotion grid is open.
     */
    var keyboardHeight = dpToPxInt(200)
    /**
     * Saved replies split by paginate(9); each page is drawn as a 3-column grid, so nine items
     * fill three rows.
     */
    private val emotionPages = mutableListOf<List<GlobalConfigKeyboardWord>>()


    override fun bindingRoot(): View {
        binding = ActivityEmotionQaBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // Initial list is this intro bubble followed by the bottom suggestion note; the intro is
        // dropped on the first question.
        answers.add(
            TeachAnswer(
                answer = "你好，请先确认开场话题类型，让恋恋老师教你与喜欢的人打开话题。",
                itemType = TYPE_TOPIC,
                isFirstNote = true
            )
        )
        addBottomNote()
        setupListeners()
        updateModeUi()

        setupItemClick()
        setupEmotionTypes()
        binding.apply {
            // Toggling mode refetches suggestions, because getTeachQuestion is keyed by
            // answerMode.
            ivTypeSwitch.setDebouncedClickListener {
                // "60002"->{"type":"情感回答"}
                // "60002"->{"type":"回复ta"}
                answerMode = if (answerMode == MODE_EMOTION) MODE_REPLY else MODE_EMOTION
                ReportUtils.report("60002", mapOf("type" to if (answerMode == MODE_EMOTION) "情感回答" else "回复ta"))
                updateModeUi()
                loadTeachQuestion()
            }
            rl.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = conversationAdapter
                setHasFixedSize(true)
            }
            conversationAdapter.setList(answers)
            // The input is reported before the empty check, so empty taps are reported too; the
            // mode-dependent event id is only used if the paywall popup's confirm action runs.
            ivSend.setDebouncedClickListener {
                val value = etInput.text.toString()
                ReportUtils.reportSingle("60007", value)
                if (value.isEmpty()) {
                    showToast("请输入要问的内容！")
                    return@setDebouncedClickListener
                }
                askQuestion(value, if (answerMode == MODE_EMOTION) "50022" else "50020")
            }
            // No event id is passed here, so nothing is reported if the paywall confirm action
            // runs from this path.
            qaOnceMore.setDebouncedClickListener { //再问一题
                ReportUtils.report("60005")
                currentQuestion?.let {
                    askQuestion(it)
                }
            }
        }
        intent.getStringExtra(PARAM_QA)?.apply {
            if (length > 0) {
                askQuestion(this, intent.getStringExtra(PARAM_EVENT).orEmpty())
            }
        }
    }

    override fun initData() {
        loadTeachQuestion()
    }

    /**
     * Any touch-down whose y lies outside [top, top+height] of bottomContainer (for example top
     * 1500, height 300 gives 1500..1800), or whose x lies outside its horizontal span, collapses
     * the keyboard and panel; the event is still dispatched normally afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val touchX = ev.x
            val touchY = ev.y
            val location = IntArray(2)
            binding.bottomContainer.getLocationOnScreen(location)
            val bottomContainerLeft = location[0]
            val bottomContainerTop = location[1]
            val bottomContainerRight = bottomContainerLeft + binding.bottomContainer.width
            val bottomContainerBottom = bottomContainerTop + binding.bottomContainer.height
            if (touchX < bottomContainerLeft || touchX > bottomContainerRight || touchY < bottomContainerTop || touchY > bottomContainerBottom) {
                hideInputPanel()
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * The note carries the questions held at this moment; refreshBottomQuestions must be called to
     * attach a list that `questions` is later reassigned to.
     */
    private fun addBottomNote() {
        answers.add(
            // 问题推荐气泡
            TeachAnswer(
                answer = null,
                itemType = TYPE_BOTTOM,
                questions = questions,
                isBottomNote = true
            )
        )
    }

    /**
     * Order is quota check, busy check, list update, then the network call; the answer is typed
     * out later by the adapter when it binds the new TYPE_TOPIC item.
     */
    private fun askQuestion(value: String, event: String? = null) {
        val requestStartTime = System.currentTimeMillis()
        if (!UserHelper.isVip()) {
            // A missing free-count record counts as zero and leads straight to the paywall.
            val tn = UserHelper.getFreeNumInfo()?.teacherNum ?: 0
            if (tn <= 0) {
                // The popup's callback reports the event, with the question text only for "50031",
                // then opens the purchase page.
                PopupUtils.showPopup(LeadingBuyVipPop(this) {
                    event?.let {
                        if ("50031"==it) ReportUtils.reportSingle(it, value) else ReportUtils.report(it)
                    }
                    BuyVipActivity.start(context, fromPageName = "恋恋老师")
                })
                return
            } else {
                // Non-VIP users spend one free use here, locally and on the server.
                UserHelper.getFreeNumInfo()?.apply {
                    teacherNum = tn - 1
                    UserHelper.reduceFreeNumToServer(this)
                }
            }
        }

        if (requesting) {
            ToastUtils.showShort("正在处理中...")
            return
        }
        val code = UserHelper.getUniqueCode() ?: return
        // The intro bubble and the bottom note are removed so the user's question becomes the last
        // row; the bottom note returns after the answer or on failure.
        val index = answers.indexOfFirst { it.isFirstNote }
        if (index != -1) {
            answers.removeAt(index)
        }
        val bottomIndex = answers.indexOfFirst { it.isBottomNote }
        if (bottomIndex != -1) {
            answers.removeAt(bottomIndex)
        }
        // 添加用户输入的问题到列表
        answers.add(
            TeachAnswer(
                answer = value,
                itemType = TYPE_USER,
                needWritePrinter = false
            )
        )
        conversationAdapter.setList(answers)

        // 收起键盘和表情面板
        hideInputPanel()
        // Cleared by invokeOnCompletion whether the job succeeds, fails or is cancelled.
        requesting = true
        // launchWhenCreated runs the block only while the lifecycle is at least CREATED,
        // suspending otherwise.
        lifecycleScope.launchWhenCreated {
            val rsp = withContext(Dispatchers.IO) {
                val response = try {
                    ApiConfig.apiGateway
                        .getTeachAnswer(code, if (answerMode == MODE_REPLY) selectedEmotion?.mappingId else null, question = value)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    // Exceptions become a response object, so the code after this sees a status
                    // and a message instead of a throw.
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                // Cancelling the withContext scope makes it throw CancellationException, so
                // nothing after this block runs for a status outside the three known values.
                if (response.status != "SUCCESS" && response.status != "ERROR" && response.status != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    cancel()
                }
                // LOGIN_ERROR also stops the handling below; the expired-login handler fires at
                // most once per SettingsState.loginExpiredHandled.
                if (response.status == "LOGIN_ERROR") {
                    cancel()
                    // 登录失效只处理一次
                    if (!SettingsState.loginExpiredHandled) {
                        SettingsState.loginExpiredHandled = true
                        // The block runs on the IO dispatcher, so the expired-login handler is
                        // posted to the main thread.
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                response
            }
            // Elapsed time is reported for every request that reaches this point, errors included.
            reportResponseTime(requestStartTime)

            if (rsp.status == "SUCCESS") {
                binding.etInput.text.clear()
                currentQuestion = value
                binding.tvTitle.visible()
                binding.qaOnceMore.visible()

                rsp.data?.let { answer ->

                    answer.questions?.let { questions = it.toMutableList() }

                    // TYPE_TOPIC renders it as a reply bubble, and needWritePrinter makes its
                    // first bind type the text out.
                    answer.itemType = TYPE_TOPIC
                    answer.needShowCopy = true
                    answer.needWritePrinter = true
                    answers.add(answer)
                    conversationAdapter.setList(answers)
                    binding.rl.scrollToPosition(conversationAdapter.data.size - 1)
                }
            } else {
                ToastUtils.showShort(rsp.message)
            }
            // With no answer to type out, the suggestion note removed above comes back at once.
            if (rsp.status != "SUCCESS" || rsp.data == null) {
                addBottomNote()
                conversationAdapter.setList(answers)
            }
        }.invokeOnCompletion { requesting = false }
    }

    /**
     * Maps each TeachAnswer.itemType to its layout; bottom-note labels and emotion state are read
     * from the activity at bind time.
     */
    inner class ConversationMultipleAdapter : BaseMultiItemQuickAdapter<TeachAnswer, BaseViewHolder>() {
        init {
            addItemType(TYPE_TOPIC, R.layout.item_topic_conversation)
            addItemType(TYPE_USER, R.layout.item_qa_user)
            addItemType(TYPE_BOTTOM, R.layout.item_qa_bottom)
        }

        override fun convert(holder: BaseViewHolder, item: TeachAnswer) {
            when (item.itemType) {
                TYPE_TOPIC -> {
                    val binding = ItemTopicConversationBinding.bind(holder.itemView)
                    // Cleared before animating so later rebinds of this row, after any setList refresh,
                    // show static text instead of replaying the effect.
                    if (item.needWritePrinter) {
                        item.needWritePrinter = false
                        // Blocks new questions until typing ends; the completion callback clears
                        // it, as does the branch below when there is no text.
                        requesting = true
                        item.answer?.let {
                            binding.apply {
                                tvContent.typeWriter(this@EmotionQaActivity.lifeCycleOwner, it) {
                                    binding.ivCopy.visible()
                                    requesting = false
                                    // After a 200 ms delay the bottom note is re-added with the
                                    // latest questions and the list is scrolled to its end.
                                    tvContent.postDelayed({
                                        addBottomNote()
                                        refreshBottomQuestions()
                                        this@EmotionQaActivity.binding.rl.scrollToPosition(conversationAdapter.data.size - 1)
                                    }, 200)

                                }
                            }

                        } ?: kotlin.run {
                            requesting = false
                        }
                    } else {
                        // Rebinds and non-animated items show their full text at once.
                        binding.tvContent.text = item.answer
                    }
                    if (item.needShowCopy) {
                        binding.ivCopy.visible()
                    } else {
                        binding.ivCopy.gone()
                    }
                    // The listener is reset on each bind, so it always copies the text of the item
                    // currently bound.
                    binding.ivCopy.setDebouncedClickListener {
                        ReportUtils.report("60004")                        //复制 60004事件上报
                        ToastUtils.showShort("复制成功")
                        SettingsState.copyToClipboard(item.answer)
                    }
                }

                TYPE_USER -> {
                    val binding = ItemQaUserBinding.bind(holder.itemView)
                    binding.tvContent.text = item.answer
                }

                // The single shared noteAdapter is attached to this inner list; its labels follow
                // answerMode as it is at bind time, so they change on the next setList.
                TYPE_BOTTOM -> {
                    val binding = ItemQaBottomBinding.bind(holder.itemView)

                    binding.apply {
                        rl.apply {
                            layoutManager = LinearLayoutManager(context)
                            adapter = noteAdapter
                        }
                        tvBottomNote.text = if (answerMode == MODE_EMOTION) "你可以这么问" else "比如Ta说了"
                        tvAnswerType.text = getAnswerTypeName()
                    }
                    noteAdapter.setList(item.questions)
                }
            }
        }
    }

    /**
     * Wraps the mode name in quotation marks for the bottom note's label.
     */
    private fun getAnswerTypeName(): String {
        return if (answerMode == MODE_EMOTION) "“情感回答”" else "“回复ta”"
    }

    /**
     * Displays each suggestion's name; taps are wired in setupItemClick.
     */
    class NoteAdapter : BaseQuickAdapter<RandomQuestionRsp, BaseViewHolder>(R.layout.item_note) {
        override fun convert(holder: BaseViewHolder, item: RandomQuestionRsp) {
            val binding = ItemNoteBinding.bind(holder.itemView)
            binding.apply {
                tvContent.text = item.name
            }

        }

    }


    @SuppressLint("NotifyDataSetChanged")
    private fun refreshBottomQuestions() {
        // When no bottom note exists, as while a question is pending, nothing changes;
        // addBottomNote later picks up the current questions itself.
        val bottomIdx = answers.indexOfFirst { it.isBottomNote }
        if (bottomIdx != -1) {
            answers[bottomIdx].apply { this.questions = this@EmotionQaActivity.questions }
            conversationAdapter.setList(answers)
        }
    }


    /**
     * Fetches suggestions for the current mode; failures and empty results leave the existing list
     * in place without any message.
     */
    private fun loadTeachQuestion() {
        val code = UserHelper.getUniqueCode() ?: return
        lifecycleScope.launchWhenCreated {
            val res = withContext(Dispatchers.IO) {
                val response = try {
                    ApiConfig.apiGateway.getTeachQuestion(code, answerMode)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                if (response.status != "SUCCESS" && response.status != "ERROR" && response.status != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    cancel()
                }
                if (response.status == "LOGIN_ERROR") {
                    cancel()
                    // 登录失效只处理一次
                    if (!SettingsState.loginExpiredHandled) {
                        SettingsState.loginExpiredHandled = true
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                response
            }
            if (res.status == "SUCCESS" && res.data.isNullOrEmpty().not()) {
                // data is non-null here because of the isNullOrEmpty check just above.
                questions = res.data!!
                refreshBottomQuestions()
            }
        }
    }

    /**
     * The first saved reply becomes the default selection; with no saved replies nothing is
     * selected, no pages exist and reply-mode requests send a null mappingId.
     */
    private fun setupEmotionTypes() {
        AppPrefs.getSelectedReplays()?.apply {
            if (isNotEmpty()) {
                selectedEmotion = this[0]
                binding.tvTypeEmotion.text = "${selectedEmotion?.emoji}${selectedEmotion?.title}"
                emotionPages.addAll(this.paginate(9))
            }
        }
        // 调整为三列显示：每页 3列 * 3行 = 9 个表情

        // 为 ViewPager2 创建适配器
        binding.vp2Content.adapter = ReplyPagerItemAdapter().apply { setList(emotionPages) }

        // 配置指示器样式
        binding.indicator.apply {
            // The first colour is used for unselected dots and the second for the selected one.
            setSliderColor(
                Color.parseColor("#f5f5f7"),    // 未选中颜色
                Color.parseColor("#3CE0A9")     // 选中颜色
            )
            setSliderWidth(dpToPx(8f))
            setSliderHeight(dpToPx(8f))
            setSlideMode(IndicatorSlideMode.WORM)
            setIndicatorStyle(IndicatorStyle.CIRCLE)
        }

        // 将指示器与 ViewPager2 关联
        binding.indicator.setupWithViewPager(binding.vp2Content)

        binding.vp2Content.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }

    /**
     * A tapped suggestion is reported, then asked directly with a mode-dependent paywall event id.
     */
    private fun setupItemClick() {
        noteAdapter.setOnItemClickListener { adapter, view, position ->
            ReportUtils.reportSingle("60003", noteAdapter.data[position].name)     //60003 点击推荐问题，当前问题或模式
            askQuestion(
                noteAdapter.data[position].name,
                if (answerMode == MODE_EMOTION) "50021" else "50019"
            )
        }
    }

    // 收起键盘和表情面板
    private fun hideInputPanel() {
        // The flag is cleared first so that the soft-input listener, when the keyboard closes,
        // collapses the container instead of reopening the emotion grid.
        emojiPanelShown = false
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(binding.etInput)
        } else {
            applyPanelHeight(AppConstants.collapsedPanelHeight)
        }

    }

    private fun setupListeners() {
        binding.apply {
            // Any size change of the panel container re-lays out the list; the scroll is posted so
            // it runs after that layout, keeping the newest row visible.
            flContainer.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                rl.requestLayout()
                rl.post { rl.scrollToPosition(conversationAdapter.data.size - 1) }
            }
            tvTypeEmotion.setOnClickListener {
                // The flag is set before the keyboard is hidden, so the soft-input listener sees
                // it and keeps the container at keyboardHeight as the keyboard closes.
                emojiPanelShown = !emojiPanelShown
                if (emojiPanelShown) {
                    if (KeyboardUtils.isSoftInputVisible(this@EmotionQaActivity)) {
                        KeyboardUtils.hideSoftInput(etInput)
                    }
                    applyPanelHeight(keyboardHeight)

                } else {
                    if (KeyboardUtils.isSoftInputVisible(this@EmotionQaActivity)) {
                        // While the keyboard is still up, closing the grid restores the last saved
                        // keyboard height instead of collapsing.
                        applyPanelHeight(AppPrefs.getKeyboardHeight())
                    } else {
                        applyPanelHeight(AppConstants.collapsedPanelHeight)
                    }

                }
            }
            etInput.setDebouncedClickListener {                        //60006 点击输入框
                ReportUtils.report("60006")
            }

            // A positive height is saved and applied; a height of zero means the keyboard closed,
            // leaving either the grid height or the collapsed height.
            KeyboardUtils.registerSoftInputChangedListener(window) { height ->
                if (height > 0) {
                    AppPrefs.setKeyboardHeight(height)
                    applyPanelHeight(height)
                } else if (emojiPanelShown) {
                    applyPanelHeight(keyboardHeight)
                } else {
                    applyPanelHeight(AppConstants.collapsedPanelHeight)
                }
            }
        }
    }

    /**
     * Each page builds its own ReplyItemAdapter in a 3-column vertical grid.
     */
    inner class ReplyPagerItemAdapter : BaseQuickAdapter<List<GlobalConfigKeyboardWord>, BaseViewHolder>(R.layout.ime_layout_pager_adapter_view) {

        override fun convert(holder: BaseViewHolder, item: List<GlobalConfigKeyboardWord>) {
            val binding = ImeLayoutPagerAdapterViewBinding.bind(holder.itemView)
            val adapter = ReplyItemAdapter()
            // Rebinds every page's items so the highlight moves to the tapped emotion.
            adapter.setOnItemClickListener { _, _, p ->
                ReportUtils.reportSingle("60008", item[p].title ?: "")
                // The selection lives on the activity, so ReplyItemAdapter reads it for
                // highlighting and askQuestion sends its mappingId.
                selectedEmotion = item[p]
                this@EmotionQaActivity.binding.tvTypeEmotion.text = "${item[p].emoji}${item[p].title}"
                notifyDataSetChanged()

            }

            adapter.setList(item)
            binding.recycler.apply {

                layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
                this.adapter = adapter
            }
        }
    }

    /**
     * The highlighted background goes to the item equal to selectedEmotion; every other item gets
     * the plain background.
     */
    inner class ReplyItemAdapter : BaseQuickAdapter<GlobalConfigKeyboardWord, BaseViewHolder>(R.layout.item_qa_emotion) {
        override fun convert(holder: BaseViewHolder, item: GlobalConfigKeyboardWord) {
            val binding = ItemQaEmotionBinding.bind(holder.itemView)
            if (item == selectedEmotion) {
                binding.apply {
                    llRecyclerAdapter.setBackgroundResource(R.drawable.list_bg_7cdef6_3ee0ad_10dp_ffffff)
                }
            } else {
                binding.apply {
                    llRecyclerAdapter.setBackgroundResource(R.drawable.shape_bg_f5f5f7_r10dp)
                }
            }
            binding.tvEmjo.text = "${item.emoji}"
            binding.tvTitle.text = "${item.title}"
        }

    }

    /**
     * Pager and indicator visibility follow emojiPanelShown, so callers must set that flag before
     * calling this.
     */
    private fun applyPanelHeight(h: Int) {
        // 统一更新容器高度
        binding.flContainer.layoutParams.height = h
        binding.flContainer.requestLayout()

        if (emojiPanelShown) {
            binding.vp2Content.visible()
            binding.indicator.visible()
        } else {
            binding.vp2Content.gone()
            binding.indicator.gone()
        }
    }

    /**
     * Emotion mode hides the emotion chip, because mappingId is only sent in reply mode.
     */
    private fun updateModeUi() {
        if (answerMode == MODE_EMOTION) {
            binding.ivTypeSwitch.setImageResource(R.mipmap.emotion_qa)
            binding.tvTypeEmotion.gone()
            binding.etInput.hint = "输入恋爱问题..."
        } else {
            binding.ivTypeSwitch.setImageResource(R.mipmap.answer_qa)
            binding.tvTypeEmotion.visible()
            binding.etInput.hint = "输入Ta说的话..."

            // 切换到回复ta模式时，如果键盘没显示且表情面板打开，恢复默认高度
            if (!KeyboardUtils.isSoftInputVisible(this)) {
                if (emojiPanelShown) {
                    applyPanelHeight(AppConstants.collapsedPanelHeight)
                }
            }
        }
    }

    /**
     * Reports the elapsed milliseconds as text, for example a start of 1000 and a current time of
     * 1850 sends "850", under 70005 in emotion mode and 70004 otherwise.
     */
    private fun reportResponseTime(requestStartTime: Long) {
        if (answerMode == MODE_EMOTION) {
            ReportUtils.reportSingle("70005", (System.currentTimeMillis() - requestStartTime).toString())
        } else {
            ReportUtils.reportSingle("70004", (System.currentTimeMillis() - requestStartTime).toString())
        }
    }


}
