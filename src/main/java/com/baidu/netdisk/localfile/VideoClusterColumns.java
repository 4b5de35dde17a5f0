package com.baidu.netdisk.localfile;

/**
 * The media store's videos grouped by day, in the shape MediaProjections gives the images: up to
 * API 28 year, month, day, date and count; after it, the time taken and the count, rebuilt into
 * DAY_COLUMNS rows.
 */
public interface VideoClusterColumns {
    String[] DAY_PROJECTION = MediaProjections.PROJECTION_LEGACY;

    String[] DATE_TAKEN_PROJECTION = MediaProjections.PROJECTION_GROUPED;

    String[] DAY_COLUMNS = MediaProjections.MATRIX_COLUMNS;
}
