package com.baidu.netdisk.component.base.service;

import android.app.Notification;
import android.content.Intent;

import java.util.ArrayList;

public class ComponentServiceManager {

    public final static String TAG = "ComponentServiceManager";

    /**
     * 服务列表
     */
    public ArrayList<IComponentService> services;
    public static ComponentServiceManager instance = null;

    private ComponentServiceManager() {
        services = new ArrayList<IComponentService>();
    }

    /**
     * 获取实例
     *
     * @return static ComponentServiceManager Object
     */
    public static ComponentServiceManager getInstance() {
        // Every call takes the class lock, so exactly one instance is created even under
        // concurrent first calls.
        synchronized (ComponentServiceManager.class) {
            if (instance == null) {
                instance = new ComponentServiceManager();
            }
            return instance;
        }
    }

    /**
     * 添加服务对象到服务管理器
     * if the service is null, do nothing
     */

    public void addService(IComponentService service) {
        if (service == null) {
            return;
        }
        // 检测重复服务
        if (services != null && !services.contains(service)) {
            services.add(service);
        }
    }

    /**
     * 从服务管理器中移除服务对象
     */
    public void removeService(IComponentService service) {
        if (service == null) {
            return;
        }
        if (services != null) {
            // Removing an unregistered service is a no-op.
            services.remove(service);
        }
    }

    /**
     * 为了实现从服务、管理器更加松耦合和统一
     * 同时与Android Service生命周期一致，所以必须的实现对应方法。
     *
     */
    /**
     * touch all component service's onCreate
     */
    public void onCreate() {
        // The list is public and may be replaced with null from outside, so each dispatch checks
        // it first.
        if (services == null || services.isEmpty()) {
            return;
        }
        // Services are notified in registration order. A callback that adds or removes a service
        // during this loop throws ConcurrentModificationException.
        for (IComponentService service : services) {
            service.onCreate();
        }
    }


    /**
     * touch all the component service's onStart, which is defined for android service
     */
    public void onStart(Intent intent, int startId) {
        if (services == null || services.isEmpty()) {
            return;
        }
        for (IComponentService service : services) {
            service.onStart(intent, startId);
        }
    }

    /**
     * touch all the component service's onDestroy, which is defined for android service
     */
    public void onDestroy() {
        if (services == null || services.isEmpty()) {
            return;
        }
        for (IComponentService service : services) {
            service.onDestroy();
        }
    }

    /**
     * 在前台运行一个service，如果需要的话
     * call with the {@link android.app.Service#startForeground}
     */
    public void startForeground(int startId, Notification notification) {
        if (services == null || services.isEmpty()) {
            return;
        }
        // Every registered service gets the same id and notification; what each does with them is
        // up to the service.
        for (IComponentService service : services) {
            service.startForeground(startId, notification);
        }
    }

    /**
     * 	将一个前台service转到后台，如果需要的话
     * call with the {@link android.app.Service#stopForeground}
     */
    public void stopForeground(boolean removeNotification) {
        if (services == null || services.isEmpty()) {
            return;
        }
        for (IComponentService service : services) {
            service.stopForeground(removeNotification);
        }
    }
}
