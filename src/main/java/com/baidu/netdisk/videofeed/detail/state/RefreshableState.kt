/*
 * State pairing a refresh status with the detail entities that go with it.
 */
package com.baidu.netdisk.videofeed.detail.state

import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailBaseEntity
import com.baidu.netdisk.videofeed.detail.ui.RefreshStatus

class RefreshableState(val refreshStatus: RefreshStatus, listEntities: List<VideoDetailBaseEntity>) : BaseState() {
    /**
     * Keeps the list reference that was passed in, not a copy.
     */
    val entities = listEntities
}
