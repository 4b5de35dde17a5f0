/*
 * Runs storage initialisation on the thread CuidManager.startInit creates, skipping it when the
 * manager has no storage.
 */
package com.baidu.helios.clouds.cuidstore;

public class NotifyTask implements Runnable {
    public final CuidManager manager;

    public NotifyTask(CuidManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (null != CuidManager.getStorage(manager)) {
            CuidManager.getStorage(manager).init();
        }
    }
}
