/*
 * Plain holder for one air-conditioner reply. It has five state fields and the IR code, each with
 * a getter and setter and named after its JSON key.
 */
package com.ixsavo.keeper.entity;

/**
 * Air-conditioner state echoed by the server, with the IR code for that state.
 */
public class RemoteData {

    /**
     * Every value stays a String as the JSON gives it, and nothing is parsed or checked here.
     */
    private String cmode;
    private String conoff;
    private String ctemp;
    private String cwind;
    private String cwinddir;
    private String irdata;

    public String getCmode() {
        return cmode;
    }

    public void setCmode(String cmode) {
        this.cmode = cmode;
    }

    public String getConoff() {
        return conoff;
    }

    public void setConoff(String conoff) {
        this.conoff = conoff;
    }

    public String getCtemp() {
        return ctemp;
    }

    public void setCtemp(String ctemp) {
        this.ctemp = ctemp;
    }

    public String getCwind() {
        return cwind;
    }

    public void setCwind(String cwind) {
        this.cwind = cwind;
    }

    public String getCwinddir() {
        return cwinddir;
    }

    public void setCwinddir(String cwinddir) {
        this.cwinddir = cwinddir;
    }

    public String getIrdata() {
        return irdata;
    }

    public void setIrdata(String irdata) {
        this.irdata = irdata;
    }
}
