/*
 * Callback giving a RemotePinpai list, or a code and message; AddRemoteActivity implements it.
 */
package com.ixsavo.keeper.listener;

import com.ixsavo.keeper.entity.RemotePinpai;

import java.util.List;

public interface OnRemotePinpaiListener {

    void onPinpaiSuccess(List<RemotePinpai> remotePinpaiList);

    void onPinpaiFail(int code, String msg);
}
