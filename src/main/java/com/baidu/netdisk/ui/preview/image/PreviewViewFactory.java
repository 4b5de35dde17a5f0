/*
 * Picks the preview view class from the bean's media type: 2 gives a video item and 3 a live-photo
 * view. Any other value, unknown ones included, gives a plain image view.
 */
package com.baidu.netdisk.ui.preview.image;

import androidx.annotation.NonNull;

import com.baidu.netdisk.preview.image.ImageBean;

/**
 * 图片预览View工厂类
 */
public class PreviewViewFactory {

    /**
     * 创建IPreviewView
     */
    public IPreviewView createPreviewView(@NonNull ImageBean bean, int position, IPreviewListener previewListener) {

        // 创建视频预览View
        if (bean.getMediaType() == 2) {
            return new VideoImagePreviewItem(bean, position, previewListener);
        }

        // 创建动图视频预览View
        if (bean.getMediaType() == 3) {
            return new LivePhotoPreviewView(bean, position, previewListener);
        }

        return new ImagePreviewView(bean, position, previewListener);
    }

}
