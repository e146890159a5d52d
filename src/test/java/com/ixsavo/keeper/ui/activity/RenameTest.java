/*
 * Checks renaming in editActivity. A room radio button prefixes the title, and finishing replaces
 * the saved row whose title matches. Any open device screen of the same type is retitled through
 * the app's events. When no saved row matches, the screen shows the HongwaiDialog prompt and stays
 * open. Rows are inserted with SavedListTest.save(), and device screens are opened directly with
 * "name" extras.
 */
package com.ixsavo.keeper.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.ixsavo.keeper.Host;
import com.ixsavo.keeper.R;
import com.ixsavo.keeper.db.RemoteDb;
import com.ixsavo.keeper.entity.Remote;
import com.ixsavo.keeper.ui.dialog.HongwaiDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.ixsavo.keeper.ui.activity.ProjctorActivityTest.click;
import static com.ixsavo.keeper.ui.activity.ProjctorActivityTest.title;
import static com.ixsavo.keeper.ui.activity.SavedListTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 8: room prefixes, finish replaces the row and retitles the open device screen; no match prompts. */
@RunWith(RobolectricTestRunner.class)
public class RenameTest {

    @Before
    public void setUp() throws Exception {
        Host.fresh();
        Host.serve();
    }

    /**
     * Opens the rename screen for a title with brand "3", the same brand as the saved rows.
     */
    private static editActivity edit(String title) {
        return Robolectric.buildActivity(editActivity.class,
                new Intent().putExtra("title", title).putExtra("brandId", "3")).setup().get();
    }

    @Test
    public void roomPrefixAndFinishReplaceTheRowAndRetitleTheOpenScreen() throws Exception {
        save(4, "极米投影仪", "3");
        save(1, "小米电视", "3");
        // Both device screens open as from the brand list; their model lists answer first.
        ActivityController<MovieActivity> tv = Robolectric.buildActivity(MovieActivity.class,
                new Intent().putExtra("name", "小米").putExtra("brandId", "3")).setup();
        ActivityController<ProjctorActivity> projector = Robolectric.buildActivity(ProjctorActivity.class,
                new Intent().putExtra("name", "极米").putExtra("brandId", "3")).setup();
        // Waits until both screens have their model lists and show the first of three models, so
        // the later title check sees a real change.
        Host.until(() -> title(tv.get()).equals("小米电视(1/3)") && title(projector.get()).equals("极米投影仪(1/3)"));

        editActivity a = edit("小米电视");
        // The 卧室 radio button puts its room prefix plus 的 in front of the current title.
        click(a, R.id.rb_woshi);
        assertEquals("卧室的小米电视", ((TextView) a.findViewById(R.id.editText)).getText().toString());
        // Finishing closes the screen and rewrites the matching row in place: the row count stays
        // 2 and the order is unchanged.
        click(a, R.id.rl_finish);
        assertTrue(a.isFinishing());
        List<Remote> rows = RemoteDb.getInstance(a).searAll();
        assertEquals(2, rows.size());
        assertEquals("极米投影仪", rows.get(0).getTitle());
        Remote renamed = rows.get(1);
        assertEquals("卧室的小米电视", renamed.getTitle());
        assertEquals(1, renamed.getType());
        // The renamed row keeps its type and brandId; only the title changes.
        assertEquals("3", renamed.getBrandId());
        // The open TV screen takes the new title, which drops its model counter.
        assertEquals("卧室的小米电视", title(tv.get()));
        assertEquals("极米投影仪(1/3)", title(projector.get()));   // another type keeps its title
        // Destroying both screens unregisters them from the event bus, so they do not outlive the
        // test.
        tv.destroy();
        projector.destroy();
    }

    @Test
    public void titleMatchingNoRowPromptsAndStaysOpen() {
        editActivity a = edit("小米电视");
        click(a, R.id.rl_finish);                       // nothing saved yet
        // With an empty database, finishing prompts instead of closing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof HongwaiDialog);
        ShadowDialog.getLatestDialog().dismiss();

        save(1, "海信电视", "5");
        click(a, R.id.rl_finish);                       // saved rows, none with this title
        HongwaiDialog prompt = (HongwaiDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("请先开启遥控器", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(a.isFinishing());
        // The prompt leaves the unrelated row untouched.
        assertEquals("海信电视", RemoteDb.getInstance(a).searAll().get(0).getTitle());
    }
}
