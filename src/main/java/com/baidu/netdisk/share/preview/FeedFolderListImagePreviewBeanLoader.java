/*
 * Feeds a preview list from an in-memory list of cloud files. Each loadItem call looks at one
 * entry, and when its filename maps to an image type it adds a bean built with the shared
 * FeedImageBean to the front or back of the inherited list. getCount reports every file, image or
 * not, while size grows only for image entries.
 */
package com.baidu.netdisk.share.preview;

import androidx.annotation.NonNull;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.image.FileImagePreviewBeanLoader;
import com.baidu.netdisk.share.preview.model.FeedImageBean;

import java.util.ArrayList;

public class FeedFolderListImagePreviewBeanLoader extends FileImagePreviewBeanLoader {
    public static final String TAG = "FeedFolderListImagePreviewBeanLoader";

    public ArrayList<CloudFile> cloudFiles;
    public FeedImageBean feedImageBean;

    public FeedFolderListImagePreviewBeanLoader(ArrayList<CloudFile> cloudFiles, int start,
                                                @NonNull FeedImageBean imageBean) {
        super(start);
        this.cloudFiles = cloudFiles;
        feedImageBean = imageBean;
    }

    @Override
    public int init() {
        return super.init();
    }

    @Override
    public int loadItem(int start, int size, boolean bBackward) {
        // With no files, size comes back unchanged and nothing is added.
        if (null == cloudFiles) {
            return size;
        }
        // start must be a valid index, because ArrayList.get throws for an out-of-range value.
        CloudFile cloudFile = cloudFiles.get(start);
        FileType fileType = FileType.getType(cloudFile.filename, false);
        if (FileType.IMAGE == fileType) {
            synchronized (list) {
                if (bBackward) {
                    // Backward loading prepends, so items loaded earlier keep their order behind
                    // the new one.
                    list.add(0, loaderState.createForFeed(cloudFile, feedImageBean));
                } else {
                    list.add(loaderState.createForFeed(cloudFile, feedImageBean));
                }
                size++;
            }
        }
        return size;
    }

    @Override
    public boolean isCursorAvailable() {
        return true;
    }

    @Override
    public int getCount() {
        if (cloudFiles != null) {
            return cloudFiles.size();
        }
        return 0;
    }

    @Override
    public void destroy() {
        super.destroy();
        // This empties the same list object passed to the constructor, which the caller may still
        // hold.
        if (cloudFiles != null) {
            cloudFiles.clear();
        }
    }
}
