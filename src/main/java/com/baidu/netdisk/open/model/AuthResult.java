/*
 * Holds the result of an app authorization request: the third-party app's id, name, package, icon
 * and intro, per-key action maps and intro texts, and an authenticated flag. Gson fills the fields
 * marked with SerializedName from decrypted JSON. Parcelable lets the result pass between Android
 * components. writeToParcel and CREATOR.createFromParcel must list the fields in the same order,
 * because a Parcel is read back by position and not by name.
 */
package com.baidu.netdisk.open.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * 授权结果，包括 由于不同的功能授权会有不同的定制提示、三方APP信息、授权后的权限结果
 * 
 */
public class AuthResult implements Parcelable, NoProguard{

    @SerializedName("open_app_id")
    public String openAppId;
    @SerializedName("app_name")
    public String appName;
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("app_icon")
    public String appIcon;
    @SerializedName("app_intro")
    public String appIntro;
    /**
     * Two-level map from an integer key to named ActionInfo entries; AuthenticateParser rejects a
     * result where this is null.
     */
    @SerializedName("app_actions")
    public Map<Integer, Map<String, ActionInfo>> accessInfo;
    @SerializedName("app_intros")
    public Map<Integer, String> accessIntros;
    /**
     * Has no SerializedName, so Gson matches it by its field name; it is parcelled as an int.
     */
    public boolean isAuthenticated;

    /**
     * Empty constructor used by createFromParcel, which then sets each field in turn.
     */
    public AuthResult() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openAppId);
        dest.writeString(appName);
        dest.writeString(packageName);
        dest.writeString(appIcon);
        dest.writeString(appIntro);
        dest.writeMap(accessInfo);
        dest.writeMap(accessIntros);
        // Written as 1 or 0; createFromParcel treats only 1 as true.
        dest.writeInt(isAuthenticated?1:0);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; adding a field means changing
     * both places at the same position.
     */
    public static final Creator<AuthResult> CREATOR = new Creator<AuthResult>() {

        @SuppressWarnings("unchecked")
        @Override
        public AuthResult createFromParcel(Parcel source) {
            AuthResult result = new AuthResult();
            result.openAppId = source.readString();
            result.appName = source.readString();
            result.packageName = source.readString();
            result.appIcon = source.readString();
            result.appIntro = source.readString();
            // The class loader is passed so the ActionInfo values nested in the map can be
            // unmarshalled.
            result.accessInfo = source.readHashMap(ActionInfo.class.getClassLoader());
            result.accessIntros = source.readHashMap(HashMap.class.getClassLoader());
            result.isAuthenticated = source.readInt() == 1;
            return result;
        }

        @Override
        public AuthResult[] newArray(int size) {
            return new AuthResult[size];
        }

    };

    @Override
    public String toString() {

        final StringBuilder sb = new StringBuilder();
        sb.append("AuthResult{");
        sb.append("accessIntros");
        sb.append(accessIntros);
        sb.append("accessInfo=");
        sb.append(accessInfo);
        sb.append(", openAppId='").append(openAppId).append('\'');
        sb.append(", appName='").append(appName).append('\'');
        sb.append(", packageName='").append(packageName).append('\'');
        sb.append(", appIcon='").append(appIcon).append('\'');
        sb.append(", appIntro='").append(appIntro).append('\'');
        sb.append(", isAuthenticated=").append(isAuthenticated);
        sb.append('}');
        return sb.toString();
    }
}
