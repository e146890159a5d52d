/*
 * Checks the app's ad placements on real screens: the banner on editActivity taking turns between
 * ad networks, the info-flow ad in IsCorrectDialog and ExitDialog, and the reward video that a yes
 * in IsCorrectDialog starts. Every test begins with a new database helper and the URLs on the
 * local test server. Ads appear asynchronously, so the tests wait with Host.until for the expected
 * child in frame_ad instead of checking right away.
 */
package com.ixsavo.keeper.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsavo.keeper.Host;
import com.ixsavo.keeper.R;
import com.ixsavo.keeper.ad.activity.RewardVideoActivity;
import com.ixsavo.keeper.ad.util.Constants;
import com.ixsavo.keeper.ui.activity.AddListActivity;
import com.ixsavo.keeper.ui.activity.AirActivity;
import com.ixsavo.keeper.ui.activity.editActivity;
import com.ixsavo.keeper.ui.dialog.ExitDialog;
import com.ixsavo.keeper.ui.dialog.IsCorrectDialog;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: the app's own ad code over the SDK stand-ins, as the screens use it. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        Host.fresh();
        Host.serve();
    }

    @Test
    public void renameScreenBannerRotates() throws Exception {
        // AD_JRTT_OFF is static and seen by other tests, so it is saved here and restored in
        // finally whatever happens.
        boolean jrtt = Constants.AD_JRTT_OFF;
        try {
            Constants.AD_JRTT_OFF = true;
            // The banner turn carries across screens, so three new screens in a row see three
            // consecutive turns; the order of these blocks matters.
            ViewGroup first = bannerOfNewRenameScreen();
            Host.until(() -> first.getChildCount() == 1);
            assertFalse(first.getChildAt(0) instanceof UnifiedBannerView);
            assertEquals("广告", ((TextView) first.getChildAt(0)).getText().toString());

            ViewGroup second = bannerOfNewRenameScreen();
            // The wait covers both levels, so the banner's own child is not read before it exists.
            Host.until(() -> second.getChildCount() == 1 && ((ViewGroup) second.getChildAt(0)).getChildCount() == 1);
            UnifiedBannerView tencent = (UnifiedBannerView) second.getChildAt(0);
            assertEquals("广告", ((TextView) tencent.getChildAt(0)).getText().toString());

            // The next turn is Pangolin's again; with that network switched off it stays empty.
            Constants.AD_JRTT_OFF = false;
            ViewGroup third = bannerOfNewRenameScreen();
            Host.settle();
            // Here the expected result is that nothing arrives, so settle waits a fixed time
            // instead of until waiting for a change.
            assertEquals(0, third.getChildCount());
        } finally {
            Constants.AD_JRTT_OFF = jrtt;
        }
    }

    @Test
    public void powerTryDialogCarriesAdAndYesPlaysVideo() throws Exception {
        Intent intent = new Intent().putExtra("name", "格力").putExtra("brandId", "1");
        AirActivity air = Robolectric.buildActivity(AirActivity.class, intent).setup().get();
        // Lets the screen's start-up requests answer before the power key is pressed.
        Host.settle();
        air.findViewById(R.id.rl_power).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof IsCorrectDialog);
        assertAdLands(dialog);

        // Idling after the click makes sure the RewardVideoActivity intent is recorded before it
        // is read.
        dialog.findViewById(R.id.tv_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent video = shadowOf(air).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class, shadowOf(video).getIntentClass());
        Activity player = Robolectric.buildActivity(RewardVideoActivity.class, video).setup().get();
        // Passes only if the player finishes itself within the ten-second wait.
        Host.until(player::isFinishing);
    }

    @Test
    public void backOnSavedListAsksToExit() throws Exception {
        AddListActivity list = Robolectric.buildActivity(AddListActivity.class).setup().get();
        Host.settle();
        // Back on the saved list must show ExitDialog and leave the activity open.
        list.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        assertFalse(list.isFinishing());
        assertAdLands(dialog);
    }

    /**
     * Each call builds a new editActivity, so each one draws the next banner turn.
     */
    private static ViewGroup bannerOfNewRenameScreen() {
        Intent intent = new Intent().putExtra("title", "格力空调");
        return Robolectric.buildActivity(editActivity.class, intent).setup().get().findViewById(R.id.frame_ad);
    }

    /** The info-flow placeholder lands in the dialog's frame_ad. */
    private static void assertAdLands(Dialog dialog) throws InterruptedException {
        // frame_ad is looked up in the dialog's layout, not the activity's.
        ViewGroup frame = dialog.findViewById(R.id.frame_ad);
        Host.until(() -> frame.getChildCount() == 1);
        View ad = frame.getChildAt(0);
        // The cast fails the test if the ad is not a TextView.
        assertEquals("广告", ((TextView) ad).getText().toString());
    }
}
