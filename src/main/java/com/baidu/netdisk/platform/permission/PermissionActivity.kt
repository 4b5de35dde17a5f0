/*
 * Obtains the permissions named in its launch intent and reports the outcome to the listener
 * stored under the intent's time key. On the first resume it either reports success at once or
 * asks for the permissions. Depending on the intent flag, it asks through the system runtime
 * dialog or through the app details settings screen. A denied runtime request falls back to the
 * settings screen, and coming back from settings ends with success or failure. Results go through
 * PermissionManager2, which removes the listener and calls it. onDestroy removes the listener
 * again in case no result was reported.
 */
package com.baidu.netdisk.platform.permission

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

class PermissionActivity : AppCompatActivity() {

	private var mPermissionManager = PermissionManager2()

	lateinit var mPermissionNames: Array<String>

	/**
	 * Makes the check-and-request run only once, so later resumes, such as after the permission
	 * dialog closes, do not ask again.
	 */
	private var mIsFirstLaunched = true

	private var mIsRequestPermissionByApi = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mPermissionNames = intent.getStringArrayExtra(PermissionConstants.PERMISSIONS_NAME_KEY)
		mIsRequestPermissionByApi = intent.getBooleanExtra(PermissionConstants.REQUEST_API_KEY, false)

	}

	override fun onResume() {
		super.onResume()
		if (mIsFirstLaunched) {
			if (mPermissionManager.areAllGranted(this, mPermissionNames)) {
				permissionsGranted()
			} else {
				requestPermissions(mPermissionNames, mIsRequestPermissionByApi)
			}
			mIsFirstLaunched = false
		}
	}

	/**
	 * 权限申请后返回的结果
	 */
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// An empty grantResults, as when the request is interrupted, passes isGranted, so the real
		// granted state is checked again before reporting success.
		if (requestCode == PermissionConstants.PERMISSION_REQUEST_CODE && isGranted(grantResults)) {
			if (mPermissionManager.areAllGranted(this, mPermissionNames)) {
				permissionsGranted()
				return
			}
		}
		// Any denial falls back to the settings screen instead of failing, and onActivityResult
		// then decides the final outcome.
		requestPermissions(mPermissionNames, false)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// The result code is ignored because the settings screen gives no verdict, so the granted
		// state is read directly.
		if (requestCode == PermissionConstants.PERMISSION_REQUEST_CODE && mPermissionManager.areAllGranted(this, mPermissionNames)) {
			permissionsGranted()
			return
		}
		permissionsDenied()
	}

	private fun isGranted(grantResults: IntArray): Boolean {

		for (result in grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false
			}
		}
		return true
	}


	private fun requestPermissions(permissions: Array<String>, isRequestByApi: Boolean) {
		if (isRequestByApi) {
			ActivityCompat.requestPermissions(this, permissions, PermissionConstants.PERMISSION_REQUEST_CODE)
		} else {
			val intent = Intent()
			intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
			intent.data = Uri.parse("package:" + packageName)
			startActivityForResult(intent, PermissionConstants.PERMISSION_REQUEST_CODE)
		}
	}

	private fun permissionsGranted() {
		val time = intent.getStringExtra(PermissionConstants.TIME_KEY)
		mPermissionManager.onPermissionResult(time,true)
		finish()
	}

	private fun permissionsDenied() {
		val time = intent.getStringExtra(PermissionConstants.TIME_KEY)
		mPermissionManager.onPermissionResult(time,false)
		finish()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Drops the listener if the activity closes without reporting, so the shared map does not
		// keep it. After a reported result this does nothing.
		val time = intent.getStringExtra(PermissionConstants.TIME_KEY)
		mPermissionManager.removeListener(time)
	}
}
