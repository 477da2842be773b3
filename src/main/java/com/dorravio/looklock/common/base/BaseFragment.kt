/*
 * Base class for fragments that use a ViewBinding. onCreateView inflates the subclass's binding
 * and returns its root. onViewCreated then runs initView, initData, initObservers and
 * setupListeners in order, and onDestroyView clears the binding. The fragment also offers a
 * coroutine scope on the Main dispatcher and two helpers.
 */
package com.dorravio.looklock.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 基础Fragment抽象类
 * 提供ViewBinding支持和通用工具方法
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it later, for example from work
     * that outlives the view, throws.
     */
    val binding: VB get() = _binding!!

    /**
     * Fragment协程作用域
     */
    val fragmentScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // ----- 生命周期方法 -----

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = createViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化视图
        initView()

        // 初始化数据
        initData()

        // 初始化观察者
        initObservers()

        // 设置监听器
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // ----- 抽象方法 -----

    /**
     * 创建ViewBinding实例
     */
    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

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

    // ----- 工具方法 -----

    /**
     * 检查Fragment是否处于有效状态
     */
    fun isFragmentValid(): Boolean {
        // All three checks must pass. A fragment that has been removed from its activity or
        // detached returns false.
        return isAdded && activity != null && !isDetached
    }

    /**
     * 安全执行方法
     */
    fun safeExecute(action: () -> Unit) {
        try {
            action()
        } catch (e: Exception) {
            // Only Exception subtypes are caught. The stack trace is printed and the call returns
            // normally, so the caller cannot tell that the action failed.
            e.printStackTrace()
        }
    }
}
