/*
 * Checks the launch path: App.onCreate storing the device id in Constants.mac, the first-start
 * policy dialog, and where SplashActivity goes next depending on the stored agreement and saved
 * remotes. Each test starts with a new database helper and with the app's URLs on the local test
 * server. The first test's steps run in sequence, since each relies on the preference and database
 * state the one before left. The second test drives both policy links and the page each opens.
 */
package com.ixsavo.keeper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.ixsavo.keeper.ad.activity.SplashActivity;
import com.ixsavo.keeper.ad.dialog.UserPolicyDialog;
import com.ixsavo.keeper.ad.util.Constants;
import com.ixsavo.keeper.ad.util.SharedPreUtils;
import com.ixsavo.keeper.db.RemoteDb;
import com.ixsavo.keeper.entity.Remote;
import com.ixsavo.keeper.ui.activity.AddListActivity;
import com.ixsavo.keeper.ui.activity.ChooseActivity;
import com.ixsavo.keeper.ui.activity.yinsiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 2: the launcher, the first-start policy dialog and App.onCreate. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Dropping the cached RemoteDb helper makes the next getInstance open a database in this
        // test's own data folder.
        Host.fresh();
        Host.serve();
    }

    @Test
    public void firstStartAsksOnceThenGoesStraightOn() throws Exception {
        // App.onCreate runs to its end and, as on a new install (mac unset), stores the OAID
        // stand-in's id without dashes; other tests may have set mac already, so run it again.
        String[] oaid = new String[1];
        // The callback keeps the OAID the library hands out, to compare with what App.onCreate
        // stores.
        MdidSdkHelper.InitSdk(RuntimeEnvironment.getApplication(), false, (s, supplier) -> oaid[0] = supplier.getOAID());
        Constants.mac = null;
        RuntimeEnvironment.getApplication().onCreate();
        // The stored value must be that OAID with every dash removed, and the next line requires
        // exactly 32 lowercase hex digits.
        assertEquals(oaid[0].replace("-", ""), Constants.mac);
        assertTrue(Constants.mac.matches("[0-9a-f]{32}"));

        // First start: the policy dialog, nothing opened yet; the off switch answers on (1).
        Constants.AD_JRTT_OFF = false;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserPolicyDialog && dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The flag was cleared above, so this wait only passes once the splash screen's off-switch
        // request has set it.
        Host.until(() -> Constants.AD_JRTT_OFF);

        // Agree: flag saved, dialog gone, the type grid opens since nothing is saved.
        dialog.findViewById(R.id.tv_dialog_agree).performClick();
        // Idling runs whatever the agree click posted before the flag, the dialog and the next
        // activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));
        assertFalse(dialog.isShowing());
        assertEquals(ChooseActivity.class, next(splash));
        // The splash must close itself after starting the next screen.
        assertTrue(splash.isFinishing());

        // Second start: no dialog, straight to the type grid.
        ShadowDialog.reset();
        // ShadowDialog.reset cleared the recorded dialog, so null here means this start showed
        // none.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(ChooseActivity.class, next(again));
        assertTrue(again.isFinishing());

        // With a saved remote: the saved list.
        Remote remote = new Remote();
        // Once one remote is stored, the splash must open AddListActivity instead of the type
        // grid.
        remote.setType(1);
        remote.setTitle("创维电视");
        remote.setBrandId("1");
        RemoteDb.getInstance(RuntimeEnvironment.getApplication()).insert(remote);
        SplashActivity third = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(AddListActivity.class, next(third));
    }

    @Test
    public void policyLinksOpenTheirText() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each row holds the link to click, the flg extra its intent must carry, the text view
        // that must be visible on the page, and the one that must be gone; row 0 is tv_yinsi with
        // flg 1, row 1 tv_yonghu with flg 2.
        int[][] links = {{R.id.tv_yinsi, 1, R.id.tv_yinsi, R.id.tv_yonghu}, {R.id.tv_yonghu, 2, R.id.tv_yonghu, R.id.tv_yinsi}};
        String[] urls = {Constants.Url_YinSi, Constants.Url_User_XieYi};
        String[] titles = {"隐私声明", "用户协议"};
        for (int i = 0; i < 2; i++) {
            dialog.findViewById(links[i][0]).performClick();
            Intent intent = shadowOf(splash).getNextStartedActivity();
            assertEquals(yinsiActivity.class, shadowOf(intent).getIntentClass());
            assertEquals(links[i][1], intent.getIntExtra("flg", 0));
            // The page is built from the very intent the link started, so its flg decides the
            // title and which text view shows.
            Activity page = Robolectric.buildActivity(yinsiActivity.class, intent).setup().get();
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.tv_yinsi_title)).getText().toString());
            TextView shown = page.findViewById(links[i][2]);
            assertEquals(View.VISIBLE, shown.getVisibility());
            assertTrue(shown.getText().toString().contains(urls[i]));
            assertEquals(View.GONE, page.findViewById(links[i][3]).getVisibility());
        }
        // Opening both links must leave the policy dialog showing.
        assertTrue(dialog.isShowing());
    }

    /**
     * Class of the next activity the given one started; Robolectric removes that entry, so a
     * second call sees the one after it.
     */
    private static Class<?> next(Activity activity) {
        return shadowOf(shadowOf(activity).getNextStartedActivity()).getIntentClass();
    }
}
