/*
 * Shows a dated page where the user picks a topic word from a horizontal two-row grid and requests
 * generated text for it. The displayed text is copied to the clipboard on request. Picking a word
 * updates the shared selectedWord, which the adapter reads to highlight the chosen item and the
 * request reads for its title and mappingId. Non-VIP users spend one free use before each request,
 * and at zero they get a purchase prompt instead. A successful response is revealed one character
 * at a time by a Typewriter posted on a main-looper Handler, and a new request or onDestroy
 * removes any pending Typewriter callback.
 */
package com.solnevik.lovekeyboard.page.tabmain.secretbook

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.GlobalConfigKeyboardWord
import com.solnevik.lovekeyboard.databinding.ActivitySecretBookBinding
import com.solnevik.lovekeyboard.databinding.ItemSecretBookBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.page.guide.IMEGuideOneActivity
import com.solnevik.lovekeyboard.page.vip.BuyVipActivity
import com.solnevik.lovekeyboard.page.vip.pop.LeadingBuyVipPop
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.LunarCalendarUtil
import com.solnevik.lovekeyboard.utils.PopupUtils
import com.solnevik.lovekeyboard.utils.ReportUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * 龙年秘籍
 */
class SecretBookActivity : BaseActivity() {

    private val binding by lazy { ActivitySecretBookBinding.inflate(layoutInflater) }
    /**
     * A full refresh is needed because both the newly picked item and the previously highlighted
     * one change background when selectedWord moves.
     */
    private val wordAdapter by lazy {
        val adapter = WordTypeAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            selectedWord = adapter.getItem(position)
            adapter.notifyDataSetChanged()
        }
        return@lazy adapter
    }

    override fun bindingRoot(): View = binding.root
    /**
     * Created lazily by startTyping and shared with fetchDragonTalk and onDestroy, which remove
     * callbacks from it.
     */
    private var handler: Handler? = null
    private var typewriter: Typewriter? = null

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, SecretBookActivity::class.java))
        }
    }

    override fun initData() {
        // A null list leaves the grid empty and selectedWord null. Otherwise the first non-null
        // word starts out selected.
        val wordList = AppPrefs.getDragonTalkByGender()?.filterNotNull()
        if (wordList != null) {
            selectedWord = wordList.firstOrNull()
            wordAdapter.setList(wordList)
        }
    }

    override fun initView() {
        // 日期
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so March yields 2 and is passed on as "3".
        val lunarMonthDay = LunarCalendarUtil.getLunarMonthDay(
            calendar.get(Calendar.YEAR).toString(),
            (calendar.get(Calendar.MONTH) + 1).toString(),
            calendar.get(Calendar.DAY_OF_MONTH).toString()
        )
        binding.tvDate.text = TimeUtils.getNowString(SimpleDateFormat("yyyy年M月d日")) + " 农历" + lunarMonthDay
        // 推荐topic词
        binding.recyclerTopic.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        binding.recyclerTopic.adapter = wordAdapter
        // 一键开启
        binding.ivEnableIme.setDebouncedClickListener {
            ReportUtils.report("20043")
            IMEGuideOneActivity.start(context)
        }
        // 创作
        binding.ivCreate.setDebouncedClickListener {
            ReportUtils.reportSingle("20042", selectedWord?.title ?: "")
            // For non-VIP users a free use is deducted before the request is made. For example, a
            // count of 3 is set to 2 and sent to the server, then the fetch runs.
            if (!UserHelper.isVip()) {
                var num = UserHelper.getFreeNumInfo()?.dragonTalkNum ?: 0
                if ((num) > 0) {
                    UserHelper.getFreeNumInfo()?.let {
                        it.dragonTalkNum = --num
                        UserHelper.reduceFreeNumToServer(it)
                    }
                } else {
                    // A zero or missing count shows the purchase prompt and returns without
                    // fetching.
                    PopupUtils.showPopup(LeadingBuyVipPop(this) {
                        BuyVipActivity.start(context, 0, null, "龙年秘籍")
                    })
                    return@setDebouncedClickListener
                }
            }
            fetchDragonTalk()
        }
        // 复制
        binding.ivCopy.setDebouncedClickListener {
            ReportUtils.report("20044")
            // Copies whatever tvResult holds at that moment, which is only part of the text while
            // typing is still running.
            val text = binding.tvResult.text.toString()
            ClipboardUtils.copyText(text)
            AppPrefs.setLastCopyCheck(text)
            ToastUtils.showShort("复制成功")
        }
        // 返回
        binding.ivBack.setDebouncedClickListener { finish() }
    }

    inner class WordTypeAdapter :
        BaseQuickAdapter<GlobalConfigKeyboardWord, BaseViewHolder>(R.layout.item_secret_book) {
        override fun convert(holder: BaseViewHolder, item: GlobalConfigKeyboardWord) {
            val itemBinding = ItemSecretBookBinding.bind(holder.itemView)
            itemBinding.tvContent.text = item.title + item.emoji
            // Items are matched by id, so the highlight holds even when the list holds different
            // instances of the selected word.
            if (selectedWord?.id == item.id) {
                itemBinding.tvContent.setBackgroundResource(R.mipmap.bg_secret_book_topic_selector)
            } else {
                itemBinding.tvContent.setBackgroundResource(R.mipmap.bg_secret_book_topic_normal)
            }
        }
    }

    var selectedWord: GlobalConfigKeyboardWord? = null
    /**
     * Each run appends the character at position and reschedules itself 80 ms later. For "abc"
     * this means three appends, and a fourth run that finds position equal to length and removes
     * its callbacks.
     */
    inner class Typewriter(var resultWord: String, var position: Int) : Runnable {
        override fun run() {
            if (position < resultWord.length) {
                binding.tvResult.append(resultWord[position].toString())
                position++
                handler?.postDelayed(this, 80)
            } else {
                handler?.removeCallbacks(this)
            }
        }
    }

    /**
     * Clears the old result and stops any running Typewriter first, so text from a previous answer
     * is not appended to the new one.
     */
    private fun fetchDragonTalk() {
        binding.tvEmpty.visible()
        binding.tvResult.text = null
        binding.llResultContainer.gone()
        typewriter?.let { handler?.removeCallbacks(it) }
        lifecycleScope.launchWhenCreated {
            // Without a unique code the coroutine ends silently, and the placeholder stays
            // visible.
            val uniqueCode = UserHelper.getUniqueCode() ?: return@launchWhenCreated
            showHud(true)
            val result = withContext(Dispatchers.IO) {
                val apiResponse = try {
                    ApiConfig.apiGateway.getDragonTalk(
                        uniqueCode,
                        selectedWord!!.title ?: "",
                        selectedWord!!.mappingId
                    )
                } catch (e: Throwable) {
                    // Failures are turned into an error response here rather than thrown, so the
                    // code after withContext still runs and hides the HUD.
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                // 非预期的返回状态视为鉴权失效，取消当前请求
                // The cancel skips the lines after withContext, so the HUD is hidden here first.
                if (apiResponse.code != "SUCCESS" && apiResponse.code != "ERROR" && apiResponse.code != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    ThreadUtils.runOnUiThread { showHud(false) }
                    cancel()
                }
                // The global flag lets only the first login failure start the login-expired flow.
                // cancel() does not stop this block at once, so the flag check still runs before
                // withContext returns.
                if (apiResponse.code == "LOGIN_ERROR") {
                    ThreadUtils.runOnUiThread { showHud(false) }
                    cancel()
                    if (!SettingsState.loginExpiredHandled) {
                        SettingsState.loginExpiredHandled = true
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                apiResponse
            }
            showHud(false)
            // Only SUCCESS with non-null data reveals the result. ERROR or empty data leaves the
            // placeholder shown.
            if (result.code == "SUCCESS") {
                result.data?.let {
                    binding.tvEmpty.gone()
                    binding.llResultContainer.visible()
                    startTyping(it)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a pending Typewriter callback so that it does not keep appending to the views of
        // a destroyed activity.
        typewriter?.let { handler?.removeCallbacks(it) }
    }

    private fun startTyping(content: String) {
        // A single Handler on the main looper is reused across requests, so that fetchDragonTalk
        // and onDestroy can cancel its callbacks.
        if (handler == null) {
            handler = Handler(mainLooper)
        }
        typewriter = Typewriter(content, 0)
        handler?.post(typewriter!!)
    }
}
