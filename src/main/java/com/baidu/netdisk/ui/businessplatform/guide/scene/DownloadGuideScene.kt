package com.baidu.netdisk.ui.businessplatform.guide.scene

import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction
import com.baidu.netdisk.ui.businessplatform.guide.GuideData

/**
 * 下载拦截弹窗UI（sid 2）：配置的商品弹窗，没有商品时是默认的svip弹窗
 */
class DownloadGuideScene(guideData: GuideData, clickAction: VipGuideAction) : BaseGuideScene(guideData, clickAction)
