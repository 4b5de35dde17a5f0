/*
 * Builds the video auto-play settings row by inflating a layout and setting up a toggle from a
 * stored flag. Each tap flips that flag. The flag is a PersonalConfig boolean under recordKey, and
 * a missing key counts as on. The click handler reads this stored value rather than the checkbox.
 * It then updates the checkbox and title, writes the new value, commits it asynchronously and logs
 * two statistics events.
 */
package com.baidu.netdisk.uiframe.containerimpl.autoplay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.baidu.netdisk.R
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.widget.DNSettingsItemView
import com.baidu.netdisk.uiframe.container.BaseContainer
import com.baidu.netdisk.util.ToastHelper

class AutoPlayContainer : BaseContainer() {

    var autoPlayLayout: RelativeLayout? = null
    var switchButton: DNSettingsItemView? = null

    override fun onCreateView(): View {
        // With no parent, the view is inflated without a root. Otherwise the parent's root view
        // only supplies layout params, because attachToRoot is false, so the view is returned
        // unattached.
        val view = LayoutInflater.from(activity).inflate(R.layout.video_auto_play_view, if (parent == null) null else parent.rootView as ViewGroup, false)

        autoPlayLayout = view.findViewById(R.id.auto_play)
        switchButton = view.findViewById<DNSettingsItemView>(R.id.switch_button)

        switchButton?.apply {
            setTitleBold()
            setMarginBottom(-36)
            // The default of true means that when the key has never been written, auto-play shows
            // as enabled. The title is set only in the enabled case, so the disabled state keeps
            // the layout's own title.
            if (PersonalConfig.getInstance().getBoolean(recordKey, true)) {
                setChecked(true)
                setTitle(R.string.video_auto_play_titel)
            } else {
                setChecked(false)
            }

            setOnCheckBoxClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The branch follows the stored value, not the checkbox. A stored true leads
                    // to turning the setting off, and a stored or missing-as-true value of false
                    // leads to turning it on.
                    if (PersonalConfig.getInstance().getBoolean(recordKey, true)) {
                        ToastHelper.showAppResToast(R.string.video_auto_play_close)
                        switchButton?.setChecked(false)
                        PersonalConfig.getInstance().putBoolean(recordKey, false)
                        PersonalConfig.getInstance().asyncCommit()
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("close_video_auto_play")
                        UBCStatistics.onEventStatistics(
                                "1463",
                                "videoplay",
                                "clk",
                                "episode-select",
                                "switch_to_close",
                                ""
                        )
                    } else {
                        ToastHelper.showAppResToast(R.string.video_auto_play_open)
                        switchButton?.setChecked(true)
                        // Only the enabling path re-sets the title, which mirrors the initial
                        // setup; disabling leaves the title unchanged.
                        switchButton?.setTitle(R.string.video_auto_play_titel)
                        PersonalConfig.getInstance().putBoolean(recordKey, true)
                        PersonalConfig.getInstance().asyncCommit()
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_video_auto_play")
                        UBCStatistics.onEventStatistics(
                                "1463",
                                "videoplay",
                                "clk",
                                "episode-select",
                                "switch_to_open",
                                ""
                        )
                    }
                }
            })
        }

        return view
    }

    companion object {
        // Config key holding whether video auto-play is enabled
        val recordKey: String = "auto_play_record"
    }
}
