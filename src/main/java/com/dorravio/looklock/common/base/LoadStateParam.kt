/*
 * Holds a page's load state, message and optional data in one immutable value. The companion
 * factories build each state, leaving the message empty except on error.
 */
package com.dorravio.looklock.common.base

/**
 * 页面加载状态
 */
data class LoadStateParam<out T>(
    val state: LoadState,
    val message: String,
    val data: T?
) {
    enum class LoadState {
        LOADING, SUCCESS, ERROR
    }
    
    companion object {
        // 创建加载状态
        fun loading(): LoadStateParam<Nothing> {
            return LoadStateParam(LoadState.LOADING, "", null)
        }
        
        // 创建加载成功状态
        fun success(data: Any? = null): LoadStateParam<Any> {
            return LoadStateParam(LoadState.SUCCESS, "", data)
        }
        
        // 创建加载失败状态
        fun error(message: String): LoadStateParam<String> {
            // Error data is an empty string rather than null, which gives the result the type
            // LoadStateParam<String>.
            return LoadStateParam(LoadState.ERROR, message, "")
        }
    }
}
