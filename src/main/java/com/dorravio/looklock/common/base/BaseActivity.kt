/*
 * Base class for activities that use a ViewBinding. onCreate locks the screen to portrait, injects
 * TheRouter fields and inflates the subclass's binding as the content view. It then applies a
 * transparent status bar and calls initView, initData, initObservers and setupListeners in that
 * order. Each hook can therefore rely on binding, and on anything set by the hooks before it.
 * onDestroy drops the binding again.
 */
package com.dorravio.looklock.common.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.therouter.TheRouter
import com.zackratos.ultimatebarx.ultimatebarx.getStatusBarOnly
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

/**
 * 基础Activity抽象类
 * 支持ViewBinding、沉浸式状态栏
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    private var _binding: VB? = null
    /**
     * Throws if read before createViewBinding has run in onCreate, or after onDestroy has set the
     * backing field to null.
     */
    val binding: VB get() = _binding!!

    lateinit var context: Context

    /**
     * @SuppressLint("SourceLockedOrientationActivity")
     * 这行代码的作用是 忽略"源代码锁定方向Activity"的警告
     * 在Android中，如果代码中使用了 setRequestedOrientation() 方法来固定屏幕方向（横屏和竖屏）
     * 就会产生这个警告。
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        context = this
        // Injection runs before the binding and every hook, so fields filled by the router are
        // ready when initView runs.
        TheRouter.inject(this)

        // 创建ViewBinding
        _binding = createViewBinding(layoutInflater)
        setContentView(binding.root)

        // 设置沉浸式状态栏
        setupImmersiveStatusBar()

        // 初始化视图
        initView()

        // 初始化数据
        initData()

        // 初始化观察者
        initObservers()

        // 设置监听器
        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
    // ----- 工具方法 -----

    /**
     * 创建ViewBinding实例
     */
    abstract fun createViewBinding(layoutInflater: LayoutInflater): VB

    /**
     * 设置沉浸式状态栏
     */
    open fun setupImmersiveStatusBar() {
        statusBarOnly {
            transparent()
            // Subclasses that override this method replace both the transparent background and
            // this content colour. setDarkStatusBar and setLightStatusBar can switch the colour
            // again later.
            light(false)
        }
    }

    //设置状态栏黑色（暗色）内容：白字
    fun setDarkStatusBar() {
        getStatusBarOnly { light(false) }
    }

    //设置状态栏白色（亮色）内容：黑字
    fun setLightStatusBar() {
        getStatusBarOnly { light(true) }
    }


    /**
     * 初始化视图
     */
    open fun initView() {}

    /**
     * 初始化数据
     */
    open fun initData() {}

    /**
     * 初始化观察者
     */
    open fun initObservers() {}

    /**
     * 设置监听器
     */
    open fun setupListeners() {}
}
