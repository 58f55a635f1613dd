package com.ralnevio.documentreader.api.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralnevio.documentreader.api.R;

/**
 * Draws a rectangle over the camera preview: either a focus square around a point (optionally
 * cleared after a delay) or the document frame, sized from the frame type and the document's
 * width/height ratio, as a rounded rectangle (shape 0) or its corners only (shape 1).
 */
public class DrawRectangleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect rect;
    private int fadeAfter;
    private float cornerRadius;
    private double docFrameRatio = 1;
    private int frameWidthOffset;
    private int previewWidth;
    private int previewHeight;
    private double framePositionMultiplier = 1;
    private int shapeType;
    private int lineLength;
    private boolean showLogo;
    private Drawable customDrawable;
    private final Runnable clear = new Runnable() {
        @Override
        public void run() {
            rect = null;
            invalidate();
        }
    };

    public DrawRectangleView(Context context) {
        this(context, null);
    }

    public DrawRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.TRANSPARENT);
        logoPaint.setColor(Color.WHITE);
        logoPaint.setTextAlign(Paint.Align.CENTER);
        logoPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setDrawingColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Milliseconds after which a rectangle drawn with needClear is cleared. */
    public void setFadeAfter(int milliseconds) {
        fadeAfter = milliseconds;
    }

    public void setStrokeWidth(int width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setCameraFrameLineCap(Paint.Cap cap) {
        paint.setStrokeCap(cap);
        invalidate();
    }

    public void setCameraFrameLineLength(int length) {
        lineLength = length;
        invalidate();
    }

    /** 0 rounded rectangle, 1 corners only. */
    public void setShapeType(int type) {
        shapeType = type;
        invalidate();
    }

    /** Width / height of the document the frame is for. */
    public void setDocFrameRatio(double ratio) {
        docFrameRatio = ratio;
    }

    /** The camera preview's size (landscape, as the camera gives it); the frame keeps within it. */
    public void setFrameSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void setFrameWidthOffset(int offset) {
        frameWidthOffset = offset;
    }

    /** Vertical place of the frame: 1 centred, 0 at the top, 2 at the bottom. */
    public void setFramePositionMultiplier(double multiplier) {
        framePositionMultiplier = multiplier;
    }

    /** Shows the "powered by" line under the frame. */
    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
        invalidate();
    }

    /** Image drawn inside the frame. */
    public void setCustomDrawable(Drawable drawable) {
        customDrawable = drawable;
        invalidate();
    }

    /** The last rectangle drawn, or null. */
    public Rect getClippingRect() {
        return rect;
    }

    /** Focus square of width x height around (x, y). */
    public void drawRect(int x, int y, int width, int height) {
        drawRect(x, y, width, height, false);
    }

    public void drawRect(int x, int y, int width, int height, boolean needClear) {
        removeCallbacks(clear);
        rect = new Rect(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
        invalidate();
        if (needClear)
            postDelayed(clear, fadeAfter);
    }

    /**
     * Document frame for the frame type ("none", "max", "id1", "document") in the given screen
     * layout (0 portrait), keeping bottomOffset and topOffset free and the frame moved down by
     * textOffset.
     */
    public void drawRect(String cropFrame, int orientation, int bottomOffset, int topOffset, int textOffset) {
        removeCallbacks(clear);
        int width = getWidth();
        int previewSide = orientation == 0 ? previewHeight : previewWidth;
        if (previewSide > 0)
            width = Math.min(width, previewSide);
        int height = getHeight() - bottomOffset - topOffset;
        if ("none".equals(cropFrame) || width <= 0 || height <= 0) {
            rect = null;
        } else if ("max".equals(cropFrame)) {
            int left = (getWidth() - width) / 2;
            rect = new Rect(left, topOffset, left + width, topOffset + height);
        } else {
            int frameWidth = orientation == 0 ? width - 2 * frameWidthOffset : width;
            int frameHeight = (int) (frameWidth / (docFrameRatio > 0 ? docFrameRatio : 1));
            if (frameHeight > height) {
                frameHeight = height;
                frameWidth = (int) (frameHeight * docFrameRatio);
            }
            int left = (getWidth() - frameWidth) / 2;
            int top = topOffset + textOffset + (int) ((height - frameHeight - textOffset) * framePositionMultiplier / 2);
            top = Math.max(topOffset, Math.min(top, topOffset + height - frameHeight));
            rect = new Rect(left, top, left + frameWidth, top + frameHeight);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rect == null)
            return;
        if (customDrawable != null) {
            customDrawable.setBounds(rect);
            customDrawable.draw(canvas);
        }
        if (shapeType == 1)
            canvas.drawPath(cornersPath(), paint);
        else
            canvas.drawRoundRect(new RectF(rect), cornerRadius, cornerRadius, paint);
        if (showLogo)
            canvas.drawText(getContext().getString(R.string.strPoweredBy), rect.centerX(), rect.bottom - logoPaint.ascent() + paint.getStrokeWidth(), logoPaint);
    }

    private Path cornersPath() {
        Path path = new Path();
        int l = rect.left, t = rect.top, r = rect.right, b = rect.bottom;
        path.moveTo(l, t + lineLength);
        path.lineTo(l, t);
        path.lineTo(l + lineLength, t);
        path.moveTo(r - lineLength, t);
        path.lineTo(r, t);
        path.lineTo(r, t + lineLength);
        path.moveTo(r, b - lineLength);
        path.lineTo(r, b);
        path.lineTo(r - lineLength, b);
        path.moveTo(l + lineLength, b);
        path.lineTo(l, b);
        path.lineTo(l, b - lineLength);
        return path;
    }
}
