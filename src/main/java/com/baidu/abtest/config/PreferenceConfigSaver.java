/*
 * Persists experiment settings in a private SharedPreferences file, with one key per value. Each
 * setter opens its own editor and commits with apply(), so every value is written independently.
 * Each getter supplies a fallback when the key was never written: "0" for the config version,
 * 1800000L for the upload interval, Constants.DEFAULT_LAST_UPLOAD_TIME for the last upload time,
 * and an empty string for the other string values.
 */
package com.baidu.abtest.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.abtest.utils.Constants;

public class PreferenceConfigSaver implements ExperimentConfigSaver {

    public SharedPreferences mPreference;

    /**
     * Name of the SharedPreferences file. Changing it makes every previously stored value
     * unreachable.
     */
    public final static String FILE_NAME = "abtesting";
    public final static String KEY_SWITCH_CONFIG = "switch_config";
    public final static String KEY_CONF_VERSION = "conf_version";
    public final static String KEY_CLIENT_ID = "client_id";
    public final static String KEY_APP_VERSION = "app_version";
    public final static String KEY_UPLOAD_INTERVAL = "upload_interval";
    public final static String KEY_LAST_UPLOAD_TIME = "last_upload_time";

    /**
     * Returned by getConfVersion until a version has been stored.
     */
    public final static String DEFAULT_CONF_VERSION = "0";

    public Context mContext;

    public PreferenceConfigSaver(Context context) {
        mContext = context;
        // MODE_PRIVATE keeps the file readable only by this application's uid.
        mPreference = mContext.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
    }

    @Override
    public void setConfVersion(String confVersion) {
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString(KEY_CONF_VERSION, confVersion);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a following get sees the new value even before the write finishes.
        editor.apply();
    }

    @Override
    public String getConfVersion() {
        return mPreference.getString(KEY_CONF_VERSION, DEFAULT_CONF_VERSION);
    }

    @Override
    public void setClientId(String clientId) {
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString(KEY_CLIENT_ID, clientId);
        editor.apply();
    }

    @Override
    public long getLastUploadTime() {
        // Before any upload has been recorded, this returns the shared default from Constants
        // rather than a value local to this class.
        return mPreference.getLong(KEY_LAST_UPLOAD_TIME,
                Constants.DEFAULT_LAST_UPLOAD_TIME);
    }

    @Override
    public void setLastUploadTime(long lastUploadTime) {
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putLong(KEY_LAST_UPLOAD_TIME, lastUploadTime);
        editor.apply();
    }

    @Override
    public String getClientId() {
        // Empty string, not null, when no client id has been stored, so callers can test with
        // TextUtils.isEmpty.
        return mPreference.getString(KEY_CLIENT_ID, "");
    }

    @Override
    public void setSwitchConfig(String config) {
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString(KEY_SWITCH_CONFIG, config);
        editor.apply();
    }

    @Override
    public String getSwitchConfig() {
        return mPreference.getString(KEY_SWITCH_CONFIG, "");
    }

    @Override
    public void setUploadInterval(long timeInterval) {
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putLong(KEY_UPLOAD_INTERVAL, timeInterval);
        editor.apply();
    }

    @Override
    public long getUploadInterval() {
        // The literal 1800000L is the fallback until setUploadInterval has been called once.
        return mPreference.getLong(KEY_UPLOAD_INTERVAL, 1800000L);
    }

    @Override
    public void setAppVersion(String versionName) {
        // Null or empty names are ignored, so the previously stored app version stays in place
        // instead of being cleared.
        if (!TextUtils.isEmpty(versionName)) {
            SharedPreferences.Editor editor = mPreference.edit();
            editor.putString(KEY_APP_VERSION, versionName);
            editor.apply();
        }
    }

    @Override
    public String getAppVersion() {
        return mPreference.getString(KEY_APP_VERSION, "");
    }

}
