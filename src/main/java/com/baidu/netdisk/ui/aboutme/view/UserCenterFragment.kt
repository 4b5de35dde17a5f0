/*
 * Hosts the about-me user-center card: a title, a tip, an entry button and a recycler view filled
 * with either activities or privileges. Once its view exists, it subscribes three observers to the
 * activity-scoped UserCenterViewModel. These observers call back into its internal methods to fill
 * the grid, resize the card, recolor it and apply the server's texts. The observers are registered
 * on viewLifecycleOwner because these callbacks touch views directly, so they only run while the
 * view exists.
 */
package com.baidu.netdisk.ui.aboutme.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.baidu.netdisk.R
import com.baidu.netdisk.account.io.model.VipCenterConfigResponse
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.aboutme.viewmodel.UserCenterViewModel
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity
import kotlinx.android.synthetic.main.fragment_about_me_user_center.*
import kotlin.math.ceil

class UserCenterFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_about_me_user_center, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        initOPData()
        setTheme()
        // Observers use the view lifecycle owner, so they stay registered only as long as this
        // view lives.
        val activity = activity ?: return
        // vipCenterConfigLiveData can be null, in which case no config observer is registered and
        // the layout's default texts remain.
        ViewModelProviders.of((activity)).get(UserCenterViewModel::class.java).vipCenterConfigLiveData
            ?.observe(viewLifecycleOwner, VipConfigObserver(this))
    }

    private fun initOPData() {
        val activity = activity ?: return
        ViewModelProviders.of(activity).get(UserCenterViewModel::class.java).identityLiveData
            .observe(viewLifecycleOwner, IdentityObserver(this, activity))

        ViewModelProviders.of(activity).get(UserCenterViewModel::class.java).userOPListLiveData
            .observe(viewLifecycleOwner, ActivityListObserver(this, activity))
    }

    /**
     * Fallback used when there are no activities: it shows at most the first four privileges in a
     * four-column grid. Tapping a privilege opens its jump URL in RichMediaActivity, but only when
     * an intent can be built.
     */
    internal fun initPrivilegeData() {
        val activity = activity ?: return
        val viewModel = ViewModelProviders.of(activity).get(UserCenterViewModel::class.java)
        val data = viewModel.getUserPrivilegeList()
        val sublist = data.take(4)
        val adapter = ActivityCenterPrivilegeAdapter(activity) { privilege ->
            RichMediaActivity.getStartIntent(context, privilege.jumpUrl)?.let { startActivity(it) }
        }
        val manager = GridLayoutManager(context, 4)
        adapter.data = sublist
        rv_user_center.apply {
            this.adapter = adapter
            this.layoutManager = manager
        }
        // setHeight counts two items per row, so four privileges give rows = 2 and a height of
        // 166dp.
        setHeight(sublist.size)
        adapter.notifyDataSetChanged()
        UBCStatistics.onEventStatistics("2133", "self", "dispaly", "", "activityfail", "")
    }

    /**
     * Sets the card container's height from the item count, converted from dp to pixels. For
     * example, 3 items give ceil(1.5) = 2 rows and 166dp, and 1 item gives 145dp. Zero items, or
     * five or more, fall to the else branch and get 100dp.
     */
    internal fun setHeight(dataSize: Int) {
        // 每行两个，按行数设置高度
        val rows = ceil(dataSize / 2.0).toInt()
        val height = when (rows) {
            1 -> DisplayUtils.dip2px(context, 145.0f)
            2 -> DisplayUtils.dip2px(context, 166.0f)
            else -> DisplayUtils.dip2px(context, 100.0f)
        }

        val layoutPlaceHolder: ConstraintLayout = cl_aboutme_user_center
        // The existing layout params are edited and then assigned back, so the container requests
        // a new layout with the new height.
        val layoutParams: ViewGroup.LayoutParams = layoutPlaceHolder.layoutParams
        layoutParams.height = height
        cl_aboutme_user_center.layoutParams = layoutParams
    }

    /**
     * Applies fixed colors and backgrounds; it runs at view setup and again on every identity
     * change.
     */
    internal fun setTheme() {

        tv_user_center_title.setTextColor(resources.getColor(R.color.ui_color_gc1))
        tv_user_center_tip.setTextColor(resources.getColor(R.color.black_40p_03081A))
        tv_enter_user_center.setTextColor(resources.getColor(R.color.ui_color_gc1))
        tv_enter_user_center.setBackgroundResource(R.drawable.bg_aboutme_toolbar_vip_entrance)
        rv_user_center.setBackgroundResource(R.drawable.bg_about_me_user_center_normal_item)

    }

    /**
     * Copies the server's guide texts onto the card, keeping the current text wherever a value is
     * null or empty. Without guideData nothing changes, and without a button the click listener is
     * not replaced.
     */
    internal fun setUserCenterInfo(cfg: VipCenterConfigResponse) {
        val guideData = cfg.guideData ?: return
        val title = guideData.title
        if (!title.isNullOrEmpty()) {
            tv_user_center_title?.text = title
        }
        val content = guideData.content
        if (!content.isNullOrEmpty()) {
            tv_user_center_tip?.text = content
        }
        val button = guideData.button ?: return
        val buttonTitle = button.text
        if (!buttonTitle.isNullOrEmpty()) {
            tv_enter_user_center.text = buttonTitle
        }
        var actionUrl = button.actionUrl
        // The listener is set even when actionUrl is null or empty; clicking then opens the
        // default VIP page.
        view_user_center.setOnClickListener(VipEntranceClickListener(actionUrl, this))
    }

}
