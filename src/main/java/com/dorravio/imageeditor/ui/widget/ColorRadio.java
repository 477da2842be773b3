/*
 * Draws a radio button as a colored disc inside a ring instead of a check mark, and animates both
 * radii when the checked state changes. setChecked starts or reverses one lazily built 200 ms
 * animator. onAnimationUpdate stores its value in animationFraction and redraws, and draw turns
 * that fraction into radii through getInnerRadius and getOuterRadius. A transparent color is shown
 * as a black-and-white checkerboard cut to a circle. All drawing steps share one Paint, so each
 * step sets the style, color and width it needs.
 */
package com.dorravio.imageeditor.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RadioButton;

import com.dorravio.imageeditor.R;

/**
 * 一个固定颜色的RadioButton的样式(不是以传统的对号的形式表示选中状态)
 */

public class ColorRadio extends RadioButton implements ValueAnimator.AnimatorUpdateListener {

    public final static int TRANSPARENT_COLOR = Color.TRANSPARENT;

    /**
     * Fractions of the half-size r: both circles start at 0.7, and when fully checked the ring
     * reaches 0.9 and the disc 0.75.
     */
    public final static float BASE_RATIO = 0.7F;
    public final static float CHECKED_RATIO = BASE_RATIO + 0.2F;
    public final static float PRESSED_RATIO = BASE_RATIO + 0.05F;
    public int color = Color.WHITE, strokeColor = Color.WHITE;
    // 当前动画进度
    public float animationFraction = 0;
    // 动画
    public ValueAnimator colorAnimator;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorRadio(Context context) {
        this(context, null);
    }

    public ColorRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public ColorRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * 获取动画对象
     */
    private ValueAnimator getAnimator() {
        // Built on the first change of checked state and reused afterwards, so reverse() plays the
        // same 0 to 1 range backwards.
        if (colorAnimator == null) {
            // 设置动画取值范围
            colorAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
            // 设置动画更新监听器
            colorAnimator.addUpdateListener(this);
            colorAnimator.setDuration(200);
            // 设置加速减速插值器
            colorAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        return colorAnimator;
    }

    public final void drawTransparentPattern(Canvas canvas, float cx, float cy, float r) {
        // 铺黑白格
        int cell = 5;
        float radius = getOuterRadius(r);
        // The square of side 2*radius is split into a 5x5 grid, e.g. radius 20 gives step 8; each
        // cell is a horizontal line of width step centered on its row, which fills the cell.
        float step = radius * 2 / cell;
        paint.setStrokeWidth(step);
        float left = cx - radius;
        float top = cy - radius;
        for (int i = 0; i < cell; i++) {
            float sy = top + (i + 0.5F) * step;
            for (int j = 0; j < cell; j++) {
                float sx = left + j * step;
                paint.setColor((i + j) % 2 == 0 ? Color.WHITE : Color.BLACK);
                canvas.drawLine(sx, sy, sx + step, sy, paint);
            }
        }
        // 清除圆外的区域
        paint.setStyle(Paint.Style.STROKE);
        // A ring of width cx centered on radius cx/2 + radius covers everything from radius out to
        // cx + radius, so CLEAR erases the checkerboard's corners outside the circle.
        paint.setStrokeWidth(cx);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // 画一个比背景稍大的线圈
        canvas.drawCircle(cx, cy, cx / 2F + radius, paint);
        // 还原画笔
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // Resets the width draw uses for the ring; the SRC mode set just above stays on the paint.
        paint.setStrokeWidth(5F);
    }

    public final float getInnerRadius(float r) {
        // Linear in the animation fraction, e.g. r 40 and fraction 0.5 give 40 * (0.7 + 0.025) =
        // 29.
        return r * (BASE_RATIO + (PRESSED_RATIO - BASE_RATIO) * animationFraction);
    }

    public final float getOuterRadius(float r) {
        // E.g. r 40 gives 28 at fraction 0 and 36 at fraction 1.
        return r * (BASE_RATIO + (CHECKED_RATIO - BASE_RATIO) * animationFraction);
    }

    /**
     * Both colors default to white when the attribute is absent. The software layer gives the view
     * its own bitmap, so the CLEAR mode in drawTransparentPattern erases only this view's pixels.
     */
    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorRadio);
        color = typedArray.getColor(R.styleable.ColorRadio_image_color, Color.WHITE);
        strokeColor = typedArray.getColor(R.styleable.ColorRadio_image_stroke_color, Color.WHITE);
        typedArray.recycle();
        // Removes the default button drawable, so only the circles painted in draw show.
        setButtonDrawable(null);
        paint.setColor(color);
        paint.setStrokeWidth(5F);
        // 设置绘制层
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void draw(Canvas canvas) {
        // The standard background and label draw first, and the circles are painted over them.
        super.draw(canvas);
        float cx = getWidth() / 2F;
        float cy = getHeight() / 2F;
        // 计算圆的半径
        float r = Math.min(cx, cy);
        canvas.save();
        // 画圆心
        paint.setStyle(Paint.Style.FILL);
        if (color == TRANSPARENT_COLOR) {
            // For the transparent swatch the checkerboard takes the place of the inner disc and
            // fills out to the outer radius.
            drawTransparentPattern(canvas, cx, cy, r);
        } else {
            paint.setStrokeWidth(5F);
            paint.setColor(color);
            canvas.drawCircle(cx, cy, getInnerRadius(r), paint);
        }
        // 画线圈
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, getOuterRadius(r), paint);
        // 恢复画布状态
        canvas.restore();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 获得动画的当前进度
        animationFraction = (float) animation.getAnimatedValue();
        // Requests a redraw, so draw picks up the new radii on every frame.
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        // 是否发生改变
        boolean changed = (checked != isChecked());
        super.setChecked(checked);
        if (changed) {
            ValueAnimator valueAnimator = getAnimator();
            // 是否被选中
            if (checked) {
                valueAnimator.start();
            } else {
                valueAnimator.reverse();
            }
        }
    }

    public int getColor() {
        return color;
    }

    /**
     * Changes the fill without invalidating; ColorGroup compares against this value.
     */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }
}
