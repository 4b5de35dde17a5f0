/*
 * Sends messages to WeChat through the shared WeChatShareHelper instance and guards against WeChat
 * being absent. The JvmName matches the imported WeChatShareHelper's simple name, so Java callers
 * see two classes of that name in different packages.
 */
@file:JvmName("WeChatShareHelper")

package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.share

import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.util.ToastHelper
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper

/*
 * 分享到微信的工具
 */

/**
 * 当微信未安装的时候,执行 [callback]
 */
inline fun runIfWeChatMissing(callback: () -> Unit) {
    if (WeChatShareHelper.getInstance().isWXInstalled()) {
        return
    }
    ToastHelper.showAppResToast(R.string.story_share_wechat_notinstall)
    callback.invoke()
}

/**
 * 调用微信接口发送消息
 */
fun sendWeChatMessage(shareUrl: String?,
                      isWxTimeline: Boolean,
                      flag: Boolean,
                      thumbData: ByteArray?,
                      shareType: Int,
                      recordId: String?,
                      pathKey: String?,
                      shareTitle: String?,
                      shareContent: String?) {
    // isWxTimeline goes only to sendMessage, while buildMessage gets the other arguments plus a
    // fixed false.
    WeChatShareHelper.getInstance().sendMessage(
            WeChatShareHelper.getInstance().buildMessage(pathKey, shareUrl, shareTitle,
                    shareContent, false, flag, thumbData, shareType, recordId), isWxTimeline)
}
