/*
 * Runs a blank, animation-free activity that guides the user through a permission request: an
 * explanation dialog first, then the system prompt, then, if permissions are still missing, a
 * result dialog whose confirm button leads to settings. initView reads the PermissionInfo,
 * ResultReceiver, origin type and optional requester tag from the launching intent, and builds a
 * PermissionManager2 that is given the two result lambdas. The dialog listeners call into
 * operation. System and activity results are forwarded back to the same manager. Most exits go
 * through finishDialogActivity, which broadcasts permission statuses when a requester is named.
 * Companion functions build the launching intent.
 */
package com.baidu.netdisk.permission

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.component.permission.caller.CommonApiProxy
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.plugins.share.intent.ActivityLauncher
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ui.dialog.DialogBuilder
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.permission.PermissionNameHelper

class PermissionDialogActivity : BaseActivity(), ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Gets code 1 for success and 2 for denial or cancel, with result_type 1 in the bundle; it is
     * null when started through launchFromPlugin, which puts no receiver extra, so every send is
     * skipped.
     */
    internal var receiver: ResultReceiver? = null
    /**
     * Kept so showResultDialog can return early while a result dialog is already showing, instead
     * of stacking a second one.
     */
    internal var resultDialog: Dialog? = null
    internal var introduceDialog: Dialog? = null
    //权限相关操作者
    internal lateinit var operation: PermissionManager2
    /**
     * Builds the dialog title and description texts from a permission list and permissionType.
     */
    internal lateinit var permissionContentHelper: PermissionNameHelper
    //插件
    internal var from: String? = null

    //覆盖安装
    var isCoverInstall: Boolean = false
    //来源类型 1快速授权弹框
    internal var comeType: Int = -1
    /**
     * Holds the permissions to request and the permissionType used for dialog text, branching and
     * statistics.
     */
    internal var permissionInfo: PermissionInfo? = null

    //申请结果回调
    internal val resultByApi: (Boolean) -> Unit = { isOk ->
        if (isOk){
            // On a granted request, reports code 1 and closes; on a denial, the result dialog
            // lists only the permissions still missing.
            val bundle = Bundle()
            bundle.putInt("result_type", 1)
            receiver?.apply {
                send(1, bundle)
            }
            finishDialogActivity()
        }else{
            showResultDialog()
        }
    }

    /**
     * After the settings path, code 1 means granted and 2 means not; the activity closes either
     * way and shows no further dialog.
     */
    internal val resultBySetting: (Boolean) -> Unit = { isOk ->
        val bundle = Bundle()
        bundle.putInt("result_type", 1)

        val code = if (isOk) 1 else 2
        receiver?.apply {
            send(code, bundle)
        }
        finishDialogActivity()
    }

    override fun getLayoutId(): Int {
        return R.layout.empty_layout_activity
    }

    override fun initView() {
        // Must come before showIntroduceDialog and the listeners, which all use operation;
        // touching the lateinit earlier would throw.
        operation = PermissionManager2(this, resultByApi, resultBySetting)
        permissionContentHelper = PermissionNameHelper(context)
        isCoverInstall = CommonApiProxy.isCoverInstall()
        val intent = getIntent()
        if (null != intent) {
            //插件逻辑
            if (intent.hasExtra("com.baidu.netdisk.plugins.EXTRA_KEY_REQUEST_FROM")) {
                from = intent.getStringExtra("com.baidu.netdisk.plugins.EXTRA_KEY_REQUEST_FROM")
            }
            // An intent without this extra gives -1, as with launchFromPlugin, while launch passes
            // 0; neither matches the 1 or 100 checks.
            comeType = intent.getIntExtra("key_permission_from", -1)
            receiver = intent.getParcelableExtra<ResultReceiver>("receiver")
            permissionInfo = intent.getParcelableExtra<Parcelable>("permission_info") as PermissionInfo

            //显示首次权限说明 弹框
            showIntroduceDialog()
        }
    }

    /**
     * 进去授权界面，要求授权
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes only the request code to the manager; resultCode and data are not passed on.
        operation.showPermissionDialog(this, requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        // Hands the system's grant results to the manager, which can then call resultByApi.
        operation.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * 首次权限请求弹框说明
     */
    private fun showIntroduceDialog() {
        permissionInfo?.apply {
            DebugLog.d("PermissionLogic", "showIntroduceDialog")
            // Avoids showing a second explanation dialog when this one is already up.
            if (introduceDialog != null && introduceDialog!!.isShowing) return

            //检查 库内的权限是否被系统库意外修改
            operation.handlePermissionsRevoked(this.permissions)

            //特殊处理,如果权限已经授权,则直接结束
            if (isBasePermissionType()) {
                // For base types, a null or empty filtered list ends the activity at once; no
                // dialog is shown and the receiver gets no code.
                val reqPremiss = operation.filterPermissions(this.permissions)
                if (reqPremiss == null || reqPremiss.size == 0) {
                    finishDialogActivity()
                    return
                }
            }

            val builder = DialogBuilder()
            // Types 1 and 100 use the authorization layout with every requested permission and
            // type 1 wording; base types get generated texts; other types use the two fixed texts
            // from permissionInfo.
            if (comeType == 1 || comeType == 100) {
                //快速授权 与 来源100 授权 是一份代码
                var stringsPremission = this.permissions
                introduceDialog = initDialogSubContext(builder, stringsPremission, getString(R.string.quick_title_text), getString(R.string.quick_authorization), 1)
            } else if (isBasePermissionType()) {
                val dialogContent = permissionContentHelper
                        .getQuickSettingContent(permissions, permissionType)
                val basicContent = permissionContentHelper
                        .getShortDescription(permissions, permissionType)
                introduceDialog = builder.buildImageAlertDialogFull(this@PermissionDialogActivity,
                        getString(R.string.know_it), null, dialogContent,
                        basicContent, true, null, R.drawable.permission_dialog_background, -1, false)
            } else {
                introduceDialog = builder.buildImageAlertDialogFull(this@PermissionDialogActivity,
                        getString(R.string.know_it), null, indroduceDialogContentText,
                        indroduceDialogSubContentText, false, null, R.drawable.permission_dialog_background, -1, false)
            }
            // Its OK button starts the system request for all of permissionInfo.permissions.
            builder.setOnDialogCtrListener(PermissionRequestDialogListener(this, this@PermissionDialogActivity))
            introduceDialog?.setCancelable(false)
            introduceDialog?.show()
            // Statistics keys differ only by cover versus first install.
            if (isCoverInstall) {
                statisticsDialog("cover_install_permission_request_dialog_show", permissionType)
            } else {
                statisticsDialog("first_install_permission_request_dialog_show", permissionType)
            }
        }
    }

    /**
     * 权限请求结果弹框说明
     */
    private fun showResultDialog() {
        DebugLog.d("PermissionLogic", "showResultDialog")
        permissionInfo?.apply {
            if (null != resultDialog && resultDialog?.isShowing ?: false) return
            // Unlike the explanation dialog, this one lists only the permissions still missing
            // after filtering; with none left, the activity just finishes.
            val reqPermiss  = operation.filterPermissions(this.permissions)
            if (reqPermiss == null || reqPermiss.size == 0) {
                finishDialogActivity()
                return
            }
            val builder = DialogBuilder()
            // Only type 1 gets the authorization layout here, with type 2 wording; type 100 falls
            // through to the confirm and cancel alert.
            if (comeType == 1) {
                //快速授权
                resultDialog = initDialogSubContext(builder,  reqPermiss, getString(R.string.quick_title_text), getString(R.string.quick_authorization), 2)
            } else {
                val dialogContent = permissionContentHelper
                        .getDialogContent(reqPermiss, permissionType)
                val description = permissionContentHelper.getBaseDescription(reqPermiss, permissionType)
                resultDialog = builder.buildImageAlertDialogFull(this@PermissionDialogActivity,
                        getString(R.string.request_permission_dialog_confirm),
                        getString(R.string.result_permission_dialog_cancel), dialogContent, description, true,
                        null, R.drawable.permission_dialog_background, -1, false)
            }
            // Confirm leads to settings; cancel reports code 2 and finishes.
            builder.setOnDialogCtrListener(PermissionResultDialogListener(this, this@PermissionDialogActivity))
            resultDialog?.setCancelable(false)
            resultDialog?.show()
            if (isCoverInstall) {
                statisticsDialog("cover_install_permission_result_dialog_show", permissionType)
            } else {
                statisticsDialog("first_install_permission_result_dialog_show", permissionType)
            }
        }
    }


    fun finishDialogActivity() {
        // Only when a requester tag was passed does it broadcast a map of each permission to a
        // status int, sent locally within the app process.
        if (!TextUtils.isEmpty(from)) {
            val permissionStatusMap = operation.getPermissionStatusMap(permissionInfo?.permissions) as HashMap<String, Int>
            val intent = Intent("com.baidu.netdisk.plugins.ACTION_SEND_PERMISSION_RESULT")
            intent.putExtra("com.baidu.netdisk.plugins.EXTRA_KEY_REQUEST_FROM", from)
            intent.putExtra("com.baidu.netdisk.plugins.EXTRA_PERMISSION_RESULT", permissionStatusMap)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
        finish()
        // Zero animations make the blank activity vanish without a transition.
        overridePendingTransition(0, 0)
    }

    private fun isBasePermissionType(): Boolean {
        // A null permissionInfo maps to 0, which is not a base type; only 11, 2 and 6 are base
        // types.
        return when(permissionInfo?.permissionType ?: 0) {
            11, 2, 6-> true
            else -> false
        }
    }

    /**
     * Builds the authorization dialog and shows only the description rows whose permissions are
     * requested. For example, {READ_CONTACTS, CAMERA} shows only the camera row, because the
     * contacts row needs both READ_CONTACTS and WRITE_CONTACTS. A type other than 1 or 2 leaves
     * the first subtext as the layout sets it.
     */
    private fun initDialogSubContext(builder: DialogBuilder, stringsPremission: Array<out String>, title: String, leftText: String, type: Int): Dialog {
        val dialog = builder.buildAuthorizationDialog(this, leftText, title, R.layout.layout_authorization_sub_context)
        // The set removes duplicates and gives fast contains checks.
        val mRePermissionList = HashSet<String>(stringsPremission.asList())
        val subContext = dialog.findViewById<View>(R.id.sub_context) as LinearLayout
        val storageLayout = subContext.findViewById<View>(R.id.storage_desc) as LinearLayout
        val callLogLayout = subContext.findViewById<View>(R.id.call_log_desc) as LinearLayout
        val sms_desc = subContext.findViewById<View>(R.id.sms_desc) as LinearLayout
        val cameraLayout = subContext.findViewById<View>(R.id.camera_desc) as LinearLayout
        val contract_desc = subContext.findViewById<View>(R.id.contract_desc) as LinearLayout
        val subtextFirst = subContext.findViewById<View>(R.id.subtext_first) as TextView
        val supplementContext = dialog.findViewById<View>(R.id.supplement_context) as TextView
        //存储权限请求列表
        val isContainsStorage = mRePermissionList.containsAll(IPermission.STORAGE_GROUP_PERMISSION.asList())
        val isContainsCallLog = mRePermissionList.contains(Manifest.permission.READ_CALL_LOG)
        val isContainsReadContact = mRePermissionList.contains(Manifest.permission.READ_CONTACTS)
        val isContainsWriteContact = mRePermissionList.contains(Manifest.permission.WRITE_CONTACTS)
        val isCamera = mRePermissionList.contains(Manifest.permission.CAMERA)
        if (isContainsStorage) {
            if (type == 1) {//快速授权
                subtextFirst.setText(R.string.quick_supplementary_notes_text_a)
            } else if (type == 2) {//设置页去的结果说明
                subtextFirst.setText(R.string.quick_supplementary_notes_text_a1)
            }
            storageLayout.visibility = View.VISIBLE
        }
        if (isContainsCallLog) {
            callLogLayout.visibility = View.VISIBLE
        }
        if (isContainsReadContact && isContainsWriteContact) {
            contract_desc.visibility = View.VISIBLE
        }
        if (isCamera) {
            cameraLayout.visibility = View.VISIBLE
        }
        return dialog
    }

    fun statisticsDialog(statisticKey: String, permissionType: Int) {
        // permissionType is an index into permissionNames, so -1 or any value at or past its size
        // logs nothing.
        if (permissionType >= 0 && permissionType < NetdiskStatisticsLogForMutilFields.permissionNames.size) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(statisticKey, NetdiskStatisticsLogForMutilFields.permissionNames[permissionType])
        }
    }


    companion object PermissionDialogLauncher {

        fun launch(context: Context, permissionInfo: PermissionInfo, receiver: ResultReceiver) {
            // comeType 0 selects neither quick-authorization branch.
            startDialogActivity(context, permissionInfo, receiver, 0)
        }

        fun startDialogActivity(context: Context, permissionInfo: PermissionInfo, receiver: ResultReceiver, comeType: Int) {
            val intent = Intent(context, PermissionDialogActivity::class.java)
            intent.putExtra("receiver", receiver)
            intent.putExtra("permission_info", permissionInfo)
            intent.putExtra("key_permission_from", comeType)
            // Starting an activity from a non-activity context, such as the application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun launchFromPlugin(activity: Activity, permissionInfo: PermissionInfo, accessorHelper: ActivityLauncher) {
            // Nothing is launched for a finishing activity, for null or empty permissions, or for
            // a permissionType of 0 or below.
            if (activity.isFinishing) return
            permissionInfo.apply {
                if (!permissions.isNullOrEmpty() && permissionType > 0) {
                    val intent = Intent(activity, PermissionDialogActivity::class.java)
                    // No receiver or comeType is put here, so results reach the caller only
                    // through the finishDialogActivity broadcast and comeType reads as -1.
                    intent.putExtra("permission_info", permissionInfo)
                    intent.putExtra("com.baidu.netdisk.plugins.EXTRA_KEY_REQUEST_FROM", "plugins")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    //插件
                    accessorHelper.startActivityForResult(activity, intent, 1000)
                }
            }

        }
    }

}
