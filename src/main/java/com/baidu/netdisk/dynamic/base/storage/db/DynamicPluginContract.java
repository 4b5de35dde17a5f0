/*
 * Defines the content URIs, column names and query projections for the dynamic plugin store served
 * by DynamicPluginProvider. Every URI here is built from one authority: the host package name plus
 * ".dynamic". Column names sit in two nested interfaces that the table classes implement. Each
 * Query projection fixes the column order that cursors return.
 */
package com.baidu.netdisk.dynamic.base.storage.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.transfer.storage.db.TransferContract;

/**
 * 功能描述：主应用内置动态插件表定义<br>
 */

public class DynamicPluginContract {

    /**
     * Inside Plugins, the inherited column constant TAG ("tag") shadows this one.
     */
    public static final String TAG = "DynamicPluginContract";


    /**
     * 主应用provider能力<br>
     * 提供插件和插件下载相关的访问uri<br>
     */
    public static final String AUTHORITY = AppInfo2.PACKAGE_NAME + ".dynamic";
    public static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);


    /** For download tasks of dynamic plugins */
    public static class DownloadTasks extends TransferContract.DownloadTasks
            implements PluginIdColumns{

        /** 带有下载调度信息的任务 */
        public static final int FLAG_SCHEDULER = 1;
        /** 在执行状态的任务 */
        public static final int FLAG_PROCESSING = 3;
        /** 无标记信息 */
        public static final int FLAG_NONE = 0;

        /**
         * Appending a numeric id gives a single-task URI, e.g. .../download_tasks/42 reads the row
         * with _id 42.
         */
        public static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/download_tasks");


        /** 通过这个Uri获取的任务包含在插件管理器未完成队列中 */
        public static final Uri SCHEDULER_URI = CONTENT_URI.buildUpon()
                .appendPath("scheduler")
                .build();

        /** 通过这个Uri获取的任务包含在插件管理器正在执行队列中 */
        public static final Uri PROCESSING_URI = CONTENT_URI.buildUpon()
                .appendPath("processing")
                .build();
        /**
         * 查询列的索引<br/>
         * 依次是 <br/>
         * 0.任务id<br/>
         * 1.插件id<br/>
         * 2.本地存储地址<br/>
         * 3.远程地址<br/>
         * 4.文件总长度<br/>
         * 5.下载转态<br/>
         * 6.已经下载文件长度
         */
        public interface Query {
            /**
             * Each index is a position in PROJECTION below, so reordering the array breaks them;
             * index 1, the plugin id, has no constant.
             */
            int ID = 0;
            int LOCAL_URL = 2;
            int REMOTE_URL = 3;
            int SIZE = 4;
            int STATE = 5;
            int OFFSET_SIZE = 6;
            int EXTRA_INFO_NUM = 7;
            /**
             * Pass this array as the query projection so the indexes above line up.
             */
            String[] PROJECTION = new String[]{
                    BaseColumns._ID,
                    REF_PLUGIN_ID,
                    "local_url",
                    "remote_url",
                    "size",
                    "state",
                    "offset_size",
                    "extra_info_num"
            };

        }

    }

    /**
     * DownloadTasks implements this, so its rows name their plugin with the same plugin_id column
     * the plugins table uses.
     */
    interface PluginIdColumns{
        /** 插件id */
        String REF_PLUGIN_ID = "plugin_id";
    }

    /**
     * Column names of the plugins table; STATE is also the key the provider checks before
     * notifying the queue URIs.
     */
    interface PluginColumns{
        /** 插件状态id */
        String STATE = "state";
        /** 插件摘要 */
        String INFO = "info";
        /** 插件标签 */
        String TAG = "tag";
        /** 插件类型 */
        String TYPE = "type";
        /** 插件版本 */
        String VERSION = "version";
        /** 插件版本code */
        String VERSION_CODE = "version_code";
        /** 插件文件大小 */
        String FILE_SIZE = "file_size";
        /** 插件下载地址 */
        String DOWNLOAD_URL = "download_url";
        /** 插件下载地md5值 */
        String FILE_MD5 = "file_md5";
        /** 插件id */
        String PLUGIN_ID = "plugin_id";
        /** 插件本地状态 */
        String LOCAL_STATE = "local_state";
        /** 插件有效期开始时间 */
        String START_TIME = "start_time";
        /** 插件有效器结束时间 */
        String END_TIME = "end_time";
        /** 保存插件文件的临时路径 */
        String TEMP_FILE_PATH = "temp_file_path";
        /** 插件存储的总目录 */
        String TEMP_FILE_RES = "temp_file_res";
        /** 插件加载的地址 */
        String INSTALL_PATH = "install_path";
        /** 插件扩展字段 */
        String EXT_INFO = "ext_info";
        /** 插件优先级 */
        String SORT = "sort";
        /** 插件包名**/
        String PACKAGE_NAME = "package_name";

        /** 插件是否能自动下载 */
        String AUTO_DOWNLOAD = "auto_download";
        /** 插件是否能自动安装 */
        String AUTO_INSTALL = "auto_install";
    }

    /** For plugins */
    public static class Plugins implements BaseColumns, PluginColumns {

        public static Uri CONTENT_URI = DynamicPluginContract.CONTENT_URI.buildUpon()
                .appendPath("plugins")
                .build();


        public interface Query{
            /**
             * Plugins column list starting with _id; it has no index constants, so read columns by
             * name.
             */
            String[] PROJECTION = new String[]{
                    Plugins._ID,
                    PLUGIN_ID,
                    STATE,
                    LOCAL_STATE,
                    VERSION,
                    START_TIME,
                    END_TIME,
                    TYPE,
                    FILE_SIZE,
                    FILE_MD5,
                    DOWNLOAD_URL,
                    TAG,
                    INFO,
                    TEMP_FILE_PATH,
                    TEMP_FILE_RES,
                    INSTALL_PATH,
                    EXT_INFO,
                    SORT,
                    PACKAGE_NAME,
                    VERSION_CODE,
                    AUTO_DOWNLOAD,
                    AUTO_INSTALL
            };
        }

    }


}
