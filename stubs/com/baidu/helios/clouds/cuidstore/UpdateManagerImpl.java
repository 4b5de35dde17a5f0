// Stand-in for the device identity SDK (com.baidu.helios): keeps the last uploaded store data in
// the app's preferences, so the same data is not sent twice.
package com.baidu.helios.clouds.cuidstore;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class UpdateManagerImpl implements UpdateManager {
    private static final String PREFS = "helios_cuid_store";
    private static final String KEY_DATA = "uploaded";

    private final SharedPreferences prefs;
    private volatile boolean enabled = true;
    private volatile long timeout;
    private volatile String uploaded;
    private volatile String prepared;

    public UpdateManagerImpl(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void init() {
        uploaded = prefs.getString(KEY_DATA, null);
    }

    @Override
    public void prepare(JSONObject data) {
        if (uploaded == null) {
            init();
        }
        prepared = data == null ? null : data.toString();
    }

    @Override
    public boolean needsUpdate() {
        return enabled && prepared != null && !prepared.equals(uploaded);
    }

    @Override
    public void update(JSONObject data) {
        if (data != null) {
            uploaded = data.toString();
            prefs.edit().putString(KEY_DATA, uploaded).commit();
        }
    }
}
