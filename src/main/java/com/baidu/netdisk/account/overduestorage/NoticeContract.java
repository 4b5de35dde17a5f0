/*
 * Defines the content-provider contract for overdue-storage notices. It holds the authority and
 * base URI, per-account URIs for the tips, coupon and notice tables, their column names, and
 * cursor projections with matching column indexes. Each table URI carries the account's bduss as a
 * query parameter, which getBduss reads back. shouldNotify reads an optional is_notify parameter
 * from the same URI.
 */
package com.baidu.netdisk.account.overduestorage;

import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.architecture.AppInfo2;

/**
 * 通知消息数据约定
 *
 */
public class NoticeContract {

    /**
     * Content authority 使用包名在设备内保证唯一性
     */
    public static final String AUTHORITY = AppInfo2.PACKAGE_NAME + ".overdue";

    /**
     * Base URI.
     */
    public static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);

    /** 过期消息类型：小黄条 */
    public static final int TYPE_PRIMARY = 1;

    /** 过期消息类型：大通知栏 */
    public static final int TYPE_SECONDARY = 2;

    /** 数据库参数 */
    public static final String BDUSS_PARAM = "bduss";

    /**
     * Optional query parameter that lets a caller turn off change notification; shouldNotify reads
     * it.
     */
    public static final String IS_NOTIFY_PARAM = "is_notify";

    /** 默认值 */
    public static final int STATE_NONE = 0;

    public static final int STATE_ACTIVE = 1;

    public static final int STATE_INACTIVE = 2;

    /**
     * 是否需要通知，Uri 中未指定 is_notify 时默认通知
     */
    public static boolean shouldNotify(Uri uri) {
        // An absent or empty parameter means notify. Otherwise Boolean.parseBoolean decides, so
        // "true" in any letter case gives true, and anything else, such as "1" or "no", gives
        // false.
        String param = uri.getQueryParameter(IS_NOTIFY_PARAM);
        return TextUtils.isEmpty(param) || Boolean.parseBoolean(param);
    }

    /**
     * Returns null when the URI has no bduss query parameter.
     */
    public static String getBduss(Uri uri){
        return uri.getQueryParameter(BDUSS_PARAM);
    }

    /**
     * URI for closing the provider's database for one account, addressed by the close_database
     * path segment.
     */
    public static class CloseDatabase {

        /**
         * Content URI.
         */
        public static Uri CONTENT_URI = BASE_URI.buildUpon().appendPath("close_database").build();

        public static Uri buildCloseDatabaseUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(BDUSS_PARAM,
                    Uri.encode(bduss)).build();
        }
    }

    /**
     * Column names shared by the resident and quota tips tables; TipsQuery projects them in this
     * same order after _id.
     */
    interface TipColumns {
        /**
         * tips类型：小黄条：1，大通知: 2
         */
        String COLUMN_TIP_TYPE = "tip_type";

        /**
         * 提示内容
         */
        String COLUMN_TIP_NOTICE = "tip_notice";

        /**
         * 开始时间
         */
        String COLUMN_START_TIME = "start_time";

        /**
         *  结束时间
         */
        String COLUMN_END_TIME = "end_time";

        /**
         *  小黄条的重定向链接
         */
        String COLUMN_REDIRECT_URL = "redirect_url";
    }

    /**
     * Resident tips are addressed under the resident_tips path for one account; BaseColumns adds
     * the _id column.
     */
    public static class ResidentTips implements BaseColumns, TipColumns{
        public static Uri buildResidentTipsUri(String bduss) {
            return BASE_URI.buildUpon().appendPath("resident_tips")
                    .appendQueryParameter(BDUSS_PARAM, Uri.encode(bduss)).build();
        }
    }

    /**
     * Quota tips use the same tip columns as resident tips but are addressed under the quota_tips
     * path.
     */
    public static class QuotaTips implements BaseColumns, TipColumns {

        public static Uri buildQuotaTipsUri(String bduss) {
            return BASE_URI.buildUpon().appendPath("quota_tips")
                    .appendQueryParameter(BDUSS_PARAM, Uri.encode(bduss)).build();
        }
    }

    /**
     * Columns of the coupon table. The first four names equal the ones in MessageColumns, while
     * notice_redirect_url has no counterpart there.
     */
    interface NoticeColumns extends BaseColumns {
        String COLUMN_MESSAGE_IS_READ = "message_is_read";

        String COLUMN_NOTICE_TITLE = "notice_title";

        String COLUMN_NOTICE_CONTENT = "notice_content";

        String COLUMN_NOTICE_PIC_URL = "notice_pic_url";

        String COLUMN_NOTICE_REDIRECT_URL = "notice_redirect_url";
    }

    /**
     * Coupon rows are addressed under the coupon path, one URI per account bduss.
     */
    public static class Coupon implements NoticeColumns {
        public static final int KIND_FIRST = 0;

        public static final int KIND_SECOND = 1;

        public static Uri buildCouponUri(String bduss) {
            return BASE_URI.buildUpon().appendPath("coupon").appendQueryParameter(BDUSS_PARAM, Uri
                    .encode(bduss)).build();
        }
    }

    /**
     * Columns of the notice table. These add redirect title, state, start and end time and message
     * type, and use redirect_url where NoticeColumns uses notice_redirect_url.
     */
    interface MessageColumns extends BaseColumns {
        String COLUMN_MESSAGE_IS_READ = "message_is_read";

        String COLUMN_NOTICE_TITLE = "notice_title";

        String COLUMN_NOTICE_CONTENT = "notice_content";

        String COLUMN_NOTICE_PIC_URL = "notice_pic_url";

        String COLUMN_REDIRECT_TITLE = "redirect_title";

        String COLUMN_REDIRECT_URL = "redirect_url";

        String COLUMN_NOTICE_STATE = "notice_state";

        String COLUMN_MESSAGE_TIME = "message_time";

        String COLUMN_MESSAGE_END_TIME = "message_end_time";

        String MESSAGE_TYPE = "message_type";
    }

    /**
     * 过期存储消息
     */
    public static class Notice implements MessageColumns {
        public static final int KIND_FIRST = 0;

        public static final int KIND_SECOND = 1;

        /**
         * Notice rows are addressed under the notice path, one URI per account bduss.
         */
        public static Uri buildNoticeUri(String bduss) {
            return BASE_URI.buildUpon().appendPath("notice").appendQueryParameter(BDUSS_PARAM, Uri.encode(bduss)).build();
        }
    }

    /**
     * 小黄条消息查询接口
     */
    public interface TipsQuery {
        /**
         * The order here must match the INDEX_ constants below. Position 0 is _id, which has no
         * named index, so INDEX_TYPE starts at 1.
         */
        String[] TIPS_PROJECTION = {
                BaseColumns._ID,
                TipColumns.COLUMN_TIP_TYPE,
                TipColumns.COLUMN_TIP_NOTICE,
                TipColumns.COLUMN_START_TIME,
                TipColumns.COLUMN_END_TIME,
                TipColumns.COLUMN_REDIRECT_URL
        };

        int INDEX_TYPE = 1;

        int INDEX_NOTICE = 2;

        int INDEX_START_TIME = 3;

        int INDEX_END_TIME = 4;

        int INDEX_REDIRECT_URL = 5;
    }

    /**
     * 消息查询接口
     */
    public interface NoticeQuery {
        /**
         * Adding, removing or reordering entries shifts the INDEX_ values, which must change with
         * them. For example, INDEX_TYPE is 10 because message_type is the eleventh entry, counting
         * _id at 0.
         */
        String[] NOTICE_PROJECTION = {
                BaseColumns._ID,
                MessageColumns.COLUMN_MESSAGE_IS_READ,
                MessageColumns.COLUMN_NOTICE_TITLE,
                MessageColumns.COLUMN_NOTICE_CONTENT,
                MessageColumns.COLUMN_NOTICE_PIC_URL,
                MessageColumns.COLUMN_REDIRECT_TITLE,
                MessageColumns.COLUMN_REDIRECT_URL,
                MessageColumns.COLUMN_NOTICE_STATE,
                MessageColumns.COLUMN_MESSAGE_TIME,
                MessageColumns.COLUMN_MESSAGE_END_TIME,
                MessageColumns.MESSAGE_TYPE
        };

        int INDEX_IS_READ = 1;

        int INDEX_TITLE = 2;

        int INDEX_CONTENT = 3;

        int INDEX_PIC_URL = 4;

        int INDEX_REDIRECT_TITLE = 5;

        int INDEX_REDIRECT_URL = 6;

        int INDEX_STATE = 7;

        int INDEX_TIME = 8;

        int INDEX_END_TIME = 9;

        int INDEX_TYPE = 10;
    }

}
