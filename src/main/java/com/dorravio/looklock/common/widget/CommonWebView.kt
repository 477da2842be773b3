/*
 * Wraps an inflated WebView and a top progress bar in a FrameLayout and forwards page events to
 * one optional WebViewListener. Every navigation, whether started with loadUrl or by a link inside
 * the page, first goes through intercepted, which asks the LoadInterceptor and tells the listener
 * when a url is blocked. The WebViewClient drives the progress bar and reports page start, finish,
 * main-frame errors and SSL errors. The WebChromeClient reports progress, titles, and JavaScript
 * alert and confirm dialogs. Interceptor and listener can be set or cleared at any time; with
 * neither, every load proceeds and the WebView's defaults apply.
 */
package com.dorravio.looklock.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.dorravio.looklock.common.databinding.LayoutCommonWebviewBinding
import com.dorravio.looklock.common.utils.gone
import com.dorravio.looklock.common.utils.visible

/**
 * WebView 封装：顶部进度条、加载拦截、状态回调
 */
@SuppressLint("SetJavaScriptEnabled")
class CommonWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Returning true stops the url from loading (onLoadIntercepted is told). */
    interface LoadInterceptor {
        fun shouldInterceptLoad(url: String): Boolean
    }

    /**
     * Every method is abstract, so a listener implements all of them even when it needs only a
     * few.
     */
    interface WebViewListener {
        fun onLoadIntercepted(url: String)
        fun onReceivedTitle(newTitle: String?)
        fun onPageStarted(url: String?, favicon: Bitmap?)
        fun onPageFinished(url: String?)
        fun onProgressChanged(progress: Int)
        fun onReceivedError(errorCode: Int, description: String, failingUrl: String)
        fun onReceivedSslError(error: SslError?)

        /** Returning true means the listener handled the url and the page stays. */
        fun onShouldOverrideUrlLoading(url: String): Boolean

        /** Returning true means the listener handled the dialog (and must confirm or cancel result). */
        fun onJsAlert(url: String?, message: String?, result: JsResult?): Boolean
        fun onJsConfirm(url: String?, message: String?, result: JsResult?): Boolean
    }

    /**
     * Inflated straight into this layout, so the WebView and progress bar already exist when init
     * configures them.
     */
    private val binding = LayoutCommonWebviewBinding.inflate(LayoutInflater.from(context), this, true)

    private var loadInterceptor: LoadInterceptor? = null

    private var listener: WebViewListener? = null

    init {
        // Shown from onPageStarted to onPageFinished.
        binding.progressBar.gone()
        // JavaScript and DOM storage are on for every page this view loads, including pages
        // reached through links.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // Links followed inside the page arrive here; returning true keeps the WebView from
            // loading the url, and false lets it load.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                if (intercepted(url)) return true
                // Reached only when the interceptor let the url through; with no listener the
                // WebView loads it.
                return listener?.onShouldOverrideUrlLoading(url) ?: false
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                binding.progressBar.visible()
                listener?.onPageStarted(url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.progressBar.gone()
                listener?.onPageFinished(url)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only the page itself counts, not its images or scripts.
                if (request.isForMainFrame) {
                    listener?.onReceivedError(error.errorCode, error.description.toString(), request.url.toString())
                }
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError?) {
                // Cancelling stops a page with a certificate error from loading; the listener is
                // told only afterwards and cannot let the page proceed.
                handler.cancel()
                listener?.onReceivedSslError(error)
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Progress runs from 0 to 100 and is set even while the bar is hidden.
                binding.progressBar.progress = newProgress
                listener?.onProgressChanged(newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                listener?.onReceivedTitle(title)
            }

            // Returning false lets the WebView show its default dialog.
            override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult): Boolean =
                listener?.onJsAlert(url, message, result) ?: false

            override fun onJsConfirm(view: WebView, url: String?, message: String?, result: JsResult): Boolean =
                listener?.onJsConfirm(url, message, result) ?: false
        }
    }

    /**
     * Only an answer of exactly true blocks the url; no interceptor, or false, lets it load. The
     * listener hears only about blocked urls.
     */
    private fun intercepted(url: String): Boolean {
        if (loadInterceptor?.shouldInterceptLoad(url) != true) return false
        listener?.onLoadIntercepted(url)
        return true
    }

    fun loadUrl(url: String) {
        // The check is repeated here because urls loaded from code do not pass through
        // shouldOverrideUrlLoading.
        if (intercepted(url)) return
        binding.webView.loadUrl(url)
    }

    fun canGoBack(): Boolean = binding.webView.canGoBack()

    fun goBack() = binding.webView.goBack()

    /**
     * Takes effect from the next navigation on; passing null stops all blocking.
     */
    fun setLoadInterceptor(interceptor: LoadInterceptor?) {
        loadInterceptor = interceptor
    }

    fun setWebViewListener(listener: WebViewListener?) {
        this.listener = listener
    }
}
