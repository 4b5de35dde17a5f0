/*
 * View contract that is asked whether a guide may be shown, then shows it.
 */
package com.baidu.netdisk.ui.preview.video.view

interface IAVEnjoyView {

    fun canShowGuide(): Boolean

    fun showGuide(avEnjoyGuide: AVEnjoyGuide)
}
