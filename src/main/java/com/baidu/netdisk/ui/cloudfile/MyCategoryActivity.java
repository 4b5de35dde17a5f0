/*
 * Shows one file category of the cloud drive in a single category-file fragment, with a title bar
 * chosen per category. The static startActivity, or a router launch, puts the category in
 * EXTRA_CATEGORY. onCreate makes sure that extra exists before super.onCreate, and initParams
 * copies it into mCategory. initView then builds the matching title bar, and switchFragment places
 * the fragment under a fixed tag. Result forwarding, edit mode, back handling, emptiness checks
 * and re-sorting all find that fragment again through getCurrentFragment. Title-bar clicks come
 * back through onRightButtonClicked, onBackButtonClicked, dealOnClick and onSearchClick.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.config.SortConfig;
import com.baidu.netdisk.kernel.architecture.ui.IBackKeyListener;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.FileObjectFactory;
import com.baidu.netdisk.main.caller.FsConstantsAccessor;
import com.baidu.netdisk.main.caller.NetdiskFileUiCaller;
import com.baidu.netdisk.main.caller.UiRouterCaller;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.task.TaskScoreManager;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.transfer.FinishedIndicatorHelper;
import com.baidu.netdisk.ui.transfer.TransferListTabActivity;
import com.baidu.netdisk.ui.widget.taskquerytip.TaskQueryTipManager;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.ImageCategoryTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.RecentCategoryTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ServiceTitleBar;
import com.baidu.netdisk.uiframe.containerimpl.titlebar.TitleBarOption;

/**
 * Registers the page with ARouter under this path, so a router launch with a "category" parameter
 * arrives here without EXTRA_CATEGORY; onCreate handles that case.
 */
@Route(path = "/netdisk/native/category/MyCategoryActivity")
public class MyCategoryActivity extends SupportAudioPlayerActivity implements ICommonTitleBarClickListener,
        ServiceTitleBar.MoreOptionClickListener,ServiceTitleBar.SearchClickListener {
    /**
     * Log tag used when restoring state fails.
     */
    public static final String TAG = "MyCategoryActivity";

    /**
     * intent 字段，用来区分分类
     */
    public static final String EXTRA_CATEGORY = "com.baidu.netdisk.ui.cloudfile.MyCategoryActivity.EXTRA_CATEGORY";
    /**故事分类页面请求跳转到专辑详情**/
    public static final String EXTRA_GOTO_STORY_DETAIL_ID = "extra_goto_story_detail_id";
    public static final String EXTRA_GOTO_STORY_DETAIL_TITLE = "extra_goto_story_detail_title";

    /**
     * 路由传过来的category值
     */
    @Autowired(name = "category")
    public int mRouterCategory;

    /**
     * 当前的category值
     */
    public int mCategory = 3;

    /**
     * 目录信息
     */
    @Nullable
    public CloudFile mParentDirectory;

    /**
     * Set only for categories other than -1 and 3, so it stays null for the recent and image
     * pages.
     */
    public ServiceTitleBar mServiceTitleBar;

    /**
     * This method provides static method for starting current activity for *targeted* category.
     *
     * @param context           The Context object to handle the request.
     * @param category          The category to be targeted.
     * @param statisticsKeyFrom The from source of this entrance, that means the statistics key, {@code null} indicating
     *                          the entrance has nothing to do with statistics
     */
    public static void startActivity(final Context context, final int category, final String statisticsKeyFrom) {
        // Accepts 1 through 7 plus -1; for example 0 or 8 returns at once, so no activity is
        // started and no statistics are logged.
        if ((category < 1 || category > 7) && category != -1) {
            return;
        }
        Intent intent = new Intent(context, MyCategoryActivity.class);
        intent.putExtra(EXTRA_CATEGORY, category);
        context.startActivity(intent);

        // Statistics
        if (null != statisticsKeyFrom) {
            // Logged after the launch, and only when a source key was given.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                    "wap_small_program_launch_app_page", String.valueOf(category), statisticsKeyFrom);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        int category = intent.getIntExtra(EXTRA_CATEGORY, -1);
        // Only a missing extra takes this path; an explicit -1 is kept. EXTRA_CATEGORY is then
        // set to the router's "category" extra, or to 0 when that extra is also
        // absent. This has to happen before super.onCreate, because initParams reads
        // EXTRA_CATEGORY to set mCategory.
        if (!intent.hasExtra(EXTRA_CATEGORY)) {
            ARouter.getInstance().inject(this);
            intent.putExtra(EXTRA_CATEGORY, mRouterCategory);
        }
        // Runs after the extra is settled and before switchFragment, because switchFragment passes
        // mCategory to the fragment and mCategory is only set from the intent during this call.
        super.onCreate(savedInstanceState);

        // 初始化各子模块的内容
        switchFragment(FsConstantsAccessor.getCategoryFileFragment2Tag(), mCategory);
    }

    /**
     * 初始化页面数据
     */
    @Override
    public void initParams() {
        Intent intent = getIntent();
        Bundle data = intent.getExtras();
        // Falls back to 3 when there are no extras or the key is missing; a router launch without
        // "category" stores 0 instead, so mCategory becomes 0 and initView takes its final else
        // branch.
        int category = 3;
        if (data != null) {
            // 获得分类信息
            category = data.getInt(EXTRA_CATEGORY, 3);
            // Optional parent directory; stays null when "extra_file" is not in the extras.
            mParentDirectory = data.getParcelable("extra_file");
        }
        mCategory = category;
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        // Any exception while restoring view state is logged by tag only and swallowed, so the
        // page continues with whatever state was restored before the failure.
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
            DebugLog.error(TAG, "onRestoreInstanceState");
        }
    }

    /**
     * 重载父类方法，打开搜索页面
     */
    @Override
    public boolean onSearchRequested() {
        // Returning true tells the framework the search key was handled here.
        startSearchActivity();
        return true;
    }

    final void startSearchActivity() {
        UiRouterCaller.startSearchActivity(this);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the activity's own handling, so the fragment placed by switchFragment
        // also sees results from screens it started.
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            // 交给当前子模块处理返回结果
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        // Turns the task tip on and hides its plus sign while this page is visible; onPause undoes
        // both.
        TaskQueryTipManager.INSTANCE.setTipEnabled(true);
        TaskQueryTipManager.INSTANCE.setPlusSignHidden(true);

        super.onResume();
        // On the document category, every resume reports task type "24" as done.
        if (mCategory == 4) {
            // 看文档任务
            TaskScoreManager.getInstance().completeTasksOfType(this, "24");
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume so other screens get the tip back in its default state.
        TaskQueryTipManager.INSTANCE.setTipEnabled(false);
        TaskQueryTipManager.INSTANCE.setPlusSignHidden(false);

        super.onPause();
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mTitleBar is assigned in every initView branch, so it is non-null here once initView has
        // run.
        mTitleBar.destroy();
    }

    @Override
    public void initView() {
        // The image category (3) keeps the window's default background; every other category uses
        // the activity background colour.
        if (mCategory != 3) {
            getWindow().setBackgroundDrawableResource(R.color.activity_view_bg);
        }
        setContentView(R.layout.activity_my_netdisk);
        // Picks the title bar: -1 gets the recent bar, 3 the image bar, 4 a service bar with
        // document options and search, and anything else a service bar with choose and sort
        // options.
        if (mCategory == -1) {
            mTitleBar = new RecentCategoryTitleBar(this);
            ((RecentCategoryTitleBar) mTitleBar).setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_search");
                    startSearchActivity();
                }
            });
        } else if (mCategory == 3) {
            mTitleBar = new ImageCategoryTitleBar(this);
            ((ImageCategoryTitleBar) mTitleBar).setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                }
            });
            ((ImageCategoryTitleBar) mTitleBar).setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The image bar's right button enters edit mode in the current fragment.
                    switchEditMode();
                }
            });
        } else if (mCategory == 4) {
            mServiceTitleBar = new ServiceTitleBar(this);
            mServiceTitleBar.setTextStyle(Color.WHITE);
            // Document menu: a choose-file option, with the backup option skipped.
            TitleBarOption titleBarOption = new TitleBarOption.TitleBarOptionBuilder(this)
                    .addOptionFromResource(R.string.tab_document_more_choose_file, R.drawable.video_more_popup_icon_choose)
                    .skipOption(R.string.tab_document_more_backup_file)
                    .build();
            mServiceTitleBar.setMoreOptions(titleBarOption.mOptionItems);
            mServiceTitleBar.setMoreOptionClickListener(this);
            mServiceTitleBar.setSearchClick(this);

            // Only the document category shows the search view and registers onSearchClick.
            mServiceTitleBar.showSearchView();
            mTitleBar = mServiceTitleBar;
            mTitleBar.setTopTitleBarClickListener(this);
            mTitleBar.setSelectModeBackgroundResource(R.color.bg_dn_home_page);
        } else {
            mServiceTitleBar = new ServiceTitleBar(this);
            // Generic service menu: choose, sort by time, sort by name; dealOnClick handles the
            // chosen position.
            TitleBarOption titleBarOption = new TitleBarOption.TitleBarOptionBuilder(this)
                    .addOptionFromResource(R.string.video_service_choose_more, R.drawable.video_more_popup_icon_choose)
                    .addSortByTimeOption()
                    .addSortByNameOption()
                    .build();
            mServiceTitleBar.setMoreOptions(titleBarOption.mOptionItems);
            mServiceTitleBar.setMoreOptionClickListener(this);
            mTitleBar = mServiceTitleBar;
            mTitleBar.setTopTitleBarClickListener(this);
            mTitleBar.setSelectModeBackgroundResource(R.color.bg_dn_home_page);
        }
        // The right button's tag mark follows the finished-transfer indicator; tapping the button
        // opens the transfer list in onRightButtonClicked.
        boolean show = FinishedIndicatorHelper.getInstance().isIndicatorShown();
        mTitleBar.setRightButtonTagVisible(show);
        // Registered again after the branches, so the recent and image bars, which skip it inside
        // their branches, also receive title-bar callbacks.
        mTitleBar.setTopTitleBarClickListener(this);
    }

    /**
     * Does nothing unless the current fragment is a netdisk file fragment; otherwise it asks that
     * fragment to show its edit-mode view with -1.
     */
    final void switchEditMode() {
        Fragment fragment = getCurrentFragment();
        if (fragment == null) {
            return;
        }
        if (NetdiskFileUiCaller.isNetdiskFileFragment(fragment)) {
            NetdiskFileUiCaller.showCategoryFileFragmentEditModeView(fragment, -1);
        }
    }

    /**
     * Reports empty when there is no fragment or the fragment is of another type, and asks the
     * fragment only when it is a netdisk file fragment.
     */
    public boolean isEmpty() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment == null) {
            return true;
        } else if (NetdiskFileUiCaller.isNetdiskFileFragment(currentFragment)) {
            return NetdiskFileUiCaller.isCategoryFileFragmentEmpty(currentFragment);
        }
        return true;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Only the key-down of Back is offered to the fragment; if the fragment consumes it, the
        // activity does not close.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()) {
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment instanceof IBackKeyListener && ((IBackKeyListener) currentFragment).onBackKeyPressed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    /**
     * 获得当前的子module
     */
    @Override
    public Fragment getCurrentFragment() {
        String tag = FsConstantsAccessor.getCategoryFileFragment2Tag();
        // Every category looks up the tag that switchFragment adds the fragment
        // under. Result forwarding, edit mode, back-key handling and isEmpty all go through this
        // lookup.
        if (mCategory != 3 && mCategory != 4) {
            tag = FsConstantsAccessor.getCategoryFileFragment2Tag();
        }
        // Returns null until the transaction from switchFragment has run.
        FragmentManager fragmentManager = getSupportFragmentManager();
        return fragmentManager.findFragmentByTag(tag);
    }

    public Fragment switchFragment(String tag, int category) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A new fragment is built on every call and replaces whatever R.id.content holds.
        Fragment fragment = FileObjectFactory.createCategoryFileFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(FsConstantsAccessor.getCategoryFileFragment2CategoryExtra(), category);
        fragment.setArguments(bundle);

        // Always uses the category-file tag, which is the tag getCurrentFragment searches for.
        transaction.replace(R.id.content, fragment, FsConstantsAccessor.getCategoryFileFragment2Tag());

        // The commit is asynchronous and allowed after state is saved; a change made that late can
        // be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
        return null;
    }

    @Override
    public void onRightButtonClicked(View v) {
        // The finished-transfer type chosen by the helper is passed to the transfer list.
        Intent intent = TransferListTabActivity.getTransferActivityIntent(MyCategoryActivity.this, FinishedIndicatorHelper.getInstance().getFinishedType());
        startActivity(intent);
    }

    @Override
    public void onBackButtonClicked() {
        // 统一继续调用onBackPressed方法
        onBackPressed();
    }

    @Override
    public void dealOnClick(int position) {
        // Holds the stored sort rule; in this method 1 means by time and 0 means by name.
        SortConfig sortConfig = new SortConfig();
        boolean bNeedResort = false;
        int sortRule = 0;
        // Positions other than 0, 2 and 3 do nothing. Example: position 2 with a stored rule of 0
        // sets sortRule to 1 and resorts. If the stored rule is already 1, nothing is saved, but
        // category 4 still logs the click.
        switch (position) {
            case 0:
                DebugLog.debug("MyCategoryActivity", "服务化titlebar, 选择文件");
                switchEditMode();
                if (mCategory == 4) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("service_doc_more_select_file_click");
                    UBCStatistics.onEventStatistics("1398", "doc", "clk", "capsule_bt", "select_file", "");
                }
                break;
            case 2:
                DebugLog.debug("MyCategoryActivity", "服务化titlebar, 按时间排序");
                if (sortConfig.getSortRuleValue() != 1) {
                    bNeedResort = true;
                    sortRule = 1;
                }
                if (mCategory == 4) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("service_doc_more_sort_time_click");
                    UBCStatistics.onEventStatistics("1398", "doc", "clk", "capsule_bt", "time_desc", "");
                }
                break;
            case 3:
                DebugLog.debug("MyCategoryActivity", "服务化titlebar, 按名称排序");
                if (sortConfig.getSortRuleValue() != 0) {
                    bNeedResort = true;
                    sortRule = 0;
                }
                if (mCategory == 4) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("service_doc_more_sort_name_click");
                    UBCStatistics.onEventStatistics("1398", "doc", "clk", "capsule_bt", "name_asc", "");
                }
                break;
        }

        // 保存排序
        if (bNeedResort) {
            DebugLog.debug("MyCategoryActivity", "服务化titlebar, 保存排序，刷新列表排序");
            sortConfig.setSortRule(sortRule);
            // The new rule is always saved, but the list refreshes right away only when the
            // current fragment is a my-netdisk fragment.
            if (NetdiskFileUiCaller.isMyNetdiskFragment(getCurrentFragment())) {
                IMyNetdiskFragment fragment = (IMyNetdiskFragment) getCurrentFragment();
                fragment.refreshListBySort(sortRule);
            }
        }
    }

    @Override
    public void onSearchClick(View view) {
        // Opens category search from the document bar, the only bar that registers this listener.
        SearchCategoryActivity.startActivity(this,4, 10001, 2);
    }

    /**
     * No default fragment is supplied here, because onCreate places the fragment through
     * switchFragment.
     */
    @Override
    public Fragment getDefaultFragment() {
        return null;
    }

    @Override
    public String getDefaultFragmentTag() {
        return "";
    }

    /**
     * 0 here; initView sets the layout itself with setContentView.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Left empty, since fragment setup happens in switchFragment.
     */
    @Override
    public void initDefaultFragment() {

    }

    /**
     * Nothing to restore, because switchFragment sets up the fragment again in onCreate.
     */
    @Override
    public void restoreDefaultFragment() {

    }

    @Override
    public boolean needSetPortrait() {
        // Keeps this page in portrait.
        return true;
    }
}
