/*
 * View contract exposing only whether the current orientation is portrait.
 */
package com.baidu.netdisk.ui.preview.video.view

interface IUserSurveyView {

    fun isOrientationPortrait(): Boolean

}
