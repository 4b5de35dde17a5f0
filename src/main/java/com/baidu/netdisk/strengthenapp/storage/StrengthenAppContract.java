/*
 * Defines the provider authority, the table's column names, a fixed projection with matching index
 * constants, and helpers that build and parse one-segment item URIs. Both builders append a single
 * path segment to CONTENT_URI, and both parsers read that same first segment back. The provider's
 * URI matcher decides which kind a segment is: a segment of digits only is read as an app id, and
 * anything else is read as a package name.
 */
package com.baidu.netdisk.strengthenapp.storage;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.data.BaseContract;

/**
 * 提供访问一键加固应用数据的Contract类.
 */
public class StrengthenAppContract implements BaseContract {

    public static final String TAG = "StrengthenAppContract";
    public static final String AUTHORITY = BaseContract.BASE_AUTHORITY + ".strengthen_app";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Each index constant is the position of its column in PROJECTION, so the order of PROJECTION
     * must stay in step with these numbers when a column is added or moved.
     */
    public interface StrengthenAppQuery {
        /**
         * Starts at 1 because position 0 of PROJECTION holds BaseColumns._ID.
         */
        int APP_ID_INDEX = 1;
        int APP_TITLE_INDEX = 2;
        int APP_DESC_INDEX = 3;
        int APP_CONTENT_INDEX = 4;
        int DOWNLOAD_URL_INDEX = 5;
        int ICON_URL_INDEX = 6;
        int ORIGINAL_URL_INDEX = 7;
        int SIZE_INDEX = 8;
        int TYPE_INDEX = 9;
        int PACKAGE_NAME_INDEX = 10;
        int IS_RECOMMEND_INDEX = 11;
        int IS_NEW_INDEX = 12;
        int IS_INSTALL_INDEX = 13;

        String[] PROJECTION = new String[] {
                BaseColumns._ID,
                Columns.APP_ID,
                Columns.TITLE,
                Columns.APP_DESC,
                Columns.CONTENT,
                Columns.DOWNLOAD_URL,
                Columns.ICON_URL,
                Columns.ORIGINAL_URL,
                Columns.SIZE,
                Columns.TYPE,
                Columns.PACKAGE_NAME,
                Columns.IS_RECOMMEND,
                Columns.IS_NEW,
                Columns.IS_INSTALL
        };
    }

    /**
     * The columns of strengthen app data model.
     */
    public static class Columns implements BaseColumns {

        /** app id. */
        public static final String APP_ID = "app_id";

        /** app的标题. */
        public static final String TITLE = "app_title";

        /** 内页(app)的简短描述. */
        public static final String APP_DESC = "app_desc";

        /** app 正文内容. */
        public static final String CONTENT = "app_content";

        /** 下载地址. */
        public static final String DOWNLOAD_URL = "download_url";

        /** 小图标地址. */
        public static final String ICON_URL = "icon_url";

        /** 原始地址. */
        public static final String ORIGINAL_URL = "original_url";

        /** 应用大小. */
        public static final String SIZE = "size";

        /** app类型. */
        public static final String TYPE = "type";

        /** 包名　. */
        public static final String PACKAGE_NAME = "package_name";

        /** 是否推荐应用. */
        public static final String IS_RECOMMEND = "is_recommend";

        /** 是否是新加应用. */
        public static final String IS_NEW = "is_new";

        /** 是否已安装. */
        public static final String IS_INSTALL = "is_install";

        /**
         * 构建某条数据的Uri.
         */
        public static Uri buildItemUri(int appId) {
            // For an appId of 42 this gives CONTENT_URI with the segment "42" appended, which the
            // provider routes as a single item.
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(appId)).build();
        }

        /**
         * 构建某条数据的Uri.
         */
        public static Uri buildPackageUri(String packageName) {
            // A package name made only of digits would be matched by the provider's numeric
            // pattern and treated as an app id instead.
            return CONTENT_URI.buildUpon().appendPath(packageName).build();
        }

        /**
         * 从单个数据的Uri中解析出appId.
         */
        public static int parseAppId(Uri itemUri) {
            // Throws IndexOutOfBoundsException when the URI has no path segment.
            String appId = itemUri.getPathSegments().get(0);
            // Throws NumberFormatException when the segment is not a decimal int, including digit
            // strings too long for an int.
            return Integer.parseInt(appId);
        }

        /**
         * 从单个数据的Uri中解析出packageName.
         */
        public static String parsePackageName(Uri itemUri) {
            // Returns the first segment unchanged, with no check that it names a package.
            String appId = itemUri.getPathSegments().get(0);
            return appId;
        }
    }

}
