// Stand-in for the device's infrared emitter (not a real one): a Robolectric shadow of
// ConsumerIrManager. Robolectric publishes no consumer_ir service, so getSystemService would give
// null; this shadow lets the real manager be built, says it has an emitter, and records and logs
// every transmit(frequency, pattern). Switched on for every run in robolectric.properties.
package shadows;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {

    /** Every pattern sent, oldest first. */
    public static final List<int[]> transmitted = new ArrayList<>();

    @Implementation
    protected void __constructor__(Context context) {
    }

    /**
     * True even with no hardware; the real manager reports the device's emitter.
     */
    @Implementation
    protected boolean hasIrEmitter() {
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        transmitted.add(pattern.clone());
        System.out.println("IR " + carrierFrequency + " Hz: " + Arrays.toString(pattern));
    }
}
