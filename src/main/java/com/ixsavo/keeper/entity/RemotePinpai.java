package com.ixsavo.keeper.entity;

/**
 * One brand of a device type: name (bn) and brand id.
 */
public class RemotePinpai {

    private String bn;
    private String id;

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
