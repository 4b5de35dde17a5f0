/*
 * Returns the activity on top of the base activity stack, or null when that stack is null or
 * empty.
 */
package com.baidu.netdisk.videofeed.detail.player.util

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.baidu.netdisk.BaseActivity

import java.util.Stack

fun getTopActivity(): Activity? {
    val stack: Stack<FragmentActivity>? = BaseActivity.getActivityStack()
    return if (stack.isNullOrEmpty()) {
        null
    } else {
        stack.peek()
    }
}
