/*
 * Runs the block only while the activity is not finishing and, from API 17 on where isDestroyed
 * exists, not destroyed.
 */
package com.baidu.netdisk.ui.xpan.extension

import android.app.Activity
import android.os.Build

inline fun Activity.doSafeLifeCallback(block: (Activity) -> Any?) {
    if (!isFinishing && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed)) {
        block(this)
    }
}
