/*
 * Publishes the content URIs that clients use to reach this provider: a base URI built from the
 * inherited AUTHORITY, a databases URI that can carry a bduss query parameter, and a pid URI with
 * its column name. buildBdussUri and getBduss form a matched encode/decode pair.
 */
package com.baidu.netdisk.component.base.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.data.BaseContract;

/**
 * Provider 契约类, 对外暴露
 *
 */
public class ProviderContract implements BaseContract {

    public static final Uri BASE_URI;

    static {
        BASE_URI = Uri.parse("content://" + AUTHORITY);
    }

    public static final String DATABASES_SEGMENT = "databases";

    public static final String PID_SEGMENT = "pid";

    public static class DatabasesContract {

        public static Uri CONTENT_URI;

        static {
            CONTENT_URI = BASE_URI.buildUpon().appendPath(DATABASES_SEGMENT).build();
        }

        public static Uri buildBdussUri(final String bduss) {
            // The value is encoded with Uri.encode before appendQueryParameter encodes it again,
            // so reading it back takes two decodes: one in getQueryParameter and one with
            // Uri.decode in getBduss.
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    public static class PidColumns implements BaseColumns {

        public static final String PID = "pid";

        public static Uri CONTENT_URI;

        static {
            CONTENT_URI = BASE_URI.buildUpon().appendPath(PID_SEGMENT).build();
        }

    }

    public static String getBduss(final Uri uri) {
        return Uri.decode(uri.getQueryParameter("bduss"));
    }

}
