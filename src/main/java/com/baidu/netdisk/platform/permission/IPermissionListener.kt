/*
 * Callback that receives the outcome of a permission request, either success or failure.
 */
package com.baidu.netdisk.platform.permission

/**
 * 权限申请后获得的结果回调
 */
interface IPermissionListener {

	fun onSuccess()

	fun onFailed()
}
