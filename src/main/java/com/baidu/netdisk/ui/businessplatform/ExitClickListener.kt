/*
 * Forwards an exit-button tap to closePage, which finishes the whole activity.
 */
package com.baidu.netdisk.ui.businessplatform

import android.view.View

internal class ExitClickListener(private val activity: BusinessAdvancedWebActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.closePage()
    }

}
