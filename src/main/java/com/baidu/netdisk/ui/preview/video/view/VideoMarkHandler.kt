/*
 * Base of a handler chain: each handler may pass control to next.
 */
package com.baidu.netdisk.ui.preview.video.view

internal abstract class VideoMarkHandler {

    var next: VideoMarkHandler? = null

    abstract fun handle()
}
