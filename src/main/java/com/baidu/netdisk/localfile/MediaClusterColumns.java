package com.baidu.netdisk.localfile;

/** The per-day rows a timeline loader builds itself: year, month, day, date and count. */
public interface MediaClusterColumns {
    String[] DATE_COLUMNS = MediaProjections.MATRIX_COLUMNS;
}
