/*
 * Keeps a grid of feedback-option cards in step with local broadcasts. onViewCreated looks up the
 * list container and registers a receiver, and onDestroyView unregisters it. Orientation
 * broadcasts switch the grid between 3 columns in landscape and 2 in portrait. Init and select
 * broadcasts mark as selected only the items whose type matches. Both kinds of update post
 * notifyDataSetChanged through the handler with change animations turned off.
 */
package com.baidu.netdisk.ui.preview.video

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Handler
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.baidu.netdisk.R
import com.baidu.netdisk.uiframe.card.CommonCardInfo
import com.baidu.netdisk.uiframe.container.BaseContainer
import com.baidu.netdisk.uiframe.containerimpl.list.CommonListInfo
import com.baidu.netdisk.uiframe.containerimpl.list.ListContainer
import com.baidu.netdisk.uiframe.containerimpl.list.adapter.CommonListAdapter

class VideoFeedbackListFragment : BaseContainer() {

    /**
     * Null when the container is missing or is not a ListContainer; every update then does
     * nothing.
     */
    private var listContainer: ListContainer? = null

    /**
     * Non-null only while registered; registerReceiver uses it to avoid registering twice.
     */
    private var feedbackReceiver: BroadcastReceiver? = null

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private val handler = Handler()

    override fun onViewCreated() {
        listContainer = host.findContainer(R.id.list) as? ListContainer
        listContainer?.setOverScrollMode(View.OVER_SCROLL_NEVER)
        // Registration follows the lookup, so broadcasts handled later find listContainer already
        // set.
        registerReceiver()
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated so the receiver does not outlive the view.
        unregisterReceiver()
    }

    /**
     * 选中节点
     */
    private fun selectFeedbackType(type: Int) {
        // Selection is exclusive: with type 2, every item of type 2 becomes selected and all
        // others are cleared. Cards whose data is not VideoFeedBackItemInfo are left untouched.
        val adapter = listContainer?.recyclerView?.adapter
        if (adapter is CommonListAdapter) {
            val data = adapter.listData as? List<CommonCardInfo>
            // A null or empty list returns without posting a refresh.
            if (data.isNullOrEmpty())
                return

            data?.forEach {
                val feedbackItemInfo = it.data as? VideoFeedBackItemInfo
                feedbackItemInfo?.run {
                    isSelected = (type == this.type)
                }
            }

            // Turning off change animations makes the full refresh redraw items without change
            // animations.
            handler.post(Runnable {
                (listContainer?.recyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                adapter.notifyDataSetChanged()
            })
        }
    }

    private fun updateGridSpanCount(land: Boolean) {
        val adapter = listContainer?.recyclerView?.adapter
        if (adapter is CommonListAdapter) {

            // Returns if the container info carries no CommonListInfo data.
            val dataInfo = (listContainer?.info?.data as? CommonListInfo)?.mDataInfo ?: return

            val spanCount = if (land) {
                3
            } else {
                2
            }

            // Missing layout info counts as 3. Landscape then returns early, while portrait
            // continues and the assignment below does nothing.
            if (spanCount == (dataInfo.mLayoutInfo?.mGridItem ?: 3))
                return
            dataInfo.mLayoutInfo?.mGridItem = spanCount

            val layoutManager = listContainer?.recyclerView?.layoutManager as? GridLayoutManager

            layoutManager?.run {
                this.spanCount = spanCount
                listContainer?.recyclerView?.layoutManager = this
                handler.post(Runnable {
                    (listContainer?.recyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                    adapter.notifyDataSetChanged()
                })
            }
        }
    }

    private fun registerReceiver() {
        if (feedbackReceiver != null)
            return
        feedbackReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent == null)
                    return
                when (intent.action) {
                    "com.baidu.netdisk.action.ACTION_CHECK_VIDEO_ORIENTATION" -> {
                        // Only SENSOR_LANDSCAPE counts as landscape; any other orientation value
                        // gives 2 columns.
                        val land = activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        updateGridSpanCount(land)
                    }
                    "com.baidu.netdisk.action.ACTION_VIDEO_FEED_BACK_ITEM_INIT" -> {
                        // Init selects items of type 0 and clears every other item.
                        selectFeedbackType(0)
                    }
                    "com.baidu.netdisk.action.ACTION_VIDEO_FEED_BACK_ITEM_SELECT" -> {
                        // The extra carries a whole VideoFeedBackItemInfo; a missing or
                        // differently typed extra returns with no change.
                        val type = intent.getSerializableExtra("com.baidu.netdisk.action.VIDEO_FEED_BACK_ITEM_SELECT_TYPE") as? VideoFeedBackItemInfo
                        selectFeedbackType(type?.type ?: return)
                    }
                }
            }
        }
        // One filter covers all three actions. LocalBroadcastManager delivers only broadcasts sent
        // within this process.
        feedbackReceiver?.let {
            val intentFilter = IntentFilter("com.baidu.netdisk.action.ACTION_CHECK_VIDEO_ORIENTATION")
            intentFilter.run {
                addAction("com.baidu.netdisk.action.ACTION_VIDEO_FEED_BACK_ITEM_INIT")
                addAction("com.baidu.netdisk.action.ACTION_VIDEO_FEED_BACK_ITEM_SELECT")
            }
            LocalBroadcastManager.getInstance(context)
                    .registerReceiver(it, intentFilter)
        }
    }

    private fun unregisterReceiver() {
        // Does nothing when not registered; clearing the field lets a later registerReceiver
        // register again.
        feedbackReceiver?.run {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
            feedbackReceiver = null
        }
    }
}
