/*
 * Container that reads group-invite parameters from a URI string held in its info data, and
 * reports join results back to its page. onCreateView pulls five query parameters, turns three of
 * them into Long, and returns no view. JoinToGroupReceiver posts one page event on both success
 * and failure.
 */
package com.baidu.netdisk.uiframe.containerimpl

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View

import com.baidu.netdisk.uiframe.container.BaseContainer
import com.baidu.netdisk.uiframe.event.Message2
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType

/**
 * 处理群请求的容器
 */
class FriendGroupRequestContainer : BaseContainer() {

    override fun onCreateView(): View? {
        // The cast throws if data is null or not a String.
        val mUriData: String = mInfo.data as String
        val uri = Uri.parse(mUriData)
        val groupId = uri.getQueryParameter("gid")
        val uk = uri.getQueryParameter("invite_uk")
        val inviteTime = uri.getQueryParameter("invite_time")
        val sign = uri.getQueryParameter("sign")
        val from = uri.getQueryParameter("from")
        // A missing parameter gives null, but a present non-numeric value makes toLong throw
        // NumberFormatException.
        val gid = groupId?.toLong()
        val invite_time = inviteTime?.toLong()
        val ukLong = uk?.toLong()

        return null
    }

    private class JoinToGroupReceiver(reference: FriendGroupRequestContainer, handler: Handler) : BaseResultReceiver<FriendGroupRequestContainer>(reference, handler, null) {
        override fun onSuccess(reference: FriendGroupRequestContainer, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            postEvent(reference, resultData)
        }

        override fun onFailed(reference: FriendGroupRequestContainer, errType: ErrorType, errno: Int, resultData: Bundle): Boolean {
            // The event goes out before the base handler works out the return value.
            postEvent(reference, resultData)
            return super.onFailed(reference, errType, errno, resultData)
        }

        /**
         * Only the what code is set, so resultData never reaches the page.
         */
        fun postEvent(reference: FriendGroupRequestContainer, resultData: Bundle?) {
            val msg = Message2()
            // 加入好友群的事件
            msg.what = 1023
            reference.postEventToPage(msg)
        }
    }

    companion object {
        const val TYPE_DIRECT = 1
        const val TYPE_INVITE = 2
        const val FROM_SEARCH = "from_search"
    }
}
