/*
 * Click handler for the cancel button of a countdown choice view: it hides that view for its
 * current orientation, then logs a click statistic carrying the user's account level.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.view.View
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.ubc.UBCStatistics
import org.json.JSONObject

class CancelClickListener(private val countdownChoiceView: CountdownChoiceView) : View.OnClickListener {

    override fun onClick(view: View?) {
        countdownChoiceView.gone(countdownChoiceView.currentOrientation)
        UBCStatistics.onEventStatistics("2100",
                "video", "clk","audio_play_fiex", "cancel_btn", "",
                JSONObject().apply {
                    put("user_level", AccountPrivilegeManager.getLevel())
                })
    }

}
