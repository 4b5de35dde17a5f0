/*
 * Holds the list of permission models parsed from the "conf_info" JSON field and carries it across
 * a Parcel, with ListPermissionsResponseCreator rebuilding it.
 */
package com.baidu.netdisk.ui.permission.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 权限管理响应类
 */
public class ListPermissionsResponse implements Parcelable {

    public static final Creator<ListPermissionsResponse> CREATOR = new ListPermissionsResponseCreator();

    @SerializedName("conf_info")
    public ArrayList<PermissionModel> confInfo;

    public ListPermissionsResponse(Parcel in) {
        // Reads the list back in the same order writeToParcel wrote it; PermissionModel's class
        // loader lets the elements be rebuilt.
        confInfo = (ArrayList<PermissionModel>) in.readArrayList(PermissionModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(confInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
