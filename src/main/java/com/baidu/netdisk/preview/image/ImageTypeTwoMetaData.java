/*
 * An ImageBean fixed to media type 2, built from metadata and a CloudFile; accepts is true only
 * for the same value getMediaType reports.
 */
package com.baidu.netdisk.preview.image;

import androidx.annotation.NonNull;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

public class ImageTypeTwoMetaData extends ImageBean {

    public ImageTypeTwoMetaData(@NonNull IMetaData metaData, @NonNull CloudFile file) {
        super(metaData, file);
    }

    @Override
    public int getMediaType() {
        return 2;
    }

    @Override
    public boolean accepts(int mediaType) {
        return mediaType == 2;
    }
}
