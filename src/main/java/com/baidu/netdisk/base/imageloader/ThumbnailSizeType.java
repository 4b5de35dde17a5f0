package com.baidu.netdisk.base.imageloader;

/**
 * 缩略图的尺寸类型，每种对应一个宽高（见 ImageUrlHelper.getImageSize）
 */
public enum ThumbnailSizeType {
    LIST_THUMBNAIL_SIZE,
    GRID_THUMBNAIL_SIZE,
    GRID_THUMBNAIL_FULL_PRELOAD_SIZE,
    CONVERSATION_THUMBNAIL_SIZE,
    STORY_DETAIL_THUMBNAIL_SIZE,
    FULL_SCREEN_THUMBNAIL_SIZE
}
