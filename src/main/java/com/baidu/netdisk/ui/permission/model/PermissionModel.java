/*
 * Holds one permission entry: ten fields filled from server JSON through their SerializedName
 * keys, plus three local fields (name, group and icon resource). It implements Parcelable so it
 * can travel in a Bundle. writeToParcel and the Parcel constructor move only the ten server
 * fields, in the same order, so the three local fields come back as null or 0 after a round trip.
 * clone returns a field-by-field copy of all thirteen fields.
 */
package com.baidu.netdisk.ui.permission.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 权限model类
 */
public class PermissionModel implements Parcelable, Cloneable {
    public static final String TAG = "PermissionModel";

    /**
     * 与网络返回格式相匹配 start
     */
    @SerializedName("permission_icon_url")
    public String mPermissionIconUrl;

    @SerializedName("permission_label")
    public String mPermissionLabel;

    @SerializedName("permission_des")
    public String mPermissionDes;

    @SerializedName("permission_jump")
    public String mPermissionJump;

    @SerializedName("permission_guide")
    public String mPermissionGuide;

    /**
     * Stored and parceled as an int. A missing permission_type key leaves it at 0, and a
     * non-numeric JSON value makes Gson throw JsonSyntaxException.
     */
    @SerializedName("permission_type")
    public int mPermissionType;

    @SerializedName("permission_config_from")
    public int mPermissionConfigFrom;

    @SerializedName("statistics_permission_view")
    public String mKeyOfPermissionView;

    @SerializedName("statistics_permission_click")
    public String mKeyOfPermissionClick;

    @SerializedName("statistics_permission_click_error")
    public String mKeyOfPermissionClickError;
    /**
     * 与网络返回格式相匹配 end
     */

    /**
     * 本地权限数据 start
     */
    /**
     * 权限名
     */
    public String mPermissionName;
    /**
     * 权限所属组，权限申请时用户所显示的权限组
     */
    public String mPermissionGroup;
    /**
     * 权限图标资源
     */
    public int mPermissionIconRes;
    /**
     * 本地权限数据 end
     */

    public String getPermissionName() {
        return mPermissionName;
    }

    public void setPermissionName(String mPermissionName) {
        this.mPermissionName = mPermissionName;
    }

    public String getPermissionGroup() {
        return mPermissionGroup;
    }

    public void setPermissionGroup(String mPermissionGroup) {
        this.mPermissionGroup = mPermissionGroup;
    }

    public String getPermissionIconUrl() {
        return mPermissionIconUrl;
    }

    public void setPermissionIconUrl(String mPermissionIconUrl) {
        this.mPermissionIconUrl = mPermissionIconUrl;
    }

    public int getPermissionIconRes() {
        return mPermissionIconRes;
    }

    public void setPermissionIconRes(int mPermissionIconRes) {
        this.mPermissionIconRes = mPermissionIconRes;
    }

    public String getPermissionLabel() {
        return mPermissionLabel;
    }

    public void setPermissionLabel(String mPermissionLabel) {
        this.mPermissionLabel = mPermissionLabel;
    }

    public String getPermissionDes() {
        return mPermissionDes;
    }

    public void setPermissionDes(String mPermissionDes) {
        this.mPermissionDes = mPermissionDes;
    }

    public String getPermissionJump() {
        return mPermissionJump;
    }

    public void setPermissionJump(String mPermissionJump) {
        this.mPermissionJump = mPermissionJump;
    }

    public String getPermissionGuide() {
        return mPermissionGuide;
    }

    public void setPermissionGuide(String mPermissionGuide) {
        this.mPermissionGuide = mPermissionGuide;
    }

    public int getPermissionType() {
        return mPermissionType;
    }

    public void setPermissionType(int mPermissionType) {
        this.mPermissionType = mPermissionType;
    }

    public int getPermissionConfigFrom() {
        return mPermissionConfigFrom;
    }

    public void setPermissionConfigFrom(int mPermissionConfigFrom) {
        this.mPermissionConfigFrom = mPermissionConfigFrom;
    }

    public String getKeyOfPermissionView() {
        return mKeyOfPermissionView;
    }

    public void setKeyOfPermissionView(String mKeyOfPermissionView) {
        this.mKeyOfPermissionView = mKeyOfPermissionView;
    }

    public String getKeyOfPermissionClick() {
        return mKeyOfPermissionClick;
    }

    public void setKeyOfPermissionClick(String mKeyOfPermissionClick) {
        this.mKeyOfPermissionClick = mKeyOfPermissionClick;
    }

    public String getKeyOfPermissionClickError() {
        return mKeyOfPermissionClickError;
    }

    public void setKeyOfPermissionClickError(String mKeyOfPermissionClickError) {
        this.mKeyOfPermissionClickError = mKeyOfPermissionClickError;
    }

    /**
     * Gson and the clone fallback both create instances through this no-arg constructor, leaving
     * every field null or 0 until it is filled.
     */
    public PermissionModel() {
    }

    /**
     * Reads must match writeToParcel exactly in order and type; adding a field to one but not the
     * other shifts every later value. mPermissionName, mPermissionGroup and mPermissionIconRes are
     * not read and stay at their defaults.
     */
    public PermissionModel(Parcel in) {
        mPermissionIconUrl = in.readString();
        mPermissionLabel = in.readString();
        mPermissionDes = in.readString();
        mPermissionJump = in.readString();
        mPermissionGuide = in.readString();
        mPermissionType = in.readInt();
        mPermissionConfigFrom = in.readInt();
        mKeyOfPermissionView = in.readString();
        mKeyOfPermissionClick = in.readString();
        mKeyOfPermissionClickError = in.readString();
    }

    /**
     * Android looks up this public static CREATOR by name when unparceling, for example in
     * Bundle.getParcelable; removing or renaming it breaks reading a PermissionModel back.
     */
    public static final Creator<PermissionModel> CREATOR = new Creator<PermissionModel>() {
        @Override
        public PermissionModel createFromParcel(Parcel in) {
            return new PermissionModel(in);
        }

        @Override
        public PermissionModel[] newArray(int size) {
            // Used by Parcel when reading arrays of this type; the slots start as null.
            return new PermissionModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format that PermissionModel(Parcel) reads back: five strings,
        // then two ints, then three strings.
        dest.writeString(mPermissionIconUrl);
        dest.writeString(mPermissionLabel);
        dest.writeString(mPermissionDes);
        dest.writeString(mPermissionJump);
        dest.writeString(mPermissionGuide);
        dest.writeInt(mPermissionType);
        dest.writeInt(mPermissionConfigFrom);
        dest.writeString(mKeyOfPermissionView);
        dest.writeString(mKeyOfPermissionClick);
        dest.writeString(mKeyOfPermissionClickError);

    }

    /**
     * Returns Object rather than PermissionModel, so callers must cast the result.
     */
    @Override
    public Object clone() {
        PermissionModel model;
        try {
            // Object.clone copies every field of this object, including the local ones. The String
            // fields are immutable, so sharing them between copies does not let one copy change
            // the other.
            model = (PermissionModel) super.clone();
        } catch (CloneNotSupportedException e) {
            model = new PermissionModel();
            // This fallback path copies the same thirteen fields by hand. A new field added to the
            // class must also be added here to be copied on this path.
            model.mPermissionName = mPermissionName;
            model.mPermissionGroup = mPermissionGroup;
            model.mPermissionIconUrl = mPermissionIconUrl;
            model.mPermissionIconRes = mPermissionIconRes;
            model.mPermissionLabel = mPermissionLabel;
            model.mPermissionDes = mPermissionDes;
            model.mPermissionJump = mPermissionJump;
            model.mPermissionGuide = mPermissionGuide;
            model.mPermissionType = mPermissionType;
            model.mPermissionConfigFrom = mPermissionConfigFrom;
            model.mKeyOfPermissionView = mKeyOfPermissionView;
            model.mKeyOfPermissionClick = mKeyOfPermissionClick;
            model.mKeyOfPermissionClickError = mKeyOfPermissionClickError;
        }
        return model;
    }

}
