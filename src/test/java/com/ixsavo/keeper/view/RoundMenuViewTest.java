/*
 * Builds a RoundMenuView with four ring segments and a core, lays it out as a 204-pixel square,
 * and checks that each tap fires only the listener under it, in tap order. Taps go through the tap
 * helper from ProjctorActivityTest, and a final draw with a segment held must not throw.
 */
package com.ixsavo.keeper.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixsavo.keeper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ixsavo.keeper.ui.activity.ProjctorActivityTest.tap;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RoundMenuViewTest {

    /** Segments added bottom, left, top, right (codes 5, 6, 4, 7) and the core (8); outside the ring nothing. */
    @Test
    public void aTapCallsThePartUnderIt() {
        RoundMenuView view = new RoundMenuView(RuntimeEnvironment.getApplication());
        List<Integer> hits = new ArrayList<>();
        Bitmap icon = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        for (int code : new int[]{5, 6, 4, 7}) {
            RoundMenuView.RoundMenu menu = new RoundMenuView.RoundMenu();
            menu.selectSolidColor = R.color.gray;
            menu.strokeColor = R.color.gray;
            menu.icon = icon;
            menu.onClickListener = v -> hits.add(code);
            view.addRoundMenu(menu);
        }
        view.setCoreMenu(Color.TRANSPARENT, 0, 0, 1, 0.43, icon, v -> hits.add(8));
        // The hit areas the taps below rely on assume this exact 204 by 204 size and layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(204, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(204, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 204, 204);
        // Centre 102, ring from 43 to 100; diagonals just either side of the 45-degree borders.
        float[][] taps = {{102, 172}, {32, 102}, {102, 32}, {172, 102}, {102, 102}, {125, 120},
                {152, 162}, {162, 152}, {42, 152}, {52, 42}, {162, 52}};
        // Worked case: (152, 162) lies 50 right of and 60 below the centre, about 78 px out, so it
        // is on the ring and past the diagonal toward the bottom, giving 5. (125, 120) is about 29
        // px out, inside the core, giving 8.
        for (float[] at : taps) {
            assertTrue(tap(view, at[0], at[1]));
        }
        assertEquals(Arrays.asList(5, 6, 4, 7, 8, 8, 5, 7, 6, 4, 7), hits);
        hits.clear();
        // (4, 4) is about 139 px from the centre and (102, 203) is 101 px below it, both beyond
        // the ring's outer edge though still inside the view.
        assertFalse(tap(view, 4, 4));
        assertFalse(tap(view, 102, 203));
        assertTrue(hits.isEmpty());
        // Drawn with a part held down (select colour), without failing.
        long t = SystemClock.uptimeMillis();
        // A down with no matching up leaves the bottom segment pressed when the view is drawn.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 102, 172, 0));
        view.draw(new Canvas(Bitmap.createBitmap(204, 204, Bitmap.Config.ARGB_8888)));
    }
}
