/*
 * Plain stand-in for the OAID SDK (com.bun.miitmdid, 移动安全联盟 MSA), not the SDK:
 * only the members this app uses.
 */
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
