/*
 * Holds a list of video marks and looks them up by markTime or by seconds. Edit methods return new
 * lists and leave this one unchanged.
 */
package com.baidu.netdisk.ui.preview.video.model

import com.baidu.netdisk.ui.preview.video.model.response.VideoMark
import com.baidu.netdisk.utils.DateFormatUtils

data class VideoMarks(val list: List<VideoMark>) {

    val isEmpty: Boolean
        get() = list.isEmpty()
    val markSecondTimes: List<Int>
        get() = list.map { it.markSecondTime }
    /**
     * True once the list holds MAX_MARK_COUNT (50) or more marks.
     */
    val isFull: Boolean
        get() = list.size >= VideoMarkLimits.MAX_MARK_COUNT

    fun findByMarkTime(markTime: String): VideoMark? {
        return list.firstOrNull { it.markTime == markTime }
    }

    private fun findBySecondTime(secondTime: Int): VideoMark? {
        // Matches only if the stored markTime uses the same HH:mm:ss format that DateFormatUtils produces.
        val markTime = DateFormatUtils.formatTime(secondTime)
        return findByMarkTime(markTime)
    }

    // First mark at or after secondTime, at most offsetInSeconds later
    fun findNearSecond(secondTime: Int, offsetInSeconds: Int): VideoMark? {
        // Scans in list order, so with secondTime 10 and offset 3, a mark at 13 matches but marks
        // at 9 and 14 do not.
        val nearTime = markSecondTimes
            .firstOrNull { (it - secondTime) in 0..offsetInSeconds }
            ?: return null
        return findBySecondTime(nearTime)
    }

    /**
     * Returns a new list sorted by seconds; a mark that already has the same markTime stays beside
     * the new one.
     */
    fun addMark(videoMark: VideoMark): List<VideoMark> {
        return (list.asSequence() + videoMark)
            .sortedWith(SecondTimeComparator())
            .toList()
    }

    fun removeByMarkTime(markTime: String): List<VideoMark> {
        return list.filter { it.markTime != markTime }
    }

    /**
     * Drops every mark that shares the new mark's markTime, appends the new mark, then re-sorts,
     * so it acts as either an insert or a replace.
     */
    fun updateMark(videoMark: VideoMark): List<VideoMark> {
        return (list.asSequence()
            .filterNot { it.markTime == videoMark.markTime }
            .plus(videoMark))
            .sortedWith(SecondTimeOrderComparator())
            .toList()
    }

    fun containsMarkTime(markTime: String): Boolean {
        return list.any { it.markTime == markTime }
    }
}
