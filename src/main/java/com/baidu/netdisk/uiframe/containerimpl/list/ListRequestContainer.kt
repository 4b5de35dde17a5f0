/*
 * Loads list data in pages for a parent ListContainer and keeps the adapter's card list and footer
 * in step with each response. A common event carrying a CommonRequestInfo starts a request through
 * CommonListService2. On a first request the list is cleared and a refresh event is posted before
 * sending. The nested receiver forwards every raw response to the page, then appends cards on
 * success or changes the footer on failure. Both paths end in a load-result event carrying the
 * item count, and footer handling assumes the footer is always the last card.
 */
package com.baidu.netdisk.uiframe.containerimpl.list

import android.os.Bundle
import android.os.Handler
import android.view.View

import com.baidu.netdisk.R
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.uiframe.card.CommonCardInfo
import com.baidu.netdisk.uiframe.cardimpl.ListFooterInfo
import com.baidu.netdisk.uiframe.container.BaseContainer
import com.baidu.netdisk.uiframe.containerimpl.list.adapter.CardListAdapterProxy
import com.baidu.netdisk.uiframe.containerimpl.list.adapter.CommonListAdapter
import com.baidu.netdisk.uiframe.event.Message2
import com.baidu.netdisk.util.ToastHelper
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.ResultCallback

import java.util.ArrayList

@Tag("ListRequestContainer")
class ListRequestContainer : BaseContainer() {

    /**
     * Resolved either from the parent in onCreateView or, if still null, by host lookup when a
     * request arrives.
     */
    private var listContainer: ListContainer? = null
    /**
     * Built during construction, so the Handler() binds to the constructing thread's Looper.
     */
    private val resultReceiver =
            ListResultReceiver(this, Handler(), null)

    override fun onCreateView(): View? {
        // Throws ClassCastException if the parent is not a ListContainer; returning null means
        // this container adds no view of its own.
        listContainer = parent as ListContainer
        return null
    }

    override fun onDestroyView() {
        // Cancels through a fresh service instance using only the context, not this container's
        // receiver.
        CommonListService2().cancelCommonList(context)
    }

    override fun onCommonEvent(ev: Message2): Boolean {
        if (ev.what == 1024) {
            d("onCommonEvent $ev")
            // 拉取数据
            if (listContainer == null) {
                // Fallback for when a request arrives before onCreateView has set the field.
                listContainer = host.findContainer(R.id.list) as ListContainer
            }
            // The event's obj must be a CommonRequestInfo, otherwise this cast throws.
            val requestInfo: CommonRequestInfo = ev.obj as CommonRequestInfo
            if (requestInfo.first) {
                // 首次加载，清空列表数据并通知刷新
                val recyclerView = listContainer?.recyclerView
                ((recyclerView?.adapter as CommonListAdapter).getAdapterProxy() as CardListAdapterProxy).clear()
                // The list is cleared before the refresh event, so the refresh shows an empty
                // list.
                postRefreshEvent()
            }
            // Sent for first and later requests alike, and later pages are appended to what is
            // already shown.
            CommonListService2().sendCommonList(context, resultReceiver, requestInfo)
        }
        // Returns false whether or not the event was handled.
        return false
    }

    /**
     * 把获取到的数据追加到列表并发送加载完成的事件
     */
    private fun appendData(dataList: ArrayList<CommonCardInfo>, hasMore: Boolean) {
        val recyclerView = listContainer?.recyclerView
        val adapter = recyclerView?.adapter as CommonListAdapter
        val proxy = adapter.getAdapterProxy() as CardListAdapterProxy
        var oldDataEmpty = (proxy.getListData() as ArrayList<CommonCardInfo>).isNullOrEmpty()
        // Example: an empty list and an empty page post a count of 0 and add no footer.
        if (oldDataEmpty && dataList.isEmpty()) {
            // 列表和拉取数据均为空，无须追加数据
            postLoadResult(0)
            return
        }
        // An empty list has no footer yet, so calling removeFooter here would drop a real card.
        if (!oldDataEmpty) {
            // 列表不为空，移除已添加的页脚
            removeFooter(proxy)
        }
        proxy.addCards(dataList)
        if (hasMore) {
            // 添加页脚
            setFooterState(proxy, 2)
        } else {
            // 添加无更多数据页脚
            setFooterState(proxy, 0)
        }
        // Example: 20 cards plus a footer, then a page of 10, gives 20, then 30, then 31, so the
        // count includes the footer when needFooter is set.
        postLoadResult(proxy.itemCount)
    }

    /**
     * 加载失败更新页脚状态
     */
    private fun updateFooter() {
        val recyclerView = listContainer?.recyclerView
        val adapter = recyclerView?.adapter as CommonListAdapter
        val proxy = adapter.getAdapterProxy() as CardListAdapterProxy
        val oldDataEmpty = (proxy.getListData() as ArrayList<CommonCardInfo>).isNullOrEmpty()
        if (oldDataEmpty) {
            // 列表数据为空时无须添加页脚
            postLoadResult(0)
            return
        }
        // 列表不为空，移除已添加的页脚
        removeFooter(proxy)
        // 添加加载错误页脚
        setFooterState(proxy, 1)
        postLoadResult(proxy.itemCount)
    }

    /**
     * 设置页脚状态
     * @param state 页脚状态
     */
    private fun setFooterState(proxy: CardListAdapterProxy, state: Int) {
        // The container's info data must be a ListRequestInfo, otherwise this cast throws.
        val config = (mInfo.data as ListRequestInfo)
        if (!config.needFooter) {
            // 如果这个列表的配置不需要页脚，什么都不做
            return
        }
        // Appended last, which is the position removeFooter relies on.
        proxy.addCard(CommonCardInfo(15, ListFooterInfo(state)))
    }

    /**
     * 移除已添加的页脚
     */
    private fun removeFooter(proxy: CardListAdapterProxy) {
        val config = (mInfo.data as ListRequestInfo)
        if (!config.needFooter) {
            // 如果这个列表的配置不需要页脚，什么都不做
            return
        }
        val list = proxy.getListData() as ArrayList<CommonCardInfo>
        // Drops the last item whatever its type, so it must only run while a footer is present.
        proxy.remove(list.size - 1)
    }

    /**
     * 通知列表刷新
     */
    private fun postRefreshEvent() {
        val msg = Message2()
        msg.what = 1007
        msg.arg1 = 1
        // The refresh goes to the root container, while load results go to the page.
        host.postEventToRootContainer(msg)
    }

    /**
     * 发送加载结果
     */
    private fun postLoadResult(totalCount: Int) {
        val msg = Message2()
        msg.what = 1007
        msg.arg1 = 2
        msg.arg2 = totalCount
        // Lets the page tell which container finished loading.
        msg.from = containerId
        postEventToPage(msg)
    }

    /**
     * 接口回调类
     */
    private class ListResultReceiver(reference: ListRequestContainer, handler: Handler, callback: ResultCallback?) : BaseResultReceiver<ListRequestContainer>(reference, handler, callback) {

        override fun onSuccess(reference: ListRequestContainer, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            // A null bundle or a result of another type returns without a load-result event and
            // leaves the footer untouched.
            if (resultData == null) return
            val result = resultData.get("com.baidu.netdisk.RESULT")
            if (result !is CommonListResponse) return
            // 把响应结果原样发送到页面
            val msg = Message2()
            msg.what = 1033
            msg.obj = result
            reference.postEventToPage(msg)

            val dataList = ArrayList<CommonCardInfo>()
            // A null card list becomes an empty list, so appendData still posts a result.
            dataList.let {
                val cardList = result.mCardList
                if (cardList != null) {
                    it.addAll(cardList)
                }
            }
            // 加载完成
            reference.appendData(dataList, result.mHasMore)
        }

        override fun onFailed(reference: ListRequestContainer, errType: ErrorType,
                              errno: Int, resultData: Bundle): Boolean {
            // 收到错误消息
            if (resultData.getBoolean("com.baidu.netdisk.ERROR_NETWORK")) {
                ToastHelper.showAppResToast(R.string.network_error)
            }
            // May be null, and it is forwarded to the page anyway.
            val result = resultData.get("com.baidu.netdisk.RESULT")
            // 把响应结果原样发送到页面
            val msg = Message2()
            msg.what = 1033
            msg.obj = result
            reference.postEventToPage(msg)

            // The footer is updated before the base class handles the failure.
            reference.updateFooter()
            return super.onFailed(reference, errType, errno, resultData)
        }

        override fun onInterceptResult(reference: ListRequestContainer, resultCode: Int,
                                       resultData: Bundle?): Boolean {
            val activity = reference.activity
            // Returns the base result while the activity exists and is not finishing, and its
            // negation otherwise.
            return if (activity != null && !activity.isFinishing) {
                super.onInterceptResult(reference, resultCode, resultData)
            } else !super.onInterceptResult(reference, resultCode, resultData)
        }
    }
}
