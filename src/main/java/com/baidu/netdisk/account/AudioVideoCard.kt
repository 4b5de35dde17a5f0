/*
 * Extensions on AccountPrivilegeManager giving the audio-video card's end time in milliseconds and
 * whether the card or SVIP grants audio.
 */
package com.baidu.netdisk.account

import com.baidu.netdisk.account.privilege.AUDIO_VIDEO_CARD_KEY
import com.baidu.netdisk.config.PersonalConfig

fun AccountPrivilegeManager.audioVideoCardEndTime():Long =
        1000L * PersonalConfig.getInstance().getLong("product_endtime_pre_privilegecard_audio_video");

fun AccountPrivilegeManager.isAudioVideoCardUser():Boolean{
    // A missing product for the key yields false.
    return getProduct(AUDIO_VIDEO_CARD_KEY)?.isExpired?.not() ?: false
}

fun AccountPrivilegeManager.isAudioEnjoyUser():Boolean{
    return isSVip() || isAudioVideoCardUser()
}
