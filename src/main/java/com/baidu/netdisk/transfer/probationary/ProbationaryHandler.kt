/*
 * Routes messages on the given looper to a probationary state or to the service, with message.what
 * choosing the action and message.obj carrying the target state or a listener. Extra flags travel
 * in the message bundle under the EXTRA_ keys. The service is re-checked on every message, so the
 * handler can outlive it.
 */
package com.baidu.netdisk.transfer.probationary

import android.os.Looper
import android.os.Message
import com.baidu.netdisk.kernel.android.ext.WeakReferenceHandler
import com.baidu.netdisk.transfer.probationary.state.IProbationaryState

class ProbationaryHandler(service: ProbationaryService?, looper: Looper?) : WeakReferenceHandler<ProbationaryService>(service, looper) {

    override fun onMessage(service: ProbationaryService?, message: Message) {
        // A null service drops every message, including queries, whose listeners then never get a
        // callback.
        service ?: return

        when (message.what) {
            // For these actions obj must be an IProbationaryState, because the hard cast throws
            // ClassCastException on anything else.
            ACTION_START -> (message.obj as IProbationaryState).run2()
            ACTION_PAUSE -> (message.obj as IProbationaryState).run2()
            ACTION_RESUME -> (message.obj as IProbationaryState).stop()
            ACTION_CANCEL -> (message.obj as IProbationaryState).cancel()
            ACTION_QUERY_RUNNING -> {
                // The bundle flag is optional: service.queryRunningProbation runs first only when
                // the flag is true, and then the listener is answered.
                message.data?.let {
                    if (it.getBoolean(EXTRA_QUERY_RUNNING_PROBATION, false)){
                        service.queryRunningProbation()
                    }
                }
                val listener = message.obj as OnProbationaryListener
                val current = service.stateMachine.currentState
                if (current == null || current.isSatisfied) {
                    // 没有可通知的状态时直接回调 false
                    listener.onFinished(false)
                } else {
                    // A live state that is not yet satisfied decides how the listener is told.
                    current.notifyListener(listener)
                }
            }
            // The safe cast quietly ignores a message whose obj is not a state.
            ACTION_ERROR -> {
                (message.obj as? IProbationaryState)?.error()
            }
            // A missing bundle or missing flag resolves to finish(false).
            ACTION_TURN_ON_DIRECT_RUN -> {
                (message.obj as IProbationaryState)
                        .finish(message.data?.getBoolean(EXTRA_TURN_ON_DIRECT_RUN, false) ?: false)
            }
            ACTION_TURN_OFF_DIRECT_RUN -> {
                (message.obj as? IProbationaryState)?.finish(false)
            }
        }
    }

    companion object {

        const val EXTRA_QUERY_RUNNING_PROBATION = "extra_query_running_probation"
        const val EXTRA_TURN_ON_DIRECT_RUN = "extra_turn_on_direct_run"

        /**
         * The what codes must stay unique, because each one selects exactly one branch in
         * onMessage.
         */
        const val ACTION_START = 1
        const val ACTION_PAUSE = 2
        const val ACTION_RESUME = 3
        const val ACTION_CANCEL = 4
        const val ACTION_QUERY_RUNNING = 5
        const val ACTION_ERROR = 6
        const val ACTION_TURN_ON_DIRECT_RUN = 7
        const val ACTION_TURN_OFF_DIRECT_RUN = 8
    }
}
