/*
 * Second consent dialog. Agree reports event "10003" through ReportUtils, runs func and dismisses.
 * Disagree only dismisses, so func never learns of a refusal. tvAccept gets its text from
 * AgreementHelper.setAgreementText when quick is true. Otherwise it comes from buildAgreementText,
 * which links the user agreement and privacy policy to their WebActivity pages.
 */
package com.solnevik.lovekeyboard.page.login.pop

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.solnevik.baselib.base.pop.BaseCenterPopup
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.databinding.PopPolicyTwoBinding
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.page.login.AgreementHelper
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.solnevik.lovekeyboard.web.WebActivity

//接受并继续
class PolicyTwoPop(context: Context, var quick:Boolean = false, var func: () -> Unit) : BaseCenterPopup(context) {
    private lateinit var mBinding: PopPolicyTwoBinding
    override fun getBindingRoot(): View {
        // mBinding is assigned here and read later in onCreate. Reading it before this point
        // throws UninitializedPropertyAccessException.
        mBinding = PopPolicyTwoBinding.inflate(LayoutInflater.from(context), centerPopupContainer, false)
        return mBinding.root
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - dpToPxInt(80)
    }

    override fun onCreate() {
        super.onCreate()
        // quick is read only here, so changing it after onCreate has no effect on the text.
        if (quick){
            AgreementHelper.setAgreementText(context,mBinding.tvAccept)
        }else{
            buildAgreementText()
        }
        mBinding.ivAgreeAndContinue.setDebouncedClickListener {
            // The report is sent before func runs, so it is recorded whatever func then does.
            ReportUtils.report("10003")
            func.invoke()
            dismiss()
        }
        mBinding.ivDisagree.setDebouncedClickListener {
            // This button neither calls func nor reports anything, so the caller cannot tell a
            // refusal from the popup simply closing.
            dismiss()
        }
    }


    private fun buildAgreementText() {
        // The text is built in this order: intro, user agreement link, '和', privacy policy link,
        // closing sentence. Exclusive spans keep '和' and the closing text out of the link ranges.
        val span = SpannableStringBuilder("你可以阅读完整版 ")
        val spanA = SpannableString(context.getString(R.string.user_agreement)).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.start(
                        context,
                        "https://policy.example/service.html",
                        context.getString(R.string.user_agreement)
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Removes the underline that super's link styling adds, and leaves the colour
                    // to the ForegroundColorSpan.
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(Color.parseColor("#63DBF7")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        span.append(spanA)
        span.append("和")
        val spanB = SpannableString(context.getString(R.string.privacy_policy)).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.start(
                        context,
                        "https://policy.example/privacy.html",
                        context.getString(R.string.privacy_policy)
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(Color.parseColor("#63DBF7")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        span.append(spanB)
        span.append("，来了解详细信息。")
        // Taps only reach the ClickableSpans with this movement method. In quick mode this line is
        // not reached, so any such setup is left to AgreementHelper.
        mBinding.tvAccept.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvAccept.text = span
    }
}
