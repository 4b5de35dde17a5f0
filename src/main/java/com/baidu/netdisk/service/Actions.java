/*
 * Intent action strings for the app-status change and for destroying, initialising, resetting and
 * restarting schedulers. Each value is the package prefix plus the constant's name, so senders and
 * receivers must use these same strings.
 */
package com.baidu.netdisk.service;

public interface Actions {
    public static final String ACTION_APP_STATUS_CHANGE = "com.baidu.netdisk.ACTION_APP_STATUS_CHANGE";
    public static final String ACTION_DESTROY_SCHEDULERS = "com.baidu.netdisk.ACTION_DESTROY_SCHEDULERS";
    public static final String ACTION_INITIAL_SCHEDULERS = "com.baidu.netdisk.ACTION_INITIAL_SCHEDULERS";
    public static final String ACTION_RESET_SCHEDULERS = "com.baidu.netdisk.ACTION_RESET_SCHEDULERS";
    public static final String ACTION_RESTART_SCHEDULERS = "com.baidu.netdisk.ACTION_RESTART_SCHEDULERS";
}
