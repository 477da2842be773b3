/*
 * Title bar layout that, in a task posted to its own message queue, pads itself below the status
 * bar and binds a child tagged action_bar_back to trigger back navigation.
 */
package com.dorravio.looklock.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorravio.looklock.common.utils.clickAnimAlpha
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding

/**
 * 标题栏，为返回按钮（tag: action_bar_back）绑定返回操作
 */
class ActionTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        // The post defers this work until after construction, so children inflated from XML exist
        // when the tag is looked up.
        post {

            this.addStatusBarTopPadding()
            val back = findViewWithTag<View>("action_bar_back")

            // A listener set elsewhere is kept; without a tagged child nothing is bound.
            if (back != null && !back.hasOnClickListeners()) {
                back.clickAnimAlpha {
                    // If the context is not an AppCompatActivity, the click does nothing.
                    val activity = context as? AppCompatActivity
                    if (activity != null)
                        activity.onBackPressed()
                }
            }
        }
    }

}
