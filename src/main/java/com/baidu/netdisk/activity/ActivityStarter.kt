/*
 * Starts an activity from any Context, adding FLAG_ACTIVITY_NEW_TASK when the caller is not an
 * Activity and the flag is absent.
 */
@file:JvmName("ActivityStarter")

package com.baidu.netdisk.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

fun Context.startActivityForCheckNewTask(intent: Intent) {
    // 如果非Activity类型的，都需要加FLAG_ACTIVITY_NEW_TASK
    if (this !is Activity && (intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}
