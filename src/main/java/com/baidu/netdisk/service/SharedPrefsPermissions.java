/*
 * Makes sure the app's shared_prefs directory exists, then sets its mode to 771 by running chmod
 * as a separate process and waiting for it to finish. Any failure is logged as a warning and never
 * passed to the caller.
 */
package com.baidu.netdisk.service;

import android.annotation.SuppressLint;
import android.content.Context;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;
import java.io.IOException;

/**
 * 数据文件权限修正类
 * 
 */
public class SharedPrefsPermissions {

	public static final String TAG = "PrefsFilePermissionHelper";

	/**
	 * 将shared_prefs目录的权限修正为771
	 * 
	 * @param context
	 *            需要处理的Context
	 */
	@SuppressLint ("SdCardPath")
    public void fixSharedPrefsPermission(Context context) {
		String dataDir = FileUtils2.joinPath(context.getApplicationInfo().dataDir, "shared_prefs");
		File dir = new File(dataDir);
		// mkdir creates only the final directory level, and its result is not checked before chmod
		// runs.
		if (!dir.exists()) {
			dir.mkdir();
		}
		try {
			String command = "chmod 771 " + dir.getAbsolutePath();
			Runtime runtime = Runtime.getRuntime();
			Process proc = runtime.exec(command);
			// Blocks the calling thread until chmod exits; the exit code is not inspected.
			proc.waitFor();
		} catch (IOException e) {
			DebugLog.warn(TAG, "", e);
		} catch (InterruptedException e) {
			DebugLog.warn(TAG, "", e);
		} catch (Exception e) {
			DebugLog.warn(TAG, "", e);
		}
	}
}
