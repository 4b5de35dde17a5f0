/*
 * Hosts the home screen as an activity group: a bottom bar of four LottieRadioButton tabs decides
 * which page (file list, transfer list, video feed or about-me) is started through the
 * LocalActivityManager and shown at position 0 of the content view. A tab change runs from onClick
 * or initTabs to setChecked, then onCheckedChanged, then switchTab. switchTab posts a
 * SWITCH_TAB_MSG, and SwitchTabHandler swaps the page view and replays any pending push,
 * external-open or folder target. Two tab numberings are kept in step: mChildId is the checked
 * button's child position in mTab, while sCurrentTabIndex holds the codes 0, 4, 7 or 9. Receivers
 * registered in onCreate feed badges through showOrHideNewTips and are unregistered in onDestroy.
 */
package com.baidu.netdisk.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountChangeHandler;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.advertise.service.AdvertiseServiceLauncher;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.utils.AppInfo2;
import com.baidu.netdisk.base.utils.HandlerBroadcaster;
import com.baidu.netdisk.cloudimage.io.model.StoryInfo;
import com.baidu.netdisk.cloudimage.service.CloudImageDelegate;
import com.baidu.netdisk.cloudp2p.service.CloudP2PServiceHelper;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.android.ext.WeakReferenceHandler;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.main.caller.DynamicPluginFactory;
import com.baidu.netdisk.main.caller.FsConstantsAccessor;
import com.baidu.netdisk.main.caller.SecondPwdCaller;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.p2p.NetdiskDownloadGuardService;
import com.baidu.netdisk.permission.PermissionUtil;
import com.baidu.netdisk.platform.extension.ViewExtKt;
import com.baidu.netdisk.push.dispatch.PushDispatcher;
import com.baidu.netdisk.push.entry.IPushEntry;
import com.baidu.netdisk.singkil.SingkilApiHelper;
import com.baidu.netdisk.socket.SocketManager;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.activation.DailyActiveManager;
import com.baidu.netdisk.task.TaskScoreManager;
import com.baidu.netdisk.transfer.base.UploadInfoGenerator;
import com.baidu.netdisk.transfer.task.upload.UploadTaskRequest;
import com.baidu.netdisk.transferlist.UploadTaskManagerProxy;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.aboutme.NewAboutMeActivity;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity;
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity;
import com.baidu.netdisk.ui.lottie.LottieRadioButton;
import com.baidu.netdisk.ui.manager.FlowAlertDialogManager;
import com.baidu.netdisk.ui.presenter.MainActivityPresenter;
import com.baidu.netdisk.ui.presenter.NewFuncGuideManager;
import com.baidu.netdisk.ui.transfer.FinishedIndicatorHelper;
import com.baidu.netdisk.ui.transfer.TransferListTabActivity;
import com.baidu.netdisk.ui.transfer.UploadAddTaskListener;
import com.baidu.netdisk.ui.transfer.UploadFileInfoGenerator;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.util.TabSkinConfig;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.UpgradeHelper;
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper;
import com.baidu.netdisk.util.imageloader.AvatarLoader;
import com.baidu.netdisk.util.newtips.NewTipsHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.SimpleResultReceiver;
import com.baidu.netdisk.videofeed.detail.activity.VideoFeedActivity;
import com.baidu.netdisk.videofeed.detail.statistics.UbcReportKt;
import com.baidu.netdisk.wap.launch.extopen.ExtEntry;
import com.baidu.netdisk.wap.launch.extopen.ExtEntryFactory;
import com.baidu.netdisk.wap.launch.ui.SelfFileWapInfoActivity;
import com.baidu.netdisk.wap.offlinepackage.OfflinePackageSyncListener;
import com.bralatec.themeskin.ThemeSkinUtils;
import com.bralatec.themeskin.base.SkinBaseActivityGroup;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Runnable so onResume can post the activity itself with a 100 ms delay; run then
 * starts the upgrade check, plugin sync and other background requests.
 */
@Route(path = "/netdisk/native/home/activity")
public class MainActivity extends SkinBaseActivityGroup implements View.OnClickListener, ITabSwitchable, LottieRadioButton.OnCheckedChangeListener, NewFuncGuideManager.Subscriber, FinishedIndicatorHelper.FinishedIndicatorSwitch, IBaseView, Runnable {
    /**
     * Action handled first in handleIntent: it logs the account out and finishes this activity
     * without looking at any other extra.
     */
    public static final String ACTION_LOGOUT = "com.baidu.netdisk.ui.MainActivity.ACTION_LOGOUT";
    /**
     * Action that makes handleIntent open the second-password unlock screen; handling then
     * continues with the remaining extras.
     */
    public static final String ACTION_START_SAFEBOX_UNLOCK_ACTIVITY = "com.baidu.netdisk.ui.MainActivity.ACTION_START_SAFEBOX_UNLOCK_ACTIVITY";
    /**
     * Local broadcast sent by sendSwitchTabBroadcast on every tab switch, carrying the new tab
     * code and the code that was current before it.
     */
    public static final String ACTION_SWITCH_TAB = "com.baidu.netdisk.ui.MainActivity.ACTION_SWITCH_TAB";
    /**
     * Exit window for back in milliseconds; back compares against the literal 3000, which equals
     * this value.
     */
    public static final long EXIT_TIMEOUT = 3000;
    /**
     * Task extras read at the end of handleIntent; a non-empty task starts TaskScoreManager with
     * the source and user token read under the next two keys.
     */
    public static final String EXTRA_DO_TASK = "com.baidu.netdisk.ui.MainActivity.EXTRA_DO_TASK";
    public static final String EXTRA_DO_TASK_SOURCE = "com.baidu.netdisk.ui.MainActivity.EXTRA_DO_TASK_SOURCE";
    public static final String EXTRA_DO_TASK_USER_TOKEN = "com.baidu.netdisk.ui.MainActivity.EXTRA_DO_USER_TOKEN";
    /**
     * Forwarding pair written by the static startActivity: handleIntent starts the named class
     * when the need-forward flag is true and removes both extras so the same intent does not
     * forward twice.
     */
    public static final String EXTRA_FORWARD_ACTIVITY_NAME = "com.baidu.netdisk.ui.MainActivity.extra_forward_activity_name";
    public static final String EXTRA_NEED_FORWARD_ACTIVITY = "com.baidu.netdisk.ui.MainActivity.extra_need_forward_activity";
    public static final String EXTRA_NEED_OPEN_SWAN = "com.baidu.netdisk.ui.MainActivity.extra_open_swan";
    public static final String EXTRA_SWAN_URL = "com.baidu.netdisk.ui.MainActivity.extra_swan_url";
    /**
     * Extra keys of the ACTION_SWITCH_TAB broadcast; the index key is also what mSwitchTabReceiver
     * reads from plugin requests.
     */
    public static final String EXTRA_SWITCH_TAB_CURRENT_INDEX_KEY = "EXTRA_SWITCH_TAB_CURRENT_INDEX_KEY";
    public static final String EXTRA_SWITCH_TAB_INDEX_KEY = "EXTRA_SWITCH_TAB_INDEX_KEY";
    public static final int MENU_ITEM_SETTINGS = 0;
    /**
     * What code for tab-switch messages; switchTab drops any pending one before posting, so only
     * the latest request reaches SwitchTabHandler.
     */
    public static final int SWITCH_TAB_MSG = 258;
    public static final String TAG = "MainActivity";
    /**
     * These values match the child positions stored in mChildId: file list 0, transfer list 1,
     * video feed 2, about-me 3.
     */
    public static final int VIEW_INDEX_ABOUTMETAB = 3;
    public static final int VIEW_INDEX_NETDISKTAB = 0;
    public static final int VIEW_INDEX_TRANSFERLISTTAB = 1;
    public static final int VIEW_INDEX_VIDEO_FEED_TAB = 2;
    /**
     * Set whenever a tab becomes checked; SwitchTabHandler logs the time since then as the
     * click-to-page delay.
     */
    public static long mInitTime;
    /**
     * Static flag that is true from onCreate until onDestroy and is read through
     * hasAlreadyLaunched; all instances share it.
     */
    public static boolean mIsAlreadyLaunched;
    public static boolean sFirstBoot = true;
    public LottieRadioButton mAboutMeTab;
    /**
     * Container that receives each embedded tab page's decor view at index 0.
     */
    public ViewGroup mContentView;
    /**
     * True between onResume and onPause.
     */
    public boolean mIsVisible;
    public LottieRadioButton mNetdiskTab;
    public MainActivityPresenter mPresenter;
    /**
     * Filled by ARouter.inject from the route parameter tabId; onCreate copies a nonzero value
     * into TAB_INDEX_KEY so initTabs picks it up.
     */
    @Autowired(name = "tabId")
    public int mRouterTab;
    /**
     * Created in initView before initTabs runs, because the first tab check already calls
     * switchTab, which posts to this handler.
     */
    public SwitchTabHandler mSwitchTabHandler;
    public LinearLayout mTab;
    /**
     * Created lazily by hideTabs and showTabs; each method cancels both before posting its own, so
     * only the last request runs.
     */
    public Runnable mTabHideRunnable;
    public Runnable mTabShowRunnable;
    /**
     * Added to HandlerBroadcaster in onCreate and removed in onDestroy, so it only gets messages
     * while the activity exists.
     */
    public TransferHandler mTransferHandler;
    public LottieRadioButton mTransferTab;
    public LottieRadioButton mVideoFeedTab;
    /**
     * On success it starts the last-day story request on the activity; initSettingParams creates
     * it once with a main-looper handler.
     */
    private static class DiffStoryResultReceiver extends BaseResultReceiver<MainActivity> {
        public DiffStoryResultReceiver(MainActivity activity, Handler handler) {
            super(activity, handler, null);
        }

        @Override
        public void onSuccess(@NonNull MainActivity activity, @Nullable Bundle bundle) {
            super.onSuccess(activity, bundle);
            KernelLog.DebugLog.d(MainActivity.TAG, "start get lastdayStory");
            activity.getLastDayStory();
        }
    }
    /**
     * Passed to the account switch query in initSettingParams; it only does the base class's
     * success handling.
     */
    private static class GetStoryResultReceiver extends BaseResultReceiver<MainActivity> {
        public GetStoryResultReceiver(MainActivity activity, Handler handler) {
            super(activity, handler, null);
        }

        @Override
        public void onSuccess(@NonNull MainActivity activity, @Nullable Bundle bundle) {
            super.onSuccess(activity, bundle);
        }
    }
    /**
     * Held in mLastDayStoryReceiver; it only does the base class's success handling.
     */
    private static class LastDayStoryResultReceiver extends BaseResultReceiver<MainActivity> {
        public LastDayStoryResultReceiver(MainActivity activity, Handler handler) {
            super(activity, handler, null);
        }

        @Override
        public void onSuccess(@NonNull MainActivity activity, @Nullable Bundle bundle) {
            super.onSuccess(activity, bundle);
        }
    }
    /**
     * Performs the page swap requested by switchTab, after the posting call has returned.
     */
    private static class SwitchTabHandler extends WeakReferenceHandler<MainActivity> {
        public SwitchTabHandler(MainActivity activity) {
            super(activity);
        }

        @Override
        public void onMessage(MainActivity activity, Message message) {
            KernelLog.DebugLog.w(MainActivity.TAG, "handleMessage reference:" + activity);
            // Drops messages other than SWITCH_TAB_MSG, and drops all messages once the activity
            // is null or finishing, so a switch posted just before teardown does not start an
            // embedded activity.
            if (activity != null && !activity.isFinishing() && message.what == 258) {
                long currentTimeMillis = System.currentTimeMillis();
                // obj is the Pair built in switchTab: the page's activity class first and the
                // container view second.
                Pair pair = (Pair) message.obj;
                if (pair == null) {
                    return;
                }
                // A LinearLayout at position 0 is left in place. Any other first child, such as
                // the previous page's decor view, is removed so the new page can take index 0. If
                // that removal throws IllegalArgumentException, the whole container is cleared
                // instead.
                if (!(((ViewGroup) pair.second).getChildAt(0) instanceof LinearLayout)) {
                    try {
                        ((ViewGroup) pair.second).removeViewAt(0);
                    } catch (IllegalArgumentException e) {
                        KernelLog.DebugLog.w(MainActivity.TAG, "SwitchTabHandler", e);
                        ((ViewGroup) pair.second).removeAllViews();
                    }
                }
                // The page is started further down under its class's simple name, the same key
                // getTabActivity looks up, so the two lookups must keep using identical names.
                Intent tabIntent = new Intent(activity.getApplication(), (Class<?>) pair.first).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                KernelLog.DebugLog.w(MainActivity.TAG, "handleMessage reference.mFileListPath:" + activity.mFileListPath);
                // The path stored by goToFolder is handed to the page once as the directory extra
                // and then cleared, so later switches don't carry it again.
                if (!TextUtils.isEmpty(activity.mFileListPath)) {
                    tabIntent.putExtra(FsConstantsAccessor.getBaseNetdiskFragment2ExtraDirectory(), activity.mFileListPath);
                    activity.mFileListPath = null;
                }
                Intent intent = activity.getIntent();
                boolean hasTabExtra = false;
                try {
                    // Copies the launching intent's extras only when its TAB_INDEX_KEY maps to the
                    // class being shown. Example: TAB_INDEX_KEY 7 while switching to
                    // TransferListTabActivity copies all extras, but the same intent during a
                    // switch to MyNetdiskActivity copies none. Code 4 maps to no class, so the
                    // about-me page never gets them.
                    hasTabExtra = intent != null && intent.hasExtra("TAB_INDEX_KEY") && pair.first == getTabClass(intent.getIntExtra("TAB_INDEX_KEY", 0));
                    if (hasTabExtra) {
                        KernelLog.DebugLog.d(MainActivity.TAG, "hasExtra");
                        tabIntent.putExtras(intent);
                    }
                } catch (Exception e) {
                    KernelLog.DebugLog.w(MainActivity.TAG, "handleMessage", e);
                }
                ((ViewGroup) pair.second).addView(activity.getLocalActivityManager().startActivity(((Class) pair.first).getSimpleName(), tabIntent).getDecorView(), 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The push target is replayed only after the page exists. It is cleared only when
                // the entry accepts the current intent, so an unaccepted target is tried again on
                // the next switch.
                if (!TextUtils.isEmpty(activity.mTargetPageFromPush)) {
                    Intent intent2 = activity.getIntent();
                    IPushEntry createEntry = PushDispatcher.createEntry(activity.mTargetPageFromPush);
                    if (intent2 != null && createEntry.shouldHandle(intent2)) {
                        createEntry.launchFromMain(activity);
                        activity.mTargetPageFromPush = null;
                    }
                }
                // The external-open target is tried once and cleared whether or not an entry could
                // handle it; ExtEntryFactory may return null.
                if (!TextUtils.isEmpty(activity.mTargetPageFromExtOpen)) {
                    ExtEntry create = ExtEntryFactory.create(activity.mTargetPageFromExtOpen, activity.mBundleFromExtOpen);
                    if (create != null && create.canHandle(activity.getIntent())) {
                        create.openIn(activity);
                    }
                    activity.mTargetPageFromExtOpen = null;
                }
                // Clearing the intent after its extras were used stops later switches from copying
                // the same tab extras again; later getIntent readers in this class check for null.
                if (hasTabExtra) {
                    activity.setIntent(null);
                }
                // Points the top-activity tracking at the embedded page rather than this
                // container; nothing is refreshed or timed if the LocalActivityManager has no page
                // for the checked tab.
                Activity tabActivity = activity.getTabActivity();
                if (tabActivity == null) {
                    return;
                }
                if (tabActivity instanceof BaseActivity) {
                    BaseActivity.refreshTopActivity((BaseActivity) tabActivity);
                }
                KernelLog.DebugLog.i("TabTime", "MainActivity SWITCH_TAB_MSG:" + (System.currentTimeMillis() - currentTimeMillis));
                KernelLog.DebugLog.i("TabTime", "MainActivity click:" + (System.currentTimeMillis() - MainActivity.mInitTime));
            }
        }

        /**
         * Maps tab codes 0, 7 and 9 to their page classes; any other code, 4 included, gives null,
         * so the comparison in onMessage fails.
         */
        private Class<?> getTabClass(int tabIndex) {
            if (tabIndex != 0) {
                if (tabIndex != 7) {
                    if (tabIndex != 9) {
                        return null;
                    }
                    return VideoFeedActivity.class;
                }
                return TransferListTabActivity.class;
            }
            return MyNetdiskActivity.class;
        }
    }
    /**
     * Receives upload messages through HandlerBroadcaster while the activity exists; a null or
     * finishing activity ignores them.
     */
    static class TransferHandler extends WeakReferenceHandler<MainActivity> {
        private TransferHandler(MainActivity activity) {
            super(activity);
        }

        @Override
        public void onMessage(MainActivity activity, Message message) {
            KernelLog.DebugLog.w(MainActivity.TAG, "handleMessage reference:" + activity);
            if (activity != null && !activity.isFinishing()) {
                int what = message.what;
                if (what != 102) {
                    // For what codes 108 and 109, a message without a data bundle is ignored.
                    // Otherwise the local path, remote path and response data are read from it.
                    if (what == 108 || what == 109) {
                        Bundle data = message.getData();
                        if (data == null) {
                            return;
                        }
                        String localUrl = data.getString("local_url");
                        String remoteUrl = data.getString("remote_url");
                        String uploadResponse = data.getString("upload_resp_data");
                        // The uploaded image is stored through CloudImageDelegate unless
                        // SecondPwdInfoCatchHelper classes the remote path as a safe box path.
                        if (!new SecondPwdInfoCatchHelper().isSafeBoxPath(remoteUrl)) {
                            CloudImageDelegate.saveUploadedImage(NetDiskApplication.getInstance().getApplicationContext(), localUrl, uploadResponse);
                        }
                        int arg1 = message.arg1;
                    }
                } else {
                    // For what code 102, the message needs a bundle and a non-empty local_url;
                    // extra_info_num 1 or 6 takes the first thread branch and any other value
                    // takes the second.
                    Bundle data = message.getData();
                    if (data == null) {
                        return;
                    }
                    String localUrl = data.getString("local_url");
                    data.getString("remote_url");
                    int infoNum = data.getInt("extra_info_num");
                    int arg2 = message.arg2;
                    if (!TextUtils.isEmpty(localUrl)) {
                        if (infoNum != 1 && infoNum != 6) {
                            new Thread("MainActivity") {
                                @Override
                                public void run() {
                                }
                            }.start();
                        } else {
                            new Thread("MainActivity") {
                                @Override
                                public void run() {
                                }
                            }.start();
                        }
                    }
                }
            }
        }
    }
    /**
     * Implemented by embedded pages that handle a tap on their already selected tab;
     * onSameTabClick checks the running page for it by class.
     */
    public static interface OnSameTabChooseListener {
        boolean onSameTabChoose();
    }
    /**
     * Local broadcast that sets a tab badge; it does nothing without extras. It passes
     * ignoreCurrentTab true, so showOrHideNewTips drops show requests for the tab on screen.
     */
    public BroadcastReceiver mTabsNewTipsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            int tabIndex = extras.getInt(NewTipsHelper.TAB_INDEX_EXTRA_KEY);
            boolean show = extras.getBoolean(NewTipsHelper.SHOW_HIDE_EXTRA_KEY);
            Bundle badgeInfo = extras.getBundle("extra_badge_info");
            if (badgeInfo == null) {
                MainActivity.this.showOrHideNewTips(tabIndex, show, false, null, true, 0);
                return;
            }
            boolean hasUnvisitedTopic = false;
            // Only the video feed tab (9) reads is_has_unvisited_topic, and it can force the badge
            // on. Example: tab 9 with show false and the flag true shows the badge, while tab 7
            // with the same bundle stays hidden.
            if (tabIndex == 9) {
                hasUnvisitedTopic = badgeInfo.getBoolean("is_has_unvisited_topic", false);
            }
            MainActivity.this.showOrHideNewTips(tabIndex, show || hasUnvisitedTopic, false, null, true, 0);
        }
    };
    /**
     * Global broadcast with new chat message counts; it drives the about-me tab (4) badge.
     */
    public BroadcastReceiver mNotificationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int newMessageCount = intent.getIntExtra("new_messages_count", 0);
            // The badge shows for the red-dot flag or for any positive count. Style 0 is used when
            // a count exists, 1 otherwise. Example: count 3 gives show true, text "3", style 0;
            // count 0 with is_show_reddot gives show true, text "0", style 1; neither gives a
            // hide.
            boolean showRedDot = intent.getBooleanExtra("is_show_reddot", false) || newMessageCount > 0;
            MainActivity.this.showOrHideNewTips(4, showRedDot, false, String.valueOf(newMessageCount), true, newMessageCount > 0 ? 0 : 1);
        }
    };
    /**
     * Turns a plugin's switch request into a NO_HISTORY intent back to this activity, with the
     * requested index (default 0) as TAB_INDEX_KEY, so tab selection follows the usual intent
     * path.
     */
    public BroadcastReceiver mSwitchTabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int tabIndex = intent.getIntExtra(MainActivity.EXTRA_SWITCH_TAB_INDEX_KEY, 0);
            Intent switchIntent = new Intent(MainActivity.this, MainActivity.class);
            switchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            switchIntent.putExtra("TAB_INDEX_KEY", tabIndex);
            if (context == null) {
                return;
            }
            MainActivity.this.startActivity(switchIntent);
        }
    };
    /**
     * Registered in onCreate for both story actions: the diff action is only logged, and the
     * other, ACTION_GET_STORY_FINISHED, calls getLastDayStory.
     */
    public BroadcastReceiver mStartGetStoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("com.baidu.netdisk.ui.MainActivity.ACTION_START_STORY_DIFF", intent.getAction())) {
                KernelLog.DebugLog.d(MainActivity.TAG, "start get story diff");
            } else {
                KernelLog.DebugLog.d(MainActivity.TAG, "start get story");
                MainActivity.this.getLastDayStory();
            }
        }
    };
    /**
     * Non-null exactly while bound to the download guard service; bindService and unBindService
     * check it so neither runs twice.
     */
    public ServiceConnection mDownloadConnection = null;
    /**
     * Child position of the checked tab button inside mTab, or -1 before initTabs or onClick picks
     * one; getCheckedRadioButtonId and onThemeUpdate treat a negative value as no tab.
     */
    public int mChildId = -1;
    /**
     * Tab codes 0, 4, 7 or 9 of the current and previous page; onDestroy sets both to -1.
     */
    public int sCurrentTabIndex = 0;
    public int sLastTabIndex = 0;
    /**
     * Lets onWindowFocusChanged run initMainTasks only on the first focus change.
     */
    public boolean isFirstInitTasks = true;
    /**
     * isActivityDark always returns true here, so every unzip progress broadcast puts the file
     * name on the about-me badge unless that tab is on screen.
     */
    public BroadcastReceiver mUnzipNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MainActivity.this.isActivityDark()) {
                MainActivity.this.showOrHideNewTips(4, true, false, intent.getStringExtra("unzip_file_name"), true, 1);
            }
        }
    };
    /**
     * Pending targets from push or external-open intents, read and cleared by SwitchTabHandler
     * after the next page swap.
     */
    public String mTargetPageFromExtOpen = null;
    public String mTargetPageFromPush = null;
    public Bundle mBundleFromExtOpen = null;
    public ResultReceiver mUpdateStrengthenAppListReceiver = new ResultReceiver(new Handler()) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
        }
    };
    /**
     * Folder path from goToFolder, handed to the file list page once on the next switch.
     */
    public String mFileListPath = null;
    public OfflinePackageSyncListener syncListener;
    /**
     * Time of the first back press; back compares the next press against it.
     */
    public long mExitTime = 0;
    /**
     * Cancelled in onDestroy when set.
     */
    public CompatAsyncTask<Void, Void, ArrayList<StoryInfo>> mTask;
    public ResultReceiver mGetSwitchStatusReceiver;
    public BaseResultReceiver mDiffStoryReceiver;
    public BaseResultReceiver mLastDayStoryReceiver;

    /**
     * Order matters here: ARouter injects before the intent is read, and mPresenter exists before
     * initView because checking a tab can reach showOrHideNewTips. The push and ext-open fields
     * set near the end are still seen, because the first SWITCH_TAB_MSG is handled only after
     * onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ARouter.getInstance().inject(this);
        // Only a nonzero route tab is copied: 0 is both the field's default and the file list
        // code. An existing TAB_INDEX_KEY is overwritten.
        if (this.mRouterTab != 0) {
            getIntent().putExtra("TAB_INDEX_KEY", this.mRouterTab);
        }
        super.onCreate(savedInstanceState);
        mIsAlreadyLaunched = true;
        setContentView(R.layout.activity_main);
        try {
            // The flag is looked up by reflection; if the field is missing or not accessible, the
            // error is logged and the window stays unchanged.
            getWindow().addFlags(WindowManager.LayoutParams.class.getField("FLAG_NEEDS_MENU_KEY").getInt(null));
        } catch (NoSuchFieldException e) {
            KernelLog.DebugLog.d(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            KernelLog.DebugLog.e(TAG, e.getMessage());
        }
        this.mPresenter = new MainActivityPresenter(this);
        initSettingParams();
        this.syncListener = new OfflinePackageSyncListener(NetDiskApplication.getNetdiskApplication(), new Handler());
        DynamicPluginFactory.createDynamicPluginManager().registerSyncListener(this.syncListener);
        KernelLog.DebugLog.d(TAG, "开始注册故事广播监听");
        IntentFilter storyFilter = new IntentFilter();
        storyFilter.addAction("com.baidu.netdisk.ui.MainActivity.ACTION_START_STORY_DIFF");
        storyFilter.addAction("com.baidu.netdisk.ui.MainActivity.ACTION_GET_STORY_FINISHED");
        // Local receivers are registered with the application context, and onDestroy unregisters
        // them with the same context.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(this.mStartGetStoryReceiver, storyFilter);
        setVolumeControlStream(3);
        FinishedIndicatorHelper.getInstance().init(getApplicationContext());
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(this.mTabsNewTipsReceiver, new IntentFilter("com.baidu.netdisk.ACTION_TAB_NEW_TIPS"));
        initView();
        IntentFilter notificationFilter = new IntentFilter("com.baidu.netdisk.ACTION_CLOUDP2P_NEW_MESSAGES_NOTIFICATION");
        // Priority -1 places this receiver after receivers of default priority for an ordered
        // delivery of this action.
        notificationFilter.setPriority(-1);
        // Only broadcasts sent by holders of the given permission reach this receiver; the unzip
        // receiver below uses the same permission.
        registerReceiver(this.mNotificationBroadcastReceiver, notificationFilter, "com.baidu.netdisk.lite.permission.BROADCAST", null);
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(this.mSwitchTabReceiver, new IntentFilter("com.baidu.netdisk.ui.MainActivity.ACTION_SWITCH_TAB_FROM_PLUGIN"));
        IntentFilter unzipFilter = new IntentFilter("com.baidu.netdisk.ACTION_UNZIP_NOTIFICATION_PROGRESS");
        registerReceiver(this.mUnzipNotificationReceiver, unzipFilter, "com.baidu.netdisk.lite.permission.BROADCAST", null);
        Intent intent = getIntent();
        if (intent != null) {
            // Passes false so handleIntent doesn't reselect the tab; initView has already applied
            // this intent's TAB_INDEX_KEY.
            handleIntent(intent, false);
        }
        this.mPresenter.init();
        // A user who is neither logged in nor anonymous is sent through AccountErrorHandler with
        // code -6, and the case is recorded as an event.
        if (!AccountUtils.getInstance().isLogin() && !AccountUtils.getInstance().isAnonymous()) {
            new AccountErrorHandler().handleError(this, -6);
            KernelLog.DebugLog.i(TAG, "未登录进入首页，退出重新登录");
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("enter_main_activity_without_login");
        }
        // Read after initView so the code reflects the tab initTabs checked; with nothing checked
        // getTabIndex yields 0.
        this.sCurrentTabIndex = getCurrentTabIndex();
        asyncProcess();
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("push_type"))) {
                this.mTargetPageFromPush = intent.getStringExtra("push_type");
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("ext_open_page"))) {
                this.mTargetPageFromExtOpen = intent.getStringExtra("ext_open_page");
            }
            this.mBundleFromExtOpen = intent.getBundleExtra("ext_bundle");
        }
        NewFuncGuideManager.getInstance().addSubscriber("add_friend_guide_shown", this);
        NewFuncGuideManager.getInstance().addSubscriber("key_weixin_friends_show_new", this);
        HandlerBroadcaster.addHandler(this.mTransferHandler);
        KernelLog.DebugLog.d("socket_tag", "应用首次启动");
        SocketManager.Companion.getInstance().init();
        SocketManager.Companion.getInstance().registerCallback();
        // Binding here and unbinding in onDestroy ties the download guard service to this
        // activity's lifetime.
        bindService();
    }

    /**
     * Called from initView and from each onResume: the SVIP image on the about-me tab shows only
     * when the account is SVIP and the skin config allows it, and the first display is recorded
     * once.
     */
    public void refreshTabSkin() {
        TabSkinConfig tabSkinConfig = new TabSkinConfig();
        if (AccountPrivilegeManager.isSVip() && tabSkinConfig.isSvipSkinEnabled()) {
            this.mAboutMeTab.setSubImageViewVisibility(true);
            this.mAboutMeTab.getSubImageView().setImageResource(R.drawable.bottombar_icon_mine_svip);
            if (!tabSkinConfig.isSvipSkinShown()) {
                tabSkinConfig.setSvipSkinShown();
            }
        } else {
            this.mAboutMeTab.setSubImageViewVisibility(false);
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; a second call while
     * mDownloadConnection is set does nothing.
     */
    private void bindService() {
        if (this.mDownloadConnection != null) {
            return;
        }
        this.mDownloadConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        };
        KernelLog.DebugLog.d(TAG, "下载服务  bindService");
        bindService(new Intent(this, NetdiskDownloadGuardService.class), this.mDownloadConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Clearing the field after unbinding lets a later bindService bind again; calling this when
     * not bound does nothing.
     */
    private void unBindService() {
        if (this.mDownloadConnection == null) {
            return;
        }
        KernelLog.DebugLog.d(TAG, "下载服务  unBindService");
        unbindService(this.mDownloadConnection);
        this.mDownloadConnection = null;
    }

    /**
     * Each receiver is created once and uses a main-looper handler, so results come in on the UI
     * thread; the account switch query is sent on every call.
     */
    private void initSettingParams() {
        if (this.mGetSwitchStatusReceiver == null) {
            this.mGetSwitchStatusReceiver = new GetStoryResultReceiver(this, new Handler(Looper.getMainLooper()));
        }
        CloudP2PServiceHelper.getAccountSwitch(getActivity(), this.mGetSwitchStatusReceiver, 864092416);
        if (this.mDiffStoryReceiver == null) {
            this.mDiffStoryReceiver = new DiffStoryResultReceiver(this, new Handler(Looper.getMainLooper()));
        }
        if (this.mLastDayStoryReceiver == null) {
            this.mLastDayStoryReceiver = new LastDayStoryResultReceiver(this, new Handler(Looper.getMainLooper()));
        }
    }

    /**
     * total is ignored; the unread count, cast to int, alone sets the transfer tab badge.
     */
    @Override
    public void showIndicator(long total, long unreadCount) {
        updateTransferListTabNewTips((int) unreadCount);
    }

    @Override
    public void hideIndicator() {
        updateTransferListTabNewTips(0);
    }

    @Override
    public boolean customStatusBar() {
        return true;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    /**
     * Restyles the checked tab button for the new theme; with mChildId still -1 there is no
     * checked button and the tab bar is left as is.
     */
    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        int childId = this.mChildId;
        if (childId >= 0) {
            TabBarStyler.refreshTabLayout(this, (LottieRadioButton) this.mTab.getChildAt(childId));
        }
    }

    @Override
    public void onNewFuncShown() {
    }

    /**
     * The video feed tab is visible only in the lite app, though its listeners are still set.
     * initTabs runs last because it needs mTab, both handlers and all four buttons.
     */
    private void initView() {
        this.mSwitchTabHandler = new SwitchTabHandler(this);
        this.mTransferHandler = new TransferHandler(this);
        this.mContentView = (ViewGroup) findViewById(R.id.content_view);
        this.mNetdiskTab = (LottieRadioButton) findViewById(R.id.rb_filelist);
        this.mNetdiskTab.setOnCheckedChangeListener(this);
        this.mNetdiskTab.setOnClickListener(this);
        this.mNetdiskTab.setFolder(getLottieRootFolder() + "/file");
        this.mTransferTab = (LottieRadioButton) findViewById(R.id.rb_transferlist);
        this.mTransferTab.setOnCheckedChangeListener(this);
        this.mTransferTab.setOnClickListener(this);
        this.mTransferTab.setFolder(getLottieRootFolder() + "/transferlist");
        this.mVideoFeedTab = (LottieRadioButton) findViewById(R.id.rb_video_feed);
        ViewExtKt.setVisibleIf(this.mVideoFeedTab, AppInfo2.isLiteApp());
        this.mVideoFeedTab.setOnCheckedChangeListener(this);
        this.mVideoFeedTab.setOnClickListener(this);
        this.mAboutMeTab = (LottieRadioButton) findViewById(R.id.rb_about_me);
        this.mAboutMeTab.setOnCheckedChangeListener(this);
        this.mAboutMeTab.setOnClickListener(this);
        this.mAboutMeTab.setBtnCircleMode();
        refreshTabSkin();
        this.mTab = (LinearLayout) findViewById(R.id.rg_tabs);
        initTabs(getIntent());
        NewTipsHelper.showManageSpaceTips();
    }

    /**
     * A stored self-file pair (both WAP keys present) opens SelfFileWapInfoActivity; only without
     * it is a stored operate-activity URI opened.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (GlobalConfig.getInstance().has("WAP_SELF_FILE_UK") && GlobalConfig.getInstance().has("WAP_SELF_FILE_FSID")) {
            startActivity(new Intent(this, SelfFileWapInfoActivity.class));
        } else if (GlobalConfig.getInstance().has("KEY_OPERATE_ACTIVITY_URI")) {
            startActivity(RichMediaActivity.getStartOperateActivityIntent(this));
        }
        // The notification-permission statistic is sent only when the current intent was not
        // opened from a push.
        if (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra("push_type"))) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("sys_no_sta", new PermissionUtil().isNotificationEnabled(getBaseContext()));
            } catch (JSONException e) {
                KernelLog.DebugLog.e("push2254", e.getMessage(), e);
            }
            UBCStatistics.onEventStatistics("2254", "share", "", "", "", "", jSONObject);
        }
        this.mIsVisible = true;
        this.mPresenter.checkRecycleBin();
        // Schedules run on every resume, so the upgrade check and the sync calls repeat each time
        // the screen comes back.
        new Handler().postDelayed(this, 100L);
        refreshTabSkin();
        // The listener is added here and removed in onPause, and the badge is set from the current
        // total right away so it is correct even if no change arrives.
        FinishedIndicatorHelper.getInstance().addListener(this);
        updateTransferListTabNewTips((int) FinishedIndicatorHelper.getInstance().getTotalCount());
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mIsVisible = false;
        FinishedIndicatorHelper.getInstance().removeListener(this);
    }

    /**
     * The logout action ends handling early; every other branch is checked in turn, so one intent
     * can unlock, switch tabs, forward and start a task together.
     */
    private void handleIntent(Intent intent, boolean fromNewIntent) {
        String action = intent.getAction();
        if ("com.baidu.netdisk.ui.MainActivity.ACTION_LOGOUT".equals(action)) {
            AccountChangeHandler.logout(this, true, 0);
            finish();
            return;
        }
        if ("com.baidu.netdisk.ui.MainActivity.ACTION_START_SAFEBOX_UNLOCK_ACTIVITY".equals(action)) {
            SecondPwdCaller.startSecondPwdUnlockActivity(getActivity(), 1);
        }
        // A tab is reselected only for new intents. setIntent comes first so later getIntent
        // readers, including SwitchTabHandler's extras copy and the forward below, see this
        // intent.
        if (intent.hasExtra("TAB_INDEX_KEY") && fromNewIntent) {
            setIntent(intent);
            initTabs(intent);
        }
        if (intent.getBooleanExtra("extra_is_from_notification", false) && "com.baidu.netdisk.util.ACTION_SHOW_INVALID_DIALOG".equals(action)) {
            new AccountErrorHandler().handleError(this, -6);
        }
        // The flag is removed before use so handling the same intent again does not forward twice.
        // The copy below comes from getIntent(); on the new-intent path it matches this intent
        // only because the static startActivity always sets TAB_INDEX_KEY, which makes the branch
        // above call setIntent.
        boolean needForward = intent.getBooleanExtra("com.baidu.netdisk.ui.MainActivity.extra_need_forward_activity", false);
        intent.removeExtra("com.baidu.netdisk.ui.MainActivity.extra_need_forward_activity");
        if (needForward) {
            Intent forwardIntent = new Intent(getIntent());
            Class<?> launchClass = getLaunchClass(intent);
            if (launchClass != null) {
                forwardIntent.setClass(this, launchClass);
                KernelLog.DebugLog.d(TAG, "intent:" + (forwardIntent.getExtras() == null ? null : forwardIntent.getExtras().toString()));
                try {
                    startActivity(forwardIntent);
                } catch (Exception e) {
                    KernelLog.DebugLog.e(TAG, e.getMessage(), e);
                }
            }
        }
        if (intent.getBooleanExtra("com.baidu.netdisk.ui.MainActivity.extra_open_swan", false) && intent.hasExtra("com.baidu.netdisk.ui.MainActivity.extra_swan_url")) {
            intent.getStringExtra("com.baidu.netdisk.ui.MainActivity.extra_swan_url");
        }
        if (intent.getBooleanExtra("extra_from_push_system_notify", false)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("push_system_notify_click_time");
        }
        String task = intent.getStringExtra("com.baidu.netdisk.ui.MainActivity.EXTRA_DO_TASK");
        if (!TextUtils.isEmpty(task)) {
            String taskSource = intent.getStringExtra("com.baidu.netdisk.ui.MainActivity.EXTRA_DO_TASK_SOURCE");
            String userToken = intent.getStringExtra("com.baidu.netdisk.ui.MainActivity.EXTRA_DO_USER_TOKEN");
            TaskScoreManager.getInstance().startTaskIfNeeded(this, task, taskSource, userToken);
        }
    }

    /**
     * Reads and removes the forward class name, then resolves it with Class.forName; an empty name
     * or an unknown class gives null, and the caller then starts nothing.
     */
    private Class getLaunchClass(Intent intent) {
        String className = "";
        try {
            className = intent.getStringExtra("com.baidu.netdisk.ui.MainActivity.extra_forward_activity_name");
            intent.removeExtra("com.baidu.netdisk.ui.MainActivity.extra_forward_activity_name");
            KernelLog.DebugLog.d(TAG, "start " + className);
            if (TextUtils.isEmpty(className)) {
                return null;
            }
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            KernelLog.DebugLog.w(TAG, className + " not found");
            return null;
        }
    }

    /**
     * Routes a launch through the home screen: the target class and tab travel as extras, and
     * handleIntent opens the class after the tab is set. Example: passing a null intent,
     * SomeActivity and 7 opens the transfer list and then SomeActivity with a new intent. Launch
     * errors are logged, not thrown.
     */
    public static void startActivity(Intent intent, Activity activity, Class cls, int tabIndex) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra("TAB_INDEX_KEY", tabIndex);
        intent.putExtra(EXTRA_FORWARD_ACTIVITY_NAME, cls.getName());
        intent.putExtra("com.baidu.netdisk.ui.MainActivity.extra_need_forward_activity", true);
        intent.setClass(activity, MainActivity.class);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            KernelLog.DebugLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Uses the application context, so FLAG_ACTIVITY_NEW_TASK is required; SINGLE_TOP lets a
     * running instance receive the intent instead of a new one. Does nothing when no application
     * instance exists.
     */
    public static void startActivity(String swanUrl) {
        Context appContext = BaseApplication.getInstance();
        if (appContext != null) {
            Intent intent = new Intent(appContext, MainActivity.class);
            intent.putExtra("TAB_INDEX_KEY", 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("com.baidu.netdisk.ui.MainActivity.extra_open_swan", true);
            intent.putExtra("com.baidu.netdisk.ui.MainActivity.extra_swan_url", swanUrl);
            appContext.startActivity(intent);
        }
    }

    /**
     * For request code 14 with a non-null stream list, every returned file is queued for upload to
     * the given path with the current account's credentials; a null intent or list adds nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 14) {
            KernelLog.DebugLog.d("wechatBackup", "SupportAudioPlayerActivity 选择文件完毕，开始上传");
            if (intent != null) {
                ArrayList files = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                String uploadPath = intent.getStringExtra("com.baidu.netdisk.TO_UPLOAD_PATH");
                if (files == null) {
                    return;
                }
                UploadTaskRequest uploadTaskRequest = new UploadTaskRequest(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), new UploadAddTaskListener());
                UploadInfoGenerator uploadInfoGenerator = new UploadInfoGenerator(files, new UploadFileInfoGenerator(files.size()), uploadPath, 1);
                new UploadTaskManagerProxy(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid()).addUploadTasks(uploadInfoGenerator, uploadTaskRequest, null);
            }
        }
    }

    /**
     * The target fields are updated before handleIntent, because the tab switch it may post reads
     * them when the message is handled.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KernelLog.DebugLog.d(TAG, "onNewIntent");
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("push_type"))) {
                this.mTargetPageFromPush = intent.getStringExtra("push_type");
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("ext_open_page"))) {
                this.mTargetPageFromExtOpen = intent.getStringExtra("ext_open_page");
            }
            this.mBundleFromExtOpen = intent.getBundleExtra("ext_bundle");
        }
        KernelLog.DebugLog.d(TAG, "mTargetPageFromPush:" + this.mTargetPageFromPush);
        handleIntent(intent, true);
    }

    /**
     * Records the first focus time only once, runs initMainTasks on the first call only, and
     * reloads the avatar on every focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        KernelLog.DebugLog.d("Navigate", " 初始化任务。。。hasFocus = " + hasFocus);
        if (BaseApplication.StartupState.firstFocusTime <= 0) {
            BaseApplication.StartupState.firstFocusTime = System.currentTimeMillis();
        }
        if (this.isFirstInitTasks) {
            initMainTasks();
            this.isFirstInitTasks = false;
        }
        refreshAboutmeTabImage();
    }

    /**
     * One-time setup after the window first gains focus: it sets the safe box and card package
     * lock flags to true, commits config asynchronously, and starts cloud image sync and diff.
     */
    private void initMainTasks() {
        AvatarLoader.getInstance().init(this);
        FlowAlertDialogManager.getInstance();
        WeChatShareHelper.getInstance().registerApp2();
        SingkilApiHelper.enqueueBindQuery(new BasicParam(this, null), 1);
        PersonalConfig.getInstance().putBoolean("safe_box_lock", true);
        PersonalConfig.getInstance().putBoolean("card_package_lock", true);
        PersonalConfig.getInstance().asyncCommit();
        CloudImageDelegate.startSync(getApplicationContext());
        CloudImageDelegate.startDiff(getApplicationContext());
    }

    /**
     * Undoes each registration made in onCreate: all five receivers, both subscribers, the
     * transfer handler, the socket callback, the sync listener and the service binding, before
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {
        KernelLog.DebugLog.d(TAG, "on destory");
        mIsAlreadyLaunched = false;
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(this.mTabsNewTipsReceiver);
        unregisterReceiver(this.mNotificationBroadcastReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(this.mSwitchTabReceiver);
        CompatAsyncTask<Void, Void, ArrayList<StoryInfo>> compatAsyncTask = this.mTask;
        if (compatAsyncTask != null) {
            compatAsyncTask.cancel(false);
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(this.mStartGetStoryReceiver);
        unregisterReceiver(this.mUnzipNotificationReceiver);
        // -1 marks no tab as current, so a tab code can't match after destruction.
        this.sCurrentTabIndex = -1;
        this.sLastTabIndex = -1;
        NewFuncGuideManager.getInstance().removeSubscriber("add_friend_guide_shown", this);
        NewFuncGuideManager.getInstance().removeSubscriber("key_weixin_friends_show_new", this);
        HandlerBroadcaster.removeHandler(this.mTransferHandler);
        SocketManager.Companion.getInstance().unregisterCallback();
        DynamicPluginFactory.createDynamicPluginManager().unregisterSyncListener();
        FinishedIndicatorHelper.getInstance().destroy(getApplicationContext());
        unBindService();
        super.onDestroy();
    }

    /**
     * Passes the configuration change on to the embedded page for the checked tab, since it does
     * not get it directly.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Activity tabActivity = getTabActivity();
        if (tabActivity != null) {
            tabActivity.onConfigurationChanged(configuration);
        }
    }

    /**
     * Item id 0 is MENU_ITEM_SETTINGS; onOptionsItemSelected opens SettingsActivity for it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 3, R.string.menu_item_settings).setIcon(R.drawable.ic_menubar_settings);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 0) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Back on the file list or transfer tab goes to the page and is consumed. On other tabs, back
     * uses the double-press exit. With no page present it falls through to super. The menu key
     * opens the page's own options menu while it is not finishing.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (KeyEvent.KEYCODE_BACK == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (!isKeyEventDispatched()) {
                back();
                return true;
            } else if (getTabActivity() != null) {
                getTabActivity().dispatchKeyEvent(keyEvent);
                return true;
            }
        } else if (KeyEvent.KEYCODE_MENU == keyEvent.getKeyCode() && getTabActivity() != null && !getTabActivity().isFinishing()) {
            getTabActivity().openOptionsMenu();
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * True for the file list and transfer tabs, the two whose pages get back presses; false when
     * no tab is checked.
     */
    private boolean isKeyEventDispatched() {
        int checkedRadioButtonId = getCheckedRadioButtonId();
        return R.id.rb_filelist == checkedRadioButtonId || R.id.rb_transferlist == checkedRadioButtonId;
    }

    /**
     * The first press shows a hint and records the time. A second press within 3000 ms moves the
     * task to the back instead of finishing. Example: presses at 0 and 2500 ms leave; presses at 0
     * and 3500 ms show the hint again.
     */
    public void back() {
        if (System.currentTimeMillis() - this.mExitTime > 3000) {
            ToastHelper.showAppResToast(R.string.exit_tips);
            this.mExitTime = System.currentTimeMillis();
            return;
        }
        moveTaskToBack(true);
        ToastHelper.hide();
    }

    public void hideTabs() {
        hideTabs(0L);
    }

    /**
     * The runnable is built once and reused; both pending runnables are cancelled before posting,
     * so a show queued earlier cannot undo this hide.
     */
    public void hideTabs(long delayMillis) {
        if (this.mTabHideRunnable == null) {
            this.mTabHideRunnable = new Runnable() {
                @Override
                public void run() {
                    // Type 2 is Animation.RELATIVE_TO_PARENT, so the bar slides down by one parent
                    // height in 100 ms and is set GONE only when the animation ends.
                    TranslateAnimation translateAnimation = new TranslateAnimation(2, 0.0f, 2, 0.0f, 2, 0.0f, 2, 1.0f);
                    translateAnimation.setDuration(100L);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            MainActivity.this.mTab.setVisibility(View.GONE);
                        }
                    });
                    MainActivity.this.mTab.startAnimation(translateAnimation);
                }
            };
        }
        this.mTab.removeCallbacks(this.mTabShowRunnable);
        this.mTab.removeCallbacks(this.mTabHideRunnable);
        this.mTab.postDelayed(this.mTabHideRunnable, delayMillis);
    }

    public void showTabs() {
        showTabs(0L);
    }

    /**
     * Mirrors hideTabs: cancels both pending runnables and posts the show, so the most recent call
     * wins.
     */
    public void showTabs(long delayMillis) {
        if (this.mTabShowRunnable == null) {
            this.mTabShowRunnable = new Runnable() {
                @Override
                public void run() {
                    // The bar must be visible before the animation starts, or the slide back up
                    // from one parent height below would not be drawn.
                    MainActivity.this.mTab.setVisibility(View.VISIBLE);
                    TranslateAnimation translateAnimation = new TranslateAnimation(2, 0.0f, 2, 0.0f, 2, 1.0f, 2, 0.0f);
                    translateAnimation.setDuration(100L);
                    MainActivity.this.mTab.startAnimation(translateAnimation);
                }
            };
        }
        this.mTab.removeCallbacks(this.mTabShowRunnable);
        this.mTab.removeCallbacks(this.mTabHideRunnable);
        this.mTab.postDelayed(this.mTabShowRunnable, delayMillis);
    }

    /**
     * False when the tab bar is not yet inflated.
     */
    public boolean isTableShow() {
        LinearLayout linearLayout = this.mTab;
        return linearLayout != null && linearLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Any exception while restoring state is swallowed, and the activity continues with whatever
     * state onCreate built.
     */
    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        try {
            super.onRestoreInstanceState(bundle);
        } catch (Exception ignored) {
        }
    }

    /**
     * Caps the text at "999+" and hides the badge at zero or below. Example: 1500 shows "999+", 12
     * shows "12". The update runs through runOnUiThread, so callers may be on any thread.
     */
    private void updateTransferListTabNewTips(int unreadCount) {
        KernelLog.DebugLog.d(TAG, "unreadCount " + unreadCount);
        String countText = String.valueOf(unreadCount);
        final String text = unreadCount > 999 ? "999+" : countText;
        final boolean show = unreadCount > 0;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.mPresenter.updateIndicator(MainActivity.this.mTransferTab, show, show, text, R.drawable.bottombar_icon_transferlist_nor, R.drawable.bottombar_icon_transferlist_pre, R.drawable.tab_transferlist);
            }
        });
    }

    /**
     * Only checked events act. The previous code goes to sLastTabIndex before switchTab, and
     * sCurrentTabIndex is updated after it, so the switch broadcast carries the old code as its
     * current index.
     */
    @Override
    public void onCheckedChanged(LottieRadioButton button, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        mInitTime = System.currentTimeMillis();
        this.sLastTabIndex = this.sCurrentTabIndex;
        String lottieRootFolder = getLottieRootFolder();
        TabBarStyler.refreshTabLayout(this, button);
        int id = button.getId();
        if (id == R.id.rb_filelist) {
            this.mNetdiskTab.play(lottieRootFolder + "/file", "file.json");
            switchTab(MyNetdiskActivity.class, this.mContentView, 0);
            this.sCurrentTabIndex = 0;
        } else if (id == R.id.rb_transferlist) {
            // The transfer page is not switched again when it is already current, so rechecking it
            // keeps the page; the animation still plays.
            if (this.sCurrentTabIndex != 7) {
                switchTab(TransferListTabActivity.class, this.mContentView, 7);
            }
            this.mTransferTab.play(lottieRootFolder + "/transferlist", "transferlist.json");
            this.sCurrentTabIndex = 7;
        } else if (id == R.id.rb_video_feed) {
            this.mVideoFeedTab.play(lottieRootFolder + "/video", "video.json");
            switchTab(VideoFeedActivity.class, this.mContentView, 9);
            this.sCurrentTabIndex = 9;
            // Opening the video feed or about-me tab clears its own badge.
            showOrHideNewTips(9, false, false, null, true, 1);
        } else if (id == R.id.rb_about_me) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("enter_about_me");
            switchTab(NewAboutMeActivity.class, this.mContentView, 4);
            this.sCurrentTabIndex = 4;
            showOrHideNewTips(4, false, false, null, true, 1);
        }
    }

    /**
     * The Lottie asset folder depends on whether the default skin is in use.
     */
    private String getLottieRootFolder() {
        return ThemeSkinUtils.isDefaultSkin(this) ? "home_tab_image" : "home_tab_image_dark";
    }

    /**
     * Stores the path for SwitchTabHandler and relaunches this activity on tab 0 with CLEAR_TOP
     * and SINGLE_TOP, so screens above it are closed and the file list opens the folder.
     */
    public void goToFolder(String path) {
        KernelLog.DebugLog.w(TAG, "goToFolder  path:" + path);
        this.mFileListPath = path;
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("TAB_INDEX_KEY", 0);
        startActivity(intent);
    }

    /**
     * Picks the tab to check from the intent, the saved lite-app preference, or 0, and records its
     * child position. Checking the button starts the page switch in onCheckedChanged.
     */
    final void initTabs(Intent intent) {
        boolean hasTabIndex;
        if (intent != null) {
            try {
                hasTabIndex = intent.hasExtra("TAB_INDEX_KEY");
            } catch (Exception e) {
                KernelLog.DebugLog.w(TAG, "initTabs", e);
                hasTabIndex = false;
            }
        } else {
            hasTabIndex = false;
        }
        // Without a TAB_INDEX_KEY, a tab that is already checked is left as is, so a plain
        // relaunch keeps the user's tab.
        boolean hasCheckedTab = getCheckedRadioButtonId() != -1;
        int tabIndex;
        if (hasTabIndex) {
            try {
                tabIndex = intent.getIntExtra("TAB_INDEX_KEY", 0);
            } catch (Exception e) {
                KernelLog.DebugLog.w(TAG, "initTabs", e);
                tabIndex = 0;
            }
        } else if (hasCheckedTab) {
            return;
        } else {
            // Only the lite app restores key_home_tab_index; an unsupported stored value falls
            // back to 0.
            if (AppInfo2.isLiteApp()) {
                tabIndex = checkTabId(PersonalConfig.getInstance().getInt("key_home_tab_index"));
            } else {
                tabIndex = 0;
            }
        }
        int checkTabId = checkTabId(tabIndex);
        KernelLog.DebugLog.d(TAG, "init indexKey=" + checkTabId);
        // Tab codes map to child positions: 0 to 0, 7 to 1, 9 to 2, 4 to 3. checkTabId already
        // forced other codes to 0, so the logging branch is not reached.
        if (checkTabId == 0) {
            this.mNetdiskTab.setChecked(true);
            this.mChildId = 0;
        } else if (checkTabId == 4) {
            this.mAboutMeTab.setChecked(true);
            this.mChildId = 3;
        } else if (checkTabId != 7) {
            if (checkTabId != 9) {
                KernelLog.DebugLog.d(TAG, "id:" + checkTabId);
            } else {
                this.mVideoFeedTab.setChecked(true);
                this.mChildId = 2;
            }
        } else {
            this.mTransferTab.setChecked(true);
            this.mChildId = 1;
        }
    }

    /**
     * Keeps the supported codes 0, 4, 7 and 9 and maps anything else to the file list. Example: 3
     * returns 0 and is logged.
     */
    private int checkTabId(int tabId) {
        if (tabId != 0 && tabId != 4 && tabId != 7 && tabId != 9) {
            KernelLog.DebugLog.d(TAG, "do not support tabId:" + tabId);
            return 0;
        }
        return tabId;
    }

    /**
     * Removes pending switch messages so fast taps result in one swap. The zero-delay post still
     * defers the view swap until the current callback has returned.
     */
    private void switchTab(Class<?> cls, ViewGroup viewGroup, int tabIndex) {
        this.mSwitchTabHandler.removeMessages(SWITCH_TAB_MSG);
        Message obtain = Message.obtain();
        obtain.obj = new Pair<>(cls, viewGroup);
        obtain.what = SWITCH_TAB_MSG;
        this.mSwitchTabHandler.sendMessageDelayed(obtain, 0L);
        sendSwitchTabBroadcast(tabIndex);
    }

    /**
     * The current index is read before the caller updates it, so listeners get both the new and
     * the outgoing tab code.
     */
    private void sendSwitchTabBroadcast(int tabIndex) {
        Intent intent = new Intent(ACTION_SWITCH_TAB);
        intent.putExtra(EXTRA_SWITCH_TAB_INDEX_KEY, tabIndex);
        intent.putExtra(EXTRA_SWITCH_TAB_CURRENT_INDEX_KEY, this.sCurrentTabIndex);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Only file list and about-me clicks send a UBC click event. Re-tapping the shown tab goes to
     * the page's same-tab handler. Other taps check the button, which triggers the switch, and
     * record the tab click statistics.
     */
    @Override
    public void onClick(View view) {
        String tableUbcKey = getTableUbcKey(view.getId());
        if (tableUbcKey != null) {
            UBCStatistics.onEventStatistics(tableUbcKey, "wangpan", "clk", "", "", "");
        }
        // getTabIndex returns 0 for unknown ids, so an unknown view counts as the file list when
        // compared here.
        if (getTabActivity() != null && this.sCurrentTabIndex == getTabIndex(view.getId())) {
            onSameTabClick();
            return;
        }
        int id = view.getId();
        if (id == R.id.rb_filelist) {
            this.mNetdiskTab.setChecked(true);
            this.mChildId = 0;
        } else if (id == R.id.rb_transferlist) {
            this.mTransferTab.setChecked(true);
            this.mChildId = 1;
        } else if (id == R.id.rb_video_feed) {
            this.mVideoFeedTab.setChecked(true);
            this.mChildId = 2;
            UbcReportKt.reportEvent("clk", "bar_butt", null);
        } else if (id == R.id.rb_about_me) {
            this.mAboutMeTab.setChecked(true);
            this.mChildId = 3;
        }
        KernelLog.DebugLog.d(TAG, "onClick type=" + this.mChildId);
        int childId = this.mChildId;
        // Stays -1 only when the clicked view is none of the four tabs, which skips the
        // statistics.
        if (childId == -1) {
            return;
        }
        NetdiskStatisticsLog.logMtjEventCount("MTJ_7_0_0_1", childId);
        NetdiskStatisticsLogForMutilFields.getInstance().logEventWithCount("main_tab_clicked", this.mChildId);
        if (this.mChildId == 3) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("enter_about_me_2");
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("new_enter_about_me_2");
        }
    }

    /**
     * Returns false when no page is present or it does not implement OnSameTabChooseListener;
     * otherwise it returns the page's own answer.
     */
    private boolean onSameTabClick() {
        Activity tabActivity = getTabActivity();
        return tabActivity != null && OnSameTabChooseListener.class.isAssignableFrom(tabActivity.getClass()) && ((OnSameTabChooseListener) tabActivity).onSameTabChoose();
    }

    /**
     * Sends a local broadcast asking plugin listeners to refresh the tab view with this id.
     */
    private void sendBroadcastOfRefreshView(int tabId) {
        Intent intent = new Intent("com.baidu.netdisk.plugins.ACTION_REFRESH_PLATFORM_TAB_VIEW");
        intent.putExtra("com.baidu.netdisk.plugins.EXTRA_OBSERVER_TAB_ID", tabId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * With ignoreCurrentTab, a show request for the tab on screen is dropped; hide requests always
     * go through. Codes 0, 4, 7 and 9 pick the tab and its icon resources, about-me passing -1 for
     * all three; other codes are ignored. Example: tab 4 on screen with show true returns at once.
     */
    final void showOrHideNewTips(int tabIndex, boolean show, boolean showText, String text, boolean ignoreCurrentTab, int style, String... params) {
        KernelLog.DebugLog.d(TAG, "showOrHideNewTips() tabIndex=" + tabIndex + ",show=" + show);
        if (show && ignoreCurrentTab && tabIndex == getCurrentTabIndex()) {
            return;
        }
        if (tabIndex != 0) {
            if (tabIndex != 4) {
                if (tabIndex != 7) {
                    if (tabIndex == 9) {
                        this.mPresenter.updateIndicator(this.mVideoFeedTab, show, showText, text, R.drawable.bottombar_icon_video_nor, R.drawable.bottombar_icon_video_pre, R.drawable.tab_video_feed);
                        return;
                    }
                    return;
                }
                this.mPresenter.updateIndicator(this.mTransferTab, show, showText, text, R.drawable.bottombar_icon_transferlist_nor, R.drawable.bottombar_icon_transferlist_pre, R.drawable.tab_transferlist);
                return;
            }
            this.mPresenter.updateIndicator(this.mAboutMeTab, show, showText, text, -1, -1, -1);
            return;
        }
        this.mPresenter.updateIndicator(this.mNetdiskTab, show, showText, text, R.drawable.bottombar_icon_file_nor, R.drawable.bottombar_btn_file_pre, R.drawable.tab_filelist);
    }

    /**
     * Loads the account's cloud avatar into the about-me tab's circle image, with the default head
     * icon as placeholder.
     */
    private void refreshAboutmeTabImage() {
        AvatarLoader.getInstance().displayAvatar(AccountUtils.getInstance().getCloudAvatarURL(), R.drawable.default_user_head_icon, this.mAboutMeTab.getCircleImageView());
    }

    /**
     * Turns mChildId into the view id of that child of mTab; a negative mChildId gives -1, meaning
     * no tab is checked.
     */
    private int getCheckedRadioButtonId() {
        int childId = this.mChildId;
        if (childId < 0) {
            return -1;
        }
        return this.mTab.getChildAt(childId).getId();
    }

    /**
     * Maps the checked button to its page class and asks the LocalActivityManager for the page
     * under that simple name. With nothing checked it looks up the file list page, and any
     * exception gives null.
     */
    public Activity getTabActivity() {
        Activity activity;
        int checkedRadioButtonId = getCheckedRadioButtonId();
        try {
            activity = getLocalActivityManager().getActivity((checkedRadioButtonId == R.id.rb_filelist ? MyNetdiskActivity.class : checkedRadioButtonId == R.id.rb_transferlist ? TransferListTabActivity.class : checkedRadioButtonId == R.id.rb_video_feed ? VideoFeedActivity.class : checkedRadioButtonId == R.id.rb_about_me ? NewAboutMeActivity.class : MyNetdiskActivity.class).getSimpleName());
        } catch (Exception e) {
            KernelLog.DebugLog.d(TAG, e.getLocalizedMessage());
            activity = null;
        }
        return activity;
    }

    private int getCurrentTabIndex() {
        return getTabIndex(getCheckedRadioButtonId());
    }

    /**
     * Maps a tab button id to its tab code. Unknown ids, -1 and a missing tab bar all give 0.
     * Example: rb_transferlist gives 7, -1 gives 0.
     */
    private int getTabIndex(int viewId) {
        LinearLayout linearLayout = this.mTab;
        int tabIndex = 0;
        if (linearLayout == null) {
            return 0;
        }
        if (viewId != R.id.rb_filelist) {
            if (viewId == R.id.rb_about_me) {
                tabIndex = 4;
            } else if (viewId == R.id.rb_transferlist) {
                tabIndex = 7;
            } else if (viewId == R.id.rb_video_feed) {
                tabIndex = 9;
            }
        }
        return tabIndex;
    }

    /**
     * Returns UBC event keys for the file list and about-me buttons only; other ids give null,
     * which onClick uses to skip the event.
     */
    public String getTableUbcKey(int viewId) {
        if (viewId == R.id.rb_filelist) {
            return "1383";
        }
        if (viewId == R.id.rb_about_me) {
            return "1386";
        }
        return null;
    }

    public static boolean hasAlreadyLaunched() {
        return mIsAlreadyLaunched;
    }

    /**
     * Posts a MainActivity$2 task on the main looper one second after onCreate.
     */
    private void asyncProcess() {
        new Handler(Looper.getMainLooper()).postDelayed(new MainActivity$2(this), 1000L);
    }

    /**
     * Reached through the delayed post in onResume; each call requests upgrade, plugin list, daily
     * activity, advertise and task list updates and commits personal config.
     */
    @Override
    public void run() {
        UpgradeHelper.checkUpgrade(this);
        DynamicPluginFactory.createDynamicPluginManager().syncPluginList(null, false);
        PersonalConfig.getInstance().asyncCommit();
        DailyActiveManager.reportActivated(this);
        AdvertiseServiceLauncher.requestAdvertisesTab(this, null, true);
        TaskScoreManager.getInstance().syncTaskList(this, false);
    }

    /**
     * Queries the account switch with dist type 1; results go to a main-looper
     * SimpleResultReceiver.
     */
    final void getFaceSecondPwdSetting() {
        CloudP2PServiceHelper.getAccountSwitchWithDistType(getActivity(), new SimpleResultReceiver(this, new Handler(Looper.getMainLooper()), null), 1048576, 1);
    }

    /**
     * Called by DiffStoryResultReceiver on success and by the story receiver for
     * ACTION_GET_STORY_FINISHED.
     */
    private void getLastDayStory() {
    }
}
