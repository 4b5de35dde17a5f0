/*
 * Holds the log tag that CuidManager and CuidProvider reuse as their own TAG.
 */
package com.baidu.helios.clouds.cuidstore;

public abstract class CuidStoreBase {
    public static final boolean DEBUG = false;
    public static final String TAG = "AxeC3";

    public CuidStoreBase() {
    }
}
