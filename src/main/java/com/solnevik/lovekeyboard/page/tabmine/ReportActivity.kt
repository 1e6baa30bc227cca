/*
 * Shows a report form where the user picks one category from a four-column grid, types a
 * description and a phone number, and submits them together. Submitting needs a logged-in user and
 * a non-empty description. The request runs on the IO dispatcher, and thrown errors are turned
 * into error responses. The returned status decides whether the screen closes, shows the server
 * message, or stops quietly. The grid adapter reads the shared selectedType to highlight one cell,
 * and tapping a cell updates that value and redraws every cell.
 */
package com.solnevik.lovekeyboard.page.tabmine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.AddFeedbackBody
import com.solnevik.lovekeyboard.databinding.ActivityReportBinding
import com.solnevik.lovekeyboard.databinding.ItemReportWordTypeBinding
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.page.login.LoginActivity
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.GridDecoration
import com.solnevik.lovekeyboard.utils.ReportUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class ReportActivity : BaseActivity() {
    private val binding: ActivityReportBinding by lazy {
        ActivityReportBinding.inflate(layoutInflater)
    }

    /**
     * Categories shown in the grid, in display order; the first entry is the default selection.
     */
    var wordTypes: List<String> = mutableListOf(
        "涉政有害", "不友善", "违法违规", "色情低俗", "涉未成年",
        "自杀自残", "不实信息", "网暴他人", "营销广告", "涉嫌诈骗",
        "观点错误", "三观不正"
    )

    /**
     * Shared by the click handler, convert() and the request body, and only ever set to an item
     * taken from wordTypes.
     */
    var selectedType: String = wordTypes.first()

    override fun bindingRoot(): View {
        return binding.root
    }

    override fun initView() {
        binding.recycler.apply {
            // Four columns, so the twelve categories fill three rows.
            layoutManager = GridLayoutManager(this@ReportActivity, 4)
            addItemDecoration(GridDecoration(dpToPxInt(10), 0))
            adapter = wordTypeAdapter
            // This is the first access to the lazy adapter, so it is built here with its click
            // listener attached.
            wordTypeAdapter.setList(wordTypes)
        }
        binding.tvSubmit.setDebouncedClickListener {
            // The event is reported on every tap, before the login and content checks.
            ReportUtils.report("40016")
            if (!UserHelper.isLogin()) {
                LoginActivity.start(this@ReportActivity)
                // Users who are not logged in go to login without submitting, and what they typed
                // stays in the fields.
                return@setDebouncedClickListener
            }
            val content = binding.edtContent.text.toString()
            val phone = binding.edtPhone.text.toString()
            // Only the description is checked, so an empty phone number is still sent.
            if (content.isNullOrEmpty()) {
                ToastUtils.showShort("举报描述不可为空")
                return@setDebouncedClickListener
            }
            feedback(content, phone)
        }
    }

    override fun initData() {

    }

    private val wordTypeAdapter: WordTypeAdapter by lazy {
        WordTypeAdapter().apply {
            setOnItemClickListener { _, _, position ->
                selectedType = wordTypeAdapter.getItem(position)
                // Redrawing every cell clears the old highlight and draws the new one in a single
                // pass.
                notifyDataSetChanged()
            }
        }
    }


    private fun feedback(content: String, phone: String) {
        // When this is null nothing happens: no hud, no request and no toast.
        val uniqueCode = UserHelper.getUniqueCode()
        if (uniqueCode != null) {
            lifecycleScope.launchWhenCreated {
                showHud(true)
                // Either the server result or an error response mapped from an exception comes
                // back as ApiResponse<String>.
                val response: ApiResponse<String> = withContext(Dispatchers.IO) {
                    val result = try {
                        ApiConfig.apiGateway.addFeedback(AddFeedbackBody(content, phone, uniqueCode, selectedType))
                    } catch (e: Throwable) {
                        Log.e("ApiCaller", "request error", e)
                        // Exceptions do not propagate; the mapped response's message is shown as a
                        // toast below.
                        return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                    }
                    // Any status other than these means the request was not authorized
                    if (result.status != "SUCCESS" && result.status != "ERROR" && result.status != "LOGIN_ERROR") {
                        Log.e("ApiCaller", "request auth invalid")
                        // Cancelling this scope makes withContext throw on return, so no result
                        // toast is shown for this response, and the hud is hidden here first.
                        ThreadUtils.runOnUiThread { showHud(false) }
                        cancel()
                    }
                    if (result.status == "LOGIN_ERROR") {
                        ThreadUtils.runOnUiThread { showHud(false) }
                        cancel()
                        // Trigger the re-login flow only once
                        if (!SettingsState.loginExpiredHandled) {
                            SettingsState.loginExpiredHandled = true
                            ThreadUtils.runOnUiThread(LoginExpiredHandler)
                        }
                    }
                    result
                }
                // This is reached only for SUCCESS and ERROR statuses or a mapped error response.
                showHud(false)
                if (response.status == "SUCCESS") {
                    //提交成功
                    ToastUtils.showShort("提交成功")
                    // The screen closes only on success; on any other status it stays open so the
                    // user can try again.
                    finish()
                } else {
                    ToastUtils.showShort(response.message)
                }
            }
        }
    }

    /**
     * It is an inner class so convert() can read the activity's selectedType.
     */
    inner class WordTypeAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_report_word_type) {
        override fun convert(holder: BaseViewHolder, bean: String) {
            val itemBinding = ItemReportWordTypeBinding.bind(holder.itemView)
            // For example, after "不友善" is tapped, that cell gets white text on the 181818
            // background and every other cell gets dark text on the light background.
            if (selectedType == bean) {
                itemBinding.tvContent.setTextColor(Color.parseColor("#ffffff"))
                itemBinding.llContainer.setBackgroundResource(R.drawable.shape_bg_181818_r10dp)
            } else {
                itemBinding.tvContent.setTextColor(Color.parseColor("#333333"))
                itemBinding.llContainer.setBackgroundResource(R.drawable.shape_bg_f5f5f7_r10dp)
            }
            itemBinding.tvContent.text = bean
        }
    }

    companion object {
        /**
         * The intent carries no extras, so the screen always opens with the first category
         * selected.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ReportActivity::class.java))
        }
    }
}
