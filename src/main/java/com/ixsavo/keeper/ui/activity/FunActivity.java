package com.ixsavo.keeper.ui.activity;

/**
 * Fan remote: the projector screen with its own device id, type and title word.
 */
public class FunActivity extends ProjctorActivity {

    {
        deviceId = 5;
        remoteType = 5;
        deviceWord = "风扇";
    }
}
