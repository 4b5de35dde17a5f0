/*
 * Suffixes appended to the holder's class name to form the source string that tells the player
 * which lifecycle event triggered a call.
 */
package com.baidu.netdisk.videofeed.detail.base

object HolderTags {

    const val bindTag = "_base_holder_bind"

    const val selectedTag = "_base_holder_selected"

    const val unbindTag = "_base_holder_unbind"

    const val unselectedTag = "_base_holder_unselected"

    const val scrollIdleTag = "_base_holder_scroll_idle"

    const val actPauseTag = "_base_holder_act_pause"

    const val actResumeTag = "_base_holder_act_resume"

}
