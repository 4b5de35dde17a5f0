/*
 * Starts the activity named by an intent's component. It resolves that class, adds new-task and
 * single-top flags, logs the extras and reports a share URL extra. If MainActivity already exists,
 * the target is started directly. Otherwise the intent, target class and a tab id go to
 * MainActivity.startActivity. The tab id extra is only read, and removed, on that second path.
 */
package com.baidu.netdisk.ui.launch;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.ShareToNasStatistics;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.MainActivity;

/**
* 标准的启动器
*
*/
public class ActivityLauncher implements ILaunchable {
	
	public static final String TAG = "BaseLauncher";

	/**
	 * 设置默认显示的MainTab的Intent Extra
	 */
    public static final String EXTRA_MAIN_TAB_ID = "com.baidu.netdisk.ui.launch.EXTRA_MAIN_TAB_ID";
    
    @Override
    public void launch(@NonNull Activity activity, @Nullable Intent data) {

        // A null intent becomes an empty one with no component, so getTargetActivity returns null
        // and launch stops after logging an error.
        if (data == null){
        	data = new Intent();
        }
    	Class<?> clazz = getTargetActivity(data);

        if(clazz==null) {
        	DebugLog.e(TAG, "targetActivity is null");
        	return;
        }
        data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        
		Bundle bundle = data.getExtras();
		String details = bundle != null ? bundle.toString() : null;
		DebugLog.d(TAG, "intent data：" + details);
		
        // getStringExtra yields null when the extra is absent, so null is what gets reported in
        // that case.
        ShareToNasStatistics.reportShareUrl(data.getStringExtra("orginial_share_program_url"));
        
        //如果已经建立了MainActivity的实例，就直接启动，否则先启动MainActivity
        if(MainActivity.hasAlreadyLaunched()) {
        	//载入指定的Activity
            data.setClass(activity, clazz);
            DebugLog.d(TAG, "start Activity：" + clazz.getName());
            activity.startActivity(data);
        }else {
        	DebugLog.d(TAG, "start MainActivity");
            // Arguments are evaluated left to right, so getMainTabId removes the tab extra from
            // data before MainActivity.startActivity receives it.
            MainActivity.startActivity(data, activity, clazz, getMainTabId(data));
        }	
    }
    
    /**
     * 读取MainTabId
     * @param data
     * @return 默认为0
     */
    private int getMainTabId(@NonNull Intent data) {
    	// A missing extra gives tab 0. An extra of 2 returns 2 and deletes the extra, so reusing
    	// this intent would fall back to 0.
    	int mainTabId = 0;
    	if(data.hasExtra(EXTRA_MAIN_TAB_ID)) {
    		mainTabId = data.getIntExtra(EXTRA_MAIN_TAB_ID,0);
    		//使用后移除
    		data.removeExtra(EXTRA_MAIN_TAB_ID);
    	}         	
    	return mainTabId;
    }
    
    /**
	 * 获取目标Activity的Class对象
	 * @param data
	 * @return 可能返回null
	 */
	private Class<?> getTargetActivity(@NonNull Intent data) {
		
		if (data == null) {
			return null;
		}
		
		ComponentName component = data.getComponent();
        // 在这里就被拦截下来，没有继续执行下去。
        if (component == null) {
            return null;
        }
        
        Class<?> clazz = null;
        try {
			// An unloadable class name gives null, the same as a missing component, and launch
			// then aborts.
			clazz = Class.forName(component.getClassName());
		} catch (ClassNotFoundException e) {
			clazz = null;
		}	
        return clazz;
	}
}
