/*
 * Keeps one shared XPopup loading dialog that cannot be closed by an outside touch and whose
 * animation loops while it is shown. The companion stores the current instance in a volatile
 * field. show() moves to the main thread, stops if that instance is showing, and picks a context;
 * dismiss() closes the instance and clears the field.
 */
package com.dorravio.looklock.common.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dorravio.looklock.common.R
import com.dorravio.looklock.common.base.BaseApplication
import com.dorravio.looklock.common.databinding.DialogLoadingBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import app.router.ActivityStackManager

/**
 * =================================
 *     LoadingDialog.kt
 *     全局加载对话框 - 静态调用
 *     
 * 功能特性：
 * - 静态调用，任意位置可调用
 * - 全局唯一，防止重复弹出
 * - 循环播放加载动画
 * - 不支持点击外部关闭
 * 
 * 使用方式：
 * 1. 显示加载对话框：
 *    LoadingDialog.show(context)
 * 
 * 2. 隐藏加载对话框：
 *    LoadingDialog.dismiss()
 * 
 * 3. 简化调用（使用栈顶Activity，没有时使用App上下文）：
 *    LoadingDialog.show()
 * 
 * 注意：
 * - 全局只能存在一个实例，已显示时重复调用show()会被忽略
 * - 调用dismiss()时会清理引用
 * - 动画会自动循环播放
 * =================================
 */
class LoadingDialog private constructor(context: Context) : CenterPopupView(context) {
    
    // 数据绑定
    private val binding: DialogLoadingBinding by lazy {
        DialogLoadingBinding.bind(popupImplView)
    }
    
    companion object {
        // 全局唯一实例
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var dialog: LoadingDialog? = null
        
        // 最近一次显示的时间
        private var lastShowTime = 0L

        /**
         * 显示加载对话框
         */
        fun show(context: Context) {
            // 如果已经显示，不重复显示
            if (dialog?.isShow == true) return
            
            // A dialog that is showing, or still attaching, stops this; only a dismissed one is
            // replaced by a new instance.
            try {
                // This runs only when there is no instance or it is not showing, and it overwrites
                // the old reference. show(context) does no thread switch itself, so direct callers
                // must already be on the main thread.
                dialog = LoadingDialog(context)
                val popup = XPopup.Builder(context)
                    .dismissOnTouchOutside(false) // 不允许点击外部关闭
                    .asCustom(dialog!!)
                popup.show()
                
                // 记录显示时间
                lastShowTime = System.currentTimeMillis()
            } catch (e: Exception) {
            }
        }
        
        /**
         * 显示加载对话框（优先使用栈顶Activity）
         * 防止重复弹窗
         */
        fun show() {
            // 确保在主线程执行UI操作
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // Posting re-runs show() on the main thread, so a background caller returns before
                // the dialog appears.
                Handler(Looper.getMainLooper()).post { show() }
                return
            }
            
            // 如果已经显示，不重复显示
            if (dialog?.isShow == true) {
                return
            }

            // A finishing top activity is passed over in favor of the application context.
            val currentActivity = ActivityStackManager.top
            if (currentActivity != null && !currentActivity.isFinishing) {
                show(currentActivity)
            } else {
                show(BaseApplication.instance)
            }
        }
        
        /**
         * 隐藏加载对话框
         */
        fun dismiss() {
            // 确保在主线程执行UI操作
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Handler(Looper.getMainLooper()).post { dismiss() }
                return
            }
            
            // With no instance this does nothing. Because the field is cleared right after
            // smartDismiss, a later show() builds a new instance instead of waiting for the old
            // one to close.
            try {
                // 直接关闭
                dialog?.smartDismiss()
                
                // 清空引用
                dialog = null
                lastShowTime = 0L
            } catch (e: Exception) {
            }
        }
    }
    
    /**
     * 初始化视图
     */
    override fun onCreate() {
        super.onCreate()
        
        // 无限循环播放动画
        binding.lottieView.apply {
            // INFINITE keeps the animation looping until onDismiss cancels it.
            repeatCount = ValueAnimator.INFINITE
            playAnimation()
        }
    }
    
    /**
     * Stops the endless animation before the base class completes dismissal.
     */
    override fun onDismiss() {
        // 停止动画
        binding.lottieView.cancelAnimation()
        super.onDismiss()
    }
    
    override fun getImplLayoutId(): Int = R.layout.dialog_loading
}
