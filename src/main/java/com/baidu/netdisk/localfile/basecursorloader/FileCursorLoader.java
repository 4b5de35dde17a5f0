/*
 * Lists a local directory, or the storage roots when the path is "/", into a MatrixCursor paired
 * with a FileTypeCount of folders and files. loadInBackground chooses between loadStorageRoots and
 * queryDirectory. loadStorageRoots falls back to queryDirectory when only one storage is usable.
 * The last result is cached in mResult, and its cursor is closed when a new result replaces it,
 * when a load is cancelled, and on reset.
 */
package com.baidu.netdisk.localfile.basecursorloader;

import android.content.Context;
import android.database.MatrixCursor;
import android.text.TextUtils;
import android.util.Pair;

import androidx.loader.content.AsyncTaskLoader;

import com.baidu.netdisk.localfile.FileInfoColumns;
import com.baidu.netdisk.localfile.model.FileTypeCount;
import com.baidu.netdisk.localfile.utility.FileNameComparator;
import com.baidu.netdisk.utils.storage.StorageHelper;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文件系统Cursor数据加载器
 */
public class FileCursorLoader extends AsyncTaskLoader<Pair<MatrixCursor, FileTypeCount>> {

    public static final String TAG = "FileCursorLoader";

    public Pair<MatrixCursor, FileTypeCount> mResult;

    /**
     * Directory to list. "/" means the storage roots, not the filesystem root.
     */
    public String mPath;

    /**
     * Optional. When it is null, every entry is listed.
     */
    public FileFilter mFilter;

    public FileCursorLoader(Context context, String path) {
        super(context);

        mPath = path;
    }

    public FileCursorLoader(Context context, String path, FileFilter filter) {
        super(context);
        mPath = path;
        mFilter = filter;
    }

    @Override
    public Pair<MatrixCursor, FileTypeCount> loadInBackground() {
        // A null or empty path gives a null result, which deliverResult accepts. Because mResult
        // then stays null, each start loads again.
        if (TextUtils.isEmpty(mPath)) {
            return null;
        }

        Pair<MatrixCursor, FileTypeCount> pair = null;

        if (mPath.equals("/")) {
            pair = loadStorageRoots();
        } else {
            pair = queryDirectory(mPath);
        }

        return pair;
    }

    /**
     * 获取指定路径的所有子文件、子文件夹cursor
     * 排序规则为：文件夹在前、名称升序
     */
    private Pair<MatrixCursor, FileTypeCount> queryDirectory(String path) {
        MatrixCursor cursor = new MatrixCursor(FileInfoColumns.COLUMNS);
        File dir = new File(path);

        File[] filesAndDirs = null;
        if (mFilter == null) {
            // listFiles returns null when the path is not a readable directory. The result is then
            // an empty cursor with both counts zero.
            filesAndDirs = dir.listFiles();
        } else {
            filesAndDirs = dir.listFiles(mFilter);
        }

        List<File> files = new ArrayList<>();
        List<File> folders = new ArrayList<>();

        if (filesAndDirs != null) {
            for (File file : filesAndDirs) {
                // Hidden entries are left out of both the rows and the counts.
                if (file.isHidden()) {
                    continue;
                }

                if (file.isDirectory()) {
                    folders.add(file);
                } else {
                    files.add(file);
                }
            }
        }

        // file与folder内部按名称升序排序
        Collections.sort(folders, new FileNameComparator());
        Collections.sort(files, new FileNameComparator());

        // 将folder与file合并，并在展示时文件夹优先
        List<File> fileAndFolderList = new ArrayList<>();
        fileAndFolderList.addAll(folders);
        fileAndFolderList.addAll(files);
        // Row ids run from 0 in display order, folders first. For example, two folders and one
        // file give ids 0 and 1 to the folders, id 2 to the file, and a FileTypeCount of 2 and 1.
        int keyId = 0;
        for (File file : fileAndFolderList) {
            // Values are the id, name, absolute path, a directory flag of 1 or 0, and the length,
            // in FileInfoColumns order.
            cursor.addRow(new Object[]{keyId++, file.getName(), file.getAbsolutePath(), file.isDirectory() ? 1 : 0, file.length()});
        }

        FileTypeCount localFileCount = new FileTypeCount(folders.size(), files.size());
        return new Pair<>(cursor, localFileCount);
    }

    /**
     * 两张存储卡都可用时返回各自顶层路径的cursor数据信息，
     * 只有一张可用时返回该卡顶层路径下的内容
     */
    private Pair<MatrixCursor, FileTypeCount> loadStorageRoots() {
        StorageHelper storageHelper = StorageHelper.getInstance(getContext());
        // When both storages are usable, each root becomes one row, flagged as a directory with
        // length 0, and the folder count is 2. When only one is usable, its root is listed
        // directly. When neither is, the result is null.
        if (storageHelper.isInternalStorageMounted() && storageHelper.isInternalStorageUsable() &&
                storageHelper.isExternalStorageMounted() && storageHelper.isExternalStorageUsable()) {
            File internalDir = storageHelper.getInternalStorageDir();
            File externalDir = storageHelper.getExternalStorageDir();
            MatrixCursor cursor = new MatrixCursor(FileInfoColumns.COLUMNS);
            cursor.addRow(new Object[]{0, internalDir.getName(), internalDir.getAbsolutePath(), 1, 0});
            cursor.addRow(new Object[]{1, externalDir.getName(), externalDir.getAbsolutePath(), 1, 0});
            FileTypeCount localFileCount = new FileTypeCount(cursor.getCount(), 0);
            return new Pair<>(cursor, localFileCount);
        } else if (storageHelper.isInternalStorageMounted() && storageHelper.isInternalStorageUsable()) {
            return queryDirectory(storageHelper.getInternalStorageDir().getAbsolutePath());
        } else if (storageHelper.isExternalStorageMounted() && storageHelper.isExternalStorageUsable()) {
            return queryDirectory(storageHelper.getExternalStorageDir().getAbsolutePath());
        }
        return null;
    }

    @Override
    public void deliverResult(Pair<MatrixCursor, FileTypeCount> pair) {
        // A null pair is handled the same way as a null cursor.
        MatrixCursor cursor = pair != null ? pair.first : null;
        if (isReset()) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        Pair<MatrixCursor, FileTypeCount> oldPair = mResult;
        mResult = pair;

        if (isStarted()) {
            super.deliverResult(pair);
        }

        // On the first delivery there is no earlier cursor to close.
        if (oldPair == null) {
            return;
        }

        MatrixCursor oldCursor = oldPair.first;
        // The identity check keeps the cached cursor open when onStartLoading redelivers it.
        if (oldCursor != null &&
                oldCursor != cursor && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    public void onStartLoading() {
        // The cached result is shown at once. A reload happens only after a content change or when
        // nothing is cached.
        if (mResult != null) {
            deliverResult(mResult);
        }

        if (takeContentChanged() || mResult == null) {
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override
    public void onStopLoading() {
        cancelLoad();
    }

    /**
     * Handles a request to cancel a load.
     */
    @Override
    public void onCanceled(Pair<MatrixCursor, FileTypeCount> pair) {
        // A cancelled result is never delivered, so its cursor is closed here.
        MatrixCursor cursor = pair != null && pair.first != null ? pair.first : null;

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

        Pair<MatrixCursor, FileTypeCount> pair = mResult;

        if (pair == null) {
            return;
        }

        MatrixCursor cursor = pair.first;
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        // Clearing the cache makes the next start load afresh.
        mResult = null;
    }
}
