package com.baidu.netdisk.localfile;

/**
 * Projections over the media store's images that group them by day (the loaders append
 * "group by (date" to their selection).
 */
public interface MediaProjections {
    /** The day an image was taken, as yyyy-MM-dd in local time, and its image count. */
    String DATE_EXPRESSION = "strftime('%Y-%m-%d', datetaken / 1000, 'unixepoch', 'localtime')";

    String[] DATE_PROJECTION = {DATE_EXPRESSION + " AS date", "COUNT(*) AS _count"};

    /** Up to API 28: year, month, day and date of each day, with its count. */
    String[] PROJECTION_LEGACY = {
            "strftime('%Y', datetaken / 1000, 'unixepoch', 'localtime') AS year",
            "strftime('%m', datetaken / 1000, 'unixepoch', 'localtime') AS month",
            "strftime('%d', datetaken / 1000, 'unixepoch', 'localtime') AS day",
            DATE_EXPRESSION + " AS date",
            "COUNT(*) AS _count"
    };

    /** After API 28 the provider takes plain columns: the time taken and the count. */
    String[] PROJECTION_GROUPED = {"datetaken", "COUNT(*) AS _count"};

    /** The rows built from PROJECTION_GROUPED, in PROJECTION_LEGACY's shape. */
    String[] MATRIX_COLUMNS = {"year", "month", "day", "date", "_count"};
}
