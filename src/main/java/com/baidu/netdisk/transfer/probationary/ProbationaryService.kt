/*
 * Runs a trial speed-up flow. The public control calls read the state machine's current state and
 * post it, with a numeric code, to a handler on a background HandlerThread, so the state actions
 * run off the caller's thread. The privilege queries in setResultReceiver and
 * queryRunningProbation block on PrivilegeApiClient on the calling thread. A usable response is
 * split by dispatchExtras into separate bundles for the pre-begin, running and end states of the
 * state machine. The listener set is shared with ProbationaryManager. Ignore-condition listeners
 * are told of changes before the stop, cancel and resume messages are posted.
 */
package com.baidu.netdisk.transfer.probationary

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.service.BasicParam
import com.baidu.netdisk.executor.job.JobExecutor
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.kotlin.extension.invoke
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.transfer.business.io.PrivilegeApiClient
import com.baidu.netdisk.transfer.business.io.model.DownloadPrivilegeResponse
import com.baidu.netdisk.transfer.probationary.state.IEffectCalculator
import com.baidu.netdisk.transfer.probationary.state.PreBeginState
import com.baidu.netdisk.transfer.probationary.state.UnusableState
import org.json.JSONException
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.util.Collections
import java.util.HashSet

/**
 * The scheduler is used only by clearResultReceiver; every other query in this class runs
 * synchronously.
 */
class ProbationaryService(private val scheduler: JobExecutor) : IProbationary {

    companion object {
        private const val TAG = "ProbationaryServiceInfo"
    }

    /**
     * A synchronized HashSet, so a repeated add has no effect and returns false. The same instance
     * is given to the state machine and is passed again on every enter call in dispatchExtras.
     */
    private val listeners: MutableSet<OnProbationaryListener> =
        Collections.synchronizedSet(HashSet<OnProbationaryListener>())
    val stateMachine: ProbationaryManager = ProbationaryManager(listeners)
    /**
     * Background priority keeps state actions from competing with UI work.
     */
    private val handlerThread = HandlerThread("ActionHandlerThread", Process.THREAD_PRIORITY_BACKGROUND)
    /**
     * Notification copies this set into an ArrayList first, so a listener may add or remove itself
     * while being called without a ConcurrentModificationException.
     */
    private var ignoreConditionListeners = Collections.synchronizedSet(HashSet<OnIgnoreConditionListener>())

    /**
     * Property initializers and init blocks run in declaration order, so the thread is started
     * before handler below reads its looper; HandlerThread.getLooper returns null for a thread
     * that is not alive.
     */
    init {
        handlerThread.start()
    }

    // Runs the posted state actions on the background thread
    private val handler: Handler = ProbationaryHandler(this, handlerThread.looper)

    /**
     * Only acts in UnusableState; in any other state the calculator is dropped silently. It is set
     * on the state before message 1 is posted, so the handler sees it.
     */
    override fun setEffectCalculator(effectCalculator: IEffectCalculator) {
        val state = stateMachine.currentState
        if (state is UnusableState) {
            DebugLog.d(TAG, "allow():" + state)
            state.setEffectCalculator(effectCalculator)
            handler.obtainMessage(1, state).sendToTarget()
        }
    }

    /**
     * Ignored unless the current state is PreBeginState.
     */
    override fun begin() {
        val state = stateMachine.currentState
        if (state is PreBeginState) {
            DebugLog.d(TAG, "begin():" + state)
            handler.obtainMessage(2, state).sendToTarget()
        }
    }

    /**
     * Ignore-condition listeners get false synchronously, before message 3 is queued, so they
     * change before the state action runs.
     */
    override fun stop() {
        val state = stateMachine.currentState
        if (state != null) {
            notifyIgnoreConditionsOff()
            DebugLog.d(TAG, "turnOff():" + state)
            handler.obtainMessage(3, state).sendToTarget()
        }
    }

    /**
     * Same order as stop: listeners are switched off first, then message 4 is posted.
     */
    override fun cancel() {
        val state = stateMachine.currentState
        if (state != null) {
            notifyIgnoreConditionsOff()
            DebugLog.d(TAG, "cancel():" + state)
            handler.obtainMessage(4, state).sendToTarget()
        }
    }

    /**
     * Null is ignored. The add result is false for a listener that is already registered.
     */
    override fun addListener2(listener: OnProbationaryListener?) {
        listener ?: return
        val ret = listeners.add(listener)
        DebugLog.d(TAG, "addListener($listener):$ret")
    }

    /**
     * Null is not filtered here; removing it just returns false.
     */
    override fun removeListener2(listener: OnProbationaryListener?) {
        val ret = listeners.remove(listener)
        DebugLog.d(TAG, "removeListener($listener):$ret")
    }

    /**
     * Unlike addListener2, registration happens on the handler thread. The listener is the message
     * object, and the query flag travels in the message data.
     */
    override fun addListenerWithNotify(listener: OnProbationaryListener?, queryRunningProbation: Boolean) {
        listener ?: return
        handler.obtainMessage(5, listener).apply {
            data = Bundle().apply {
                putBoolean("extra_query_running_probation", queryRunningProbation)
            }
            sendToTarget()
        }
    }

    /**
     * Posts message 6 without logging; nothing is posted if there is no current state.
     */
    override fun error() {
        val state = stateMachine.currentState
        if (state != null) {
            handler.obtainMessage(6, state).sendToTarget()
        }
    }

    /**
     * The direct-run flag is carried in the message data under its extra key for the handler to
     * read.
     */
    override fun finish(turnOnDirectRun: Boolean) {
        val state = stateMachine.currentState
        if (state != null) {
            DebugLog.d(TAG, "turnOn():" + state)
            handler.obtainMessage(7, state).apply {
                data = Bundle().apply {
                    putBoolean("extra_turn_on_direct_run", turnOnDirectRun)
                }
                sendToTarget()
            }
        }
    }

    /**
     * Blocks on the network on the caller's thread. If the first query returns a null or
     * non-positive count, it asks again with the first flag set. For example, count 0 triggers the
     * second query, while count 3 keeps the first response. If the second query throws one of the
     * caught exceptions, the first response is kept, because the assignment never happens.
     * Exception types not listed propagate.
     */
    override fun setResultReceiver(resultReceiver: ResultReceiver?) {
        var downloadPrivilegeResponse: DownloadPrivilegeResponse? = null
        try {
            val bduss = AccountUtils.getInstance().bduss
            val uid = AccountUtils.getInstance().uid
            val privilegeApiClient = PrivilegeApiClient(bduss, uid)
            downloadPrivilegeResponse = privilegeApiClient.queryDownloadPrivilege(false, false)
            if ((downloadPrivilegeResponse?.count ?: 0) <= 0) {
                downloadPrivilegeResponse = PrivilegeApiClient(bduss, uid).queryDownloadPrivilege(true, false)
            }
        } catch (e: KeyManagementException) {
            DebugLog.w(TAG, e.message, e)
        } catch (e: UnrecoverableKeyException) {
            DebugLog.w(TAG, e.message, e)
        } catch (e: NoSuchAlgorithmException) {
            DebugLog.w(TAG, e.message, e)
        } catch (e: KeyStoreException) {
            DebugLog.w(TAG, e.message, e)
        } catch (e: JSONException) {
            DebugLog.w(TAG, e.message, e)
        } catch (e: IOException) {
            DebugLog.w(TAG, e.message, e)
        } catch (e: RemoteException) {
            DebugLog.w(TAG, e.message, e)
        }
        val bundle = Bundle()
        // Code 1 carries whether buttonsInfo exists, and the extras are dispatched even when
        // resultReceiver is null. A null response or a non-zero errorCode sends code 2 with an
        // empty bundle.
        if (downloadPrivilegeResponse != null && downloadPrivilegeResponse.errorCode == 0) {
            bundle.putBoolean(
                "com.baidu.netdisk.RESULT",
                downloadPrivilegeResponse.buttonsInfo != null
            )
            resultReceiver?.send(1, bundle)
            dispatchExtras(downloadPrivilegeResponse)
        } else {
            resultReceiver?.send(2, Bundle.EMPTY)
        }
    }

    /**
     * Acts only in UnusableState and queries with the second flag set. It moves to the running
     * state only when nextPrivilege reports inSpeedingUp.
     */
    fun queryRunningProbation() {
        val currentState = stateMachine.currentState
        if (currentState is UnusableState) {
            DebugLog.d(TAG, " queryRunningProbation")
            var downloadPrivilegeResponse: DownloadPrivilegeResponse? = null
            try {
                val bduss = AccountUtils.getInstance().bduss
                val uid = AccountUtils.getInstance().uid
                val privilegeApiClient = PrivilegeApiClient(bduss, uid)
                downloadPrivilegeResponse = privilegeApiClient.queryDownloadPrivilege(false, true)
            } catch (e: KeyManagementException) {
                DebugLog.w(TAG, e.message, e)
            } catch (e: UnrecoverableKeyException) {
                DebugLog.w(TAG, e.message, e)
            } catch (e: NoSuchAlgorithmException) {
                DebugLog.w(TAG, e.message, e)
            } catch (e: KeyStoreException) {
                DebugLog.w(TAG, e.message, e)
            } catch (e: JSONException) {
                DebugLog.w(TAG, e.message, e)
            } catch (e: IOException) {
                DebugLog.w(TAG, e.message, e)
            } catch (e: RemoteException) {
                DebugLog.w(TAG, e.message, e)
            }

            if (downloadPrivilegeResponse != null) {
                val nextPrivilegeInfo = downloadPrivilegeResponse.nextPrivilege
                if (nextPrivilegeInfo != null && nextPrivilegeInfo.inSpeedingUp()) {
                    DebugLog.d(
                        TAG,
                        " 正在使用加速券，加速券id:" + downloadPrivilegeResponse.nextPrivilege?.privilegeId
                    )
                    dispatchExtras(downloadPrivilegeResponse)
                    DebugLog.d(TAG, "current state:" + stateMachine.currentState)
                    // Assigned directly, without going through the handler, after dispatchExtras
                    // has prepared the bundles.
                    stateMachine.currentState = stateMachine.runningState
                }
            }
        }
    }

    /**
     * Posts message 8 for any non-null state.
     */
    override fun pause() {
        val state = stateMachine.currentState
        if (state != null) {
            DebugLog.d(TAG, "onPreProbation():" + state)
            handler.obtainMessage(8, state).sendToTarget()
        }
    }

    /**
     * The query is handed to the scheduler instead of running here, so this returns at once; the
     * receiver and account data travel in BasicParam.
     */
    override fun clearResultReceiver(resultReceiver: ResultReceiver) {
        val bduss = AccountUtils.getInstance().bduss
        val uid = AccountUtils.getInstance().uid
        scheduler.submit(QueryPrivilegeCountJob(BasicParam(
            null,
            resultReceiver,
            uid,
            bduss
        ), false))
    }

    /**
     * Ignore-condition listeners are switched on before finish(false) posts message 7.
     */
    override fun resume() {
        notifyIgnoreConditionsOn()
        finish(false)
    }

    private fun notifyIgnoreConditionsOn() {
        ArrayList(ignoreConditionListeners).forEach { it.onIgnoreConditionChanged(true) }
    }

    private fun notifyIgnoreConditionsOff() {
        ArrayList(ignoreConditionListeners).forEach { it.onIgnoreConditionChanged(false) }
    }

    /**
     * Null is ignored; a duplicate add has no effect because the backing set is a HashSet.
     */
    override fun addIgnoreConditionListener(listener: OnIgnoreConditionListener?) {
        listener ?: return

        ignoreConditionListeners.add(listener)
    }

    override fun removeIgnoreConditionListener(listener: OnIgnoreConditionListener?) {
        listener ?: return

        ignoreConditionListeners.remove(listener)
    }

    /**
     * Returns before touching the state machine when buttonsInfo is null. The shared bundle gets
     * the next-privilege fields only when nextPrivilege is present. Each state then receives its
     * own Bundle copy, so keys added for one state do not reach the others. The countdown is count
     * for pre-begin and count - 1 for running and end, so count 3 gives 3, 2 and 2.
     */
    private fun dispatchExtras(response: DownloadPrivilegeResponse) {
        val buttonsInfo = response.buttonsInfo ?: return;
        val bundle = Bundle()
        val nextPrivilegeInfo = response.nextPrivilege
        nextPrivilegeInfo?.run {
            bundle {
                "com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE" - this@run
                "com.baidu.netdisk.transfer.extra.DURATION" - this@run.duration
                "com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE_TYPE" - this@run.type
                "com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE_SOURCE_TYPE" - this@run.sourceType
                "com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE_ID" - this@run.privilegeId
                "com.baidu.netdisk.transfer.extra.TOTAL_DURATION" - this@run.totalDuration
                "com.baidu.netdisk.transfer.extra.PROBATIONARY_INFO_IS_SPEED_TRY" - this@run.isFreeTry()
            }
        }
        //点击之前
        stateMachine.enterPreBegin(listeners, Bundle(bundle).invoke {
            "com.baidu.netdisk.transfer.extra.PROBATIONARY_INFO_COUNT_DOWN" - response.count
            // The result key is added only when buttonsInfo.result is non-null; running uses
            // nextResult the same way.
            if (buttonsInfo.result != null) {
                "com.baidu.netdisk.RESULT" - buttonsInfo.result
            }
        })

        //点击之后
        stateMachine.enterRunning(listeners, Bundle(bundle).invoke {
            "com.baidu.netdisk.transfer.extra.PROBATIONARY_INFO_COUNT_DOWN" - (response.count - 1)
            if (buttonsInfo.nextResult != null) {
                "com.baidu.netdisk.RESULT" - buttonsInfo.nextResult
            }
        })

        //关闭之后
        stateMachine.enterEnd(listeners, Bundle(bundle).invoke {
            // The guide fields and the result key are added only when guideData is present; the
            // countdown is written either way.
            val guideData = buttonsInfo.guideData
            if (guideData != null) {
                "com.baidu.netdisk.transfer.extra.AFTER_FILE_SIZE_LB" - guideData.fileSizeLb
                "com.baidu.netdisk.transfer.extra.AFTER_DOWNLOAD_SPEED" - guideData.downloadSpeed
                "com.baidu.netdisk.transfer.extra.AFTER_SPEEDUP_RATIO_LB" - guideData.speedupRatioLb
                "com.baidu.netdisk.RESULT" - guideData
            }

            "com.baidu.netdisk.transfer.extra.PROBATIONARY_INFO_COUNT_DOWN" - (response.count - 1)
        })

    }

    /**
     * stop posts its message before the thread is told to quit.
     */
    override fun destroy() {
        stop()
        handlerThread.quit()
    }

}
