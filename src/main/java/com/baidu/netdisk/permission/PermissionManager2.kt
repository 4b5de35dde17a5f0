/*
 * Tracks the outcome of one or more permission request rounds and reports them to the caller. An
 * IPermissionHelper from PermissionHelperFactory does the actual checking and requesting, and
 * reports back through the OnPermissionCallback methods, which sort permission names into
 * per-outcome lists. When the helper signals onRequestDoneByApi or onRequestDoneBySetting, the
 * granted list is logged as statistics events and the matching lambda gets isAllGranted(). The
 * lists build up across rounds until onClearCatch empties them, so results from earlier requests
 * still count until then.
 */
package com.baidu.netdisk.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ui.permission.PermissionNameHelper

@Suppress("METHOD_IS_EMPTY")
class PermissionManager2(context: Context, private var resultByApi: ((Boolean) -> Unit)?, private var resultBySetting: ((Boolean) -> Unit)?) : OnPermissionCallback {

    /**
     * Each outcome list is only appended to by its callback and emptied by onClearCatch; addAll
     * does not remove duplicates, so a permission reported twice appears twice.
     */
    private lateinit var reallyDeclinedPermissions: MutableList<String>
    private lateinit var grantedPermissions: MutableList<String>
    private lateinit var declinedPermissions: MutableList<String>
    private lateinit var preGrantedPermissions: MutableList<String>
    private lateinit var notInManifestPermissions: MutableList<String>

    val context: Context

    private var permissionHelper: IPermissionHelper? = null

    private lateinit var permissionContentHelper: PermissionNameHelper


    /**
     * The lists are created before the helper, which receives this as its callback, so any
     * callback that reaches them finds them initialized.
     */
    init {
        this.context = context
        reallyDeclinedPermissions = ArrayList<String>()
        grantedPermissions = ArrayList<String>()
        declinedPermissions = ArrayList<String>()
        preGrantedPermissions = ArrayList<String>()
        notInManifestPermissions = ArrayList<String>()
        permissionHelper = PermissionHelperFactory.createHelper(this)
        permissionContentHelper = PermissionNameHelper(this.context)
    }

    fun getResultByApi() = resultByApi
    fun getResultBySetting() = resultBySetting

    /**
     * Only the declined, really-declined and not-in-manifest lists are checked, so an empty round
     * (nothing reported) also counts as all granted.
     */
    fun isAllGranted(): Boolean {
        return reallyDeclinedPermissions.isEmpty() && declinedPermissions.isEmpty() && notInManifestPermissions.isEmpty()
    }

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionHelper?.onPermissionsResult(activity, requestCode, permissions, grantResults)
    }


    // return the all granted value and if all permissions are granted,reception will get a result code 1.if not,will get a result code 2
    fun checkPermissions(permissions: Array<String>, receiver: ResultReceiver?): Boolean {
        // Without a helper this falls back to false, so the receiver is sent TYPE_DECLINED; the
        // bundle always carries TYPE_DEFAULT under RESULT_TYPE_KEY whatever the outcome.
        val allPermissionsGranted: Boolean = permissionHelper?.isAllPermissionsGranted(context, permissions) ?: false
        val resultData = Bundle().apply {
            putInt(PermissionResult.RESULT_TYPE_KEY, PermissionResult.TYPE_DEFAULT)
        }
        receiver?.send(if (allPermissionsGranted) PermissionResult.TYPE_GRANTED else PermissionResult.TYPE_DECLINED, resultData)
        return allPermissionsGranted
    }

    /**
     * Builds the map from the collected lists, not from a fresh system check. A null array gives
     * an empty map, never null.
     */
    fun getPermissionStatusMap(permissions: Array<out String>?): Map<String, Int>? {
        val map = HashMap<String, Int>()
        permissions?.let { permes ->
            permes.forEach {
                // Branch order sets the priority: a name found in both reallyDeclined and declined
                // maps to REALLY_DECLINED (3). Any name in none of the three lists, including one
                // never requested, maps to GRANTED (1).
                when {
                    reallyDeclinedPermissions.contains(it) -> {
                        map.put(it, PermissionStatus.REALLY_DECLINED)
                    }

                    declinedPermissions.contains(it) -> {
                        map.put(it, PermissionStatus.DECLINED)
                    }

                    notInManifestPermissions.contains(it) -> {
                        map.put(it, PermissionStatus.NOT_IN_MANIFEST)
                    }

                    else -> {
                        map.put(it, PermissionStatus.GRANTED)
                    }
                }
            }
        }

        return map
    }

    /**
     * The unchecked cast to a non-null array means a null result, for example with no helper,
     * throws here instead of returning null.
     */
    fun filterPermissions(permissions: Array<out String>): Array<String> {
        return permissionHelper?.filterPermissions(context, permissions) as Array<String>
    }

    fun requestPermissions(activity: Activity, permissions: Array<String>) {
        permissionHelper?.requestPermissions(activity, permissions)
    }

    fun requestPermissionsFromSetting(activity: Activity, permissions: Array<String>) {
        permissionHelper?.requestPermissionsBySetting(activity, permissions)
    }

    /**
     * Hands the revoked names to the helper; this class's lists are not touched here.
     */
    fun handlePermissionsRevoked(permissions: Array<String>) {
        permissionHelper?.setPermissions(permissions)
    }

    fun showPermissionDialog(activity: Activity, requestCode: Int) {
        permissionHelper?.onSettingResult(activity, requestCode)
    }

    /**
     * Called by the helper once an API request round ends. The lambda gets the state accumulated
     * since the last onClearCatch, not only this round's.
     */
    override fun onRequestDoneByApi() {
        val grantedPermissionsList = grantedPermissions.toTypedArray()
        uploadGrantedPermissions(grantedPermissionsList)

        resultByApi?.invoke(isAllGranted())

    }

    /**
     * Pre-granted names are collected but play no part in isAllGranted or getPermissionStatusMap.
     */
    override fun onPermissionPreGranted(permissions: Array<out String>?) {
        permissions?.let {
            preGrantedPermissions.addAll(permissions)
        }
    }

    override fun onNoPermissionInManifest(permissions: Array<out String>?) {
        permissions?.let {
            notInManifestPermissions.addAll(it)
        }
    }

    override fun onPermissionGranted(permissions: Array<out String>?) {
        permissions?.let {
            grantedPermissions.addAll(it)
        }
    }

    override fun onPermissionReallyDeclined(permissions: Array<out String>?) {
        permissions?.let {
            reallyDeclinedPermissions.addAll(it)
        }
    }

    /**
     * Same reporting as onRequestDoneByApi, but the result goes to resultBySetting.
     */
    override fun onRequestDoneBySetting() {
        val grantedPermissionsList = grantedPermissions.toTypedArray()
        uploadGrantedPermissions(grantedPermissionsList)

        resultBySetting?.invoke(isAllGranted())
    }

    override fun onPermissionDeclined(permissions: Array<out String>?) {
        permissions?.let {
            declinedPermissions.addAll(permissions)
        }
    }

    /**
     * Empties every outcome list, so the next isAllGranted starts from true.
     */
    override fun onClearCatch() {
        reallyDeclinedPermissions.clear()
        grantedPermissions.clear()
        declinedPermissions.clear()
        notInManifestPermissions.clear()
        preGrantedPermissions.clear()
    }

    /**
     * Logs one event per array element whose name is among the ten listed permissions; other names
     * are skipped and duplicates are logged once per occurrence.
     */
    fun uploadRequestPermissions(permissions: Array<String>?) {
        if (permissions == null || permissions.isEmpty()) {
            return
        }

        permissions.forEach {
            when (it) {
                Manifest.permission.READ_SMS -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("request_permission_read_sms")
                Manifest.permission.READ_CALL_LOG -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("request_permission_read_call_log")
                Manifest.permission.ACCESS_FINE_LOCATION -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("request_permission_access_fine_location")
                Manifest.permission.READ_EXTERNAL_STORAGE -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("request_permission_read_external_storage")
                Manifest.permission.ACCESS_COARSE_LOCATION -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("request_permission_access_coarse_location")
                Manifest.permission.SEND_SMS -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("request_permission_send_sms")
                Manifest.permission.WRITE_CONTACTS -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("request_permission_write_contacts")
                Manifest.permission.CAMERA -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("request_permission_camera")
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("request_permission_write_external_storage")
                Manifest.permission.READ_CONTACTS -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("request_permission_read_contacts")
            }
        }


    }

    /**
     * Mirrors uploadRequestPermissions with granted_ event names; it is fed the accumulated
     * granted list, so a permission granted in an uncleared earlier round is logged again.
     */
    fun uploadGrantedPermissions(permissions: Array<String>?) {
        if (permissions == null || permissions.isEmpty()) {
            return
        }

        permissions.forEach {
            when (it) {
                Manifest.permission.READ_SMS -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("granted_permission_read_sms")
                Manifest.permission.READ_CALL_LOG -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("granted_permission_read_call_log")
                Manifest.permission.ACCESS_FINE_LOCATION -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("granted_permission_access_fine_location")
                Manifest.permission.READ_EXTERNAL_STORAGE -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("granted_permission_read_external_storage")
                Manifest.permission.ACCESS_COARSE_LOCATION -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("granted_permission_access_coarse_location")
                Manifest.permission.SEND_SMS -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("granted_permission_send_sms")
                Manifest.permission.WRITE_CONTACTS -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("granted_permission_write_contacts")
                Manifest.permission.CAMERA -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("granted_permission_camera")
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("granted_permission_write_external_storage")
                Manifest.permission.READ_CONTACTS -> NetdiskStatisticsLogForMutilFields.getInstance().logEvent("granted_permission_read_contacts")
            }
        }


    }
}
