/*
 * Fills in and shows the probationary guide once its list of guide actions arrives. It picks the
 * intro texts and fills their placeholders from the state, percent and remaining count. It binds
 * those texts and the actions to the view's guide strategy. A click passes the state, next
 * privilege and speed to the view's click listener and reports statistics. Both close controls
 * share one handler, and the view's state is set only after the guide is shown.
 */
package com.baidu.netdisk.ui.transfer.probationary.view

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.R
import com.baidu.netdisk.business.extension.highLight
import com.baidu.netdisk.business.extension.highLightBetween
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.transfer.business.io.model.GuideActionBean
import com.baidu.netdisk.transfer.business.io.model.NextPrivilege
import com.baidu.netdisk.transfer.business.io.model.ProbationGuideData

class ProbationaryListCallback(
        private val view: DownloadProbationaryView,
        private val guideData: ProbationGuideData,
        private val state: DownloadProbationaryView.State,
        private val percent: Int,
        private val leftCount: Int,
        private val nextPrivilege: NextPrivilege?,
        private val speed: Long) : (List<GuideActionBean>) -> Unit {

    override fun invoke(list: List<GuideActionBean>) {
        val probationTitle = list.firstOrNull()?.probationTitle
        // A single action with a non-empty probation title replaces the guide data's intro texts;
        // two or more actions always use introDown.
        val introDown = if (list.size == 1 &&
                !probationTitle.isNullOrEmpty()) {
            listOf(probationTitle)
        } else {
            guideData.introDown
        }
        // "X" and "Y" in the intro texts are placeholders for the percentage and the remaining count
        val titleContentList = if (state == DownloadProbationaryView.State.END) {
            // In END, a percent below 20 swaps in the one introDownNotGood text if it is present:
            // percent 15 gives only that text, while percent 20 keeps introDown.
            val introListToUse: List<String> = if (percent < 20 && !guideData.introDownNotGood.isNullOrEmpty()) {
                listOf(guideData.introDownNotGood!!)
            } else {
                introDown
            }
            introListToUse.map { source ->
                source.replace("X", "$percent%").replace("Y", leftCount.toString())
                    .highLightBetween(percent.toString(), "%", view.foreGroundYellow)
            }
        } else {
            // Outside END only X is filled, with the remaining count, and that number is
            // highlighted.
            introDown.map { source ->
                source.replace("X", leftCount.toString())
                    .highLight( leftCount.toString(),view.foreGroundYellow)
            }
        }

        view.guideStrategy.bindActions(list, titleContentList) {
            view.clickListener.invoke(state, it, nextPrivilege, speed)
            view.onStatistics(list, state, it.type)
        }

        view.onStatistics(list, state)

        // Reports -1 as the statistics type before notifying the listener.
        val closeAction: (View?) -> Unit = {
            view.onStatistics(list, state, -1)
            view.probationaryListener?.onButtonClick()
        }
        view.findViewById<LinearLayout>(R.id.close_probationary_guide_layout).setOnClickListener(FunctionClickListener(closeAction))
        view.findViewById<GuideSingleLineView>(R.id.view_guide_single_line).setCloseListener(closeAction)

        show(view.findViewById<ConstraintLayout>(R.id.cl_probationary_guide))
        view.state = state
    }

}
