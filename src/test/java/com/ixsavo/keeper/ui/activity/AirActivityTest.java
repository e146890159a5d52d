/*
 * Exercises AirActivity under Robolectric, reusing the static helpers from ProjctorActivityTest to
 * click views and capture IR patterns. Power is pressed on each model in turn until one is
 * confirmed. After that, every control is checked against a five-field state string of power,
 * mode, temperature minus 16, speed and wind. press() compares the pattern from one click with the
 * one fetched for that state and the current kfid, so kfid must always name the model the screen
 * is on.
 */
package com.ixsavo.keeper.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsavo.keeper.Host;
import com.ixsavo.keeper.R;
import com.ixsavo.keeper.ad.activity.RewardVideoActivity;
import com.ixsavo.keeper.db.RemoteDb;
import com.ixsavo.keeper.entity.Remote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.ixsavo.keeper.ui.activity.ProjctorActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AirActivityTest {

    private AirActivity air;
    /**
     * Model id that press() puts into the expected query. Set it before pressing so it matches the
     * model the title shows.
     */
    private String kfid;

    @Before
    public void setUp() throws Exception {
        Host.serve();
        Host.fresh();
    }

    /** Power tries models, then mode, temperature, wind and speed each send their state's code. */
    @Test
    public void airTriesModelsThenEachControlSendsItsState() throws Exception {
        air = open(AirActivity.class, "name", "格力");
        // Waits until the model list has loaded and the first of three models is offered.
        Host.until(() -> title(air).equals("格力空调(1/3)"));
        kfid = "1001";
        // Power-on state for model 1001 is on (0), mode 1, temperature field 10 (26 degrees),
        // speed 0 and wind 0.
        press(R.id.rl_power, "0-1-10-0-0");
        // Answering no moves the screen on to the next model, so the title becomes 2/3.
        click(ShadowDialog.getLatestDialog(), R.id.tv_no);
        Host.until(() -> title(air).equals("格力空调(2/3)"));
        kfid = "1002";
        press(R.id.rl_power, "0-1-10-0-0");
        // The temperature panel stays hidden until a model is confirmed.
        assertNotEquals(View.VISIBLE, air.findViewById(R.id.ll_sheshidu).getVisibility());
        // Confirming model 1002 starts RewardVideoActivity and drops the counter from the title.
        // It also saves a type-0 row with brand "1" taken from open().
        click(ShadowDialog.getLatestDialog(), R.id.tv_yes);
        assertEquals(RewardVideoActivity.class.getName(), shadowOf(air).getNextStartedActivity().getComponent().getClassName());
        assertEquals("格力空调", title(air));
        assertEquals(View.VISIBLE, air.findViewById(R.id.ll_sheshidu).getVisibility());
        Remote saved = RemoteDb.getInstance(air).searAll().get(0);
        assertEquals(Arrays.asList(0, "格力空调", "1"), Arrays.asList(saved.getType(), saved.getTitle(), saved.getBrandId()));

        String[] modes = {"制冷", "除湿", "送风", "制热", "自动"};
        for (int k = 0; k < 5; k++) {
            // For k=0 the field is (1%5)+1=2, which is 制冷. At k=4, (5%5)+1 wraps back to 1.
            press(R.id.rl_model, "0-" + ((k + 1) % 5 + 1) + "-10-0-0"); // 自动 is 1 again, as at power-on
            assertEquals(modes[k], text(R.id.tv_model));
        }
        // Temperature starts at 26 after power-on. For t=27 the field is 27-16=11, and for t=30 it
        // is 14.
        for (int t = 27; t <= 30; t++) {
            press(R.id.tv_add, "0-1-" + (t - 16) + "-0-0");
            assertEquals("" + t, text(R.id.tv_sheshidu));
        }
        // At 30, a further add sends nothing, shows the toast and keeps 30.
        atEnd(R.id.tv_add, "已经是最高温度了", "30");
        // Walks all the way down, so the temperature field runs from 13 to 0.
        for (int t = 29; t >= 16; t--) {
            press(R.id.tv_reduce, "0-1-" + (t - 16) + "-0-0");
            assertEquals("" + t, text(R.id.tv_sheshidu));
        }
        atEnd(R.id.tv_reduce, "已经是最低温度了", "16");

        int[] icons = {R.drawable.icon_shangxia, R.drawable.icon_zuoyou, R.drawable.icon_shangxia,
                R.drawable.icon_zuoyou, R.drawable.icon_zidong};
        for (int w = 1; w <= 5; w++) {
            // w%5 sends wind values 1, 2, 3, 4 and then 0. The fifth press shows the 自动 icon.
            press(R.id.rl_wind, "0-1-0-0-" + w % 5);
            assertSame(air.getDrawable(icons[w - 1]).getConstantState(),
                    ((ImageView) air.findViewById(R.id.iv_wind)).getDrawable().getConstantState());
        }
        int[] bars = {R.id.iv_windSpeed, R.id.iv_wind1, R.id.iv_wind2, R.id.iv_wind3};
        for (int s = 1; s <= 4; s++) {
            // Speed values go 1, 2, 3 and then 0.
            press(R.id.rl_windSpeed, "0-1-0-" + s % 4 + "-0");
            for (int b = 0; b < 4; b++) {
                // At speed 0 only bar 0 (iv_windSpeed) shows. At speed s, bars 1 to s show; for
                // example, s=2 shows bars 1 and 2 and hides bar 0.
                boolean shown = s % 4 == 0 ? b == 0 : b > 0 && b <= s;
                assertEquals("speed " + s + " bar " + b, shown, air.findViewById(bars[b]).getVisibility() == View.VISIBLE);
            }
        }
        // Off through the shutdown dialog: the off code, then keys only prompt.
        click(air, R.id.rl_power);
        // The off code sets the power field to 1 and resets temperature, speed and wind to 0. It
        // still uses model 1002.
        assertArrayEquals(fetch("data?par=1-1-0-0-0-X&kfid=1002"),
                sent(() -> click(ShadowDialog.getLatestDialog(), R.id.tv_yes)));
        // After shutdown the panel is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, air.findViewById(R.id.ll_sheshidu).getVisibility());
        click(air, R.id.rl_model);
        assertPrompt();
    }

    private void press(int id, String state) throws Exception {
        // The state string is the failure message, so a mismatch names the press that sent the
        // wrong code.
        assertArrayEquals(state, fetch("data?par=" + state + "-X&kfid=" + kfid), sent(() -> click(air, id)));
    }

    /**
     * Checks a temperature limit: the click sends no pattern, the latest toast carries the limit
     * text and the shown temperature is unchanged.
     */
    private void atEnd(int id, String toast, String shown) throws Exception {
        sentNothing(() -> click(air, id));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(shown, text(R.id.tv_sheshidu));
    }

    private String text(int id) {
        return ((TextView) air.findViewById(id)).getText().toString();
    }
}
