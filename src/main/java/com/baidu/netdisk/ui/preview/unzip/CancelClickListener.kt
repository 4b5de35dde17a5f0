/*
 * Finishes the unzip guide activity whenever the attached view is clicked.
 */
package com.baidu.netdisk.ui.preview.unzip

import android.view.View

internal class CancelClickListener(private val activity: BusinessUnzipGuideDialogActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
