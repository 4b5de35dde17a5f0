/*
 * Click handler for the image location row; tapping it does nothing.
 */
package com.baidu.netdisk.ui.preview.image

import android.view.View

object LocationClickListener : View.OnClickListener {

    override fun onClick(v: View) {

    }
}
