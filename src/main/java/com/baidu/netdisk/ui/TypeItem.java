package com.baidu.netdisk.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of a type or share grid: its label, icon and type id (the action it stands for). An
 * entry made with a loading type and a real one acts as the real one only when enabled.
 */
public class TypeItem implements Parcelable {

    /** Told when the entry changed or is to be taken away. */
    public interface OnItemUpdateListener {
        void onUpdateItem();

        void onDismiss(TypeItem item);
    }

    public String text;
    public int resourceId;
    public int typeId;
    public boolean isNew;
    public int realTypeId;
    public boolean enable;

    private transient OnItemUpdateListener mListener;

    public TypeItem(String text, int resourceId, int typeId) {
        this.text = text;
        this.resourceId = resourceId;
        this.typeId = typeId;
        this.realTypeId = typeId;
        this.enable = true;
    }

    public TypeItem(String text, int resourceId, int loadingTypeId, int realTypeId, boolean enable) {
        this.text = text;
        this.resourceId = resourceId;
        this.realTypeId = realTypeId;
        this.enable = enable;
        this.typeId = enable ? realTypeId : loadingTypeId;
    }

    protected TypeItem(Parcel in) {
        text = in.readString();
        resourceId = in.readInt();
        typeId = in.readInt();
        isNew = in.readByte() != 0;
        realTypeId = in.readInt();
        enable = in.readByte() != 0;
    }

    public void setOnItemUpdateListener(OnItemUpdateListener listener) {
        mListener = listener;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(resourceId);
        dest.writeInt(typeId);
        dest.writeByte((byte) (isNew ? 1 : 0));
        dest.writeInt(realTypeId);
        dest.writeByte((byte) (enable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TypeItem> CREATOR = new Creator<TypeItem>() {
        @Override
        public TypeItem createFromParcel(Parcel in) {
            return new TypeItem(in);
        }

        @Override
        public TypeItem[] newArray(int size) {
            return new TypeItem[size];
        }
    };
}
