/*
 * Inflates a fixed layout into a frame that fills its parent and lets callers set its icon and tip
 * text through chained setters, each returning the same instance.
 */
package com.dorravio.looklock.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.dorravio.looklock.common.R

class LooklockEmptyLayout (context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val view: View

    init {
        // With this frame as the root, inflate attaches the content here and returns the frame
        // itself, so later lookups search the inflated children.
        view = inflate(context, R.layout.view_empty_layout, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun setIcon(icon: Int) : LooklockEmptyLayout {
        val img = view.findViewById<ImageView>(R.id.iv_icon)
        img.setImageResource(icon)
        return this
    }

    fun setText(text: String) : LooklockEmptyLayout {
        view.findViewById<TextView>(R.id.tv_tips).text = text
        return this
    }

}
