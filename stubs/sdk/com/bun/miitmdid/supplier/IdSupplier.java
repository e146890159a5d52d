/*
 * Plain stand-in for the OAID SDK (com.bun.miitmdid, 移动安全联盟 MSA), not the SDK:
 * only the members this app uses.
 */
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();
}
