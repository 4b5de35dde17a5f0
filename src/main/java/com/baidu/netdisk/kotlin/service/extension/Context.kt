/*
 * Starts a service from an intent: on Android O and later by scheduling a one-off job for the
 * given component, otherwise by calling startService directly.
 */
package com.baidu.netdisk.kotlin.service.extension

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

import com.baidu.netdisk.kotlin.extension.Bundle
import com.baidu.netdisk.kotlin.extension.e

fun Context.startService(intent: Intent, pkg: String, cls: String, id: Int) {
    // If the system service is not a JobScheduler, the safe cast yields null and nothing is
    // scheduled.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        (getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler)?.schedule(
            JobInfo.Builder(id, ComponentName(pkg, cls))
                // the intent is handed to the job under an empty key
                .setTransientExtras(Bundle {
                    "" - intent
                })
                .setMinimumLatency(0)
                .build()
        )
    } else {
        // A thrown exception is caught and passed to e instead of reaching the caller.
        runCatching { startService(intent) }
            .onFailure { e(it) }
    }
}
