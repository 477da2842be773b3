/*
 * Base class for Compose activities. onCreate runs the four setup hooks in order and only then
 * calls setContent with the subclass's ComposeContent. Any state those hooks prepare is therefore
 * in place before the first composition.
 */
package com.dorravio.looklock.common.base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

abstract class BaseComposeActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化视图
        initView()

        // 初始化数据
        initData()

        // 初始化观察者
        initObservers()

        // 设置监听器
        setupListeners()

        setContent {
            ComposeContent()
        }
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

    @Composable
    abstract fun ComposeContent()
}
