/*
 * Wraps a cloud file's image metadata as a live photo item. When a share bean is given, it also
 * builds the paired video metadata from the file path, uk, share id, secret key, album id and file
 * id. Without a bean, videoData is not assigned here.
 */
package com.baidu.netdisk.share.preview.model;

import androidx.annotation.NonNull;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.image.CloudUrlMetaData;
import com.baidu.netdisk.preview.image.CompositeMetaData2;
import com.baidu.netdisk.preview.image.IMetaData;
import com.baidu.netdisk.preview.image.ImageTypeFourMetaData;
import com.baidu.netdisk.preview.image.LivePhotoItem;

public class FeedImagePreviewData extends LivePhotoItem {
    public FeedImagePreviewData(@NonNull IMetaData metaData, @NonNull CloudFile cloudFile, FeedImageBean imageBean) {
        super(metaData, cloudFile);
        if (imageBean != null) {
            CompositeMetaData2 m = new CompositeMetaData2(null, new CloudUrlMetaData(cloudFile.path, imageBean.mUk,
                    imageBean.mShareId, imageBean.mSecKey, imageBean.mAlbumId, String.valueOf(cloudFile.id)));
            this.videoData = new ImageTypeFourMetaData(m, cloudFile);
        }
    }
}
