/*
 * Shows one web page in a CommonWebView, with an action bar title; both come from the title and
 * url fields, which WebActivity__TheRouter__Autowired.autowiredInject can fill through TheRouter's
 * parsers. initData sets the bar text and loads the page. The system back key and the bar's back
 * button both step back through the WebView history before leaving the activity. The page's own
 * title replaces the bar text only when no title was passed in.
 */
package com.dorravio.looklock.web

import android.net.http.SslError
import android.view.LayoutInflater
import android.webkit.JsResult
import com.dorravio.looklock.common.base.BaseActivity
import com.dorravio.looklock.common.utils.clickAnimAlpha
import com.dorravio.looklock.common.widget.CommonWebView
import com.dorravio.looklock.provider.formatUrl
import com.dorravio.looklock.web.databinding.ActivityWebBinding

class WebActivity : BaseActivity<ActivityWebBinding>() {

    /**
     * Starts empty so that, unless a non-empty title is assigned, onReceivedTitle fills the bar
     * from the loaded page.
     */
    var title: String? = ""

    /**
     * Passed through formatUrl before loading, and stays empty if nothing assigns it before
     * initData runs.
     */
    var url = ""

    override fun createViewBinding(layoutInflater: LayoutInflater): ActivityWebBinding =
        ActivityWebBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        binding.tvActionBarTitle.text = title
        binding.webView.loadUrl(url.formatUrl())
    }

    override fun initView() {
        super.initView()
    }
    
    override fun onBackPressed() {
        // 如果WebView可以回退，则WebView回退
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            // 否则执行默认返回操作
            super.onBackPressed()
        }
    }
    
    override fun setupListeners() {
        super.setupListeners()
        
        // 设置返回按钮点击事件
        binding.btnBack.clickAnimAlpha {
            // Repeats the history check here instead of relying on the onBackPressed override, so
            // the button and the back key behave alike.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        
        // 设置WebView拦截器，不拦截任何页面加载
        binding.webView.setLoadInterceptor(object : CommonWebView.LoadInterceptor {
            override fun shouldInterceptLoad(url: String): Boolean {
                // 返回false表示不拦截URL的加载
                return false
            }
        })
        
        // 设置WebView状态监听器，接收WebView的各种状态变化
        binding.webView.setWebViewListener(object : CommonWebView.WebViewListener {
            override fun onLoadIntercepted(url: String) {
            }

            override fun onReceivedTitle(newTitle: String?) {
                // 如果传入的标题为空或空字符串，则用WebView接收到的标题更新
                if (title.isNullOrEmpty()) {
                    binding.tvActionBarTitle.text = newTitle
                }
            }
            
            override fun onPageStarted(url: String?, favicon: android.graphics.Bitmap?) {
            }
            
            override fun onPageFinished(url: String?) {
            }
            
            override fun onProgressChanged(progress: Int) {
            }
            
            override fun onReceivedError(errorCode: Int, description: String, failingUrl: String) {
            
            }
            
            override fun onReceivedSslError(error: SslError?) {
            
            }
            
            override fun onShouldOverrideUrlLoading(url: String): Boolean {
                return false
            }
            
            override fun onJsAlert(url: String?, message: String?, result: JsResult?): Boolean {
                return false
            }
            
            override fun onJsConfirm(url: String?, message: String?, result: JsResult?): Boolean {
                return false
            }
        })

    }
}
