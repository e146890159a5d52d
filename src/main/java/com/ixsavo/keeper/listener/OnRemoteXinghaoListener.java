/*
 * Callback giving a RemoteXinghao list on success, or a code and message on failure.
 */
package com.ixsavo.keeper.listener;

import com.ixsavo.keeper.entity.RemoteXinghao;

import java.util.List;

public interface OnRemoteXinghaoListener {

    void onXinghaoSuccess(List<RemoteXinghao> list);

    void onXinghaoFail(int code, String msg);
}
