/*
 * Opens a netdisk file from a push: shouldHandle stores the intent's file id and local path,
 * startTargetPage brings MainActivity forward tagged with a push type, and the click handlers open
 * the file from those fields, so shouldHandle must run first.
 */
package com.baidu.netdisk.push.entry

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.baidu.netdisk.ui.MainActivity
import com.baidu.netdisk.ui.preview.OpenFileHelper

/**
 *	文件打开Entry封装类
 */

class FileOpenPushEntry : IPushEntry {

    var fsId: Long = 0L
    var localPath: String? = null

    override fun shouldHandle(intent: Intent): Boolean {
        fsId = intent.getLongExtra("fs_id", 0L)
        localPath = intent.getStringExtra("local_path")
        // A positive id or a non-empty path is enough; id 0 with no path is refused.
        return fsId > 0 || !TextUtils.isEmpty(localPath)
    }

    override fun startTargetPage(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("push_type", "open_netdisk_file")
        context.startActivity(intent)
    }

    override fun launchFromMain(activity: MainActivity) {
        onPushClicked(activity)
    }

    override fun onPushClicked(activity: Activity) {
        OpenFileHelper().openNetDiskFile(activity, fsId, localPath)
    }
}
