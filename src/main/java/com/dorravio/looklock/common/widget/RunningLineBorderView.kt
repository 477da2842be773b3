/*
 * Draws a bright segment that runs endlessly around a rounded-rectangle border. Attributes set the
 * stroke, corner radius, colors, segment fraction and loop duration. onSizeChanged rebuilds the
 * border path and its length. A repeating linear animator, started on attach and cancelled on
 * detach, turns its progress into a distance along that path. onDraw cuts the segment at that
 * distance, shades it with a gradient between its end points and strokes it. Nothing is drawn
 * until a size has produced a non-zero path length.
 */
package com.dorravio.looklock.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.dorravio.looklock.common.R

class RunningLineBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Defaults are given in dp and converted with the system display density; attributes in init
     * can override them.
     */
    private var strokeWidth: Float = getDp(2f)
    private var cornerRadius: Float = getDp(30f)
    private var highlightColor: Int = Color.parseColor("#40CFFF")
    private var duration: Long = 2000L
    /**
     * Fraction of the perimeter covered by the moving segment, so 0.8 spans 80 percent of the
     * border.
     */
    private var segmentRatio: Float = 0.8f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    private val borderPath = Path()
    private val segmentPath = Path()
    private var pathMeasure: PathMeasure? = null
    private var pathLength: Float = 0f
    private var currentPos: Float = 0f
    /**
     * Both are set only when both attributes are present; otherwise onDraw uses a gradient that
     * fades from transparent to the highlight and back.
     */
    private var startColor: Int? = null
    private var endColor: Int? = null

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            val progress = it.animatedValue as Float
            // Before a size is known pathLength is zero, so updates are skipped. Example: progress
            // 0.25 on a 1000-pixel path puts currentPos at 250.
            if (pathLength > 0) {
                currentPos = progress * pathLength
                invalidate()
            }
        }
    }

    init {
        val a = context.obtainStyledAttributes(attrs,
            R.styleable.RunningLineBorderView
        )
        a.apply {
            strokeWidth = getDimension(
                R.styleable.RunningLineBorderView_rlbv_strokeWidth, strokeWidth)
            cornerRadius = getDimension(
                R.styleable.RunningLineBorderView_rlbv_cornerRadius, cornerRadius)
            highlightColor = getColor(
                R.styleable.RunningLineBorderView_rlbv_highlightColor, highlightColor)
            if (hasValue(R.styleable.RunningLineBorderView_rlbv_startColor) &&
                hasValue(R.styleable.RunningLineBorderView_rlbv_endColor)) {
                startColor = getColor(
                    R.styleable.RunningLineBorderView_rlbv_startColor,
                    highlightColor
                )
                endColor = getColor(
                    R.styleable.RunningLineBorderView_rlbv_endColor,
                    highlightColor
                )
            }
            segmentRatio = getFloat(
                R.styleable.RunningLineBorderView_rlbv_segmentRatio, segmentRatio)
            duration = getInt(
                R.styleable.RunningLineBorderView_rlbv_duration, duration.toInt())
                .toLong()
        }.recycle()

        paint.strokeWidth = strokeWidth
        paint.color = highlightColor
        // Set after the attributes are read so a custom duration applies from the first start.
        animator.duration = duration
    }

    private fun buildBorderPath(width: Int, height: Int) {
        borderPath.reset()
        // Insetting by half the stroke keeps the full stroke width inside the view bounds.
        val half = strokeWidth / 2
        borderPath.addRoundRect(
            half,
            half,
            width - half,
            height - half,
            cornerRadius,
            cornerRadius,
            Path.Direction.CW
        )

        // forceClosed makes the measured length cover the whole loop, which the wrap-around in
        // onDraw relies on.
        pathMeasure = PathMeasure(borderPath, true)
        pathLength = pathMeasure!!.length
    }

    private fun getDp(dp: Float): Float =
        dp * Resources.getSystem().displayMetrics.density

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check avoids restarting an animator that is already running.
        if (!animator.isRunning) animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the invalidations while detached; the next attach starts the loop again
        // from progress 0.
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pathLength <= 0) return

        // Example: with length 1000 and ratio 0.8 the segment is 800 long; at currentPos 500 the
        // end is 1300, so the else branch draws 500 to 1000 and then 0 to 300.
        val segmentLength = pathLength * segmentRatio
        val start = currentPos
        val end = start + segmentLength

        segmentPath.reset()
        val startPt = FloatArray(2)
        val endPt = FloatArray(2)
        pathMeasure?.let { pm ->
            if (end <= pathLength) {
                pm.getSegment(start, end, segmentPath, true)
                pm.getPosTan(start, startPt, null)
                pm.getPosTan(end, endPt, null)
            } else {
                // The segment runs past the end of the closed path, so it wraps around to the start
                pm.getSegment(start, pathLength, segmentPath, true)
                // segmentPath is not reset between the two calls, so this piece is appended as a
                // second contour, starting with its own move.
                pm.getSegment(0f, end - pathLength, segmentPath, true)
                pm.getPosTan(start, startPt, null)
                pm.getPosTan(end - pathLength, endPt, null)
            }
        }

        // The gradient runs along the straight line from the segment's start point to its end
        // point and is clamped beyond them, not along the curve.
        paint.shader = if (startColor != null && endColor != null) {
            LinearGradient(
                startPt[0], startPt[1],
                endPt[0], endPt[1],
                startColor!!, endColor!!,
                Shader.TileMode.CLAMP
            )
        } else {
            LinearGradient(
                startPt[0], startPt[1],
                endPt[0], endPt[1],
                intArrayOf(Color.TRANSPARENT, highlightColor, Color.TRANSPARENT),
                floatArrayOf(0f, 0.5f, 1f),
                Shader.TileMode.CLAMP
            )
        }

        canvas.drawPath(segmentPath, paint)

        // Cleared after each draw so the paint keeps no gradient from this frame.
        paint.shader = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Every size change rebuilds the path and its length, so the segment speed scales with the
        // perimeter for a fixed duration.
        buildBorderPath(w, h)
    }
}
