/*
 * Gathers every non-empty file accepted by a FileFilter from internal and external storage,
 * walking folders recursively, and returns them as one MatrixCursor sorted with
 * FileNameComparator. loadInBackground lists both storage roots, merges the two arrays and passes
 * them to collectFiles. collectFiles descends into folders and skips hidden entries and any entry
 * named "android". The newest cursor is kept in mCursor, and replaced, cancelled or reset cursors
 * are closed.
 */
package com.baidu.netdisk.localfile.basecursorloader;

import android.content.Context;
import android.database.MatrixCursor;

import androidx.loader.content.AsyncTaskLoader;

import com.baidu.netdisk.localfile.FileInfoColumns;
import com.baidu.netdisk.localfile.utility.FileNameComparator;
import com.baidu.netdisk.utils.storage.StorageHelper;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 根据指定类型查询本地存储中所有该类型文件的cursor数据加载类
 */
public class FileTypeCursorLoader extends AsyncTaskLoader<MatrixCursor> {

    public static final String TAG = "DocumentCursorLoader";

    /** 屏蔽该文件名的文件夹 */
    public static final String ANDROID_DIR_NAME = "android";

    public MatrixCursor mCursor;

    /**
     * Also used when listing subfolders, so a folder is searched only if the filter accepts it. A
     * null filter accepts every entry.
     */
    public FileFilter mFilter;

    public FileTypeCursorLoader(Context context, FileFilter filter) {
        super(context);
        mFilter = filter;
    }

    @Override
    public MatrixCursor loadInBackground() {
        StorageHelper storageHelper = StorageHelper.getInstance(getContext());
        File[] internalFiles = null;
        File[] externalFiles = null;
        if (storageHelper.isInternalStorageMounted() && storageHelper.isInternalStorageUsable()) {
            // Only the top-level entries of each usable storage are read here.
            internalFiles = storageHelper.getInternalStorageDir().listFiles(mFilter);
        }
        if (storageHelper.isExternalStorageMounted() && storageHelper.isExternalStorageUsable()) {
            externalFiles = storageHelper.getExternalStorageDir().listFiles(mFilter);
        }
        // If neither storage can be listed, the result is null.
        if (internalFiles == null && externalFiles == null) {
            return null;
        } else if (internalFiles != null && externalFiles != null) {
            // Internal entries come first, then external ones. Afterwards externalFiles holds
            // whichever array is to be walked.
            File[] result = new File[internalFiles.length + externalFiles.length];
            System.arraycopy(internalFiles, 0, result, 0, internalFiles.length);
            System.arraycopy(externalFiles, 0, result, internalFiles.length, externalFiles.length);
            externalFiles = result;
        } else if (internalFiles != null) {
            externalFiles = internalFiles;
        }

        List<File> fileList = new ArrayList<>();
        collectFiles(externalFiles, fileList);
        // The sort covers all folders together, so files with the same name from different folders
        // end up next to each other.
        Collections.sort(fileList, new FileNameComparator());
        MatrixCursor cursor = new MatrixCursor(FileInfoColumns.COLUMNS);
        int keyId = 0;
        for (File file : fileList) {
            // Every row is flagged as a file (0), since folders are never added to fileList.
            cursor.addRow(new Object[]{keyId++, file.getName(), file.getAbsolutePath(), 0, file.length()});
        }
        return cursor;
    }

    /**
     * 收集所有文件夹内部指定类型的文件，排除大小为零的文件，屏蔽android文件夹
     *
     * @param files    遍历的文件夹
     * @param fileList 收集到的文件集合
     */
    private void collectFiles(File[] files, List<File> fileList) {
        if (files == null || files.length == 0) {
            return;
        }

        for (File file : files) {
            // The name check ignores case, so "Android" and "ANDROID" are skipped too, and so are
            // files with that name.
            if (file.isHidden() || file.getName().toLowerCase().equals(ANDROID_DIR_NAME)) {
                continue;
            }

            if (file.isDirectory()) {
                collectFiles(file.listFiles(mFilter), fileList);
            } else {
                // Files of length zero are left out.
                if (file.length() > 0L) {
                    fileList.add(file);
                }
            }
        }
    }

    @Override
    public void deliverResult(MatrixCursor cursor) {
        if (isReset()) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }

        MatrixCursor oldCursor = mCursor;
        mCursor = cursor;

        if (isStarted()) {
            super.deliverResult(cursor);
        }

        if (oldCursor != null && oldCursor != cursor && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    public void onStartLoading() {
        if (mCursor != null) {
            deliverResult(mCursor);
        }
        if (takeContentChanged() || mCursor == null) {
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override
    public void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    /**
     * Handles a request to cancel a load.
     */
    @Override
    public void onCanceled(MatrixCursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Handles a request to completely reset the Loader.
     */
    @Override
    public void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        // At this point we can release the resources associated with 'mCursor'.
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        mCursor = null;
    }
}
