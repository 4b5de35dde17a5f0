/*
 * Holds one activity entry (status, title, detail and page url) and converts it to and from JSON
 * with Gson. fromJson returns null instead of throwing when the input is empty or Gson rejects it,
 * and it logs the exception together with the raw JSON.
 */
package com.baidu.netdisk.onlineactivity;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

public class ActivityEntryModel {
    public static final String TAG = "ActivityEntryModel";

    public int status;
    public String title;
    public ActivityDescription detail;
    /** The activity page that the popup or the full page opens. */
    public String url;

    /**
     * Gson writes the instance fields status, title, detail and url. It skips the static TAG by
     * default.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Returns null for a null or empty string before Gson is created, so an unset stored value
     * never reaches the parser.
     */
    public static ActivityEntryModel fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            ActivityEntryModel model = gson.fromJson(json, ActivityEntryModel.class);
            return model;
        } catch (JsonSyntaxException exception) {
            KernelLog.e(TAG, "JsonSyntaxException:" + exception.toString()
                    + " json:" + json);
        } catch (JsonIOException exception) {
            KernelLog.e(TAG, "JsonIOException:" + exception.toString()
                    + " json:" + json);
        } catch (JsonParseException exception) {
            KernelLog.e(TAG, "JsonParseException:" + exception.toString()
                    + " json:" + json);
        }
        // Reached only after one of the catches has logged, so every parse failure produces null.
        return null;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public ActivityDescription getDetail() {
        return detail;
    }

    public void setDetail(ActivityDescription detail) {
        this.detail = detail;
    }
}
