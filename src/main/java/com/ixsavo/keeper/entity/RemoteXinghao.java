package com.ixsavo.keeper.entity;

/**
 * One model of a brand: name (bn) and model id (the kfid of the code requests).
 */
public class RemoteXinghao {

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
