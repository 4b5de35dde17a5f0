package com.baidu.netdisk.ui;

import android.os.Parcel;

/**
 * A menu item that may also carry its text color (a color resource id; 0 keeps the menu's own
 * color). Parcels like TypeItem, followed by the color.
 */
public class NewTypeItem extends TypeItem {
    public int textColorId;

    public NewTypeItem(String text, int resourceId, int typeId) {
        super(text, resourceId, typeId);
    }

    protected NewTypeItem(Parcel in) {
        super(in);
        textColorId = in.readInt();
    }

    public void updataTextColor(int colorId) {
        textColorId = colorId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(textColorId);
    }
}
