/*
 * Plain holder for the off-switch reply. It has three private fields named after the JSON keys so
 * the converter can fill them, each with a getter and setter.
 */
package com.ixsavo.keeper.entity;

/**
 * Reply of the off-switch request, parsed by Gson from {"code","data","message"}.
 */
public class OFF {

    private int code;
    private int data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
