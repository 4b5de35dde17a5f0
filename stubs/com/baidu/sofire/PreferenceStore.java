// Stand-in for the device security SDK (com.baidu.sofire): its preference files.
package com.baidu.sofire;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_DEVICE_KEY_SIG = "device_key_sig";
    private static final String KEY_ENCODED_ID = "encoded_id";

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;
    public final SharedPreferences configPreferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("sofire_prefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
        configPreferences = context.getSharedPreferences("sofire_config", Context.MODE_PRIVATE);
    }

    public String getEncodedId() {
        return preferences.getString(KEY_ENCODED_ID, "");
    }

    public String getDeviceId() {
        return preferences.getString(KEY_DEVICE_ID, "");
    }

    public void setDeviceId(String deviceId) {
        editor.putString(KEY_DEVICE_ID, deviceId).commit();
    }

    public void setDeviceKeySig(String sig) {
        editor.putString(KEY_DEVICE_KEY_SIG, sig).commit();
    }
}
