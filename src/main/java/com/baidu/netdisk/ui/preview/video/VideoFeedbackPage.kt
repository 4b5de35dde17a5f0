/*
 * Describes a feedback page for the page framework: a grid layout holding a list container of six
 * feedback choice cards and a VideoFeedbackListFragment in a second container. getPageInfo builds
 * the container list, createListInfo fills in the list's data and layout settings, and
 * createFeedbackCards makes the cards, marking the first one as selected. The column count comes
 * from the activity's requested orientation at the time the list info is built.
 */
package com.baidu.netdisk.ui.preview.video

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle

import com.baidu.netdisk.R
import com.baidu.netdisk.uiframe.CommonPageLauncher
import com.baidu.netdisk.uiframe.card.CommonCardInfo
import com.baidu.netdisk.uiframe.container.CommonActivityInfo
import com.baidu.netdisk.uiframe.container.CommonPageInfo
import com.baidu.netdisk.uiframe.container.ContainerInfo
import com.baidu.netdisk.uiframe.containerimpl.list.CommonListInfo
import com.baidu.netdisk.uiframe.containerimpl.list.ListContainer
import com.baidu.netdisk.uiframe.containerimpl.list.ListDataInfo

class VideoFeedbackPage(activity: Activity) : CommonPageLauncher (activity) {

    override fun getPageInfo(): CommonPageInfo? {
        val containerInfos : MutableList<ContainerInfo> = ArrayList<ContainerInfo>()
        val listInfo = ContainerInfo(R.id.list,
            ListContainer::class.java,
            createListInfo(),
            null)
        containerInfos.add(listInfo)

        val feedbackContainerInfo = ContainerInfo(R.id.grid_helper,
            VideoFeedbackListFragment::class.java,
            null,
            null)
        containerInfos.add(feedbackContainerInfo)
        return CommonPageInfo(R.layout.grid_layout, containerInfos)
    }

    private fun createListInfo(): CommonListInfo {
        val listDataInfo = ListDataInfo()
        listDataInfo.dataFromType = 2
        listDataInfo.data = createFeedbackCards()
        listDataInfo.mLayoutInfo = ListDataInfo.LayoutInfo()
        listDataInfo.mLayoutInfo.mTypeLayoutManager = 1
        // The span count is read only once, when this list info is built.
        listDataInfo.mLayoutInfo.mGridItem = getSpanCount()

        val listInfo = CommonListInfo()
        listInfo.mDataInfo = listDataInfo
        return listInfo
    }

    private fun createFeedbackCards(): List<CommonCardInfo> {
        val cardInfoList : MutableList<CommonCardInfo> = ArrayList<CommonCardInfo>()
        val feedBackTypeList = listOf(
            R.string.video_feedback_cant_play,
            R.string.video_feedback_stutter,
            R.string.video_feedback_audio_not_match,
            R.string.video_feedback_no_screen,
            R.string.video_feedback_no_voice,
            R.string.video_feedback_seek_fail
        )
        // Each item's index is its position in the list, so with DEFAULT_SELECTED_POSITION 0 only
        // the cant_play card starts out selected.
        feedBackTypeList.forEachIndexed { index, titleRes ->
            val itemInfo = VideoFeedBackItemInfo(index, titleRes)
            if (index == VideoFeedbackConstants.DEFAULT_SELECTED_POSITION) {
                itemInfo.isSelected = true
            }
            val cardInfo = CommonCardInfo(108,
                itemInfo)
            cardInfoList.add(cardInfo)
        }
        return cardInfoList
    }

    private fun getSpanCount(): Int {
        // Only SENSOR_LANDSCAPE gives three columns, so a plain SCREEN_ORIENTATION_LANDSCAPE or an
        // unspecified orientation gets two.
        return if (getActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            3 // 横屏3列
        } else {
            2 // 竖屏2列
        }
    }

    /**
     * No activity settings are supplied, so the launcher receives null here and from
     * getRunningData.
     */
    override fun getActivityInfo(): CommonActivityInfo? {
        return null
    }

    override fun getRunningData(): Bundle? {
        return null
    }
}
