/*
 * Dismisses a possibly null dialog, but only while it is showing.
 */
package com.baidu.netdisk.business.extension

import android.app.Dialog

fun Dialog?.dismissDialog() {
    if (this?.isShowing == true)   {
        this.dismiss()
    }
}
