package com.ixsavo.keeper.ui.activity;

/**
 * Sound system remote: the projector screen with its own device id, type and title word.
 */
public class SoundActivity extends ProjctorActivity {

    {
        deviceId = 9;
        remoteType = 3;
        deviceWord = "音响";
    }
}
