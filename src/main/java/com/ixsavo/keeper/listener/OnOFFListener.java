/*
 * Callback for an on/off request: an id on success, or a code and message on failure.
 */
package com.ixsavo.keeper.listener;

public interface OnOFFListener {

    void onOffSuccess(int id);

    void onOffFail(int code, String msg);
}
