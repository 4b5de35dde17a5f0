/*
 * Bundles a package name with its QuickSettingConfig so both travel together through a Parcel,
 * written and read back in the same order.
 */
package com.baidu.netdisk.base.storage.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.utils.NoProguard;

public class QuickSettingExtra implements Parcelable, NoProguard {
    public static final String TAG = "QuickSettingExtra";
    public QuickSettingExtra(String packageName, QuickSettingConfig config) {
        this.packageName = packageName;
        this.config = config;
    }

    public String packageName;
    public QuickSettingConfig config;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        // writeParcelable records the config's class name, and a null config is written as a null
        // marker that reads back as null.
        dest.writeParcelable(config, 0);
    }

    public QuickSettingExtra(Parcel in) {
        packageName = in.readString();
        // QuickSettingConfig's class loader lets readParcelable resolve the class name written
        // above and find its CREATOR.
        config = in.readParcelable(QuickSettingConfig.class.getClassLoader());
    }

    public static final Creator<QuickSettingExtra> CREATOR = new Creator<QuickSettingExtra>() {
        @Override
        public QuickSettingExtra createFromParcel(Parcel source) {
            return new QuickSettingExtra(source);
        }

        @Override
        public QuickSettingExtra[] newArray(int size) {
            return new QuickSettingExtra[size];
        }
    };
}
