/*
 * Turns a GuideData into the IGuideScene that will show it. The class is picked by sid, and for
 * sid 6 also by badgeCount. Every scene gets the same data and click action, and any unmatched
 * value falls back to BaseGuideScene.
 */
package com.baidu.netdisk.ui.businessplatform.guide.scene

import com.baidu.netdisk.businessplatform.guide.scene.IGuideScene
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction
import com.baidu.netdisk.ui.businessplatform.guide.GuideData

/**
 * 根据配置数据创建对应的场景实现。
 */
class GuideSceneFactory {

    fun createScene(guideData: GuideData, clickAction: VipGuideAction): IGuideScene {
        return when (guideData.sid) {
            1 -> VideoUploadPrivilegeScene(guideData, clickAction)
            2 -> DownloadGuideScene(guideData, clickAction)
            // For sid 6 the badge count decides the scene: 0, 1 or 3 give PrivilegeGuideScene, 4
            // gives VipGuideScene2, and any other count, such as 2, gives BaseGuideScene.
            6 -> when(guideData.badgeCount) {
                1,3,0 -> PrivilegeGuideScene(guideData, clickAction)
                4 -> VipGuideScene2(guideData, clickAction)
                else -> BaseGuideScene(guideData, clickAction)
            }
            7 -> VipGuideScene(guideData, clickAction)
            8 -> CapacityGuideScene(guideData, clickAction)
            11 -> SvipGuideScene(guideData, clickAction)
            3,
            12,
            14,17, 18 -> AdvancedGuideScene(guideData, clickAction)
            9 -> VipOverdueScene(guideData, clickAction)
            10 -> ExpireGuideScene(guideData, clickAction)
            else -> BaseGuideScene(guideData, clickAction)
        }
    }
}
