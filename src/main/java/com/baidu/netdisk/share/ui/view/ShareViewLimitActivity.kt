/*
 * Lets the user choose a validity period and a view-count limit for a password-protected share
 * link, then requests that link and either copies it to the clipboard or hands it to WeChat or QQ.
 * A share button click sets currentCreate and continueShare and calls getLink, which shows a
 * loading dialog, logs statistics and sends the request with shareResultReceiver.
 * ShareResultReceiver.onSuccess routes the returned link by currentCreate: WeChat and QQ go
 * through privateShare into async tasks that render the private_content cover, and the copy mode
 * builds and copies text. ShareFailureView supplies failure messages and finishes the copy flow.
 * Every exit goes through finish, which broadcasts broadcastId and isSuccess, so those fields must
 * be current before any finish call.
 */
package com.baidu.netdisk.share.ui.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.model.getIdentityShortTip
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType
import com.baidu.netdisk.base.storage.config.ChainShareNoticeConfig
import com.baidu.netdisk.base.storage.config.ConfigQq
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.WeChatConfig
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper
import com.baidu.netdisk.kernel.net.CompatAsyncTask
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.successOrNull
import com.baidu.netdisk.permission.IPermission
import com.baidu.netdisk.share.R
import com.baidu.netdisk.share.ShareTaskManager
import com.baidu.netdisk.share.component.caller.CommonApiCaller
import com.baidu.netdisk.share.component.caller.ConstantApiCaller
import com.baidu.netdisk.share.ui.controller.FileShareController
import com.baidu.netdisk.share.ui.cover.ShareCoverPresenter
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.share.ShareLinkPeriodDialog
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout
import com.baidu.netdisk.ui.view.widget.UIImageView
import com.baidu.netdisk.ui.view.widget.UISVGView
import com.baidu.netdisk.ui.widget.LoadingDialog
import com.baidu.netdisk.util.ToastHelper
import com.baidu.netdisk.util.expansion.qq.QqApiUtils
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.ResultCallback
import com.baidu.netdisk.util.receiver.VersionDialogDispatcher
import com.baidu.netdisk.utils.DateFormatUtils
import com.baidu.netdisk.utils.TextHelper
import com.baidu.netdisk.utils.TimeUtils
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

// currentCreate 的取值：分享到微信、分享到QQ、复制链接
private const val CREATE_WX = 16
private const val CREATE_QQ = 17

/**
 * Unlike CREATE_WX and CREATE_QQ, GET_LINK is acted on twice: ShareResultReceiver.onSuccess copies
 * the text, and ShareFailureView.handleSuccess shows the first-time notice or a toast and
 * finishes.
 */
private const val GET_LINK = 18

/**
 * 分享功能的可视窗口
 *
 * @description 设置分享权限的可视窗口
 */
@Tag("ShareViewLimitActivity")
class ShareViewLimitActivity : BaseActivity(), LoaderManager.LoaderCallbacks<CreatorCursorWrapper<CloudFile>>,
    IShareView, IViewCount, ShareLinkPeriodDialog.IRefreshListener,
    LoadingDialog.DialogOnBackKeyDownListener {

    /**
     * The presenter is built with this activity, which implements the IShareView cover callbacks
     * below. Files reach it through shareFiles in initView and shareFromCursor in onLoadFinished,
     * and the share tasks use it to render private_content.
     */
    var shareCoverPresenter: ShareCoverPresenter = ShareCoverPresenter(this, this)

    /**
     * Parcelable files from the launching intent, used for the cover, getTittle and the WeChat or
     * QQ payloads; null when the intent has no extras.
     */
    var shareFileList: ArrayList<CloudFile>? = null
    /**
     * Paths sent with the link request by every share button; null when the intent has no extras.
     */
    var shareFilePathList: ArrayList<String>? = null

    /**
     * Echoed back in the finish broadcast so the receiver can match it to its request.
     * Bundle.getLong yields 0 when extras exist but the key is missing, and null only when there
     * are no extras at all.
     */
    private var broadcastId: Long? = null
    private var shareListAdapter: ShareListAdapter? = null

    /**
     * Holds the link lifetime in days, but starts out as the stored mode number. initView's
     * refreshPeriod converts it, so the stored default mode 3 becomes 14 days; getLink must not
     * run before that conversion.
     */
    private var period: Int = PersonalConfig.getInstance().getInt(
        "share_period_mode_key", 3
    )
    /**
     * Limit sent with the link request and logged by countStatistics; overwritten in initView and
     * by the IViewCount override setViewCount.
     */
    private var viewCount: Int = PersonalConfig.getInstance().getInt(
        "share_view_count", 1
    )
    /**
     * Set once a link request succeeds and never cleared; from then on every focus change re-shows
     * the opening-WeChat or opening-QQ loading dialog.
     */
    private var isLinkCreated = false
    /**
     * Custom deadline text shown in periodLine when mode 2 has a usable date.
     */
    private var shareDeadLine: String? = null
    var viewLimitDialog: ViewCountDialog? = null
    var periodDialog: ShareLinkPeriodDialog? = null

    private var progressDialog: Dialog? = null
    /**
     * Cleared by the back key while loading; both ShareResultReceiver.onSuccess and
     * ShareFailureView.handleSuccess then ignore a late result. Each share button resets it to
     * true.
     */
    var continueShare = true
    /**
     * Must be declared before shareResultReceiver, because property initializers run in order and
     * the receiver takes this callback. The no-argument Handler binds to the thread that creates
     * the activity.
     */
    private var shareResultView = ShareFailureView(this)
    private var shareResultReceiver = ShareResultReceiver(this, Handler(), shareResultView)
    /**
     * Passed as the QQ SDK listener in QqShareTask; its callbacks set isSuccess and finish the
     * activity.
     */
    val shareListener: IUiListener = QqShareUiListener(this)

    /**
     * Stays 0 until a share button is clicked, then holds CREATE_WX, CREATE_QQ or GET_LINK. It
     * chooses the loading text, the route taken in ShareResultReceiver.onSuccess and the fallback
     * error message.
     */
    var currentCreate = 0
    /**
     * Only the first onLoadFinished is forwarded, so later cursor reloads do not rebuild the
     * cover.
     */
    private var isLoadFinished = false
    /**
     * Reported as share_view_limit_result in the finish broadcast; only the copy success path and
     * QQ success callbacks set it to true.
     */
    var isSuccess = false

    private var periodTips: TextView? = null
    private var periodLine: TextView? = null
    private var periodDays: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_share_view_limit
    }

    /**
     * initData runs first so shareFileList is filled before shareCoverPresenter.shareFiles at the
     * end. The three period TextViews are looked up before refreshPeriod because it writes to them
     * through safe calls, and would silently skip them while they were still null.
     */
    override fun initView() {
        initData()
        periodLine = findViewById<TextView>(R.id.period_title)
        periodTips = findViewById<TextView>(R.id.period_subtitle)
        periodDays = findViewById<TextView>(R.id.period_days)
        viewLimitDialog = ViewCountDialog(this, this)
        periodDialog = ShareLinkPeriodDialog(this, true)
        periodDialog?.setRefreshListener(this)
        // The stored custom date is passed as periodTime. For mode 2 a non-empty value takes the
        // day-count branch of refreshPeriod instead of re-reading the store.
        val validMode = PersonalConfig.getInstance().getInt(
            "share_period_mode_key", 3
        )
        val periodTime = PersonalConfig.getInstance().getString(
            "share_period_custom_key", ""
        )
        // Converts the stored mode into days in period, e.g. stored mode 4 gives 30 and mode 0
        // gives 0.
        refreshPeriod(validMode, periodTime)
        setViewCount(
            PersonalConfig.getInstance().getInt(
                "share_view_count", 1
            )
        )

        findViewById<UISVGView>(R.id.close_btn).setOnClickListener(CloseClickListener(this))
        findViewById<ImageView>(R.id.QQ).setOnClickListener(ShareQqClickListener(this))
        findViewById<ImageView>(R.id.wechat).setOnClickListener(ShareWechatClickListener(this))
        findViewById<ImageView>(R.id.private_copy).setOnClickListener(CopyLinkClickListener(this))
        findViewById<View>(R.id.view_limit_container).setOnClickListener(ViewLimitClickListener(this))
        findViewById<View>(R.id.select_period_container)?.setOnClickListener(PeriodClickListener(this))
        shareCoverPresenter.shareFiles(shareFileList)
    }

    /**
     * Runs on both gaining and losing focus, since hasFocus is not checked. Nothing is shown
     * before a link exists, and nothing is shown for GET_LINK.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        d("onWindowFocusChanged() hasFocus=" + hasFocus)
        super.onWindowFocusChanged(hasFocus)
        if (!isLinkCreated) return
        when (currentCreate) {
            CREATE_WX -> showProgressDialog(getString(R.string.doing_opening_wx))
            CREATE_QQ -> showProgressDialog(getString(R.string.doing_opening_qq))
        }
    }

    /**
     * All three fields stay null when the intent has no extras.
     */
    private fun initData() {
        val intent = intent
        val bundle = intent.extras
        shareFileList = bundle?.getParcelableArrayList("bundle_share_files")
        shareFilePathList = bundle?.getStringArrayList("share_file")
        broadcastId = bundle?.getLong("share_view_limit_broadcast_id")
    }

    /**
     * 显示图片形式的图标
     *
     * @param url           图片路径
     * @param firstFileName 第一个文件名
     * @param fileNum       文件数量
     * @param isFromDir     是否来自目录
     */
    override fun showImageFileView(url: String?, firstFileName: String?, fileNum: Int, isFromDir: Boolean) {
        // Only the url is used; the name, count and directory flag are ignored here.
        loadCover(url)
    }

    /**
     * 显示其他类型的图标
     *
     * @param cloudFile 分享的文件信息
     */
    override fun showOtherFileView(cloudFile: CloudFile?) {
        // The icon is chosen from the file name; a null cloudFile passes a null name to
        // getFileIconRes.
        findViewById<UIImageView>(R.id.private_image)
            .setImageResource(shareCoverPresenter.getFileIconRes(cloudFile?.fileName))
    }

    /**
     * 显示多文件类型图标
     *
     * @param showFilesList 文件列表数据
     * @param isFromDir     是否来自目录
     */
    override fun showMultiFileView(showFilesList: ArrayList<CloudFile>?, isFromDir: Boolean) {
        showFileListView(showFilesList)
    }

    /**
     * 显示视频类型图标
     *
     * @param url           视频缩略图路径
     * @param firstFileName 第一个文件名
     * @param fileNum       文件数量
     * @param isFromDir     是否来自目录
     */
    override fun showVideoFileView(url: String?, firstFileName: String?, fileNum: Int, isFromDir: Boolean) {
        loadCover(url)
    }

    /**
     * 显示空的文件内容
     *
     * @param isFromDir 是否来自目录
     */
    override fun showEmptyFileView(isFromDir: Boolean) {
        findViewById<UIImageView>(R.id.private_image)
            .setImageResource(R.drawable.list_item_white_gray_background)
    }

    /**
     * 显示文件列表视图
     */
    private fun showFileListView(showFilesList: ArrayList<CloudFile>?) {
        // Replaces the single cover image with a list of files; the adapter receives the
        // application context, the list and a fixed 5.
        findViewById<RecyclerView>(R.id.file_list).visibility = View.VISIBLE
        findViewById<UIImageView>(R.id.private_image).visibility = View.GONE
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.file_list).layoutManager = linearLayoutManager
        shareListAdapter = ShareListAdapter(applicationContext, showFilesList,
            5)
        findViewById<RecyclerView>(R.id.file_list).adapter = shareListAdapter
    }

    /**
     * The same placeholder drawable is passed for all three drawable slots, and the image goes
     * into private_image.
     */
    private fun loadCover(url: String?) {
        ImageLoader.getInstance().displayImage(url,
            R.drawable.list_item_white_gray_background, R.drawable.list_item_white_gray_background,
            R.drawable.list_item_white_gray_background, false,
            ThumbnailSizeType.STORY_DETAIL_THUMBNAIL_SIZE,
            findViewById<UIImageView>(R.id.private_image), null)
    }


    /**
     * 显示进度条
     */
    private fun showProgressDialog(message: String) {
        // Dismisses any earlier dialog so only one loading dialog is up. Passing this as the
        // listener routes the back key to onBackKeyDownListener.
        progressDialog?.dismiss()
        progressDialog = LoadingDialog.show(this, message, this)
    }

    /**
     * Does nothing once the activity is finishing. The dialog reference is kept after dismiss, and
     * showProgressDialog replaces it.
     */
    fun dismissProgressDialog() {
        if (isFinishing()) {
            return
        }
        if (progressDialog != null && progressDialog?.isShowing ?: false) {
            progressDialog?.let {
                progressDialog?.dismiss()
            }
        }
    }

    /**
     * 获取外链
     */
    fun getLink(mSelectedFiles: ArrayList<String>?) {
        // The two statistics events read period and viewCount at click time, before the request is
        // sent.
        showGetLinkLoading()
        periodStatistics()
        countStatistics()
        shareBySecret(mSelectedFiles)
    }

    private fun shareBySecret(mSelectedFiles: ArrayList<String>?) {
        // Each call creates a new password with FileShareController.createPassWord and sends the
        // period in days, the mode in currentCreate and viewCount. Success arrives in
        // ShareResultReceiver.onSuccess, and failure text comes from shareResultView.
        CommonApiCaller.shareBySecret(
            getContext(), shareResultReceiver, mSelectedFiles,
            period, FileShareController.createPassWord(), ConstantApiCaller.getShareMethodSecrect(),
            currentCreate, viewCount)
    }

    /**
     * 显示获取外链的loading
     */
    private fun showGetLinkLoading() {
        // WeChat and QQ share one message; a currentCreate of 0 shows nothing.
        when (currentCreate) {
            CREATE_WX -> showProgressDialog(getString(R.string.share_privacy_link))
            CREATE_QQ -> showProgressDialog(getString(R.string.share_privacy_link))
            GET_LINK -> showProgressDialog(getString(R.string.doing_copy_privacy_link))
        }
    }

    /**
     * 私密分享的提醒
     *
     * @param link 分享链接
     * @param pwd  分享密码
     */
    fun showShareNoticeDialog(link: String?, pwd: String?) {
        // Shown only on the first successful copy. The dialog's container and its button both set
        // not_first_share_link and finish, so later copies get a toast instead.
        val dialogEx = Dialog(this, R.style.ShareNoticeDialog)
        dialogEx.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.dialog_first_share_notice_layout, null)
        val dialogConfirm = view.findViewById<LinearLayout>(R.id.dialog_first_share_notice_trans_layout)
        dialogConfirm.setOnClickListener(NoticeConfirmListener(this, dialogEx))
        val tvLink = view.findViewById<TextView>(R.id.first_share_notice_link_text)
        val tvPwd = view.findViewById<TextView>(R.id.first_share_notice_password_text)
        tvLink.setText(getString(R.string.share_view_limit_header) + link)
        tvPwd.setText(getString(R.string.share_password) + pwd)
        val button = view.findViewById<Button>(R.id.first_share_notice_button)
        button.setOnClickListener(NoticeButtonListener(this, dialogEx))
        dialogEx.setContentView(view)
        dialogEx.show()
    }

    /**
     * 分享到第三方的title
     *
     * @return 分享到第三方的title
     */
    fun getTittle(): String? {
        // An empty or null list gives "". With one file the title is its fileName. With more, the
        // loop leaves title as the last entry's filename, so three files ending with b.mp4 give
        // "\"b.mp4\"等3个文件".
        if (shareFileList.isNullOrEmpty()) {
            return ""
        }
        var title = shareFileList?.get(0)?.fileName ?: ""
        val fileCount = shareFileList?.size ?: 0
        if (fileCount > 1) {
            shareFileList?.forEach {
                title = when (FileType.isVideo(it.fileName)) {
                    true -> it.filename
                    else -> it.filename
                }
            }
            title = "\"$title\"等" + fileCount + "个文件"
        }
        return title
    }

    /**
     * When CommonApiCaller.requesetpermissions returns true the activity finishes without sharing.
     * Otherwise the share is dispatched by currentCreate, and GET_LINK does nothing here.
     */
    fun privateShare(link: String?, imgType: Int, passWord: String?) {
        if (CommonApiCaller.requesetpermissions(
                this, IPermission.STORAGE_PERMISSIONS,
                ConstantApiCaller.getStorgePermission())
        ) {
            return finish()
        }

        when (currentCreate) {
            CREATE_WX -> {
                shareToWX(link, imgType, passWord)
            }

            CREATE_QQ -> {
                shareToQQ(link, imgType, passWord)
            }
        }
    }

    private fun shareToWX(link: String?, imgType: Int, passWord: String?) {
        d("获取外链成功后 分享到微信")
        // The server flag supportAllWxMiniProgram chooses between two paths. The mini-program path
        // renders cover bytes in WechatShareTask and finishes there; the plain path dismisses
        // loading, shares directly and finishes at once.
        val wechatConfig = WeChatConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.WECHAT_INFO))
        val support = wechatConfig.supportAllWxMiniProgram
        if (support) {
            d("分享到微信小程序")
            WechatShareTask(this, link, imgType, passWord).execute()
        } else {
            d("分享到微信")
            dismissProgressDialog()
            WeChatShareHelper.getInstance().shareCloudFiles(shareFileList,
                link,
                true,
                true,
                null,
                imgType, "", passWord)
            finish()
        }
    }

    private fun shareToQQ(link: String?, imgType: Int, passWord: String?) {
        d("获取外链成功后 分享到QQ")
        // QQ always goes through QqShareTask, which does not finish the activity; the QQ listeners
        // or onActivityResult do that.
        QqShareTask(this, passWord, link, imgType).execute()
    }

    /**
     * Updates both the field and its label; the next getLink sends the new count.
     */
    override fun setViewCount(count: Int) {
        this.viewCount = count
        findViewById<TextView>(R.id.view_limit).text = count.toString()
    }

    /**
     * Maps a mode to days in period: 0 is forever (0), 1 is 7, 3 is 14, 4 is 30 and 2 is a custom
     * date. Any other mode changes nothing. Mode 2 with an empty periodTime only shows the stored
     * deadline and leaves period at its previous value; with no stored deadline it falls back to
     * mode 3.
     */
    override fun refreshPeriod(validMode: Int, periodTime: String) {
        when (validMode) {
            0 -> {
                periodLine?.setText(getString(R.string.forever_share_title))
                periodTips?.setText(getString(R.string.forever_share_tip))
                periodDays?.visibility = android.view.View.GONE
                period = 0
            }
            1 -> {
                periodDays?.visibility = android.view.View.VISIBLE
                periodLine?.setText(getString(R.string.days_share_title))
                periodTips?.setText(getString(R.string.seven_day_share_tip))
                period = 7
                periodDays?.setText(getString(R.string.seven))
            }
            3 -> {
                periodDays?.visibility = android.view.View.VISIBLE
                periodLine?.setText(getString(R.string.days_share_title))
                periodTips?.setText(getString(R.string.fourteen_days_share_tip))
                periodDays?.setText(getString(R.string.fourteen))
                period = 14
            }
            4 -> {
                periodDays?.visibility = android.view.View.VISIBLE
                periodLine?.setText(getString(R.string.days_share_title))
                periodTips?.setText(getString(R.string.thirty_days_share_tip))
                period = 30
                periodDays?.setText(getString(R.string.thirty))
            }
            2 -> {
                periodTips?.setText(getString(R.string.custom_share_tip))
                periodDays?.visibility = android.view.View.GONE
                if (TextUtils.isEmpty(periodTime)) {
                    shareDeadLine = PersonalConfig.getInstance().getString(
                        "share_period_custom_key", "")
                    // Without a stored deadline, this falls back to the 14-day mode.
                    if (TextUtils.isEmpty(shareDeadLine)) {
                        refreshPeriod(3, "")
                        return
                    }
                    periodLine?.setText(shareDeadLine)
                } else {
                    // Counts the days from today to the custom deadline in the same date pattern,
                    // e.g. a deadline 10 days ahead gives period 10. Any parsing error is logged
                    // and becomes a failure, so successOrNull is null and period and the labels
                    // stay unchanged.
                    val result = try {
                        val currentDate = DateFormatUtils.formatDate(TimeUtils.getTime(), "yyyy年MM月dd日")
                        success(DateFormatUtils.daysBetween(currentDate, periodTime, "yyyy年MM月dd日").toInt())
                    } catch (throwable: Throwable) {
                        e(throwable)
                        failure(throwable)
                    }
                    result.successOrNull()?.let {
                        period = it
                        // A deadline of today or earlier gives less than 1. It falls back to 14
                        // days and clears the stored custom date so it is not reused.
                        if (period < 1) {
                            refreshPeriod(3, "")
                            PersonalConfig.getInstance().putString("share_period_custom_key", "")
                            return
                        } else {
                            shareDeadLine = periodTime
                            periodLine?.setText(shareDeadLine)
                        }
                    }
                }
            }
        }

    }

    /**
     * Only request code 10103 with RESULT_OK is handed to Tencent.onActivityResultData with a
     * QqResultListener, which finishes on its own. Any other result finishes right away,
     * broadcasting the current isSuccess.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10103
            && resultCode == Activity.RESULT_OK
        ) {
            Tencent.onActivityResultData(requestCode, resultCode, data,
                QqResultListener(this))
            return
        }
        finish()
    }

    /**
     * The isLoadFinished flag makes only the first cursor feed the cover.
     */
    override fun onLoadFinished(loader: Loader<CreatorCursorWrapper<CloudFile>>,
                                cursor: CreatorCursorWrapper<CloudFile>?) {
        if (!isLoadFinished) {
            shareCoverPresenter.shareFromCursor(cursor)
            isLoadFinished = true
        }
    }

    override fun onLoaderReset(loader: Loader<CreatorCursorWrapper<CloudFile>>) {

    }

    /**
     * The loader is built entirely by the presenter from the given args.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<CreatorCursorWrapper<CloudFile>> {
        return shareCoverPresenter.createCloudFileLoader(args)
    }

    override fun saveImageFailed(isExist: Boolean) {
        // 不需要
    }

    override fun saveImageSuccess() {
        // 不需要
    }

    /**
     * Every exit path, including the close button, the permission branch and the QQ callbacks,
     * sends the result broadcast before the activity closes.
     */
    override fun finish() {
        //发送广播
        sendShareResultBroadCast()
        super.finish()
    }

    /**
     * A local broadcast with action action_view_limit_share carries the id from the intent and the
     * isSuccess flag.
     */
    private fun sendShareResultBroadCast() {
        val intent = Intent()
        intent.action = "action_view_limit_share"
        intent.putExtra("share_view_limit_broadcast_id", broadcastId)
        intent.putExtra("share_view_limit_result", isSuccess)
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent)
    }

    /**
     * Undoes the mini-program style applied by the WeChat or QQ click and hides the loading
     * dialog. Clearing continueShare makes a result that arrives later get ignored; the request
     * itself is not cancelled.
     */
    override fun onBackKeyDownListener() {
        setNormalStyle()
        dismissProgressDialog()
        continueShare = false
    }

    /**
     * 周期统计
     */
    private fun periodStatistics() {
        // experiodType uses the mapped period from transToStatisticsPeriod.
        val jsonObject = JSONObject()
        jsonObject.put("experiodType", transToStatisticsPeriod())
        UBCStatistics.onEventStatistics("2175",
            "share", "lsp_period",
            "", "", "", jsonObject)
    }

    /**
     * 次数统计
     */
    private fun countStatistics() {
        val jsonObject = JSONObject()
        // The limit is sent as a string.
        jsonObject.put("limitCount", viewCount.toString())
        UBCStatistics.onEventStatistics("2175",
            "share", "lsp_number",
            "", "", "", jsonObject)
    }

    fun shareStatistics(optionType: String) {
        UBCStatistics.onEventStatistics("2175",
            "share",
            optionType,
            "", "", "")
    }

    /**
     * 转换为统计的周期
     *
     * @return 统计的周期
     */
    private fun transToStatisticsPeriod(): String {
        // Only the four preset day counts keep their value and everything else is "-1". A custom
        // deadline exactly 7 days away still reports "7", while one 10 days away reports "-1".
        return when (period) {
            0 -> "0"
            7 -> "7"
            14 -> "14"
            30 -> "30"
            else -> "-1"
        }
    }

    /**
     * Restores the normal layout each time the activity returns, e.g. after coming back from
     * WeChat or QQ.
     */
    override fun onResume() {
        super.onResume()
        setNormalStyle()
    }

    /**
     * Normal layout: 282 by 122 dp with 36 radius corners; the limit and period rows are shown and
     * private_share_text is hidden.
     */
    private fun setNormalStyle() {
        val params = findViewById<UIConstraintLayout>(R.id.private_content).getLayoutParams()
        params.height = DisplayUtils.dip2px(this.applicationContext, 122f)
        params.width = DisplayUtils.dip2px(this.applicationContext, 282f)
        findViewById<UIConstraintLayout>(R.id.private_content)?.setLayoutParams(params)
        findViewById<UIConstraintLayout>(R.id.private_content)?.getHelper()?.setRadius(36f)
        findViewById<UIImageView>(R.id.private_image)?.setCorner(36f)
        findViewById<View>(R.id.view_limit_container)?.visibility = View.VISIBLE
        findViewById<View>(R.id.select_period_container)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.private_share_text)?.visibility = View.GONE
    }

    /**
     * Applied before getLink for WeChat and QQ, so the cover that the share tasks render from
     * private_content is the taller 225.6 dp square-cornered card, with the settings rows hidden
     * and private_share_text shown.
     */
    fun setMiniProgramStyle() {
        val params = findViewById<UIConstraintLayout>(R.id.private_content).getLayoutParams()
        params.height = DisplayUtils.dip2px(this.applicationContext, 225.6f)
        params.width = DisplayUtils.dip2px(this.applicationContext, 282f)
        findViewById<UIConstraintLayout>(R.id.private_content)?.setLayoutParams(params)
        findViewById<UIConstraintLayout>(R.id.private_content)?.getHelper()?.setRadius(0f)
        findViewById<UIImageView>(R.id.private_image)?.setCorner(0f)
        findViewById<View>(R.id.view_limit_container)?.visibility = View.GONE
        findViewById<View>(R.id.select_period_container)?.visibility = View.GONE
        findViewById<TextView>(R.id.private_share_text)?.visibility = View.VISIBLE
    }

    override fun isActivityDark(): Boolean {
        return true
    }

    /**
     * Callback for shareResultReceiver. It is inner so it can read currentCreate and set isSuccess
     * on the activity.
     */
    inner class ShareFailureView(activity: Activity) : ResultCallback(activity) {

        override fun onFailed(activity: Activity, failedViewManager: VersionDialogDispatcher) {
            // 设置失败提示低优先级
            failedViewManager.addLowPriorityDialog(VersionDialogDispatcher.DialogHolder())
        }

        override fun dismissLoading() {
            dismissProgressDialog()
        }

        /**
         * Any error clears isSuccess. Network errors get a fixed text; otherwise the server code
         * is mapped, and an unmapped code falls back by mode. For example, GET_LINK with an
         * unmapped code gives copy_link_failed, and mode 12 has its own cover-failure text.
         */
        override fun getErrorMessage(type: ErrorType, errorCode: Int, resultData: Bundle,
                                     activity: Activity): String {
            isSuccess = false
            if (type == ErrorType.NETWORK_ERROR) {
                return activity.getString(R.string.share_file_network_error)
            }
            var errorStr = FileShareController.getShareErrorMsgFromErrorNum(activity, errorCode)
            if (TextUtils.isEmpty(errorStr)) {
                errorStr = when (currentCreate) {
                    CREATE_WX, CREATE_QQ -> {
                        activity.getString(R.string.send_link_to_other_failed)
                    }
                    GET_LINK -> {
                        activity.getString(R.string.copy_link_failed)
                    }
                    12 -> {
                        activity.getString(R.string.share_create_cover_fail)
                    }
                    else -> {
                        activity.getString(R.string.operation_failed)
                    }
                }
            }
            return errorStr
        }

        /**
         * Only GET_LINK acts here; WeChat and QQ are driven from ShareResultReceiver.onSuccess. An
         * empty link returns without finishing. The clipboard copy itself happens in the receiver,
         * and this method only records success and closes the flow.
         */
        override fun handleSuccess(resultData: Bundle?) {
            super.handleSuccess(resultData)
            dismissLoading()
            if (!continueShare) return
            when (currentCreate) {
                GET_LINK -> {
                    val link = resultData?.getString(Intent.EXTRA_TEXT)
                    val pwd = resultData?.getString(ConstantApiCaller.getShareExtraPassword())
                    if (TextUtils.isEmpty(link)) {
                        d("ling is null")
                        return
                    }
                    isSuccess = true
                    shareStatistics("lsp_cpink_suc")
                    if (!PersonalConfig.getInstance().has("not_first_share_link")) {
                        showShareNoticeDialog(link, pwd)
                    } else {
                        ToastHelper.showAppResToast(R.string.copy_link_success)
                        this@ShareViewLimitActivity.finish()
                    }
                }
            }
        }

    }

    /**
     * The activity arrives as the reference parameter rather than being captured, which is why
     * this class can be nested rather than inner.
     */
    private class ShareResultReceiver(activity: ShareViewLimitActivity, handler: Handler,
                                      resultView: ResultCallback) :
        BaseResultReceiver<ShareViewLimitActivity>(activity, handler, resultView) {

        /**
         * Dismisses loading before checking continueShare, so a cancelled flow still clears the
         * dialog. isLinkCreated is set before the empty-link check.
         */
        public override fun onSuccess(reference: ShareViewLimitActivity, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            d("get link result success")
            reference.dismissProgressDialog()
            if (!reference.continueShare) return
            reference.isLinkCreated = true
            val link = resultData?.getString(Intent.EXTRA_TEXT)
            // imgType falls back to -1 when resultData is null or lacks the key.
            val imgType = resultData?.getInt(ConstantApiCaller.getShareKeyImageType(), -1) ?: -1
            val pwd = resultData?.getString(ConstantApiCaller.getShareExtraPassword())
            d("成功获取外链 $link")
            if (TextUtils.isEmpty(link)) {
                d("link is null")
                return
            }
            when (reference.currentCreate) {
                CREATE_WX, CREATE_QQ -> {
                    reference.privateShare(link, imgType, pwd)
                }
                GET_LINK -> {
                    d("获取外链成功后 复制链接")
                    // Builds the copied text from the server-configured notice text, the link and
                    // the password when one exists, prefixed by the header string. SVIP accounts
                    // get an extra suffix with the identity short tip, and the share task is then
                    // marked complete.
                    val chainShareNoticeConfig = ChainShareNoticeConfig(ServerConfigKey.getConfig(
                        ServerConfigKey.ConfigType.CHAIN_SHARE_TEXT))
                    val shareNoticeText = chainShareNoticeConfig.chainShareNoticeText
                    resultData?.let {
                        val shareMessage: String
                        if (TextUtils.isEmpty(pwd)) {
                            shareMessage = reference.getString(R.string.share_link_without_code,
                                shareNoticeText, link)
                        } else {
                            shareMessage = reference.getString(R.string.share_link_pwd_code,
                                shareNoticeText, link,
                                resultData.getString(ConstantApiCaller.getShareExtraPassword()))
                        }
                        var copyContent = reference.getString(R.string.share_view_limit_header) + shareMessage
                        val shortTip = getIdentityShortTip()
                        if (AccountPrivilegeManager.isSVip()) {
                            copyContent += reference.applicationContext.resources.getString(
                                R.string.share_tips_vip_suffix, shortTip)
                        }
                        TextHelper.copyText(copyContent, reference.applicationContext)
                        ShareTaskManager.getInstance().completeShareTask()
                    }
                }
            }
        }
    }

}

/**
 * Closing broadcasts whatever isSuccess currently holds.
 */
class CloseClickListener(private val activity: ShareViewLimitActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}

/**
 * Sets the mode and re-enables continueShare before anything else. Without QQ installed it only
 * shows a toast and clears isSuccess; otherwise it switches to the mini-program style and requests
 * the link. The click is logged either way.
 */
class ShareQqClickListener(private val activity: ShareViewLimitActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.currentCreate = CREATE_QQ
        activity.continueShare = true
        if (!QqApiUtils.isQQInstalled(activity)) {
            ToastHelper.showAppResToast(R.string.story_share_qq_notinstall)
            activity.isSuccess = false
        } else {
            activity.setMiniProgramStyle()
            activity.getLink(activity.shareFilePathList)
        }
        activity.shareStatistics("lsp_cli_qq")
    }
}

/**
 * Same flow as the QQ button. When WeChat is not installed, a toast chosen by a second
 * isWXInstalled check is shown and isSuccess is cleared. The click is logged in every case.
 */
class ShareWechatClickListener(private val activity: ShareViewLimitActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.currentCreate = CREATE_WX
        activity.continueShare = true
        val helper = WeChatShareHelper.getInstance()
        if (helper.isWXInstalled) {
            activity.setMiniProgramStyle()
            activity.getLink(activity.shareFilePathList)
        } else {
            val helper = WeChatShareHelper.getInstance()
            if (!helper.isWXInstalled) {
                ToastHelper.showAppTextToast(activity.getString(R.string.story_share_wechat_notinstall))
                activity.isSuccess = false
            } else {
                ToastHelper.showAppTextToast(activity.getString(R.string.share_qr_code_card_failed))
                activity.isSuccess = false
            }
        }
        activity.shareStatistics("lsp_cli_wx")
    }
}

/**
 * Copying needs no installed app and keeps the normal style. The text is copied in
 * ShareResultReceiver.onSuccess once the link arrives.
 */
class CopyLinkClickListener(private val activity: ShareViewLimitActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.currentCreate = GET_LINK
        activity.continueShare = true
        activity.getLink(activity.shareFilePathList)
        activity.shareStatistics("lsp_cpink")
    }
}

/**
 * viewLimitDialog is created in initView, so this does nothing if clicked before that.
 */
class ViewLimitClickListener(private val activity: ShareViewLimitActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.viewLimitDialog?.show()
    }
}

class PeriodClickListener(private val activity: ShareViewLimitActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.periodDialog?.show()
    }
}

/**
 * 分享QQ的任务
 */
class QqShareTask(
    private val activity: ShareViewLimitActivity,
    private val passWord: String?,
    private val link: String?, private val imgType: Int) : CompatAsyncTask<String, Void, String>() {

    /**
     * datas is the value saveViewToFile returned in the background. The message is the link plus
     * either the password text or a default subtitle. The mini-program share is used only when the
     * SDK supports it and the server config enables it. Loading is dismissed without finishing;
     * the QQ listeners finish later.
     */
    override fun onPostExecute(datas: String?) {
        d("分享到QQ onPostExecute")
        val shareDesc: String
        if (!TextUtils.isEmpty(passWord)) {
            shareDesc = activity.getString(R.string.share_pwd_code, passWord)
        } else {
            shareDesc = activity.getString(R.string.share_sub_tittle)
        }
        val msg = link + "\n" + shareDesc
        val qqConfig = ConfigQq(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.QQ_INFO))
        val support = qqConfig.enableQqMiniProgram
        if (QqApiUtils.isQQMiniProgramSupported() && support) {
            d("分享到QQ小程序")
            val utils = QqApiUtils()
            utils.shareMiniProgram(activity, datas, activity.shareFileList,
                msg, imgType, passWord, activity.shareListener,
                QqApiUtils.QQType.getType(QqApiUtils.QQType.QQ.value))
        } else {
            d("分享到QQ")
            val utils = QqApiUtils()
            utils.shareToQQ(activity, activity.getTittle(), shareDesc, msg,
                datas, activity.shareListener)
        }
        activity.dismissProgressDialog()
    }

    /**
     * Renders the private_content cover through the presenter; the result goes to onPostExecute.
     */
    override fun doInBackground(vararg files: String?): String? {
        return activity.shareCoverPresenter.saveViewToFile(
            activity.findViewById<UIConstraintLayout>(
                R.id.private_content))
    }
}

/**
 * 分享到微信的异步任务
 */
class WechatShareTask(
    private val activity: ShareViewLimitActivity,
    private val link: String?, private val imgType: Int,
    private val passWord: String?) : CompatAsyncTask<String, Void, ByteArray>() {

    /**
     * Shares with the rendered thumbnail bytes, getTittle and the password, then dismisses loading
     * and finishes without changing isSuccess.
     */
    override fun onPostExecute(datas: ByteArray?) {
        d("分享到微信小程序 onPostExecute")
        WeChatShareHelper.getInstance().shareCloudFiles(activity.shareFileList,
            link, false, false, datas,
            imgType, activity.getTittle(), passWord)
        activity.dismissProgressDialog()
        activity.finish()
    }

    override fun doInBackground(vararg files: String?): ByteArray? {
        return captureCoverImage(*files)
    }

    /**
     * Captures private_content in whatever style is applied at that moment, which the WeChat click
     * has set to the mini-program style.
     */
    private fun captureCoverImage(vararg file: String?): ByteArray? {

        return activity.shareCoverPresenter.viewToThumbnailBytes(
            activity.findViewById<UIConstraintLayout>(
                R.id.private_content))
    }
}

/**
 * Handles QQ results delivered through onActivityResult. Success sets isSuccess before finish so
 * the broadcast reports true, and completes the share task after finish. Cancel and error finish
 * without touching isSuccess.
 */
class QqResultListener(private val activity: ShareViewLimitActivity) : IUiListener {
    override fun onComplete(o: Any) {
        ToastHelper.showAppTextToast(activity.getString(R.string.share_qq_success))
        activity.shareStatistics("lspqq_suc")
        activity.isSuccess = true
        activity.finish()
        ShareTaskManager.getInstance().completeShareTask()
    }

    override fun onCancel() {
        ToastHelper.showAppTextToast(activity.getString(R.string.share_qq_canceld))
        activity.finish()
    }

    override fun onError(e: UiError) {
        ToastHelper.showAppTextToast(activity.getString(R.string.share_qq_failed))
        activity.finish()
    }

}

/**
 * Listener passed directly to the QQ share calls. Unlike QqResultListener, it also logs a success
 * event and completes the share task before finishing, and it clears isSuccess on error or cancel.
 */
class QqShareUiListener(private val activity: ShareViewLimitActivity) : IUiListener {
    override fun onComplete(result: Any) {
        ToastHelper.showAppTextToast(activity.getString(R.string.share_qq_success))
        activity.shareStatistics("lspqq_suc")
        activity.isSuccess = true
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
            "share_click_qq_zone_succ")
        ShareTaskManager.getInstance().completeShareTask()
        d("qq分享成功回调")
        activity.finish()
    }

    override fun onError(e: UiError) {
        ToastHelper.showAppTextToast(activity.getString(R.string.share_qq_failed))
        activity.isSuccess = false
        d("qq分享成功失败")
        activity.finish()
    }

    override fun onCancel() {
        ToastHelper.showAppTextToast(activity.getString(R.string.share_qq_canceld))
        activity.isSuccess = false
        d("qq分享成功失败")
        activity.finish()
    }

}

/**
 * Ignores taps once the dialog is gone. Setting not_first_share_link makes later copies show a
 * toast instead of this dialog; it behaves the same as NoticeButtonListener.
 */
class NoticeConfirmListener(private val activity: ShareViewLimitActivity, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!dialog.isShowing) {
            return
        }
        PersonalConfig.getInstance().putBoolean("not_first_share_link", true)
        dialog.dismiss()
        activity.finish()
    }
}

/**
 * Same behaviour as NoticeConfirmListener, bound to the dialog's button instead of its container.
 */
class NoticeButtonListener(private val activity: ShareViewLimitActivity, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!dialog.isShowing) {
            return
        }
        PersonalConfig.getInstance().putBoolean("not_first_share_link", true)
        dialog.dismiss()
        activity.finish()
    }

}
