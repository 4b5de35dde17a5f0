/*
 * Defines the content URIs and column names for stored ad events. The events path under AUTHORITY
 * is what AdvertiseStatsProvider matches, and Events.Query pairs a projection with the cursor
 * positions of its columns.
 */
package com.baidu.netdisk.advertise.stats.storage.db;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo2;

/**
 * <p>
 * 广告记录收集
 * </p>
 * <p/>
 */
public class AdvertiseStatsContract {

    interface EventColumns {
        String OP_COLUMN = "op";

        /**
         * 事件中携带的参数值
         */
        String EVENT_VALUES_COLUMN = "event_values";
    }

    public static final String AUTHORITY = AppInfo2.PACKAGE_NAME + ".ad_stats";

    public static final Uri BASE_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY);

    public AdvertiseStatsContract() {
    }

    public static class Events implements BaseColumns, EventColumns {

        public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY + "/events");

        /**
         * A projection for querying the events table.
         *
         */
        public interface Query {
            /**
             * These indices follow the order of PROJECTION, so a cursor queried with it reads _id
             * at 0, op at 1 and event_values at 2; reordering one requires reordering the other.
             */
            int ID_INDEX = 0;
            int OP_INDEX = 1;
            int EVENT_VALUES_INDEX = 2;
            String[] PROJECTION = new String[]{
                    BaseColumns._ID, OP_COLUMN, EVENT_VALUES_COLUMN,
            };
        }

    }
}
