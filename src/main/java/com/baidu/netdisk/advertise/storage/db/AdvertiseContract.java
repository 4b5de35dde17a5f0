/*
 * Defines the content-provider contract for advertisement data: the authority, content URIs,
 * column names and projections for schedules, landing-page contents, actions, callback addresses,
 * downloads and per-user records. Each public table class pairs a package-private columns
 * interface with a nested Query whose PROJECTION lists columns and whose int constants are
 * positions into that array, so a cursor read with PROJECTION can be indexed by Query constants.
 * URI builders append the advertise id, plus a trailing segment for Contents, Actions and
 * Callbacks, under a base URI. Each getAdvertiseId reads the id back from the second path segment.
 */
package com.baidu.netdisk.advertise.storage.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.transfer.storage.db.TransferContract;

/**
 * 广告SQL
 */
public class AdvertiseContract {
    public static final String AUTHORITY = AppInfo2.PACKAGE_NAME + ".advertise";

    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * These segments are appended after the advertise id by buildContentsUri, buildActionsUri and
     * buildCallbacksUri, which keeps the three child tables apart under the same id.
     */
    public static final String PATH_CONTENTS = "contents";

    public static final String PATH_ACTIONS = "actions";

    public static final String PATH_CALLBACKS = "callbacks";



    /**
     * 排期表
     */
    public static class Schedule implements BaseColumns, ScheduleColumns {

        public static final String POS_DISCOVERY_BANNER = "android-discovery-banner";

        public static final String POS_SPLASH = "android-splash";

        public static final String POS_HOME_BANNER = "android-home-banner";

        public static final String POS_LISTICON = "android-listicon";

        public static final String POS_VIDEOICON = "android-videoicon";

        public static final String POS_VIDEOPAUSE = "android-videopause";

        public static final String POS_IMAGEICON = "android-imageicon";

        /**
         * 图片广告
         */
        public static final String TYPE_IMAGE = "image";

        /**
         * 视频广告
         */
        public static final String TYPE_VIDEO = "video";

        /**
         * 云盘图片
         */
        public static final String SOURCE_FS_IMAGE = "fs_img";

        /**
         * 云盘视频
         */
        public static final String SOURCE_FS_VIDEO = "fs_video";

        public static final String SOURCE_DE_IMAGE = "de_img";

        public static final String SOURCE_DE_VIDEO = "de_video";

        /**
         * 云端图片
         */
        public static final String SOURCE_CLOUD = "cloud";

        /**
         * 云盘DSP广告
         */
        public static final String SOURCE_DSP = "dsp";

        /**
         * SSG MDSP广告
         */
        public static final String SOURCE_SSG_MDSP = "SSG-MDSP";

        /**
         * Sort clause that puts the latest-ending schedules first.
         */
        public static final String ORDER_BY_END_TIME_DESC = "end_time DESC";

        /**
         * 有效的广告
         */
        public static final String ENABLED_FLAG = "1";

        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath("schedule")
                .build();

        /**
         * Positions within PROJECTION below; position 0 is _id and has no name here, so ID is
         * position 1, the advertise_id column, and AD_USED is 23, the last of the 24 entries.
         */
        public static interface Query {
            public static final int ID = 1;

            public static final int POS_ID = 2;

            public static final int SOURCE = 3;

            public static final int TYPE = 4;

            public static final int START_TIME = 5;

            public static final int END_TIME = 6;

            public static final int FLOW_RATE = 7;

            public static final int SHOW_TIME = 8;

            public static final int SWITCH_TIME = 9;

            public static final int IMG_TIME = 10;

            public static final int CALLBACK = 11;

            public static final int CAN_SKIP = 12;

            public static final int DSP_NAME = 13;

            public static final int CHANNEL_ID = 14;

            public static final int CHANNEL_SHOW = 15;

            public static final int CHANNEL_CLICK = 16;

            public static final int CAN_CLOSE = 17;

            public static final int AD_WARN = 18;

            public static final int TAG = 19;

            public static final int AD_BTN = 20;

            public static final int AD_COUNTDOWN = 21;

            public static final int AD_RECHARGE = 22;

            public static final int AD_USED = 23;

            /**
             * Column names are qualified with ScheduleColumns because Query declares int constants
             * with the same names (POS_ID, TAG and others) that would shadow them; ADVERTISE_ID
             * has no int twin in Query, so it resolves to the string column directly.
             */
            public static final String[] PROJECTION = {
                    _ID, ADVERTISE_ID, ScheduleColumns.POS_ID, ScheduleColumns.SOURCE, ScheduleColumns.TYPE,
                    ScheduleColumns.START_TIME, ScheduleColumns.END_TIME, ScheduleColumns.FLOW_RATE,
                    ScheduleColumns.SHOW_TIME, ScheduleColumns.SWITCH_TIME, ScheduleColumns.IMG_TIME,
                    ScheduleColumns.CALLBACK, ScheduleColumns.CAN_SKIP, ScheduleColumns.DSP_NAME,
                    ScheduleColumns.CHANNEL_ID, ScheduleColumns.CHANNEL_SHOW, ScheduleColumns.CHANNEL_CLICK,
                    ScheduleColumns.CAN_CLOSE, ScheduleColumns.AD_WARN, ScheduleColumns.TAG,
                    ScheduleColumns.AD_BTN, ScheduleColumns.AD_COUNTDOWN, ScheduleColumns.AD_RECHARGE,
                    ScheduleColumns.AD_USED
            };
        }

        public static String getAdvertiseId(Uri scheduleUri) {
            return scheduleUri.getPathSegments().get(1);
        }

        public static Uri buildScheduleUri(String advertiseId) {
            return CONTENT_URI.buildUpon()
                    .appendPath(advertiseId)
                    .build();
        }

    }

    /**
     * 排期表的字段接口
     */
    interface ScheduleColumns{
        String ADVERTISE_ID = "advertise_id";

        String POS_ID = "pos_id";

        String SOURCE = "source";

        String TYPE = "type";

        String START_TIME = "start_time";

        String END_TIME = "end_time";

        String FLOW_RATE = "flow_rate";

        String SHOW_TIME = "show_time";

        String SWITCH_TIME = "switch_time";

        String IMG_TIME = "img_time";

        String CALLBACK = "callback";

        String CAN_SKIP = "can_skip";

        String DSP_NAME = "dsp_name";

        String CHANNEL_ID = "channel_id";

        String CHANNEL_SHOW = "channel_show";

        String CHANNEL_CLICK = "channel_click";

        String CAN_CLOSE = "can_close";

        String AD_WARN = "ad_warn";

        String TAG = "tag";

        String AD_BTN = "ad_btn";

        String AD_COUNTDOWN = "ad_countdown";

        String AD_RECHARGE = "ad_recharge";

        String AD_USED = "ad_used";
    }

    /**
     * 落地页信息表
     */
    public static class Contents implements BaseColumns, ContentsColumns {

        public static final String SERVER_DISPATCH = "server_dispatch";

        /**
         * Uses the same schedule base path as Schedule, so contents URIs are nested under a
         * schedule id rather than a path of their own.
         */
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath("schedule")
                .build();

        /**
         * Positions into PROJECTION with _id at 0; URL at 3 is the last entry.
         */
        public static interface Query {
            public static final int ADVERTISE_ID = 1;

            public static final int RESOLUTION = 2;

            public static final int URL = 3;

            /**
             * ContentsColumns names are qualified because the Query ints ADVERTISE_ID, RESOLUTION
             * and URL would otherwise be picked instead of the strings.
             */
            public static final String[] PROJECTION = {
                    _ID, ContentsColumns.ADVERTISE_ID, ContentsColumns.RESOLUTION, ContentsColumns.URL
            };
        }

        public static String getAdvertiseId(Uri contentsUri) {
            return contentsUri.getPathSegments().get(1);
        }

        public static Uri buildContentsUri(String advertiseId) {
            return CONTENT_URI.buildUpon()
                    .appendPath(advertiseId)
                    .appendPath(PATH_CONTENTS)
                    .build();
        }
    }

    /**
     * 落地页信息表的字段接口
     */
    interface ContentsColumns {
        String ADVERTISE_ID = "advertise_id";

        String RESOLUTION = "resolution";

        String URL = "url";

    }

    /**
     * 广告行为表
     */
    public static class Actions implements BaseColumns, ActionsColumns {

        /**
         * SDK跳转
         */
        public static final String TYPE_SDK = "sdk";

        /**
         * web跳转
         */
        public static final String TYPE_WEB = "web";

        /**
         * 下载
         */
        public static final String TYPE_DOWNLOAD = "download";

        /**
         * 无需额外操作
         */
        public static final String TYPE_NONE = "none";

        /**
         * Same schedule base path as Schedule and Contents; buildActionsUri adds the actions
         * segment to tell these URIs apart.
         */
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath("schedule")
                .build();

        /**
         * Positions into PROJECTION with _id at 0; TYPE at 2 reads the action_type column.
         */
        public static interface Query {
            public static final int ADVERTISE_ID = 1;

            public static final int TYPE = 2;

            public static final int ACTION_TITLE = 3;

            public static final int ACTION_URL = 4;

            public static final int APP_NAME = 5;

            public static final int APP_PACKAGE = 6;

            public static final int APP_VERSION = 7;

            public static final int APP_SIZE = 8;

            public static final int APP_EXT = 9;

            public static final int WEB_PACKAGES = 10;

            public static final int SDK_EXT = 11;

            /**
             * The ActionsColumns prefix stops Query ints such as APP_NAME or SDK_EXT from
             * shadowing the string column names.
             */
            public static final String[] PROJECTION = {
                    _ID, ActionsColumns.ADVERTISE_ID, ActionsColumns.ACTION_TYPE, ActionsColumns.ACTION_TITLE,
                    ActionsColumns.ACTION_URL, ActionsColumns.APP_NAME, ActionsColumns.APP_PACKAGE,
                    ActionsColumns.APP_VERSION, ActionsColumns.APP_SIZE, ActionsColumns.APP_EXT,
                    ActionsColumns.WEB_PACKAGES, ActionsColumns.SDK_EXT
            };
        }

        /**
         * Index 1 of [schedule, <id>, actions] is the advertise id.
         */
        public static String getAdvertiseId(Uri actionsUri) {
            return actionsUri.getPathSegments().get(1);
        }

        public static Uri buildActionsUri(String advertiseId) {
            return CONTENT_URI.buildUpon()
                    .appendPath(advertiseId)
                    .appendPath(PATH_ACTIONS)
                    .build();
        }

    }

    /**
     * 广告行为表的字段接口
     */
    interface ActionsColumns {
        String ADVERTISE_ID = "advertise_id";

        String ACTION_TYPE = "action_type";

        String ACTION_TITLE = "action_title";

        String ACTION_URL = "action_url";

        String APP_NAME = "app_name";

        String APP_PACKAGE = "app_package";

        String APP_VERSION = "app_version";

        String APP_SIZE = "app_size";

        String APP_EXT = "app_ext";

        String WEB_PACKAGES = "web_packages";

        String SDK_EXT = "sdk_ext";
    }

    /**
     * 上报地址表
     */
    public static class Callbacks implements BaseColumns, CallbacksColumns {

        /**
         * Integer codes for the callback_type column, 0 for the default type and 1 for the
         * alternate.
         */
        public static final int DEFAULT_TYPE = 0;

        public static final int ALTERNATE_TYPE = 1;

        /**
         * Shares the schedule base path; the callbacks segment comes from buildCallbacksUri.
         */
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath("schedule")
                .build();

        public static interface Query {
            public static final int ID = 1;

            public static final int TYPE = 2;

            public static final int URL = 3;

            /**
             * Only URL needs the CallbacksColumns prefix, since Query.URL is an int; ADVERTISE_ID
             * and CALLBACK_TYPE resolve to the inherited strings, and Query.ID at 1 points at
             * advertise_id.
             */
            public static final String[] PROJECTION = {
                    _ID, ADVERTISE_ID, CALLBACK_TYPE, CallbacksColumns.URL
            };
        }

        /**
         * Index 1 of [schedule, <id>, callbacks] is the advertise id.
         */
        public static String getAdvertiseId(Uri callbacksUri) {
            return callbacksUri.getPathSegments().get(1);
        }

        public static Uri buildCallbacksUri(String advertiseId) {
            return CONTENT_URI.buildUpon()
                    .appendPath(advertiseId)
                    .appendPath(PATH_CALLBACKS)
                    .build();
        }

    }

    /**
     * 上报地址表的字段接口
     */
    interface CallbacksColumns {
        String ADVERTISE_ID = "advertise_id";

        String CALLBACK_TYPE = "callback_type";

        String URL = "url";
    }

    /**
     * 下载表
     */
    public static class Downloads extends TransferContract.DownloadTasks implements DownloadsColumns {
        /**
         * Assigned in the static block below rather than inline.
         */
        public static final Uri CONTENT_URI;

        /**
         * Values of the state column as defined here: new 0, running 1, done 3.
         */
        public static final int STATE_NEW = 0;

        public static final int STATE_RUNNING = 1;

        public static final int STATE_DONE = 3;

        static {
            // Static initializers run in source order, so this block must stay above SCHEDULER_URI
            // and PROCESSING_URI; placed after them, CONTENT_URI would still be null when they
            // call buildUpon and class initialization would fail.
            CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/downloads");
        }

        public static final Uri SCHEDULER_URI = CONTENT_URI.buildUpon().appendPath("scheduler").build();

        public static final Uri PROCESSING_URI = CONTENT_URI.buildUpon().appendPath("processing").build();

        /**
         * Unlike the other Query interfaces, positions start with ID at 0, matching "_id" at the
         * head of PROJECTION, so every entry has a named index up to EXTRA_INFO_NUM at 8.
         */
        public interface Query {
            public static final int ID = 0;

            public static final int ADVERTISE_ID = 1;

            public static final int PACKAGE_NAME = 2;

            public static final int LOCAL_URL = 3;

            public static final int REMOTE_URL = 4;

            public static final int SIZE = 5;

            public static final int STATE = 6;

            public static final int OFFSET_SIZE = 7;

            public static final int EXTRA_INFO_NUM = 8;

            /**
             * Apart from the two DownloadsColumns names, the columns are written as literal
             * strings.
             */
            public static final String[] PROJECTION = {
                    "_id", DownloadsColumns.ADVERTISE_ID, DownloadsColumns.PACKAGE_NAME, "local_url", "remote_url",
                    "size", "state", "offset_size", "extra_info_num"
            };

        }
    }

    /**
     * Extra column names for the downloads table, added to whatever Downloads takes from
     * TransferContract.DownloadTasks.
     */
    interface DownloadsColumns {

        String ADVERTISE_ID = "advertise_id";

        String PACKAGE_NAME = "package_name";
    }

    /**
     * 广告致用户表
     */
    public static class Personal implements BaseColumns, PersonalColumns {

        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath("personal")
                .build();

        /**
         * Positions into PROJECTION with _id at 0; IS_CLOSED at 4 is the last entry.
         */
        public static interface Query {
            public static final int ADVERTISE_ID = 1;

            public static final int ACCOUNT_UID = 2;

            public static final int END_TIME = 3;

            public static final int IS_CLOSED = 4;

            public static final String[] PROJECTION = {
                    _ID, PersonalColumns.ADVERTISE_ID, PersonalColumns.ACCOUNT_UID, PersonalColumns.END_TIME,
                    PersonalColumns.IS_CLOSED
            };
        }

        /**
         * Returns a Uri equal to CONTENT_URI, rebuilt through buildUpon, with no id segment.
         */
        public static Uri getContentUri() {
            return CONTENT_URI.buildUpon().build();
        }
    }

    /**
     * 广告致用户表的字段接口
     */
    interface PersonalColumns{
        /**
         * ADVERTISE_ID and END_TIME use the same column names as the schedule table.
         */
        String ADVERTISE_ID = "advertise_id";

        String ACCOUNT_UID = "account_uid";

        String END_TIME = "end_time";

        String IS_CLOSED = "is_closed";
    }

}
