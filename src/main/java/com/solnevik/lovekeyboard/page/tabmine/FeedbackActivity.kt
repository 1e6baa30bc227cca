/*
 * Collects feedback text and an optional phone number, submits them through SubmitFeedbackCall,
 * and has a second button that opens a WeChat customer-service link. A submit tap reports an event
 * and sends a logged-out user to LoginActivity. It also rejects empty content with a toast before
 * launching the network call. A loading indicator wraps the call; a SUCCESS status shows a toast
 * and closes the screen, and any other status toasts the server's message.
 */
package com.solnevik.lovekeyboard.page.tabmine

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.databinding.ActivityFeedbackBinding
import com.solnevik.lovekeyboard.ext.openWeChatScheme
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.page.login.LoginActivity
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.ReportUtils

class FeedbackActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }


    /**
     * Inflated on first access, so bindingRoot and initView share one binding instance.
     */
    private val binding: ActivityFeedbackBinding by lazy {
        ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun bindingRoot(): View {
        return binding.root
    }


    override fun initData() {

    }

    override fun initView() {
        binding.tvSubmit.setDebouncedClickListener {
            ReportUtils.report("40003")
            if (!UserHelper.isLogin()) {
                LoginActivity.start(this)
                return@setDebouncedClickListener
            }

            // The phone is passed on as typed, even when blank; only the content is checked.
            val content = binding.edtContent.text.toString()
            val phone = binding.edtPhone.text.toString()
            if (content.isEmpty()) {
                ToastUtils.showShort("反馈内容不可为空")
                return@setDebouncedClickListener
            }

            submit(content, phone)
        }

        binding.tvFeedback.setDebouncedClickListener {
            ReportUtils.report("40014")
            openWeChatScheme("https://work.weixin.qq.com/kfid/YOUR_KFID")
        }
    }

    private fun submit(content: String, phone: String) {
        // Without a unique code the submission is dropped silently, with no toast or loading
        // indicator.
        val uniqueCode = UserHelper.getUniqueCode() ?: return
        // Runs only once the activity is at least created, and lifecycleScope cancels it when the
        // activity is destroyed.
        lifecycleScope.launchWhenCreated {
            showHud(true)
            val response = SubmitFeedbackCall.send(content, phone, uniqueCode)
            showHud(false)
            if (response.status == "SUCCESS") {
                ToastUtils.showShort("提交成功")
                finish()
            } else {
                ToastUtils.showShort(response.message)
            }
        }
    }
}
