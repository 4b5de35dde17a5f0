/*
 * Hosts the cloud file tab by switching fragments in the R.id.content container and keeping a back
 * stack of (tag, fragment) pairs in mFragmentHistory. switchFragment handles two tags itself, the
 * default file-list fragment and the safe-box fragment, and hands any other tag to the parent
 * class; each switch also swaps the active title bar. Title bar clicks are passed on to whichever
 * fragment is current. Lifecycle methods pair up shared listeners: the too-many-files receiver is
 * registered in onStart and removed in onStop, and the transfer indicator listener is added in
 * onResume and removed in onPause. The overdue presenter and the second-password lock manager are
 * driven from onResume and onPause as well.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudp2p.service.CloudP2PServiceHelper;
import com.baidu.netdisk.component.caller.ClipBoardProviderHelper;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.FileObjectFactory;
import com.baidu.netdisk.main.caller.FsConstantsAccessor;
import com.baidu.netdisk.main.caller.NetdiskFileUiCaller;
import com.baidu.netdisk.main.caller.OnVipStatusChangeListener;
import com.baidu.netdisk.main.caller.SecondPwdCaller;
import com.baidu.netdisk.main.caller.UiRouterCaller;
import com.baidu.netdisk.main.caller.VipStatusCaller;
import com.baidu.netdisk.statistics.FileStatistics;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFile;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.ExpandDialogBuilder;
import com.baidu.netdisk.ui.presenter.ShowCouponPresenter;
import com.baidu.netdisk.ui.presenter.ShowOverduePresenter;
import com.baidu.netdisk.ui.secondpwd.BaseLockManager;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdLock;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.transfer.FinishedIndicatorHelper;
import com.baidu.netdisk.ui.userguide.IFileTabGuideView;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.view.widget.UISVGView;
import com.baidu.netdisk.ui.widget.BasePopupMenu;
import com.baidu.netdisk.ui.widget.CategoryPopupMenu;
import com.baidu.netdisk.ui.widget.taskquerytip.TaskQueryTipManager;
import com.baidu.netdisk.ui.widget.titlebar.FileTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ImageCategoryTitleBar;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.videofeed.detail.util.WindowStatusBarKt;
import com.baidu.netdisk.widget.refreshable.RefreshableHelper;

/**
 * The activity registers itself as the listener for VIP status changes, the finished-transfer
 * indicator and category popup item clicks, so those callbacks arrive through the interface
 * methods below.
 */
public class MyNetdiskActivity extends PropertyAlbumAndShareToMeDirectoryActivity implements OnVipStatusChangeListener, MainActivity.OnSameTabChooseListener, ISecondPwdLock,
        FinishedIndicatorHelper.FinishedIndicatorSwitch, IFileTabGuideView, IBaseView, BasePopupMenu.IPopupwindowEmptyListener, BasePopupMenu.IPopupwindowItemClickListener {
    /**
     * Log Tag
     */
    public static final String TAG = "MyNetdiskActivity";

    // 文件过多对话框的处理间隔为24小时
    public static final int TOO_MUCH_FILE_HANDLE_INTERVAL_TIME = 24 * 3600 * 1000;

    // 上次处理文件过多通知的时间标记
    public static final String LAST_TOO_MUCH_FILE_TIME_KEY = "last_too_much_file_time_key";

    /**
     * Created in onCreate on the thread running onCreate, so messages posted to it run on the UI
     * thread.
     */
    public Handler mHandler;

    /**
     * Handles the broadcast registered in onStart. The 24-hour gate is checked first, and that
     * check stores the current time whenever it passes, so a broadcast that arrives while the
     * dialog is already showing still uses up that day's window.
     */
    public BroadcastReceiver mNotificationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!isNeedHandleTooMuchFileReceiver()) {
                return;
            }

            // Created once and then reused, so isShowing below reflects a dialog shown by an
            // earlier broadcast.
            if (null == mTooMuchFiles) {
                mTooMuchFiles = new DialogBuilder();
            }

            // Keeps a second broadcast from stacking another copy of the dialog on top of the
            // first.
            if (mTooMuchFiles.isShowing()) {
                return;
            }

            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("too_much_files_dialog");
            String title = getString(R.string.too_much_dlg_title);
            String okBtnText = getString(R.string.too_much_ok_btn);
            // With a null intent the empty message is passed on unchanged; otherwise the
            // broadcast's extra is used, falling back to the default string resource when it is
            // missing or empty.
            String context1 = "";
            if (intent != null) {

                context1 = intent.getStringExtra("pcs_personal_files_too_much");

                if (TextUtils.isEmpty(context1)) {
                    context1 = getString(R.string.too_much_dlg_context);
                }
            }

            Dialog dialog = mTooMuchFiles.showMessageDialog(MyNetdiskActivity.this, title, context1, okBtnText);
            mTooMuchFiles.setOnDialogCtrListener(new DialogCtrListener() {

                @Override
                public void onOkBtnClick() {
                    if (mTooMuchFiles != null) {
                        mTooMuchFiles.dismissDialog();
                    }
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("too_much_files_known");
                }

                @Override
                public void onCancelBtnClick() {
                    // 无需处理

                }
            });
            // Together with the next line, this stops the back key and outside touches from
            // closing the dialog, so it closes only through the OK button or the dismiss call in
            // onDestroy.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    };
    /**
     * Set each time the category menu opens and reset to null by its dismiss listener; onPause and
     * onConfigurationChanged use it to close a menu that is still open.
     */
    public CategoryPopupMenu mCategoryPopupWindow;
    /**
     * Taken from the resource configuration in onCreate and kept current in
     * onConfigurationChanged.
     */
    public int mOrientation;
    /**
     * Built in onCreate with from-type 1; onResume and onPause call into it only while the
     * safe-box fragment is current.
     */
    public BaseLockManager mSecondPwdLockManager;

    /**
     * Looked up when the file title bar is set up. It turns to the up arrow while the category
     * menu is open and back to the down arrow on dismiss and on resume.
     */
    public UISVGView titleBarArrow;

    /**
     * Receives the result of the account-switch query. Callbacks get the activity as an argument
     * and run on the handler given here, which getFoldersSetting binds to the main looper.
     */
    private static class GetSwitchStatusReceiver extends BaseResultReceiver<MyNetdiskActivity> {

        private GetSwitchStatusReceiver(@NonNull MyNetdiskActivity activity, @NonNull Handler handler) {
            super(activity, handler, null);
        }

        @Override
        public void onSuccess(@NonNull MyNetdiskActivity activity, @Nullable Bundle result) {
            super.onSuccess(activity, result);
            // The list header is refreshed only when there is a result and the file fragment is
            // still added, not detached and not being destroyed, because refreshing needs the
            // fragment's live view.
            if (result != null) {
                BaseFragment baseFragment = activity.getFragment();
                if(baseFragment != null && baseFragment.isAdded()&&!baseFragment.isDetached()
                        &&!baseFragment.isDestroying()){
                    NetdiskFileUiCaller.refreshNetdiskFileFragmentListHeaderView(baseFragment);
               }
            }
        }
    }

    /**
     * Created lazily in getFoldersSetting and reused by later queries.
     */
    public GetSwitchStatusReceiver mGetSwitchStatusReceiver;

    /**
     * Created in onCreate; onResume and onPause pass the support loader manager to it.
     */
    public ShowOverduePresenter mShowOverduePresenter;
    /**
     * Shared by the broadcast receiver, which creates and shows it, and onDestroy, which dismisses
     * it.
     */
    public DialogBuilder mTooMuchFiles;

    /**
     * 距上次处理文件过多通知是否已超过一天
     */
    final boolean isNeedHandleTooMuchFileReceiver() {
        // Example: last time stored as 1,000,000 ms and now 87,400,001 ms gives a gap of
        // 86,400,001, which is above 86,400,000, so the method returns true and stores the new
        // time. A gap of exactly 86,400,000 returns false because the test is strictly greater.
        long lastTooMuchFilesTime = PersonalConfig.getInstance().getLong(LAST_TOO_MUCH_FILE_TIME_KEY);
        long currTime = System.currentTimeMillis();
        //超过一天，可以处理
        if (currTime - lastTooMuchFilesTime > TOO_MUCH_FILE_HANDLE_INTERVAL_TIME) {
            //更新处理时间
            PersonalConfig.getInstance().putLong(LAST_TOO_MUCH_FILE_TIME_KEY, currTime);
            // The new time is stored before true is returned, so any broadcast in the next 24
            // hours is dropped even if no dialog ends up shown.
            PersonalConfig.getInstance().asyncCommit();
            return true;
        } else { //未超过一天不处理
            return false;
        }
    }

    @Override
    public int getLayoutId() {
        // No layout id is given here; the content view is set in initView instead.
        return 0;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean isActivityDark(){
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The start time is used only for the TabTime log at the end of onCreate.
        long beginTime = System.currentTimeMillis();
        // Window features must be requested before any content is added, so this comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        DebugLog.debug(TAG, "onCreate:");

        // Runs first so the file-list fragment exists and is the root of the history stack before
        // the presenters and the lock manager are set up.
        initDefaultFragment();

        mHandler = new Handler();

        // The account-switch query starts on a worker thread; its result comes back on the main
        // looper through GetSwitchStatusReceiver.
        asyncProcess();

        mShowOverduePresenter = new ShowOverduePresenter(this);

        // The coupon presenter is not kept; it loads its tips once through the support loader
        // manager.
        new ShowCouponPresenter(this).loadCouponTips(getSupportLoaderManager());

        Configuration configuration = getResources().getConfiguration();
        mOrientation = configuration.orientation;

        mSecondPwdLockManager = SecondPwdCaller.createSecondPwdLockManager(new ISecondPwdType() {
            @Override
            public int getFromType() {
                return 1;
            }
        });

        // is_view_mode is set to true again on every creation and saved asynchronously.
        PersonalConfig.getInstance().putBoolean("is_view_mode", true);
        PersonalConfig.getInstance().asyncCommit();

        ClipBoardProviderHelper.fetchClipBoard();

        DebugLog.info("TabTime", TAG + " onCreate:" + (System.currentTimeMillis() - beginTime));
    }

    /**
     * Called from the worker thread started by asyncProcess. The receiver's handler is tied
     * explicitly to the main looper because that worker thread may have no looper of its own.
     */
    final void getFoldersSetting() {
        if (mGetSwitchStatusReceiver == null) {
            mGetSwitchStatusReceiver = new GetSwitchStatusReceiver(this, new Handler(Looper.getMainLooper()));
        }
        CloudP2PServiceHelper.getAccountSwitch(getActivity(), mGetSwitchStatusReceiver, 6160384);
    }

    @Override
    public void showIndicator(long indicatorSize, long totalCount) {
        if (mFileListTitleBar != null) {
            mFileListTitleBar.getRedRemindButton().showIndicator(indicatorSize, totalCount);
        }
        if (mImageCategoryTitleBar != null) {
            mImageCategoryTitleBar.getTransferButton().showIndicator(indicatorSize, totalCount);
        }
    }

    @Override
    public void hideIndicator() {
        if (mFileListTitleBar != null) {
            mFileListTitleBar.getRedRemindButton().hideIndicator();
        }
        if (mImageCategoryTitleBar != null) {
            mImageCategoryTitleBar.getTransferButton().hideIndicator();
        }
    }

    @Override
    public void onChange(boolean selectAll) {
        if (selectAll) {
            mFileListTitleBar.setRightOneVisible(false);
        } else {
            mFileListTitleBar.setRightOneVisible(true);
        }
    }

    /**
     * Puts the network query off the UI thread during onCreate.
     */
    private void asyncProcess() {
        new ThreadJob("AsyncProcessRunnable") {

            @Override
            public void performExecute() throws Exception {
                getFoldersSetting();
            }

        }.start();
    }

    @Override
    public void initDefaultFragment() {
        mFragmentHistory.push(new Pair<String, Fragment>(FsConstantsAccessor.getNetdiskFileFragment2Tag(),
                switchFragment(FsConstantsAccessor.getNetdiskFileFragment2Tag(), 0, null)));
    }

    @Override
    public Fragment getDefaultFragment() {
        return getSupportFragmentManager().findFragmentByTag(FsConstantsAccessor.getNetdiskFileFragment2Tag());
    }

    @Override
    public String getDefaultFragmentTag() {
        return FsConstantsAccessor.getNetdiskFileFragment2Tag();
    }

    @Override
    public Fragment switchFragment(String tag, int recentCategory, Intent intent) {
        if (getCurrentFragment() != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(getCurrentFragment());
            ft.commitAllowingStateLoss();
        }
        if (tag.equals(FsConstantsAccessor.getNetdiskFileFragment2Tag())) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment netdiskFileFragment = getDefaultFragment();
            if (netdiskFileFragment == null) {

                // On first creation the fragment's arguments are the activity intent's extras plus
                // EXTRA_FROM set to file_list. The extra is written into the activity's own intent
                // when there is one, so later reads of getIntent also see it.
                netdiskFileFragment = FileObjectFactory.createNetdiskFileFragment();

                Intent i = getIntent();
                if (i == null) {
                    i = new Intent();
                }
                i.putExtra("com.baidu.netdisk.ui.cloudfile.EXTRA_FROM", "file_list");
                netdiskFileFragment.setArguments(i.getExtras());
                // Added under the default tag so getDefaultFragment and getFragment can find it
                // later.
                ft.add(R.id.content, netdiskFileFragment , FsConstantsAccessor.getNetdiskFileFragment2Tag());
            } else {
                ft.show(netdiskFileFragment);
            }
            ft.commitAllowingStateLoss();
            // The title bar is switched after the commit is queued, and updateNetdiskFileTitleBar
            // reaches the fragment through getDefaultFragment.
            switchTitleBar(FsConstantsAccessor.getNetdiskFileFragment2Tag(), netdiskFileFragment, intent);
            return netdiskFileFragment;
        } else if (tag.equals(FsConstantsAccessor.getMySafeBoxFragment2Tag())) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment mySafeBoxFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (mySafeBoxFragment == null) {
                // The first safe-box switch builds its arguments: in-safe-box and
                // embedded-in-main-tab flags, plus a CloudFile made from the current
                // second-password token.
                Bundle bundle = new Bundle();
                bundle.putBoolean(FsConstantsAccessor.getMySafeBoxFragment2InSafeBoxExtra(), true);
                bundle.putBoolean(FsConstantsAccessor.getMySafeBoxFragment2ExtraEmbedInMainTab(), true);
                bundle.putParcelable(FsConstantsAccessor.getMySafeBoxFragment2DirPathSafeBoxExtra(), new CloudFile(SecondPwdCaller.createSecondPwdCheckHelper(this).getSecondPwdToken()));
                mySafeBoxFragment = FileObjectFactory.createMySafeBoxFragment(bundle);
                ft.add(R.id.content, mySafeBoxFragment, FsConstantsAccessor.getMySafeBoxFragment2Tag());
            } else {
                ft.show(mySafeBoxFragment);
            }
            ft.commitAllowingStateLoss();
            switchTitleBar(FsConstantsAccessor.getMySafeBoxFragment2Tag(), mySafeBoxFragment, intent);
            return mySafeBoxFragment;
        }
        // Every tag other than the file list and the safe box is handled by the parent class.
        return super.switchFragment(tag, recentCategory, intent);
    }

    @Override
    public void switchTitleBar(String tag, Fragment currentFragment, Intent intent) {
        if (tag.equals(FsConstantsAccessor.getNetdiskFileFragment2Tag())) {
            updateNetdiskFileTitleBar();
        } else if (tag.equals(FsConstantsAccessor.getMySafeBoxFragment2Tag())) {
            // Hides the previous title bar before the file title bar becomes the active one, with
            // its third right button hidden for the safe box. The file title bar is used here
            // without being created; it exists because initDefaultFragment builds it in onCreate.
            if (null != mTitleBar) {
                mTitleBar.setRootViewVisible(false);
            }
            mFileListTitleBar.setRightThreeVisible(false);
            mTitleBar = mFileListTitleBar;
            mTitleBar.setRootViewVisible(true);
            //title bar上的传输指示点消失与出现
            final boolean isIndicatorOn = FinishedIndicatorHelper.getInstance().isIndicatorShown();
            mTitleBar.setRightButtonTagVisible(isIndicatorOn);
        } else {
            super.switchTitleBar(tag, currentFragment, intent);
        }
    }

    /**
     * Creates the file title bar on first use, makes it the active mTitleBar and resets it. Click
     * listeners are attached only when the default fragment exists, since they come from that
     * fragment.
     */
    private void updateNetdiskFileTitleBar() {
        if (mFileListTitleBar == null) {
            mFileListTitleBar = new FileTitleBar(this);
            mFileListTitleBar.setSelectModeBackgroundResource(R.color.bg_dn_home_page);
        }
        if (null != mTitleBar) {
            mTitleBar.setRootViewVisible(false);
        }
        mFileListTitleBar.setRightThreeVisible(true);

        mTitleBar = mFileListTitleBar;
        mFileListTitleBar.setRootViewVisible(true);
        mFileListTitleBar.resetTitleBar();
        if (getDefaultFragment() != null) {
            mFileListTitleBar.setTopTitleBarClickListener(NetdiskFileUiCaller.getNetdiskFileFragmentTitleBarClickListener(getDefaultFragment()));
        }
        titleBarArrow = (UISVGView) findViewById(R.id.navigation_bar_category_arrow);
        mFileListTitleBar.setCategoryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast double clicks are ignored so a single tap cannot open the menu twice.
                if (mButtonClickCtrl.isFastDoubleClick()) {
                    return;
                }
                onTitleBarCategoryClick(v);
            }
        });
        mFileListTitleBar.setRightOneButton(R.drawable.svg_s_more_19_4, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mButtonClickCtrl.isFastDoubleClick()) {
                    return;
                }
                onTitleBarMoreClick(v);
            }
        });

        // The fragment then updates the title bar's contents for its own current state.
        if (getDefaultFragment() != null) {
            NetdiskFileUiCaller.updateNetdiskFileFragmentTitleBar(getDefaultFragment());
        }

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Any exception from restoring saved state is logged and swallowed, so creation continues
        // without the restored state.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            DebugLog.error(TAG, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only senders holding the named permission can deliver this broadcast. It is paired with
        // unregisterReceiver in onStop.
        registerReceiver(mNotificationBroadcastReceiver, new IntentFilter("com.baidu.netdisk.ACTION_PCS_PERSONAL_FILES_TOO_MUCH"),
                "com.baidu.netdisk.lite.permission.BROADCAST", null);
    }

    @Override
    public void onPause() {
        // Tips are turned off before super.onPause; onResume turns them on again before
        // super.onResume.
        TaskQueryTipManager.INSTANCE.setTipEnabled(false);
        super.onPause();
        mShowOverduePresenter.onViewPause(getSupportLoaderManager());
        // A menu left open would stay attached after the activity pauses, so it is closed without
        // animation.
        if (mCategoryPopupWindow != null) {
            mCategoryPopupWindow.closePopupWindowWithoutAnimation();
        }
        if (isShowSafeBox()) {
            mSecondPwdLockManager.onPause();
        }
        // Paired with addListener in onResume, so indicator callbacks arrive only while the
        // activity is resumed.
        FinishedIndicatorHelper.getInstance().removeListener(this);
    }

    @Override
    public void onStop() {
        DebugLog.debug(TAG, "onStop:");
        // Matches the registration in onStart.
        unregisterReceiver(mNotificationBroadcastReceiver);
        super.onStop();
    }

    @Override
    public boolean onSearchRequested() {
        // Returning true tells the framework the search request was handled by opening the search
        // activity.
        UiRouterCaller.startSearchActivity(this);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to the current fragment as well, since that fragment may have started
        // the request.
        super.onActivityResult(requestCode, resultCode, data);
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        long beginTime = System.currentTimeMillis();

        TaskQueryTipManager.INSTANCE.setTipEnabled(true);
        super.onResume();
        DebugLog.debug(TAG, "onResume:");
        mShowOverduePresenter.onViewResume(getSupportLoaderManager());
        long endTime = System.currentTimeMillis();
        DebugLog.debug(TAG, "onResume:" + (endTime - beginTime));
        // The lock manager is resumed only while the safe-box fragment is current, matching the
        // check in onPause.
        if (isShowSafeBox()) {
            mSecondPwdLockManager.onResume(this);
        }
        DebugLog.info("TabTime", TAG + " onResume:" + (System.currentTimeMillis() - beginTime));
        DebugLog.info("TabTime", TAG + " click:" + (System.currentTimeMillis() - MainActivity.mInitTime));

        // Updates sent while paused were missed, so the active title bar is filled straight away
        // from the helper's current size and count.
        FinishedIndicatorHelper.getInstance().addListener(this);
        if (mTitleBar instanceof ImageCategoryTitleBar) {
            ((ImageCategoryTitleBar) mTitleBar).getTransferButton().showIndicator(FinishedIndicatorHelper.getInstance().getIndicatorSize(),
                    FinishedIndicatorHelper.getInstance().getTotalCount());
        }
        if (mTitleBar instanceof FileTitleBar) {
            ((FileTitleBar) mTitleBar).getRedRemindButton().showIndicator(FinishedIndicatorHelper.getInstance().getIndicatorSize(),
                    FinishedIndicatorHelper.getInstance().getTotalCount());
        }
        // The arrow and transfer icons are reset on every resume; the arrow may have been left
        // pointing up by an open menu.
        if(titleBarArrow != null){
            titleBarArrow.setImageResource(R.drawable.svg_s_down_arrow_7_5);
        }

        if(mFileListTitleBar != null){
            mFileListTitleBar.setTitleBarStyle(R.drawable.bg_dn_common_titlebar_btn_transfer_small);
        }
        if(mImageCategoryTitleBar != null){
            mImageCategoryTitleBar.setTransferIcon(R.drawable.bg_dn_common_titlebar_btn_transfer_small);
        }
    }

    @Override
    public void onDestroy() {
        DebugLog.debug(TAG, "onDestroy:");

        // Dismissing here keeps the dialog from outliving the activity's window.
        if (mTooMuchFiles != null) {
            mTooMuchFiles.dismissDialog();
        }
        // Removes the listener added in initView.
        VipStatusCaller.removeOnVipStatusChangeListener(this);
        FinishedIndicatorHelper.getInstance().destroy(getApplicationContext());
        super.onDestroy();
    }

    @Override
    public boolean customStatusBar() {
        // Colours the status bar of the parent activity's window white, so this needs the activity
        // to be hosted inside a parent; returning true marks the status bar as handled.
        WindowStatusBarKt.setSystemBarColor(getParent().getWindow(), Color.WHITE, true);
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The menu is anchored to the old layout, so it is closed when the configuration changes.
        if (mCategoryPopupWindow != null) {
            mCategoryPopupWindow.closePopupWindowWithoutAnimation();
        }

        if (newConfig.orientation != mOrientation) {
            mOrientation = newConfig.orientation;
        }

    }

    @Override
    public void initView() {

        // Sets the content view in place of getLayoutId, then registers for VIP changes and asks
        // for a status sync, which may call onChange(int).
        setContentView(R.layout.activity_my_netdisk);

        VipStatusCaller.addOnVipStatusChangeListener(this);
        VipStatusCaller.syncStatus();
    }

    /**
     * Returns null until the file-list fragment has been added.
     */
    private BaseFragment getFragment() {
        return  (BaseFragment)getSupportFragmentManager().findFragmentByTag(FsConstantsAccessor.getNetdiskFileFragment2Tag());
    }

    final void onTitleBarCategoryClick(View view) {
        showFileCategoryWindow(view);
    }

    @Override
    public void onTitleBarUploadClick(View view) {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_tab_upload_click");
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null && NetdiskFileUiCaller.isMyNetdiskFragment(currentFragment)) {
            ((IMyNetdiskFragment) currentFragment).onTitleBarUploadClick();
        }
    }

    @Override
    public void onTitleBarMoreClick(View view) {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null && NetdiskFileUiCaller.isMyNetdiskFragment(currentFragment)) {
            ((IMyNetdiskFragment) currentFragment).onNavigationMoreClick(view);
        }

    }
    /**
     * Builds a new menu every time it opens. The dismiss listener resets the arrow and the
     * anchor's selected state and clears the field, so a later open starts fresh. The image tip is
     * shown while the cloud_image_has_new flag is set.
     */
    private void showFileCategoryWindow (final View view) {

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("mynetdisk_file_category_show");
        titleBarArrow.setImageResource(R.drawable.svg_s_up_arrow_7_5);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("netdisk_file_category_show");

        mCategoryPopupWindow = new CategoryPopupMenu(MyNetdiskActivity.this, R.layout.category_popup_layout);
        mCategoryPopupWindow.setPopupwindowItemClickListener(MyNetdiskActivity.this);
        mCategoryPopupWindow.showAsDropDown(view, 0, 0);
        mCategoryPopupWindow.setPopupWindowDismissListener(new BasePopupMenu.PopupWindowDismissListener() {
            @Override
            public void onPopupWindowDismiss() {
                titleBarArrow.setImageResource(R.drawable.svg_s_down_arrow_7_5);
                view.setSelected(false);
                if (mCategoryPopupWindow != null) {
                    mCategoryPopupWindow = null;
                }

            }
        });
        if (PersonalConfig.getInstance().getBoolean("cloud_image_has_new", false)) {
            mCategoryPopupWindow.showImageTip(true);
        }

    }

    /*
     弹出分类菜单项点击事件
     */
    @Override
    public void onPopupwindowItemClicked(View popupwindowView, long id, int selectedItem, int position) {
        // Item -1 opens MyCategoryActivity. Items 1 to 7 open a category fragment, and items 3 and
        // 1 log extra events. Any other value opens nothing. Example: item 3 with the flag set
        // starts the category-3 fragment, logs two events, then hides the tip and clears the flag
        // below.
        if (selectedItem == -1) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("netdisk_file_category_recent_show");
            MyCategoryActivity.startActivity(MyNetdiskActivity.this, selectedItem, null);
        } else if (selectedItem > 0 && selectedItem <= 7) {
            FileStatistics.reportCategoryClick(selectedItem);
            startCategoryFragment(selectedItem, null);
            if (selectedItem == 3) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("my_netdisk_category_image_click");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("enter_category_image_count_85");
            }
            if (selectedItem == 1) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("my_netdisk_category_video_click");
            }
        }
        // The new-image flag is cleared only when item 3 is chosen while it is set; the menu may
        // already be null if it was dismissed.
        if (selectedItem == 3
                && PersonalConfig.getInstance().getBoolean("cloud_image_has_new", false)) {
            if (mCategoryPopupWindow != null) {
                mCategoryPopupWindow.showImageTip(false);
            }
            PersonalConfig.getInstance().putBoolean("cloud_image_has_new", false);
            PersonalConfig.getInstance().asyncCommit();
        }
    }

    @Override
    public void onChange(int level) {
        DebugLog.debug(TAG, "level:" + level);
        if (PersonalConfig.getInstance().getBoolean("is_vip_upgrade_to_svip", false)
                && !PersonalConfig.getInstance().has("confirm_vip_upgrade_to_svip")
                && !isFinishing()) {
            Dialog dialog = new ExpandDialogBuilder().setImageResId(R.drawable.dialog_auto_upgrade_svip)
                    .setConfirmButtonResId(R.string.know_it)
                    .setConfirmButtonBackgroundResId(R.drawable.dialog_red_button_selector).createDialog(this);

            if (dialog != null) {
                dialog.show();
                PersonalConfig.getInstance().putBoolean("confirm_vip_upgrade_to_svip", true);
                PersonalConfig.getInstance().asyncCommit();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new intent that carries a directory path opens that folder in the current fragment. It
        // is ignored while the safe box is current, and also when the current fragment is not an
        // INetdiskFile.
        super.onNewIntent(intent);
        if (intent != null
                && !TextUtils.isEmpty(intent.getStringExtra(
                                FsConstantsAccessor.getBaseNetdiskFragment2ExtraDirectory()))){
            String path = intent.getStringExtra(
                    FsConstantsAccessor.getBaseNetdiskFragment2ExtraDirectory());
            if (NetdiskFileUiCaller.isMySafeBoxFragment(getCurrentFragment())) {
                return;
            }
            if (getCurrentFragment() instanceof INetdiskFile) {
                ((INetdiskFile) getCurrentFragment()).entryFolder(path);
            }
            DebugLog.debug(TAG, "onNewIntent  path:" + path);
        }
    }

    @Override
    public void showFileTabGuide() {
        final Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof IFileTabGuideView) {
            ((IFileTabGuideView) currentFragment).showFileTabGuide();
        }
    }

    /**
     * switchFragment does not record history, so the safe-box fragment is pushed here to let back
     * navigation pop it.
     */
    public void openSafeBox() {
        Fragment fragment = switchFragment(FsConstantsAccessor.getMySafeBoxFragment2Tag(), 0, null);
        mFragmentHistory.push(new Pair<String, Fragment>(FsConstantsAccessor.getMySafeBoxFragment2Tag(), fragment));
    }

    @Override
    public BaseLockManager getSecondPwdLockManager() {
        return mSecondPwdLockManager;
    }


    /**
     * True only when the current fragment is the safe-box fragment; onResume and onPause rely on
     * this.
     */
    public boolean isShowSafeBox() {
        return NetdiskFileUiCaller.isMySafeBoxFragment(getCurrentFragment());
    }

    @Override
    public boolean onPopFragment(boolean overwrite) {
        synchronized (this) {
            return super.onPopFragment(overwrite);
        }
    }

    @Override
    public boolean onSameTabChoose() {
        boolean backToRoot = onPopFragment(true);
        backToRoot = NetdiskFileUiCaller.backNetdiskFileFragmentToRoot(getCurrentFragment()) || backToRoot;
        return backToRoot || RefreshableHelper.handleSameTabChoose(getCurrentFragment());
    }

    @Override
    public void onSyncError(boolean sync, int errno) {
    }
}
