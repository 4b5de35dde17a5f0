/*
 * Keeps, per plugin id, the download listeners to call back and the last download state reported.
 * Both are held in static maps that every instance shares, and each access is guarded by the class
 * object's monitor. Each map is created lazily and set back to null once it becomes empty. The
 * notify methods copy a plugin's listeners under the lock and call them outside it. notifyFinish
 * then drops that plugin's listeners, so a registration lasts until the next finish.
 */
package com.baidu.netdisk.dynamic.base.transfer.download;

import com.baidu.netdisk.dynamic.base.IDownloadPluginListener;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.Hashtable;
import java.util.Vector;

/**
 * @description 插件下载监听管理器
 */
public class PluginDownloadListenerManager {
    public static final String TAG = "PluginDownloadListenerManager";
    /**
     * Null until the first addListener call, and null again after the last plugin entry is
     * removed.
     */
    public static Hashtable<String, Vector<IDownloadPluginListener>> listenersByPlugin;
    public static Hashtable<String, Integer> statesByPlugin;

    /**
     * A null listener is ignored. A listener already held for the plugin, found by contains and so
     * by equals, is not added again, so each listener appears at most once per plugin.
     */
    public void addListener(String pluginId, IDownloadPluginListener listener) {
        // update plugin download listeners
        synchronized (PluginDownloadListenerManager.class) {
            if (listener != null) {
                if (listenersByPlugin == null) {
                    listenersByPlugin = new Hashtable<>();
                }
                // hasListener takes no lock itself, so it is only called inside this synchronized
                // block.
                if (hasListener(pluginId, listener)) {
                    return;
                }
                if (listenersByPlugin.get(pluginId) == null) {
                    listenersByPlugin.put(pluginId, new Vector<IDownloadPluginListener>());
                }
                listenersByPlugin.get(pluginId).add(listener);
            }
        }
    }

    /**
     * The backward loop matches entries by identity, and each match calls remove, which drops the
     * first element equal to the listener. An emptied vector removes the plugin's entry, and an
     * emptied map resets the field to null.
     */
    public void removeListener(String pluginId, IDownloadPluginListener listener) {
        // update plugin download listeners
        synchronized (PluginDownloadListenerManager.class) {
            if (listenersByPlugin != null && listenersByPlugin.get(pluginId) != null) {
                Vector<IDownloadPluginListener> listenerVector = listenersByPlugin.get(pluginId);
                for (int i = listenerVector.size() - 1; i >= 0; i--) {
                    if (listenerVector.get(i) == listener) {
                        listenerVector.remove(listener);
                    }
                }
                if (listenerVector.isEmpty()) {
                    listenersByPlugin.remove(pluginId);
                }
                if (listenersByPlugin.isEmpty()) {
                    listenersByPlugin = null;
                }
            }
        }
    }

    public void clearListeners(String pluginId) {
        synchronized (PluginDownloadListenerManager.class) {
            if (listenersByPlugin != null) {
                listenersByPlugin.remove(pluginId);
                if (listenersByPlugin.isEmpty()) {
                    listenersByPlugin = null;
                }
            }
        }
    }

    private boolean hasListener(String pluginId, IDownloadPluginListener listener) {
        if (listenersByPlugin != null && listenersByPlugin.get(pluginId) != null) {
            return listenersByPlugin.get(pluginId).contains(listener);
        }
        return false;
    }

    /** A copy of the plugin's listeners, taken under the lock, or null when it has none. */
    private Vector<IDownloadPluginListener> copyListeners(String pluginId) {
        synchronized (PluginDownloadListenerManager.class) {
            if (listenersByPlugin != null && listenersByPlugin.get(pluginId) != null) {
                return new Vector<IDownloadPluginListener>(listenersByPlugin.get(pluginId));
            }
            return null;
        }
    }

    /**
     * Callbacks run over a copy without the lock held, so a listener that adds or removes
     * listeners inside onProgress changes the registry but not this loop.
     */
    public void notifyRate(String pluginId, long progress, long total, long speed) {
        DebugLog.d(TAG, " DP DBG PluginDownloadListenerWrapper  notifyDownloadPluginListenersRate pluginId:" + pluginId);
        Vector<IDownloadPluginListener> listeners = copyListeners(pluginId);
        if (listeners != null) {
            for (IDownloadPluginListener listener : listeners) {
                if (listener != null) {
                    listener.onProgress(pluginId, progress, total, speed);
                }
            }
        }
    }

    /**
     * After each listener is told once, every listener for the plugin is removed, including any
     * added by a callback during this loop.
     */
    public void notifyFinish(String pluginId, int code, int statusCode) {
        DebugLog.d(TAG, " DP DBG PluginDownloadListenerWrapper  notifyDownloadPluginListenerFinish pluginId:"
                + pluginId);
        Vector<IDownloadPluginListener> listeners = copyListeners(pluginId);
        if (listeners != null) {
            for (IDownloadPluginListener listener : listeners) {
                if (listener != null) {
                    listener.onFinish(pluginId, code, statusCode);
                }
            }
        }
        clearListeners(pluginId);
    }

    /**
     * Overwrites any earlier state for the plugin.
     */
    public void setPluginState(String pluginId, int state) {
        DebugLog.d(TAG, " DP DBG addDownloadPluginState  pluginId:" + pluginId + " state:" + state);
        synchronized (PluginDownloadListenerManager.class) {
            if (statesByPlugin == null) {
                statesByPlugin = new Hashtable<String, Integer>();
            }
            statesByPlugin.put(pluginId, state);
        }
    }

    public void removePluginState(String pluginId) {
        DebugLog.d(TAG, " DP DBG removeDownloadPluginState pluginId:" + pluginId);
        synchronized (PluginDownloadListenerManager.class) {
            if (statesByPlugin != null) {
                statesByPlugin.remove(pluginId);
                if (statesByPlugin.isEmpty()) {
                    statesByPlugin = null;
                }
            }
        }
    }

    /**
     * A plugin with no recorded state yields false.
     */
    public boolean isPluginRunning(String pluginId) {
        boolean result = false;
        synchronized (PluginDownloadListenerManager.class) {
            if (statesByPlugin != null && statesByPlugin.get(pluginId) != null) {
                // 104: 下载中
                result = (104 == statesByPlugin.get(pluginId).intValue());
            }
        }
        DebugLog.d(TAG, " DP DBG checkDownloadPluginRunning  pluginId:" + pluginId + " result:" + result);
        return result;
    }

}
