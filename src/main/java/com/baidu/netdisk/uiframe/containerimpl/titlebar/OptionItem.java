/*
 * A more-menu entry that adds only a constant and a Parcelable creator to NewTypeItem, so that
 * items read back from a Parcel come back as OptionItem instead of the parent type.
 */
package com.baidu.netdisk.uiframe.containerimpl.titlebar;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.ui.NewTypeItem;

/**
 * title bar more menu item
 */
public class OptionItem extends NewTypeItem {
    /**
     * The edit-item builder methods pass this value in the drawable-id argument position.
     */
    public static final int TEXT_REOURCE = 1;

    public OptionItem(String text, int drawableId, int optionId) {
        super(text, drawableId, optionId);
    }

    public OptionItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<OptionItem> CREATOR = new Parcelable.Creator<OptionItem>() {
        @Override
        public OptionItem createFromParcel(Parcel in) {
            return new OptionItem(in);
        }

        @Override
        public OptionItem[] newArray(int size) {
            return new OptionItem[size];
        }
    };
}
