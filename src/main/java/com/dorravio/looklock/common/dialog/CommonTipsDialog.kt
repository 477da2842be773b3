/*
 * Builds a centered XPopup tips dialog with a positive button, an optional negative button and an
 * optional alternative button. Each button runs its callback and then dismisses the dialog.
 * Callers fill a Builder, either directly or through showConfirm and showSimple. build() copies
 * every field except the outside-touch flag into a new dialog, and show() wraps that dialog in an
 * XPopup builder that carries the flag. When XPopup creates the popup, onCreate binds the inflated
 * layout, applies the copied texts and visibility, and attaches the click handlers.
 */
package com.dorravio.looklock.common.dialog

import android.content.Context
import android.view.View
import com.dorravio.looklock.common.R
import com.dorravio.looklock.common.databinding.DialogCommonTipsBinding
import com.dorravio.looklock.common.utils.click
import com.dorravio.looklock.resource.ResourceManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * =================================
 *     CommonTipsDialog.kt
 *     通用提示对话框 - 支持双按钮和单按钮模式
 *     
 * 功能特性：
 * - 支持双按钮模式（确定/取消）和单按钮模式
 * - 支持可选的备选按钮
 * - 支持Lambda表达式方式
 * - 支持默认按钮文本
 * - 默认允许点击外部关闭，可通过 setDismissOnTouchOutside 调整
 * 
 * 使用方式：
 * 1. 双按钮模式（确认对话框）：
 *    CommonTipsDialog.builder(context)
 *        .setTitle("提示")
 *        .setContent("确定要删除这条记录吗？删除后无法恢复！")
 *        .setOnPositiveClickListener {
 *            // 处理确定
 *        }
 *        .setOnNegativeClickListener {
 *            // 处理取消
 *        }
 *        .show()
 * 
 * 2. 单按钮模式（纯信息提示）：
 *    CommonTipsDialog.builder(context)
 *        .setTitle("提示")
 *        .setContent("操作成功！")
 *        .showNegativeButton(false)
 *        .setOnPositiveClickListener {
 *            // 处理确定
 *        }
 *        .show()
 * 
 * 3. 简化调用（使用默认文本）：
 *    CommonTipsDialog.showConfirm(
 *        context = this,
 *        title = "确认",
 *        content = "确定要执行此操作吗？",
 *        onPositiveClick = {
 *            // 用户点击确定
 *        }
 *    )
 * 
 * 4. 单按钮简化调用：
 *    CommonTipsDialog.showSimple(
 *        context = this,
 *        title = "完成",
 *        content = "任务已完成"
 *    ) {
 *        // 用户点击确定
 *    }
 * =================================
 */
class CommonTipsDialog private constructor(context: Context) : CenterPopupView(context) {
    
    // 数据绑定
    private val binding: DialogCommonTipsBinding by lazy {
        // The binding is made on first access from popupImplView, the view CenterPopupView
        // inflates from getImplLayoutId. In this class the first access is in onCreate, after
        // super.onCreate, so the view already exists.
        DialogCommonTipsBinding.bind(popupImplView)
    }
    
    // 对话框数据
    private var title: String? = null
    private var content: String? = null
    /**
     * Only Builder.build constructs this class, and it overwrites all nine of these fields. These
     * defaults are therefore always replaced by the Builder's values, which start from the same
     * resource strings.
     */
    private var positiveText: String = ResourceManager.getString(context, "common_confirm")
    private var negativeText: String = ResourceManager.getString(context, "common_cancel")
    private var showNegativeButton: Boolean = true // 控制是否显示取消按钮
    /**
     * A null or empty text keeps the alternative button hidden; see setupViews.
     */
    private var alternativeText: String? = null
    /**
     * A callback may be null, and its button then only dismisses the dialog.
     */
    private var onPositiveClick: (() -> Unit)? = null
    private var onNegativeClick: (() -> Unit)? = null
    private var onAlternativeClick: (() -> Unit)? = null
    
    companion object {
        /**
         * 创建对话框构建器
         */
        fun builder(context: Context): Builder = Builder(context)

        /**
         * 简化的显示方法（默认双按钮）
         */
        fun showConfirm(
            context: Context,
            title: String? = null,
            content: String? = null,
            onPositiveClick: (() -> Unit)? = null,
            onNegativeClick: (() -> Unit)? = null
        ) {
            // Keeps the default confirm and cancel texts and shows both buttons.
            builder(context)
                .setTitle(title)
                .setContent(content)
                .setOnPositiveClickListener(onPositiveClick)
                .setOnNegativeClickListener(onNegativeClick)
                .show()
        }

        /**
         * 显示单按钮对话框
         */
        fun showSimple(
            context: Context,
            title: String? = null,
            content: String? = null,
            onPositiveClick: (() -> Unit)? = null
        ) {
            // Hiding the negative button also makes setupViews re-anchor the positive button to
            // the parent start.
            builder(context)
                .setTitle(title)
                .setContent(content)
                .showNegativeButton(false)
                .setOnPositiveClickListener(onPositiveClick)
                .show()
        }
    }
    
    /**
     * 建造者类
     */
    class Builder(private val context: Context) {
        private var title: String? = null
        private var content: String? = null
        private var positiveText: String = ResourceManager.getString(context, "common_confirm")
        private var negativeText: String = ResourceManager.getString(context, "common_cancel")
        private var showNegativeButton: Boolean = true // 是否显示取消按钮
        private var alternativeText: String? = null
        private var onPositiveClick: (() -> Unit)? = null
        private var onNegativeClick: (() -> Unit)? = null
        private var onAlternativeClick: (() -> Unit)? = null
        /**
         * build() does not copy this flag. Only show() passes it to XPopup, so a dialog taken from
         * build() alone does not carry it.
         */
        private var dismissOnTouchOutside: Boolean = true // 是否允许点击外部关闭

        /**
         * Both arguments are stored as given. A null or empty text keeps the button hidden even
         * when a callback is set.
         */
        fun setAlternativeButton(
            alternativeText: String? = null,
            onAlternativeClick: (() -> Unit)?
        ): Builder {
            this.alternativeText = alternativeText
            this.onAlternativeClick = onAlternativeClick
            return this
        }

        fun setContent(content: String?): Builder {
            this.content = content
            return this
        }
        
        fun setDismissOnTouchOutside(dismissOnTouchOutside: Boolean): Builder {
            this.dismissOnTouchOutside = dismissOnTouchOutside
            return this
        }
        
        /**
         * Changes only the text and keeps any callback set earlier.
         */
        fun setNegativeButton(text: String): Builder {
            this.negativeText = text
            return this
        }
        
        /**
         * Replaces both values, so passing a null callback clears one set earlier.
         */
        fun setNegativeButton(text: String, onNegativeClick: (() -> Unit)?): Builder {
            this.negativeText = text
            this.onNegativeClick = onNegativeClick
            return this
        }
        
        fun setOnNegativeClickListener(onNegativeClick: (() -> Unit)?): Builder {
            this.onNegativeClick = onNegativeClick
            return this
        }
        
        fun setOnPositiveClickListener(onPositiveClick: (() -> Unit)?): Builder {
            this.onPositiveClick = onPositiveClick
            return this
        }
        
        /**
         * Unlike the two-argument overload, this stores the text unconditionally, so an empty
         * string gives a blank positive button.
         */
        fun setPositiveButton(text: String): Builder {
            this.positiveText = text
            return this
        }
        
        /**
         * A null or empty text keeps the current positiveText. For example, setPositiveButton("",
         * cb) leaves the default confirm string, or one set earlier, and replaces only the
         * callback.
         */
        fun setPositiveButton(positiveText: String? = null, onPositiveClick: (() -> Unit)?): Builder {
            positiveText?.let { 
                if (it.isNotEmpty()) {
                    this.positiveText = it
                }
            }
            
            // The callback is always replaced, even with null.
            this.onPositiveClick = onPositiveClick
            return this
        }
        
        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }
        
        fun showNegativeButton(show: Boolean): Builder {
            this.showNegativeButton = show
            return this
        }
        
        /**
         * Each call creates a fresh dialog, so calling build twice gives two independent
         * instances.
         */
        fun build(): CommonTipsDialog = CommonTipsDialog(context).apply {
            this.title = this@Builder.title
            this.content = this@Builder.content
            this.positiveText = this@Builder.positiveText
            this.negativeText = this@Builder.negativeText
            this.showNegativeButton = this@Builder.showNegativeButton
            this.onPositiveClick = this@Builder.onPositiveClick
            this.onNegativeClick = this@Builder.onNegativeClick
            this.alternativeText = this@Builder.alternativeText
            this.onAlternativeClick = this@Builder.onAlternativeClick
        }
        
        /**
         * Each call builds and shows a new dialog. It returns that instance so the caller can keep
         * it, for example to dismiss it later.
         */
        fun show(): CommonTipsDialog {
            val dialog = build()
            val popup = XPopup.Builder(context)
                .dismissOnTouchOutside(dismissOnTouchOutside) // 使用设置的点击外部关闭参数
                .asCustom(dialog)
            popup.show()
            return dialog
        }
    }

    /**
     * 初始化视图
     */
    private fun setupViews() {
        // 设置标题
        title?.let {
            // Null and empty titles are handled alike: both hide the title view. Content and
            // alternative text below follow the same pattern.
            if (it.isNotEmpty()) {
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text = it
            } else {
                binding.tvTitle.visibility = View.GONE
            }
        } ?: run {
            binding.tvTitle.visibility = View.GONE
        }
        
        // 设置内容
        content?.let {
            if (it.isNotEmpty()) {
                binding.tvDesc.visibility = View.VISIBLE
                binding.tvDesc.text = it
            } else {
                binding.tvDesc.visibility = View.GONE
            }
        } ?: run {
            binding.tvDesc.visibility = View.GONE
        }
        
        // 设置确定按钮文本
        binding.btnPositive.text = positiveText
        
        // 设置取消按钮文本
        binding.btnNegative.text = negativeText
        
        // 控制取消按钮显示
        binding.btnNegative.visibility = if (showNegativeButton) View.VISIBLE else View.GONE
        
        // 单按钮模式下，调整确定按钮约束
        if (!showNegativeButton) {
            // The cast requires the positive button's parent to be a ConstraintLayout. In
            // single-button mode the button's start is tied to the parent, any start-to-end
            // constraint is removed, and the start margin is cleared.
            val params = binding.btnPositive.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            params.startToStart = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
            params.startToEnd = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
            params.marginStart = 0
            // Reassigning layoutParams makes the view request a new layout, so the changed
            // constraints take effect.
            binding.btnPositive.layoutParams = params
        }

        // 设置备选按钮
        alternativeText?.let {
            if (it.isNotEmpty()) {
                binding.btnAlternative.visibility = View.VISIBLE
                binding.btnAlternative.text = it
            } else {
                binding.btnAlternative.visibility = View.GONE
            }
        } ?: run {
            binding.btnAlternative.visibility = View.GONE
        }
    }
    
    /**
     * 设置点击监听器
     */
    private fun setupListeners() {
        // 确定按钮点击事件
        binding.btnPositive.click { 
            // The callback runs before dismiss, while the dialog is still showing. The other two
            // buttons use the same order.
            onPositiveClick?.invoke()
            dismiss()
        }
        
        // 取消按钮点击事件
        binding.btnNegative.click { 
            onNegativeClick?.invoke()
            dismiss()
        }

        // 备选按钮点击事件
        binding.btnAlternative.click {
            onAlternativeClick?.invoke()
            dismiss()
        }
    }
    
    /**
     * The order of setupViews and setupListeners does not matter; both go through the lazy
     * binding, created on the first of these calls.
     */
    override fun onCreate() {
        super.onCreate()
        // Fields are read here rather than in the constructor because build() assigns them only
        // after construction.
        setupViews()
        setupListeners()
    }
    
    /**
     * This layout is inflated by CenterPopupView into popupImplView, which the binding above
     * binds.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_common_tips
}
