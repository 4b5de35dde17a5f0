/*
 * Shows a pager of image pages for the contact permission guide. When the user taps the guide
 * button or swipes left on the last page, it opens the contact-backup route and closes itself.
 * initView builds the title bar, turns pictureList into pageList and then wires the pager, so
 * pageList is filled before ViewPagerManager receives it. Building the view also records in
 * PersonalConfig that the guide has been shown, with an asynchronous commit. mViewPagerManager,
 * pageList, lastX and isOpenNewActivity are public fields that PageTouchListener reads and writes
 * directly.
 */
package com.baidu.netdisk.permission

import android.view.View
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.router.RouteNavigator as Router
import com.baidu.netdisk.ui.bean.ItemView
import com.baidu.netdisk.ui.manager.ViewPagerManager
import com.baidu.netdisk.ui.widget.CustomViewPager
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar
import com.baidu.netdisk.widget.PageIndexView
import com.baidu.netdisk.config.PersonalConfig
import com.bralatec.themeskin.loader.ThemeSkinLoader
import com.baidu.netdisk.ui.bean.ImagePageItem

class PermissonGuideActivity: BaseActivity(), View.OnClickListener, ViewPagerManager.OnPagerSelectedListenner  , ICommonTitleBarClickListener {

    override fun initView() {
        mTitleBar = CommonTitleBar(this)
        mTitleBar.setBackLayoutVisible(true)
        mTitleBar.setTopTitleBarClickListener(this as ICommonTitleBarClickListener)
        initPageItemList()
        initViewPager()
        // The flag is set as soon as the view is built, so it holds even if the user leaves before
        // reaching the last page.
        PersonalConfig.getInstance().putBoolean("key_has_show_contact_permission_guide_page", true)
        PersonalConfig.getInstance().asyncCommit()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_permission_guide
    }

    lateinit var mPageIndexView: PageIndexView

    var mViewPagerManager: ViewPagerManager? = null

    lateinit var mViewPager: CustomViewPager

    var pageList: MutableList<ItemView> = ArrayList()

    var pictureList: ArrayList<Int> = ArrayList()

    private fun initPageItemList() {
        // Each drawable resource id becomes one ImagePageItem, kept in list order.
        pictureList.forEach { puc ->
            pageList.add(ImagePageItem(ThemeSkinLoader.getInstance().getDrawable(puc), this))
        }
    }

    /**
     * Set to true before leaving, so a swipe on the last page opens the route only once.
     */
    var isOpenNewActivity: Boolean = false

    // x of the last ACTION_DOWN on the final page, used to detect a left swipe
    var lastX: Float = 0f

    private fun initViewPager() {
        findViewById<View>(R.id.permission_guide_btn).setOnClickListener(this)

        mViewPager = findViewById<View>(R.id.permission_guide_viewPager) as CustomViewPager
        mViewPager.setScrollable(true)
        mViewPager.setTouchable(true)
        mViewPager.setIsWrapContent(true)

        mPageIndexView = findViewById<View>(R.id.permission_guide_pageIndexView) as PageIndexView

        mViewPagerManager = ViewPagerManager(mViewPager, mPageIndexView, pageList)
        mViewPagerManager?.setOnPagerSelectedListenner(this)

        isOpenNewActivity = false
        // The listener is attached only after mViewPagerManager is assigned above, because the
        // listener dereferences it with !!.
        mViewPager.setOnTouchListener(PageTouchListener(this))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.permission_guide_btn -> {
                isOpenNewActivity = true
                DebugLog.d("PermissonGuideActivity", "跳转通讯录备份首页")
                Router.instance.openUrl("bdnetdisk://router/contact/native/ContactBackupActivity")
                finish()
            }
        }
    }

    override fun onPageSelected(position: Int) {
        DebugLog.d("PermissonGuideActivity", "onPageSelected  position: $position")
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(positon: Int) {

    }

    /**
     * The title bar's back button only finishes the activity and does not open the contact-backup
     * route.
     */
    override fun onBackButtonClicked() {
        finish()
    }

    override fun onRightButtonClicked(view: View?) {

    }

    override fun isActivityDark(): Boolean {
        return true
    }

}
