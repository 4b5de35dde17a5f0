/*
 * Keys and a request code for passing a permission request into PermissionActivity, plus the
 * process-wide map of waiting listeners keyed by time string.
 */
package com.baidu.netdisk.platform.permission

object PermissionConstants {

	// 各个权限的请求码
	const val PERMISSION_REQUEST_CODE = 111

	//请求权限的KEY
	const val PERMISSIONS_NAME_KEY = "permissions_name_key"
	const val TIME_KEY = "permissions_time_key"
	const val REQUEST_API_KEY = "permissions_request_api"
	const val HAS_REQUEST_PREFIX = "permissions_has_request_prefix_"


	val LISTENERS : HashMap<String,IPermissionListener> = HashMap()
}
