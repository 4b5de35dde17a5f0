/*
 * Wraps a list of detail entities as a state.
 */
package com.baidu.netdisk.videofeed.detail.state

import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailBaseEntity

class EntitiesState(listEntities: List<VideoDetailBaseEntity>) : BaseState() {
    /**
     * Keeps the caller's list reference rather than a copy.
     */
    val entities = listEntities
}
