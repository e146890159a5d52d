/*
 * Tests the IR device screens built on ProjctorActivity: TV, projector, water heater, speaker and
 * fan. It also holds the static helpers that AirActivityTest and RenameTest import. Each screen
 * fetches its model list, tries power codes model by model and saves a Remote once one is
 * confirmed. IR output is observed through ShadowConsumerIrManager's transmitted list. sent() and
 * sentNothing() compare its size before and after an action, and fetch() reads the pattern the
 * server holds for a query so tests can compare it with what was sent.
 */
package com.ixsavo.keeper.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.keeper.Host;
import com.ixsavo.keeper.R;
import com.ixsavo.keeper.ad.activity.RewardVideoActivity;
import com.ixsavo.keeper.db.RemoteDb;
import com.ixsavo.keeper.entity.Remote;
import com.ixsavo.keeper.https.Urls;
import com.ixsavo.keeper.ui.dialog.HongwaiDialog;
import com.ixsavo.keeper.ui.dialog.ShutDownDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import shadows.ShadowConsumerIrManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProjctorActivityTest {

    /**
     * Every pattern transmitted through the shadowed IR manager, in order. Helpers measure it by
     * size rather than clearing it.
     */
    static final List<int[]> SENT = ShadowConsumerIrManager.transmitted;

    @Before
    public void setUp() throws Exception {
        Host.serve();
        Host.fresh();
    }

    /** TV (the subclass with digits): models tried by power and no, yes saves, every key sends its code, toolbar. */
    @Test
    public void tvTriesModelsThenEveryKeySendsItsOwnCode() throws Exception {
        MovieActivity tv = open(MovieActivity.class, "name", "创维");
        // Waits until the first model's power code has arrived, so the first press has something
        // to send.
        waitPower(tv, "2001");
        assertEquals("创维电视(1/3)", title(tv));
        // Power is keyid 1, and this press uses model 2001.
        assertArrayEquals(key("1", "2001"), sent(() -> click(tv, R.id.rl_power)));
        click(ShadowDialog.getLatestDialog(), R.id.tv_no);
        assertEquals("创维电视(2/3)", title(tv));
        waitPower(tv, "2002");
        assertArrayEquals(key("1", "2002"), sent(() -> click(tv, R.id.rl_power)));
        sentNothing(() -> click(ShadowDialog.getLatestDialog(), R.id.tv_yes)); // the code just sent is not sent again
        assertEquals(RewardVideoActivity.class.getName(), shadowOf(tv).getNextStartedActivity().getComponent().getClassName());
        assertEquals("创维电视", title(tv));
        Remote saved = RemoteDb.getInstance(tv).searAll().get(0);
        assertEquals(Arrays.asList(1, "创维电视", "1"), Arrays.asList(saved.getType(), saved.getTitle(), saved.getBrandId()));

        // Keys 0 to 10 take their keyid from CODES. Digits use k+2, so digit 1 (k=11) sends "13"
        // and digit 9 (k=19) sends "21".
        for (int k = 0; k < KEYS; k++) {
            int key = k;
            String code = k < 11 ? CODES[k] : "" + (k + 2);
            assertArrayEquals(code, key(code, "2002"), sent(() -> press(tv, key)));
        }
        // Off: nothing is sent until the shutdown dialog is confirmed, then the power code once.
        sentNothing(() -> click(tv, R.id.rl_power));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShutDownDialog && ShadowDialog.getLatestDialog().isShowing());
        // The count taken before confirming shows that, even after the looper settles, shutdown
        // sends exactly one pattern.
        int count = SENT.size();
        assertArrayEquals(key("1", "2002"), sent(() -> click(ShadowDialog.getLatestDialog(), R.id.tv_yes)));
        Host.settle();
        assertEquals(count + 1, SENT.size());

        click(tv, R.id.toolBar_setting);
        Intent edit = shadowOf(tv).getNextStartedActivity();
        // The settings button starts editActivity with the current title and brandId. The device
        // screen stays open.
        assertEquals(Arrays.asList(editActivity.class.getName(), "创维电视", "1", false), Arrays.asList(
                edit.getComponent().getClassName(), edit.getStringExtra("title"), edit.getStringExtra("brandId"), tv.isFinishing()));
        // Back opens the saved list and finishes this screen.
        click(tv, R.id.toolBar_onBack);
        assertEquals(AddListActivity.class.getName(), shadowOf(tv).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tv.isFinishing());
    }

    /** The projector and the other subclasses: own word, device id (first model) and saved type; a saved title stays. */
    @Test
    public void eachScreenUsesItsDeviceWordAndTypeAndASavedTitleStays() throws Exception {
        // Each row gives the screen class, brand name, device word, first model id and the type
        // saved with the Remote.
        Object[][] screens = {
                {ProjctorActivity.class, "爱普生", "投影仪", "8001", 4},
                {HotWaterActivity.class, "澳柯玛", "热水器", "10001", 2},
                {SoundActivity.class, "漫步者", "音响", "9001", 3},
                {FunActivity.class, "美的", "风扇", "5001", 5}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            ProjctorActivity a = open((Class<ProjctorActivity>) s[0], "name", (String) s[1]);
            waitPower(a, (String) s[3]);
            assertEquals(s[1] + "" + s[2] + "(1/3)", title(a));
            assertArrayEquals(key("1", (String) s[3]), sent(() -> click(a, R.id.rl_power)));
            click(ShadowDialog.getLatestDialog(), R.id.tv_yes);
            List<Remote> all = RemoteDb.getInstance(a).searAll();
            // Rows accumulate across the loop, so the newest one is the last.
            Remote saved = all.get(all.size() - 1);
            assertEquals(Arrays.asList(s[4], s[1] + "" + s[2]), Arrays.asList(saved.getType(), saved.getTitle()));
        }
        // Reopened from the saved list: the title stays through the model list and "no"; "yes" saves nothing more.
        ProjctorActivity again = open(ProjctorActivity.class, "title", "爱普生投影仪");
        waitPower(again, "8001");
        assertEquals("爱普生投影仪", title(again));
        click(again, R.id.rl_power);
        click(ShadowDialog.getLatestDialog(), R.id.tv_no);
        waitPower(again, "8002");
        assertEquals("爱普生投影仪", title(again));
        click(again, R.id.rl_power);
        click(ShadowDialog.getLatestDialog(), R.id.tv_yes);
        // Four rows means one per screen in the loop, with nothing added by the reopened one.
        assertEquals(4, RemoteDb.getInstance(again).searAll().size());
        assertEquals("爱普生投影仪", title(again));
        // A destroyed screen leaves the event bus.
        ActivityController<ProjctorActivity> gone = Robolectric.buildActivity(ProjctorActivity.class, new Intent()).setup();
        assertTrue(EventBus.getDefault().isRegistered(gone.get()));
        // destroy() unregisters the screen from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(gone.destroy().get()));
    }

    /** Before power-on (and again after shutting down) keys prompt and send nothing. */
    @Test
    public void keysBeforePowerOnOnlyPrompt() throws Exception {
        MovieActivity tv = open(MovieActivity.class, "name", "创维");
        waitPower(tv, "2001");
        for (int k = 0; k < KEYS; k++) {
            int toasts = ShadowToast.shownToastCount();
            press(tv, k);
            // Keys 6 to 10 are the round menu, which answers with a toast. Every other key opens
            // the HongwaiDialog prompt.
            if (k >= 6 && k < 11) { // the round menu's parts toast
                assertEquals(toasts + 1, ShadowToast.shownToastCount());
                assertEquals("请先开启遥控器", ShadowToast.getTextOfLatestToast());
            } else {
                assertPrompt();
            }
        }
        Host.settle();
        // Before power-on, no key, including power's wait, transmits anything.
        assertTrue(SENT.isEmpty());
        // On, then off through the shutdown dialog: keys prompt again.
        click(tv, R.id.rl_power);
        click(ShadowDialog.getLatestDialog(), R.id.tv_yes);
        click(tv, R.id.rl_power);
        click(ShadowDialog.getLatestDialog(), R.id.tv_yes);
        Host.settle();
        sentNothing(() -> click(tv, R.id.tv_add));
        assertPrompt();
    }

    /**
     * Checks that the latest dialog is a showing HongwaiDialog with the power-on prompt, then
     * dismisses it so the next key starts with no open dialog.
     */
    static void assertPrompt() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof HongwaiDialog && d.isShowing());
        assertEquals("请先开启遥控器", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        d.dismiss();
    }

    static <T extends Activity> T open(Class<T> cls, String extra, String name) {
        // Every screen opened here gets brandId "1", which is why saved rows carry "1".
        Intent intent = new Intent().putExtra(extra, name).putExtra("brandId", "1");
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.toolBar_title)).getText().toString();
    }

    static void idle() {
        // Runs everything queued on the main looper so the effects of a click are visible to the
        // following asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    /**
     * 6 buttons plus 5 round-menu parts plus 9 digits make 20 keys.
     */
    static final int KEYS = 20;
    /**
     * Keyids for keys 0 to 10, in the order press() maps them.
     */
    static final String[] CODES = {"2", "3", "11", "12", "9", "10", "5", "6", "4", "7", "8"};
    static final int[] IDS = {R.id.rl_model, R.id.rl_back, R.id.tv_add, R.id.tv_reduce, R.id.tv_volume_add, R.id.tv_volume_reduce};

    /** Key k of the TV: 0..5 the buttons of IDS, 6..10 the round menu's bottom, left, top, right and core, 11..19 digits 1..9. */
    static void press(Activity a, int k) {
        if (k < 6) {
            click(a, IDS[k]);
        } else if (k < 11) {
            View v = a.findViewById(R.id.roundView);
            // Parts other than the core are touched 35% of the view's width away from the centre.
            float d = k == 10 ? 0 : v.getWidth() * 0.35f;
            // Offsets run bottom, left, top, right, core. Screen y grows downward, so {0, d} is
            // below centre; key 7 uses at[1] and lands to the left.
            float[][] at = {{0, d}, {-d, 0}, {0, -d}, {d, 0}, {0, 0}};
            tap(v, v.getWidth() / 2f + at[k - 6][0], v.getHeight() / 2f + at[k - 6][1]);
        } else {
            // k=11 maps to digit 1.
            clickDigit(a, k - 10);
        }
    }

    static void clickDigit(Activity a, int n) {
        RecyclerView rv = a.findViewById(R.id.rv_shuzi);
        // Scrolling only requests a layout. The manual measure and layout at the current size bind
        // the holder, so findViewHolderForAdapterPosition finds position n-1.
        rv.scrollToPosition(n - 1); // the keypad shows one row of keys on this small screen
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        rv.findViewHolderForAdapterPosition(n - 1).itemView.findViewById(R.id.rl_shuzi).performClick();
        idle();
    }

    public static boolean tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Delivers a down and then an up 50 ms later at the same point, and reports whether the
        // down was consumed.
        boolean down = v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        return down;
    }

    /** Does the press and waits for the IR pattern it sends. */
    static int[] sent(Runnable press) throws InterruptedException {
        // Waits until the list grows and returns the newest pattern, so a press that sends several
        // patterns is judged by its last one.
        int n = SENT.size();
        press.run();
        Host.until(() -> SENT.size() > n);
        return SENT.get(SENT.size() - 1);
    }

    static void sentNothing(Runnable press) throws InterruptedException {
        int n = SENT.size();
        press.run();
        // Host.settle() lets delayed work run, so a late send would still be caught by the size
        // check.
        Host.settle();
        assertEquals(n, SENT.size());
    }

    /** Waits until the screen holds the power code of model kfid (fetched, not yet sent). */
    static void waitPower(ProjctorActivity a, String kfid) throws Exception {
        int[] expected = key("1", kfid);
        // Reads ProjctorActivity's private "pattern" field by reflection, which is the code the
        // screen holds but has not sent. Renaming the field makes this throw NoSuchFieldException.
        Field f = ProjctorActivity.class.getDeclaredField("pattern");
        f.setAccessible(true);
        Host.until(() -> {
            try {
                return Arrays.equals(expected, (int[]) f.get(a));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    static int[] key(String keyid, String kfid) throws Exception {
        // Power and every other key are looked up through the "other" endpoint by keyid and model
        // id.
        return fetch("other?keyid=" + keyid + "&kfid=" + kfid);
    }

    /** The server stand-in's irdata for a query, as the pattern the app should send. */
    static int[] fetch(String query) throws Exception {
        try (Scanner in = new Scanner(new URL(Urls.API_REMOTE_URL + "/" + query).openStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole response body.
            String body = in.useDelimiter("\\A").next();
            String[] parts = body.replaceAll(".*\"irdata\":\"([0-9,]*)\".*", "$1").split(",");
            // Keeps the comma list inside "irdata" and drops its first number. For example,
            // "38000,9000,4500" becomes {9000, 4500}.
            return Arrays.stream(parts).skip(1).mapToInt(Integer::parseInt).toArray();
        }
    }
}
