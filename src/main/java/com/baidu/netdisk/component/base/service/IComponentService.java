package com.baidu.netdisk.component.base.service;

import android.app.Notification;
import android.content.Intent;

/**
 * 组件内的服务，要注意区分service，是要和Android的Service分离的
 */
public interface IComponentService {

    /**
     * Called by ComponentServiceManager on each registered service in turn, mirroring the
     * lifecycle of the hosting Android Service.
     */
    void onStart(Intent intent, int startId);

    void onCreate();

    void onDestroy();


    /**
     * call with the {@link android.app.Service#startForeground}
     */
    void startForeground(int id, Notification notification);


    /**
     * call with the {@link android.app.Service#stopForeground}
     */
    void stopForeground(boolean removeNotification);

}
