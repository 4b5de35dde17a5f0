/*
 * Models one operation popup as the server sends it and converts it both to and from JSON, through
 * Gson field mappings, and Android parcels. Gson fills the fields through the no-argument
 * constructor, while CREATOR rebuilds an instance through the parcel constructor, which must read
 * fields in the same order writeToParcel writes them. The SHOW_POSITION constants are the known
 * values of showPosition, and several accessors turn the raw integers into booleans or fallbacks.
 * toJsonString and fromJson turn a popup into a string and back, returning null instead of
 * throwing.
 */
package com.baidu.netdisk.operation.io;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 弹窗活动容器
 *
 *
 */
public class PopupResponse implements Parcelable {

    /**
     * Values compared against showPosition; the numbering has gaps (no 8, 11, 12 or 14 to 24), so
     * match exact constants rather than ranges.
     */
    public static final int SHOW_POSITION_POPUP = 1;
    public static final int SHOW_POSITION_HOME_TEXT_BANNER = 2;
    public static final int SHOW_POSITION_HOME_IMAGE_BANNER = 3;
    public static final int SHOW_POSITION_UPLOAD_BANNER = 4;
    public static final int SHOW_POSITION_FULL_POPUP = 5;
    public static final int SHOW_POSITION_AIAPPS_SQUARE_BANNER = 6;
    public static final int SHOW_POSITION_SMART_DEVICE_BANNER = 7;
    public static final int SHOW_POSITION_AIAPPS_SQUARE_NOTIFICATION = 9;
    public static final int SHOW_POSITION_HOME_STORY_BANNER = 10;
    public static final int SHOW_POSITION_LOCATION_MAP = 13;
    /**
     * the place to show the album service
     */
    public static final int SHOW_POSITION_ALBUM_SERVICE = 25;
    public static final int SHOW_POSITION_BACK_DIALOG = 26;
    public static final int SHOW_POSITION_ALBUM_TAB_CARD = 27;
    public static final int SHOW_POSITION_TRANS_CARD = 28;
    /** 故事卡片 */
    public static final int SHOW_POSITION_STORY_CARD = 29;
    /** 相册图片tab卡片 */
    public static final int SHOW_POSITION_IMAGE_TAB_CARD = 30;
    /** 图片预览页 */
    public static final int SHOW_POSITION_IMAGE_PREVIEW = 31;
    public static final int SHOW_POSITION_NEW_USER_GUIDE = 32;
    public static final int SHOW_POSITION_CLASSIFICATION_GUIDE = 33;
    public static final int SHOW_POSITION_ALBUM_PERSON_GUIDE = 34;
    public static final int SHOW_POSITION_ALBUM_LOCATION_GUIDE = 35;
    /** 相册things引导*/
    public static final int SHOW_POSITION_ALBUM_THINGS_GUIDE = 36;
    /** 故事详情页引导 */
    public static final int SHOW_POSITION_STORY_DETAIL_GUIDE = 37;
    /** 属性相册引导页 */
    public static final int SHOW_POSITION_PROPERTY_ALBUM_GUIDE = 38;
    /** 新增用户礼包弹窗引导 */
    public static final int NEW_USER_GIFT_POPOP_GUIDE = 39;

    /**
     * Serves both as the field initializer and as the fallback getShowTimeLong returns for
     * non-positive values.
     */
    public static final int DEFAULT_SHOW_TIME_LONG = 3;
    /**
     * Matches no SHOW_POSITION constant, so it marks a popup whose JSON had no "show_position"
     * key.
     */
    public static final int DEFAULT_SHOW_POSITION = -1;


    /**
     * 弹窗活动ID
     */
    @SerializedName("activityid")
    public long mActivityId;

    /**
     * 弹窗类型
     */
    @SerializedName("popup_type")
    public int mPopupType;

    /**
     * 弹窗ID
     */
    @SerializedName("popup_id")
    public long mPopupId;

    /**
     * 弹窗内容url
     */
    @SerializedName("popup_content_url")
    public String mPopupContentUrl;

    /**
     * 来源类型
     */
    @SerializedName("from_type")
    public int mFromType;

    /**
     * 弹窗次数
     */
    @SerializedName("show_count")
    public int showCount;
    /**
     * 弹窗条件
     */
    @SerializedName("pop_conds_type")
    public int popCondsType;

    /**
     * 弹窗开始时间
     */
    @SerializedName("start_time")
    public long startTime;

    /**
     * 弹窗结束时间
     */
    @SerializedName("end_time")
    public long endTime;

    /**
     * 弹窗展示位置
     */
    @SerializedName("show_position")
    public int showPosition = DEFAULT_SHOW_POSITION;

    /**
     * 弹窗展示时长
     */
    @SerializedName("show_time")
    public int showTimeLong = DEFAULT_SHOW_TIME_LONG;

    /**
     * 弹窗中的活动消息容器
     */
    @SerializedName("activity_message")
    public OperationActivityExtra extra;

    /**
     * Mapped from the JSON key "extra", while the field named extra is mapped from
     * "activity_message"; keep the two apart when editing mappings.
     */
    @SerializedName("extra")
    public PopupExtraInfo extraInfo;

    @SerializedName("pop_img")
    public String mPopImg;

    /**
     * 兜底配置
     */
    @SerializedName("backup_pos_conf")
    public BackupActivityExtra backupActivityExtra;

    /**
     * Gson uses this no-argument constructor, so keys missing from the JSON keep the initializers,
     * for example showPosition stays -1 and showTimeLong stays 3.
     */
    public PopupResponse() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; a field added to only one side
     * shifts every later read. extraInfo and mPopImg are not part of the parcel form and stay null
     * here.
     */
    PopupResponse(Parcel in) {
        mActivityId = in.readLong();
        mPopupType = in.readInt();
        mPopupId = in.readLong();
        mPopupContentUrl = in.readString();
        mFromType = in.readInt();
        showCount = in.readInt();
        popCondsType = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        showPosition = in.readInt();
        showTimeLong = in.readInt();
        extra = in.readParcelable(OperationActivityExtra.class.getClassLoader());
        backupActivityExtra = in.readParcelable(BackupActivityExtra.class.getClassLoader());
    }

    public static final Creator<PopupResponse> CREATOR = new Creator<PopupResponse>() {
        @Override
        public PopupResponse createFromParcel(Parcel in) {
            return new PopupResponse(in);
        }

        @Override
        public PopupResponse[] newArray(int size) {
            return new PopupResponse[size];
        }
    };

    public long getActivityId() {
        return mActivityId;
    }

    public void setActivityId(long activityId) {
        this.mActivityId = activityId;
    }

    public int getPopupType() {
        return mPopupType;
    }

    public void setPopupType(int popupType) {
        this.mPopupType = popupType;
    }

    public long getPopupId() {
        return mPopupId;
    }

    public void setPopupId(long popupId) {
        this.mPopupId = popupId;
    }

    public String getPopupContentUrl() {
        return mPopupContentUrl;
    }

    public void setPopupContentUrl(String popupContentUrl) {
        this.mPopupContentUrl = popupContentUrl;
    }

    public int getFromType() {
        return mFromType;
    }

    public void setFromType(int fromType) {
        this.mFromType = fromType;
    }

    /**
     * 获取弹窗次数
     *
     * @return 弹窗次数
     */
    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public int getPopCondsType() {
        return popCondsType;
    }

    public void setPopCondsType(int popCondsType) {
        this.popCondsType = popCondsType;
    }

    public boolean isFirstBuy() {
        // True only when popCondsType is exactly 3; since isOneTerabyteSpace needs 4, both can
        // never be true at once.
        return popCondsType == 3;
    }

    public boolean isOneTerabyteSpace() {
        return popCondsType == 4;
    }


    /**
     * 获取活动开始时间
     *
     * @return 开始时间
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * 获取活动结束时间
     *
     * @return 结束时间
     */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }


    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * 客户端是否需要弹窗
     */
    public boolean needPop() {
        // Only mPopupType 1 means the client should show the popup; any other value, including a
        // default 0, returns false.
        return mPopupType == 1;
    }

    public int getShowPosition() {
        return showPosition;
    }

    public void setShowPosition(int showPosition) {
        this.showPosition = showPosition;
    }

    public int getShowTimeLong() {
        // Guards against 0 or negative durations from the server: a stored 0 or -2 yields 3, while
        // 5 is returned unchanged.
        if (showTimeLong <= 0) {
            return DEFAULT_SHOW_TIME_LONG;
        }
        return showTimeLong;
    }

    public void setShowTimeLong(int showTimeLong) {
        this.showTimeLong = showTimeLong;
    }

    public OperationActivityExtra getExtra() {
        return extra;
    }

    public void setExtra(OperationActivityExtra extra) {
        this.extra = extra;
    }

    public PopupExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public BackupActivityExtra getBackupActivityExtra() {
        return backupActivityExtra;
    }

    public void setmPopImg(String mPopImg) {
        this.mPopImg = mPopImg;
    }

    public String getmPopImg() {
        return mPopImg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel format; keep it matched line for line with the parcel
        // constructor.
        dest.writeLong(mActivityId);
        dest.writeInt(mPopupType);
        dest.writeLong(mPopupId);
        dest.writeString(mPopupContentUrl);
        dest.writeInt(mFromType);
        dest.writeInt(showCount);
        dest.writeInt(popCondsType);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(showPosition);
        dest.writeInt(showTimeLong);
        // Nested objects go through writeParcelable, so each needs its own Parcelable
        // implementation and a CREATOR the constructor can find with the given class loader.
        dest.writeParcelable(extra, flags);
        dest.writeParcelable(backupActivityExtra, flags);
    }

    /**
     * Serializes every mapped field, including extraInfo and mPopImg that the parcel form drops;
     * any serialization error yields null, so callers must check for it.
     */
    public String toJsonString() {
        try {
            Gson gson = new Gson();
            return gson.toJson(this);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null both when Gson throws on malformed JSON and when Gson itself returns null for
     * null or empty input, so a null result does not say which case occurred.
     */
    public static PopupResponse fromJson(String json) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, PopupResponse.class);
        } catch (Exception e) {
            return null;
        }
    }
}
