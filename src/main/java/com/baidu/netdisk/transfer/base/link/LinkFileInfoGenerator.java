/*
 * Builds the download record for a link file by appending the item's name to the app's default
 * storage directory, then pairing that local path with the item's download link and size in a
 * LinkFileInfo. A null item or a rejected name yields null instead, with a debug log under TAG.
 */
package com.baidu.netdisk.transfer.base.link;

import com.baidu.netdisk.base.storage.config.StorageSettings;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.base.FileInfo2;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.IFileInfoGenerator;
import com.baidu.netdisk.transfer.task.download.LinkFileInfo;

/**
 * 根据默认存储目录和文件名生成本地路径的文件信息
 */
public class LinkFileInfoGenerator implements IFileInfoGenerator {
    public static final String TAG = "LinkFileInfoGenerator";

    @Override
    public FileInfo2 generateFileInfo(IDownloadable file) {
        if (file == null) {
            DebugLog.d(TAG, "FileInfo generate file = null");
            return null;
        }
        // A name with a ".." segment, such as "a/../b", is rejected so the path cannot leave the
        // default directory; "a..b" passes, and a null name is rejected as well.
        if (file.getFileName() == null || hasParentSegment(file.getFileName())) {
            DebugLog.d(TAG, "FileInfo generate invalid file name");
            return null;
        }
        String storagePath = StorageSettings.getDefaultDirectory(BaseApplication.getInstance());
        StringBuilder builder = new StringBuilder();
        builder.append(storagePath);
        // Only one separator goes between directory and name: with directory D, "a.txt" gives
        // "D/a.txt", and "/a.txt" also gives "D/a.txt".
        if (file.getFileName() != null && !file.getFileName().startsWith("/")) {
            builder.append("/");
        }
        builder.append(file.getFileName());
        String localPath = builder.toString();
        return new LinkFileInfo(file.getFileDlink(), localPath, file.getSize());
    }

    /**
     * Each "/"-separated piece is compared exactly, so "x/../y" and a bare ".." match, while "..."
     * does not.
     */
    private static boolean hasParentSegment(String name) {
        for (String segment : name.split("/")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }
}
