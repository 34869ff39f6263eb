// Stand-in for the unserved com.bosphere.android:fadingedgelayout library: a FrameLayout whose chosen edges fade out over given sizes.
package com.bosphere.fadingedgelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws its children, then fades each enabled edge from transparent at the edge to opaque
 * {@code size} pixels inside. Edges and sizes are given in the order top, left, bottom, right.
 * No edge fades until {@link #setFadeEdges} enables it.
 */
public class FadingEdgeLayout extends FrameLayout {

    private static final int TOP = 0;
    private static final int LEFT = 1;
    private static final int BOTTOM = 2;
    private static final int RIGHT = 3;

    private final boolean[] edges = new boolean[4];
    private final int[] sizes = new int[4];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FadingEdgeLayout(Context context) {
        super(context);
        init();
    }

    public FadingEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FadingEdgeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public void setFadeEdges(boolean fadeTop, boolean fadeLeft, boolean fadeBottom, boolean fadeRight) {
        edges[TOP] = fadeTop;
        edges[LEFT] = fadeLeft;
        edges[BOTTOM] = fadeBottom;
        edges[RIGHT] = fadeRight;
        invalidate();
    }

    /** Fade lengths in pixels; negative sizes count as 0. */
    public void setFadeSizes(int top, int left, int bottom, int right) {
        sizes[TOP] = Math.max(0, top);
        sizes[LEFT] = Math.max(0, left);
        sizes[BOTTOM] = Math.max(0, bottom);
        sizes[RIGHT] = Math.max(0, right);
        invalidate();
    }

    private int fade(int edge, int limit) {
        return edges[edge] ? Math.min(sizes[edge], limit) : 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int top = fade(TOP, h);
        int left = fade(LEFT, w);
        int bottom = fade(BOTTOM, h);
        int right = fade(RIGHT, w);
        if (w <= 0 || h <= 0 || (top == 0 && left == 0 && bottom == 0 && right == 0)) {
            super.dispatchDraw(canvas);
            return;
        }
        int saved = canvas.saveLayer(0, 0, w, h, null);
        super.dispatchDraw(canvas);
        // DST_OUT: where the gradient is opaque (at the edge) the children are erased.
        if (top > 0) {
            erase(canvas, 0, 0, w, top, 0, 0, 0, top);
        }
        if (bottom > 0) {
            erase(canvas, 0, h - bottom, w, h, 0, h, 0, h - bottom);
        }
        if (left > 0) {
            erase(canvas, 0, 0, left, h, 0, 0, left, 0);
        }
        if (right > 0) {
            erase(canvas, w - right, 0, w, h, w, 0, w - right, 0);
        }
        canvas.restoreToCount(saved);
    }

    /** Erases the rect with a gradient from full (at x0,y0) to none (at x1,y1). */
    private void erase(Canvas canvas, int l, int t, int r, int b, float x0, float y0, float x1, float y1) {
        paint.setShader(new LinearGradient(x0, y0, x1, y1, 0xFF000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawRect(l, t, r, b, paint);
    }
}
