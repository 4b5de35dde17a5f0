/*
 * Hosts the recycle bin screen, which shows one of two fragments in the R.id.content container: an
 * all-files list or an album list. It switches between them by hiding both and then showing or
 * adding the chosen one. onCreate reads the starting index from the intent, picks the fragment,
 * clears a file-manager notification when asked, and logs entry events, including how close a
 * membership end time is. The title bar's page selector opens a dialog whose two buttons call
 * switchFragment. Back keys, activity results and progress updates from new intents go to
 * whichever fragment is visible, and onAttachFragment refills the two fragment fields after
 * recreation.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.R;
import com.baidu.databinding.RecycleBinListActivityBinding;
import com.baidu.flutter.netdisk.recyclebin.RecycleBinAlbumFragment;
import com.baidu.flutter.netdisk.recyclebin.RecycleBinAllFragment;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.MemberExpiryKt;
import com.baidu.netdisk.component.filesystem.caller.FileManagerNotificationCaller;
import com.baidu.netdisk.component.filesystem.caller.PrivilegeCaller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.architecture.ui.IBackKeyListener;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.widget.dialog.MoreDialogBuilder;
import com.baidu.netdisk.ui.widget.titlebar.ICollapsingTopToolbarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.RecycleBinColapseTitleBar;
import com.baidu.netdisk.util.newtips.RecycleBinPrivilegeHelper;
import com.baidu.netdisk.utils.TimeUtils;

/**
 * 回收站页面
 */
@Route(path = "/recyclebin/native/RecycleBinActivity")
public class RecycleBinActivity extends BaseActivity implements ICollapsingTopToolbarClickListener, RecycleBinColapseTitleBar.IRecycleBinSelectPageListener {
    /**
     * Intent extra key for the starting page: 0 selects the album list, while 1 or any other value
     * selects the all-files list.
     */
    public static final String FRAGFMENT_INDEX = "fragfment_index";
    public static final String TAG = "RecycleBinActivity";
    public static final int ALBUM_RECYCLEBIN_INDEX = 0;
    public static final int ALL_RECYCLEBIN_INDEX = 1;


    /**
     * When this boolean extra is true, handleIntent clears the file-manager notification, both on
     * create and on each new intent.
     */
    public static final String EXTRA_FROM_NOTIFICATION = "extra_from_notification";

    public static final int RECYCLE_BIN_BUY_SERVICE_REQUEST_CODE = 888;

    public RecycleBinListActivityBinding mBinding;
    /**
     * Source value read through getExtraFrom. It starts as the renewal source, and
     * countEnterRecycleBinInOverdueDays replaces it only when a membership end time is inside the
     * notify window and the day comparison returns 0 or 1.
     */
    public int mExtraFrom = PrivilegeCaller.getVipActivity2FromRecycleBinRenewal();

    /**
     * 布局界面上的标题栏
     */
    public RecycleBinColapseTitleBar mRecycleTitleBar;
    /**
     * Set either when switchFragment creates the fragment or when onAttachFragment sees it
     * reattached, so a non-null field means the fragment is already in the manager and only needs
     * showing.
     */
    public Fragment mAlbumRecycleBinFragment;
    public Fragment mAllRecycleBinFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing intent and a missing extra both fall back to 1, the all-files list.
        final int index;
        if (getIntent() != null) {
            index = getIntent().getIntExtra(FRAGFMENT_INDEX, 1);
        } else {
            index = 1;
        }

        // initFragment uses mRecycleTitleBar, so initView must already have created it before this
        // point.
        initFragment(index);
        handleIntent(getIntent());
        DebugLog.d(TAG, "onCreate");
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_open");
        countEnterRecycleBinInOverdueDays();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState){
        // Failures while restoring saved view state are logged and swallowed instead of crashing
        // the screen.
        try{
            super.onRestoreInstanceState(savedInstanceState);
        }catch(Exception e){
            DebugLog.e(TAG, "onRestoreInstanceState");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        // Only the visible fragment gets the result; a hidden one does not, and nothing is
        // forwarded when neither is shown.
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 记录已添加的fragment
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // After the activity is recreated, the manager reattaches the fragments it saved, and
        // capturing them here keeps switchFragment from adding a second copy under the same tag.
        // The null checks keep the first reference seen.
        if (mAllRecycleBinFragment == null && fragment instanceof RecycleBinAllFragment) {
            mAllRecycleBinFragment = fragment;
        } else if (mAlbumRecycleBinFragment == null && fragment instanceof RecycleBinAlbumFragment) {
            mAlbumRecycleBinFragment = fragment;
        }
    }

    private void handleIntent(Intent intent) {
        // Any exception here, including one from a null intent, ends the activity instead of
        // leaving it half started.
        try {
            if (intent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false)) {
                FileManagerNotificationCaller.clearFileManagerNotification(this);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "RecycleBinActivity 启动失败，失败原因 : " + e.toString());
            RecycleBinActivity.this.finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        // A progress of -1 means the intent carries no progress, so only the notification handling
        // above runs. A missing task type counts as 3, a restore.
        int progress = intent.getIntExtra("extra_file_manager_progress", -1);
        int operationType = intent.getIntExtra("extra_file_manager_task_type", 3);

        // For example, progress 40 with task type 5 sets 40 on the all-files fragment and shows
        // the delete dialog, while type 3 would show the restore dialog. Nothing happens if the
        // album list is the visible one.
        if (progress >= 0) {
            Fragment currentFragment = getCurrentFragment();
            if (!(currentFragment instanceof RecycleBinAllFragment)) {
                return;
            }

            RecycleBinAllFragment recyclebinBaseFragment = (RecycleBinAllFragment) currentFragment;
            if (recyclebinBaseFragment != null) {
                recyclebinBaseFragment.setProgress(progress);

                // 3: 恢复任务，其余为删除任务
                if (operationType == 3) {
                    recyclebinBaseFragment.showRestoreProgressDialog();
                } else {
                    recyclebinBaseFragment.showDeleteProgressDialog();
                }
            }
        }

        DebugLog.d(TAG, "onCreate " + progress);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mCollapsingTitleBar is the same object as mRecycleTitleBar, assigned in initView.
        mCollapsingTitleBar.destroy();
        // Loaders 0 and 1 are destroyed only if they exist, since the manager may never have
        // created them.
        if (getLoaderManager().getLoader(0)!= null)
        {
            getLoaderManager().destroyLoader(0);
        }
        if (getLoaderManager().getLoader(1)!= null)
        {
            getLoaderManager().destroyLoader(1);
        }
    }

    @Override
    public void initView() {
        // The layout is set here through data binding, which is why getLayoutId returns 0.
        mBinding = DataBindingUtil.setContentView(this, R.layout.recycle_bin_list_activity);
        mBinding.setLifecycleOwner(this);
        // The title bar is built only once, so repeated calls reuse the same instance, only
        // resetting its listeners and label.
        if (mRecycleTitleBar == null) {
            mRecycleTitleBar = new RecycleBinColapseTitleBar(this, null, R.id.recycle_collapsing_title);
        }
        mCollapsingTitleBar = mRecycleTitleBar;
        mRecycleTitleBar.setClickListener(this);
        mRecycleTitleBar.setSelectPageListener(this);
        mRecycleTitleBar.setRightLabel(R.string.clear_all);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the visible fragment consumes the back key, the activity's
        // default back handling is skipped.
        if(KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The visible fragment is cast to IBackKeyListener. When none is visible, the default
            // key handling runs.
            IBackKeyListener fragment = (IBackKeyListener) getCurrentFragment();
            if(fragment != null) {
                if (fragment.onBackKeyPressed()) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private Fragment getCurrentFragment() {
        // The all-files fragment is checked first, so it wins if both are shown. Hidden fragments
        // are skipped, and null means neither is visible.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("RecycleBinAllFragment");
        if (currentFragment != null && !currentFragment.isHidden()) {
            return currentFragment;
        }

        Fragment recyclebinAlbumFragment = getSupportFragmentManager().findFragmentByTag("RecycleBinAlbumFragment");
        if (recyclebinAlbumFragment != null && !recyclebinAlbumFragment.isHidden()) {
            return recyclebinAlbumFragment;
        }

        return null;
    }

    private void initFragment(int fragmentIndex) {
        // Any index other than 0 or 1 opens the all-files list with the clear button hidden, the
        // same as 1.
        switch(fragmentIndex) {
            case ALBUM_RECYCLEBIN_INDEX:
                mRecycleTitleBar.setClearButtonVisible(true);
                switchFragment("RecycleBinAlbumFragment");
                break;
            case ALL_RECYCLEBIN_INDEX:
                mRecycleTitleBar.setClearButtonVisible(false);
                switchFragment("RecycleBinAllFragment");
                break;
            default:
                mRecycleTitleBar.setClearButtonVisible(false);
                switchFragment("RecycleBinAllFragment");
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean needSetPortrait() {
        return true;
    }

    @Override
    public void onLeftButtonClicked() {
        onBackPressed();
    }

    @Override
    public void onRightEditButtonClicked() {
    }

    @Override
    public void onRightMenuButtonClicked() {
    }

    @Override
    public void onRightSwitchButtonClicked() {
    }

    /**
     * Builds one transaction that hides every tagged fragment, then shows the requested one or
     * adds it if it has no reference yet, and returns it. An empty or unknown tag returns null and
     * leaves the transaction uncommitted.
     */
    final Fragment switchFragment(String tag) {
        DebugLog.i(TAG, "switchFragment tag  = " + tag);
        if (TextUtils.isEmpty(tag)) {
            DebugLog.i(TAG, "switchFragment tag is null");
            return null;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);

        if (tag.equals("RecycleBinAlbumFragment")) {
            // The clear button is visible only on the album page.
            mRecycleTitleBar.setClearButtonVisible(true);
            if (mAlbumRecycleBinFragment == null) {
                DebugLog.i(TAG, "init RecycleBinAlbumFragment");
                mAlbumRecycleBinFragment = new RecycleBinAlbumFragment();
                // The new fragment receives the activity's launch extras, including the page
                // index, as its arguments.
                mAlbumRecycleBinFragment.setArguments(getIntent().getExtras());
                transaction.add(R.id.content, mAlbumRecycleBinFragment, "RecycleBinAlbumFragment");
            } else {
                transaction.show(mAlbumRecycleBinFragment);
            }
            // commitAllowingStateLoss lets the switch run from a dialog click or from onCreate
            // even after state has been saved, at the cost that the change may be lost on restore.
            transaction.commitAllowingStateLoss();
            return mAlbumRecycleBinFragment;

        } else if (tag.equals("RecycleBinAllFragment")) {
            mRecycleTitleBar.setClearButtonVisible(false);

            if (mAllRecycleBinFragment == null) {
                mAllRecycleBinFragment = new RecycleBinAllFragment();
                mAllRecycleBinFragment.setArguments(getIntent().getExtras());
                transaction.add(R.id.content, mAllRecycleBinFragment, "RecycleBinAllFragment");
            } else {
                transaction.show(mAllRecycleBinFragment);
            }
            transaction.commitAllowingStateLoss();
            return mAllRecycleBinFragment;
        } else {
            DebugLog.d(TAG, "switchFragment nothing");
            return null;
        }
    }

    private void hideFragment(FragmentTransaction transaction) {
        hideFragment(transaction, "RecycleBinAlbumFragment");
        hideFragment(transaction, "RecycleBinAllFragment");
    }

    private void hideFragment(FragmentTransaction transaction, String tag) {
        // A tag with no fragment in the manager is skipped, so the first switch simply adds the
        // fragment.
        final BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    @Override
    public void selectPage() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_file_select");
        // The dialog offers the two pages; each button logs its own event and then switches.
        MoreDialogBuilder builder = new MoreDialogBuilder(this);

        View.OnClickListener allClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_switch_all_tab");
                switchFragment("RecycleBinAllFragment");
            }
        };
        builder.addIconButtonRes(R.string.recycle_bin_all, R.drawable.recyclebin_all, allClickListener);

        View.OnClickListener albumClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_switch_album_tab");
                switchFragment("RecycleBinAlbumFragment");
            }
        };
        builder.addIconButtonRes(R.string.recycle_bin_album, R.drawable.recyclebin_album,
                albumClickListener);

        builder.buildDialog().show();
    }

    private void countEnterRecycleBinInOverdueDays () {
        // The super membership is tested first, so when both end times are inside the notify
        // window, its end time decides the result.
        long vipEndTime = MemberExpiryKt.vipEndTime(AccountPrivilegeManager.INSTANCE);
        long sVipEndTime = MemberExpiryKt.sVipEndTime(AccountPrivilegeManager.INSTANCE);
        long currentTime = TimeUtils.getTime();
        RecycleBinPrivilegeHelper helper = new RecycleBinPrivilegeHelper();

        int result;
        if (helper.isInNotifyWindow(currentTime, sVipEndTime)) {
            result = helper.compareDayToDeadline(currentTime, sVipEndTime);
        } else if (helper.isInNotifyWindow(currentTime, vipEndTime)) {
            result = helper.compareDayToDeadline(currentTime, vipEndTime);
        } else {
            // Outside both windows, nothing is logged and mExtraFrom keeps its renewal default.
            return;
        }

        String enterFrom = "";
        // 0: 到期前，1: 到期当天
        switch (result) {
            case 0:
                enterFrom = "enter_recycle_bin_before_deadline";
                mExtraFrom = PrivilegeCaller.getVipActivity2FromRecycleBinPreDeadline();
                break;
            case 1:
                mExtraFrom = PrivilegeCaller.getVipActivity2FromRecycleBinDeadlineDay();
                enterFrom = "enter_recycle_bin_on_deadline_day";
                break;
            // Any other comparison result is logged as an error, leaves enterFrom empty so no
            // event is sent, and keeps mExtraFrom unchanged.
            default:
                DebugLog.e(TAG, "countEnterRecycleBinInOverdueDays error!");
        }

        if (!TextUtils.isEmpty(enterFrom)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(enterFrom);
        }
    }

    public int getExtraFrom() {
        return mExtraFrom;
    }

    /**
     * 启动回收站的静态方法
     *
     * @param index       整理对应的分类index  0: 相册文件, 1: 全部文件
     * @param cloudPlayer 请求启动的context
     */
    public static void startActivity(int index, Activity cloudPlayer) {
        // The intent carries only the page index, so the new activity opens without the
        // notification flag or progress extras.
        Intent intent = new Intent();
        intent.putExtra(FRAGFMENT_INDEX, index);
        intent.setClass(cloudPlayer, RecycleBinActivity.class);
        cloudPlayer.startActivity(intent);
    }
}
