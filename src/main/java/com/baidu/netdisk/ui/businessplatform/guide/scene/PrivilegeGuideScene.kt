package com.baidu.netdisk.ui.businessplatform.guide.scene

import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction
import com.baidu.netdisk.ui.businessplatform.guide.GuideData

/**
 * 权益拦截弹窗UI（sid 6，badgeCount 0、1、3）：配置的商品弹窗，没有商品时是默认的svip弹窗
 */
class PrivilegeGuideScene(guideData: GuideData, clickAction: VipGuideAction) : BaseGuideScene(guideData, clickAction)
