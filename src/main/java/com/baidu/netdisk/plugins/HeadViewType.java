package com.baidu.netdisk.plugins;

import com.baidu.netdisk.R;

/**
 * The entry above the cloud-file picker's list that opens one category's files; its value is that
 * category's number (it becomes the picker's "category_extra"), HIDE (-1) shows no entry.
 */
public enum HeadViewType {
    HIDE(-1, 0, 0),
    VIDEO(1, R.drawable.search_category_video, R.string.plugin_head_view_video),
    IMAGE(3, R.drawable.search_category_photo, R.string.plugin_head_view_image);

    private final int mValue;
    private final int mIconResId;
    private final int mNameResId;

    HeadViewType(int value, int iconResId, int nameResId) {
        mValue = value;
        mIconResId = iconResId;
        mNameResId = nameResId;
    }

    public int getValue() {
        return mValue;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public int getNameResId() {
        return mNameResId;
    }

    /** The type of a value; an unknown value shows no entry. */
    public static HeadViewType getHeadViewType(int value) {
        for (HeadViewType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return HIDE;
    }
}
