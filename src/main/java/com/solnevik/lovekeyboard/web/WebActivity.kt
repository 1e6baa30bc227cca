package com.solnevik.lovekeyboard.web

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.databinding.WebActivityBinding

/**
 * Shows a web page (agreements, privacy policy) under a title bar.
 */
class WebActivity : BaseActivity() {

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"

        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_TITLE, title)
            context.startActivity(intent)
        }
    }

    private val binding by lazy { WebActivityBinding.inflate(layoutInflater) }
    private val webView by lazy { WebView(this) }

    override fun bindingRoot(): View = binding.root

    override fun initView() {
        binding.titleBar.setTitle(intent.getStringExtra(KEY_TITLE).orEmpty())
        // Links open inside this page instead of an outside browser.
        webView.webViewClient = WebViewClient()
        binding.webContainer.addView(
            webView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun initData() {
        webView.loadUrl(intent.getStringExtra(KEY_URL).orEmpty())
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        binding.webContainer.removeAllViews()
        webView.destroy()
        super.onDestroy()
    }
}
