/*
 * Displays one entry of a middle list from a MiddleNode and routes taps on it. bind fills in the
 * layout, title, hint, notice badge and icon, then installs the click listener. The drawing steps
 * are open hooks that are empty here, so a subclass supplies the views. A tap that passes the
 * throttle resets notices through the adapter, records the click time, calls the statistics hook
 * and clears this notice if its disappear type asks for it. It then opens either the help-center
 * screen or the node's protocol URL.
 */
package com.baidu.netdisk.ui.aboutme.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.android.common.util.DeviceId
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.SwitchConfig
import com.baidu.netdisk.main.caller.UfoApiCaller
import com.baidu.netdisk.router.RouteNavigator
import com.baidu.netdisk.ui.aboutme.model.operation.MiddleNode
import com.baidu.netdisk.ui.aboutme.model.operation.Notice
import com.baidu.netdisk.widget.ClickThrottle

open class BaseMiddleViewHolder(
    val view: View,
    val adapter: BaseMiddleAdapter
) : RecyclerView.ViewHolder(view) {

    private val btnClick = ClickThrottle()

    /**
     * 变更状态，展示、隐藏 Notice
     *
     * @param isTouchUp true 展示，false 隐藏
     */
    fun bind(node: MiddleNode, isTouchUp: Boolean) {
        setLayoutParams()

        setTitle(node.nodeName)

        setHint(node.nodeHint)

        // When isTouchUp is false the notice is hidden; when true, showNotice picks a dot or a
        // text flag from notice.type.
        updateNotice(node.notice, isTouchUp)

        setIcon(node.iconUrl, node.iconDarkUrl, node)

        // The listener is replaced on every bind, so a recycled holder always acts on the node it
        // was last bound to.
        bindClickListener(node)
    }

    private fun bindClickListener(data: MiddleNode) {
        view.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // When isFastDoubleClick returns true the whole tap is ignored, including
                // statistics and navigation.
                if (!btnClick.isFastDoubleClick()) {
                    // 点击时先重置 Notice
                    adapter.resetNotice()
                    updateClickTime(data)
                    personalAssetsUBCStatistics(data.nodeKey)
                    refreshNotice(data.notice)
                    handleNodeClick(data)
                }
            }

        })
    }

    private fun handleNodeClick(data: MiddleNode) {
        val key = data.nodeKey
        // Only the "feedback" key opens the help center; any other key follows the node's protocol
        // string.
        when (key) {
            "feedback" -> {
                openHelpCenter()
            }
            else -> {
                val url = data.protocol
                jumpUrl(url)
            }
        }
    }

    private fun jumpUrl(url: String) {
        // An empty protocol leaves the tap with no navigation.
        if(!TextUtils.isEmpty(url)){
            RouteNavigator.openUrl(url)
        }
    }

    private fun openHelpCenter()
    {
        // The SVIP branch also requires the server switch read by support().
        if(AccountPrivilegeManager.isSVip() && support())
        {
            openFapPage(view.context,"http://feedback.example/helpCenter/HELP_CENTER_ID")

        }else{
            openFapPage(view.context,"http://feedback.example/helpCenter/HELP_CENTER_ID")
        }
    }

    private fun updateClickTime(data: MiddleNode) {
        data.startUpdateClickTime(view.context)
    }

    private fun refreshNotice(notice: Notice) {
        // A disappearType of 0 keeps the notice visible after a click; any other value hides it.
        if (notice.disappearType == 0) {
            return
        } else {
            hideNotice()
        }
    }

    /**
     * 刷新Notice
     *
     * @param isTouchUpOrMove true 展示，false 隐藏
     */
    private fun updateNotice(data: Notice, isTouchUpOrMove: Boolean) {
        if (isTouchUpOrMove) {
            showNotice(data)
        } else {
            hideNotice()
        }
    }

    private fun clearState() {
    }

    open fun hideNotice() {}

    open fun showDot() {}

    open fun showFlag() {}

    private fun showNotice(data: Notice) {
        // Type 0 shows a dot, and type 1 shows a flag with the notice text; any other type shows
        // nothing.
        if (data.type == 0) {
            showDot()
        } else if (data.type == 1) {
            showFlag()
            setFlagText(data.text)
        }
    }

    open fun setFlagText(text: String) {}

    open fun setIcon(iconUrl: String, iconDarkUrl: String, node: MiddleNode) {}

    open fun setHint(hint: String) {}

    open fun setTitle(name: String) {}

    open fun personalAssetsUBCStatistics(key: String) {}

    open fun setLayoutParams() {}

    private fun openFapPage(context: Context, helpCenterUrl: String) {
        val dataDict = HashMap<String, String>()
        // The extra data is handed to UfoApiCaller before the start intent is requested.
        dataDict["dataId"] = ""
        dataDict["cuid"] = DeviceId.getCUID(context)
        UfoApiCaller.setExtraData(dataDict)
        // putExtra returns the same Intent, which is then started from the view's context.
        UfoApiCaller.getStartFapIntent(context).run {
            val intent = putExtra("help_center_url", helpCenterUrl)
            context.startActivity(intent)
        }
    }

    fun support(): Boolean {
        // Builds the key for the UFO entry switch and returns whether that server switch is
        // enabled.
        val configKey = ServerConfigKey.getConfigKey(ServerConfigKey.ConfigType.UFO_ENTER_CONFIG)
        val enterConfig = SwitchConfig(configKey)
        return enterConfig.enabled
    }
}
