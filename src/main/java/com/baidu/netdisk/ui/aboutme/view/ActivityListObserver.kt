/*
 * Turns the activity list from the user-center view model into a two-column grid in the fragment's
 * recycler view. When the list is null or empty and the account has no VIP status, it shows the
 * privilege grid instead. onChanged casts the untyped LiveData value and passes it to
 * showActivities. That method builds the adapter, picks the span layout, resizes the card through
 * the fragment and logs a display event.
 */
package com.baidu.netdisk.ui.aboutme.view

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.businessplatform.io.model.OPUserCenter
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.businessplatform.UrlOpener
import kotlinx.android.synthetic.main.fragment_about_me_user_center.*

class ActivityListObserver(private val fragment: UserCenterFragment, private val activity: FragmentActivity) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        showActivities(t as List<OPUserCenter>?)
    }

    internal fun showActivities(data: List<OPUserCenter>?) {
        // For a VIP account, an empty or null list returns here and leaves the recycler view as it
        // was.
        if (data.isNullOrEmpty()) {
            if (!AccountPrivilegeManager.isAnyVip()) {
                fragment.initPrivilegeData()
            }
            return
        }
        // Each tap logs a click event and opens that item's jump URL.
        val adapter = ActivityCenterAdapter(activity, data!!) { center ->
            UBCStatistics.onEventStatistics("2133", "self", "clk", "", "activity_id", "")

            UrlOpener(activity, center.jumpUrl).openUrl()
        }
        val manager = GridLayoutManager(activity, 2)
        // With exactly one item, that item spans both columns and fills the row.
        manager.spanSizeLookup = if (data!!.size == 1) FirstItemSpanSizeLookup() else GridLayoutManager.DefaultSpanSizeLookup()
        fragment.rv_user_center.apply {
            this.adapter = adapter
            this.layoutManager = manager
        }
        fragment.setHeight(data!!.size)
        adapter.notifyDataSetChanged()
        UBCStatistics.onEventStatistics("2133", "self", "dispaly", "", "activity_id", "")


    }
}
