/*
 * Shows the download and upload transfer lists as two pages of a ViewPager, with a tab strip and a
 * transfer title bar. onCreate registers a weakly held handler with two dispatchers and a local
 * receiver for transfer-task broadcasts. initView builds the pager, the adapter, the red-dot
 * badges, the top view model and the title binder. onResume and onNewIntent choose the tab from
 * the intent. Selecting a page runs switchTab, which notifies the old and new fragments, updates
 * the header and cancels ongoing notifications. Title-bar clicks, back keys and same-tab taps go
 * to the fragment at mCurrentIndex.
 */
package com.baidu.netdisk.ui.transfer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.utils.HandlerBroadcaster;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.main.caller.VipStatusCaller;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.IUploadTaskManager;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.view.IPagerFragment;
import com.baidu.netdisk.ui.view.widget.viewpager.tab.UIFixedTabLayout;
import com.baidu.netdisk.ui.widget.CachedFragmentPagerAdapter;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener;
import com.baidu.netdisk.ui.widget.titlebar.TransferTitleBar;
import com.baidu.netdisk.util.ActivityStackHelper;
import com.baidu.netdisk.util.NotificationUtil;
import com.baidu.netdisk.videofeed.detail.util.WindowStatusBarKt;
import com.baidu.netdisk.widget.pagertabstrip.PagerTabProvider;
import com.baidu.netdisk.widget.refreshable.RefreshableHelper;
import com.bralatec.themeskin.ThemeSkinUtils;
import com.bralatec.themeskin.utils.BarColorUtils;

import java.lang.ref.WeakReference;

/**
 * 传输列表的二级Tabs
 */
public class TransferListTabActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, MainActivity.OnSameTabChooseListener, IRefreshBar, ICommonTitleBarClickListener {
    public static final String TAG = "TransferListTabActivity";

    public static final String EXTRA_TAB_INDEX_KEY = "EXTRA_TAB_INDEX_KEY";
    public static final String EXTRA_SPEED_UP_SHOW = "EXTRA_SPEED_UP_SHOW";
    public static final String EXTRA_BACKUP = "EXTRA_BACKUP";
    public static final String EXTRA_SECURITY_SCAN_FILE = "EXTRA_SECURITY_SCAN_FILE";

    /**
     * Sentinel meaning no tab was requested; after honouring a request, initTabs writes it back
     * into the intent so later resumes keep the current tab.
     */
    public static final int NOT_FROM_NOTIFICATION = -2;
    /**
     * Requested index meaning "choose by queue": initTabs moves to uploads only when no download
     * is waiting and at least one upload is.
     */
    public static final int INDEX_PROCESSING_TAB = -1;
    /**
     * Treated exactly like INDEX_PROCESSING_TAB when it arrives as a requested index.
     */
    public static final int WIFE_STATUS_BAR = -3;
    public static final int PAGE_COUNT = 2;
    public static final int INDEX_DOWNLOAD_TAB = 0;
    public static final int INDEX_UPLOAD_TAB = 1;
    public static final int MODE_MAIN_ACTIVITY = 0xc;

    /**
     * Page count reported by the adapter; initTabs raises it from 1 back to 2.
     */
    public int mPageCount = PAGE_COUNT;
    /**
     * Index of the selected page, written only by switchTab and read by the adapter,
     * getCurrentFragment and the handler.
     */
    public int mCurrentIndex;

    /**
     * Makes the first initTabs call apply the intent's tab, or the current index, even without an
     * explicit request.
     */
    public boolean mFirstIn = true;

    public UIFixedTabLayout mPagerTabStrip;

    public ViewPager mViewPager;
    public TransferTitleBar mTitleBar;
    public TransferPageAdapter mPageAdapter;

    public TransferListTopViewModel mTopViewModel;

    public TransferHandler mTransferHandler;

    /**
     * Badge flags set in initView when the matching queue has waiting tasks, and cleared the first
     * time that tab is selected.
     */
    public boolean needShowUploadIndicator;
    public boolean needShowDownloadIndicator;
    public boolean needShowOfflineIndicator;

    public TransferTitleBinder mHeader = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The handler keeps only a weak reference to the activity, so registering it globally does
        // not keep a finished activity alive; onDestroy removes it again.
        mTransferHandler = new TransferHandler(this);
        ActivityStackHelper.addHandler(mTransferHandler);
        HandlerBroadcaster.addHandler(mTransferHandler);

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_transferlist");
        mFirstIn = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.netdisk.ACTION_TRANSFER_TASK");
        LocalBroadcastManager.getInstance(this).registerReceiver(mTransferListFinishReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onNewIntent calls setIntent, this returns the newest intent, so its extras are
        // read here.
        Intent intent = getIntent();
        boolean isFromNotification = intent.getBooleanExtra("extra_is_from_notification", false);
        if (isFromNotification) {
            if (intent.getBooleanExtra(EXTRA_SPEED_UP_SHOW, false)) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("notification_speed_up_try");
            }
            if (intent.getBooleanExtra(EXTRA_BACKUP, false)) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("click_of_backup_notification");
            }
        }
        // Runs on every resume, but initTabs only switches tab on the first call or when the
        // intent still carries a tab request.
        initTabs(intent);
        FinishedIndicatorHelper.getInstance().hideIndicator2();

        VipStatusCaller.syncStatus();
    }

    @Override
    public void onStop() {
        super.onStop();
        FinishedIndicatorHelper.getInstance().hideIndicator2();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_list_tab;
    }

    @Override
    public void initView() {
        mTitleBar = new TransferTitleBar(this);
        mTitleBar.setClickListener(this);
        mViewPager = (ViewPager) findViewById(R.id.fragment_container);
        mPageAdapter = new TransferPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPageAdapter);
        // With both pages kept off screen, switching tabs does not destroy the other fragment.
        mViewPager.setOffscreenPageLimit(2);
        mPagerTabStrip = (UIFixedTabLayout) findViewById(R.id.pager_tab_strip);
        mPagerTabStrip.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);

        // Waiting counts decide which tabs start with a red dot; for example, 0 downloads and 3
        // uploads set only the upload flag.
        IDownloadTaskManager downloadService = (IDownloadTaskManager)getService("download_service");
        int downloadTaskCount = downloadService.getWaitingCount();

        IUploadTaskManager uploadService = (IUploadTaskManager)getService("upload_service");
        int uploadTaskCount = uploadService.getWaitingCount();

        if (downloadTaskCount > 0) {
            needShowDownloadIndicator = true;
        }

        if (uploadTaskCount > 0) {
            needShowUploadIndicator = true;
        }
        if (needShowUploadIndicator) {
            updateIndicator(1, true);
        }

        // Scoped to this activity, so it survives configuration changes; the receiver reads this
        // field and ignores broadcasts while it is null.
        mTopViewModel = new ViewModelProvider(this).get(TransferListTopViewModel.class);

        mHeader = new TransferTitleBinder(this, mTopViewModel, mTitleBar);

        // The same listener instance is removed in onDestroy.
        VipStatusCaller.addOnVipStatusChangeListener(mTopViewModel.getVipChangeListener());
    }

    @Override
    public boolean customStatusBar() {
        BarColorUtils.setStatusBarColor(this, ThemeSkinUtils.getStatusBarColor(this), null);
        // Colours the parent activity's window, so this relies on the activity being hosted inside
        // a parent activity.
        WindowStatusBarKt.setSystemBarColor(getParent().getWindow(), Color.WHITE, true);
        return true;
    }

    public TransferTitleBar getTransferListTitleBar() {
        return mTitleBar;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        // Undoes the registrations from onCreate and initView; mTopViewModel is dereferenced
        // directly, so initView must have run before destruction.
        ActivityStackHelper.removeHandler(mTransferHandler);
        HandlerBroadcaster.removeHandler(mTransferHandler);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mTransferListFinishReceiver);
        VipStatusCaller.removeOnVipStatusChangeListener(mTopViewModel.getVipChangeListener());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KernelLog.debug(TAG, "onNewIntent");
        FinishedIndicatorHelper.getInstance().hideIndicator2();
        // setIntent makes later getIntent calls see this intent, and initTabs may rewrite its tab
        // extra.
        setIntent(intent);
        initTabs(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 初始化2级Tab
     */
    private void initTabs(Intent intent) {
        KernelLog.debug(TAG, "initTabs");
        showTabs();
        // Restores the two-page count if it was set to 1 and tells the adapter to rebuild its
        // pages.
        if (mPageCount == 1) {
            mPageCount = 2;
            mPageAdapter.notifyDataSetChanged();
        }
        try {
            if (intent.hasExtra(EXTRA_TAB_INDEX_KEY)) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("NOTIFICATION_TO_TRANSFERTAB");
            }
        } catch (Exception e) {
            KernelLog.warn(TAG, "initTabs", e);
        }

        // The default target is the current tab, so without a request the pager stays where it is.
        int index = mCurrentIndex;

        try {
            // 首次显示或指定了tab时才切换
            if (mFirstIn || intent.getIntExtra(EXTRA_TAB_INDEX_KEY, NOT_FROM_NOTIFICATION) != NOT_FROM_NOTIFICATION) {
                // On first entry without the extra this yields mCurrentIndex, which starts at 0;
                // with the extra it yields the requested value, so 1 opens uploads.
                index = intent.getIntExtra(EXTRA_TAB_INDEX_KEY, index);
                // Example: a request of -1 with 0 waiting downloads and 2 waiting uploads becomes
                // 1. With any waiting download it stays -1, which ViewPager clamps to the first
                // page, downloads.
                if (index == INDEX_PROCESSING_TAB || index == WIFE_STATUS_BAR) {
                    IDownloadTaskManager downloadService = (IDownloadTaskManager) getService("download_service");
                    int downloadTaskCount = downloadService.getWaitingCount();

                    IUploadTaskManager uploadService = (IUploadTaskManager)getService("upload_service");
                    int uploadTaskCount = uploadService.getWaitingCount();

                    if (downloadTaskCount <= 0 && uploadTaskCount > 0) {
                        index = INDEX_UPLOAD_TAB;
                    }
                }
                // 重置，避免再次切换
                intent.putExtra(EXTRA_TAB_INDEX_KEY, NOT_FROM_NOTIFICATION);
            }
            // Cleared even when the intent held no request; if an exception is thrown above, the
            // flag stays set and the next call retries.
            mFirstIn = false;
        } catch (Exception e) {
            KernelLog.warn(TAG, "initTabs", e);
        }

        // Selecting a page other than the current one fires onPageSelected, which does the
        // switching work.
        mViewPager.setCurrentItem(index);
        KernelLog.debug(TAG, "initTabs::index = " + index);
    }

    private void showTabs() {
        mPagerTabStrip.setVisibility(View.VISIBLE);
    }

    private void switchTab(int index) {
        KernelLog.debug(TAG, "switchTab::index = " + index);
        // Order matters: the old fragment is told it is hidden while mCurrentIndex still points at
        // it, then the index moves and the new fragment is told it is shown.
        handleFragmentChange(false);
        mCurrentIndex = index;
        handleFragmentChange(true);
        if (mHeader != null) {
            mHeader.onTabSelected(index);
        }
        switch (index) {
            case INDEX_DOWNLOAD_TAB:
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("NetDisk_Transfer_Download_List_Click");
                // Opening a list cancels its ongoing notification, id 1004 for downloads and 1005
                // for uploads.
                if (NotificationUtil.isDownloadOngoing()) {
                    NotificationUtil.cancelNotification(getContext(), 1004);
                }
                break;
            case INDEX_UPLOAD_TAB:
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("NetDisk_Transfer_Upload_List_Click");
                if (NotificationUtil.isUploadOngoing()) {
                    NotificationUtil.cancelNotification(getContext(), 1005);
                }
                break;
        }
    }

    /**
     * tab切换的时候设置fragment的状态
     *
     * @param show 是否显示
     */
    public void handleFragmentChange(boolean show) {
        Fragment fragment = getCurrentFragment();
        // Does nothing when no fragment is cached at the current index or the fragment does not
        // implement IPagerFragment.
        if (fragment != null && fragment instanceof IPagerFragment) {
            ((IPagerFragment) fragment).onFragmentChanged(show);
        }
    }

    /**
     * 刷新这个父Activity，这种方式需要将两个Fragments中的数据重新加载
     */
    public void reLoadData() {
        // A fresh adapter replaces the one holding the cached fragments; jumping to page 0 and
        // then back reselects the previous tab.
        mPageAdapter = new TransferPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPageAdapter);
        // Saved first because setCurrentItem(0) can fire onPageSelected, which changes
        // mCurrentIndex to 0.
        int currenFragment = mCurrentIndex;
        mViewPager.setCurrentItem(0);
        mViewPager.setCurrentItem(currenFragment);
    }

    /**
     * 根据tab位置来确定创建哪个Fragment
     * 不支持的位置抛出IllegalArgumentException
     */
    private Fragment createFragment(int tabIndex) {
        switch (tabIndex) {
            case 0:
                return new DownloadListFragment();
            case 1:
                return new UploadListFragment();
        }
        throw new IllegalArgumentException("createFragment illegalArgument Exception");
    }

    /**
     * Adapter whose page count follows mPageCount and whose pages come from createFragment;
     * getCurrentFragment looks pages up in its cache by index.
     */
    private class TransferPageAdapter extends CachedFragmentPagerAdapter implements PagerTabProvider {

        public TransferPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = createFragment(position);
            // Only the page created at the current index becomes the title bar's selected-mode
            // listener here; other pages are hooked up in onPageSelected.
            if (position == mCurrentIndex && fragment instanceof ITitleBarSelectedModeListener) {
                if (mTitleBar != null) {
                    mTitleBar.setSelectedModeListener((ITitleBarSelectedModeListener) fragment);
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must stay within 1 or 2, because createFragment and setTabText throw for positions
            // other than 0 and 1.
            return mPageCount;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getResources().getString(R.string.download_list);
                case 1:
                    return getResources().getString(R.string.upload_list);
            }
            // Unknown positions get an empty title instead of an exception.
            return "";
        }

        @Override public View getTabView(int position) {
            // Inflated without a parent, so the root's layout params are ignored; setTabText fills
            // the text child.
            View root = LayoutInflater.from(getContext()).inflate(R.layout.tab_indicator_text_dot, null);
            TextView textView = (TextView) root.findViewById(R.id.tab_text);
            setTabText(position, textView);
            return root;
        }
    }

    private void setTabText(int position, TextView txt) {
        switch (position) {
            case INDEX_DOWNLOAD_TAB:
                txt.setText(R.string.download_list);
                break;
            case INDEX_UPLOAD_TAB:
                txt.setText(R.string.upload_list);
                break;
            default:
                throw new IllegalArgumentException("页面位置 " + position + " 不在正确的范围内");
        }
    }

    public Fragment getCurrentFragment() {
        return mPageAdapter.getFragment(mCurrentIndex);
    }

    /**
     * 显示或隐藏tab上的红点
     *
     * @param position 被选中的tab位置
     * @param isShow   是否显示红点,true显示红点,false隐藏红点
     */
    private void updateIndicator(int position, boolean isShow) {
        if (isShow) {
            mPagerTabStrip.showRedPointBadge(position);
        } else {
            mPagerTabStrip.hideBadge(position);
        }
    }

    /**
     * Subclass that hides the finished indicator again after resume; the base onResume already
     * calls it, so it runs twice per resume.
     */
    public static class TransferListTabActivity3 extends TransferListTabActivity {
        @Override
        public void onResume() {
            super.onResume();
            FinishedIndicatorHelper.getInstance().hideIndicator2();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is offered to the current page first and consumed if it returns true. The cast
        // assumes every page is a BaseFragment.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (getCurrentFragment() != null) {
                    if (((BaseFragment) getCurrentFragment()).onBackKeyPressed()) {
                        return true;
                    }
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static Intent getTransferActivityIntent(Context context, int position) {
        // 跳转到主界面，然后跳转到传输列表
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity instance and delivers
        // the intent through onNewIntent instead of recreating it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("TAB_INDEX_KEY", 7);
        // The page travels as EXTRA_TAB_INDEX_KEY, which initTabs honours unless it equals
        // NOT_FROM_NOTIFICATION.
        intent.putExtra(EXTRA_TAB_INDEX_KEY, position);
        return intent;
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // 传输列表页面切换
        switchTab(position);
        // Runs after switchTab has updated mCurrentIndex, so getCurrentFragment returns the newly
        // selected page.
        if (getCurrentFragment() instanceof ITitleBarSelectedModeListener) {
            if (mTitleBar != null) {
                mTitleBar.setSelectedModeListener((ITitleBarSelectedModeListener) getCurrentFragment());
            }
        }

        // A badge is removed the first time its tab is selected; within this class it is only ever
        // shown from initView.
        if (position == INDEX_DOWNLOAD_TAB && needShowDownloadIndicator) {
            updateIndicator(0, false);
            needShowDownloadIndicator = false;
        }
        if (position == INDEX_UPLOAD_TAB && needShowUploadIndicator) {
            updateIndicator(1, false);
            needShowUploadIndicator = false;
        }
    }

    @Override
    public boolean onSameTabChoose() {
        // A repeated tap on the same tab asks the current page to refresh and returns whatever
        // tryRefresh reports.
        return RefreshableHelper.tryRefresh(getCurrentFragment());
    }

    @Override
    public void onSetListViewEmpty(boolean isEmpty) {
        // The edit button is shown only for a non-empty list and is left untouched when there is
        // no title bar.
        TransferTitleBar titlebar = getTransferListTitleBar();
        if (titlebar == null) {
            return;
        }
        titlebar.setRightEditVisible(!isEmpty);
    }

    @Override
    public void onRightButtonClicked(View v) {
        // Pages that do not implement ITransferBarListener ignore the right button.
        if (getCurrentFragment() instanceof ITransferBarListener) {
            ((ITransferBarListener) getCurrentFragment()).onRightBtnClick();
        }
    }

    @Override
    public void onBackButtonClicked() {
        // The back button is ignored while selection mode is active or the activity is already
        // finishing.
        if (mTitleBar != null && !mTitleBar.isSelectedMode() && !isFinishing()) {
            onBackPressed();
        }
    }

    /**
     * Message handler registered with ActivityStackHelper and HandlerBroadcaster; once the
     * activity is collected, incoming messages are dropped.
     */
    static class TransferHandler extends Handler {

        public WeakReference<TransferListTabActivity> mWeakReference;

        public TransferHandler(TransferListTabActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final TransferListTabActivity tabActivity = mWeakReference.get();
            if (tabActivity == null) {
                return;
            }

            switch (msg.what) {
                case 200:
                    // Message 200 closes the activity.
                    tabActivity.finish();
                    break;
                case 5011:
                    // 在这里reLoadData 数据。这样下次切换到两个界面的时候，数据获取的是最新的
                    KernelLog.debug(TAG, "FinishHandler::MESSAGE_LIST_FULLANME_REFRESH");
                    // After the reload, 5012 is dispatched through HandlerBroadcaster, where this
                    // handler is registered, so it then reselects the saved tab.
                    tabActivity.reLoadData();
                    HandlerBroadcaster.dispatchWhat(5012);
                    break;
                case 5012:
                    KernelLog.debug(TAG, "FinishHandler::MESSAGE_TRANSFER_LIST_RELOAD");
                    // Moves the pager back to mCurrentIndex; if it already shows that page,
                    // nothing changes.
                    tabActivity.mViewPager.setCurrentItem(tabActivity.mCurrentIndex);
                    break;
            }
        }
    }

    /**
     * Built during field initialisation, so the receiver already holds this activity when onCreate
     * registers it.
     */
    public BroadcastReceiver mTransferListFinishReceiver = new TransferFinishReceiver(this);

}
