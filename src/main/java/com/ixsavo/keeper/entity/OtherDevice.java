package com.ixsavo.keeper.entity;

/**
 * IR code of one key of a non-air device: "38000," then the mark/space durations.
 */
public class OtherDevice {

    private String irdata;

    public String getIrdata() {
        return irdata;
    }

    public void setIrdata(String irdata) {
        this.irdata = irdata;
    }
}
