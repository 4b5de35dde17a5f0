/*
 * Checked exception signalling a local database failure.
 */
package com.baidu.netdisk.dynamic.base.exception;

public class LocalDBException extends Exception {

    public static final String TAG = "LocalDBException";

    public LocalDBException() {
        super();
    }

}
