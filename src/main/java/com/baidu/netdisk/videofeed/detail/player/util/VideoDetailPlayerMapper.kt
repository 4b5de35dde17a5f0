/*
 * Converts a video detail entity into a new player session by copying its vid, default play URL
 * and title; the two key constants are not used by this conversion.
 */
package com.baidu.netdisk.videofeed.detail.player.util

import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailEntity
import com.baidu.netdisk.videofeed.detail.player.model.VideoSession

object VideoDetailPlayerMapper {

    const val GV_MODEL_KEY = "gv_model"

    const val VIDEO_ENTITY_KEY = "video_entity"

    @JvmStatic
    fun toPlayerModel(videoEntity: VideoDetailEntity) : VideoSession {
        val session = VideoSession()
        with(videoEntity) {
            session.vid = vid
            session.url = defaultPlayUrl
            session.title = title
        }
        return session
    }

}
