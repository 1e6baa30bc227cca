/*
 * Screen for two text-generation features, copywriting rewrite and three-line love letter, chosen
 * by an int type passed through the launch intent. The screen loads the style categories and a
 * sample prompt for that type, then shows them in a four-column grid and an underlined tappable
 * line. Tapping generate gates on VIP status or the matching free quota, calls the generate
 * endpoint with the selected category, the input and a unique code, then types the result out and
 * decrements the local free count. Every network call goes through apiCall, and the type value
 * steers both the texts shown and which report event is sent.
 */
package com.solnevik.lovekeyboard.page.tabdiscover.letter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.WriteCateRsp
import com.solnevik.lovekeyboard.databinding.ActivityLovetterRewriteBinding
import com.solnevik.lovekeyboard.databinding.ItemRewriteStyleBinding
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.typeWriter
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.page.vip.BuyVipActivity
import com.solnevik.lovekeyboard.page.vip.pop.LeadingBuyVipPop
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.PopupUtils
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.solnevik.lovekeyboard.view.GridSpacingItemDecoration
import app.constants.AppConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class LoveLetterOrRewriteActivity : BaseActivity() {
    companion object {
        /**
         * Puts the type under typeKey so that initView can read it back. Any value other than the
         * rewrite constant is treated as the love-letter mode throughout the screen.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, LoveLetterOrRewriteActivity::class.java)
            intent.putExtra(LoveLetterOrRewriteActivity.typeKey, type)
            context.startActivity(intent)
        }

         val typeKey: String = "type"
    }
    /**
     * Holds the rewrite type until initView overwrites it from the intent. Requests and report
     * events read this field at call time.
     */
    var type = AppConstants.copyWritingRewriteType
    /**
     * Lazily built so that the click listener can capture the activity's selectedCate and type.
     */
    val adapter: StyleAdapter by lazy {
        StyleAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                selectedCate = getItem(position)
                if (type== AppConstants.copyWritingRewriteType){
                    ReportUtils.reportSingle("60039",selectedCate?.name.toString())
                }else{
                    ReportUtils.reportSingle("60046",selectedCate?.name.toString())
                }

                // Resetting the same list rebinds every row, so convert runs again and the
                // highlight moves to the newly selected item.
                setList(data)
            }
        }
    }
    /**
     * Null until categories load, or when the list comes back empty. In that case clickGenerate is
     * sent a null category name.
     */
    var selectedCate: WriteCateRsp? = null
    inner class StyleAdapter :
        BaseQuickAdapter<WriteCateRsp, BaseViewHolder>(R.layout.item_rewrite_style) {

        override fun convert(holder: BaseViewHolder, item: WriteCateRsp) {
            val bind = ItemRewriteStyleBinding.bind(holder.itemView)
            // Compares by equality with selectedCate, so exactly the chosen row gets the outlined
            // background.
            if (item==selectedCate){
                bind.llContainer.setBackgroundResource(R.drawable.shape_bg_ccfbfd_10dp_line_000000_1dp)
            }else{
                bind.llContainer.setBackgroundResource(R.drawable.shape_bg_fefefe_10dp)
            }
            bind.tvTitle.text = item.name

        }
    }

    /**
     * Only used as the denominator in the character counter. For example, five trimmed characters
     * show "5/500".
     */
    var maxLength: Int = 500

    override fun bindingRoot(): View {
        mBinding = ActivityLovetterRewriteBinding.inflate(layoutInflater)
        return mBinding.root
    }

    lateinit var mBinding: ActivityLovetterRewriteBinding

    // Runs the request on the IO dispatcher; failures become an error response and
    // a login error triggers the login-expired handling once. A cancel skips the caller's
    // lines after it, so the HUD is hidden before each cancel.
    private suspend inline fun <T> apiCall(crossinline request: suspend () -> ApiResponse<T>): ApiResponse<T> =
        withContext(Dispatchers.IO) {
            // A thrown request never reaches the code checks below, because it is mapped straight
            // to an error response.
            val rsp = try {
                request()
            } catch (e: Throwable) {
                Log.e("ApiCaller", "request error", e)
                return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
            }
            // Any code outside the three known values cancels the call just like a login error,
            // but without the expired-login handling.
            if (rsp.code != "SUCCESS" && rsp.code != "ERROR" && rsp.code != "LOGIN_ERROR") {
                Log.e("ApiCaller", "request auth invalid")
                ThreadUtils.runOnUiThread { showHud(false) }
                cancel()
            }
            if (rsp.code == "LOGIN_ERROR") {
                ThreadUtils.runOnUiThread { showHud(false) }
                cancel()
                // SettingsState.loginExpiredHandled is shared state, so only the first LOGIN_ERROR
                // across calls runs LoginExpiredHandler until something resets the flag.
                if (!SettingsState.loginExpiredHandled) {
                    SettingsState.loginExpiredHandled = true
                    ThreadUtils.runOnUiThread(LoginExpiredHandler)
                }
            }
            rsp
        }

    override fun initData() {
        // When the call succeeds, the first category becomes the default selection before the list
        // is shown. Null data leaves the grid untouched.
        lifecycleScope.launchWhenCreated {
            val rsp = apiCall {
                ApiConfig.apiGateway.getCopyWritCategory(type)
            }
            if (rsp.code == "SUCCESS") {
                rsp.data?.let {
                    if (it.isNotEmpty()){
                        selectedCate = it.first()
                    }
                    adapter.setList(it)
                }
            } else {
                ToastUtils.showShort(rsp.msg)
            }

        }
        // Starts in parallel with the category request, so the two responses can arrive in either
        // order.
        getCopyWritQuestion()
    }

    /**
     * Also called by the refresh button to fetch another sample prompt for the current type.
     */
    private fun getCopyWritQuestion() {
        lifecycleScope.launchWhenCreated {
            val rsp = apiCall {
                ApiConfig.apiGateway.getCopyWritQuestion(type)
            }
            if (rsp.code == "SUCCESS") {
                mBinding.tvQuest.setText(rsp.data)

            } else {
                ToastUtils.showShort(rsp.msg)
            }

        }
    }

    override fun initView() {
        // Falls back to the rewrite type when the extra is missing. Only the exact rewrite
        // constant gets the rewrite title and hint, and every other value gets the love-letter
        // ones.
        type = intent.getIntExtra(typeKey, AppConstants.copyWritingRewriteType)
        if (type == AppConstants.copyWritingRewriteType) {
            mBinding.toolbar.setTitle("文案改写")
            mBinding.etInput.setHint("请输入文案内容如：今天风儿，甚是喧嚣")

        } else {
            mBinding.toolbar.setTitle("三行情书")
            mBinding.etInput.setHint("请输入主题如：可以是风景，也可以是某个事物")

        }
        // ORs in the underline flag so the sample prompt looks like a link, and the existing paint
        // flags are kept.
        mBinding.tvQuest.paint.flags = mBinding.tvQuest.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        mBinding.rl.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = this@LoveLetterOrRewriteActivity.adapter
            addItemDecoration(GridSpacingItemDecoration(4, dpToPxInt(10),false))
        }
        setupListeners()
    }

    private fun setupListeners() {
        mBinding.apply {
            tvDelete.setDebouncedClickListener {
                if (type== AppConstants.copyWritingRewriteType){
                    ReportUtils.report("60036")
                }else{
                    ReportUtils.report("60043")

                }
                // Clears the input in place, which fires afterTextChanged and resets the counter
                // to "0/500" and the dimmed button.
                etInput.text.clear()
            }
            tvRefresh.setDebouncedClickListener {
                if (type== AppConstants.copyWritingRewriteType){
                    ReportUtils.report("60037")
                }else{
                    ReportUtils.report("60044")

                }
                getCopyWritQuestion()
            }
            // Copies whatever tvResult currently holds, including partly typed text if the
            // typewriter animation is still running.
            tvCopy.setDebouncedClickListener {
                val text = tvResult.text.toString()
                SettingsState.copyToClipboard(text)
                if (type== AppConstants.copyWritingRewriteType){
                    ReportUtils.reportSingle("60041",text)
                }else{
                    ReportUtils.reportSingle("60048",text)
                }
                showToast("复制到剪切板成功")
            }
            tvQuest.setDebouncedClickListener {
                if (type== AppConstants.copyWritingRewriteType){
                    ReportUtils.reportSingle("60038",tvQuest.text.toString())
                }else{
                    ReportUtils.reportSingle("60045",tvQuest.text.toString())
                }
                // Copies the prompt into the input only when it has text, so an empty prompt
                // leaves the user's input alone.
                if (tvQuest.text?.isNotEmpty() == true) {

                    etInput.setText(tvQuest.text)
                }
            }
            tvCreate.setDebouncedClickListener {
                // Taken before the quota and input checks, so the reported elapsed time spans from
                // the tap to the response.
                val startTime = System.currentTimeMillis()
                val input = etInput.text.toString().trim()
                    if (type== AppConstants.copyWritingRewriteType){
                        ReportUtils.reportSingle("60040",input)
                    }else{
                        ReportUtils.reportSingle("60047",input)
                    }
                // VIP users always pass. Other users need the free counter for the current type to
                // be above zero, and a missing user or freeNumInfo counts as zero.
                var canGoAhead = false
                if (UserHelper.isVip()) {
                    canGoAhead = true
                } else {
                    if (type == AppConstants.copyWritingRewriteType) {
                        if ((UserHelper.getUser()?.freeNumInfo?.copywritingNum ?: 0) > 0) {
                            canGoAhead = true
                        }
                    } else {
                        if ((UserHelper.getUser()?.freeNumInfo?.letterNum ?: 0) > 0) {
                            canGoAhead = true
                        }
                    }
                }
                // The quota gate comes before the empty-input check, so a user without quota sees
                // the purchase popup even with an empty field.
                if (!canGoAhead) {
                    PopupUtils.showPopup(
                        LeadingBuyVipPop(
                            this@LoveLetterOrRewriteActivity,
                            onBack = {
                                if (type== AppConstants.copyWritingRewriteType){
                                    ReportUtils.reportSingle("50045",input)
                                    BuyVipActivity.start(context, fromPageName = "文案改写")
                                }else{
                                    ReportUtils.reportSingle("50046",input)
                                    BuyVipActivity.start(context, fromPageName = "三行情书")
                                }
                            }
                        )
                    )
                    return@setDebouncedClickListener
                }

                if (input.isEmpty()) {
                    showToast("请输入内容！")
                    return@setDebouncedClickListener
                }
                // With no unique code the tap does nothing: no HUD, no request and no toast.
                UserHelper.getUniqueCode()?.let { uniqueCode ->
                    showHud(true)
                    lifecycleScope.launchWhenCreated {
                        val rsp = apiCall {
                            ApiConfig.apiGateway
                                .clickGenerate(
                                    selectedCate?.name,
                                    input,
                                    type,
                                    uniqueCode
                                )
                        }
                       // Reached only when apiCall was not cancelled. The cancel paths hide the
                       // HUD themselves.
                       showHud(false)
                        val elapsed = System.currentTimeMillis() - startTime
                        if (type== AppConstants.copyWritingRewriteType){
                            ReportUtils.reportSingle("70010",elapsed.toString())
                        }else{
                            ReportUtils.reportSingle("70011",elapsed.toString())
                        }

                        // Runs for every response that reaches this point, whatever its code. It
                        // lowers the local counter by one and pushes the updated info through
                        // reduceFreeNumToServer.
                        if (type== AppConstants.copyWritingRewriteType){
                            UserHelper.getUser()?.freeNumInfo?.let {
                                it.copywritingNum = it.copywritingNum-1
                                UserHelper.reduceFreeNumToServer(it)
                            }
                        }else{
                            UserHelper.getUser()?.freeNumInfo?.let {
                                it.letterNum = it.letterNum-1
                                UserHelper.reduceFreeNumToServer(it)
                            }

                        }

                        if (rsp.code == "SUCCESS") {
                            mBinding.containerResult.visible()
                            mBinding.tvResult.visible()
                            // A null result is typed out as an empty string, so the result area is
                            // still shown.
                            mBinding.tvResult.typeWriter(lifeCycleOwner, rsp.data?: "") {

                            }
                            // After the first successful result, the button label switches to
                            // regenerate. Later taps run the same flow again.
                            mBinding.tvCreate.setText("重新生成")
                        } else {
                            ToastUtils.showShort(rsp.msg)
                        }


                    }
                }

            }
            etInput.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                @SuppressLint("SetTextI18n")
                override fun afterTextChanged(s: Editable?) {
                    // Trims first, so whitespace-only input counts as zero characters. For
                    // example, "  ab " shows "2/500" and keeps the button at full opacity.
                    val trim = s.toString().trim()
                    mBinding.tvCountLimit.setText("${trim.length}/${maxLength}")
                    // Changing the alpha only dims the button and does not disable it. The
                    // empty-input check in the generate handler is what actually blocks the
                    // request.
                    if (trim.isEmpty()){
                        mBinding.tvCreate.setAlpha(0.5f)
                    }else{
                        mBinding.tvCreate.setAlpha(1.0f)
                    }
                }
            })
        }
    }
}
