package com.baidu.netdisk.preview.video.db.upgrade;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.data.BaseContract;

/**
 * 视频播放信息
 */
public class VideoContract implements BaseContract {
    public static final String TAG = "VideoContract";
    public static final String VIDEO_RECORDER_PATH = "video_recorder";
    /**
     * Every Uri below starts from this base; CONTENT_AUTHORITY comes from BaseContract.
     */
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Video Recorder table
     */
    public static class VideoColumns implements BaseColumns {
        public static final String NAME = "video_name";
        public static final String POSITION = "video_position";
        public static final String SUBTITLE_ID = "video_subtitle_id";
        public static final String SUBTITLE_FILEPATH = "video_subtitle_filepath";
        public static final String SUBTITLE_NAME = "video_subtitle_name";
        public static final String SUBTITLE_DISPLAYNAME = "video_subtitle_displayname";
        public static final String SUBTITLE_ADJUST = "video_subtitle_adjust";
        /**
         * These strings are the column names in the stored table, so changing one leaves existing
         * rows under the old name.
         */
        public static final String SUBTITLE_LOCAL_FILEPATH = "video_subtitle_loacl_filepath";
        public static final String MD5 = "video_md5";
        public static final String SUBTITLE_CALLBACK = "video_subtitle_callback";

        public static Uri CONTENT_URI =
            AUTHORITY_URI.buildUpon().appendPath(VIDEO_RECORDER_PATH).build();

        /**
         * Builds a content {@link Uri} for {@link #CONTENT_URI} carrying the given BDUSS.
         *
         * @param bduss BDUSS to request
         */
        public static Uri buildBdussUri(final String bduss) {
            Uri.Builder builder = CONTENT_URI.buildUpon();

            // The value is encoded here and encoded again by appendQueryParameter. getBduss undoes
            // both, so the two sides must change together.
            return builder.appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * Builds a content {@link Uri} for {@link #CONTENT_URI} carrying the given BDUSS
         * and addressing a record by file name.
         *
         * @param bduss BDUSS to request
         * @param name file name to request
         */

        public static Uri buildFileUri(final String bduss, final String name) {
            Uri.Builder builder = CONTENT_URI.buildUpon();

            return builder.appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath("video_filename").appendPath(name).build();
        }



        /**
         * Builds a content {@link Uri} for the record with the given row id.
         *
         * @param id row id of the record to request
         */
        public static Uri buildIdUri(final long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        /** Parse the row id from incoming {@link Uri}. */
        public static long getId(Uri uri) {
            // Expects a Uri from buildIdUri, whose segments are ["video_recorder", id]. A
            // non-numeric segment throws NumberFormatException.
            return Long.parseLong(uri.getPathSegments().get(1));
        }

        /** Parse {@link #NAME} from incoming {@link Uri}. */
        public static String getFilename(Uri uri) {
            // Expects a Uri from buildFileUri, whose segments are ["video_recorder",
            // "video_filename", name]. A shorter Uri throws IndexOutOfBoundsException.
            return uri.getPathSegments().get(2);
        }

    }

    /**
     * Reads the parameter written by buildBdussUri or buildFileUri.
     */
    public static String getBduss(Uri uri) {
        return Uri.decode(uri.getQueryParameter("bduss"));
    }

    /**
     * Column indexes in {@link #PROJECTION}.
     */
    public static class ColumnIndex {
        public static final int ID = 0;
        /**
         * Each index is the position of its column in PROJECTION; for example, COL_MD5 = 9 is the
         * tenth entry. Reordering either side makes cursor reads return the wrong columns.
         */
        public static final int COL_NAME = ID + 1;
        public static final int COL_POSITION = ID + 2;
        public static final int COL_SUBTITLE_ID = ID + 3;
        public static final int COL_SUBTITLE_FILEPATH = ID + 4;
        public static final int COL_SUBTITLE_NAME = ID + 5;
        public static final int COL_SUBTITLE_DISPLAYNAME = ID + 6;
        public static final int COL_SUBTITLE_ADJUST = ID + 7;
        public static final int COL_SUBTITLE_LOCAL_FILEPATH = ID + 8;
        public static final int COL_MD5 = ID + 9;
        public static final int COL_SUBTITLE_CALLBACK = ID + 10;

        public static String[] PROJECTION = new String[] {VideoColumns._ID, VideoColumns.NAME,
                VideoColumns.POSITION, VideoColumns.SUBTITLE_ID, VideoColumns.SUBTITLE_FILEPATH,
                VideoColumns.SUBTITLE_NAME, VideoColumns.SUBTITLE_DISPLAYNAME,
                VideoColumns.SUBTITLE_ADJUST, VideoColumns.SUBTITLE_LOCAL_FILEPATH,
                VideoColumns.MD5, VideoColumns.SUBTITLE_CALLBACK};
    }
}
