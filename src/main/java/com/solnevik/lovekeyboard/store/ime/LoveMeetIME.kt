/*
 * An input method service with two modes: reply, where the user pastes a received message and taps
 * a word to request a reply to it, and invite, where the user picks a style tab and then an item
 * to request an opening line. loadConfig fills replyGroups and styles from AppPrefs when the
 * service is created and again on every show. onCreateInputView builds the views, and
 * onStartInputView pushes the reloaded lists into them. An item tap passes checkQuota and the
 * submitting flag. A coroutine then calls the API gateway on the IO dispatcher and types any
 * successful text into the field that was active at tap time.
 */
package com.solnevik.lovekeyboard.store.ime

import android.graphics.Color
import android.graphics.Typeface
import android.inputmethodservice.InputMethodService
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.GlobalConfigKeyboardWord
import com.solnevik.lovekeyboard.bean.LoveFourStyle
import com.solnevik.lovekeyboard.bean.LoveFourStyleChild
import com.solnevik.lovekeyboard.databinding.ImeLayoutInputViewBinding
import com.solnevik.lovekeyboard.databinding.ImeLayoutInviteTabAdapterBinding
import com.solnevik.lovekeyboard.databinding.ImeLayoutPagerAdapterViewBinding
import com.solnevik.lovekeyboard.databinding.ImeLayoutRecyclerAdapterViewBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.dpToPx
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.paginate
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.page.MainActivity
import com.solnevik.lovekeyboard.page.login.LoginActivity
import com.solnevik.lovekeyboard.page.login.SplashActivity
import com.solnevik.lovekeyboard.page.vip.BuyVipActivity
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.zhpan.indicator.enums.IndicatorSlideMode
import com.zhpan.indicator.enums.IndicatorStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoveMeetIME : InputMethodService() {

    companion object {
        // Delay between characters when typing a result into the editor
        const val TYPING_INTERVAL = 80L

        val TAG: String = "LoveInputIME"
    }

    /**
     * Assigned only in onCreateInputView. onStartInputView, updateBarVisibility and every listener
     * read it, so they rely on the framework creating the input view before any of them run.
     */
    lateinit var mInputBinding: ImeLayoutInputViewBinding
    /**
     * Index into styles of the highlighted invite tab. It is kept across showings and only reset
     * in setupInviteRecycler, so if a reload shortens styles, getOrNull in updateInvitePager
     * returns null and the invite pager comes out empty.
     */
    private var selectedTypeIndex = 0
    /**
     * Each entry is one page from paginate(9) and is shown as a 3-column grid, so a full page of 9
     * words fills three rows.
     */
    private val replyGroups = ArrayList<List<GlobalConfigKeyboardWord>>()
    private val styles = ArrayList<LoveFourStyle>()
    /**
     * True while a request coroutine is running. Item taps return early while it is set, and every
     * end path of a request sets it back to false.
     */
    var submitting = false

    /**
     * Built on first access in setupInviteRecycler. A tab tap records the new index, returns the
     * invite pager to page 0, scrolls the strip so the tab is visible, and then builds pages for
     * the new style.
     */
    private val typeAdapter by lazy {
        TypeAdapter().also { adapter ->
            adapter.setOnItemClickListener { _, _, position ->
                ReportUtils.report("11016", hashMapOf("type" to (adapter.getItem(position).title ?: "")))
                selectedTypeIndex = position
                mInputBinding.vpInvite.currentItem = 0
                mInputBinding.recyclerInvite.scrollToPosition(position)
                updateInvitePager()
                // A full rebind is needed because TypeAdapter.convert picks the highlight by
                // comparing selectedTypeIndex. Refreshing only the new tab would leave the old one
                // highlighted as well.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Wires the fixed keys. keyDel alone uses a plain click listener, so every tap on it sends a
     * delete.
     */
    private fun setupKeyListeners() = with(mInputBinding) {
        keyClear.setDebouncedClickListener {
            LogUtils.dTag(TAG, "清空")
            ReportUtils.report("11012")
            // Asking for Int.MAX_VALUE characters on both sides removes all the text the editor
            // holds before and after the cursor.
            currentInputConnection.deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE)
        }
        keyDel.setOnClickListener {
            LogUtils.dTag(TAG, "删除")
            ReportUtils.report("11011")
            sendKeyCode(KeyEvent.KEYCODE_DEL)
        }
        keyPaste.setDebouncedClickListener {
            LogUtils.dTag(TAG, "粘贴")
            ReportUtils.report("11007")
            // The clipboard text goes into keyPasteContentText, and ReplyPagerItemAdapter later
            // sends it as the question. An empty clipboard leaves whatever was pasted before.
            // keyPasteContent below runs the same steps.
            val text = ClipboardUtils.getText()
            if (text.isNullOrEmpty()) return@setDebouncedClickListener
            keyPasteContentText.setText(text)
            keyPasteContentText.visible()
            keyPasteContentTip.gone()
        }
        keySend.setDebouncedClickListener {
            LogUtils.dTag(TAG, "发送")
            ReportUtils.report("11013")
            // Sends the send action whatever imeOptions the editor declared. The editor decides
            // what the action does.
            currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_SEND)
        }
        keyPasteContent.setDebouncedClickListener {
            LogUtils.dTag(TAG, "粘贴内容")
            ReportUtils.report("11008")
            val text = ClipboardUtils.getText()
            if (text.isNullOrEmpty()) return@setDebouncedClickListener
            keyPasteContentText.setText(text)
            keyPasteContentText.visible()
            keyPasteContentTip.gone()
        }
        keyHide.setDebouncedClickListener {
            LogUtils.dTag(TAG, "隐藏软键盘")
            hideWindow()
        }
        keySwitch.setDebouncedClickListener {
            LogUtils.dTag(TAG, "切换输入法")
            ReportUtils.report("11006")
            FloatHelper.switchInputMethod()
        }
        keyReply.setDebouncedClickListener {
            ReportUtils.report("11015")
            // Already in reply mode, so nothing changes. The mode lives in AppPrefs, so the
            // keyboard reopens in whichever mode was last chosen.
            if (AppPrefs.isImeCurrentTypeReply()) return@setDebouncedClickListener
            AppPrefs.setImeCurrentTypeIsReply(true)
            updateBarVisibility()
        }
        keyInvite.setDebouncedClickListener {
            ReportUtils.report("11014")
            if (!AppPrefs.isImeCurrentTypeReply()) return@setDebouncedClickListener
            AppPrefs.setImeCurrentTypeIsReply(false)
            updateBarVisibility()
        }
    }

    /**
     * Sends a down event followed by an up event for the same code, like a physical key press. For
     * KEYCODE_DEL the editor removes one character before the cursor.
     */
    private fun sendKeyCode(code: Int) {
        val ic = currentInputConnection
        ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    override fun onCreate() {
        super.onCreate()
        // Fills the lists before onCreateInputView hands them to the adapters, so the first
        // showing has data.
        loadConfig()
    }

    override fun onCreateInputView(): View {
        // Inflated with no parent. The framework attaches the returned root as the input view.
        mInputBinding = ImeLayoutInputViewBinding.bind(layoutInflater.inflate(R.layout.ime_layout_input_view, null))
        setupKeyListeners()
        bindReplyAdapter()
        setupInviteRecycler()
        // Called last, so the visible bar, pager and indicator match the stored mode once both
        // pagers have adapters.
        updateBarVisibility()
        return mInputBinding.root
    }

    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        // Reloaded on every show, so edited reply words, a new gender or a refreshed config reach
        // the keyboard without restarting the service.
        loadConfig()
        (mInputBinding.vpReply.adapter as ReplyPagerItemAdapter).setList(replyGroups)
        typeAdapter.setList(styles)
        // Rebuilds the invite pages for the tab index kept from the previous showing.
        updateInvitePager()
    }

    override fun onStartCandidatesView(info: EditorInfo?, restarting: Boolean) {
        super.onStartCandidatesView(info, restarting)
        // Asks the framework to show the candidates area each time it starts.
        setCandidatesViewShown(true)
    }

    override fun switchInputMethod(id: String?) {
        super.switchInputMethod(id)
        LogUtils.dTag(TAG, "switchInputMethod=>id=$id")
    }

    /**
     * Both branches set the same views in mirror image, so exactly one pager, indicator and bar is
     * visible. The dark background marks the active mode key.
     */
    fun updateBarVisibility() = with(mInputBinding) {
        if (AppPrefs.isImeCurrentTypeReply()) {
            llReplyBar.visible()
            llInviteBar.gone()
            vpInvite.gone()
            inviteIndicator.gone()
            replyIndicator.visible()
            vpReply.visible()
            keyReply.setBackgroundResource(R.drawable.shape_bg_181818_r10dp)
            keyInvite.setBackgroundResource(R.drawable.shape_bg_adb2b5_r10dp)
        } else {
            llReplyBar.gone()
            llInviteBar.visible()
            vpInvite.visible()
            inviteIndicator.visible()
            replyIndicator.gone()
            vpReply.gone()
            keyReply.setBackgroundResource(R.drawable.shape_bg_adb2b5_r10dp)
            keyInvite.setBackgroundResource(R.drawable.shape_bg_181818_r10dp)
        }
    }

    private fun bindReplyAdapter() = with(mInputBinding) {
        // Unlike the invite pager, this adapter is created once per input view. Later reloads only
        // call setList on it.
        vpReply.adapter = ReplyPagerItemAdapter().apply { setList(replyGroups) }
        replyIndicator.apply {
            setSliderColor(Color.parseColor("#FFFFFF"), Color.parseColor("#3CE0A9"))
            setSliderWidth(dpToPx(8f))
            setSliderHeight(dpToPx(8f))
            setSlideMode(IndicatorSlideMode.WORM)
            setIndicatorStyle(IndicatorStyle.CIRCLE)
            setupWithViewPager(vpReply)
        }
        // Reports once each time paging settles to idle. onPageSelected only forwards to super.
        vpReply.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    ReportUtils.report("11010")
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }

    private fun setupInviteRecycler() = with(mInputBinding) {
        // A horizontal strip of style tabs above the invite pager.
        recyclerInvite.layoutManager = LinearLayoutManager(recyclerInvite.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerInvite.adapter = typeAdapter
        typeAdapter.setList(styles)
        // Each new input view starts on the first style tab.
        selectedTypeIndex = 0
        updateInvitePager()
    }

    /**
     * A new adapter is created on every call, so the pager returns to its first page and the
     * indicator is bound to it again. A missing style or a null child list yields no pages, and
     * the pager is left empty.
     */
    private fun updateInvitePager() = with(mInputBinding) {
        val pages = ArrayList<List<LoveFourStyleChild>>()
        val currentList = styles.getOrNull(selectedTypeIndex)?.getStyleList()
        pages.addAll(currentList?.paginate(9) ?: ArrayList())
        vpInvite.adapter = InvitePagerItemAdapter().apply { setList(pages) }
        inviteIndicator.apply {
            setSliderColor(Color.parseColor("#FFFFFF"), Color.parseColor("#3CE0A9"))
            setSliderWidth(dpToPx(8f))
            setSliderHeight(dpToPx(8f))
            setSlideMode(IndicatorSlideMode.WORM)
            setIndicatorStyle(IndicatorStyle.CIRCLE)
            setupWithViewPager(vpInvite)
        }
    }

    /**
     * An inner class, so convert can read selectedTypeIndex from the service.
     */
    inner class TypeAdapter : BaseQuickAdapter<LoveFourStyle, BaseViewHolder>(R.layout.ime_layout_invite_tab_adapter) {
        override fun convert(holder: BaseViewHolder, item: LoveFourStyle) {
            val binding = ImeLayoutInviteTabAdapterBinding.bind(holder.itemView)
            binding.tvTitle.text = item.title
            // The tab at the selected position gets the background image, dark bold text. Every
            // other tab gets grey normal text.
            if (selectedTypeIndex == holder.layoutPosition) {
                binding.ivBg.visible()
                binding.tvTitle.setTextColor(Color.parseColor("#181818"))
                binding.tvTitle.setTypeface(null, Typeface.BOLD)
            } else {
                binding.ivBg.gone()
                binding.tvTitle.setTextColor(Color.parseColor("#95959E"))
                binding.tvTitle.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    /**
     * Each page bind creates its own 3-column grid adapter for that page's items. The tap handler
     * captures the page list, so position indexes into item.
     */
    inner class InvitePagerItemAdapter : BaseQuickAdapter<List<LoveFourStyleChild>, BaseViewHolder>(R.layout.ime_layout_pager_adapter_view) {
        override fun convert(holder: BaseViewHolder, item: List<LoveFourStyleChild>) {
            val binding = ImeLayoutPagerAdapterViewBinding.bind(holder.itemView)
            val adapter = InviteItemAdapter()
            adapter.setOnItemClickListener { _, view, position ->
                LogUtils.dTag(TAG, "点击了->${item[position]}")
                ReportUtils.report("11017", hashMapOf("type" to (item[position].name ?: "")))
                // Taken before checkQuota, so the duration reported after the response covers the
                // quota check, the request and the wait.
                val start = System.currentTimeMillis()
                // A tap continues only when checkQuota does not block it and no request is
                // running.
                if (checkQuota(false)) return@setOnItemClickListener
                if (submitting) return@setOnItemClickListener
                // The emoji view and progress bar come from the tapped cell, so only that cell
                // shows the spinner during the request.
                getOpenInvitation(item[position], view.findViewById(R.id.tv_emjo), view.findViewById(R.id.progressBar), start)
            }
            adapter.setList(item)
            binding.recycler.layoutManager = GridLayoutManager(binding.recycler.context, 3, LinearLayoutManager.VERTICAL, false)
            binding.recycler.adapter = adapter
        }
    }

    /**
     * Same layout and flow as InvitePagerItemAdapter, plus a check that some received text has
     * been pasted.
     */
    inner class ReplyPagerItemAdapter : BaseQuickAdapter<List<GlobalConfigKeyboardWord>, BaseViewHolder>(R.layout.ime_layout_pager_adapter_view) {
        override fun convert(holder: BaseViewHolder, item: List<GlobalConfigKeyboardWord>) {
            val binding = ImeLayoutPagerAdapterViewBinding.bind(holder.itemView)
            val adapter = ReplyItemAdapter()
            adapter.setOnItemClickListener { _, view, position ->
                LogUtils.dTag(TAG, "点击了->${item[position]}")
                ReportUtils.report("11009", hashMapOf("type" to (item[position].title ?: "")))
                val start = System.currentTimeMillis()
                if (checkQuota(true)) return@setOnItemClickListener
                if (submitting) return@setOnItemClickListener
                // Read when the item is tapped, so the most recent paste is what gets sent.
                val text = mInputBinding.keyPasteContentText.text.toString()
                // With nothing pasted, a toast is shown and no request is made.
                if (text.isEmpty()) {
                    ToastUtils.showShort("请先粘贴Ta说的话")
                    return@setOnItemClickListener
                }
                getReply(item[position], text, view.findViewById(R.id.tv_emjo), view.findViewById(R.id.progressBar), start)
            }
            adapter.setList(item)
            binding.recycler.layoutManager = GridLayoutManager(binding.recycler.context, 3, LinearLayoutManager.VERTICAL, false)
            binding.recycler.adapter = adapter
        }
    }

    /**
     * Shares the cell layout with InviteItemAdapter and fills both the emoji and title views.
     */
    inner class ReplyItemAdapter : BaseQuickAdapter<GlobalConfigKeyboardWord, BaseViewHolder>(R.layout.ime_layout_recycler_adapter_view) {
        override fun convert(holder: BaseViewHolder, data: GlobalConfigKeyboardWord) {
            val binding = ImeLayoutRecyclerAdapterViewBinding.bind(holder.itemView)
            binding.tvEmjo.text = "${data.emoji}"
            binding.tvTitle.text = "${data.title}"
            // DOWN shows the pressed background. UP, CANCEL and any other action, such as a finger
            // move, put the normal background back.
            binding.llRecyclerAdapter.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> binding.llRecyclerAdapter.setBackgroundResource(R.drawable.ime_btn_selector)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.llRecyclerAdapter.setBackgroundResource(R.drawable.ime_btn_normal)
                    else -> binding.llRecyclerAdapter.setBackgroundResource(R.drawable.ime_btn_normal)
                }
                // Returning false leaves the event unconsumed, so the item click listener set in
                // the pager adapter still fires.
                false
            }
        }
    }

    inner class InviteItemAdapter : BaseQuickAdapter<LoveFourStyleChild, BaseViewHolder>(R.layout.ime_layout_recycler_adapter_view) {
        override fun convert(holder: BaseViewHolder, data: LoveFourStyleChild) {
            val binding = ImeLayoutRecyclerAdapterViewBinding.bind(holder.itemView)
            // Invite items have no emoji, so the emoji view is cleared.
            binding.tvEmjo.text = ""
            binding.tvTitle.text = "${data.name}"
            binding.llRecyclerAdapter.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> binding.llRecyclerAdapter.setBackgroundResource(R.drawable.ime_btn_selector)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.llRecyclerAdapter.setBackgroundResource(R.drawable.ime_btn_normal)
                    else -> binding.llRecyclerAdapter.setBackgroundResource(R.drawable.ime_btn_normal)
                }
                false
            }
        }
    }

    /**
     * Both lists are cleared before refilling, so repeated calls from onCreate and
     * onStartInputView never stack entries. A null preference leaves a list empty.
     */
    private fun loadConfig() {
        replyGroups.clear()
        AppPrefs.getSelectedReplays()?.let { replyGroups.addAll(it.paginate(9)) }
        styles.clear()
        AppPrefs.getLoveFourStyles()?.let { styles.addAll(it) }
    }

    /**
     * runCatching covers the setup before launch. With a null unique code, nothing further
     * happens.
     */
    private fun getOpenInvitation(keyboardWord: LoveFourStyleChild, tvEmjo: TextView, progress: ProgressBar, startTime: Long) {
        runCatching {
            UserHelper.getUniqueCode()?.let { code ->
                // The field tapped in; the result is typed into it only.
                val ic = currentInputConnection
                // Launched in GlobalScope, so the coroutine is not tied to the service and
                // continues after the keyboard hides. The loop that types the text runs off the
                // main thread.
                GlobalScope.launch {
                    submitting = true
                    notifyClickEventStatus(tvEmjo, progress, false)
                    // Any exception from the call is logged and turned into a response by
                    // ApiErrorMapper. That path returns before the code checks below, so it goes
                    // straight to the end of the coroutine.
                    val response = withContext(Dispatchers.IO) {
                        val result = try {
                            ApiConfig.apiGateway.getOpenInvitation(code, keyboardWord.mappingId)
                        } catch (e: Throwable) {
                            Log.e("ApiCaller", "request error", e)
                            return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                        }
                        // Any code besides SUCCESS, ERROR and LOGIN_ERROR is logged as auth
                        // invalid and ends the request.
                        if (result.code != "SUCCESS" && result.code != "ERROR" && result.code != "LOGIN_ERROR") {
                            Log.e("ApiCaller", "request auth invalid")
                            // The cancel skips the end of this coroutine, so the busy state ends here.
                            submitting = false
                            notifyClickEventStatus(tvEmjo, progress, true)
                            cancel()
                        }
                        if (result.code == "LOGIN_ERROR") {
                            // The cancel below skips the end of this coroutine, so the busy state ends here.
                            submitting = false
                            notifyClickEventStatus(tvEmjo, progress, true)
                            cancel()
                            // Only react once to an expired login
                            if (!SettingsState.loginExpiredHandled) {
                                SettingsState.loginExpiredHandled = true
                                ThreadUtils.runOnUiThread(LoginExpiredHandler)
                            }
                        }
                        result
                    }
                    submitting = false
                    // Elapsed milliseconds since the tap. A tap at 1000 with this line reached at
                    // 2500 reports "1500".
                    ReportUtils.reportSingle("70001", "${System.currentTimeMillis() - startTime}")
                    notifyClickEventStatus(tvEmjo, progress, true)
                    // Only SUCCESS types text. ERROR and mapped failures just restore the cell.
                    if (response.code == "SUCCESS") {
                        // Types the result one character at a time
                        response.data?.toCharArray()?.forEach {
                            // Stops once that field closes or another field takes the input.
                            if (ic == null || currentInputConnection !== ic) return@launch
                            ic.commitText("$it", 1)
                            Thread.sleep(TYPING_INTERVAL)
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows getOpenInvitation step for step, but sends the word's id and mappingId along with
     * the pasted question. It reports the elapsed time under a different key, just before clearing
     * submitting.
     */
    private fun getReply(keyboardWord: GlobalConfigKeyboardWord, question: String, tvEmjo: TextView, progress: ProgressBar, startTime: Long) {
        runCatching {
            UserHelper.getUniqueCode()?.let { code ->
                // The field tapped in; the result is typed into it only.
                val ic = currentInputConnection
                GlobalScope.launch {
                    submitting = true
                    notifyClickEventStatus(tvEmjo, progress, false)
                    val response = withContext(Dispatchers.IO) {
                        val result = try {
                            ApiConfig.apiGateway.getReply(code, keyboardWord.id, keyboardWord.mappingId, question)
                        } catch (e: Throwable) {
                            Log.e("ApiCaller", "request error", e)
                            return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                        }
                        if (result.code != "SUCCESS" && result.code != "ERROR" && result.code != "LOGIN_ERROR") {
                            Log.e("ApiCaller", "request auth invalid")
                            // The cancel skips the end of this coroutine, so the busy state ends here.
                            submitting = false
                            notifyClickEventStatus(tvEmjo, progress, true)
                            cancel()
                        }
                        if (result.code == "LOGIN_ERROR") {
                            // The cancel below skips the end of this coroutine, so the busy state ends here.
                            submitting = false
                            notifyClickEventStatus(tvEmjo, progress, true)
                            cancel()
                            // Only react once to an expired login
                            if (!SettingsState.loginExpiredHandled) {
                                SettingsState.loginExpiredHandled = true
                                ThreadUtils.runOnUiThread(LoginExpiredHandler)
                            }
                        }
                        result
                    }
                    ReportUtils.reportSingle("70000", "${System.currentTimeMillis() - startTime}")
                    submitting = false
                    notifyClickEventStatus(tvEmjo, progress, true)
                    if (response.code == "SUCCESS") {
                        // Types the result one character at a time
                        response.data?.toCharArray()?.forEach {
                            // Stops once that field closes or another field takes the input.
                            if (ic == null || currentInputConnection !== ic) return@launch
                            ic.commitText("$it", 1)
                            Thread.sleep(TYPING_INTERVAL)
                        }
                    }
                }
            }
        }
    }

    /**
     * Callers run on background threads, so the view changes are posted to the main dispatcher.
     * false swaps the emoji for the spinner, and true swaps it back.
     */
    private fun notifyClickEventStatus(tvEmjo: TextView, progress: ProgressBar, isPostEnd: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            if (isPostEnd) tvEmjo.visible() else tvEmjo.gone()
            if (isPostEnd) progress.gone() else progress.visible()
        }
    }

    /**
     * Returns true when the tap must stop. postType true checks the reply allowance and false
     * checks the invite allowance.
     */
    private fun checkQuota(postType: Boolean): Boolean {
        val user = UserHelper
        // A user who is not logged in is logged out and sent to the login screen in a new task.
        if (!user.isLogin()) {
            user.logout()
            LoginActivity.startNewTask(this)
            return true
        }
        // A VIP passes without any count being touched.
        if (user.isVip()) return false
        // A null free-count record counts as 0 left, which sends the user down the no-quota path.
        val left = if (postType) user.getFreeNumInfo()?.replyNum ?: 0 else user.getFreeNumInfo()?.inviteNum ?: 0
        if (left <= 0) {
            // With the main activity in the back stack, the purchase screen opens. Otherwise the
            // splash screen opens.
            if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                BuyVipActivity.startNewTask(this, fromPageName = "键盘")
            } else {
                SplashActivity.start(this)
            }
            return true
        } else {
            // The count drops at tap time, before any request is made. A replyNum of 3 becomes 2,
            // is sent with reduceFreeNumToServer, and the tap goes ahead.
            val info = user.getFreeNumInfo()
            if (info != null) {
                if (postType) info.replyNum = left - 1 else info.inviteNum = left - 1
            }
            info?.let { user.reduceFreeNumToServer(it) }
        }
        return false
    }
}
