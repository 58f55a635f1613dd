package com.ralnevio.documentreader.api.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Darkens the camera preview around the document frame: black at the given alpha everywhere
 * except the frame's (rounded) rectangle.
 */
public class PreviewMaskView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Rect rect;
    private float[] radius;

    public PreviewMaskView(Context context) {
        super(context);
    }

    public PreviewMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0 (no mask) to 255 (black). */
    public void setBackgroundMaskAlpha(int alpha) {
        paint.setColor(Color.argb(Math.max(0, Math.min(255, alpha)), 0, 0, 0));
        invalidate();
    }

    /** The corner radii of the frame, as for a RoundRectShape (8 values). */
    public void setRadius(float[] radius) {
        this.radius = radius;
        invalidate();
    }

    /** The frame, in this view's coordinates; null masks nothing. */
    public void setRect(Rect rect) {
        this.rect = rect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rect == null || Color.alpha(paint.getColor()) == 0)
            return;
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (radius != null && radius.length == 8)
            path.addRoundRect(new RectF(rect), radius, Path.Direction.CW);
        else
            path.addRect(new RectF(rect), Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
