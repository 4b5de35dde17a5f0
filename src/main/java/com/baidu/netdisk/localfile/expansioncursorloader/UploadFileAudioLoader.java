/*
 * Lists device audio from the media store and copies each row into an in-memory cursor. Files are
 * left out when their path is empty or is in the set that the transfer task reports for audio. The
 * raw query cursor and the filtered copy are returned together, raw first. If the query fails, the
 * raw cursor is closed and returned as null, while the copy keeps whatever rows were already
 * added.
 */
package com.baidu.netdisk.localfile.expansioncursorloader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.cursor.PairCursorLoader;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.transfer.task.RefreshTask;

import java.util.HashSet;

/**
 * 本地音频文件 loader
 *
 */
public class UploadFileAudioLoader extends PairCursorLoader {
    public static final String TAG = "UploadFileAudioLoader";

    public UploadFileAudioLoader(final Context context) {
        super(context);
    }

    @Override
    public Pair<Cursor, MatrixCursor> loadInBackground() {
        // The resolver comes from the application instance, not from the loader's context.
        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        // The copy uses this same column order, so each added row must list id, artist, name, size
        // and path in that order.
        String[] columns = { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DATA };
        MatrixCursor mergeCursor = new MatrixCursor(columns);
        Cursor cursor = null;
        String artists = MediaStore.Audio.Media.ARTIST;

        String name = MediaStore.Audio.Media.DISPLAY_NAME;

        try {
            // Rows arrive sorted by artist, then by display name, both descending.
            cursor = resolver.query(uri, columns, null, null, "" + artists + " DESC," + name
                    + " DESC");

            // 需要过滤掉的文件路径
            HashSet<String> uploading = new RefreshTask(AccountUtils.getInstance().getBduss(),
                    AccountUtils.getInstance().getUid()).getFilePaths(FilterType.EAudio);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Audio.Media._ID));
                    String name1 = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                    String artist = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Audio.Media.ARTIST));
                    String size = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Audio.Media.SIZE));
                    String path = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Audio.Media.DATA));
                    // A row is kept only when its path is non-empty and is not in the set.
                    if (!uploading.contains(path) && !TextUtils.isEmpty(path)) {
                        mergeCursor.addRow(new Object[] { id, artist, name1, size, path });
                    }
                }
                // The cursor is registered only after the loop, and only when the query returned
                // one.
                registerContentObserver(cursor);
            }
        } catch (SQLiteException e) {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
            DebugLog.w(TAG, "onLoadInBackground", e);
        } catch (SecurityException e) {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
            DebugLog.e(TAG, e.getMessage());
        }
        return new Pair<Cursor, MatrixCursor>(cursor, mergeCursor);
    }
}
