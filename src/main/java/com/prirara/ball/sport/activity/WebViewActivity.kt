/*
 * Displays a web page whose address comes from the "loadUrl" extra, with the app token and debug
 * flag appended as query parameters. initView shows a loading indicator, and onPageFinished
 * dismisses it. Titles reported by the page replace the title bar text. Link navigation stays
 * inside the WebView. Both the title bar back button and the hardware back key step back through
 * WebView history before the activity closes.
 */
package com.prirara.ball.sport.activity

import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.prirara.ball.sport.R
import com.prirara.ball.sport.databinding.ActivityWebViewBinding
import com.prirara.common.base.activity.BaseActivity
import com.prirara.common.other.AppConfig

/**
 * 网页
 */
@Route(path = "/webview/webview_activity")
class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {
    /**
     * Null when the extra is absent, and then no page is loaded.
     */
    private val url by lazy { intent.getStringExtra("loadUrl") }

    override fun createImmersionBar(): ImmersionBar {
        return super.createImmersionBar().statusBarColor(R.color.common_color_ffffff)
    }

    override fun hasTitleBar(): Boolean {
        return true
    }

    override fun initData() {
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                // Loading the link here and returning true keeps every navigation inside this
                // WebView instead of handing it to another app.
                url?.let { webView?.loadUrl(it) }
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This runs for every finished page, including later navigations; dismissLoading
                // is called each time.
                dismissLoading()
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(webView: WebView?, title: String?) {
                title?.let { titleView?.setTitle(it) }
                super.onReceivedTitle(webView, title)
            }
        }

        titleView?.setLeftOnClickListener {
            handleBackClick(it)
        }
    }

    override fun initView() {
        showLoading()
        url?.let {
            // For example, "page" becomes "page?token=T&debug=false", where T is AppConfig.token.
            binding.webView.loadUrl("$it?token=${AppConfig.token}&debug=${AppConfig.isDebuggable}")
        }
        // Wide viewport together with overview mode makes the page fit the screen width.
        binding.webView.settings.also {
            it.useWideViewPort = true
            it.loadWithOverviewMode = true
        }
    }

    private fun handleBackClick(view: View) {
        // Goes back one history entry while one exists; otherwise it closes the activity.
        if (binding.webView.canGoBack()) binding.webView.goBack()
        else finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed only when there is WebView history; otherwise the default
            // handling runs.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
