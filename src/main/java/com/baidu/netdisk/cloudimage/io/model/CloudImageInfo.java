/*
 * Holds one gallery file's record as Gson builds it from JSON, with most fields bound to
 * snake_case keys through @SerializedName. Fields without that annotation, such as parentPath, the
 * action date and flag fields, isOptimal and status, would be matched by Gson under their own
 * field names. The getters do more than return fields. The five location getters turn the "other"
 * placeholder or an empty string into null and store that null back. getParentPath derives the
 * parent from path and caches it. getEffectiveDateTaken picks between two taken-time keys, and
 * isDelete() merges two delete flags.
 */
package com.baidu.netdisk.cloudimage.io.model;

import android.text.TextUtils;

import com.baidu.netdisk.utils.path.FileUtils2;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 图集文件信息
 *
 */
public class CloudImageInfo {

    // 地点相关
    public static final String UNKNOWN_LOCATION = "other";

    public static final String TAG = "CloudImage";

    @SerializedName("year")
    public int mYear;//图片年份

    @SerializedName("month")
    public int mMonth;//图片月份，值为1~12

    @SerializedName("day")
    public int mDay;//图片日期，值为1~31

    @SerializedName("local_mtime")
    public long localMTime;

    @SerializedName("local_ctime")
    public long localCTime;

    @SerializedName("server_mtime")
    public long serverMTime;

    @SerializedName("server_ctime")
    public long serverCTime;

    @SerializedName("orientation")
    public String orientation;//图片方向

    @SerializedName("category")
    public int category;//图片类别

    @SerializedName("latitude")
    public double latitude;//图片拍照纬度

    @SerializedName("longitude")
    public double longitude;//图片拍照经度

    @SerializedName("country")
    public String country;//图片拍照所在的国家

    @SerializedName("province")
    public String province;//图片拍照所在的省份

    @SerializedName("city")
    public String city;//图片拍照所在的市

    @SerializedName("street")
    public String street;

    @SerializedName("district")
    public String district;//图片拍照所在的区

    @SerializedName("dateTaken")
    public long mDateTaken;//拍照时间
    /**
     * Bound to a different key ("date_taken") from mDateTaken's "dateTaken". getEffectiveDateTaken
     * returns it as-is, with no scaling, when mDateTaken is 0.
     */
    @SerializedName("date_taken")
    public long dateTakenSeconds;//拍照时间，mDateTaken为0时使用

    @SerializedName("fs_id")
    public long fsId;//文件fsid

    @SerializedName("server_filename")
    public String filename;//文件名字

    @SerializedName("path")
    public String path;//文件路径

    /**
     * Has no JSON binding of its own. getParentPath fills it from path on first need and keeps the
     * result.
     */
    public String parentPath;//父目录

    /**
     * isDelete() counts the file as deleted when this flag or isDelete is nonzero, so both keys
     * must be 0 for a live file.
     */
    @SerializedName("isdelete")
    public int deleteFlag;//是否删除(0：未删除)

    @SerializedName("_isdelete")
    public int isDelete;//是否删除 (0:未删除)

    @SerializedName("from_type")
    public String fromType;//来源

    /** When the file came in (from_type says how), in seconds; the action date is its day. */
    @SerializedName("ctime")
    public long mCTime;

    public int actionYear;
    public int actionMonth;
    public int actionDay;

    public int firstFlag;//标志位

    public int secondFlag;
    public int thirdFlag;

    @SerializedName("tags")
    public ArrayList<ImageTag> tags;//图片标签信息

    /**
     * File group id
     */
    @SerializedName("group_fsid")
    public String fgid;//文件组id

    @SerializedName("md5")
    public String md5;//文件md5

    /**
     * Set through setIsOptimal and printed by toString.
     */
    public int isOptimal;//是否为剪影或者美化

    @SerializedName("resolution")
    public ImageResolution resolution;//图片分辨率

    @SerializedName("size")
    public long size;//图片大小

    @SerializedName("duration")
    public long duration;//视频播放时间

    /**
     * 文件状态
     */
    public int status;

    @SerializedName("recovery")
    public int recovery;

    @SerializedName("face_info")
    public String faceInfo;

    /**
     * No-arg constructor that Gson can use before assigning fields from JSON.
     */
    public CloudImageInfo() {
    }

    /**
     * Reads the raw fields instead of the normalizing getters. An "other" placeholder therefore
     * prints as-is, and logging leaves the fields unchanged.
     */
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("fsid=");
        sb.append(fsId);

        sb.append(" isdelete=");
        sb.append(isDelete);

        sb.append(" year=");
        sb.append(mYear);
        sb.append(" month=");
        sb.append(mMonth);
        sb.append(" day=");
        sb.append(mDay);

        sb.append(" country=");
        sb.append(country);
        sb.append(" province=");
        sb.append(province);
        sb.append(" city=");
        sb.append(city);
        sb.append(" disctrict=");
        sb.append(district);
        sb.append(" street=");
        sb.append(street);
        sb.append(" datetaken=");
        sb.append(mDateTaken);

        sb.append(" fgid=");
        sb.append(fgid);

        sb.append(" isOptimal=");
        sb.append(isOptimal);
        return sb.toString();
    }

    /**
     * Returns 0 when the JSON had no resolution object. getHeight does the same.
     */
    public int getWidth() {
        return resolution == null ? 0 : resolution.width;
    }

    public int getHeight() {
        return resolution == null ? 0 : resolution.height;
    }

    /**
     * A zero mDay means no capture date, so this returns 0 even if a taken-time is set. Otherwise
     * mDateTaken wins when nonzero. For example, mDay=5, mDateTaken=0 and dateTakenSeconds=1600
     * gives 1600.
     */
    public long getEffectiveDateTaken() {
        if (mDay == 0) {
            return 0;
        }
        long dateTaken = mDateTaken;
        if (dateTaken != 0) {
            return dateTaken;
        }

        return dateTakenSeconds;
    }

    /**
     * Computes only when path is non-empty and parentPath is still empty, then caches the result
     * in the field. With an empty path it returns whatever parentPath holds, which may be null. If
     * the computed parent is empty, it is recomputed on each call.
     */
    public String getParentPath() {
        if (!TextUtils.isEmpty(path) && TextUtils.isEmpty(parentPath)) {
            parentPath = FileUtils2.getParentPath(path);
        }
        return parentPath;
    }

    /**
     * Normalizes in place: "other" or "" is written back to the field as null, so later direct
     * reads and toString see null too. Any other value comes back unchanged.
     */
    public String getCountry() {
        if (country == null) {
            return country;
        }
        if (UNKNOWN_LOCATION.equals(country) || TextUtils.isEmpty(country)) {
            country = null;
        }
        return country;
    }

    /**
     * Same in-place normalization as getCountry, applied to province.
     */
    public String getProvince() {
        if (province == null) {
            return province;
        }
        if (UNKNOWN_LOCATION.equals(province) || TextUtils.isEmpty(province)) {
            province = null;
        }
        return province;
    }

    /**
     * Same in-place normalization as getCountry, applied to city.
     */
    public String getCity() {
        if (city == null) {
            return city;
        }
        if (UNKNOWN_LOCATION.equals(city) || TextUtils.isEmpty(city)) {
            city = null;
        }
        return city;
    }

    /**
     * Same in-place normalization as getCountry, applied to street.
     */
    public String getStreet() {
        if (street == null) {
            return street;
        }
        if (UNKNOWN_LOCATION.equals(street) || TextUtils.isEmpty(street)) {
            street = null;
        }
        return street;
    }

    /**
     * Same in-place normalization as getCountry, applied to district.
     */
    public String getDistrict() {
        if (district == null) {
            return district;
        }
        if (UNKNOWN_LOCATION.equals(district) || TextUtils.isEmpty(district)) {
            district = null;
        }
        return district;
    }

    public boolean isDelete() {
        return isDelete != 0 || deleteFlag != 0;
    }

    public long getLocalCTime() {
        return localCTime;
    }

    public long getServerCTime() {
        return serverCTime;
    }

    public long getFsId() {
        return fsId;
    }

    public void setFsId(long fsid) {
        fsId = fsid;
    }

    public String getFgid() {
        return fgid;
    }

    public void setFgid(String fgid) {
        this.fgid = fgid;
    }

    public int getIsOptimal() {
        return isOptimal;
    }

    public void setIsOptimal(int isOptimal) {
        this.isOptimal = isOptimal;
    }
}
