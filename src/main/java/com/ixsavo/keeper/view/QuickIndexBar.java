package com.ixsavo.keeper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical bar of the letters A to Z, each in an equal share of the height. Touching or dragging
 * reports the letter under the finger each time it changes; lifting reports onResert.
 */
public class QuickIndexBar extends View {

    /**
     * The drawing and the hit test both follow this array's length, so adding letters shrinks
     * every cell.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private Paint paint;
    /**
     * Index of the letter last reported, -1 while no finger is down.
     */
    private int lastIndex = -1;
    private OnLetterChangeListen listener;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    private float getCellHeight() {
        return getHeight() / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = getCellHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Baseline placed so the glyph is centred vertically in its cell.
        float offset = -(fm.ascent + fm.descent) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            // With 20 px cells, the third letter, C, is centred at y = 2 * 20 + 10 = 50, plus the
            // baseline offset.
            canvas.drawText(LETTERS[i], x, cellHeight * i + cellHeight / 2 + offset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A finger above or below the bar is clamped to A or Z.
                int index = (int) (event.getY() / getCellHeight());
                // With 20 px cells, y = 45 gives index 2 (C). A y just above the bar truncates
                // toward zero, so up to one cell above the bar already reads 0 before the clamp.
                if (index < 0) {
                    index = 0;
                } else if (index >= LETTERS.length) {
                    index = LETTERS.length - 1;
                }
                // Reports only on a change, so dragging within one cell calls the listener once.
                if (index != lastIndex) {
                    lastIndex = index;
                    if (listener != null) {
                        listener.onLetterChange(LETTERS[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared so that the next press reports its first letter, even if it is the one
                // last shown.
                lastIndex = -1;
                if (listener != null) {
                    listener.onResert();
                }
                break;
        }
        // True for every action, so the MOVE and UP events that follow keep coming to this view.
        return true;
    }

    public void setOnLetterChangeListener(OnLetterChangeListen listener) {
        this.listener = listener;
    }

    public interface OnLetterChangeListen {
        void onLetterChange(String letter);

        void onResert();
    }
}
