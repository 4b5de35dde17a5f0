/*
 * Models one advertisement as Gson fills it from the JSON keys named in SerializedName, and
 * carries it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must visit fields in the same order, because a Parcel is read back by position; CREATOR, an
 * Advertise$1, routes unparceling to that constructor. The content map travels inside a Bundle,
 * and the nested Action is flattened into its three parts. Helpers turn the integer flags into
 * booleans and test the start/end window against the current time in seconds.
 */
package com.baidu.netdisk.advertise.io.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.netdisk.utils.NoProguard;
import com.baidu.netdisk.utils.TimeUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告数据
 * 
 * ATTENTION 根据混淆规则，请勿将该类或内部变量命名修改.
 */
public class Advertise implements Parcelable, NoProguard {
    /**
     * Value of used that marks a real ad; isRealAd also counts a null or empty used as real.
     */
    public static final String ADVERTISE_USED_AD = "ad";
    public static final String ADVERTISE_USED_OP = "op";
    public String id;
    @SerializedName("dsp_name")
    public String dspName;
    @SerializedName("channel_id")
    public String channelId;
    public String source;
    public String type;
    /**
     * start and end are compared with TimeUtils.getTime() / 1000 in isValid, and an end of 0 means
     * the ad has no end.
     */
    public long start;
    public long end;
    public String version;

    @SerializedName("flowrate")
    public int flowRate;
    public int skip;
    @SerializedName("showtime")
    public long showTime;
    @SerializedName("switchtime")
    public long switchTime;
    @SerializedName("img_time")
    public long imgTime;

    public int callback;
    /**
     * Each key maps to a list of strings; it is parcelled through a Bundle because a HashMap of
     * lists has no direct Parcel writer here.
     */
    public HashMap<String, ArrayList<String>> content;
    public Action action;
    @SerializedName("show_url")
    public ArrayList<String> showUrl;
    @SerializedName("click_url")
    public ArrayList<String> clickUrl;
    /**
     * posId, version, used and localPath are never written by writeToParcel, so a copy rebuilt
     * from a Parcel has them null, and isRealAd on such a copy returns true.
     */
    public String posId;

    @SerializedName("channel_show")
    public String channelShow;
    @SerializedName("channel_click")
    public String channelClick;

    @SerializedName("ad_warn")
    public String adWarn;

    @SerializedName("ad_btn")
    public int adBtn;

    // 广告显示倒计时标志， 1 - 显示
    @SerializedName("ad_countdown")
    public int adCountdown;

    public int close;

    @SerializedName("used")
    public String used;

    @SerializedName("ad_recharge")
    public int adRecharge;

    public String localPath;
    public String tag;

    public Advertise() {
    }

    /**
     * Only posId is set; every other field keeps its default.
     */
    public Advertise(String id) {
        posId = id;
    }

    public static final Creator<Advertise> CREATOR = new Advertise$1();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, including the three Action
        // slots and the Bundle.
        dest.writeString(id);
        dest.writeString(source);
        dest.writeString(type);
        dest.writeLong(start);
        dest.writeLong(end);
        dest.writeInt(flowRate);
        dest.writeInt(skip);
        dest.writeLong(showTime);
        dest.writeLong(switchTime);
        dest.writeLong(imgTime);
        dest.writeInt(callback);
        //write content map with parcelable supported
        Bundle bundle = new Bundle();
        if (content != null && !content.isEmpty())
            for (Map.Entry<String, ArrayList<String>> entry : content.entrySet())
                bundle.putStringArrayList(entry.getKey(), entry.getValue());
        dest.writeBundle(bundle);
        // Action is written as its type, action and param
        if (this.action != null) {
            dest.writeString(this.action.type);
            dest.writeString(this.action.action);
            dest.writeParcelable(this.action.param, flags);
        } else {
            // Three nulls fill the type, action and param slots so the reader stays aligned;
            // readParcelable treats the null class name as a null param.
            dest.writeString(null);
            dest.writeString(null);
            dest.writeString(null);
        }
        dest.writeStringList(showUrl);
        dest.writeStringList(clickUrl);
        dest.writeString(dspName);
        dest.writeString(channelId);
        dest.writeString(channelShow);
        dest.writeString(channelClick);
        dest.writeInt(close);
        dest.writeString(adWarn);
        dest.writeString(tag);
        dest.writeInt(adBtn);
        dest.writeInt(adCountdown);
        dest.writeInt(adRecharge);
    }

    public Advertise(android.os.Parcel source) {
        id = source.readString();
        this.source = source.readString();
        type = source.readString();
        start = source.readLong();
        end = source.readLong();
        flowRate = source.readInt();
        skip = source.readInt();
        showTime = source.readLong();
        switchTime = source.readLong();
        imgTime = source.readLong();
        callback = source.readInt();
        //read content map and restore it
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        if (bundle != null) {
            content = new HashMap<String, ArrayList<String>>();
            for (String key : bundle.keySet()) {
                content.put(key, bundle.getStringArrayList(key));
            }
        }
        // read Action back in the order writeToParcel wrote it
        String actionType = source.readString();
        String actionValue = source.readString();
        ActionParam actionParam = source.readParcelable(ActionParam.class.getClassLoader());
        // Action is rebuilt only if some part is non-null, so a written null action comes back
        // null, and so does an action whose three fields were all null.
        if (actionType != null || actionValue != null || actionParam != null) {
            this.action = new Action();
            this.action.type = actionType;
            this.action.action = actionValue;
            this.action.param = actionParam;
        }
        // After reading, showUrl and clickUrl are never null; a null list that was written comes
        // back empty.
        showUrl = new ArrayList<String>();
        source.readStringList(showUrl);
        clickUrl = new ArrayList<String>();
        source.readStringList(clickUrl);
        dspName = source.readString();
        channelId = source.readString();
        channelShow = source.readString();
        channelClick = source.readString();
        close = source.readInt();
        adWarn = source.readString();
        tag = source.readString();
        adBtn = source.readInt();
        adCountdown = source.readInt();
        adRecharge = source.readInt();
    }

    /**
     * Flags such as skip, close, adCountdown and adRecharge count as on only when exactly 1; any
     * other value, including 0 or 2, reads as off.
     */
    public boolean canSkip() {
        return skip == 1;
    }

    public boolean canClose() {
        return close == 1;
    }

    public boolean showCountDown() {
        return adCountdown == 1;
    }

    public boolean isAdRecharge() {
        return adRecharge == 1;
    }

    /**
     * For example, used null or "" gives true, "ad" gives true, and "op" or any other text gives
     * false.
     */
    public boolean isRealAd() {
        return TextUtils.isEmpty(used) || used.equals(ADVERTISE_USED_AD);
    }

    public boolean isValid() {
        // Time is compared in seconds: with start=100 and time=150, end=0 or end=200 gives true,
        // but end=150 gives false because end must be later than now.
        long time = TimeUtils.getTime() / 1000;
        if (start <= time && (end == 0 || end > time)) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Advertise [");
        builder.append(id != null ? "id=" + id + ", " : "");
        builder.append(source != null ? "source=" + source + ", " : "");
        builder.append(type != null ? "type=" + type + "," : "");
        builder.append("start=").append(start).append(", end=").append(end).append(",");
        builder.append(version != null ? "version=" + version + ", " : "");
        builder.append("flowRate=").append(flowRate).append(", skip=").append(skip).append(", showtime=").append(showTime).append(", switchtime=").append(switchTime).append(", imgTime=").append(imgTime).append(", callback=").append(callback).append(", ");
        builder.append(content != null ? "content=" + content.toString() + ", " : "");
        // Sections after content begin with their own comma, so the output can show a doubled
        // separator.
        builder.append(action != null ? ", action=" + action.toString() : "");
        builder.append(showUrl != null ? ", showUrl=" + showUrl.toString() : "");
        builder.append(clickUrl != null ? ", clickUrl=" + clickUrl.toString() : "");
        builder.append(posId != null ? ", posId=" + posId : "");
        builder.append(dspName != null ? ", dspName=" + dspName : "");
        builder.append(channelId != null ? ", channelId=" + channelId : "");
        builder.append(channelShow != null ? ", channelShow=" + channelShow : "");
        builder.append(channelClick != null ? ", channelClick=" + channelClick : "");
        builder.append(", close=").append(close);
        builder.append(adWarn != null ? ", adWarn=" + adWarn : "");
        builder.append(tag != null ? ",tag=" + tag : "");
        builder.append(",adBtn=").append(adBtn).append(",adCountdown=").append(adCountdown);
        builder.append(",adRecharge=").append(adRecharge);
        builder.append("]");
        return builder.toString();
    }
}
