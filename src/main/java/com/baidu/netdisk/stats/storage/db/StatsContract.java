/*
 * Defines the stats content-provider contract: an authority built from the app's package name, a
 * content URI for each table, column names shared by the monitor and behavior tables, and a query
 * projection per table whose index constants locate each column in a cursor built from that
 * projection.
 */
package com.baidu.netdisk.stats.storage.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.AppContext;

public class StatsContract {
    public final static String TAG = "StatsContract";

    public StatsContract() {
    }

    interface BaseStatsColumns extends BaseColumns {
        String SOURCE = "source";
        String OP_COLUMN = "op";
        String OTHER0_COLUMN = "other0";
    }

    protected interface MonitorColumns extends BaseStatsColumns {
    }

    protected interface BehaviorColumns extends BaseStatsColumns {
        String COUNT_COLUMN = "count";
        String OTHER1_COLUMN = "other1";
        String OTHER2_COLUMN = "other2";
        String OTHER3_COLUMN = "other3";
        String OTHER4_COLUMN = "other4";
        String OTHER5_COLUMN = "other5";
        String OTHER6_COLUMN = "other6";
        String OP_TIME_COLUMN = "op_time";
        /**
         * Resolves to the same URI as Behavior.CONTENT_URI; it is also derived from AUTHORITY_URI,
         * so it needs the application context when initialized.
         */
        Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(Tables.BEHAVIOR_TABLE).build();
    }

    /**
     * Set when the class is first initialized, so AppContext.context must already be set by then;
     * for a package named p the authority is p.stats.
     */
    public static final String AUTHORITY = AppContext.context.getPackageName() + ".stats";

    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    public static class Monitor implements MonitorColumns {
        public static Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(Tables.MONITOR_TABLE).build();

        /**
         * 查询列
         */
        public interface Query {
            /**
             * This order fixes the cursor indexes below; SOURCE is qualified because Query's own
             * int SOURCE would otherwise shadow the column name.
             */
            public static final String[] PROJECTION = {
                    _ID,
                    OP_COLUMN,
                    BaseStatsColumns.SOURCE,
                    OTHER0_COLUMN
            };

            /**
             * Each index equals its column's position in PROJECTION, so reordering either list
             * means changing the other.
             */
            public static final int ID = 0;
            public static final int OP = 1;
            public static final int SOURCE = 2;
            public static final int OTHER0 = 3;
        }
    }

    public static class Behavior implements BehaviorColumns {
        public static Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(Tables.BEHAVIOR_TABLE).build();

        /**
         * 查询列
         */
        public interface Query {
            /**
             * Twelve columns, ending with op_time at index 11; SOURCE is qualified for the same
             * reason as in Monitor.Query.
             */
            public static final String[] PROJECTION = {
                    _ID,
                    OP_COLUMN,
                    BaseStatsColumns.SOURCE,
                    COUNT_COLUMN,
                    OTHER0_COLUMN,
                    OTHER1_COLUMN,
                    OTHER2_COLUMN,
                    OTHER3_COLUMN,
                    OTHER4_COLUMN,
                    OTHER5_COLUMN,
                    OTHER6_COLUMN,
                    OP_TIME_COLUMN,
            };

            public static final int ID = 0;
            public static final int OP = 1;
            public static final int SOURCE = 2;
            public static final int COUNT = 3;
            public static final int OTHER0 = 4;
            public static final int OTHER1 = 5;
            public static final int OTHER2 = 6;
            public static final int OTHER3 = 7;
            public static final int OTHER4 = 8;
            public static final int OTHER5 = 9;
            public static final int OTHER6 = 10;
            public static final int OP_TIME = 11;
        }
    }
}
