package com.baidu.netdisk.ui.launch;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
* 能够执行启动操作
*
*/
public interface ILaunchable {
	
	/**
	 * 执行启动操作的任务
	 * @param activity
	 * @param data
	 */
	public void launch(@NonNull Activity activity, @Nullable Intent data);
}
