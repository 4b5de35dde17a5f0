/*
 * Loads every external-storage video from MediaStore and returns two day-sectioned cursors: one
 * over all videos, and one over only the videos whose paths are absent from the set RefreshTask
 * returns for the video filter. loadInBackground runs the row query and a day-grouped query,
 * copies rows into MatrixCursors while filling in missing durations, and counts the filtered
 * videos per day in memory. createCursor then pairs each row cursor with its day-key cursor inside
 * a LocalDateSectionCursor. DateKey gives the in-memory day groups a newest-first order through a
 * TreeMap.
 */
package com.baidu.netdisk.ui.localfile.upload;

import java.io.IOException;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.cursor.PairCursorLoader;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.localfile.MediaClusterColumns;
import com.baidu.netdisk.localfile.VideoClusterColumns;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.transfer.task.RefreshTask;
import com.baidu.netdisk.ui.localfile.cloudp2p.LocalDateSectionCursor;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 显示所有本地视频，按时间分类。
 */
public class UploadFileVideoTimelineLoader extends PairCursorLoader {
    public static final String TAG = "UploadFileVideoTimelineLoader";
    /**
     * Applies only to the day-grouped query; the full row query is always sorted by DATE_TAKEN
     * descending.
     */
    public String mSortOrder;
    public UploadFileVideoTimelineLoader(Context context, String sortOrder) {
        super(context);
        mSortOrder = sortOrder;
    }

    /**
     * Pairs a row cursor with a cursor of day keys and builds the sections at once, so the result
     * is ready to use when returned.
     */
    public Cursor createCursor(Cursor key, Cursor data) {
        LocalDateSectionCursor ss = new LocalDateSectionCursor(
                getContext(), key, data);
        ss.buildSections(false);
        return ss;
    }

    @Override
    public Pair<Cursor, Cursor> loadInBackground() {
        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] proj = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_TAKEN };
        Cursor cursor = null;
        Cursor cursor_day = null;
        Cursor keyCursor = null;

        try {
            cursor = resolver.query(uri, proj, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            // The selection closes the WHERE clause early so that a GROUP BY can be appended
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                cursor_day = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VideoClusterColumns.DAY_PROJECTION,
                        "0=0) group by (date", null, mSortOrder);
            } else {
                // Above API P the grouping is done on the local calendar day of datetaken; the
                // value is divided by 1000 because strftime's 'unixepoch' expects seconds and
                // DATE_TAKEN holds milliseconds.
                cursor_day = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VideoClusterColumns.DATE_TAKEN_PROJECTION,
                        "0=0) group by (strftime('%Y-%m-%d', datetaken / 1000, 'unixepoch', 'localtime')", null, mSortOrder);

                // Rewrites each grouped row into the same DAY_COLUMNS layout as the older path:
                // year, month, day, a zero-padded yyyy-MM-dd label, and the row count, all
                // formatted in the default time zone.
                MatrixCursor matrixCursor = new MatrixCursor(VideoClusterColumns.DAY_COLUMNS);
                if(cursor_day != null) {
                    while (cursor_day.moveToNext()) {
                        long dateTime = cursor_day.getLong(cursor_day.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                        matrixCursor.addRow(new Object[]{
                                new SimpleDateFormat("yyyy").format(dateTime),
                                new SimpleDateFormat("MM").format(dateTime),
                                new SimpleDateFormat("dd").format(dateTime),
                                new SimpleDateFormat("yyyy-MM-dd").format(dateTime),
                                cursor_day.getInt(cursor_day.getColumnIndex("_count"))});
                    }
                }
                keyCursor = matrixCursor;
            }

            // c takes every readable row, nc only rows not found in csd, and datas one row per day
            // of nc; c and nc share the projection layout.
            MatrixCursor c = new MatrixCursor(proj);
            MatrixCursor nc = new MatrixCursor(proj);
            MatrixCursor datas = new MatrixCursor(MediaClusterColumns.DATE_COLUMNS);
            // Paths in this set, fetched with the current account's credentials, are kept out of
            // nc and out of the day counts.
            Set<String> csd = new RefreshTask(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid())
                    .getFilePaths(FilterType.EVideo);
            if (cursor != null) {
                // DateKey's ordering makes the TreeMap iterate newest day first, so datas rows
                // come out in descending date order.
                Map<DateKey, Object[]> dateList = new TreeMap<>();
                Calendar calendar = Calendar.getInstance();
                // One retriever serves every row that needs a duration and is released once, after
                // the loop.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    String disName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    String size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    String duration = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));

                    try {
                        // The duration of the video in milliseconds is null
                        if (duration == null) {
                            // Falls back to reading the duration from the file itself; a missing
                            // value becomes "0".
                            mmr.setDataSource(path);
                            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            if (TextUtils.isEmpty(duration)) {
                                duration = "0";
                            }
                        }
                        long modifyTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                        // The duration is parsed as a double and rounded to a long; a non-numeric
                        // value throws before c.addRow, so that video is left out of all three
                        // cursors.
                        Object[] data = new Object[] { id, disName, path, size,
                                Math.round(Double.valueOf(duration)), modifyTime };

                        c.addRow(data);
                        // Rows with an empty path are also kept out of the filtered cursor.
                        if (!csd.contains(path) && !TextUtils.isEmpty(path)) {
                            nc.addRow(data);
                            calendar.setTimeInMillis(modifyTime);
                            // Calendar.MONTH is zero-based, so the +1 gives months 1–12.
                            DateKey dateKey = new DateKey(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                                    calendar.get(Calendar.DATE));
                            Object[] dateData = dateList.get(dateKey);
                            if (dateData == null) {
                                dateData = new Object[] { dateKey.year, dateKey.month, dateKey.day,
                                        dateKey.year + "-" + dateKey.month + "-" + dateKey.day, 0 };
                                dateList.put(dateKey, dateData);
                            }
                            // A new day starts at 0, so its first video sets the count to 1 and
                            // each later video on that day adds one.
                            dateData[4] = ((Integer) dateData[4]) + 1;
                        }
                    } catch (Exception e) {
                        DebugLog.e(TAG, e.getMessage());
                    }
                }
                mmr.release();
                for (Map.Entry<DateKey, Object[]> entry : dateList.entrySet()) {
                    datas.addRow(entry.getValue());
                }
                // The raw query is closed before the variable is reused for the section cursor.
                cursor.close();
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    // On API P and below the grouped query is used directly as the key cursor;
                    // later versions use the reformatted MatrixCursor.
                    cursor = createCursor(c, cursor_day);
                } else {
                    cursor = createCursor(c, keyCursor);
                }
                // Only the all-videos cursor gets the observer and the notification URI, which is
                // the video media URI queried above.
                registerContentObserver(cursor);
                cursor.setNotificationUri(resolver, uri);

                // First element covers all videos; second covers the videos outside csd, with keys
                // from the in-memory day counts.
                return new Pair<Cursor, Cursor>(cursor, createCursor(nc, datas));
            }
        } catch (SQLiteException e) {
            DebugLog.w(TAG, "onLoadInBackground", e);
        } catch (SecurityException e) {
            DebugLog.e(TAG, e.getMessage());
        } catch (IOException e) {
            // the retriever's release, which throws from API 29 on
            DebugLog.e(TAG, e.getMessage());
        } finally {
            if(cursor_day != null) {
                cursor_day.close();
            }
        }
        // Reached when the row query returned null or an exception was caught; the second element
        // is null in these cases.
        return new Pair<Cursor, Cursor>(cursor, null);
    }

    /**
     * Equality uses all three fields, and the ordering puts later days first.
     */
    public static class DateKey implements Comparable {
        public int year;
        public int month;
        public int day;

        public DateKey(int year, int month, int day) {
            super();
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj != null && obj instanceof DateKey) {

                DateKey key = (DateKey) obj;
                return (key.year == this.year) && (key.month == this.month) && (key.day == this.day);
            }

            return false;
        }
        
        @Override
        public int hashCode() {
            // Equal keys always give equal sums, which keeps hashCode consistent with equals; for
            // example month 2, day 3 contributes 2*31+3 = 65 on top of year*365.
            return this.year * 365 + this.month * 31 + this.day;
        }

        @Override
        public int compareTo(Object another) {
            return this.compareDate((DateKey)another);
        }
        
        public int compareDate(DateKey another) {
            // A null argument returns -1, so a key orders before null.
            if(another == null) {
                return -1;
            }
            // Newest date first
            if (this.year != another.year) {
                // The subtraction is reversed so that a later date sorts first: with this month 3
                // and another month 5 in the same year, 5-3 = 2 is positive, so this key comes
                // after the other.
                return another.year - this.year;
            }
            if (this.month != another.month) {
                return another.month - this.month;
            }
            return another.day - this.day;
        }
    }
}
