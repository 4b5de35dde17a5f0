/*
 * Holds the audio-video card key and re-inits every privilege in a collection.
 */
package com.baidu.netdisk.account.privilege

/**
 * 音视频权益卡的权益名
 * */
const val AUDIO_VIDEO_CARD_KEY = "privilegecard_audio_video"

/**
 * 初始化所有的权益
 * */
fun Collection<Privilege>.initPrivileges(){
    for (p in this) {
        p.initPrivileges()
    }
}
