/*
 * An ImageBean fixed to media type 4: getMediaType reports 4 and accepts is true only for 4. It
 * can be built from metadata with either a CloudFile or a plain file name.
 */
package com.baidu.netdisk.preview.image;

import androidx.annotation.NonNull;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

public class ImageTypeFourMetaData extends ImageBean {

    public ImageTypeFourMetaData(@NonNull IMetaData metaData, @NonNull CloudFile file) {
        super(metaData, file);
    }

    public ImageTypeFourMetaData(@NonNull IMetaData metaData, @NonNull String fileName) {
        super(metaData, fileName);
    }

    @Override
    public int getMediaType() {
        return 4;
    }

    @Override
    public boolean accepts(int mediaType) {
        return mediaType == 4;
    }
}
