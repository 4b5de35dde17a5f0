/*
 * Default launcher whose buildIntent returns null and whose setFrom ignores its argument;
 * subclasses override buildIntent.
 */
package com.baidu.netdisk.wap.launch

import android.app.Activity
import android.content.Intent
import android.net.Uri

internal open class WapLauncherBase : IWapParsable {
    constructor()

    override fun buildIntent(activity: Activity, uri: Uri): Intent? {
        return null
    }

    override fun setFrom(from: Int) {
    }
}
