/*
 * Constrains a ConstraintLayout to a width-to-height ratio and rounds its corners, with both
 * values read from XML attributes or set at runtime. Rounding clips the view to a rounded-rect
 * outline supplied by its outline provider. The ratio is applied in onMeasure by replacing one
 * dimension's measure spec with an exact size derived from the other. Each setter requests a new
 * layout or a redraw only when its value changes.
 */
package com.dorravio.looklock.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorravio.looklock.common.R

class RoundedRatioConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private val rectF = RectF()

    /**
     * Zero means no rounding is set up at construction, and a ratio of zero or less leaves
     * measurement untouched.
     */
    private var cornerRadius: Float = 0f
    private var aspectRatio: Float = 0f

    init {
        // When the view is built from code without attributes, both values stay zero until a
        // setter runs.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs,
                R.styleable.RoundedRatioConstraintLayout, 0, 0)

            cornerRadius = ta.getDimension(
                R.styleable.RoundedRatioConstraintLayout_ll_corner_radius, 0f)

            aspectRatio = ta.getFloat(
                R.styleable.RoundedRatioConstraintLayout_ll_aspect_ratio, 0f)

            ta.recycle()
        }

        setClipToPadding(false)
        if (cornerRadius > 0) {
            enableClip()
        }
    }

    private fun enableClip() {
        setClipToOutline(true)
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline is computed from the current size each time it is queried, so the
                // rounding follows resizes.
                outline.setRoundRect(
                    0, 0, view.width, view.height,
                    cornerRadius
                )
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatio > 0f) {
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)

            // Derive the height from the width unless the height is fixed, otherwise derive the width
            if (widthSize > 0 && heightMode != MeasureSpec.EXACTLY) {
                // Example: width 300 with ratio 1.5 gives height 200, and toInt drops any
                // fractional part.
                val height = (widthSize / aspectRatio).toInt()
                val newHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                super.onMeasure(widthMeasureSpec, newHeightSpec)
                return
            }

            // Reached when the width is zero or the height is EXACTLY; for example, height 200
            // with ratio 1.5 gives width 300.
            if (heightSize > 0) {
                val width = (heightSize * aspectRatio).toInt()
                val newWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                super.onMeasure(newWidthSpec, heightMeasureSpec)
                return
            }
        }
        // Used when no ratio is set, or when both sizes are zero, so the ratio cannot be applied.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setAspectRatio(ratio: Float) {
        if (ratio != aspectRatio) {
            aspectRatio = ratio
            requestLayout()
        }
    }

    fun setCornerRadius(radius: Float) {
        if (radius != cornerRadius) {
            cornerRadius = radius
            // Reinstalls the outline provider so the new radius is used, then repaints.
            enableClip()
            invalidate()
        }
    }
}
