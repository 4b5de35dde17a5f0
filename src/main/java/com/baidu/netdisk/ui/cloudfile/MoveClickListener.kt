/*
 * Logs a multiple-choice move event first, then passes the click to the fragment's move handler.
 */
package com.baidu.netdisk.ui.cloudfile

import android.view.View
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields

/**
 * Description 点击移动按钮Listener
 *
 */
class MoveClickListener(private val fragment: FileGridFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("multiple_choice_move")
        fragment.onButtonMove()
    }
}
