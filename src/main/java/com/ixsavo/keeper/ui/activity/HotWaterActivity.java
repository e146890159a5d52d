package com.ixsavo.keeper.ui.activity;

/**
 * Water heater remote: the projector screen with its own device id, type and title word.
 */
public class HotWaterActivity extends ProjctorActivity {

    {
        deviceId = 10;
        remoteType = 2;
        deviceWord = "热水器";
    }
}
