/*
 * Shows a bottom-sheet dialog with details about one cloud file or folder: its name, type icon,
 * size, location, creation and edit times, and an optional original-video badge. Construction
 * inflates the layout and fills every field from the CloudFile right away; the companion show
 * methods then display the sheet and start any extra lookups. Folder size and video tag come back
 * asynchronously through BaseResultReceiver subclasses, which call into the dialog on the handler
 * they were built with. Tapping the name starts a rename through CreateFolderHelper;
 * RenamResultReceiver updates the label and the CloudFile's name and path, then passes the outcome
 * to the caller's receiver. Tapping the location opens the parent folder and closes the dialog.
 */
package com.baidu.netdisk.ui.cloudfile

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.ResultReceiver
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.io.model.GetDirectorySizeTaskListInfoResponse
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper
import com.baidu.netdisk.filesystem.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.presenter.CreateFolderHelper
import com.baidu.netdisk.ui.view.widget.UITextView
import com.baidu.netdisk.util.ToastHelper
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.ResultCallback
import com.baidu.netdisk.utils.DateUtil
import com.baidu.netdisk.utils.FormatUtil
import com.baidu.netdisk.utils.TextHelper
import com.baidu.netdisk.utils.path.FileUtils2
import com.baidu.netdisk.wpfile.isWpDocument
import com.baidu.netdisk.wpfile.removeSpecialSuffix

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Takes the file to describe, the activity used for resources, navigation and service calls, and
 * an optional receiver; a non-null receiver adds the edit icon to the name, makes the name open a
 * rename, and is sent the rename outcome.
 */
class SubShareDirectorOrFileInfoDialog constructor(
    context: Context, val mFile: CloudFile, val mActivity: Activity,
    val renameReceiver: ResultReceiver? = null
) : BottomSheetDialog(context, R.style.BaiduNetDiskBottomSheepDialogTheme) {

    companion object {

        const val TAG = "SubShareDirectorOrFileInfoActivity"

        /**
         * Shows the sheet, dims what is behind it, and hides the owner and editor rows; for names
         * FileType treats as video it also requests the video tag. showFile does the same steps
         * except the dimming.
         */
        fun showDirectory(activity: Activity, file: CloudFile, receiver: ResultReceiver?) {
            val dialog = SubShareDirectorOrFileInfoDialog(activity, file, activity, receiver)
            dialog.show()
            dialog.setDim()
            dialog.initEditorName()
            if (FileType.isVideo(file.filename)) {
                dialog.getVideoTag()
            }
        }

        fun showFile(activity: Activity, file: CloudFile, receiver: ResultReceiver?) {
            val dialog = SubShareDirectorOrFileInfoDialog(activity, file, activity, receiver)
            dialog.show()
            dialog.initEditorName()
            if (FileType.isVideo(file.filename)) {
                dialog.getVideoTag()
            }
        }
    }

    private var mTextName: TextView? = null
    private var mTittleInfo: TextView? = null
    private var mImageIcon: ImageView? = null
    private var mTextType: TextView? = null
    /**
     * 目录大小
     */
    private var mTextSize: TextView? = null
    /**
     * 文件路径
     */
    private var mTextLocation: TextView? = null
    /**
     * 文件修改时间
     */
    private var mTextEditTime: TextView? = null
    private var mTextEditTimeLabel: TextView? = null
    private var mLayoutLocation: ConstraintLayout? = null
    private var mTextOwner: TextView? = null
    private var mTextCreateTime: TextView? = null
    private var mTextCreateTimeLabel: TextView? = null
    private var mTextEditor: TextView? = null
    private var textOwnerTitle: TextView? = null
    private var textEditorTitle: TextView? = null
    private var enterDir: ImageView? = null
    /** 文件申诉的结果receiver  */
    internal var appealFileResultReceiver: AppealFileResultReceiver? = null

    private var mLoadingDialog: Dialog? = null

    private var mGetDirectorySizeResultReceiver: GetDirectorySizeResultReceiver? = null

    /**
     * Result views handed to BaseResultReceiver; each picks the failure toast text, a network
     * message or a generic file-info error, and some close the loading dialog when a request ends.
     */
    private val mGetOwnerOrEditorNameResultView = OwnerEditorResultView(mActivity)
    private val mGetEditorUkResultView = LoadingDialogResultView(mActivity)
    private val mGetDirectoryResultView = DirectorySizeResultView(mActivity)

    /**
     * The layout must be set before initView runs, because initView looks up every child with
     * findViewById and fills it at once.
     */
    init {

        setContentView(R.layout.activity_sub_share_director_or_file_info)

        initView()
    }

    /**
     * Pins the window to the bottom at full width and content height, and clears decor padding so
     * the sheet reaches the screen edges; if the window has no attributes, a new LayoutParams is
     * filled and applied instead.
     */
    private fun popWindow() {

        val window = this.window
        window?.apply {
            setGravity(Gravity.BOTTOM)
            decorView.setPadding(0, 0, 0, 0)
            val attributes: WindowManager.LayoutParams? = this.attributes
            (attributes ?: WindowManager.LayoutParams()).let {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
                this.attributes = it
            }
            setWindowAnimations(com.baidu.netdisk.component.base.R.style.BottomDialog_Animation)
        }
    }

    /**
     * Replaces the window flags with FLAG_DIM_BEHIND alone and sets the dim amount to 0.6, so the
     * content behind the sheet is darkened.
     */
    fun setDim() {
        val window = this.window
        window?.apply {
            val attributes: WindowManager.LayoutParams? = this.attributes
            (attributes ?: WindowManager.LayoutParams()).let {
                it.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                setDimAmount(0.6f)
                this.attributes = it
            }
        }
    }

    /**
     * Resolves strings through the activity's resources; the nested receivers call it on their
     * dialog reference to build toast text.
     */
    private fun getString(@StringRes resId: Int): String {
        return mActivity.resources.getString(resId)
    }

    private fun initView() {
        popWindow()
        mTittleInfo = findViewById(R.id.document_title)
        mImageIcon = findViewById(R.id.doc_info_icon)
        mTextName = findViewById(R.id.info_name)
        mTextType = findViewById(R.id.info_type)
        mTextSize = findViewById(R.id.info_size)
        mTextLocation = findViewById(R.id.info_location)
        mTextEditTime = findViewById(R.id.info_edit_time)
        mLayoutLocation = findViewById(R.id.layout_location)
        mTextOwner = findViewById(R.id.info_owner)
        mTextCreateTime = findViewById(R.id.info_create_time)
        mTextEditor = findViewById(R.id.info_editor)

        mTextCreateTimeLabel = findViewById(R.id.file_info_create_time)
        mTextEditTimeLabel = findViewById(R.id.file_info_edit_time)

        textOwnerTitle = findViewById(R.id.file_info_owner)
        textEditorTitle = findViewById(R.id.file_info_editor)

        enterDir = findViewById(R.id.enter_dir)

        initAppeal()

        // Folders start a request, and the size row is filled later by
        // GetDirectorySizeResultReceiver; files show their stored size right away.
        if (mFile.isDir()) {
            mTittleInfo?.setText(R.string.directory_info)
            getDirectorySize()
        } else {
            mTittleInfo?.setText(R.string.file_info)
            showDirectorySize(mFile.size)
        }

        var path = mFile.path
        // A path starting with http has no folder to open, so the location row is hidden; any
        // other path is shown with '>' separators and opens its parent folder when tapped.
        if (path.startsWith("http")) {
            mLayoutLocation?.visibility = View.GONE
        } else {
            mTextLocation?.text = getLocation().removeSpecialSuffix()
            mLayoutLocation?.setOnClickListener(OpenDirClickListener())
        }

        // The name shown comes from CloudFileHelper, with the path and file name as input, minus
        // any special suffix; the type row below is also derived from this name.
        val displayName = CloudFileHelper.getAppDisplayName(
            CloudFileHelper.getSuffixAfterColon(mFile.getFilePath(), mFile.getFileName()),
            mFile.getFileName()
        )
        setfilename(displayName.removeSpecialSuffix())
        mTextName?.setOnClickListener {
            // The rename action exists only when the caller passed a receiver; without one,
            // tapping the name does nothing.
            renameReceiver?.let {
                val path = getCurrentPath(mFile)
                val originalName = mFile.fileName
                val category = mFile.category
                // A current path equal to /apps is refused with a toast, and no rename dialog is
                // opened.
                if ("/apps" == path) {
                    ToastHelper.showResToast(BaseApplication.getInstance(), R.string.rename_sysfolder_err)
                    return@setOnClickListener
                }
                // A category above zero passes an empty parent path; otherwise the parent's path
                // is passed, which is null when the file has no parent.
                CreateFolderHelper(
                    mActivity,
                    RenamResultReceiver(this, Handler()),
                    path,
                    originalName,
                    -1
                ).rename(if (mFile.category > 0) "" else mFile.parent?.path, mFile.isDir(), category)

                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("document_detail_rename")
                // Names that FileType classes as pand also log an extra statistics event.
                if (FileType.isPand(originalName)) {
                    UBCStatistics.onEventStatistics(
                        "2406", "doc", "", "op_pand",
                        "op_pand_name", ""
                    )
                }
            }
        }

        // Non-folder images and videos get a list-size thumbnail loaded from their path;
        // everything else shows the icon resource picked for the name, folder flag and directory
        // type.
        val type = CloudFileHelper.getIconResIdForPath(mFile.fileName, mFile.isDir(), mFile.filePath, mFile.directoryType)
        if (FileType.isImageOrVideo(mFile.fileName) && !mFile.isDir()) {
            ImageLoader.getInstance().displayThumbnail(
                mFile.filePath, type, 0, 0,
                true, ThumbnailSizeType.LIST_THUMBNAIL_SIZE, mImageIcon, null
            )
        } else {
            ImageLoader.getInstance().displayImage(type, mImageIcon)
        }
        // A name FileType treats as a document is forced to DOC, so it gets the extension plus DOC
        // label branch below.
        var fileType = FileType.getType(displayName, mFile.isDir())
        if (FileType.isDoc(displayName)) {
            fileType = FileType.DOC
        }
        // Folders show the folder label. DOC, XLS, PPT and PDF show the extension followed by the
        // type's string, so a name ending in pdf gets the extension joined with the PDF label.
        // OTHER uses the plugin document string, TXT uses its string alone, and any other type
        // shows the fixed text "其他".
        mTextType?.text = if (mFile.isDir()) {
            getString(R.string.file_info_type_directory)
        } else {
            when (fileType) {
                FileType.DOC, FileType.XLS, FileType.PPT, FileType.PDF -> {
                    FileUtils2.getExtension(mFile.filename) + getString(fileType.mResourceIdString)
                }

                FileType.OTHER -> {
                    FileUtils2.getExtension(mFile.filename) + getString(R.string.plugin_head_view_document)
                }

                FileType.TXT -> {
                    getString(fileType.mResourceIdString)
                }

                else -> {
                    "其他"
                }
            }
        }

        // A zero timestamp hides both the label and the value; a non-zero one is multiplied by
        // 1000 before formatting, so 1700000000 is passed as 1700000000000.
        if (0.toLong() != mFile.serverCTime) {
            mTextCreateTime?.text = DateUtil.formatDate(mFile.serverCTime * 1000)
        } else {
            mTextCreateTimeLabel?.visibility = View.GONE
            mTextCreateTime?.visibility = View.GONE
        }

        if (0.toLong() != mFile.serverMTime) {
            mTextEditTime?.text = DateUtil.formatDate(mFile.serverMTime * 1000)
        } else {
            mTextEditTimeLabel?.visibility = View.GONE
            mTextEditTime?.visibility = View.GONE
        }

        // The close button only dismisses the sheet; the show event is logged once per
        // construction.
        findViewById<ImageView>(R.id.close_document_dialog)?.setOnClickListener { dismiss() }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("document_detail_show")
    }

    /**
     * The receiver is created before the listener is attached, so a tap always has one to pass.
     * The appeal row is made visible only for categories 1 and 3; for any other category it keeps
     * the visibility set in the layout.
     */
    private fun initAppeal() {
        val appeal = findViewById<TextView>(R.id.appeal)
        val layoutFileAppeal = findViewById<ConstraintLayout>(R.id.layout_file_appeal)
        appealFileResultReceiver = AppealFileResultReceiver(this, Handler())
        if ((mFile.category == 3 || mFile.category == 1)
            && layoutFileAppeal != null
        ) {
            layoutFileAppeal.visibility = View.VISIBLE
        }

        appeal?.setOnClickListener(AppealClickListener())
    }

    /**
     * Passes nulls, so both the owner row and the editor row, with their titles, end up hidden.
     */
    fun initEditorName() {
        showOwnerAndEditorName(null, null)
    }

    /**
     * Drops the first character of the path and turns each remaining slash into '>', so
     * "/a/b/c.txt" becomes "a>b>c.txt"; a null or empty path gives an empty string.
     */
    private fun getLocation(): String {
        val path = mFile.path
        return if (!path.isNullOrEmpty()) {
            val substring = path.substring(1)
            substring.replace("/", ">")
        } else {
            ""
        }
    }

    /**
     * 获取当前文件所在目录地址
     */
    internal fun getCurrentPath(item: CloudFile): String {
        // The rename handler compares this result with /apps and passes it to CreateFolderHelper
        // as the path to rename.
        val templateId = item.getFileName()
        return CloudFileHelper.getSuffixAfterColon(item.getFilePath(), templateId)
    }

    /**
     * The sheet opens fully expanded and skips the collapsed state, so dragging it down hides it
     * rather than leaving it half shown.
     */
    @SuppressLint("PrivateResource")
    override fun onStart() {
        super.onStart()

        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior?.let {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior.skipCollapsed = true
            }
        }
    }

    /**
     * Logs the tap, then opens the parent folder in the file browser and dismisses the dialog; if
     * the parent path is empty, it returns without opening anything or closing the dialog.
     */
    internal fun openDir() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("document_detail_dir")
        val parentPath = FileUtils2.getParentPath(mFile.path)
        if (TextUtils.isEmpty(parentPath)) {
            return
        }
        val netdiskFileBean = CloudFile(parentPath)
        OpenFileSystemHelper().openNetdiskFileActivity(mActivity, netdiskFileBean, false, false, true)

        dismiss()
    }

    /**
     * The receiver is created once and reused on later calls; the request carries a one-element
     * list holding this folder's path.
     */
    private fun getDirectorySize() {
        if (mGetDirectorySizeResultReceiver == null) {
            mGetDirectorySizeResultReceiver = GetDirectorySizeResultReceiver(this, Handler())
        }

        val paths = ArrayList<String>()
        paths.add(mFile.getFilePath())
        CloudFileServiceHelper2.refreshFileList(mActivity, mGetDirectorySizeResultReceiver, paths)
    }

    /**
     * Each value is shown only when non-empty; an empty or null value hides both the value and its
     * title.
     */
    @UiThread
    private fun showOwnerAndEditorName(owner: String?, editor: String?) {
        if (!TextUtils.isEmpty(owner)) {
            mTextOwner?.text = owner
        } else {
            mTextOwner?.visibility = View.GONE
            textOwnerTitle?.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(editor)) {
            mTextEditor?.text = editor
        } else {
            mTextEditor?.visibility = View.GONE
            textEditorTitle?.visibility = View.GONE
        }
    }

    /**
     * For documents that isWpDocument recognizes, the size label and value are hidden whatever the
     * size; otherwise both are made visible and the value is formatted by FormatUtil, so a
     * directory size reported after a hidden state still becomes visible.
     */
    @UiThread
    private fun showDirectorySize(totalSize: Long) {
        val filename = mFile.filename
        if (filename.isWpDocument()) {
            findViewById<TextView>(R.id.file_info_size)?.visibility = View.GONE
            findViewById<TextView>(R.id.info_size)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.file_info_size)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.info_size)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.info_size)?.text = FormatUtil.formatSize(totalSize)
        }
    }

    /**
     * 取消loading对话框
     */
    internal fun dismissLoadingDialog() {
        // A null loading dialog makes this a no-op.
        mLoadingDialog?.dismiss()
    }

    /**
     * Builds the name followed by two spaces and an edit icon, but uses that styled text only when
     * a rename receiver exists; if TextHelper returns null, the label is left unchanged.
     */
    fun setfilename(filename: String) {
        val drawable = mActivity.resources.getDrawable(R.drawable.ic_edit)
        // These bounds make the icon 40 by 40 and shift it 30 pixels right within its slot,
        // leaving a gap after the name.
        drawable.setBounds(30, 0, 70, 40)
        val spannableStringBuilder = TextHelper.appendTextWithDrawable(filename, "  ", drawable)
        spannableStringBuilder?.let {
            if (null != renameReceiver) {
                mTextName?.text = spannableStringBuilder
            } else {
                mTextName?.text = filename
            }
        }
    }

    /**
     * Requests metadata for this one path; GetVideoTagResultReceiver shows the original-video
     * badge when the tag is 1.
     */
    private fun getVideoTag() {
        val paths = ArrayList<String>()
        paths.add(mFile.getFilePath())
        CloudFileServiceHelper2.getFileMeta(mActivity, GetVideoTagResultReceiver(this, Handler()), paths)
    }

    private fun showOriginalVideoFlag() {
        findViewById<UITextView>(R.id.original_video_flag)?.visibility = View.VISIBLE
    }

    /**
     * 申诉点击监听
     */
    internal inner class AppealClickListener : View.OnClickListener {

        /**
         * Logs a click event, then sends the file to CloudFileServiceHelper2 with the source
         * "file_detail"; appealFileResultReceiver turns the outcome into a toast.
         */
        override fun onClick(v: View?) {
            UBCStatistics.onEventStatistics("2219", "file",
                "click", "file_info", "", "")
            CloudFileServiceHelper2.renameFile(
                context,
                appealFileResultReceiver, mFile, "file_detail"
            )
        }
    }

    /**
     * 点击进入所在目录
     */
    internal inner class OpenDirClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            openDir()
        }
    }

    /**
     * In order to get the directory size. Create a result receiver, composed of [DirectorySizeResultView]
     */
    private class GetDirectorySizeResultReceiver internal constructor(
        reference: SubShareDirectorOrFileInfoDialog,
        handler: Handler
    ) : BaseResultReceiver<SubShareDirectorOrFileInfoDialog>(reference, handler, reference.mGetDirectoryResultView) {

        /**
         * The base class runs first; a missing bundle or missing EXTRA_DIR_SIZE key shows the
         * file-info error toast, and the size row stays as initView left it.
         */
        override fun onSuccess(reference: SubShareDirectorOrFileInfoDialog, resultData: Bundle?) {
            super.onSuccess(reference, resultData)

            if (resultData == null || !resultData.containsKey("com.baidu.netdisk.EXTRA_DIR_SIZE")) {
                ToastHelper.showAppResToast(R.string.file_info_error)
                return
            }

            val result = resultData.getParcelableArrayList<GetDirectorySizeTaskListInfoResponse>(
                "com.baidu.netdisk.EXTRA_DIR_SIZE")
            // An empty list or null first entry is ignored without a toast; only the first entry's
            // size is shown.
            if (result == null || result.size <= 0 || null == result[0]) {
                return
            }

            reference.showDirectorySize(result[0].size)
        }
    }

    /**
     * Dismisses the loading dialog both when a request finishes and, through onFinish, after a
     * success.
     */
    inner class OwnerEditorResultView(activity: Activity) : ResultCallback(activity) {
        override fun onFinish() {
            dismissLoadingDialog()
        }

        override fun onSuccess(bundle: Bundle?) {
            super.onSuccess(bundle)
            onFinish()
        }

        override fun getErrorMessage(type: ErrorType, errno: Int, resultData: Bundle, activity: Activity): String? {
            return if (type == ErrorType.NETWORK_ERROR) activity.getString(R.string.network_exception_message) else activity.getString(R.string.file_info_error)
        }
    }

    inner class LoadingDialogResultView(activity: Activity) : ResultCallback(activity) {
        override fun getErrorMessage(type: ErrorType, errno: Int, resultData: Bundle, activity: Activity): String? {
            return if (type == ErrorType.NETWORK_ERROR) activity.getString(R.string.network_exception_message) else activity.getString(R.string.file_info_error)
        }

        override fun onFinish() {
            dismissLoadingDialog()
        }
    }

    /**
     * The folder-size request shows no loading dialog, so finishing has nothing to close; only the
     * error text is supplied.
     */
    inner class DirectorySizeResultView(activity: Activity) : ResultCallback(activity) {
        override fun getErrorMessage(type: ErrorType, errno: Int, resultData: Bundle, activity: Activity): String? {
            return if (type == ErrorType.NETWORK_ERROR) activity.getString(R.string.network_exception_message) else activity.getString(R.string.file_info_error)
        }

        override fun onFinish() {
        }
    }

    private class GetVideoTagResultReceiver(
        reference: SubShareDirectorOrFileInfoDialog,
        handler: Handler
    ) : BaseResultReceiver<SubShareDirectorOrFileInfoDialog>(reference, handler, null) {

        /**
         * A null bundle shows the file-info error toast; a response without info or a first entry
         * leaves videoTag at 0, and no badge is shown.
         */
        override fun onSuccess(reference: SubShareDirectorOrFileInfoDialog, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            if (resultData == null) {
                ToastHelper.showAppResToast(R.string.file_info_error)
                return
            }
            val response = resultData.getParcelable<Parcelable>("com.baidu.netdisk.RESULT")
            var videoTag = 0
            if (response != null && null != (response as GetMetaResponse).info
                && null != response.info?.get(0)
            ) {
                videoTag = response.info!![0].mVideoTag
            }
            if (videoTag == 1) {
                reference.showOriginalVideoFlag()
            }
        }
    }

    /**
     * 文件申诉的输出回调
     *
     */
    internal class AppealFileResultReceiver constructor(reference: SubShareDirectorOrFileInfoDialog, handler: Handler) :
        BaseResultReceiver<SubShareDirectorOrFileInfoDialog>(reference, handler, null) {

        /**
         * Shows the success toast without calling the base onSuccess.
         */
        override fun onSuccess(
            reference: SubShareDirectorOrFileInfoDialog,
            resultData: Bundle?
        ) {
            ToastHelper.showAppTextToast(reference.getString(R.string.appeal_success))
        }

        override fun onFailed(
            reference: SubShareDirectorOrFileInfoDialog,
            errType: ErrorType, errno: Int, resultData: Bundle
        ): Boolean {
            // Network errors show their own toast and return true without reaching the base
            // onFailed.
            if (errType === ErrorType.NETWORK_ERROR) {
                ToastHelper.showAppTextToast(reference.getString(R.string.network_error))
                return true
            }
            // Error number 9000 shows the "unnecessary to appeal" message; any other number shows
            // the generic appeal-failed message, and then the base class handles the failure too.
            if (errno != 9000) {
                ToastHelper.showAppTextToast(reference.getString(R.string.appeal_failed))
            } else {
                ToastHelper.showAppTextToast(reference.getString(R.string.unnecessary_to_appeal))
            }
            return super.onFailed(reference, errType, errno, resultData)
        }

    }

    /**
     * 文件重命名回调
     *
     */
    internal class RenamResultReceiver constructor(reference: SubShareDirectorOrFileInfoDialog, handler: Handler) :
        BaseResultReceiver<SubShareDirectorOrFileInfoDialog>(reference, handler, null) {

        override fun onSuccess(reference: SubShareDirectorOrFileInfoDialog, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            resultData?.let {
                val oldPath = it.getString("rename_oldPath")
                val newPath = it.getString("rename_newPath")
                val newFileName = it.getString("rename_newFileName")
                // The label and the CloudFile are updated only when the renamed old path matches
                // this file's current path, so a rename result for another path is forwarded
                // without changing the dialog.
                if (oldPath == reference.mFile.getFilePath()) {
                    val displayName = CloudFileHelper.getAppDisplayName(
                        CloudFileHelper.getSuffixAfterColon(newPath, newFileName),
                        newFileName
                    )
                    reference.setfilename(displayName.removeSpecialSuffix())
                    // The new name and path are written back into the shared CloudFile, so later
                    // renames and the location click use the new values.
                    reference.mFile.filename = newFileName
                    reference.mFile.path = newPath
                }
            }
            // The caller's receiver gets code 1 on success and code 2 on failure, with the same
            // bundle, which may be null on success.
            reference.renameReceiver?.send(1, resultData)
        }

        override fun onFailed(
            reference: SubShareDirectorOrFileInfoDialog,
            errType: ErrorType, errno: Int, resultData: Bundle
        ): Boolean {
            reference.renameReceiver?.send(2, resultData)
            return super.onFailed(reference, errType, errno, resultData)
        }

    }
}
