/*
 * Carries the parameters used when an ad is clicked: app name, package, version, size, extras, a
 * QQ phone string and a list of web packages. Gson maps its JSON keys through SerializedName, and
 * it travels between components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order, because a Parcel is read back by position. CREATOR, an ActionParam$1,
 * is what Android uses to reach that constructor.
 */
package com.baidu.netdisk.advertise.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 广告原始数据，点击后跳转参数。该类为可Parcelable对象
 * 
 * ATTENTION 根据混淆规则，请勿将该类或内部变量命名修改。
 */
public class ActionParam implements Parcelable, NoProguard {

    @SerializedName("app_name")
    public String appName;
    @SerializedName("app_package")
    public String appPackage;

    public String title;
    /**
     * Being a primitive long, appSize stays 0 when the JSON has no app_size key.
     */
    @SerializedName("app_size")
    public long appSize;
    @SerializedName("qqphone")
    public String qqPhone;
    @SerializedName("sdk_ext")
    public String sdkExt;

    @SerializedName("web_package")
    public ArrayList<String> webPackages;

    @SerializedName("app_version")
    public String appVersion;

    @SerializedName("app_ext")
    public String appExt;

    /**
     * Android finds this static CREATOR by name when unparceling, so readParcelable in Advertise
     * depends on it.
     */
    public static final Creator<ActionParam> CREATOR = new ActionParam$1();

    public ActionParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Written in the order title, appName, appPackage, appVersion, appSize, appExt, qqPhone,
        // webPackages, sdkExt; the constructor below reads that same order, so a new field must go
        // at the same position in both.
        dest.writeString(title);
        dest.writeString(appName);
        dest.writeString(appPackage);
        dest.writeString(appVersion);
        dest.writeLong(appSize);
        dest.writeString(appExt);
        dest.writeString(qqPhone);
        dest.writeStringList(webPackages);
        dest.writeString(sdkExt);
    }

    public ActionParam(android.os.Parcel source) {
        title = source.readString();
        appName = source.readString();
        appPackage = source.readString();
        appVersion = source.readString();
        appSize = source.readLong();
        appExt = source.readString();
        qqPhone = source.readString();
        // readStringList fills an existing list, so a fresh one is made first; a null list written
        // by writeStringList comes back here as an empty list, not null.
        webPackages = new ArrayList<String>();
        source.readStringList(webPackages);
        sdkExt = source.readString();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ActionParam [");
        builder.append(title != null ? "title=" + title : "null");
        builder.append(appName != null ? "appName=" + appName : "null");
        builder.append(appPackage != null ? "appPackage=" + appPackage : "null");
        builder.append(appVersion != null ? "appVersion=" + appVersion : "null");
        builder.append("appSize=").append(appSize);
        builder.append(appExt != null ? "appExt=" + appExt : "null");
        builder.append(qqPhone != null ? "qqPhone=" + qqPhone : "null");
        builder.append(webPackages != null ? "webPackages=" + webPackages.toString() : "null");
        builder.append(sdkExt != null ? "appExt=" + sdkExt : "null");
        builder.append("]");
        return builder.toString();
    }
}
