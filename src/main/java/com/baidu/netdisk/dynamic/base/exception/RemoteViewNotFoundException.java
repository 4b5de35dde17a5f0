/*
 * Checked exception signalling that a remote view could not be found.
 */
package com.baidu.netdisk.dynamic.base.exception;

public class RemoteViewNotFoundException extends Exception {
    public static final String TAG = "RemoteViewNotFoundException";

    public RemoteViewNotFoundException() {
        super();
    }
}
