/*
 * String keys that name the video, network and upload memory-config switches.
 */
package com.baidu.netdisk.ubc

object MemoryConfigKeys {

    const val VIDEO_ENABLE_KEY = "memory_config_key_video_enable"

    const val NETWORK_ENABLE_KEY = "memory_config_key_network_enable"

    const val UPLOAD_ENABLE_KEY = "memory_config_key_upload_enable"

}
