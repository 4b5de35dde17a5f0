/*
 * Rebuilds TaskQuota objects from a Parcel through its Parcel constructor and gives Android's
 * parcel framework typed arrays.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class TaskQuotaCreator implements Parcelable.Creator<TaskQuota> {

    @Override
    public TaskQuota[] newArray(int size) {
        return new TaskQuota[size];
    }

    @Override
    public TaskQuota createFromParcel(Parcel source) {
        return new TaskQuota(source);
    }

}
