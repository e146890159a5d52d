/*
 * Covers the type chooser, the brand list of AddRemoteActivity with its hot-brand row and letter
 * index bar, and HaoHan's pinyin ordering. ChooseActivity's grid starts AddRemoteActivity with a
 * type extra, and the brand screen fills its lists from the server address in Urls.API_REMOTE_URL.
 * A brand tap starts MovieActivity with the brand's server id. One test points the address at a
 * closed port to check the failure path.
 */
package com.ixsavo.keeper.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.keeper.Host;
import com.ixsavo.keeper.R;
import com.ixsavo.keeper.bean.HaoHan;
import com.ixsavo.keeper.https.Urls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3 and 4: the type grid, the brand screen against the server stand-in, the pinyin rule. */
@RunWith(RobolectricTestRunner.class)
public class BrandsTest {

    @Before
    public void setUp() throws Exception {
        Host.fresh();
        Host.serve();
    }

    /**
     * Opens the TV brand screen (type 1). It waits until the brand list has an adapter and at
     * least one laid-out row, since rows arrive asynchronously.
     */
    private static AddRemoteActivity tvBrands() throws Exception {
        AddRemoteActivity a = Robolectric.buildActivity(AddRemoteActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        ListView list = a.findViewById(R.id.listview);
        Host.until(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return a;
    }

    private static void touch(View bar, int action, int letter) {
        // The bar is split into 26 equal letter rows, and the touch lands mid-row. Letter 18 (S)
        // on a 260-pixel bar gives y = 10 * 18.5 = 185.
        float y = bar.getHeight() / 26f * (letter + 0.5f);
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                action, bar.getWidth() / 2f, y, 0);
        bar.dispatchTouchEvent(e);
        // The event was obtained from the pool, so it is returned once dispatched.
        e.recycle();
        // Runs the work the touch posted to the main looper before the asserts read the list
        // position.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typeGridOpensTvBrandsSortedByPinyinWithLetterJump() throws Exception {
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        RecyclerView grid = choose.findViewById(R.id.RecyclerView);
        // The grid holds six device types, and position 1 is TV.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals("电视", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_remote)).getText().toString());
        grid.getChildAt(1).findViewById(R.id.Rl_remote).performClick();
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals(AddRemoteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", -1));
        // The chooser finishes itself once the brand screen is started.
        assertTrue(choose.isFinishing());

        AddRemoteActivity a = Robolectric.buildActivity(AddRemoteActivity.class, next).setup().get();
        ListView list = a.findViewById(R.id.listview);
        Host.until(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // The hot-brand row is visible only when the server answered.
        assertEquals(View.VISIBLE, a.findViewById(R.id.RecyclerView).getVisibility());
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            TextView index = row.findViewById(R.id.tv_index);
            // A hidden index header, recorded as '-', means the row shares its letter with the row
            // above.
            letters.append(index.getVisibility() == View.VISIBLE ? index.getText() : "-");
        }
        // pinyin4j's first reading of 长 is ZHANG, so 长虹 files under Z.
        assertEquals(Arrays.asList("创维", "飞利浦", "海信", "康佳", "乐视", "三星", "索尼", "TCL", "小米", "长虹"), names);
        // 索尼 shows '-' because it shares S with 三星.
        assertEquals("CFHKLS-TXZ", letters.toString());

        // Drag on the index bar: S jumps to 三星, R (no brand) leaves the list there, lifting hides the hint.
        View bar = a.findViewById(R.id.quickindexbar);
        TextView hint = a.findViewById(R.id.tv_hint);
        assertTrue(bar.getHeight() > 0);
        // Letter 18 is S, so the list jumps to 三星 at position 5.
        touch(bar, MotionEvent.ACTION_DOWN, 18);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("S", hint.getText().toString());
        assertEquals(5, list.getFirstVisiblePosition());
        // R has no brand, so the hint changes but the list stays at position 5.
        touch(bar, MotionEvent.ACTION_MOVE, 17);
        assertEquals("R", hint.getText().toString());
        assertEquals(5, list.getFirstVisiblePosition());
        // Letter 2 is C, which brings 创维 at position 0 to the top.
        touch(bar, MotionEvent.ACTION_MOVE, 2);
        assertEquals(0, list.getFirstVisiblePosition());
        touch(bar, MotionEvent.ACTION_UP, 2);
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void listedAndHotBrandOpenTvScreenWithServerId() throws Exception {
        AddRemoteActivity a = tvBrands();
        ListView list = a.findViewById(R.id.listview);
        // The brandId extra is the server's id for the brand, not its list position.
        list.performItemClick(list.getChildAt(1), 1, 1);          // 飞利浦, id 9 on the server
        Intent tv = shadowOf(a).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), tv.getComponent().getClassName());
        assertEquals("飞利浦", tv.getStringExtra("name"));
        assertEquals("9", tv.getStringExtra("brandId"));
        assertTrue(a.isFinishing());

        a = tvBrands();
        RecyclerView hot = a.findViewById(R.id.RecyclerView);
        // Waits for the hot list to lay out at least three items, because the hot brands load
        // separately from the main list.
        Host.until(() -> hot.getChildCount() > 2);
        assertEquals("小米", ((TextView) hot.getChildAt(2).findViewById(R.id.tv_remen)).getText().toString());
        hot.getChildAt(2).findViewById(R.id.rl_remen).performClick();
        tv = shadowOf(a).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), tv.getComponent().getClassName());
        assertEquals("小米", tv.getStringExtra("name"));
        assertEquals("3", tv.getStringExtra("brandId"));
    }

    @Test
    public void serverDownShowsNetworkToastAndNoHotBrands() throws Exception {
        int port;
        // Binds port 0 for a free port, then closes the socket so nothing listens there and
        // connections are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Urls.API_REMOTE_URL = "http://127.0.0.1:" + port;
        try {
            AddRemoteActivity a = Robolectric.buildActivity(AddRemoteActivity.class,
                    new Intent().putExtra("type", 1)).setup().get();
            // The failed request surfaces as this toast, not as an exception in the test.
            Host.until(() -> "请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, a.findViewById(R.id.RecyclerView).getVisibility());
        } finally {
            // Reruns Host.serve(), the same setup each test starts with, after the address was
            // pointed at the closed port.
            Host.serve();
        }
    }

    @Test
    public void pinyinOrderMixesLatinAndChinese() {
        // HaoHan sorts by its pinyin field. Latin names interleave with Chinese ones by first
        // letter, whatever their case. "tcl" gets the pinyin "TCL", so it lands between 索尼 (S) and
        // 小米 (X).
        List<HaoHan> brands = new ArrayList<>();
        for (String n : new String[]{"小米", "tcl", "索尼", "apple", "创维", "Bose"}) {
            brands.add(new HaoHan(n));
        }
        Collections.sort(brands);
        List<String> names = new ArrayList<>();
        for (HaoHan h : brands) {
            names.add(h.name);
        }
        assertEquals(Arrays.asList("apple", "Bose", "创维", "索尼", "tcl", "小米"), names);
        assertEquals("TCL", brands.get(4).pinyin);
    }
}
