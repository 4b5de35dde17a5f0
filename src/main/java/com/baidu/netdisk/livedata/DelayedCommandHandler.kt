/*
 * Defers a command's handle() by a fixed interval, and folds repeat requests made before it fires
 * into one run.
 */
package com.baidu.netdisk.livedata

import android.os.Message
import com.baidu.netdisk.kernel.android.ext.WeakReferenceHandler

class DelayedCommandHandler(
    private var intervalTime: Long,
    command: ICommand
) : WeakReferenceHandler<ICommand>(command) {
    companion object {
        const val WHAT_RUN = 99
    }

    override fun onMessage(host: ICommand, msg: Message) {
        if (msg.what == WHAT_RUN) {
            host.handle()
        }
    }

    fun scheduleCommand() {
        // A run that is already queued absorbs this request, so the delay counts from the first
        // call, not the latest.
        if (hasMessages(WHAT_RUN)) {
            return
        }
        sendEmptyMessageDelayed(WHAT_RUN, intervalTime)
    }
}
