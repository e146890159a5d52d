/*
 * Launches SplashActivity under Robolectric against the server named by the server system
 * property, and prints what a user would see. If the splash screen leaves a dialog showing, only
 * that dialog's texts are printed. Otherwise the first activity it started, if any, is built and
 * its texts are printed instead. Host.settle gives network replies time to land before each look.
 */
package com.ixsavo.keeper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsavo.keeper.ad.activity.SplashActivity;
import com.ixsavo.keeper.https.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here, against the server stand-in
 * (-Dserver=http://127.0.0.1:8080 by default), and prints the texts of what is on screen.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Both URLs get the same address, so both kinds of request the app makes go to one server.
        String server = System.getProperty("server", "http://127.0.0.1:8080");
        Urls.API_REMOTE_URL = server;
        Urls.API_BASE_OFF_URL = server;
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("dialog", dialog.getWindow().getDecorView());
            return;
        }
        // Only the first activity the splash started is followed; it is built from that same
        // intent so its extras reach it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            @SuppressWarnings("unchecked")
            Class<Activity> screen = (Class<Activity>) shadowOf(next).getIntentClass();
            activity = Robolectric.buildActivity(screen, next).setup().get();
            Host.settle();
        }
        print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private static void print(String where, View root) {
        System.out.println("== " + where);
        texts(root);
    }

    /**
     * Depth-first walk that skips a hidden view along with all its children, and prints each
     * non-empty TextView text (buttons included, as TextView subclasses) in layout order.
     */
    private static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
