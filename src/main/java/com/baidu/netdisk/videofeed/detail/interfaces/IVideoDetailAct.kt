/*
 * Callbacks for reporting playback progress and switching the display mode.
 */
package com.baidu.netdisk.videofeed.detail.interfaces

interface IVideoDetailAct {
    fun updateProgress(curPos: Long, duration: Long, percent: Int)

    fun setDisplayMode(displayMode: Int)
}
