package com.baidu.netdisk.open.storage;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo2;

/**
 * 数据库契约类，这个类主要是定义了数据库中 table 的一些字段及内容Uri 介绍表的作用：
 * Apps 应用程序表<p>
 * Sessions 用于记录一次action的时间<p>
 * Downloads 存储下载的文件信息<p>
 * Uploads 存储上传的文件信息<p>
 * Previews 存储预览的文件信息<p>
 */
public class OpenContract {
    public static final String TAG = "OpenContract";
    /**
     * OpenProvider registers every path under this authority, so URIs with any other authority
     * match nothing and throw.
     */
    public static final String PACKAGE_AUTHORITY = AppInfo2.PACKAGE_NAME + ".open";
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;
    public static final Uri CONTENT_URI = Uri.parse("content://" + PACKAGE_AUTHORITY);

    interface AppColumns {
        /**
         * 应用程序的 appMd5
         */
        String SIGN_MD5 = "sign_md5";
        /**
         * 应用程序包名
         */
        String PACKAGE_NAME = "package_name";
        /**
         * 应用程序 appid
         */
        String APP_ID = "app_id";
        /**
         * 应用程序构建者签名校验是否成功
         */
        String IS_AUTHENTICATED = "is_authenticated";
    }

    interface SessionColumns {
        /**
         * 服务中的 binder 标志
         */
        String BINDER_ID = "binder_id";
        /**
         * action 的时间
         */
        String DATE = "date";
        /**
         * (downloads previews uploads)所对应的session标识
         */
        String SESSION_ID = "session_id";
        /**
         * 记录 action 类型
         */
        String ACTION = "action";
    }

    interface NotificationColumns {
        /**
         * 用于标识是否通知
         */
        String IS_NOTIFIED = "is_notified";
        /**
         * 上传下载预览的时间
         */
        String DATE = "date";
        /**
         * 错误代码
         */
        String ERROR_CODE = "error_code";
    }

    /**
     * 应用程序表
     */
    public static class Apps implements AppColumns, BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://" + PACKAGE_AUTHORITY + "/apps");
    }

    /**
     * 会话表
     */
    public static class Sessions implements SessionColumns, BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://" + PACKAGE_AUTHORITY + "/sessions");
    }

    /**
     * 下载、预览、上传表
     */
    public static class Transfers implements NotificationColumns, BaseColumns {

        public static final Uri DOWNLOADS_URI = Uri.parse("content://" + PACKAGE_AUTHORITY + "/downloads");

        public static final Uri PREVIEWS_URI = Uri.parse("content://" + PACKAGE_AUTHORITY + "/previews");

        public static final Uri UPLOADS_URI = Uri.parse("content://" + PACKAGE_AUTHORITY + "/uploads");

        /**
         * 构建uri，/downloads/1/234231
         *
         * @param b         基础路由
         * @param appId     appId标识
         * @param sessionId sessionId标识
         * @return 路由
         */
        public static Uri buildPathUri(Uri b, String appId, String sessionId) {
            return b.buildUpon().appendPath(appId).appendPath(sessionId).build();
        }

        /**
         * uri component
         *
         * @param uri 路由
         * @return appId标识
         * @see #buildPathUri(android.net.Uri, java.lang.String, java.lang.String)
         */
        public static String getAppId(Uri uri) {
            // Segments of downloads/1/234231 are [downloads, 1, 234231], and index 1 is the appId.
            // A URI with fewer segments throws IndexOutOfBoundsException.
            return uri.getPathSegments().get(1);
        }

        /**
         * uri component
         *
         * @param uri 路由
         * @return sessionId标识
         * @see #buildPathUri(android.net.Uri, java.lang.String, java.lang.String)
         */
        public static String getSessionId(Uri uri) {
            // Index 2 is the sessionId. It needs all three segments written by buildPathUri.
            return uri.getPathSegments().get(2);
        }
    }
}
