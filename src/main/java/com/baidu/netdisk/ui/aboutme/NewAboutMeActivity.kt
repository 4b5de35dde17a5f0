/*
 * Hosts the personal-center screen: a collapsible header with avatar, nickname, VIP identity icon
 * and VIP skin, above two fragments placed in R.id.cv_user_center and R.id.about_me_middle.
 * initView places the fragments, wires LiveData observers on UserCenterViewModel, attaches the app
 * bar listener and registers a VIP status listener. onResume refreshes user data and starts
 * one-shot fetches for self info and the background skin. A VIP status change flows from
 * VipStatusChangeListener into identityLiveData, whose observer re-fetches the VIP center config
 * and reapplies text colours, skin, status bar and identity icon. currentState holds the app bar's
 * collapse state so the status bar can be recomputed at any of those points.
 */
package com.baidu.netdisk.ui.aboutme

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.io.model.VipCenterConfigResponse
import com.baidu.netdisk.base.imageloader.GlideLoadingListener
import com.baidu.netdisk.businessplatform.widget.IdentityImageView
import com.baidu.netdisk.component.base.ui.AppBarStateChangeListener
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.main.caller.OnVipStatusChangeListener
import com.baidu.netdisk.main.caller.VipStatusCaller
import com.baidu.netdisk.platform.extension.replaceFragment
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.MainActivity
import com.baidu.netdisk.ui.aboutme.view.AboutMeMiddleFragment
import com.baidu.netdisk.ui.aboutme.view.UserCenterFragment
import com.baidu.netdisk.ui.aboutme.viewmodel.UserActivityViewModel
import com.baidu.netdisk.ui.aboutme.viewmodel.UserCenterViewModel
import com.baidu.netdisk.ui.aboutme.viewmodel.UserInfoViewModel
import com.baidu.netdisk.ui.cloudfile.view.ISecondPwdHeadView
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity
import com.baidu.netdisk.ui.presenter.FeedBackPresenter
import com.baidu.netdisk.ui.view.IFeedBackView
import com.baidu.netdisk.ui.vip.VipActivity
import com.baidu.netdisk.ui.widget.AppBarControlLayout
import com.baidu.netdisk.ui.widget.CircleImageView
import com.baidu.netdisk.ui.widget.TopCropImageView
import com.baidu.netdisk.ui.widget.taskquerytip.TaskQueryTipManager
import com.baidu.netdisk.util.AppIconManager
import com.baidu.netdisk.util.imageloader.AvatarLoader
import com.baidu.netdisk.videofeed.detail.util.setSystemBarColor
import com.baidu.netdisk.widget.ClickThrottle
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.bralatec.glide.Glide
import com.bralatec.glide.load.DataSource
import com.bralatec.glide.load.engine.GlideException
import com.bralatec.glide.request.RequestListener
import com.bralatec.glide.request.RequestOptions
import com.bralatec.glide.request.target.Target
import com.bralatec.themeskin.ThemeSkinUtils
import com.bralatec.themeskin.utils.BarColorUtils

/**
 * 个人中心Activity
 */
@Tag("NewAboutMeActivity")
class NewAboutMeActivity: BaseActivity(), MainActivity.OnSameTabChooseListener, ISecondPwdHeadView, IFeedBackView {

    companion object {
        /**
         * Page opened from either identity icon's click listener in setIdentityIcon.
         */
        const val LEVEL_SYSTEM_URL = "https://vip.example/wap/vip/upgrade/home"
    }

    private var middleFragment: AboutMeMiddleFragment? = null
    private var userCenterFragment: UserCenterFragment? = null

    /**
     * Decides whether a repeated tab tap counts as a fast double click in onSameTabChoose.
     */
    private var btnClick: ClickThrottle = ClickThrottle()

    /**
     * Built during construction with this activity as its view; onResume asks it for the reply
     * count each time the screen returns.
     */
    private var feedBackPresenter: FeedBackPresenter = FeedBackPresenter(this)

    /**
     * One instance is kept so the same object registered in initView can be removed in onDestroy.
     */
    private var vipInfoListener = VipStatusChangeListener()

    /**
     * Last state reported by AppBarOffsetListener; onResume and the identity observer pass it to
     * changeStatusBar so the status bar matches the header's current expansion.
     */
    var currentState: AppBarStateChangeListener.State = AppBarStateChangeListener.State.EXPANDED

    override fun getLayoutId(): Int {
        return R.layout.activity_new_about_me
    }

    override fun onResume() {
        // Tips are switched on before super.onResume and switched off again in onPause, so they
        // are enabled only while this screen is resumed.
        TaskQueryTipManager.setTipEnabled(true)
        super.onResume()

        feedBackPresenter.loadReplyCount()

        refreshUserData()

        changeStatusBar(currentState)

        val userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel::class.java)
        val selfInfo = userInfoViewModel.getSelfInfo(this)
        // One-shot observer: it removes every observer of this LiveData for this owner on the
        // first emission, so repeated onResume calls do not pile up observers. User data is
        // refreshed a second time only when the result is true.
        selfInfo.observe(this, Observer {
            selfInfo.removeObservers(this)
            if(it == true) {
                refreshUserData()
            }
        })

        // A resulting status change reaches VipStatusChangeListener.onChange and from there the
        // identity observer.
        VipStatusCaller.syncStatus()

        fetchVipTopSkin()
    }

    override fun onPause() {
        TaskQueryTipManager.setTipEnabled(false)
        super.onPause()
    }

    /**
     * Order matters: the default skin is set before any observer can replace it, and the VIP
     * listener is registered before the default config is initialised.
     */
    override fun initView() {
        initUserCenterFragment()

        initMiddleFragment()

        observeIdentity()

        setDefaultTopSkin()

        VipStatusCaller.addOnVipStatusChangeListener(vipInfoListener)

        val userCenterViewModel = ViewModelProviders.of(this).get(UserCenterViewModel::class.java)
        userCenterViewModel.initDefaultVipCenterConfig()

        // Stops touch drags on the header itself; expansion is still changed by scrolling and by
        // setExpanded in onSameTabChoose.
        setDragDisabled()

        // 监听VIP中心配置数据
        ViewModelProviders.of(this).get(UserCenterViewModel::class.java).vipCenterConfigLiveData.observe(this, Observer {
            // A null config is ignored inside initPersonalCenterInfo, so the views keep their
            // previous texts.
            initPersonalCenterInfo(it)
        })

        // 监听VIP中心运营流行数
        ViewModelProviders.of(this).get(UserCenterViewModel::class.java).userOPLinesLiveData.observe(this, Observer {
            setPersonalCenterHeight(it)
        })

        val appBarLayout = findViewById<AppBarControlLayout>(R.id.app_bar_layout)
        // appBarStateChangeListener is a property initialised at construction, so it already
        // exists here even though it is declared at the end of the class.
        appBarLayout.addOnOffsetChangedListener(appBarStateChangeListener)

        //检测C1指引
        ViewModelProviders.of(this).get(UserActivityViewModel::class.java).check3C1Guide(this)
    }

    private fun initUserCenterFragment() {
        // 设置 UserCenterFragment
        userCenterFragment = UserCenterFragment()
        userCenterFragment?.let {
            replaceFragment(it, R.id.cv_user_center)
        }
    }

    private fun initMiddleFragment() {

        middleFragment = AboutMeMiddleFragment()
        middleFragment?.let {
            // Same effect as the replaceFragment extension used above, done directly with a
            // transaction on supportFragmentManager.
            supportFragmentManager.beginTransaction().replace(R.id.about_me_middle, it).commit()
        }
    }

    private fun setDragDisabled() {
        val appBarLayout = findViewById<AppBarControlLayout>(R.id.app_bar_layout)
        (appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.also { params ->
            if (params.behavior == null) {
                params.behavior = AppBarLayout.Behavior()
            }
            (params.behavior as? AppBarLayout.Behavior)?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return false
                }
            })
        }
    }

    private fun observeIdentity() {
        // Runs on every identity value, including the ones written by VipStatusChangeListener, so
        // each VIP change reloads the config and redraws colours, skin, status bar and icon in
        // this order.
        ViewModelProviders.of(this).get(UserCenterViewModel::class.java).identityLiveData.observe(this, Observer {
            ViewModelProviders.of(this).get(UserCenterViewModel::class.java).getVipCenterConfig(this)
            setTheme()
            fetchVipTopSkin()
            changeStatusBar(currentState)
            setIdentityIcon()
            // Covers a user whose current identity is not a VIP level but who still has a growth
            // level above zero, for example an expired member at level 3; their past-level icon is
            // fetched separately.
            if(AccountPrivilegeManager.isNotVipLevel(it) && AccountPrivilegeManager.getGrowthLevel() > 0) {
                fetchOverdueIdentityIcon()
            }
        })
    }

    /**
     * 设置身份标识
     */
    private fun setIdentityIcon() {
        val linkClickListener = View.OnClickListener {
            UBCStatistics.onEventStatistics(
                "2133", "self", "clk", "", "identity_icon", ""
            )
            // A null intent opens nothing.
            RichMediaActivity.getStartIntent(this, LEVEL_SYSTEM_URL, 4)?.let {
                startActivity(it)
            }
        }
        findViewById<IdentityImageView>(R.id.iv_collapsed_identity).setOnClickListener(linkClickListener)
        findViewById<IdentityImageView>(R.id.iv_identity).setOnClickListener(linkClickListener)
        // Non-VIP users get the click listeners but no icon call here, so the views keep whatever
        // they last showed unless fetchOverdueIdentityIcon draws an expired icon.
        if(AccountPrivilegeManager.isAnyVip()) {
            val level = AccountPrivilegeManager.getGrowthLevel()
            UBCStatistics.onEventStatistics("2133","self", "dispaly", "", "identity_icon", "")
            findViewById<IdentityImageView>(R.id.iv_collapsed_identity).showIcon(AccountPrivilegeManager.getLevel(), level)
            findViewById<IdentityImageView>(R.id.iv_identity).showIcon(AccountPrivilegeManager.getLevel(), level)
        }

    }

    /**
     * 展示过期用户ICON
     */
    private fun fetchOverdueIdentityIcon() {
        val vipExpired = ViewModelProviders.of(this).get(UserInfoViewModel::class.java).getVipExpired(this)
        // One-shot like the self-info observer in onResume. The expired icon, flagged by the third
        // argument true, is drawn only when the returned value is a VIP level; null or non-VIP
        // results change nothing.
        vipExpired.observe(this, Observer {
            vipExpired.removeObservers(this)
            it?.also {
                if (!AccountPrivilegeManager.isNotVipLevel(it)) {
                    findViewById<IdentityImageView>(R.id.iv_collapsed_identity).showIcon(
                        it,
                        AccountPrivilegeManager.getGrowthLevel(),
                        true
                    )
                    findViewById<IdentityImageView>(R.id.iv_identity).showIcon(
                        it,
                        AccountPrivilegeManager.getGrowthLevel(),
                        true
                    )
                    UBCStatistics.onEventStatistics(
                        "2133",
                        "self",
                        "dispaly",
                        "",
                        "identity_icon",
                        ""
                    )
                }
            }
        })
    }

    /**
     * 刷新用户数据
     */
    private fun refreshUserData() {
        // 加载头像
        AvatarLoader.getInstance().display(AccountUtils.getInstance().cloudAvatarURL, R.drawable.default_user_head_icon, findViewById<CircleImageView>(R.id.iv_avatar), object : GlideLoadingListener<Drawable> {
            override fun onLoadCleared(imageView: View, placeholder: Drawable?) {

            }

            override fun onLoadFailed(imageView: View, errorDrawable: Drawable?) {
            }

            override fun onLoadStarted(imageView: View, placeholder: Drawable?) {
            }

            // The display event is sent only after a successful load, not when the default head
            // icon is used on failure.
            override fun onResourceReady(imageView: View, resource: Drawable) {
                UBCStatistics.onEventStatistics(
                    "2133",
                    "self",
                    "dispaly",
                    "",
                    "portrait",
                    ""
                )
            }
        })
        findViewById<CircleImageView>(R.id.iv_avatar).setBorderColor(resources.getColor(R.color.white_40p_transparent))
        findViewById<CircleImageView>(R.id.iv_avatar).setBorderWidth(6)
        // 设置昵称
        val displayName = AccountUtils.getInstance().displayName
        // Falls back to the uid when the display name is null or empty, so the header never shows
        // a blank name.
        val nickname = if(displayName.isNullOrEmpty()) AccountUtils.getInstance().uid else displayName
        findViewById<TextView>(R.id.tv_nickname).text = nickname
        findViewById<TextView>(R.id.tv_collapsed_nickname).text = nickname

    }

    /**
     * 设置滚动高度
     */
    private fun setPersonalCenterHeight(lines: Int) {
        // Maps the number of operation lines to a header height; for example, 2 lines give 301dp
        // converted to pixels, and 0 or 3 or more lines fall to 234dp.
        val height = when (lines) {
            1 -> DisplayUtils.dip2px(this, 280f)
            2 -> DisplayUtils.dip2px(this, 301f)
            else -> DisplayUtils.dip2px(this, 234f)
        }
        val layoutParams = findViewById<CollapsingToolbarLayout>(R.id.collapsible_layout_title_root_view).layoutParams
        layoutParams.height = height
        // Assigning the params back is what makes the view lay itself out again at the new height.
        findViewById<CollapsingToolbarLayout>(R.id.collapsible_layout_title_root_view).layoutParams = layoutParams
    }

    /**
     * 设置VIP中心数据
     */
    private fun initPersonalCenterInfo(cfg: VipCenterConfigResponse?) {
        cfg?: return
        // An empty or missing status text keeps the previous tip text instead of blanking it.
        if(cfg.statusData.isNullOrEmpty() == false) {
            findViewById<TextView>(R.id.tv_identity_tip).text = cfg.statusData
        }
        if(cfg.guideData?.button?.text.isNullOrEmpty() == false) {
            findViewById<TextView>(R.id.tv_toolbar_vip_entrance).text = cfg.guideData?.button?.text
        }
        // Captured when this config arrives; a later config replaces the whole click listener, so
        // a tap always uses the latest config's URL.
        var url = cfg.guideData?.button?.actionUrl
        findViewById<TextView>(R.id.tv_toolbar_vip_entrance).setOnClickListener {
            UBCStatistics.onEventStatistics("2133",
                "self",
                "clk",
                "",
                "banner_svip_1",
                "")
            // Without an action URL, the VIP page is opened by the fixed numeric arguments instead
            // of a URL.
            val startIntent = if(url.isNullOrEmpty()) {
                VipActivity.getStartIntent(this, 44, 132)
            } else {
                VipActivity.getStartIntent(this, url)
            }

            if(startIntent != null) {
                startActivity(startIntent)
            }
        }
    }

    /**
     * 获取VIP中心的皮肤
     */
    private fun fetchVipTopSkin() {

        // Non-VIP users keep the state set by setDefaultTopSkin, which hides the background.
        if(!AccountPrivilegeManager.isAnyVip()) {
            return
        }

        // A null LiveData ends the fetch and leaves the current skin in place.
        val userCenterBackground = ViewModelProviders.of(this).get(UserInfoViewModel::class.java).getUserCenterBackground(this) ?: return
        userCenterBackground.observe(this, Observer {
            userCenterBackground.removeObservers(this)
            val skinPath = it?.data?.myImgPath
            // No image path means the default VIP skin is restored instead of leaving an earlier
            // custom skin.
            if(skinPath == null) {
                setDefaultTopSkin()
                return@Observer
            }
            // The mask is shown before loading and hidden again only on failure, so it overlays a
            // loaded custom skin but not the fallback.
            findViewById<ImageView>(R.id.iv_vip_mask).show()
            Glide.with(this)
                .load(skinPath)
                .apply(
                    RequestOptions().placeholder(R.drawable.bg_aboutme_vip_title)
                )
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false in both callbacks leaves the normal handling of the
                        // result to Glide; this listener only adds the mask change on failure.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        findViewById<ImageView>(R.id.iv_vip_mask).setGone()
                        return false
                    }
                }).into(findViewById<TopCropImageView>(R.id.iv_vip_background))
        })
    }

    /**
     * 设置默认皮肤
     */
    private fun setDefaultTopSkin() {
        // VIP users get the bundled header image, which is also the placeholder for custom skins;
        // the mask is hidden in both cases because it belongs to custom skins only.
        if(AccountPrivilegeManager.isAnyVip()) {
            findViewById<TopCropImageView>(R.id.iv_vip_background).setImageResource(R.drawable.bg_aboutme_vip_title)
            findViewById<TopCropImageView>(R.id.iv_vip_background).show()
        } else {
            findViewById<TopCropImageView>(R.id.iv_vip_background).setGone()
        }
        findViewById<ImageView>(R.id.iv_vip_mask).setGone()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in initView; the inner listener holds a reference to this
        // activity.
        VipStatusCaller.removeOnVipStatusChangeListener(vipInfoListener)
    }

    override fun customStatusBar(): Boolean {
        // Colours the system bars of the parent activity's window, and returning true reports that
        // the status bar has been handled here.
        val parent = parent
        val window = parent.window
        window.setSystemBarColor(Color.WHITE, true)
        return true
    }

    /**
     * 设置文字颜色
     */
    private fun setTheme() {
        // SVIP and VIP users both get the translucent white colours, whatever the theme; only
        // non-VIP users get colours chosen by dark or light theme.
        if(AccountPrivilegeManager.isSVip()) {
            findViewById<TextView>(R.id.tv_nickname).setTextColor(resources.getColor(R.color.white_80p_transparent))
            findViewById<TextView>(R.id.tv_identity_tip).setTextColor(resources.getColor(R.color.white_60p_transparent))
            return
        }
        if(AccountPrivilegeManager.isVip()) {
            findViewById<TextView>(R.id.tv_nickname).setTextColor(resources.getColor(R.color.white_80p_transparent))
            findViewById<TextView>(R.id.tv_identity_tip).setTextColor(resources.getColor(R.color.white_60p_transparent))
            return
        }

        val isDark = ThemeSkinUtils.isDarkTheme(this)
        if(isDark) {
            findViewById<TextView>(R.id.tv_nickname).setTextColor(resources.getColor(R.color.ui_color_gc1))
            findViewById<TextView>(R.id.tv_identity_tip).setTextColor(resources.getColor(R.color.ui_color_gc2))
        }
        if(!isDark) {
            findViewById<TextView>(R.id.tv_nickname).setTextColor(resources.getColor(R.color.ui_color_gc4))
            findViewById<TextView>(R.id.tv_identity_tip).setTextColor(resources.getColor(R.color.white_60p_transparent))
        }
    }

    /**
     * Always reports the tap as handled; the header expands and the page scrolls to the top only
     * when the throttle reports a fast double click.
     */
    override fun onSameTabChoose(): Boolean {
        if (!btnClick.isFastDoubleClick) {
            return true
        }
        findViewById<AppBarControlLayout>(R.id.app_bar_layout).setExpanded(true, true)
        findViewById<NestedScrollView>(R.id.scroll_view).smoothScrollTo(0, 0)
        return true
    }

    /**
     * 修改状态栏
     */
    private fun changeStatusBar(state: AppBarStateChangeListener.State) {
        // The light theme always uses the false setting. In the dark theme, false is used only for
        // a VIP user with the header expanded, and true otherwise, for example once a VIP user
        // collapses the header.
        if(!ThemeSkinUtils.isDarkTheme(this)) {
            BarColorUtils.setStatusBar(this, false, null)
        } else {
            // 1.展开
            if(AccountPrivilegeManager.isAnyVip() && state == AppBarStateChangeListener.State.EXPANDED) {
                BarColorUtils.setStatusBar(this, false, null)
            } else {
                BarColorUtils.setStatusBar(this, true, null)
            }
        }
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
        // Text colours depend on the theme for non-VIP users, so they are recomputed after every
        // theme change.
        setTheme()
    }

    inner class VipStatusChangeListener :
        OnVipStatusChangeListener {
        override fun onChange(type: Int) {
            val astateValue = ViewModelProviders.of(this@NewAboutMeActivity).get(UserCenterViewModel::class.java).identityLiveData.value
            // LiveData notifies its observers even when the same value is set again, so the value
            // is written only when it differs, for example when it changes from 1 to 2. This
            // avoids repeating the identity observer's config fetch and redraw for an unchanged
            // status.
            if (astateValue == null || type != astateValue) {
                ViewModelProviders.of(this@NewAboutMeActivity).get(UserCenterViewModel::class.java).identityLiveData.value = type
            }
            // 恢复用户默认图标、界面主题色
            if (!AccountPrivilegeManager.isSVipLevel(type)) {
                if (AppIconManager().isSvipIconSetting()) {
                    AppIconManager().setDefaultIcon(false)
                    (parent as MainActivity).refreshTabSkin()
                }
                AppIconManager().resetIconSettings()
            }
        }

        override fun onSyncError(notify: Boolean, errno: Int) {
        }

    }

    /**
     * The ISecondPwdHeadView members that follow are fixed answers: no safe box, no card package,
     * a dark activity and no header views.
     */
    override fun openSafeBox() {
    }

    override fun showFeedBackTip(haveTipsCount: Boolean) {
    }

    override fun isShowCardPackage(): Boolean {
        return false
    }

    override fun isShowSafeBox(): Boolean {
        return false
    }

    override fun isActivityDark(): Boolean {
        return true
    }

    override fun removeHeaderView(view: View) {
    }

    override fun addHeaderView(view: View) {
    }

    override fun getActivity(): Activity {
        return this
    }

    private var appBarStateChangeListener = AppBarOffsetListener()
    inner class AppBarOffsetListener : AppBarStateChangeListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            // Saved so that onResume and identity changes can reapply the status bar for the
            // header's current state, not only at the moment it changes.
            currentState = state
            changeStatusBar(state)
        }

        override fun onStateOffsetChanged(appBarLayout: AppBarLayout, state: State, verticalOffset: Int) {
        }
    }
}
