package com.baidu.netdisk.transfer.storage.db;

/** The SQL default of the task tables' date columns: the time a row is written, in milliseconds. */
public class DatabaseTimeHelper {

    private static final String NOW_MILLIS = "(strftime('%s','now') * 1000)";

    public String getCurrentTimeSql() {
        return NOW_MILLIS;
    }

    public String getDefaultTimeValue() {
        return NOW_MILLIS;
    }

    public String getDefaultTime() {
        return NOW_MILLIS;
    }

    public String defaultTimeValue() {
        return NOW_MILLIS;
    }

    /** A date column as the views show it: it holds milliseconds already. */
    public String convertTime(String column) {
        return column;
    }

    public String dateColumnExpression(String column) {
        return column;
    }
}
