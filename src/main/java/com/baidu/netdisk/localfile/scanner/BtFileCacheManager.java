/*
 * Stores BT file paths found by a scan in the local file database under category 7, and clears
 * that category before a new scan. Every database call uses the context given at construction.
 */
package com.baidu.netdisk.localfile.scanner;

import android.content.Context;

import com.baidu.netdisk.localfile.scanner.db.LocalFileProviderHelper;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.List;

public class BtFileCacheManager implements ILocalFileCacheManager {

    public final static String TAG = "LocalBTFileCache";

    public Context mContext;

    public LocalFileProviderHelper database = new LocalFileProviderHelper();

    public BtFileCacheManager(Context context) {
        mContext = context;
    }

    @Override
    public void clearCache() {
        database.deleteCategory(mContext, 7);
    }

    @Override
    public void addFile(String filePath) {
        database.insertFile(mContext, filePath, 7);
    }

    @Override
    public void addFiles(List<String> filePaths) {
        // An empty list returns before any database write.
        if (CollectionUtils2.isEmpty(filePaths)) {
            return;
        }
        database.insertFiles(mContext, filePaths, 7);
    }
}
