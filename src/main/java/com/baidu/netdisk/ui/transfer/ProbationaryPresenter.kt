/*
 * Drives the probationary panel on a transfer screen. For non-SVIP users it subscribes to the
 * probationary manager and passes that manager's callbacks to DownloadProbationaryView and
 * IProbationView on the UI thread. Panel clicks come back through the listener methods and become
 * manager calls such as begin, finish, stop and resume, or open VIP and privilege purchase screens
 * whose results return through onActivityResult. A cached task count in state decides whether
 * starting is allowed, and broadcast message 103 clears that cache. Most callbacks are guarded so
 * they are skipped when the activity is gone or finishing, and user actions are also skipped when
 * the network is down.
 */
package com.baidu.netdisk.ui.transfer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.base.utils.HandlerBroadcaster
import com.baidu.netdisk.business.extension.updateCount
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.kernel.network.ConnectivityState
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.main.caller.OnVipStatusChangeListener
import com.baidu.netdisk.main.caller.TransferServiceFactory
import com.baidu.netdisk.main.caller.VipStatusCaller
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.transfer.probationary.IProbationary
import com.baidu.netdisk.transfer.probationary.OnProbationaryListener
import com.baidu.netdisk.transferlist.ActivityDownloadTaskManager
import com.baidu.netdisk.ui.businessplatform.BusinessPrivilegeProductActivity
import com.baidu.netdisk.ui.cloudfile.transfer.IProbationaryPresenter
import com.baidu.netdisk.ui.manager.DialogBuilder
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.transfer.probationary.view.DownloadProbationaryView
import com.baidu.netdisk.ui.transfer.probationary.view.OnProbationaryGuideListener
import com.baidu.netdisk.ui.vip.VipActivity
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.ui.xpan.extension.asIntResultReceiver
import com.baidu.netdisk.ui.xpan.extension.model.CustomResult
import com.baidu.netdisk.util.ToastHelper
import kotlin.random.Random

@Tag(ProbationaryPresenter.TAG)
class ProbationaryPresenter(iProbationView: IProbationView) : OnVipStatusChangeListener, OnProbationaryListener,IProbationaryPresenter,OnProbationaryGuideListener {

    companion object {
        const val TAG = "ProbationaryPresenter"

        /**
         * Sentinel for state meaning the task count has not been read yet; hasRunningTask treats
         * any negative value this way.
         */
        const val STATE_NONE = -1

        /**
         * Request codes passed to startActivityForResult; onActivityResult matches on them, and
         * any other code is reported as not handled.
         */
        private const val REQUEST_PRIVILEGE = 10

        private const val REQUEST_VIP = 11
    }

    private val view: IProbationView

    /**
     * Stays null if the fragment's activity is not a BaseActivity, and then every guarded helper
     * silently does nothing.
     */
    private var activity: BaseActivity?

    private var state = STATE_NONE

    /**
     * One LiveData is reused for every purchase query, so queryPurchaseResult removes old
     * observers before adding a new one.
     */
    private val resultLiveData = MutableLiveData<CustomResult<Int>>()

    /**
     * Receives the activity even when it is null; hasRunningTask falls back to 0 if it yields no
     * count.
     */
    private val transferListManager: ActivityDownloadTaskManager?

    private val probationaryManager: IProbationary?

    private val probationView: DownloadProbationaryView

    private val handler : Handler

    init {
        view = iProbationView
        activity = view.fragment.activity as? BaseActivity
        transferListManager = ActivityDownloadTaskManager(activity)
        probationaryManager = TransferServiceFactory.createProbationaryManager()
        // Only non-SVIP users are subscribed to probationary updates; SVIP users never receive the
        // callbacks below.
        if(!AccountPrivilegeManager.isSVip()){
            beginProbation()
        }
        probationView = view.probationView
        probationView.setOnProbationaryListener(this)
        handler = Handler(Handler.Callback { msg ->
            //收到103消息时重置任务数缓存
            if (msg.what == 103) {
                state = STATE_NONE
                if(probationView.visibility == View.GONE){
                    probationaryManager?.finish(false)
                }
            }
            true
        })
        // Paired with removeHandler in destroy, which must be called to undo these registrations.
        HandlerBroadcaster.addHandler(handler)
        VipStatusCaller.addOnVipStatusChangeListener(this)
    }

    fun getActivity(): BaseActivity? {
        return activity
    }

    override fun destroy() {
        HandlerBroadcaster.removeHandler(handler)
        probationaryManager?.removeListener2(this)
        VipStatusCaller.removeOnVipStatusChangeListener(this)
    }

    /**
     * Returns true for the two request codes it owns, even when nothing follows from them, so the
     * caller can route other codes elsewhere.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        when(requestCode){
            REQUEST_PRIVILEGE ->{
                //购买特权成功返回后查询购买结果
                if (resultCode == Activity.RESULT_OK) {
                    queryPurchaseResult()
                }
            }
            REQUEST_VIP ->{
                // The purchase result code is ignored here; only the current SVIP status decides
                // whether the probation stops.
                if(AccountPrivilegeManager.isSVip()){
                    onVipPurchased()
                }
            }
            else -> return false
        }
        return true
    }

    private fun queryPurchaseResult() {
        // Needs both a live activity and a network connection; otherwise a network toast is shown
        // and no query is made.
        runIfNetworkConnected { activity->
            probationaryManager?.clearResultReceiver(resultLiveData.asIntResultReceiver(Handler(), null))
            resultLiveData.removeObservers(activity)
            resultLiveData.observe(activity) {
                // A failed result and a missing value both become null, and then 0, so the
                // server-error toast is shown; for example, a value of 1 resumes and a value of 0
                // shows the toast.
                val result = if(it.isFailure){
                    null
                }else{
                    it.value
                }
                if((result?:0) > 0){
                    probationaryManager?.resume()
                }else{
                    ToastHelper.showAppResToast(R.string.probationary_purchase_server_error)
                }
            }
        }
    }

    private fun beginProbation(){
        runIfActivityAlive {
            // The activity is used only as a liveness check; listeners are added only while it is
            // not finishing.
            probationaryManager?.addListenerWithNotify(this,true)
            probationaryManager?.addListener2(this@ProbationaryPresenter)
        }
    }

    override fun onFinished(finished: Boolean) {
        DebugLog.d(TAG,"ui onUnusable")
        runOnUiThread {
            probationView.setGone()
            view.onNoProbation()
        }
    }

    override fun onInfo(data: Bundle) {
        DebugLog.d(TAG,"ui onPreBegin")
        // The callback may come from any thread, so all view work is posted to the activity's UI
        // thread.
        runOnUiThread { activity->
            probationView.show()
            probationView.onBegin(data,activity)
            view.onNoProbation()
        }
    }

    override fun onReport(data: Bundle, time: Long, globalSwitchEnable: Boolean, privilegeId: String,atomicPrivilegeAction: Int) {
        DebugLog.d(TAG,"ui onRunning data:$data,time")
        runOnUiThread {
            probationView.show()
            val bundle = probationView.onRunning(data, time)
            view.onProbation(bundle)
        }
    }

    override fun onEnd2(data: Bundle,ratePercent: Int) {
        DebugLog.d(TAG, "ui onEnd")
        runOnUiThread { activity->
            var percent = ratePercent
            // Rates above 200 are replaced by a value from 180 to 229. The Random is seeded with
            // the rate, so the same input always gives the same value; for example, 250 always
            // maps to one fixed number in that range.
            if(percent > 200){
                percent = Random(percent.toLong()).nextInt(50) + 180
            }
            // The end screen offers a privilege purchase only when the manager's extra says one is
            // possible and the user is not already SVIP.
            val privilegeBuyable = data.getBoolean("com.baidu.netdisk.transfer.extra.AFTER_PURCHASE_SATISFY", false) && !AccountPrivilegeManager.isSVip()
            DebugLog.d(TAG,"privilegeBuyable:$privilegeBuyable")
            probationView.show()
            "download_speed_can_buy_privilege".updateCount(if(privilegeBuyable) "1" else "0")
            probationView.onEnd(data,percent, privilegeBuyable,activity)
            view.onNoProbation()
            DebugLog.d(TAG,"increase percent:$percent")
        }
    }

    override fun onError() {
        runOnUiThread {
            view.onNoProbation()
            probationView.onError()
        }
    }

    override fun onButtonClick() {
        // Stops the manager but leaves the panel visible; hiding the panel depends on the
        // callbacks that follow.
        probationaryManager?.stop()
        DebugLog.d(TAG,"mProbationaryManager.close()")
    }

    override fun setGuideVisible(expired: Boolean) {
        runIfNetworkConnected { activity->
            if(expired){
                showOverdueDialog(activity)
            }else{
                if(!hasRunningTask()) {
                    ToastHelper.showAppResToast(R.string.probationary_no_download_task_tips)
                }else{
                    probationaryManager?.begin()
                }
            }

        }
    }

    override fun setNotice(url: String?) {
        runWithFragment { fragment->
            val level = if (AccountPrivilegeManager.isNotVip()) 2 else 10
            fragment.startActivityForResult(if (url.isNullOrEmpty()) VipActivity.getStartIntent(fragment.context, level, 132) else VipActivity.getStartIntent(fragment.context, url), REQUEST_VIP)
        }
    }

    override fun setSubscribeVisible(expired: Boolean) {
        runIfNetworkConnected { activity->
            if(expired){
                showOverdueDialog(activity)
            }else{
                // Same guard as setGuideVisible, but here the panel is hidden and the manager
                // finishes with true instead of beginning.
                if(!hasRunningTask()) {
                    ToastHelper.showAppResToast(R.string.probationary_no_download_task_tips)
                }else{
                    probationView.setGone()
                    probationaryManager?.finish(true)
                    DebugLog.d(TAG,"onContinueProbationary mProbationaryManager.turnOn()")
                }
            }
        }
    }

    private fun onVipPurchased(){
        // Reached after a VIP purchase returns or when the VIP level changes to SVIP; does nothing
        // if the activity is finishing.
        runIfActivityAlive {
            probationaryManager?.stop()
            probationView.setGone()
        }
    }

    override fun onCloseClick() {
        probationaryManager?.finish(false)
    }

    override fun getEventUrl(): String {
        return view.pageName()
    }

    override fun onEventClick() {
    }

    override fun onSkinChanged() {
        probationView.resetSkin()
    }

    override fun onChange(level: Int) {
        // Any change to an SVIP level ends the probation; other levels are ignored.
        if (AccountPrivilegeManager.isSVipLevel(level)) {
            onVipPurchased()
        }
    }

    override fun onSyncError(isNetworkError: Boolean, errCode: Int) {
    }

    override fun hasRunningTask(): Boolean {
        //state < 0 表示任务数尚未查询
        if(state < 0){
            state = transferListManager?.taskCount?:0
        }
        return state > 0
    }

    private fun runIfActivityAlive(block: (FragmentActivity) -> Unit){
        activity?.takeIf {
            !it.isFinishing
        }?.let {
            block(it)
        }
    }

    /**
     * The liveness check runs when this is called, not again when the posted block runs; the block
     * receives the same activity.
     */
    private fun runOnUiThread(block: (FragmentActivity) -> Unit){
        runIfActivityAlive {
            it.runOnUiThread {
                block(it)
            }
        }
    }

    private fun runIfNetworkConnected(block: (FragmentActivity) -> Unit){
        runIfActivityAlive {
            // Uses the stored activity for the connectivity check and the toast, which is the same
            // object block receives.
            if (!ConnectivityState.isConnected(getActivity())) {
                ToastHelper.showLongResToast(getActivity(), R.string.network_exception_message)
            }else{
                block(it)
            }
        }
    }

    private fun runWithFragment(block: (Fragment) -> Unit){
        // The activity passed in is not needed; the fragment is used so that started activities
        // return their results to it.
        runIfNetworkConnected { _->
            block(view.fragment)
        }
    }

    override fun setSubTitle(url: String?) {
        runWithFragment { fragment->
            if (!url.isNullOrEmpty()){
                BusinessPrivilegeProductActivity.startActivityForResult(fragment, url, null,REQUEST_PRIVILEGE)
            }
        }
    }

    private fun showOverdueDialog(activity: FragmentActivity){
        val dialogBuilder = DialogBuilder()
        dialogBuilder.showTwoButtonDialog(activity,activity.getString(R.string.overdue_title),activity.getString(R.string.buy_vip_title),activity.getString(R.string.button_buy_vip),activity.getString(R.string.button_cancel))
        dialogBuilder.setOnDialogCtrListener(object : DialogCtrListener {
            override fun onCancelBtnClick() {
                // Cancel finishes the probation without continuing; OK opens the VIP page through
                // setNotice with no url, so it gets the level-based intent.
                probationaryManager?.finish(false)
            }

            override fun onOkBtnClick() {
                setNotice(null)
            }

        })
    }




}
