/*
 * Turns interaction requests into view state. Like sets liked and dislike sets followed when the
 * config type is 1, and collect sets collected when the detail title equals "1".
 */
package com.baidu.netdisk.videofeed.detail.presenter

import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel
import com.baidu.netdisk.videofeed.detail.base.IInteractiveView
import com.baidu.netdisk.videofeed.detail.data.VideoFeedConfig

class VideoInteractiveViewModel(private val interactiveView: IInteractiveView) : BaseViewModel(){

    fun videoLike(requestEntity: VideoFeedConfig) {
        interactiveView.setLiked(requestEntity.type == 1)
    }

    fun videoDisLike(requestEntity: VideoFeedConfig) {
        interactiveView.setFollowed(requestEntity.type == 1)
    }

    fun videoCollect(requestEntity: VideoFeedConfig) {
        interactiveView.setCollected("1" == requestEntity.detailTitle)
    }
}
