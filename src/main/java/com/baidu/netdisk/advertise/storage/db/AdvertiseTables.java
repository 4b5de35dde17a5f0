/*
 * Names of the six storage tables holding schedules, contents, actions, callbacks, per-account
 * close flags and download records.
 */
package com.baidu.netdisk.advertise.storage.db;

public interface AdvertiseTables {

    public static final String scheduleTable = "schedule";

    public static final String contentsTable = "contents";

    public static final String actionsTable = "actions";

    public static final String callbacksTable = "callbacks";

    public static final String personalTable = "personal";

    public static final String downloadsTable = "downloads";
}
