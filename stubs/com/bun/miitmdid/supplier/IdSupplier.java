// Stand-in for the device identifier SDK (com.bun.miitmdid): device identity is not rebuilt. What
// a vendor identifier supplier tells.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getAppId();
}
