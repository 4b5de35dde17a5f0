/*
 * Image-typed preview bean that passes all construction through to ImageBean. It reports media
 * type 1 and accepts only type 1.
 */
package com.baidu.netdisk.preview.image;

import androidx.annotation.NonNull;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

/**
 * 媒体类型为图片的预览bean
 *
 */
public class ImagePreviewBeanWithFile extends ImageBean {

    public ImagePreviewBeanWithFile(@NonNull IMetaData metaData, @NonNull CloudFile file) {
        super(metaData, file);
    }

    public ImagePreviewBeanWithFile(@NonNull IMetaData metaData, @NonNull String mime) {
        super(metaData, mime);
    }

    public ImagePreviewBeanWithFile(final boolean isVisible) {
        super(isVisible);
    }

    @Override
    public int getMediaType() {
        return 1;
    }

    @Override
    public boolean accepts(int type) {
        return type == 1;
    }
}
