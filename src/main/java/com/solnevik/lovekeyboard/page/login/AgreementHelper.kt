/*
 * Sets up the GYManager login SDK and builds the agreement sentence shown on the login screen.
 * init gives the SDK the application context and the channel read by WalleChannelReader, then
 * initSdk registers a PreLoginCallback whose success stores the returned gyuid in the shared gyuid
 * field. setAgreementText reads the SDK's preLoginResult for one privacy link's name and URL. Each
 * link in the sentence is a SpannableString carrying an AgreementLinkSpan that opens its URL in
 * WebActivity.
 */
package com.solnevik.lovekeyboard.page.login

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.g.gysdk.GyConfig
import com.meituan.android.walle.WalleChannelReader
import com.solnevik.lovekeyboard.App
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.web.WebActivity

/**
 * 隐私协议
 */
object AgreementHelper {
    val tag: String = "LoginActivity"

    /**
     * Set only by PreLoginCallback.onSuccess. It stays null until an init succeeds, and a later
     * failure keeps the earlier value.
     */
    var gyuid: String? = null


    /**
     * 预登录
     */
    fun preLogin(gyCallBack: GyCallBack) {
        GYManager.getInstance().ePreLogin(8000, gyCallBack)
    }

    /**
     * 设置协议文本
     *
     * @param context         the context
     * @param textView        the tv agreement
     * @param showPrivacyName if is show privacy
     */
    fun setAgreementText(
        context: Context,
        textView: TextView,
        showPrivacyName: Boolean = true
    ) {
        // Adds 8 pixels on top of the normal line height, with a multiplier of 1.
        textView.setLineSpacing(8f, 1f)
        val preLoginResult = GYManager.getInstance().preLoginResult
        // Clearing first lets the method run again on the same TextView without appending a second
        // copy of the sentence.
        textView.text = ""
        textView.append("我已阅并同意")
        // With the flag true, the sentence runs: lead-in, SDK privacy link, separator, user
        // agreement, joining word, privacy policy, closing phrase. With it false, the first link
        // and its separator are dropped.
        if (showPrivacyName) {
            //获取协议名称
            val agreementName = preLoginResult.privacyName
            val agreementUrl = preLoginResult.privacyUrl
            // Name and URL come from the SDK's pre-login result, so this link depends on that
            // result being present.
            textView.append(createLinkText(context, agreementName, agreementUrl))
            textView.append("、")
        }
        textView.append(
            createLinkText(
                context,
                context.getString(R.string.user_agreement),
                "https://static.example/agreement/service.html"
            )
        )
        textView.append("和")
        textView.append(
            createLinkText(
                context,
                context.getString(R.string.privacy_policy),
                "https://static.example/agreement/privacy.html"
            )
        )
        textView.append("并使用本机号码登录")
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans, so none of
        // the links would open.
        textView.movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * 初始化回调
     */
    class PreLoginCallback : GyCallBack {
        override fun onSuccess(response: GYResponse) {
            Log.d(tag, "init onSuccess response:$response")
            gyuid = response.gyuid
        }

        override fun onFailed(response: GYResponse) {
            Log.e(tag, "init onFailed response:$response")
        }
    }

    /**
     * Covers one whole link label. A click starts WebActivity with the stored url and passes
     * linkText along.
     */
    class AgreementLinkSpan(
        private val context: Context,
        private val url: String,
        private val linkText: String
    ) :
        ClickableSpan() {

        override fun onClick(widget: View) {
            WebActivity.start(context, url, linkText)
        }

        override fun updateDrawState(ds: TextPaint) {
            try {
                // Draws links in one fixed color with no underline. A parse error is printed
                // instead of breaking the draw.
                ds.color = Color.parseColor("#63DBF7")
                ds.isUnderlineText = false
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Makes the whole name, from 0 to name.length, a single clickable span, so an empty name
     * yields nothing to tap. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside
     * the link.
     */
    fun createLinkText(
        context: Context,
        name: String,
        url: String
    ): SpannableString? {
        val span = SpannableString(name)
        span.setSpan(
            AgreementLinkSpan(context, url, name),
            0,
            name.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return span
    }

    fun initSdk() {

        // Debug flags follow ApiConfig.isDebugMode. The PreLoginCallback passed here receives the
        // init result.
        GYManager.getInstance().init(
            GyConfig.with(App.getAppContext())
                .preLoginUseCache(true)
                .debug(ApiConfig.isDebugMode).eLoginDebug(ApiConfig.isDebugMode)
                .callBack(PreLoginCallback())
                .build()
        )
    }

    /**
     * 初始化个推SDK
     */
    fun init(application: Application) {
        // preInit and setChannel come before initSdk, so the context and channel are already set
        // when the config is built.
        GYManager.getInstance().preInit(application.applicationContext)
        System.out.println("GeTuiHelper 渠道->" + WalleChannelReader.getChannel(application))
        GYManager.getInstance().setChannel(WalleChannelReader.getChannel(application))
        initSdk()
    }


}
