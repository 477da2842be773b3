/*
 * Provides coroutine launchers for view models, tied to viewModelScope so that work stops when the
 * model is cleared. Each launcher adds one shared exception handler, which sends uncaught failures
 * to onError, and subclasses may override onError. safeExecute handles failures thrown by
 * synchronous code in the same way.
 */
package com.dorravio.looklock.common.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 提供ViewModel的基础实现、支持协程和错误处理
 */
abstract class BaseViewModel : ViewModel() {
    // 统一的异常处理器
    private val exceptionHandler = kotlinx.coroutines.CoroutineExceptionHandler { _, throwable ->
        onError(throwable)
    }
    
    // 基本的协程启动方法，使用IO线程
    fun launchIO(block: suspend CoroutineScope.() -> Unit) {
        // Uncaught exceptions from block reach exceptionHandler and then onError; coroutine
        // cancellation is not reported there.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            block()
        }
    }
    
    // 使用IO线程执行操作后切换到主线程更新UI
    fun launchIOWithMain(
        ioBlock: suspend CoroutineScope.() -> Unit,
        mainBlock: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            ioBlock()
            // mainBlock runs only after ioBlock returns normally; if ioBlock throws, mainBlock is
            // skipped and the error goes to onError.
            withContext(Dispatchers.Main) {
                mainBlock()
            }
        }
    }
    
    // 主线程协程启动方法
    fun launchMain(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            block()
        }
    }
    
    // 错误处理方法，默认打印错误信息，子类可重写
    open fun onError(throwable: Throwable) {
        throwable.printStackTrace()
        // 子类可重写此方法来自定义错误处理逻辑
    }
    
    // 捕获执行错误的辅助方法
    fun safeExecute(action: () -> Unit) {
        try {
            action()
        } catch (e: Exception) {
            // Only Exception subclasses are caught; an Error still propagates to the caller.
            onError(e)
        }
    }
}
