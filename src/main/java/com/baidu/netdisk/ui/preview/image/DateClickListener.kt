/*
 * Click handler for the image date row; tapping it does nothing.
 */
package com.baidu.netdisk.ui.preview.image

import android.view.View

object DateClickListener : View.OnClickListener {

    override fun onClick(v: View) {

    }
}
