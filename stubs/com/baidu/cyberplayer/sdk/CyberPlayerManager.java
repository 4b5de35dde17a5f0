// Stand-in for the cyber player SDK (com.baidu.cyberplayer.sdk, the video renderer, not rebuilt):
// installing a core marks that core type loaded and tells the listener.
package com.baidu.cyberplayer.sdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CyberPlayerManager {
    public interface InstallListener {
        void onInstallSuccess(int coreType, String version);
    }

    public static final String VERSION = "stand-in";

    private static final Set<Integer> loadedCores = new HashSet<>();

    private CyberPlayerManager() {
    }

    public static synchronized boolean isCoreLoaded(int coreType) {
        return loadedCores.contains(coreType);
    }

    public static void install(Context context, String cuid, String libPath, int coreType,
                               Class<?> remoteService, Map<String, String> options, InstallListener listener) {
        synchronized (CyberPlayerManager.class) {
            loadedCores.add(coreType);
        }
        if (listener != null) {
            listener.onInstallSuccess(coreType, VERSION);
        }
    }
}
