// Stand-in for uCrop (the served 2.2.0 does not fit the calls): dims everything outside the crop frame (a rectangle or a circle) and outlines the frame.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {
    private final RectF frame = new RectF();
    private final Path hole = new Path();
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean circle, showFrame = true;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x8C000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCircleDimmedLayer(boolean circle) { this.circle = circle; invalidate(); }

    public void setDimmedColor(int color) { dimPaint.setColor(color); invalidate(); }

    public void setShowCropFrame(boolean show) { showFrame = show; invalidate(); }

    public RectF getCropViewRect() { return new RectF(frame); }

    void setCropRect(RectF rect) { frame.set(rect); invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame.isEmpty()) return;
        hole.reset();
        hole.setFillType(Path.FillType.EVEN_ODD);
        hole.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circle) hole.addOval(frame, Path.Direction.CW); else hole.addRect(frame, Path.Direction.CW);
        canvas.drawPath(hole, dimPaint);
        if (!showFrame) return;
        // Only the outline is drawn here; uCrop's OverlayView also draws a crop grid inside the
        // frame by default.
        if (circle) canvas.drawOval(frame, framePaint); else canvas.drawRect(frame, framePaint);
    }
}
