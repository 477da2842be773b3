/*
 * Vertical container for bottom dialogs. It applies the shared dialog background and inserts a
 * small handle bar as its first child, above any content added from XML or code.
 */
package com.dorravio.looklock.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.dorravio.looklock.common.utils.dp
import com.dorravio.looklock.resource.R
import androidx.core.content.ContextCompat

/**
 *
 * 底部弹框通用UI
 */
class BottomDialogParentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * The handle is 30×4 dp, centered horizontally, with a 12 dp margin above and below.
     */
    private val topBarView by lazy {
        val v = View(context)
        val lp = LayoutParams(30.dp, 4.dp)
        lp.setMargins(0, 12.dp, 0, 12.dp)
        lp.gravity = Gravity.CENTER_HORIZONTAL
        v.layoutParams = lp
        v.background = ContextCompat.getDrawable(context, R.drawable.common_bottom_dialog_top_bar)
        return@lazy v
    }

    init {
        background = ContextCompat.getDrawable(context, R.drawable.common_bottom_dialog_area_bg)
        orientation = VERTICAL
        // Index 0 puts the handle first; it is added in the constructor, so children inflated from
        // XML are added after it.
        addView(topBarView, 0)
    }
}
