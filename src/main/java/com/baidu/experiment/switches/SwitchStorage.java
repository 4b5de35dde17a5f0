/*
 * Persists switch data in one private SharedPreferences file, opened by the first getInstance
 * call. Each switch is stored as a JSON string under a prefixed key, and a separate string set
 * records which keys exist so getSwitchKeys can list them. putSwitch and removeSwitch update both
 * in one committed edit. SAP data, SAP version and trans data are single strings written
 * asynchronously with apply. Every instance method reads the static preference field, so
 * getInstance must run first.
 */
package com.baidu.experiment.switches;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.searchbox.common.runtime.AppRuntime;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class SwitchStorage {
    public static final String FILE_NAME = "abtestCCS0527";
    public static final String SWITCH_KEY_PREFIX = "abtest_";
    public static final String SWITCH_KEYS_KEY = "abtest_switch_keys";
    public static final String SAP_DATA_KEY = "abtest_sap_data";
    public static final String SAP_VERSION_KEY = "abtest_sap_version";
    public static final String TRANS_DATA_KEY = "abtest_trans_data";

    public static SwitchStorage instance = null;
    public static SharedPreferences mPreference;

    public SwitchStorage() {
    }

    public static SwitchStorage getInstance() {
        // The class lock makes only the first caller create the instance and open the file.
        synchronized (SwitchStorage.class) {
            if (instance == null) {
                instance = new SwitchStorage();
                mPreference = AppRuntime.getAppContext()
                        .getSharedPreferences(
                                FILE_NAME, Context.MODE_PRIVATE);
            }
        }
        return instance;
    }

    public boolean putSwitch(String key, JSONObject value) {
        SharedPreferences.Editor editor = mPreference.edit();
        // When no set is stored yet, the empty default is used, so the first put starts a fresh
        // set.
        Set<String> switchKeys = mPreference.getStringSet(SWITCH_KEYS_KEY,
                new HashSet<String>());
        if (switchKeys != null) {
            // 不能直接修改getStringSet返回的集合，先复制一份
            Set<String> copyKeys = new HashSet<String>(switchKeys);
            copyKeys.add(key);
            editor.putStringSet(SWITCH_KEYS_KEY, copyKeys);
        }
        // Key "foo" is stored under "abtest_foo", in the same edit as the updated key set.
        editor.putString(SWITCH_KEY_PREFIX + key, value.toString());
        // commit writes synchronously and returns false if the write failed.
        return editor.commit();
    }

    public boolean removeSwitch(String key) {
        SharedPreferences.Editor editor = mPreference.edit();
        Set<String> switchKeys = mPreference.getStringSet(SWITCH_KEYS_KEY,
                new HashSet<String>());
        if (switchKeys != null) {
            Set<String> copyKeys = new HashSet<String>(switchKeys);
            copyKeys.remove(key);
            editor.putStringSet(SWITCH_KEYS_KEY, copyKeys);
        }
        // The key set and the value are dropped together in one commit.
        editor.remove(SWITCH_KEY_PREFIX + key);
        return editor.commit();
    }

    public String getSwitch(String key) {
        // Returns an empty string when the switch was never stored.
        return mPreference.getString(SWITCH_KEY_PREFIX + key, "");
    }

    public void setSapData(String sapData) {
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString(SAP_DATA_KEY, sapData);
        editor.apply();
    }

    public String getSapData() {
        return mPreference.getString(SAP_DATA_KEY, "");
    }

    public void setSapVersion(String sapVersion) {
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString(SAP_VERSION_KEY, sapVersion);
        editor.apply();
    }

    public String getSapVersion() {
        return mPreference.getString(SAP_VERSION_KEY, "");
    }

    public void setTransData(JSONObject json) {
        // A null or empty object leaves the stored trans data unchanged instead of clearing it.
        if (json == null || json.length() == 0) {
            return;
        }

        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString(TRANS_DATA_KEY, String.valueOf(json));
        editor.apply();
    }

    public String getTransData() {
        return mPreference.getString(TRANS_DATA_KEY, "");
    }

    public Set<String> getSwitchKeys() {
        Set<String> set = mPreference.getStringSet(SWITCH_KEYS_KEY, new HashSet<String>());
        // Returns a copy, so callers can change it without touching the set held by
        // SharedPreferences.
        return new HashSet<String>(set);
    }
}
