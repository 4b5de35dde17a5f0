/*
 * Data holder pairing detail entities with a refresh status, marked deprecated with an empty
 * message.
 */
package com.baidu.netdisk.videofeed.detail.state

import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailBaseEntity
import com.baidu.netdisk.videofeed.detail.ui.RefreshStatus

/**
 * Both fields have defaults, so ResponseEntity() gives an empty list with RefreshStatus.INVALID,
 * and as a data class its equality compares both fields.
 */
@Deprecated(message = "")
data class ResponseEntity constructor(val listEntities: List<VideoDetailBaseEntity> = emptyList(),
                                      val refreshStatus : RefreshStatus = RefreshStatus.INVALID){

}
