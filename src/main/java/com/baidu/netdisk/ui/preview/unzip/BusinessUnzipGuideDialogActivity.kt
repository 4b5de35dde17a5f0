/*
 * Runs a full-screen cloud unzip flow for an archive stored in the cloud. It either lists the
 * archive's contents (types 1 and 3) or extracts entries to a target folder to copy, download or
 * preview them (types 2, 4 and 5). onCreate reads the intent extras, and beginProcess shows a
 * loading dialog and asks CloudUnzipPresenter to start the job. The presenter answers through the
 * four listener interfaces with an immediate success, a failure bundle, or a task id; with a task
 * id the activity shows a progress dialog, registers a broadcast receiver and hands the id back to
 * the presenter, whose query callbacks then report "success" or "failed". Failures go through
 * handleReceiverFailed, download and preview end with a diff query answered in
 * DownloadResultReceiver, and onDestroy releases the dialogs and receivers kept in fields.
 */
package com.baidu.netdisk.ui.preview.unzip

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.model.ConfigCloudUnzip
import com.baidu.netdisk.account.model.addIdentityPrefix
import com.baidu.netdisk.account.model.getIdentityTip
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.base.storage.config.StorageSettings
import com.baidu.netdisk.business.extension.dismissDialog
import com.baidu.netdisk.business.extension.formatSize
import com.baidu.netdisk.business.extension.updateCount
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver
import com.baidu.netdisk.kernel.network.ConnectivityState
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.permission.IPermission
import com.baidu.netdisk.preview.service.UnzipServiceDelegate
import com.baidu.netdisk.ui.businessplatform.BusinessPrivilegeProductActivity
import com.baidu.netdisk.ui.businessplatform.guide.BusinessGuideViewModel
import com.baidu.netdisk.ui.businessplatform.guide.GuideData
import com.baidu.netdisk.ui.businessplatform.product.PayUrlBuilder
import com.baidu.netdisk.ui.manager.DialogBuilder
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter
import com.baidu.netdisk.ui.widget.EditLoadingDialog
import com.baidu.netdisk.ui.widget.LoadingDialog
import com.baidu.netdisk.util.ToastHelper
import com.baidu.netdisk.utils.FormatUtil
import com.baidu.netdisk.utils.PathUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * Callbacks from CloudUnzipPresenter arrive here; most of them either finish the activity or move
 * the flow to its next dialog, so the activity's lifetime is bounded by one unzip job.
 */
class BusinessUnzipGuideDialogActivity : BaseActivity() ,CloudUnzipPresenter.UnzipCopyFinishListener,
        CloudUnzipPresenter.UnzipCopyQueryTaskListener,
        CloudUnzipPresenter.UnzipListFinishListener,
        CloudUnzipPresenter.UnzipListQueryTaskListener {
    val TAG = this::class.java.simpleName
    /**
     * Created in onCreate before beginProcess, because diffCloudFile hands it to the unzip service
     * and can be reached from any copy callback.
     */
    private lateinit var mDownloadResultReceiver: BusinessUnzipGuideDialogActivity.DownloadResultReceiver
    /**
     * Request codes are matched in onActivityResult to tell a cloud unzip purchase from a
     * membership purchase.
     */
    private val REQUEST_CODE_TO_BUY_CLOUD_ZIP = 101 // 去购买云解压特权
    private val REQUEST_CODE_TO_BUY_VIP = 102 // 去购买会员
    /**
     * mFsid, mPrimaryId, mUk and mExtra are forwarded unchanged to every presenter start call and
     * are also written into the saved task info.
     */
    private var mFsid: String? = null // 创建任务时传递
    private var mPrimaryId: Long = 0 // 创建任务时传递
    private var mUk: Long = 0 // 创建任务时传递
    private var mExtra: String? = null // 创建任务时传递
    var mPath: String? = null
    /**
     * mSubPath drives the list flow (startUnzipFile), while mSubPaths drives the copy flows and
     * the diff query.
     */
    private var mSubPath: String? = null // 要解压的文件
    private var mSubPaths: ArrayList<String>? = null // 要解压的文件列表，可以为多个文件
    private var mToPath: String? = null // 解压到的目标文件夹路径
    private var mFileMd5: String? = null
    private var mSize: Long = 0
    /**
     * Flow selector read from the intent: 1 lists then opens UnzipFileListActivity, 3 lists then
     * returns RESULT_OK, 2 copies, 4 copies then downloads, 5 copies then previews; a missing
     * extra yields -1 and beginProcess finishes.
     */
    var mType = 0
    private var mProduct: String? = null
    /**
     * Stays null until the user confirms the password dialog, and is sent with each later start
     * request.
     */
    var mPassword: String? = null
    /**
     * Set by the two operating callbacks; an empty value makes saveUnzipListTaskInfo do nothing
     * and makes the type 5 download result dismiss the loading dialog instead of showing 100%.
     */
    var mCurrentTaskId: String? = null
    /**
     * The text views are captured when a progress dialog is built, so later updates can rewrite
     * the shown percentage without a new lookup.
     */
    var mUnzipListProgressText: TextView? = null
    var mUnzipCopyProgressText: TextView? = null
    var mUnzipListProgress: Int = 0
    var mUnzipCopyProgress: Int = 0
    private var mProgressDialog: Dialog? = null
    private var mErrorDialog: Dialog? = null
    /**
     * Counts password prompts after error 31180; 0 gives the plain title, above 0 the error title,
     * and handleReceiverFailed gives up once it exceeds 10.
     */
    private var mPwdDialogShowCount: Int = 0

    /**
     * Stays -1 unless a type 4 copy reports success; it is passed to the diff query, so types 2
     * and 5 always send -1.
     */
    private var mCopySuccessFileSize = -1

    private var mUnzipListDialog: Dialog? = null
    private var mUnzipCopyDialog: Dialog? = null

    /**
     * Records which loading path getUnzipList took, so showUnzipListDialog can pick the free or
     * the paid description.
     */
    private var mUseFreePrivilege = false

    private var mCloudUnzipPresenter: CloudUnzipPresenter? = null
    var mCanCloseGuideView = true


    override fun initView() {
    }

    override fun getLayoutId(): Int {
        return R.layout.business_platform_activity_unzip_dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 弹框展示时，宽高占满全屏
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
        // The presenter is created before beginProcess because the first routing step already
        // calls containsMd5 and the start methods on it.
        mCloudUnzipPresenter = CloudUnzipPresenter(this)
        parseIntent()
        // The Handler is made on the main thread here, so download results are delivered on the UI
        // thread where dialogs can be touched.
        mDownloadResultReceiver = BusinessUnzipGuideDialogActivity.DownloadResultReceiver(this, Handler())
        beginProcess()
        // Asks for free privilege data after the first request has already been routed; the list
        // callbacks ask again later.
        mCloudUnzipPresenter?.requestFreePrivilege()
        "business_zip_file_click".updateCount(CloudUnzipManager.getSizeRangeLabel(mSize))
    }

    /**
     * Copies all launch extras into fields; absent longs default to 0, absent strings to null and
     * the type to -1, and any exception while reading finishes the activity.
     */
    private fun parseIntent() {
        try {
            mType = intent.getIntExtra("key_show_type", -1)
            mPath = intent.getStringExtra("extra_key_path")
            mSubPath = intent.getStringExtra("extra_key_subpath")
            mSubPaths = intent.getStringArrayListExtra("extra_key_subpaths")
            mSize = intent.getLongExtra("extra_key_size", 0)
            mToPath = intent.getStringExtra("extra_key_topath")
            mProduct = intent.getStringExtra("extra_key_product")
            mFsid = intent.getStringExtra("extra_key_fsid")
            mPrimaryId = intent.getLongExtra("extra_key_primaryid", 0)
            mUk = intent.getLongExtra("extra_key_uk", 0)
            mExtra = intent.getStringExtra("extra_key_extra")
            mFileMd5 = intent.getStringExtra("extra_key_file_md5")
            mCloudFile = intent.getParcelableExtra("extra_key_cloud_file")
        } catch (e: Exception) {
            DebugLog.debug(TAG, "UnzipShowDialogActivity 启动失败，失败原因 : $e")
            finish()
        }
    }

    /**
     * Types 1 and 3 share the listing path, while 2, 4 and 5 share the extraction path and differ
     * only in texts and in what happens after the copy succeeds.
     */
    fun beginProcess() {
        when (mType) {
            1, 3 -> {
                showUnzipListProcess()
            }
            2 ->{
                showUnzipCopyProcess()
            }
            4 -> {
                showUnzipCopyProcess()
            }
            5 -> {
                showUnzipCopyProcess()
            }
            else -> {
                finish()
            }
        }
    }


    /**
     * Picks a listing route in priority order: an archive whose md5 the presenter already knows
     * uses the free privilege, an archive within the package size limit uses the normal paid
     * route, and anything else goes to the no-permission handling.
     */
    private fun showUnzipListProcess() {

        // 如果是云解压特权
        if (mCloudUnzipPresenter?.containsMd5(mFileMd5) == true) {
            getUnzipList(true)
        } else if (CloudUnzipManager.isWithinPackageSizeLimit(mSize)) {
            getUnzipList(false)
        } else {
            showNoPermissionDialog()
        }

    }

    /**
     * The loading text differs by route, and the flag is stored before the request so later
     * dialogs match it; the fixed values 0 and 50 go to the presenter along with the ids and any
     * entered password.
     */
    fun getUnzipList(isUseFree: Boolean) {
        if (isUseFree) {
            showLoadingDialog(getString(R.string.unzip_free_file_list_loading))
        } else {
            showLoadingDialog(getString(R.string.unzip_file_list_loading).addIdentityPrefix())
        }
        mUseFreePrivilege = isUseFree

        mCloudUnzipPresenter?.startUnzipFile(mPath, mSubPath, this,
                0, 50, mProduct, mFsid, mPrimaryId, mUk, mExtra, mPassword)

    }

    /**
     * Three outcomes: a super member gets a blocking oversize dialog, a user with free counts left
     * and an archive under the maximum size is offered the privilege, and everyone else gets an
     * empty loading dialog while UnzipViewModel queries the unzip status and VipGuideObserver
     * reacts to the result.
     */
    private fun showNoPermissionDialog() {
        val overCount: Int = mCloudUnzipPresenter?.getOvercount() ?: 0

        if (AccountPrivilegeManager.isSVip()) {            // 超规格阻断弹窗 仅SVIP命中

            val title = getString(R.string.unzip_file_size_large_dialog_title)
            val content = getString(R.string.unzip_file_size_large_dialog_content)
            showErrorDialog(title, content)

        } else if (overCount > 0 && mSize <= CloudUnzipManager.getMaxSupportedSizeBytes()) { // 使用云解压权益

            showUseCloudZipPrivilege()

        } else { // 没有权益

            //  商业化跳转SVIP/购买云解压弹窗
            val unzipViewModel: UnzipViewModel = ViewModelProvider(this).get(UnzipViewModel::class.java)
            showLoadingDialog("")
            unzipViewModel.queryUnzipStatus(this, mFsid, mPath)
            unzipViewModel.statues.observe(this, VipGuideObserver<UnzipViewModel.UnzipStatus>(this))
        }
    }


    /**
     * beginProcess only calls this for types 2, 4 and 5; members see a message formatted with
     * their identity tip, others see the free variant, and the same presenter call serves all
     * three types.
     */
    private fun showUnzipCopyProcess() {
        val message: String = when(mType){
            2 ->{
                if (AccountPrivilegeManager.isAnyVip()) {
                    getString(R.string.unzip_file_copy_loading, getIdentityTip())
                } else {
                    getString(R.string.unzip_free_file_copy_loading)
                }
            }
            4 -> {
                if (AccountPrivilegeManager.isAnyVip()) {
                    getString(R.string.unzip_file_download_loading, getIdentityTip())
                } else {
                    getString(R.string.unzip_free_file_download_loading)
                }
            }
            5 ->{
                if (AccountPrivilegeManager.isAnyVip()) {
                    getString(R.string.unzip_file_preview_loading, getIdentityTip())
                } else {
                    getString(R.string.unzip_free_file_preview_loading)
                }
            }
            else -> {
                finish()
                ""
            }
        }

        showLoadingDialog(message)
        mCloudUnzipPresenter?.startUnzipFiles(this, mPath, mSubPaths, mToPath,
                mProduct, mFsid, mPrimaryId, mUk, mExtra, mPassword)
    }


    /**
     * Non-cancelable message dialog with a single acknowledge button; it is stored so onDestroy
     * can dismiss it if the activity ends first.
     */
    private fun showErrorDialog(title: String, content: String) {
        val uiTool = DialogBuilder()
        mErrorDialog = uiTool.showMessageDialog(this,
                title, content, getString(R.string.know_it)).also {
            uiTool.setOnDialogCtrListener(DialogFinishListener(this))
        }
        uiTool.setCancelable(false)
    }

    var mPasswordDialog: EditLoadingDialog? = null

    /**
     * One EditLoadingDialog is built lazily and reused for every prompt, so later prompts only
     * swap the title; showCount is handed to both button listeners so they know which attempt this
     * is.
     */
    private fun showPasswordDialog(showCount: Int) {

        if (mPasswordDialog == null) {
            mPasswordDialog = EditLoadingDialog.build(this, EditLoadingDialog.Type.PASSWORD)
        }
        // Bails out if the build returned null, leaving the flow waiting without a prompt.
        val builder = mPasswordDialog ?: return

        val titleId = if (showCount > 0) {
            builder.showSubtitleTitle()
            R.string.unzip_password_error
        } else {
            R.string.unzip_password_dialog_title
        }
        builder.setTitle(titleId)
        builder.setRightBtnText(R.string.ok)
        builder.setRightBtnOnClickListener(PasswordConfirmListener(builder, this, showCount))
        builder.setLeftBtnOnClickListener(CancelClickListener(this, showCount))
        builder.setCanceledOnTouchOutside(false)
        builder.show()
    }

    private var mCloudFile: CloudFile? = null

    /**
     * Constant passed to UnzipFileListActivity as its activity type by both list success paths.
     */
    private fun getUnzipListActivityType(): Int {
        return 1
    }

    /**
     * Builds the listing progress dialog, starts its animation and shows the current percentage (0
     * at first); the description depends on whether the free privilege route was taken, and the
     * dialog is kept so onDestroy can dismiss it.
     */
    private fun showUnzipListDialog() {
        val uiDialog = DialogBuilder()
        val dialog = uiDialog.buildCustomDialog(
                this,
                R.string.unzip_file_list_dialog_title,
                R.string.unzip_dialog_hide_btn,
                R.string.cancel,
                R.layout.unzip_progress_dialog_layout)
        startTransportAnim(dialog)
        mUnzipListProgressText = dialog.findViewById<TextView>(R.id.progress_text)
        val progressText: TextView = dialog.findViewById<TextView>(R.id.progress_text)
        progressText.text = "$mUnzipListProgress%"

        if (mUseFreePrivilege == true) {
            val descText: TextView = dialog.findViewById<TextView>(R.id.desc_text)
            descText.text = getString(R.string.unzip_free_file_list_dialog_content,
                    CloudUnzipManager.getMaxSupportedSizeText())
        } else {
            val descText: TextView = dialog.findViewById<TextView>(R.id.desc_text)
            descText.text = getString(R.string.unzip_file_list_dialog_content,
                    CloudUnzipManager.getCurrentPackageLimitText())
                    .addIdentityPrefix()
        }
        // SaveTaskDialogListener is given the dialog and the builder, which lets it react to the
        // hide and cancel buttons configured above.
        uiDialog.setOnDialogCtrListener(SaveTaskDialogListener(dialog, this, uiDialog))
        uiDialog.setCancelable(false)
        dialog.show()
        mUnzipListDialog = dialog
    }


    @SuppressLint("SetTextI18n")
    private fun showUnzipCopyDialog() {
        val uiDialog = DialogBuilder()
        val titleId: Int
        val contentId: Int
        val neutralBtnId: Int
        val cancelBtnId: Int
        // Button layout per type: copy (2) has hide and no cancel, download (4) has hide and
        // cancel, and preview (5) has only cancel in the neutral slot; -1 is passed where a type
        // has no second button string.
        when(mType){
            2 ->{
                titleId = R.string.unzip_file_copy_dialog_title
                contentId = if (AccountPrivilegeManager.isAnyVip()) {
                    R.string.unzip_file_copy_dialog_content
                } else {
                    R.string.unzip_free_file_copy_dialog_content
                }
                neutralBtnId = R.string.unzip_dialog_hide_btn
                cancelBtnId = -1
            }
            4 -> {
                titleId = R.string.unzip_file_download_dialog_title
                contentId = if (AccountPrivilegeManager.isAnyVip()) {
                    R.string.unzip_file_download_dialog_content
                } else {
                    R.string.unzip_free_file_download_dialog_content
                }
                neutralBtnId = R.string.unzip_dialog_hide_btn
                cancelBtnId = R.string.cancel
            }
            5 ->{
                titleId = R.string.unzip_file_preview_dialog_title
                contentId = if (AccountPrivilegeManager.isAnyVip()) {
                    R.string.unzip_file_preview_dialog_content
                } else {
                    R.string.unzip_free_file_preview_dialog_content
                }
                neutralBtnId = R.string.cancel
                cancelBtnId = -1
            }
            else -> {
                finish()
                return
            }
        }

        val dialog = uiDialog.buildCustomDialog(
                this,
                titleId,
                neutralBtnId,
                cancelBtnId,
                R.layout.unzip_progress_dialog_layout)
        startTransportAnim(dialog)
        mUnzipCopyProgressText = dialog.findViewById<TextView>(R.id.progress_text)
        val progressText: TextView = dialog.findViewById<TextView>(R.id.progress_text)
        progressText.text = "$mUnzipCopyProgress%"
        val descText: TextView = dialog.findViewById<TextView>(R.id.desc_text)
        // Member content strings take the identity tip as a format argument and the free variants
        // take none, which matches how contentId was chosen above.
        descText.text = if (AccountPrivilegeManager.isAnyVip()) {
            getString(contentId, getIdentityTip())
        } else {
            getString(contentId)
        }
        // contentId is handed to UnzipTypeDialogListener so the listener can act on which variant
        // of the dialog is showing.
        uiDialog.setOnDialogCtrListener(UnzipTypeDialogListener(dialog, this, contentId, uiDialog))
        uiDialog.setCancelable(false)
        dialog.show()
        mUnzipCopyDialog = dialog

    }

    /**
     * Progress broadcasts are accepted only from senders holding the given permission; the
     * receiver is kept in a field so onDestroy can unregister it.
     */
    private fun registerUnzipListBroadcast() {
        mUnzipListReceiver = UnzipListReceiver(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.baidu.netdisk.ACTION_UNZIP_LIST_PROGRESS")
        registerReceiver(mUnzipListReceiver, intentFilter, "com.baidu.netdisk.lite.permission.BROADCAST", null)
    }

    private var mUnzipListReceiver: BroadcastReceiver? = null
    private var mUnzipCopyReceiver: BroadcastReceiver? = null

    /**
     * Same pattern as the list receiver, but for the copy progress action.
     */
    private fun registerUnzipDialogBroadcast() {
        mUnzipCopyReceiver = UnzipDialogReceiver(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.baidu.netdisk.ACTION_UNZIP_DIALOG_PROGRESS")
        registerReceiver(mUnzipCopyReceiver, intentFilter, "com.baidu.netdisk.lite.permission.BROADCAST", null)

    }

    /**
     * The old animation is cleared before the new one starts, so a view that is reused does not
     * keep a stale animation.
     */
    private fun startTransportAnim(dialog: Dialog) {
        val unzippingAnim = dialog.findViewById<View>(R.id.unzipping_anim)
        val rotationAnimation = AnimationUtils.loadAnimation(this, R.anim.cloud_unzipping) as AnimationSet
        unzippingAnim.clearAnimation()
        unzippingAnim.startAnimation(rotationAnimation)
    }

    fun endTransportAnim(dialog: Dialog) {
        val unzippingAnim = dialog.findViewById<View>(R.id.unzipping_anim)
        unzippingAnim.clearAnimation()
    }

    /**
     * Dismisses only when the dialog exists and is showing; the field is kept so a later
     * showLoadingDialog can replace it.
     */
    fun dismissLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog?.dismiss()
        }
    }

    /**
     * Any previous loading dialog is dismissed first, so at most one is tracked at a time;
     * BackKeyListener decides what the back key does while it is up.
     */
    private fun showLoadingDialog(message: String?) {
        mProgressDialog?.dismiss()
        mProgressDialog = LoadingDialog.show(this, message).also {
            it.setOnKeyListener(BackKeyListener(this))
        }
    }

    // 商业化弹窗
    var vipGuideDialog: Dialog? = null
    /**
     * The purchase-privilege button is offered only when the archive fits the maximum cloud unzip
     * size and isUnzipped is true; with isUnzipped true and mSize above that maximum,
     * show_priv_button becomes 0.
     */
    fun showGuideVipDialog(isUnzipped: Boolean) {

        val canShowUseCloudPriv = mSize <= CloudUnzipManager.getMaxSupportedSizeBytes()

        // The subtitle shows the super member unzip size limit from ConfigCloudUnzip, formatted
        // with no decimal places.
        val format = resources.getString(R.string.business_platform_svip_guide_desc,
                formatSize(ConfigCloudUnzip.getSVipUnzipFileSize(), 0))
        val showPrivButton = if (canShowUseCloudPriv && isUnzipped) 1 else 0
        val extraParams = GuideData.fromPairs(listOf(
                "show_priv_button" to showPrivButton,
                "file_size" to mSize))
        val guideData =GuideData(13, R.drawable.business_platform_icon_zip,
                extraParams, subTitle = format)
        val unzipViewModel: BusinessGuideViewModel = ViewModelProvider(this)
                .get(BusinessGuideViewModel::class.java)
        // The guide callback carries REQUEST_CODE_TO_BUY_VIP, so a completed purchase comes back
        // to onActivityResult and finishes the activity.
        unzipViewModel
                .showBusinessGuide(this, guideData, VipGuideCallback(this, 22, REQUEST_CODE_TO_BUY_VIP))
    }


    /**
     * Does nothing when either argument is empty; if the download permission dialog has to be
     * shown, no download starts now, otherwise a FolderDownloadTask queues toPath with the given
     * download type.
     */
    fun addFolder2DownloadList(name: String, toPath: String, downloadType: Int) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(toPath)) {
            return
        }
        val permissionPresenter = PermissionPresenter(this)
        if (permissionPresenter.showPermissionDialog(IPermission.DOWNLOAD_PERMISSIONS, 11)) {
            return
        }
        FolderDownloadTask(this, toPath, downloadType).execute()

    }

    /**
     * Appends this task as a JSON object to the stored string, using ";" as separator; for
     * example, a stored "A" becomes "A;{...}", and an empty store gets just the new object.
     * Nothing is written without a task id.
     */
    fun saveUnzipListTaskInfo() {
        var spString: String? = PersonalConfig.getInstance().getString("unzip_file_task_info")
        if (!TextUtils.isEmpty(mCurrentTaskId)) {
            val taskInfo = JSONObject()
            try {
                taskInfo.put("taskid", mCurrentTaskId)
                taskInfo.put("type", mType)
                taskInfo.put("path", mPath)
                taskInfo.put("subPath", mSubPath)
                taskInfo.put("size", mSize)
                taskInfo.put("product", mProduct)
                taskInfo.put("fsid", mFsid)
                taskInfo.put("primaryid", mPrimaryId)
                taskInfo.put("uk", mUk)
                taskInfo.put("extra", mExtra)
            } catch (e: JSONException) {
                DebugLog.error(TAG, e.message, e)
            }
            if (!TextUtils.isEmpty(spString)) {
                spString = spString + ";" + taskInfo.toString()
                PersonalConfig.getInstance().putString("unzip_file_task_info", spString)
            } else {
                PersonalConfig.getInstance().putString("unzip_file_task_info", taskInfo.toString())
            }
            // The change is committed before being read back, so the debug log shows what was
            // persisted.
            PersonalConfig.getInstance().commit()
            val s: String = PersonalConfig.getInstance().getString("unzip_file_task_info")
            DebugLog.debug(TAG, "save task info = $s")
        }
    }

    /**
     * Checks in order: network errors toast; error 31180 prompts for a password; dialog-worthy
     * codes show an error dialog; no-space codes show the space guide; code 120 and other codes
     * toast a mapped message; a bundle without a code toasts errorMsg. Only the toast paths reach
     * the final finish.
     */
    private fun handleReceiverFailed(resultData: Bundle, errorMsg: Int) {
        if (ServiceErrorHandler.isNetworkError(resultData)) {
            ToastHelper.showAppTextToast(getString(R.string.unzip_network_exception_message,
                    getIdentityTip()))
        } else {
            if (resultData.containsKey("com.baidu.netdisk.ERROR")) {
                val errorCode = resultData.getInt("com.baidu.netdisk.ERROR")
                DebugLog.debug(TAG, "handleReceiverFailed errno: $errorCode")

                if (errorCode == 31180) {
                    DebugLog.debug(TAG, "showPasswordDialog mPwdDialogShowCount:$mPwdDialogShowCount")
                    // Attempts 0 through 10 are shown, so the user gets at most 11 prompts before
                    // the activity gives up.
                    if (mPwdDialogShowCount > 10) {
                        ToastHelper.showAppResToast(R.string.unzip_password_error_over)
                        finish()
                        return
                    }
                    // The count is raised after showing, so the first prompt gets 0 and keeps the
                    // plain title.
                    showPasswordDialog(mPwdDialogShowCount)
                    mPwdDialogShowCount++
                    return
                }

                // errorMsg is passed to the title and content lookups as the caller's fallback
                // text for this failure.
                if (UnzipErrorCodes.shouldShowErrorDialog(errorCode)) {
                    val title = getString(UnzipErrorCodes.getErrorTitle(errorCode, errorMsg))
                    val content = getString(UnzipErrorCodes.getErrorContent(errorCode, errorMsg))
                    showErrorDialog(title, content)
                    return

                } else {
                    if (UnzipErrorCodes.isNoSpaceError(errorCode)) {
                        showNoSpaceDialog()
                        return
                    } else {
                        if (errorCode == 120) {
                            ToastHelper.showAppResToast(R.string.unzip_file_copy_failed_notification_title)
                        } else {
                            ToastHelper.showAppResToast(UnzipErrorCodes.getErrorMessage(errorCode, errorMsg))
                        }
                    }
                }
            } else {
                ToastHelper.showAppResToast(errorMsg)
            }

        }

        finish()
    }

    /**
     * Hands over to the shared space limit guide with its own source key and vipFrom 55, showing
     * the no-space text as its message.
     */
    private fun showNoSpaceDialog() {

        val unzipViewModel: BusinessGuideViewModel = ViewModelProvider(this)
                .get(BusinessGuideViewModel::class.java)

        unzipViewModel.showSpaceLimitBusinessGuide(
                this, "na_space_full_unzip",
                vipFrom = 55, getString(R.string.unzip_error_no_space), null)
    }

    /**
     * Reached when the list is ready without a background task; type 1 opens the file list screen,
     * type 3 returns the launch intent as RESULT_OK, and both then finish.
     */
    override fun onUnzipListSuccess(path: String?, size: Int) {
        DebugLog.debug(TAG, "onUnzipListSuccess path: $path size: $size")
        dismissLoadingDialog()
        mCloudUnzipPresenter?.requestFreePrivilege()
        if (mType == 1) {
            UnzipFileListActivity.startUnzipFileListActivity(this,
                    mPath,
                    mSubPath,
                    getUnzipListActivityType(),
                    mProduct,
                    mFsid,
                    mPrimaryId,
                    mUk,
                    mExtra,
                    mFileMd5,
                    mPassword,
                    mCloudFile

            )
        } else if(mType == 3){
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    /**
     * With a null bundle only the loading dialog is dismissed and the activity stays open.
     */
    override fun onUnzipListFailed(resultData: Bundle?, errorMsg: Int) {
        DebugLog.debug(TAG, "onUnzipListFailed")
        dismissLoadingDialog()
        resultData?.let { handleReceiverFailed(it, errorMsg) }
    }

    /**
     * The receiver and progress dialog are set up before the task id goes to the presenter, so
     * progress broadcasts sent right after the task starts have somewhere to go.
     */
    override fun onUnzipListOperating(taskid: String?) {
        DebugLog.debug(TAG, "onUnzipListOperating taskid： $taskid")

        dismissLoadingDialog()

        mCloudUnzipPresenter?.requestFreePrivilege()
        registerUnzipListBroadcast()
        showUnzipListDialog()
        mCurrentTaskId = taskid

        mCloudUnzipPresenter?.startUnzipFileTask(taskid, this,mPath, mSubPath)
    }

    /**
     * Only "success" and "failed" act; any other status leaves the progress dialog as it is. A
     * failure errno is wrapped in a bundle so handleReceiverFailed treats it like any service
     * error.
     */
    override fun onUnzipListQueryTaskSuccess(status: String?, errno: Int) {
        if ("success" == status) {
            mUnzipListProgress = 100
            mUnzipListProgressText?.text = "$mUnzipListProgress%"
            if (mType == 1) {
                UnzipFileListActivity.startUnzipFileListActivity(this,
                        mPath, mSubPath, getUnzipListActivityType(), mProduct, mFsid, mPrimaryId, mUk,
                        mExtra, mFileMd5, mPassword, mCloudFile)
            } else if(mType == 3){
                setResult(Activity.RESULT_OK,intent)
            }
            finish()
        } else if ("failed" == status) {
            val resultData = Bundle()
            resultData.putInt("com.baidu.netdisk.ERROR", errno)
            handleReceiverFailed(resultData, R.string.unzip_file_list_error)
        }

    }

    override fun onUnzipListQueryTaskFailed(resultData: Bundle?, errorMsg: Int) {
        resultData?.let { handleReceiverFailed(it, errorMsg) }
    }

    /**
     * Immediate copy completion: type 2 toasts and returns a new Intent carrying mToPath, type 4
     * checks the local folder and then runs the diff, and type 5 runs the diff directly.
     */
    override fun onUnzipCopySuccess() {
        DebugLog.debug(TAG, "onUnzipCopySuccess")
        when(mType){
            2 -> {
                dismissLoadingDialog()
                if (AccountPrivilegeManager.isAnyVip()) {
                    ToastHelper.showAppTextToast(getString(R.string.unzip_file_copy_done_toast,
                            getIdentityTip()))
                } else {
                    ToastHelper.showAppTextToast(getString(R.string.unzip_free_file_copy_done_notification_title))
                }
                val intent = Intent()
                intent.putExtra("extra_key_topath", mToPath)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            4 -> {
                downloadZipDir()
            }
            5 -> {
                diffCloudFile()
            }
        }
    }

    override fun onUnzipCopyFailed(resultData: Bundle?, errorMsg: Int) {
        DebugLog.debug(TAG, "onUnzipCopyFailed")
        dismissLoadingDialog()
        resultData?.let { handleReceiverFailed(it, errorMsg) }
    }

    /**
     * The transfer is started with the archive's file name taken from mPath and with mType, so the
     * presenter can tell copy, download and preview apart.
     */
    override fun onUnzipCopyOperating(taskid: String?) {
        DebugLog.debug(TAG, "onUnzipCopyOperating taskid： $taskid")

        dismissLoadingDialog()
        registerUnzipDialogBroadcast()
        showUnzipCopyDialog()
        mCurrentTaskId = taskid
        mCloudUnzipPresenter?.startUnzipTransfer(taskid, PathUtils.getFileName(mPath), mToPath, this, mType)
    }

    /**
     * Type 2 adds mToPath to the launch intent and returns it; type 4 downloads only when more
     * than zero bytes were copied, otherwise it toasts and finishes; type 5 goes straight to the
     * diff.
     */
    override fun onUnzipCopyQueryTaskSuccess(status: String?, errno: Int, successFileSize: Int) {
        when (status) {
            "success" -> {
                when(mType){
                    2->{
                        mUnzipCopyProgress = 100
                        mUnzipCopyProgressText?.text = "$mUnzipCopyProgress%"
                        val intent = intent
                        intent.putExtra("extra_key_topath", mToPath)
                        setResult(Activity.RESULT_OK, intent)

                        if (AccountPrivilegeManager.isAnyVip()) {
                            ToastHelper.showAppTextToast(getString(R.string.unzip_file_copy_done_toast,
                                    getIdentityTip()))
                        } else {
                            ToastHelper.showAppTextToast(getString(R.string.unzip_free_file_copy_done_notification_title))
                        }

                        finish()
                    }
                    4 -> {
                        mCopySuccessFileSize = successFileSize
                        DebugLog.debug(TAG, "receive CopySuccessFileSize: $mCopySuccessFileSize")
                        if (mCopySuccessFileSize > 0) {
                            downloadZipDir()//目标路径下载
                        } else {
                            // 最终拷贝的文件为空
                            ToastHelper.showAppResToast(R.string.download_empty_dir)
                            finish()
                        }
                    }
                    5 -> {
                        diffCloudFile()
                    }
                    else -> {
                        finish()
                    }
                }

            }
            "failed" -> {
                // For preview, errno -8 and -30 still continue to the diff query instead of being
                // reported as errors.
                if (mType == 5 && (errno == -8 || errno == -30)) {
                    diffCloudFile()
                    return
                }
                val resultData = Bundle()
                resultData.putInt("com.baidu.netdisk.ERROR", errno)
                handleReceiverFailed(resultData, R.string.unzip_file_copy_error)
            }
        }
    }

    override fun onUnzipCopyQueryTaskFailed(resultData: Bundle?, errorMsg: Int) {
        resultData?.let { handleReceiverFailed(it, errorMsg) }
    }

    /**
     * Dismisses every tracked dialog and unregisters only the receivers that were actually
     * registered, since unregistering one that was never registered would throw.
     */
    override fun onDestroy() {
        super.onDestroy()
        mErrorDialog?.dismissDialog()
        mUnzipListDialog?.dismissDialog()
        mUnzipCopyDialog?.dismissDialog()
        mProgressDialog?.dismissDialog()
        mUnzipListReceiver?.let { unregisterReceiver(it) }
        mUnzipCopyReceiver?.let { unregisterReceiver(it) }
    }

    /**
     * Receives the diff and download results for diffCloudFile. Result 1 on type 4 queues mToPath
     * as a folder download; on type 5 it shows 100% or dismisses loading and returns RESULT_OK;
     * other types finish. Result 2 reports a type-specific error for types 4 and 5 and is ignored
     * otherwise.
     */
    private class DownloadResultReceiver(reference: BusinessUnzipGuideDialogActivity, handler: Handler) : WeakRefResultReceiver<BusinessUnzipGuideDialogActivity>(reference, handler) {
        override fun onResult(unzipShowDialogActivity: BusinessUnzipGuideDialogActivity, resultCode: Int, resultData: Bundle) {
            when (resultCode) {
                1 -> when (unzipShowDialogActivity.mType) {
                    4 -> unzipShowDialogActivity.mToPath?.let {
                        val fileName = PathUtils.getFileName(it)
                        unzipShowDialogActivity.addFolder2DownloadList(fileName, it, 1)
                    }
                    5 -> {
                        if (TextUtils.isEmpty(unzipShowDialogActivity.mCurrentTaskId)) {
                            unzipShowDialogActivity.dismissLoadingDialog()
                        } else {
                            unzipShowDialogActivity.mUnzipCopyProgress = 100
                            if (unzipShowDialogActivity.mUnzipCopyProgressText != null) {
                                unzipShowDialogActivity.mUnzipCopyProgressText?.text = "" + unzipShowDialogActivity.mUnzipCopyProgress + "%"
                            }
                        }

                        unzipShowDialogActivity.setResult(Activity.RESULT_OK, unzipShowDialogActivity.intent)
                        unzipShowDialogActivity.finish()
                    }
                    else -> {
                        unzipShowDialogActivity.finish()

                    }
                }
                2 -> if (unzipShowDialogActivity.mType == 4) {
                    unzipShowDialogActivity.handleReceiverFailed(resultData, R.string.unzip_file_download_error)
                } else if (unzipShowDialogActivity.mType == 5) {
                    unzipShowDialogActivity.handleReceiverFailed(resultData, R.string.unzip_file_preview_error)
                }
                else -> {
                }
            }
        }
    }


    /**
     * 显示使用云解压特权的弹框
     */
    private fun showUseCloudZipPrivilege() {
        // Offers the remaining free cloud unzip privilege; CloudPrivilegeDialogListener handles
        // the buttons, and the dialog is shown only while the activity is not finishing.
        val uiDialog = DialogBuilder()
        val dialog = uiDialog.buildCustomDialog(this
                , -1, R.string.popup_unzip_confirmbutton_text, R.string.cloud_zip_privilege_not_to_use, R.layout.dialog_cloud_zip_hint)
        val textContent: TextView = dialog.findViewById<TextView>(R.id.cloud_zip_text_content)
        textContent.text = getString(R.string.cloud_zip_pivilege_use_hint)
        textContent.gravity = Gravity.CENTER
        uiDialog.setOnDialogCtrListener(CloudPrivilegeDialogListener(this))

        if (!isFinishing && dialog != null) {
            dialog.show()
        }
    }

    /**
     * 使用云解压特权
     */
    fun useCloudZipPrivilege() {
        // Offline users get a toast and the activity ends; the free count is read again because it
        // may have changed since the dialog was offered.
        if (!ConnectivityState.isConnected(this)) {
            ToastHelper.showLongResToast(this, R.string.network_exception_message)
            finish()
            return
        }
        val overcount: Int = mCloudUnzipPresenter?.getOvercount() ?: 0

        if (overcount > 0) {
            return getUnzipList(true)
        } else {
            ToastHelper.showLongResToast(this, R.string.cloud_zip_privilege_out_of_use)
            finish()
        }
    }

    /**
     * 购买云解压特权
     */
    fun buyCloudZipPrivilege() {
        // Chooses what to offer: a super member or a member within the size limit gets a use-now
        // dialog, a user with free counts left gets a use-then dialog, and anyone else is sent to
        // the purchase page while the guide dialog is hidden.
        if (!ConnectivityState.isConnected(this)) {
            ToastHelper.showLongResToast(this, R.string.network_exception_message)
            finish()
            return
        }

        val overcount: Int = mCloudUnzipPresenter?.getOvercount() ?: 0
        val limit: Long = CloudUnzipManager.getUnzipFileSizeLimit()
        if (AccountPrivilegeManager.isSVip()) {
            val content = getString(R.string.cloud_zip_privilege_use_hint_svip,
                    FormatUtil.formatSizeShort(ConfigCloudUnzip.getUnzipFileSize()))
            showBuyCloudPrivilegeDialog(R.string.cloud_zip_privilege_use_right_now, -1,
                    content, false)
        } else if (AccountPrivilegeManager.isVip() && mSize <= limit) {
            val content = getString(R.string.cloud_zip_privilege_use_hint_vip,
                    FormatUtil.formatSizeShort(ConfigCloudUnzip.getUnzipFileSize()))
            showBuyCloudPrivilegeDialog(R.string.cloud_zip_privilege_use_right_now,
                    -1, content, false)
        } else if (overcount > 0) {
            val content = getString(R.string.cloud_zip_privilege_has_hint)
            showBuyCloudPrivilegeDialog(R.string.popup_unzip_confirmbutton_text,
                    R.string.cloud_zip_privilege_use_then, content, true)
        } else {
            vipGuideDialog?.hide()
            val productBuilder = PayUrlBuilder("unzipcoupe")
            // The purchase page result comes back under REQUEST_CODE_TO_BUY_CLOUD_ZIP.
            BusinessPrivilegeProductActivity.startActivityForResult(this, productBuilder.getSinglePayUrl(), productBuilder.getPayResultUrl(), REQUEST_CODE_TO_BUY_CLOUD_ZIP)
        }

    }


    /**
     * 显示购买云解压特权的弹框
     */
    private fun showBuyCloudPrivilegeDialog(rightBtn: Int, leftBtn: Int, content: String, useFreePrivilege: Boolean) {
        // useFreePrivilege is passed to UnzipListDialogListener so the confirm button can take the
        // free or the paid list route.
        val uiDialog = DialogBuilder()
        val dialog = uiDialog.buildCustomDialog(
                this,
                -1,
                rightBtn,
                leftBtn,
                R.layout.dialog_cloud_zip_hint)
        val textContent: TextView = dialog.findViewById<TextView>(R.id.cloud_zip_text_content)
        textContent.text = content
        uiDialog.setOnDialogCtrListener(UnzipListDialogListener(this, useFreePrivilege))

        if (!isFinishing && dialog != null) {
            dialog.show()
        }
    }

    /**
     * A cancelled cloud unzip purchase shows the guide dialog again; a successful one refreshes
     * free privileges, counts the event and finishes. A successful membership purchase finishes,
     * and a cancelled one leaves the activity open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_TO_BUY_CLOUD_ZIP) {
            if (resultCode != Activity.RESULT_OK) {
                vipGuideDialog?.show()
            } else {
                FreePrivilegeHelper.getInstance().requestFreePrivilege()
                vipGuideDialog?.dismiss()
                "business_cloud_zip_privilege_buy_success".updateCount()
                finish()
            }
        } else if (requestCode == REQUEST_CODE_TO_BUY_VIP) {
            if (resultCode == Activity.RESULT_OK) {
                finish()
            }
        }
    }

    // 确认本地默认下载目录可用后再比对解压文件
    private fun downloadZipDir() {
        // The download cannot proceed without the default local directory, so a failed check ends
        // the activity after ensureDefaultFolderExist has shown its toast.
        val defaultDir = StorageSettings.getDefaultDirectory(this)
        if (!ensureDefaultFolderExist(defaultDir)) {
            finish()
            return
        }
        diffCloudFile()
    }

    /**
     * 确认默认下载文件夹已存在
     */
    private fun ensureDefaultFolderExist(path: String): Boolean {
        // && binds before ||, so mkdir runs only when the path is not already a directory; a
        // regular file at the path makes mkdir fail and returns false, and mkdir creates only the
        // last path segment.
        val defaultDir = File(path)
        if (defaultDir.exists() && defaultDir.isDirectory || defaultDir.mkdir()) {
            return true
        }
        ToastHelper.showAppResToast(R.string.download_folder_not_exist)
        return false
    }

    // 比对解压后的文件，结果回调到 mDownloadResultReceiver
    private fun diffCloudFile() {
        // The fixed value 1 and mCopySuccessFileSize go to the service, which reports back through
        // mDownloadResultReceiver rather than through a return value.
        val fileName = PathUtils.getFileName(mPath)
        UnzipServiceDelegate.queryUnzipFileDiff(applicationContext, mDownloadResultReceiver, fileName, mToPath, mType, mSubPaths, 1,mCopySuccessFileSize)
    }

}
