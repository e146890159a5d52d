/*
 * Callback giving a RemoteData on success, or a code and message on failure.
 */
package com.ixsavo.keeper.listener;

import com.ixsavo.keeper.entity.RemoteData;

public interface OnRemoteDataListener {

    void onDataSuccess(RemoteData remoteData);

    void onDataFail(int code, String msg);
}
