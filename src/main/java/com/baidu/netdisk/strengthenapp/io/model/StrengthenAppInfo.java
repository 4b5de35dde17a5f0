/*
 * Describes one app entry: id, texts, links, package name, flags, type and size, filled from JSON
 * whose keys differ from the field names through Gson's SerializedName. The class is Parcelable:
 * writeToParcel and the Parcel constructor form one protocol, and both must list the same fields
 * in the same order with the same types. Inherited response fields are not parcelled.
 */
package com.baidu.netdisk.strengthenapp.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class StrengthenAppInfo extends BaseResponse implements Parcelable{
    public static final String TAG = "StrengthenAppInfo";
    /**
     * 应用id
     */
    @SerializedName("id")
    public int appId;
    /**
     * APP名称
     */
    public String title;
    /**
     * APP描述
     */
    public String desc;
    /**
     * 应用详情
     */
    public String content;
    /**
     * 下载地址
     */
    @SerializedName("url")
    public String downloadUrl;
    /**
     * 应用icon
     */
    @SerializedName("logo_url")
    public String iconUrl;
    /**安装包名称**/
    @SerializedName("package_name")
    public String packageName;
    /**是否推荐*/
    @SerializedName("is_recommend")
    public int isRecommend ;
    /**是否是新应用*/
    @SerializedName("is_new")
    public int isNew;
    /**应用类型**/
    public int type;
    /**应用大小**/
    public float size;

    /**
     * Filled from the JSON key original_url; it is parcelled last, so it is read last as well.
     */
    @SerializedName("original_url")
    public String originalUrl;

    public StrengthenAppInfo(){
        super();
    }

    /**
     * Values come back in the exact order writeToParcel wrote them, because a Parcel holds no
     * field names. Inserting or swapping a read shifts every later field, so title would receive
     * the desc text, for instance.
     */
    public StrengthenAppInfo(Parcel in) {
        appId = in.readInt();
        title = in.readString();
        desc = in.readString();
        content = in.readString();
        downloadUrl = in.readString();
        iconUrl = in.readString();
        packageName = in.readString();
        // isRecommend and isNew are plain ints, not booleans, and are parcelled as ints.
        isRecommend = in.readInt();
        isNew = in.readInt();
        type = in.readInt();
        // readFloat pairs with writeFloat; reading size with another type would also misalign
        // originalUrl, which follows it.
        size = in.readFloat();
        originalUrl = in.readString();
    }


    public static final Creator<StrengthenAppInfo> CREATOR = new Creator<StrengthenAppInfo>() {
        @Override
        public StrengthenAppInfo createFromParcel(Parcel in) {
            return new StrengthenAppInfo(in);
        }

        @Override
        public StrengthenAppInfo[] newArray(int size) {
            return new StrengthenAppInfo[size];
        }
    };

    /**
     * flags is ignored. A null string field round-trips as null through writeString and
     * readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appId);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(content);
        dest.writeString(downloadUrl);
        dest.writeString(iconUrl);
        dest.writeString(packageName);
        dest.writeInt(isRecommend);
        dest.writeInt(isNew);
        dest.writeInt(type);
        dest.writeFloat(size);
        dest.writeString(originalUrl);
    }

    @Override
    public String toString() {
        // Lists the parcelled fields in parcel order but not inherited ones such as errno.
        return "StrengthenAppInfo [appId=" + appId + ", title=" + title
                + ", desc=" + desc + ", content=" + content + ", downloadUrl="
                + downloadUrl + ", iconUrl=" + iconUrl + ", packageName=" + packageName
                + ", isRecommend=" + isRecommend + ", isNew=" + isNew + ", type=" + type + ", size=" + size
                + ", originalUrl=" + originalUrl + "]";
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written.
        return 0;
    }
}
