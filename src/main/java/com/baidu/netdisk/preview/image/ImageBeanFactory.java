/*
 * Builds ImageBean instances for each source of preview data: cloud files with optional local
 * copies, local paths, feed items and plain URL strings. Most methods wrap a LocalFileMetaData
 * and/or a CloudImageMetaData in a CompositeMetaData and choose the bean class from the name and
 * category. Names that FileType.isLivp accepts become LivePhotoItem, or FeedImagePreviewData for
 * feeds; category 1 files become ImageTypeTwoMetaData; all others become ImagePreviewBeanWithFile.
 * URL-only methods skip the composite and label the bean with its position, such as "3/10".
 */
package com.baidu.netdisk.preview.image;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.share.preview.model.FeedImageBean;
import com.baidu.netdisk.share.preview.model.FeedImagePreviewData;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;

import java.io.File;
import java.util.HashMap;

public class ImageBeanFactory {

    /**
     * Exactly one side of the composite is non-null: the local side when DownloadCheckHelper finds
     * a local file, and the cloud side otherwise.
     */
    public ImageBean createForFile(@NonNull CloudFile file) {
        DownloadCheckHelper helper = new DownloadCheckHelper();
        File localFile = helper.findLocalFile(file);
        LocalFileMetaData localMetaData = null;
        CloudImageMetaData cloudMetaData = null;
        if (localFile != null) {
            localMetaData = new LocalFileMetaData(localFile);
        } else {
            cloudMetaData = new CloudImageMetaData(file);
        }
        if (FileType.isLivp(file.getFileName())) {
            return new LivePhotoItem(new CompositeMetaData(localMetaData, cloudMetaData), file);
        } else {
            // The livp check comes first, so a category 1 live photo still becomes a
            // LivePhotoItem.
            return file.category == 1
                    ? new ImageTypeTwoMetaData(new CompositeMetaData(localMetaData, cloudMetaData), file)
                    : new ImagePreviewBeanWithFile(new CompositeMetaData(localMetaData, cloudMetaData), file);
        }

    }

    /**
     * Looks for a local copy in maps, keyed by the file's server path, instead of asking
     * DownloadCheckHelper. A null map, a missing key, an empty path or a path whose file no longer
     * exists all fall back to cloud metadata; for example, a mapped path to a deleted file yields
     * CloudImageMetaData.
     */
    public ImageBean createWithLocalMap(@NonNull CloudFile file,
            HashMap<String, String> maps) {
        String localPath;
        if (maps != null && maps.containsKey(file.getFilePath())) {
            localPath = maps.get(file.getFilePath());
        } else {
            localPath = null;
        }
        LocalFileMetaData localMetaData = null;
        CloudImageMetaData cloudMetaData = null;

        if (TextUtils.isEmpty(localPath)) {
            cloudMetaData = new CloudImageMetaData(file);
        } else {
            File localFile = new File(localPath);
            if (!localFile.exists()) {
                cloudMetaData = new CloudImageMetaData(file);
            } else {
                localMetaData = new LocalFileMetaData(localFile);
            }
        }
        if (FileType.isLivp(file.getFileName())) {
            return new LivePhotoItem(new CompositeMetaData(localMetaData, cloudMetaData), file);
        } else {
            return file.category == 1
                    ? new ImageTypeTwoMetaData(new CompositeMetaData(localMetaData, cloudMetaData), file)
                    : new ImagePreviewBeanWithFile(new CompositeMetaData(localMetaData, cloudMetaData), file);
        }
    }

    /**
     * Does not check that file.localUrl exists; the composite has only the local side.
     */
    public ImageBean createFromLocalUrl(@NonNull CloudFile file) {
        LocalFileMetaData localMetaData = new LocalFileMetaData(file.localUrl);
        if (FileType.isLivp(file.getFileName())) {
            return new LivePhotoItem(new CompositeMetaData(localMetaData, null), file);
        } else {
            return file.category == 1
                    ? new ImageTypeTwoMetaData(
                            new CompositeMetaData(localMetaData, null), file)
                    : new ImagePreviewBeanWithFile(
                            new CompositeMetaData(localMetaData, null), file);
        }

    }

    /**
     * Removes the temporary suffix with TransferUtil before both the livp check and the naming, so
     * both use the name without that suffix. These beans carry a name but no CloudFile.
     */
    public ImageBean createFromPath(String fileName, String localPath) {
        String trueName = TransferUtil.removeTemporarySuffix(fileName);
        if (FileType.isLivp(trueName)) {
            return new LivePhotoItem(
                    new CompositeMetaData(new LocalFileMetaData(localPath), null), trueName);
        } else {
            return new ImagePreviewBeanWithFile(
                    new CompositeMetaData(new LocalFileMetaData(localPath), null), trueName);
        }
    }

    /**
     * Livp files keep full cloud metadata for the original file and also carry feedImageKeyBean.
     * Other images use only the file's thumbs.url1 as their cloud source.
     */
    public ImageBean createForFeed(CloudFile originCloudFile, FeedImageBean feedImageKeyBean) {
        if (FileType.isLivp(originCloudFile.getFileName())) {
            return new FeedImagePreviewData(
                    new CompositeMetaData(null, new CloudImageMetaData(originCloudFile)),
                    originCloudFile, feedImageKeyBean);
        } else {
            return new ImagePreviewBeanWithFile(
                    new CompositeMetaData(null, new CloudImageMetaData(originCloudFile.thumbs.url1)),
                    originCloudFile);
        }
    }

    /**
     * Works like createFromPath but takes a File and uses fileName unchanged.
     */
    public ImageBean createFromLocalFile(String fileName, File localFile) {
        if (FileType.isLivp(fileName)) {
            return new LivePhotoItem(
                    new CompositeMetaData(new LocalFileMetaData(localFile), null), fileName);
        } else {
            return new ImagePreviewBeanWithFile(
                    new CompositeMetaData(new LocalFileMetaData(localFile), null), fileName);
        }
    }

    /**
     * The name is a position label; for example, current 3 and total 10 give "3/10".
     * StaticUrlMetaData decides locality from the URL's scheme.
     */
    public ImageBean createFromUrl(String localUrl, int current, int total) {
        return new ImagePreviewBeanWithFile(new StaticUrlMetaData(localUrl),
                current + "/" + total);
    }

    /**
     * Uses the same label as createFromUrl, but the metadata comes from UrlMetaData2.
     */
    public ImageBean createFromRemoteUrl(String remoteUrl, int current, int total) {
        return new ImagePreviewBeanWithFile(
                new UrlMetaData2(remoteUrl),
                current + "/" + total);
    }
}
