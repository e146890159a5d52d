/*
 * Covers AddListActivity, the saved-remote list, and RemoteDb's delete. Rows are inserted with
 * save(), and the list is built from the database at setup. Each row shows a type icon and title;
 * a tap starts the matching device screen with title and brandId, and a long press asks through
 * DeleteDialog. After a delete, the test checks that both the database and the list drop the row,
 * and that taps still follow their own rows.
 */
package com.ixsavo.keeper.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.keeper.Host;
import com.ixsavo.keeper.R;
import com.ixsavo.keeper.db.RemoteDb;
import com.ixsavo.keeper.entity.Remote;
import com.ixsavo.keeper.ui.dialog.DeleteDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the saved list (icons, opening, delete through DeleteDialog) and RemoteDb's delete by row. */
@RunWith(RobolectricTestRunner.class)
public class SavedListTest {

    @Before
    public void setUp() throws Exception {
        Host.fresh();
        Host.serve();
    }

    /**
     * Inserts a remote through the application context, so it can run before any activity exists.
     * It returns the same object so a test can delete it later; RenameTest imports it.
     */
    static Remote save(int type, String title, String brandId) {
        Remote r = new Remote();
        r.setType(type);
        r.setTitle(title);
        r.setBrandId(brandId);
        RemoteDb.getInstance(RuntimeEnvironment.getApplication()).insert(r);
        return r;
    }

    /**
     * Clicks one row's layout, runs the looper and returns the intent the list started.
     */
    private static Intent tap(AddListActivity a, RecyclerView rv, int row) {
        rv.getChildAt(row).findViewById(R.id.rl_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertOpens(Intent i, Class<?> screen, String title, String brandId) {
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals(title, i.getStringExtra("title"));
        assertEquals(brandId, i.getStringExtra("brandId"));
    }

    @Test
    public void savedRemotesListedOpenedAndDeletedKeepingTapsOnTheirRows() throws Exception {
        save(1, "小米电视", "3");
        save(4, "极米投影仪", "3");
        save(0, "格力空调", "1");
        AddListActivity a = Robolectric.buildActivity(AddListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.RecyclerView);
        assertEquals(3, rv.getChildCount());
        // Icons follow type: 1 is TV, 4 is projector and 0 is air conditioner.
        int[] icons = {R.drawable.icon_movie, R.drawable.icon_projector, R.drawable.icon_air};
        String[] titles = {"小米电视", "极米投影仪", "格力空调"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) rv.getChildAt(i).findViewById(R.id.tv_add_list)).getText().toString());
            ImageView icon = rv.getChildAt(i).findViewById(R.id.iv_add_list);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // A saved projector opens ProjctorActivity with a "title" extra, not "name".
        assertOpens(tap(a, rv, 1), ProjctorActivity.class, "极米投影仪", "3");

        // Long press on the first row, then yes in the dialog.
        rv.getChildAt(0).findViewById(R.id.rl_layout).performLongClick();
        DeleteDialog dialog = (DeleteDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除'小米电视'吗？", ((TextView) dialog.findViewById(R.id.tv_delete_title)).getText().toString());
        dialog.findViewById(R.id.tv_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        List<Remote> left = RemoteDb.getInstance(a).searAll();
        assertEquals(2, left.size());
        assertEquals("极米投影仪", left.get(0).getTitle());
        // The adapter drops the row as well, so the remaining rows move up.
        assertEquals(2, rv.getChildCount());
        assertEquals("极米投影仪", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_add_list)).getText().toString());
        assertOpens(tap(a, rv, 0), ProjctorActivity.class, "极米投影仪", "3");
        // Row 1 now opens AirActivity, which shows taps follow the remaining rows rather than the
        // old positions.
        assertOpens(tap(a, rv, 1), AirActivity.class, "格力空调", "1");
    }

    @Test
    public void deleteRemovesOnlyThatRowWhenTitlesRepeat() {
        RemoteDb db = RemoteDb.getInstance(RuntimeEnvironment.getApplication());
        save(1, "电视", "3");
        // Both rows share a title and differ only in brandId, so deleting by title alone would
        // remove both.
        Remote second = save(1, "电视", "7");
        db.delete(second);
        List<Remote> left = db.searAll();
        assertEquals(1, left.size());
        // The row saved first, with brand "3", is the one left.
        assertEquals("3", left.get(0).getBrandId());
    }
}
