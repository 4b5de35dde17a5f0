/*
 * Declares the lifecycle hooks a second-password lock manager handles, and makes each manager
 * runnable.
 */
package com.baidu.netdisk.ui.secondpwd;

import android.app.Activity;

/**
 * 二级密码管理数据基类
 */
public abstract class BaseLockManager implements Runnable {

    public abstract void onResume(Activity activity);

    public abstract void onPause();

    public abstract void onPauseByScreenLock();

}
