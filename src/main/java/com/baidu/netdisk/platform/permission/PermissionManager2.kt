/*
 * Entry point for permission requests. It checks whether every named permission is granted, and if
 * not, shows an explanation dialog; confirming the dialog starts PermissionActivity. The listener
 * waits in the shared map under a millisecond timestamp key that is passed in the intent.
 * onPermissionResult later removes the listener and calls it once. Declining the dialog fails at
 * once without launching anything.
 */
package com.baidu.netdisk.platform.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.platform.widget.CommonDialog

@Tag("PermissionManager")
class PermissionManager2 {

	private fun hasPermission(context: Context, permissionName: String): Boolean {
		val result = ActivityCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_GRANTED
		d("has permission" + permissionName + " " + result)
		return result
	}

	fun areAllGranted(context: Context, permissionNames: Array<out String>): Boolean {
		// An empty array returns true, so the listener succeeds without showing any dialog.
		for (permissionName in permissionNames) {
			if (!hasPermission(context, permissionName)) {
				return false
			}
		}
		return true
	}

	fun checkAndRequest(activity: Activity, permissionNames: Array<out String>, listener: IPermissionListener, alertMsg: String) {
		if (areAllGranted(activity,permissionNames)) {
			listener.onSuccess()
		} else {
			CommonDialog.Builder(activity)
				.setTitle("授权提示")
				.setMessage(alertMsg)
				.setConfirmText("知道了")
				.setConfirmCallback {
					requestByVersion(activity, permissionNames, listener)
				}
				.setDenyCallback {
					listener.onFailed()
				}
				.show()
		}
	}


	private fun requestByVersion(activity: Activity, permissionNames: Array<out String>, listener: IPermissionListener) {
		// API 23 and above use the runtime dialog. Older systems, which have no runtime requests,
		// get the app settings screen.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			d("高于6.0的系统 同时用户没有点击拒绝询问选项")
			launchPermissionActivity(activity, permissionNames, listener, true)
		}else {
			d("低于6.0的系统 或者用户拒绝询问的时候")
			launchPermissionActivity(activity, permissionNames, listener, false)
		}
	}

	private fun launchPermissionActivity(activity: Activity, permissionNames: Array<out String>, listener: IPermissionListener, requestPermissionByApi : Boolean) {
		// Two launches in the same millisecond share a key, and the second listener replaces the
		// first.
		val timeKey = System.currentTimeMillis().toString()
		PermissionConstants.LISTENERS[timeKey] = listener
		val intent = Intent(activity, PermissionActivity::class.java)
		intent.putExtra(PermissionConstants.PERMISSIONS_NAME_KEY, permissionNames)
		intent.putExtra(PermissionConstants.TIME_KEY, timeKey)
		intent.putExtra(PermissionConstants.REQUEST_API_KEY,requestPermissionByApi)
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		activity.startActivity(intent)
	}

	/**
	 * 授权返回结果
	 */
	fun onPermissionResult(time: String, isSuccess: Boolean) {
		// Removing the listener before calling it allows at most one callback per key. An unknown
		// or already removed key does nothing.
		val listener = PermissionConstants.LISTENERS.remove(time)
		if (listener != null) {
			if (isSuccess) listener.onSuccess() else listener.onFailed()
		}
	}

	/**
	 * 防止内存泄露
	 */
	fun removeListener(time: String) {
		PermissionConstants.LISTENERS.remove(time)
	}
}
