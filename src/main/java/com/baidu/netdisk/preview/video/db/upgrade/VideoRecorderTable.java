/*
 * Names the SQLite table that holds per-video playback and subtitle records.
 */
package com.baidu.netdisk.preview.video.db.upgrade;

public interface VideoRecorderTable {
    public static final String TABLE_NAME = "video_recorder_fileinfo";
}
