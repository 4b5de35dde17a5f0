/*
 * Contract for scenes that show a guide in an activity, with an optional GuideConfig.
 */
package com.baidu.netdisk.businessplatform.guide.scene

import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.businessplatform.io.model.GuideConfig

interface IGuideScene {

    fun showGuide(activity: FragmentActivity, guideConfig: GuideConfig? = null)
}
