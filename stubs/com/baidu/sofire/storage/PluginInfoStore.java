// Stand-in for the device security SDK (com.baidu.sofire): the plug-ins it knows, in memory.
package com.baidu.sofire.storage;

import android.content.Context;
import android.util.SparseIntArray;

import com.baidu.sofire.core.ApkInfo;

import java.util.ArrayList;
import java.util.List;

public class PluginInfoStore {
    private static final PluginInfoStore INSTANCE = new PluginInfoStore();
    private final List<ApkInfo> apkInfos = new ArrayList<ApkInfo>();
    private final SparseIntArray states = new SparseIntArray();

    public static PluginInfoStore getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized List<ApkInfo> getApkInfos() {
        return new ArrayList<ApkInfo>(apkInfos);
    }

    public synchronized void remove(String packageName) {
        for (int i = apkInfos.size() - 1; i >= 0; i--) {
            if (apkInfos.get(i).packageName != null && apkInfos.get(i).packageName.equals(packageName)) {
                apkInfos.remove(i);
            }
        }
    }

    public synchronized void setState(int key, int state) {
        states.put(key, state);
    }
}
