/*
 * Builds lists of local document files. It lists the default and secondary storage roots, merges
 * the two listings and collects matching non-empty files recursively. The files are sorted with a
 * time comparator and turned into two in-memory cursors. The first holds every file, flagged by
 * whether its path is in the set that the transfer task reports for documents; the second holds
 * only the files outside that set. When neither root can be listed, the loader returns null
 * instead of a pair.
 */
package com.baidu.netdisk.localfile.expansioncursorloader;

import android.content.Context;
import android.database.MatrixCursor;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.cursor.PairCursorLoader;
import com.baidu.netdisk.localfile.LocalFileColumns;
import com.baidu.netdisk.localfile.filter.FileTypeFilter;
import com.baidu.netdisk.localfile.utility.FileTimeComparator;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.transfer.task.RefreshTask;
import com.baidu.netdisk.utils.storage.StorageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * 本地文档文件加载 loader
 * 
 */
public class UploadFileDocumentLoader extends PairCursorLoader {
    public static final String TAG = "UploadFileDocumentLoader";
    /**
     * Names are compared in lower case, so folders named Android in any letter case are not
     * searched.
     */
    public static final String androidDirName = "android";

    public UploadFileDocumentLoader(final Context context) {
        super(context);
    }

    @Override
    public Pair<MatrixCursor, MatrixCursor> loadInBackground() {
        StorageHelper sh = StorageHelper.getInstance(getContext());
        File[] files = null; // 默认存储下的文件
        File[] externalFiles = null; // 第二存储下的文件
        if (sh.hasDefaultStorage() && sh.isDefaultStorageAvailable()) {
            files = sh.getDefaultStorageRoot().listFiles(new FileTypeFilter());
        }
        if (sh.hasSecondaryStorage() && sh.isSecondaryStorageAvailable()) {
            externalFiles = sh.getSecondaryStorageRoot().listFiles(new FileTypeFilter());
        }
        // Either listing may be null when the storage is missing or unavailable, or when its root
        // cannot be read.
        if (files == null && externalFiles == null) {
            return null;
        }
        File[] allFiles = null;
        // When both listings are present they are joined with the default listing first. For
        // example, 3 and 2 entries give a 5-entry array, with the secondary entries at positions 3
        // and 4.
        if (files != null && externalFiles != null) {
            allFiles = new File[files.length + externalFiles.length];
            System.arraycopy(files, 0, allFiles, 0, files.length);
            System.arraycopy(externalFiles, 0, allFiles, files.length,
                    externalFiles.length);
        } else if (files != null) {
            allFiles = files;
        } else {
            allFiles = externalFiles;
        }

        List<File> results = new ArrayList<File>();
        collectFiles(allFiles, results);
        Collections.sort(results, new FileTimeComparator());

        HashSet<String> uploading = new RefreshTask(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid()).getFilePaths(FilterType.EDocument);

        MatrixCursor mergeCursor = new MatrixCursor(LocalFileColumns.getProjection());
        MatrixCursor uploadedCursor = new MatrixCursor(LocalFileColumns.getProjection());
        // Each cursor numbers its own rows from zero without gaps.
        int index = 0;
        int uploadedIndex = 0;
        for (File file : results) {
            // Membership is checked against getPath, while the row stores getAbsolutePath.
            if (!uploading.contains(file.getPath())) {
                uploadedCursor.addRow(new Object[] { uploadedIndex++, file.getName(),
                        file.getAbsolutePath(), 0,
                        file.length(), file.lastModified() });
                mergeCursor.addRow(new Object[] { index++, file.getName(), file.getAbsolutePath(),
                        0, file.length(),
                        file.lastModified() });
            } else {
                // Files in the set appear only in the full cursor, with 1 instead of 0 as the
                // fourth value. For files A, B and C with only B in the set, the full cursor gets
                // ids 0, 1 and 2 with flags 0, 1 and 0, and the other cursor gets A and C as ids 0
                // and 1.
                mergeCursor.addRow(new Object[] { index++, file.getName(), file.getAbsolutePath(),
                        1, file.length(),
                        file.lastModified() });
            }
        }
        return new Pair<MatrixCursor, MatrixCursor>(mergeCursor, uploadedCursor);
    }

    private void collectFiles(File[] files, List<File> impliedFiles) {
        // A directory whose listing fails passes null here and adds nothing.
        if (files == null || files.length == 0) {
            return;
        }

        for (File file : files) {
            // Hidden entries are skipped, whether they are files or directories.
            if (file.isHidden() || file.getName().toLowerCase().equals(androidDirName)) {
                continue;
            }
            if (file.isDirectory()) {
                // Sub-listings go through the same filter as the roots.
                collectFiles(file.listFiles(new FileTypeFilter()), impliedFiles);
            } else {
                // Zero-length files are left out.
                if (file.length() > 0) {
                    impliedFiles.add(file);
                }
            }
        }

    }
}
