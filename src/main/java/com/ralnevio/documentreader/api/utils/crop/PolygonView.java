package com.ralnevio.documentreader.api.utils.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralnevio.documentreader.api.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The four corners of a document on its image (0 left top, 1 right top, 2 left bottom, 3 right
 * bottom), drawn as a polygon whose corners the user drags. Points are given in the shown image's
 * coordinates and handed back in the original image's (times the scale); the view is larger than
 * the image by crop_padding on every side.
 */
public class PolygonView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<Integer, PointF> points = new HashMap<>();
    private float scaleX = 1, scaleY = 1;
    private final float padding;
    private int dragged = -1;

    public PolygonView(Context context) {
        this(context, null);
    }

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        padding = getResources().getDimension(R.dimen.crop_padding);
        linePaint.setColor(Color.GREEN);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(padding / 4);
        cornerPaint.setColor(Color.GREEN);
    }

    /** Original image size / shown image size, per axis. */
    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setPoints(Map<Integer, PointF> pointFMap) {
        points.clear();
        if (pointFMap != null)
            for (Map.Entry<Integer, PointF> entry : pointFMap.entrySet())
                points.put(entry.getKey(), new PointF(entry.getValue().x, entry.getValue().y));
        invalidate();
    }

    /** The corners in the original image's coordinates. */
    public Map<Integer, PointF> getPoints() {
        Map<Integer, PointF> result = new HashMap<>();
        for (Map.Entry<Integer, PointF> entry : points.entrySet())
            result.put(entry.getKey(), new PointF(entry.getValue().x * scaleX, entry.getValue().y * scaleY));
        return result;
    }

    /**
     * True for four corners where the left ones are left of the right ones and the top ones
     * above the bottom ones.
     */
    public boolean isValidShape(Map<Integer, PointF> pointFMap) {
        if (pointFMap == null || pointFMap.size() != 4)
            return false;
        PointF lt = pointFMap.get(0), rt = pointFMap.get(1), lb = pointFMap.get(2), rb = pointFMap.get(3);
        if (lt == null || rt == null || lb == null || rb == null)
            return false;
        return lt.x < rt.x && lb.x < rb.x && lt.y < lb.y && rt.y < rb.y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points.size() != 4)
            return;
        int[] outline = {0, 1, 3, 2, 0};
        for (int i = 0; i < 4; i++) {
            PointF from = points.get(outline[i]), to = points.get(outline[i + 1]);
            canvas.drawLine(from.x + padding, from.y + padding, to.x + padding, to.y + padding, linePaint);
        }
        for (PointF point : points.values())
            canvas.drawCircle(point.x + padding, point.y + padding, padding / 2, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - padding, y = event.getY() - padding;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = -1;
                float nearest = 2 * padding;
                for (Map.Entry<Integer, PointF> entry : points.entrySet()) {
                    float distance = (float) Math.hypot(entry.getValue().x - x, entry.getValue().y - y);
                    if (distance <= nearest) {
                        nearest = distance;
                        dragged = entry.getKey();
                    }
                }
                return dragged != -1;
            case MotionEvent.ACTION_MOVE:
                if (dragged == -1)
                    return false;
                points.get(dragged).set(Math.max(0, Math.min(x, getWidth() - 2 * padding)), Math.max(0, Math.min(y, getHeight() - 2 * padding)));
                invalidate();
                return true;
            default:
                dragged = -1;
                return true;
        }
    }
}
