package com.baidu.netdisk.ui.businessplatform.guide.scene

import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction
import com.baidu.netdisk.ui.businessplatform.guide.GuideData

/**
 * 默认拦截弹窗UI
 */
class DefaultGuideScene(guideData: GuideData, clickAction: VipGuideAction) : BaseGuideScene(guideData, clickAction) {

}
