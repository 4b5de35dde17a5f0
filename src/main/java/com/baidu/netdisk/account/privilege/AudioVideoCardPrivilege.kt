/*
 * Defines the audio-video card privilege, which fills its map with speed and video_play configs
 * built from the server's level-privilege config and the current account level.
 */
package com.baidu.netdisk.account.privilege

import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.model.ConfigPrivileges
import com.baidu.netdisk.account.model.ConfigSpeedUp
import com.baidu.netdisk.account.model.ConfigVideoPlay
import com.baidu.netdisk.base.storage.config.ServerConfigKey

/**
 * 音视频权益卡
 * */
class AudioVideoCardPrivilege(endTime: Long) : Privilege(AUDIO_VIDEO_CARD_KEY, endTime) {

     override fun populatePrivileges() {
        val privileges = ConfigPrivileges(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.LEVEL_PRIVILEGE))
        // 音视频权益卡提供【视频加速】,【视频播放】权限，权益卡到期后不可使用
        val level = AccountPrivilegeManager.getLevel()
        // These keys match names in the factory list, so getPrivilegeValue("speed") finds this
        // entry until the card expires.
        privilegesMap["speed"] = ConfigSpeedUp.createAudiVideoCardConfig(privileges, level)
        privilegesMap["video_play"] = ConfigVideoPlay.createAudioVideoCardConfig(privileges, level)
    }
}
