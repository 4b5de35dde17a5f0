/*
 * Drives the document share panel. It finds its views when the panel is built and shows loading
 * spinners. Once ShareInfo arrives through its receivers, it draws the share period, the convert
 * switch and the close-share entry. ShareInfoReceiver, UpdateShareReceiver and
 * UpdateAndShareReceiver all write into this controller's shareInfo and call back into it. Tapping
 * a share target either shares the existing link at once or updates first and shares from
 * UpdateAndShareReceiver.
 */
package com.baidu.netdisk.share.ui.controller

import android.app.Activity
import android.os.Handler
import android.os.ResultReceiver
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.GridView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.successOrNull
import com.baidu.netdisk.network.NetworkChecker
import com.baidu.netdisk.share.R
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.share.ShareOption
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout
import com.baidu.netdisk.ui.view.layout.UILinearLayout
import com.baidu.netdisk.ui.view.widget.UISVGView
import com.baidu.netdisk.ui.widget.EmptyView
import com.baidu.netdisk.ui.widget.SettingsItemView
import com.baidu.netdisk.util.ToastHelper
import com.baidu.netdisk.util.expansion.qq.QqApiUtils
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper
import com.baidu.netdisk.utils.DateFormatUtils
import com.baidu.netdisk.utils.TimeUtils
import com.baidu.netdisk.wpfile.model.ShareInfo
import com.bralatec.themeskin.loader.ThemeSkinLoader

/**
 * 文档分享
 */
@Tag("WpDocumentShareController")
class WpDocumentShareController(activity: Activity?, shareOption: ShareOption,
                                handler: Handler?, fromType: Int) : FileShareController(activity, shareOption, handler, fromType) {

    /** 转码进度动画 */
    var convertLoading: UIConstraintLayout? = null
    /**
     * Spinner icon inside convertLoading; startLoading starts its rotation and showSuccessView
     * clears it.
     */
    var convertLoadingSvg: UISVGView? = null

    /** 获取分享时限的进度动画 */
    var periodLoading: UIConstraintLayout? = null
    /**
     * Spinner icon inside periodLoading, started and cleared together with convertLoadingSvg.
     */
    var periodLoadingSvg: UISVGView? = null

    // 转码控制 CheckBox
    var settingItem: SettingsItemView? = null

    /**
     * Container of the convert switch, made visible in initShareDialogView.
     */
    var convertLayout: UIConstraintLayout? = null

    // 相关信息获取失败view
    var emptyView: EmptyView? = null

    // 相关信息获取失败时，变更样式
    var shareContentLayout: UILinearLayout? = null

    // 取消分享布局
    var closeLayout: ConstraintLayout? = null

    // 净网提示
    var purifyTxt: TextView? = null

    /**
     * startLoading and updateShareInfo return early when this or its baseContext is null.
     */
    var activity: Activity? = activity

    /**
     * Its mSelectList supplies cloudFile; only the first selected file is used.
     */
    var shareOption: ShareOption = shareOption

    // 分享文件信息
    var shareInfo: ShareInfo? = null

    // 分享文件数据
    var cloudFile: CloudFile? = null

    // 获取分享文件信息回调
    var shareInfoReceiver: ShareInfoReceiver = ShareInfoReceiver(this, this, Handler())

    // 创建、更新分享文件信息回调
    var updateShareReceiver: UpdateShareReceiver = UpdateShareReceiver(this, this, Handler())

    // 创建、更新分享文件信息后，同时进行分享
    var updateAndShareReceiver: UpdateAndShareReceiver = UpdateAndShareReceiver(this, this, Handler())

    // 分享到
    var shareTo: Int? = null

    override fun initShareDialogView(contentView: View?, oritention: Int) {
        // Does nothing when contentView is null. Views are looked up before
        // super.initShareDialogView runs, and the period listener and loading come after it.
        // startLoading needs cloudFile, so the selection is read first.
        contentView?.let {
            shareOption.mSelectList?.let {
                if (it.isNotEmpty()) {
                    cloudFile = it[0]
                }
            }
            (contentView.findViewById(R.id.share_grid) as GridView?)?.numColumns = 4

            convertLayout = contentView.findViewById(R.id.share_permit_document_convert_layout) as UIConstraintLayout?
            convertLayout?.visibility = View.VISIBLE

            settingItem = contentView.findViewById(R.id.share_permit_document_convert) as SettingsItemView?
            settingItem?.setTitleSize(12)

            convertLoading = contentView.findViewById(R.id.convert_loading_layout) as UIConstraintLayout?
            convertLoadingSvg = contentView.findViewById(R.id.convert_loading) as UISVGView?
            periodLoading = contentView.findViewById(R.id.period_loading_layout) as UIConstraintLayout?
            periodLoadingSvg = contentView.findViewById(R.id.period_loading) as UISVGView?

            closeLayout = contentView.findViewById(R.id.close_share_layout) as ConstraintLayout?
            (contentView.findViewById(R.id.close_share) as TextView?)?.setOnClickListener(CloseShareClickListener(this))

            emptyView = contentView.findViewById(R.id.share_document_empty_view) as EmptyView?
            shareContentLayout = contentView.findViewById(R.id.share_content_layout) as UILinearLayout?
            purifyTxt = contentView.findViewById(R.id.purify_internet) as TextView?

            super.initShareDialogView(contentView, oritention)
            // This lookup is not null-checked, so the layout must contain period_container.
            contentView.findViewById<View>(R.id.period_container).setOnClickListener(PeriodClickListener(this))
            // 隐藏皮肤、链钱入口
            (contentView.findViewById(R.id.cl_chain_skin_entrance) as ConstraintLayout?)?.visibility = View.GONE
            startLoading()
        }
    }


    fun startLoading() {
        // Returns at once when no file was selected or the activity or its base context is
        // missing. Otherwise it hides the error view and shows the content with both spinners
        // rotating.
        if (cloudFile == null || activity == null || activity?.baseContext == null) {
            return
        }
        emptyView?.visibility = View.GONE
        shareContentLayout?.visibility = View.VISIBLE
        convertLoading?.visibility = View.VISIBLE
        periodLoading?.visibility = View.VISIBLE
        convertLoadingSvg?.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.clockwise_rotate_animation))
        periodLoadingSvg?.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.clockwise_rotate_animation))
        if (activity !is FragmentActivity && BaseActivity.getTopActivity() == null) {
            return
        }
    }


    fun updatePeriod(validMode: Int?, time: String?) {
        // Turns a mode into a day count in mPeriod and then redraws the period views. Modes 1, 3
        // and 4 give 7, 14 and 30, and 0 gives 0. Any other mode, null included, reads time as a
        // date in the yyyy年MM月dd日 pattern and takes daysBetween from today's date to it.
        val period: Int = when (validMode) {
            1 -> 7
            3 -> 14
            4 -> 30
            0 -> 0
            else -> {
                // 自定义日期历史记忆只保存最后一次
                PersonalConfig.getInstance().putString("wp_document_share_period_custom_key", time ?: return)
                val either = try {
                    success(DateFormatUtils.daysBetween(DateFormatUtils.formatDate(TimeUtils.getTime(), "yyyy年MM月dd日"), time, "yyyy年MM月dd日").toInt())
                } catch (e: Throwable) {
                    e.e()
                    failure(e)
                }
                // A parse failure also returns, leaving mPeriod and the views unchanged.
                either.successOrNull() ?: return
            }
        }
        mPeriod = period
        "period:$mPeriod".d()

        // Order matters. A negative value shows the expired prompt. 0 with mode 0 means permanent.
        // A 0 reached any other way shows time as the deadline. 1 or more shows the day count; for
        // example, mode 3 sets 14 and the last branch shows 14.
        when {
            mPeriod < 0 -> {
                mPeriodTips.text = mActivity.resources.getString(R.string.document_share_expired_time_tips, time)
                mPeriodLine.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc33))
                mPeriodLine.setText(R.string.document_share_change_time)
                mPeriodDays.visibility = View.GONE
            }
            mPeriod == 0 && validMode == 0 -> {
                mPeriod = 0
                mShareDeadLine = mActivity.getString(R.string.forever_share_title)
                mPeriodLine.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc1))
                mPeriodLine.text = mShareDeadLine
                mPeriodTips.setText(R.string.document_share_effective_tips)
                mPeriodDays.visibility = View.GONE
            }
            mPeriod < 1 -> {
                mShareDeadLine = time
                mPeriodLine.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc1))
                mPeriodLine.text = mShareDeadLine
                mPeriodTips.setText(R.string.document_share_effective_tips)
                mPeriodDays.visibility = View.GONE
            }
            mPeriod >= 1 -> {
                mPeriodDays.visibility = View.VISIBLE
                mPeriodLine.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc1))
                mPeriodLine.text = mActivity.getString(R.string.days_share_title)
                mPeriodDays.text = mPeriod.toString()
                mPeriodTips.setText(R.string.document_share_effective_tips)
            }
        }
    }

    /**
     * @param isInit 是否第一次获取分享文件信息
     */
    fun showSuccessView(info: ShareInfo, isInit: Boolean) {
        // Ends both spinners and redraws from info. The mode passed is 0 when the stored shareInfo
        // is permanent, otherwise null, so that the expiry date decides the day count. expireTime
        // is multiplied by 1000 before formatting.
        convertLoading?.visibility = View.GONE
        periodLoading?.visibility = View.GONE
        convertLoadingSvg?.clearAnimation()
        periodLoadingSvg?.clearAnimation()

        updatePeriod(if (isForever(shareInfo)) 0 else null, DateFormatUtils.formatDate(info.expireTime * 1000, "yyyy年MM月dd日"))
        // The listener is removed during setChecked and reattached afterwards, so filling the
        // switch does not fire ShareCheckBoxListener and send an update.
        settingItem?.setOnCheckBoxChangedListener(null)
        // On the first load of a share that is not active the switch starts on; otherwise it
        // follows isExportPermitted.
        settingItem?.setChecked(if (isInit && !isSharing()) true else isExportPermitted())
        closeLayout?.visibility = if (isSharing()) View.VISIBLE else View.GONE
        purifyTxt?.visibility = if (isSharing()) View.GONE else View.VISIBLE
        settingItem?.setOnCheckBoxChangedListener(ShareCheckBoxListener(this))
    }

    private fun isForever(info: ShareInfo?): Boolean {
        // True only when expiredDays is 0 and isExpired is 0; a null info or a null expiredDays
        // gives false.
        info?.expiredDays?.let {
            if (it == 0 && info?.isExpired == 0) {
                return true
            }
        }
        return false
    }

    fun showErrorView() {
        // The refresh control is wired to RetryClickListener, which calls startLoading.
        shareContentLayout?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
        emptyView?.setRefreshVisibility(View.VISIBLE)
        emptyView?.setRefreshListener(RetryClickListener(this))
    }


    private fun isExportPermitted(): Boolean {
        // True only when acl is present and contains every id in defaultIds. For example, defaults
        // [1, 2] with acl [2, 1, 5] pass and acl [1] fails. An empty defaultIds lets any non-null
        // acl pass.
        shareInfo?.let {
            it.acl?.let {
                // 只要所有的默认权限id都有就是允许导出
                if (defaultIds
                                .none { id -> !(it.asSequence().contains(id)) }) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Only status 1 counts as sharing; a null shareInfo does not.
     */
    private fun isSharing(): Boolean = shareInfo?.shareStatus == 1

    /**
     * 更新分享文件信息
     */
    fun updateShareInfo(type: Int, resultReceiver: ResultReceiver?) {
        // Returns early when the activity or its base context is missing, or, for an activity that
        // is not a FragmentActivity, when there is no top activity.
        if (activity == null || activity?.baseContext == null) {
            return
        }
        if (activity !is FragmentActivity) {
            if (BaseActivity.getTopActivity() == null) {
                return
            }
        }
        // 权限选择
        val selectPermit = if (settingItem?.isChecked == true) {
            defaultIds
        } else {
            ArrayList<Int>()
        }

        // 没有密码时生成密码
        if (type == 2 && shareInfo?.pwd.isNullOrEmpty()) {
            shareInfo?.pwd = FileShareController.createPassWord()
        }
    }

    /**
     * 根据状态获取更新分享使用的分享类型
     */
    fun getShareType(): Int {
        // Used by ShareCheckBoxListener to choose the update type.
        return if (isSharing()) 2 else 0
    }


    override fun handleShareFile(shareTo: Int, fromWhere: Int) {
        // Logs the target first. For targets 4 and 9 it stops with a toast and
        // shareCallBack(false) when the app is not installed. Other targets go straight on.
        statisticShare(shareTo)
        when (shareTo) {
            4 -> {
                val wxHelper = WeChatShareHelper.getInstance()
                if (!wxHelper.isWXInstalled) {
                    ToastHelper.showAppResToast(R.string.story_share_wechat_notinstall)
                    shareCallBack(false)
                    return
                }
            }
            9 -> {
                if (!QqApiUtils.isQQInstalled(mActivity)) {
                    ToastHelper.showAppResToast(R.string.story_share_qq_notinstall)
                    shareCallBack(false)
                    return
                }
            }
            else -> {
            }
        }
        shareInfo?.let {
            // Kept so that shareBySecretLink, whether called now or later from
            // UpdateAndShareReceiver, knows the target.
            this.shareTo = shareTo
            // A share whose status is not 0 and that already has a password is shared at once.
            // Otherwise a progress dialog appears and updateShareInfo runs with type 2 and
            // updateAndShareReceiver. Without shareInfo, a loading toast is shown.
            if (it.shareStatus != 0 && !it.pwd.isNullOrEmpty()) {
                shareBySecretLink(it.doclink, it.pwd)
                return
            }
            showProgressDialog("", mActivity.resources.getString(R.string.doing_copy_link_to_other))
            updateShareInfo(2, updateAndShareReceiver)
        } ?: let {
            ToastHelper.showAppResToast(R.string.share_loading)
        }
    }

    fun shareBySecretLink(link: String?, pwd: String?) {
        // Checks run in order: the network, then a non-empty link and password, then an mPeriod
        // that is not negative, each with its own toast. Target 2 copies the link and shows the
        // copy view. Targets 4 and 9 send getCopyLinkStr text. Other targets do nothing.
        if (NetworkChecker(mActivity).isConnected()) {
            if (link == null || link.isEmpty() || pwd == null || pwd.isEmpty()) {
                ToastHelper.showAppResToast(R.string.share_error)
                return
            }
            if (mPeriod < 0) {
                ToastHelper.showAppResToast(R.string.document_share_overdue)
                return
            }
            when (shareTo) {
                2 -> {
                    shareByCopy(link, pwd)
                    // 展示复制分享链接UI
                    showCopyLinkSuccessView(link, pwd)
                }
                4 ->
                    WeChatShareHelper.getInstance().sendTextMessage(getCopyLinkStr(link, pwd), false)
                9 ->
                    QqApiUtils.shareText(mActivity, getCopyLinkStr(link, pwd))
                else -> {
                }
            }

        } else {
            ToastHelper.showAppResToast(R.string.network_error)
        }
    }


    /**
     * 分享到统计
     */
    private fun statisticShare(shareTo: Int) {
        // Logs one event for each of targets 2, 4, 6 and 9; other targets log nothing.
        when (shareTo) {
            2 -> UBCStatistics.onEventStatistics("2405", "doc", "", "pand_share", "pand_share_lj", "")
            4 -> UBCStatistics.onEventStatistics("2405", "doc", "", "pand_share", "pand_share_wx", "")
            6 -> UBCStatistics.onEventStatistics("2405", "doc", "", "pand_share", "pand_share_wp", "")
            9 -> UBCStatistics.onEventStatistics("2405", "doc", "", "pand_share", "pand_share_qq", "")
            else -> {
            }
        }
    }

    // 分享时间统计
    fun statisticValidMode(validMode: Int?) {
        // Uses the same modes as updatePeriod. Any other mode, null included, logs the custom
        // event.
        when (validMode) {
            1 -> UBCStatistics.onEventStatistics("2405", "doc", "", "pand_share", "pand_share_se", "")
            3 -> UBCStatistics.onEventStatistics("2405", "doc", "", "pand_share", "pand_share_fo", "")
            4 -> UBCStatistics.onEventStatistics("2405", "doc", "", "pand_share", "pand_share_th", "")
            0 -> UBCStatistics.onEventStatistics("2405", "doc", "", "pand_share", "pand_share_fore", "")
            else -> UBCStatistics.onEventStatistics("2405", "doc", "", "pand_share", "pand_share_cust", "")
        }
    }
}
