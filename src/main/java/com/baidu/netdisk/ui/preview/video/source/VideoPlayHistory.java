package com.baidu.netdisk.ui.preview.video.source;

import android.net.Uri;

/**
 * The contract of the video plug-in's play-history provider: a row per video (vid, the id of the
 * account and the file's path) holding the position last played. Where the plug-in is not
 * installed the provider is absent and queries give no row.
 */
public final class VideoPlayHistory {

    public static final String AUTHORITY = "com.baidu.netdisk.videoplugin.history";

    private VideoPlayHistory() {
    }

    /** The id of the history row of path for the account uk. */
    public static long getPathId(long uk, String path) {
        String key = uk + ":" + (path == null ? "" : path);
        return key.hashCode() & 0xffffffffL;
    }

    public static final class Columns {
        public static final String VID = "vid";
        public static final String TIME_ID = "time";

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/history");

        public static final String[] PROJECTION = new String[]{VID, TIME_ID};

        private Columns() {
        }
    }
}
