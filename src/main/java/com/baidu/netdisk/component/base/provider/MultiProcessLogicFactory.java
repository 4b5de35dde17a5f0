package com.baidu.netdisk.component.base.provider;

import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.Context;

import java.util.List;

/**
 * 多进程逻辑：找出主进程（进程名即包名）的 pid
 */
public class MultiProcessLogicFactory {

    private final ContentProvider mProvider;

    public MultiProcessLogicFactory(ContentProvider provider) {
        mProvider = provider;
    }

    /**
     * @return 主进程的 pid；主进程未在运行或查不到时为 -1
     */
    public int getMainProcessId(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return -1;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return -1;
        }
        String mainProcessName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (mainProcessName.equals(info.processName)) {
                return info.pid;
            }
        }
        return -1;
    }
}
