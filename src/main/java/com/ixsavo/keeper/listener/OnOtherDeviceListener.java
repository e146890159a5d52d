/*
 * Callback giving an OtherDevice on success, or a code and message on failure.
 */
package com.ixsavo.keeper.listener;

import com.ixsavo.keeper.entity.OtherDevice;

public interface OnOtherDeviceListener {

    void onOtherSuccess(OtherDevice otherDevice);

    void onOtherFail(int code, String msg);
}
