/*
 * Holds a lock-guarded list of listeners that are told when the preload worker finds its queue
 * empty. Adding and removing lock the list itself; notifyIdle copies the list under that lock and
 * calls each onIdle outside it, on the caller's thread.
 */
package com.baidu.netdisk.base.imageloader;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片预加载任务空闲监听器
 */
public class IdleListenerManager {
    public List<IGlidePreLoadIdleListener> idleListeners;

    /**
     * 初始化监听器
     */
    public IdleListenerManager() {
        idleListeners = new LinkedList<IGlidePreLoadIdleListener>();
    }

    /**
     * 添加监听器
     */
    public void addListener(IGlidePreLoadIdleListener listener) {
        synchronized (idleListeners) {
            idleListeners.add(listener);
        }
    }

    /**
     * 删除监听器
     */
    public void removeListener(IGlidePreLoadIdleListener listener) {
        synchronized (idleListeners) {
            idleListeners.remove(listener);
        }
    }

    /**
     * 通知空闲
     */
    public void notifyIdle() {
        List<IGlidePreLoadIdleListener> listeners = snapshotListeners();
        Iterator<IGlidePreLoadIdleListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            IGlidePreLoadIdleListener listener = iterator.next();
            listener.onIdle();
        }
    }

    /**
     * Copying lets listeners add or remove themselves during onIdle without a
     * ConcurrentModificationException, and without holding the lock during callbacks.
     */
    private List<IGlidePreLoadIdleListener> snapshotListeners() {
        List<IGlidePreLoadIdleListener> listeners = new LinkedList<IGlidePreLoadIdleListener>();
        synchronized (idleListeners) {
            listeners.addAll(idleListeners);
        }
        return listeners;
    }
}
