/*
 * Centred consent dialog that hands the user's choice to func: agree passes true, disagree passes
 * false, and both then dismiss it. On creation it builds tvContent as one SpannableStringBuilder.
 * That text joins fixed Chinese notice wording with three tappable titles (user agreement, privacy
 * policy, third-party SDK list). Each title opens its page in WebActivity.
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
import com.solnevik.lovekeyboard.databinding.PopPolicyOneBinding
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.web.WebActivity

/**
 * func runs before dismiss() on either button, so the caller decides what happens next while the
 * popup is still showing.
 */
class PolicyOnePop(context: Context, var func: (Boolean) -> Unit) : BaseCenterPopup(context) {
    private lateinit var mBinding: PopPolicyOneBinding
    override fun getBindingRoot(): View {
        mBinding = PopPolicyOneBinding.inflate(LayoutInflater.from(context), centerPopupContainer, false)
        return mBinding.root
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - dpToPxInt(80)
    }

    override fun onCreate() {
        super.onCreate()
        // The text is built before the listeners are set. Both steps use mBinding, which
        // getBindingRoot has already assigned.
        buildAgreementText()
        mBinding.ivAgreeAndContinue.setDebouncedClickListener {
            func(true)
            dismiss()
        }
        mBinding.ivDisagree.setDebouncedClickListener {
            func(false)
            dismiss()
        }
    }

    private fun buildAgreementText() {
        // Each link is made as its own SpannableString whose spans cover 0..length, only the
        // title. When appended, the builder keeps those spans at the shifted offsets. For example,
        // a 6-character title appended after an intro of n characters becomes clickable over
        // n..n+6. SPAN_EXCLUSIVE_EXCLUSIVE stops a span from growing over text appended right
        // after it, so the separators stay plain.
        val span = SpannableStringBuilder("我们深知个人信息对您的重要性，我们会根据您使用具体功能的需要收集必要的用户信息。我们会坚决保障您的信息安全。请您在使用前，请仔细阅读 ")
        val spanA = SpannableString(context.getString(R.string.user_agreement)).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The same string resource is used for the page title and for the visible link
                    // text, so the two always match.
                    WebActivity.start(
                        context,
                        "https://policy.example/service.html",
                        context.getString(R.string.user_agreement)
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super applies the standard link styling. Only the underline is then turned
                    // off, and the colour comes from the ForegroundColorSpan.
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(Color.parseColor("#63DBFB")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        span.append(spanA)
        span.append("、")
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
            setSpan(ForegroundColorSpan(Color.parseColor("#63DBFB")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        span.append(spanB)
        span.append("及")
        // The third link follows the same pattern and is joined to the privacy policy by '及'.
        val spanC = SpannableString(context.getString(R.string.three_sdk)).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.start(
                        context,
                        "https://policy.example/sdk.html",
                        context.getString(R.string.three_sdk)
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(Color.parseColor("#63DBFB")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        span.append(spanC)
        span.append("，当您选择【同意并继续】则表示您已充分阅读、理解并接受前述所有内容。")

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
        // the links would show but do nothing.
        mBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvContent.text = span
    }
}
