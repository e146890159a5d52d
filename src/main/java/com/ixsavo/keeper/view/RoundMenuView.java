package com.ixsavo.keeper.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Round direction pad: the added menus form a ring of equal arcs, the first centred at the bottom
 * and the next ones clockwise (with four: bottom, left, top, right), around a core circle.
 * A tap calls the listener of the part under the finger; the pressed part is filled with its
 * select colour while held.
 */
public class RoundMenuView extends View {

    /**
     * Part codes are negative so they never clash with a segment index.
     */
    private static final int NONE = -2;
    private static final int CORE = -1;

    private final List<RoundMenu> roundMenus = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF outerOval = new RectF();
    private final RectF innerOval = new RectF();
    private final RectF iconRect = new RectF();

    private int coreMenuColor;
    private int coreMenuStrokeColor;
    private int coreMenuStrokeSize;
    private int coreMenuSelectColor;
    /**
     * Zero until setCoreMenu is called, which makes the core a single point.
     */
    private double coreRate;
    private Bitmap coreBitmap;
    private View.OnClickListener coreListener;

    /** The part held down: NONE, CORE or a segment index. */
    private int pressedPart = NONE;

    public RoundMenuView(Context context) {
        super(context);
    }

    public RoundMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One segment of the ring. The two colours are colour resource ids.
     */
    public static class RoundMenu {
        /**
         * Both colours are resolved through ContextCompat.getColor on every draw, so they must be
         * colour resource ids.
         */
        public int selectSolidColor;
        public int strokeColor;
        public Bitmap icon;
        public View.OnClickListener onClickListener;
    }

    public void addRoundMenu(RoundMenu roundMenu) {
        roundMenus.add(roundMenu);
        invalidate();
    }

    /**
     * Sets the centre button. The colours are colour values (not resource ids); coreRate is the
     * core radius as a part of the outer radius.
     */
    public void setCoreMenu(int coreMenuColor, int coreMenuStrokeColor, int coreMenuStrokeSize, int coreMenuSelectColor,
                            double coreRate, Bitmap coreBitmap, View.OnClickListener listener) {
        this.coreMenuColor = coreMenuColor;
        this.coreMenuStrokeColor = coreMenuStrokeColor;
        this.coreMenuStrokeSize = coreMenuStrokeSize;
        this.coreMenuSelectColor = coreMenuSelectColor;
        this.coreRate = coreRate;
        this.coreBitmap = coreBitmap;
        this.coreListener = listener;
        invalidate();
    }

    private float outerRadius() {
        // Two pixels under half the smaller side, so the 2 px segment stroke stays inside the
        // view; a 200 x 300 view gives 98.
        return Math.min(getWidth(), getHeight()) / 2f - 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = outerRadius();
        // Before layout the size is 0 and r is negative, so nothing is drawn.
        if (r <= 0) {
            return;
        }
        float coreR = (float) (r * coreRate);
        outerOval.set(cx - r, cy - r, cx + r, cy + r);
        innerOval.set(cx - coreR, cy - coreR, cx + coreR, cy + coreR);
        int count = roundMenus.size();
        if (count > 0) {
            // With four menus each sweep is 90, and segment 0 runs from 45 to 135 degrees, centred
            // straight down.
            float sweep = 360f / count;
            for (int i = 0; i < count; i++) {
                RoundMenu menu = roundMenus.get(i);
                // Canvas angles run clockwise from +x, so 90 is straight down.
                float start = 90 - sweep / 2 + sweep * i;
                path.reset();
                // The outer arc runs clockwise, then the inner arc runs back the other way. Joined
                // by straight edges and closed, they form one ring segment.
                path.arcTo(outerOval, start, sweep);
                path.arcTo(innerOval, start + sweep, -sweep);
                path.close();
                paint.setStyle(Paint.Style.FILL);
                // Only the pressed segment takes its select colour; the rest are always filled
                // white.
                paint.setColor(pressedPart == i ? ContextCompat.getColor(getContext(), menu.selectSolidColor) : Color.WHITE);
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2);
                paint.setColor(ContextCompat.getColor(getContext(), menu.strokeColor));
                canvas.drawPath(path, paint);
                if (menu.icon != null) {
                    double mid = Math.toRadians(start + sweep / 2);
                    // Icons sit halfway across the ring and are capped at 60% of its width.
                    float iconR = (r + coreR) / 2;
                    drawIcon(canvas, menu.icon, cx + (float) (iconR * Math.cos(mid)),
                            cy + (float) (iconR * Math.sin(mid)), (r - coreR) * 0.6f);
                }
            }
        }
        paint.setStyle(Paint.Style.FILL);
        // Core colours are used as colour values directly, unlike the segments' resource ids.
        paint.setColor(pressedPart == CORE ? coreMenuSelectColor : coreMenuColor);
        canvas.drawCircle(cx, cy, coreR, paint);
        // A stroke size of zero or less draws no outline.
        if (coreMenuStrokeSize > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(coreMenuStrokeSize);
            paint.setColor(coreMenuStrokeColor);
            canvas.drawCircle(cx, cy, coreR, paint);
        }
        if (coreBitmap != null) {
            // The core icon may reach 1.2 times the core radius, which is 60% of its diameter.
            drawIcon(canvas, coreBitmap, cx, cy, coreR * 1.2f);
        }
    }

    /** Draws the bitmap centred on (x, y), scaled down to fit maxSize if it is larger. */
    private void drawIcon(Canvas canvas, Bitmap bitmap, float x, float y, float maxSize) {
        // Never scales up. A 48 px icon with maxSize 30 gets scale 0.625 and draws at 30 px; with
        // maxSize 60 it stays at 48 px.
        float scale = Math.min(1f, maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        float halfW = bitmap.getWidth() * scale / 2;
        float halfH = bitmap.getHeight() * scale / 2;
        iconRect.set(x - halfW, y - halfH, x + halfW, y + halfH);
        // A null source rect draws the whole bitmap.
        canvas.drawBitmap(bitmap, null, iconRect, null);
    }

    /**
     * Finds the part under a point: CORE inside the core circle, else the segment whose arc holds
     * the point's angle (measured clockwise from +x, y growing down), NONE outside the ring.
     */
    private int partAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        float r = outerRadius();
        // Checked before the empty-list test, so the core answers even when no menus are added.
        if (distance <= r * coreRate) {
            return CORE;
        }
        if (distance > r || roundMenus.isEmpty()) {
            return NONE;
        }
        double sweep = 360.0 / roundMenus.size();
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        // Angle measured from segment 0's start edge. The double modulo folds Java's negative
        // remainders into [0, 360). With four menus, a point straight left (180) gives 180 - 45 =
        // 135, which is index 1.
        double fromFirst = ((angle - (90 - sweep / 2)) % 360 + 360) % 360;
        // The clamp keeps floating rounding at the closing edge from indexing past the list.
        return Math.min((int) (fromFirst / sweep), roundMenus.size() - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN outside the ring returns false, so the rest of that gesture goes to other
                // views.
                pressedPart = partAt(event.getX(), event.getY());
                invalidate();
                return pressedPart != NONE;
            case MotionEvent.ACTION_UP:
                pressedPart = NONE;
                invalidate();
                // The part is taken again at lift. Pressing one segment and lifting on another
                // clicks the second; lifting outside the ring clicks nothing.
                int part = partAt(event.getX(), event.getY());
                if (part != NONE) {
                    // Runs any listener set through setOnClickListener, before the part's own
                    // listener.
                    performClick();
                    View.OnClickListener listener = part == CORE ? coreListener : roundMenus.get(part).onClickListener;
                    if (listener != null) {
                        listener.onClick(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedPart = NONE;
                invalidate();
                return true;
            // MOVE changes nothing, so the highlight stays on the part first touched.
            default:
                return true;
        }
    }
}
