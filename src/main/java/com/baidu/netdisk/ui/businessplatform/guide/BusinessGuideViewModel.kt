/*
 * Shows upgrade-to-membership guide dialogs for several scenes: full space, full safe box, recycle
 * bin, file transfer and video to audio. Most entry points build a GuideData with a request, may
 * fetch the account quota through a LiveData fed by a result receiver, and then either show the
 * scene at once or hand over to showBusinessGuide. showBusinessGuide fetches a guide configuration
 * from the business service when a uid and bduss are present, then shows the scene from
 * GuideSceneFactory with whatever data comes back. Each LiveData here is watched once, because
 * every observer removes itself on its first delivery.
 */
package com.baidu.netdisk.ui.businessplatform.guide

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.account.model.ConfigTransferFile
import com.baidu.netdisk.business.extension.invoke
import com.baidu.netdisk.businessplatform.service.BusinessServiceClient
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog
import com.baidu.netdisk.cloudfile.io.model.Quota
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.ui.businessplatform.guide.action.PageGuideAction
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction
import com.baidu.netdisk.ui.businessplatform.guide.scene.GuideSceneFactory
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.xpan.extension.asResultReceiver
import com.baidu.netdisk.ui.xpan.extension.model.CustomResult

@Tag("BusinessGuideViewModel")
class BusinessGuideViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Main-looper handler used to build the quota result receivers, so quota results reach the
     * LiveData observers on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 空间不足场景，提示升级会员引导
     * @param fileSize 文件大小
     */
    fun showSpaceLimitBusinessGuide(
        fragment: Fragment, pageFrom: String, vipFrom: Int, subTitle: String,
        fileSize: String?
    ) {
        // Fresh LiveData per call, so quota results from different calls never mix.
        val result = MutableLiveData<CustomResult<Quota>>()
        CloudFileServiceHelper2.getQuota(getApplication(), result.asResultReceiver(handler, null))
        val guideData = GuideData(
            1, R.drawable.ic_guide_space,
            GuideData.createCommonRequest().invoke {
                // The file_size entry is written only when fileSize is non-null; a non-numeric
                // string such as "12MB" makes toLong throw NumberFormatException here, before any
                // observer is set.
                fileSize?.let { "file_size" - it.toLong() }
            }, subTitle
        )
        // The observer is bound to the fragment's lifecycle, so if the fragment is destroyed
        // before the quota arrives, no guide is shown.
        result.observe(fragment) {
            // Removing the observer at once makes this a one-shot callback; a later value posted
            // to the same LiveData will not show a second guide.
            result.removeObservers(fragment)
            // A null or failed result is treated like a missing quota.
            val quota = if (it == null || it.isFailure) null else it.value
            // With no usable quota, for example total 0, the scene is shown directly with no
            // server config and no quota_size. Otherwise quota_size is added and the config
            // request goes through showBusinessGuide.
            if (quota == null || quota.total <= 0) {
                // The activity may already be gone when the quota returns; the guide is then
                // skipped.
                fragment.activity?.let {
                    GuideSceneFactory().createScene(guideData, PageGuideAction(vipFrom, pageFrom)).showGuide(it)
                }
            } else {
                guideData.getRequest().invoke {
                    "quota_size" - quota.total.toString()
                }
                showBusinessGuide(fragment, guideData, PageGuideAction(vipFrom, pageFrom))
            }
        }
    }

    /**
     * 空间不足场景，提示升级会员引导
     * @param fileSize 文件大小
     */
    fun showSpaceLimitBusinessGuide(
        activity: FragmentActivity, pageFrom: String, vipFrom: Int, subTitle: String,
        fileSize: String?
    ) {
        // Wraps vipFrom and pageFrom into a PageGuideAction and uses the action-based overload,
        // whose observer is tied to the activity.
        showSpaceLimitBusinessGuide(activity, subTitle, PageGuideAction(vipFrom, pageFrom), fileSize)
    }


    /**
     * 空间不足场景，提示升级会员引导
     * @param fileSize 文件大小
     */
    fun showSpaceLimitBusinessGuide(
        activity: FragmentActivity, subTitle: String, action: VipGuideAction,
        fileSize: String?
    ) {
        val result = MutableLiveData<CustomResult<Quota>>()
        CloudFileServiceHelper2.getQuota(getApplication(), result.asResultReceiver(handler, null))
        val guideData = GuideData(
            1, R.drawable.ic_guide_space,
            GuideData.createCommonRequest().invoke {
                fileSize?.let { "file_size" - it.toLong() }
            }, subTitle
        )
        // Same quota flow as the fragment overload, but the observer and the scene are tied to the
        // activity, so no null-activity check is needed.
        result.observe(activity) {
            result.removeObservers(activity)
            val quota = if (it == null || it.isFailure) null else it.value
            if (quota == null || quota.total <= 0) {
                GuideSceneFactory().createScene(guideData, action).showGuide(activity)
            } else {
                guideData.getRequest().invoke {
                    "quota_size" - quota.total.toString()
                }
                showBusinessGuide(activity, guideData, action)
            }
        }
    }

    /**
     * 保险箱空间满，需要提示升级会员引导
     */
    fun showSafeBoxSpaceLimitBusinessGuide(
        activity: FragmentActivity, subTitle: String, action: VipGuideAction,
    ) {
        val result = MutableLiveData<CustomResult<Quota>>()
        CloudFileServiceHelper2.getQuota(getApplication(), result.asResultReceiver(handler, null))
        // Unlike the general space guide, no file_size is sent. Both total and used quota are
        // added when the quota is valid.
        val guideData = GuideData(
            10, R.drawable.ic_guide_space,
            GuideData.createCommonRequest(), subTitle
        )
        result.observe(activity) {
            result.removeObservers(activity)
            val quota = if (it == null || it.isFailure) null else it.value
            if (quota == null || quota.total <= 0) {
                GuideSceneFactory().createScene(guideData, action).showGuide(activity)
            } else {
                guideData.getRequest().invoke {
                    "quota_size" - quota.total.toString()
                    "used" - quota.used.toString()
                }
                showBusinessGuide(activity, guideData, action)
            }
        }
    }

    /**
     * 回收站会员引导，删除文件时 action 为 1，否则为 2
     */
    fun showRecyclerBinBusinessGuide(
        activity: FragmentActivity, deleteFile: Boolean,
        vipFrom: Int, ctr: DialogCtrListener?, buyVipPayResult: Int? = null
    ) {
        // Deleting a file gives action 1, any other entry gives 2. The same value goes into the
        // request, the badge count and RecyclerBinAction.
        val action = if (deleteFile) 1 else 2
        val guideData = GuideData(
            11, R.drawable.ic_guide_recycle,
            GuideData.fromPair("action", action)
        )
        guideData.badgeCount = action
        // No quota lookup here; the guide depends only on the login check in showBusinessGuide.
        showBusinessGuide(
            activity, guideData, RecyclerBinAction(ctr, vipFrom, buyVipPayResult, action)
        )
    }

    /**
     * 转存文件会员引导，noBuyBtn 为 false 时先查询空间配额
     */
    fun showTransferBusinessGuide(
        activity: FragmentActivity, clickAction: VipGuideAction,
        noBuyBtn: Boolean? = false, transferStatus: Int, fileCount: Int = 0
    ) {
        // The SVIP transfer limit is formatted into the subtitle. Current SVIP users get the
        // upgrade wording, others the become-SVIP wording.
        val transferCount = ConfigTransferFile.getSVipTransferFileCount().toString()
        val subTitle = if (AccountPrivilegeManager.isSVip()) {
            activity.getString(R.string.save_file_upgrade_svip, transferCount)
        } else {
            activity.getString(R.string.save_file_to_be_svip, transferCount)
        }
        val guideData = GuideData(
            2, R.drawable.ic_guide_save_file,
            GuideData.createCommonRequest(), activity.getString(R.string.business_guide_save_file_des), subTitle
        )
        guideData.getRequest().invoke {
            "transfer_status" - transferStatus
            "file_count" - fileCount
            "show_priv_button" - if (noBuyBtn != true) 1 else 0
        }
        if (noBuyBtn == false) {
            val result = MutableLiveData<CustomResult<Quota>>()
            CloudFileServiceHelper2.getQuota(getApplication(), result.asResultReceiver(handler, null))
            result.observe(activity) {
                result.removeObservers(activity)
                val quota = if (it == null || it.isFailure) null else it.value
                if (quota == null || quota.total <= 0) {
                    // Passes a null config explicitly, so the scene shows its built-in content.
                    GuideSceneFactory().createScene(guideData, clickAction).showGuide(activity, null)
                } else {
                    guideData.getRequest().invoke {
                        "quota_size" - quota.total.toString()
                        "used" - quota.used.toString()
                    }
                    showBusinessGuide(activity, guideData, clickAction)
                }
            }
        } else {
            showBusinessGuide(activity, guideData, clickAction)
        }
    }

    fun showVideoToAudioGuide(fragment: Fragment, action: VipGuideAction, duration: Int?) {
        // duration may be null. It is sent as try_duration and also kept in extraData for the
        // scene or action to read.
        val guideData = GuideData(
            12, R.drawable.ic_guide_save_file,
            GuideData.fromPair("try_duration", duration)
        )
        guideData.extraData = duration
        showBusinessGuide(fragment, guideData, action)
    }

    /**
     * 已登录时请求引导配置，返回后展示引导
     */
    fun showBusinessGuide(fragment: Fragment, guideData: GuideData, action: VipGuideAction) {
        // Without an attached activity, nothing is created or requested.
        fragment.activity?.let {
            val scene = GuideSceneFactory().createScene(guideData, action)
            // Requires a non-empty uid and a non-empty bduss. If either is missing, the chain ends
            // in null and no guide is shown.
            AccountUtils.getInstance().getUid()?.takeIf { it.isNotEmpty() && !AccountUtils.getInstance().getBduss().isNullOrEmpty() }
                ?.let { uid ->
                    val bduss = AccountUtils.getInstance().getBduss()
                    // The request is sent as its string form, together with sid as a string.
                    val data = BusinessServiceClient(it).getGuideConfig(
                        Evidence(uid, bduss!!), guideData.sid.toString(), guideData.getRequest().toString()
                    )
                    data.observe(fragment) { result ->
                        data.removeObservers(fragment)
                        // result or its data may be null; the scene still shows, just without
                        // server config.
                        scene.showGuide(it, result?.data)
                    }
                }
        }
    }

    /**
     * 已登录时请求引导配置，返回后展示引导
     */
    fun showBusinessGuide(activity: FragmentActivity, guideData: GuideData, clickAction: VipGuideAction) {
        // The scene is created before the login check, so it is built even when nothing is shown.
        val scene = GuideSceneFactory().createScene(guideData, clickAction)
        AccountUtils.getInstance().getUid()?.takeIf { it.isNotEmpty() && !AccountUtils.getInstance().getBduss().isNullOrEmpty() }
            ?.let { uid ->
                val bduss = AccountUtils.getInstance().getBduss()
                val data = BusinessServiceClient(activity).getGuideConfig(
                    Evidence(uid, bduss!!), guideData.sid.toString(), guideData.getRequest().toString()
                )
                // One-shot observer tied to the activity lifecycle; a destroyed activity never
                // receives the config.
                data.observe(activity) { result ->
                    data.removeObservers(activity)
                    scene.showGuide(activity, result?.data)
                }
            }
    }

    /**
     * 引导的点击回调，带着引导时的业务数据（例如视频清晰度），供调用方在回调里使用
     */
    open class GuideCallback<T>(vipFrom: Int, val data: T) : VipGuideAction(vipFrom)

    /**
     * Recycle-bin action that passes the delete/other action code to VipGuideAction as a string
     * and forwards dialog outcomes to the optional DialogCtrListener.
     */
    private class RecyclerBinAction(
        private val listener: DialogCtrListener?,
        private val vipFrom: Int,
        private val buyVipPayResult: Int?,
        private val action: Int
    ) : VipGuideAction(vipFrom, buyVipPayResult, action.toString()) {
        /**
         * After the base handling, the dialog is dismissed and the caller's OK callback runs. A
         * null dialog or listener just skips that step.
         */
        override fun onOther(businessDialog: IBusinessDialog?, code: Int?, msg: String?, actionCode: Int?) {
            super.onOther(businessDialog, code, msg, actionCode)
            businessDialog?.dismiss()
            listener?.onOkBtnClick()
        }

        /**
         * Closing the guide counts as cancel for the caller, after the base close handling.
         */
        override fun onClose() {
            super.onClose()
            listener?.onCancelBtnClick()
        }
    }
}
