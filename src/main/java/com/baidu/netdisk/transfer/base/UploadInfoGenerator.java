/*
 * Turns a list of local Uris into UploadFileInfo entries aimed at one remote folder. generate
 * walks the Uris and asks the optional filter about each one. Each kept file is placed under
 * remoteDir by its file name. Every entry carries the same conflict strategy, and images get 100
 * as the third constructor value where other files get 0. The filter is notified only after the
 * loop finishes without an abort.
 */
package com.baidu.netdisk.transfer.base;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Upload info load implement.
 */
public class UploadInfoGenerator implements IUploadInfoGenerator {
    public List<Uri> uris;
    public IUploadFilterable filter;
    public String remoteDir;
    /**
     * Passed unchanged into every UploadFileInfo that generate builds.
     */
    public int mConflictStrategy;
    public boolean ignoreConflict;

    public UploadInfoGenerator(List<Uri> uris, IUploadFilterable filter,
                               String remoteDir, int conflictStrategy) {
        this.uris = uris;
        this.filter = filter;
        this.remoteDir = remoteDir;
        this.mConflictStrategy = conflictStrategy;
        ignoreConflict = false;
    }

    public UploadInfoGenerator(List<Uri> uris, IUploadFilterable filter,
                               String remoteDir, int conflictStrategy, boolean ignoreConflict) {
        this.uris = uris;
        this.filter = filter;
        this.remoteDir = remoteDir;
        this.mConflictStrategy = conflictStrategy;
        this.ignoreConflict = ignoreConflict;
    }

    @Override
    public List<UploadFileInfo> generate() {
        // Null or empty input returns null, not an empty list, and the filter is never consulted
        // or notified.
        if (uris == null || uris.isEmpty()) {
            DebugLog.e("Upload-Module", "【组装上传文件信息】UploadFileInfoGenerator generate mUris == null " + (uris == null));
            return null;
        }
        List<UploadFileInfo> fileInfos = new ArrayList<UploadFileInfo>();
        UploadFileInfo info;
        for (Uri uri : uris) {
            // The filter runs before the null check below, so accept can receive a null Uri. A
            // rejected Uri is only skipped and does not stop the batch.
            if (filter != null && !filter.accept(uri)) {
                DebugLog.e("Upload-Module", "【组装上传文件信息】UploadFileInfoGenerator generate !mFilter.filter(uri)");
                continue;
            }

            if (uri == null) {
                DebugLog.e("Upload-Module", "【组装上传文件信息】UploadFileInfoGenerator generate uri == null");
                continue;
            }

            String path = uri.getPath();
            String remoteUrl = buildRemoteUrl(remoteDir, path);
            // A Uri whose getPath is null or empty, or an empty remoteDir, aborts the whole batch
            // with null. This discards entries already built and skips onFilterFinished.
            if (TextUtils.isEmpty(remoteUrl)) {
                DebugLog.e("Upload-Module", "【组装上传文件信息】UploadFileInfoGenerator generate remoteUrl isEmpty");
                return null;
            }
            // For example, a path ending in a.jpg under remoteDir /photos gets the joined remote
            // path and 100 if FileType.isImage accepts it, otherwise 0.
            if (FileType.isImage(path)) {
                info = new UploadFileInfo(uri.getPath(), remoteUrl, 100, mConflictStrategy);
            } else {
                info = new UploadFileInfo(uri.getPath(), remoteUrl, 0, mConflictStrategy);
            }
            fileInfos.add(info);
        }

        // Reached only when no Uri triggered the null return above. Uris the filter rejected still
        // count as handled.
        if (filter != null) {
            DebugLog.e("Upload-Module", "【组装上传文件信息】UploadFileInfoGenerator generate mFilter != null");
            filter.onFilterFinished();
        } else {
            DebugLog.e("Upload-Module", "【组装上传文件信息】UploadFileInfoGenerator generate mFilter == null");
        }
        return fileInfos;
    }

    /**
     * Returns null when either input is empty. Otherwise it joins the name FileUtils2.getFileName
     * returns for filePath onto remoteDir with FileUtils2.joinPath.
     */
    private String buildRemoteUrl(String remoteDir, String filePath) {
        if (TextUtils.isEmpty(remoteDir) || TextUtils.isEmpty(filePath)) {
            return null;
        }
        String fileName = FileUtils2.getFileName(filePath);
        String remoteUrl = FileUtils2.joinPath(remoteDir, fileName);
        return remoteUrl;
    }
}
