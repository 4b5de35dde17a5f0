/*
 * Shows the settings screen and binds each row to onClick, which dispatches on the view id to
 * child screens, the directory picker, the update check or the logout confirmation. Update checks
 * go through VersionUpdateManager with this activity as the IClientUpdaterCallback. onCompleted,
 * onError and onException post their results through mHandler, and mIsVersionClicked decides
 * whether a result only toggles the version badge or also shows a dialog or toast. The default
 * download directory is kept in PersonalConfig. A legacy "default_directory" value in the
 * "Setting" preferences takes precedence over it whenever that value differs from
 * StoragePaths.BAIDU_NETDISK_DIR. mHandler is registered with ActivityStackHelper and
 * HandlerBroadcaster in onCreate and removed in onDestroy.
 */
package com.baidu.netdisk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.clientupdate.IClientUpdaterCallback;
import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.appinfo.RuleInfo;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.WechatBackupConfig;
import com.baidu.netdisk.base.utils.HandlerBroadcaster;
import com.baidu.netdisk.config.NetdiskSettings;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.log.DebugConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.main.caller.LocalFileCaller;
import com.baidu.netdisk.main.caller.LoginRegisterCaller;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.singkil.SingkilApiHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter;
import com.baidu.netdisk.ui.versionupdate.ILCUpdateHelper;
import com.baidu.netdisk.ui.versionupdate.VersionUpdateManager;
import com.baidu.netdisk.ui.widget.SettingsItemView;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.MainFrameCommonTitleBar;
import com.baidu.netdisk.util.ActivityStackHelper;
import com.baidu.netdisk.util.AppIconManager;
import com.baidu.netdisk.utils.storage.StoragePaths;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

@Route(path = "/netdisk/native/SettingsActivity")
public class SettingsActivity extends BaseActivity implements View.OnClickListener, IClientUpdaterCallback, ICommonTitleBarClickListener {

    public static final String TAG = "SettingsActivity";

    /**
     * Request code for the picker started in gotoSetDefaultDir; onActivityResult recognises a
     * directory pick by its data string rather than by this value.
     */
    public static final int REQUEST_CODE_PICK_DIRECTORY = 2;

    /**
     * A result with this request code makes onActivityResult enqueue a bind query and skip the
     * directory handling.
     */
    public static final int REQUEST_CODE_BIND_SINGKIL = 60;
    //版本号
    public SettingsItemView mNetDiskVersion;
    public SettingsItemView mAdvancedSetting;
    //账号管理
    public SettingsItemView mAccountManageSetting;
    //文件夹管理
    public SettingsItemView mFoldersSetting;
    public SettingsItemView mDeviceManageEntry;
    //默认目录设置
    public SettingsItemView mDefaultDirSettings;
    public SettingsItemView mBackupEntry;
    //网络云备份
    public SettingsItemView mInternetBackupEntry;
    //消息提醒
    public SettingsItemView mMessageSetting;
    //夜间模式
    public SettingsItemView mDarkSetting;
    //隐私设置
    public SettingsItemView mPrivacySetting;
    //保险箱密码
    public SettingsItemView mSecondPwdSetting;
    //SVIP应用图标
    public SettingsItemView mSvipIconSetting;
    /**
     * False during the check run at launch, so that check only updates the badge. The version row
     * sets it to true, and no shown code resets it, so every later result in this activity's life
     * shows a dialog or toast.
     */
    public boolean mIsVersionClicked = false;
    public SettingsItemView mNoteCheckSetting;

    /**
     * Holds the activity only weakly. The Handler is created while the activity is constructed, so
     * it runs posted work on that thread's looper.
     */
    public Handler mHandler = new ActivityHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, because Android accepts window features only before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mTitleBar = new MainFrameCommonTitleBar(this);
        mTitleBar.setMiddleTitle(R.string.settings);
        mTitleBar.setTopTitleBarClickListener(this);
        // Starts a silent check, since mIsVersionClicked is still false here.
        checkUpdate(this);

        // Both registrations are undone in onDestroy. Messages 200 and 201 delivered through them
        // close this screen.
        ActivityStackHelper.addHandler(mHandler);
        // 注册消息接收器
        HandlerBroadcaster.addHandler(mHandler);

        //从流量提醒通知进入时，弹出wifi切换提示
        Intent intent = getIntent();
        // The extra's value must equal the key string itself; any other value, or a null one, does
        // not trigger the dialog.
        if (intent != null && intent.hasExtra("FROMFLOWALERTNOTIFICATION")) {
            String fromWhere = intent.getStringExtra("FROMFLOWALERTNOTIFICATION");
            if (fromWhere != null && fromWhere.equals("FROMFLOWALERTNOTIFICATION")) {
                // Posted rather than called directly, so the dialog is requested after onCreate
                // has returned.
                new Handler().post(new SettingsActivity$1(this));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.settings_layout;
    }

    @Override
    public void initView() {
        mFoldersSetting = (SettingsItemView) findViewById(R.id.folders_setting);
        mFoldersSetting.setOnItemClickListener(this);
        mAdvancedSetting = (SettingsItemView) findViewById(R.id.advanced_setting);
        mAdvancedSetting.setOnItemClickListener(this);
        mAccountManageSetting = (SettingsItemView) findViewById(R.id.account_manage_setting);
        mAccountManageSetting.setOnItemClickListener(this);
        // The server config for the account manager decides whether the account row keeps its
        // "new" tag.
        boolean isShowAccountNews = new WechatBackupConfig(ServerConfigKey.getConfigKey(ServerConfigKey.ConfigType.ACCOUNT_MANAGER)).isShowAccountNews;
        if (!isShowAccountNews) {
            mAccountManageSetting.disableNewTag();
        }
        mSecondPwdSetting = (SettingsItemView) findViewById(R.id.second_pwd_setting);
        mSecondPwdSetting.setOnItemClickListener(this);
        mNetDiskVersion = (SettingsItemView) findViewById(R.id.netdisk_version);
        mNetDiskVersion.setOnClickListener(this);
        mNetDiskVersion.showStatusText(initVersionString());
        mDefaultDirSettings = (SettingsItemView) findViewById(R.id.default_dir_setting);
        mDefaultDirSettings.setOnItemClickListener(this);
        ((TextView) findViewById(R.id.button_logout)).setOnClickListener(this);
        mSvipIconSetting =  (SettingsItemView) findViewById(R.id.svip_icon_setting);
        AppIconManager mao = new AppIconManager();
        // The SVIP icon row becomes visible only for an SVIP account on a device AppIconManager
        // supports; refreshSvipIconSetting relies on this visibility.
        if (AccountPrivilegeManager.isSVip() && mao.support()) {
            mSvipIconSetting.setVisibility(View.VISIBLE);
            mSvipIconSetting.setOnClickListener(this);
        }
    }

    /**
     * Refreshes the icon row's status text to show whether the default or the SVIP icon is set. It
     * runs on every resume, so the text updates after returning from SvipAppIconSetActivity.
     */
    private void refreshSvipIconSetting() {
        if (mSvipIconSetting.getVisibility() != View.VISIBLE) {
            return;
        }
        AppIconManager iconManager = new AppIconManager();
        mSvipIconSetting.showStatusText(iconManager.isDefaultIconSetting() ? R.string.settings_default_icon_des : R.string.settings_svip_icon_des);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Migrates a non-default legacy preference into PersonalConfig each time the screen
        // resumes.
        getDefaultDir();
        refreshSvipIconSetting();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //取消Activity栈中Handler
        ActivityStackHelper.removeHandler(mHandler);
        //取消接收器
        HandlerBroadcaster.removeHandler(mHandler);

        // Detaches this activity from the updater so callbacks no longer reach it after
        // destruction. getInstance can return null, as checkUpdate also allows.
        ILCUpdateHelper versionHelper = VersionUpdateManager.getInstance();
        if (versionHelper != null) {
            versionHelper.setUpdateCallback(null);
        }
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.advanced_setting) {
            Intent i = new Intent(this, SettingChildActivity.class);
            // SettingChildActivity is opened with fragment_tag 1 here; the folders row uses 6 and
            // the safe password row uses 5.
            i.putExtra("fragment_tag", 1);
            startActivity(i);
        } else if (id == R.id.account_manage_setting) {
            //查看账号管理信息
            LoginRegisterCaller.loadAccountCenter();
        } else if (id == R.id.folders_setting) {
            Intent i = new Intent(this, SettingChildActivity.class);
            i.putExtra("fragment_tag", 6);
            startActivity(i);
        } else if (id == R.id.netdisk_version) {
            //检查新版本
            DebugLog.d(TAG, "点击检查新版本");
            PermissionPresenter permissionPresenter = new PermissionPresenter(this);
            // If a storage permission dialog is shown, the tap ends here and mIsVersionClicked
            // stays unchanged, so no check starts.
            boolean isShowPermission = permissionPresenter.showPermissionDialog(IPermission.STORAGE_PERMISSIONS, 11);
            if(isShowPermission){
                return;
            }
            // Set before checkUpdate, so the result callbacks show a dialog or toast instead of
            // only toggling the badge.
            mIsVersionClicked = true;
            checkUpdate(this);
        } else if (id == R.id.default_dir_setting) {
            //设置默认文件夹
            gotoSetDefaultDir();
        } else if (id == R.id.second_pwd_setting) {
            //保险箱密码
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("activity_setting_second_pwd");
            Intent i = new Intent(this, SettingChildActivity.class);
            i.putExtra("fragment_tag", 5);
            startActivity(i);
        } else if (id == R.id.button_logout) {
            // The activity hosts the confirmation dialog and is handed to logout; the application
            // context is used for the statistics calls.
            doLogout(this, getApplicationContext());
        } else if (id == R.id.svip_icon_setting) {
            DebugLog.d(TAG, "set app icon");
            Intent i = new Intent(this, SvipAppIconSetActivity.class);
            startActivity(i);
        }
    }

    /**
     * Called from the posted result runnables; it shows the badge drawable on the version row when
     * true and hides it when false.
     */
    final void setNewVersionShow(boolean isNewVersion) {
        //有更新，显示提示，没更新，隐藏
        mNetDiskVersion.showMessageTag(R.drawable.new_quota_task_img, isNewVersion);
    }

    private Spanned initVersionString() {
        // The version name is formatted into a string resource, with a debug suffix added when
        // DebugConfig is enabled. The result goes through Html.fromHtml, so both resources may
        // contain markup.
        String newVersionName = getString(R.string.settings_version_num, AppInfo2.versionName);
        if (DebugConfig.getInstance().isEnabled()) {
            newVersionName += getString(R.string.tips_debug_set);
        }
        return Html.fromHtml(newVersionName);
    }

    private void gotoSetDefaultDir() {
        PermissionPresenter permissionPresenter = new PermissionPresenter(this);
        boolean isShowPermission = permissionPresenter.showPermissionDialog(IPermission.STORAGE_PERMISSIONS, 11);
        //需要申请权限时直接返回
        if(isShowPermission){
            return;
        }
        Intent pickerIntent = new Intent(this, LocalFileCaller.getDownloadPathPickActivity());
        pickerIntent.setAction("com.baidu.netdisk.PICK_DIRECTORY_FOR_WRITE");
        // The FilterType value is sent as an enum ordinal, so reordering FilterType changes what
        // the picker receives.
        pickerIntent.putExtra("com.baidu.netdisk.FITER_TYPE", FilterType.EDirectory.ordinal());

        //确认有可处理该意图的页面
        if (getPackageManager().resolveActivity(pickerIntent, 0) != null) {
            Bundle bundle = new Bundle();
            SharedPreferences preference = NetdiskSettings.openPreferences(getApplicationContext(), "Setting", Context.MODE_PRIVATE);
            String defaultdir = StoragePaths.BAIDU_NETDISK_DIR;
            String prefdefaultdir = preference.getString("default_directory", StoragePaths.BAIDU_NETDISK_DIR);
            String persondefaultdir = PersonalConfig.getInstance().getString("default_directory", StoragePaths.BAIDU_NETDISK_DIR);
            // The legacy value wins and is copied into PersonalConfig. For example, with the pref
            // at "/sdcard/A" and PersonalConfig at "/sdcard/B", the picker starts at "/sdcard/A".
            // With the pref at the default, it starts at "/sdcard/B"; with both at the default, it
            // starts at BAIDU_NETDISK_DIR.
            if (!prefdefaultdir.equals(StoragePaths.BAIDU_NETDISK_DIR)) {
                defaultdir = prefdefaultdir;
                PersonalConfig.getInstance().putString("default_directory", defaultdir);
                PersonalConfig.getInstance().commit();
            } else if (!persondefaultdir.equals(StoragePaths.BAIDU_NETDISK_DIR)) {
                defaultdir = persondefaultdir;
            }

            bundle.putString("current_directory", defaultdir);

            pickerIntent.putExtras(bundle);
            startActivityForResult(pickerIntent, REQUEST_CODE_PICK_DIRECTORY);
        }
    }

    /**
     * Applies the same precedence as gotoSetDefaultDir, but compares with TextUtils.equals, which
     * also tolerates null.
     */
    private void getDefaultDir() {
        SharedPreferences preference = NetdiskSettings.openPreferences(getApplicationContext(), "Setting", Context.MODE_PRIVATE);
        String defaultdir = StoragePaths.BAIDU_NETDISK_DIR;
        String prefdefaultdir = preference.getString("default_directory", StoragePaths.BAIDU_NETDISK_DIR);
        String persondefaultdir = PersonalConfig.getInstance().getString("default_directory", StoragePaths.BAIDU_NETDISK_DIR);
        if (!TextUtils.equals(StoragePaths.BAIDU_NETDISK_DIR, prefdefaultdir)) {
            defaultdir = prefdefaultdir;
            PersonalConfig.getInstance().putString("default_directory", defaultdir);
            PersonalConfig.getInstance().commit();
        } else if (!TextUtils.equals(StoragePaths.BAIDU_NETDISK_DIR, persondefaultdir)) {
            defaultdir = persondefaultdir;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_BIND_SINGKIL) {
            DebugLog.d(TAG, " APN DBG onActivityResult: BIND_SASHENG_CARD_REQUEST_CODE");
            // The bind query is enqueued whatever resultCode is.
            SingkilApiHelper.enqueueBindQuery(new BasicParam(getContext(), null), 4);
            return;
        }

        // A picker result with no data, such as a cancelled pick, leaves both stores unchanged.
        if (data == null || data.getDataString() == null) {
            return;
        }

        String directory = Uri.decode(data.getDataString()).substring(7);
        DebugLog.d(TAG, "new default dir is" + directory);
        SharedPreferences preference = NetdiskSettings.openPreferences(getApplicationContext(), "Setting", Context.MODE_PRIVATE);
        // Resets the legacy pref to the default first, so its override branch in getDefaultDir and
        // gotoSetDefaultDir no longer fires and PersonalConfig holds the choice.
        preference.edit().putString("default_directory", StoragePaths.BAIDU_NETDISK_DIR).commit();
        PersonalConfig.getInstance().putString("default_directory", directory);
        PersonalConfig.getInstance().commit();
    }

    @Override
    public void onBackButtonClicked() {
        finish();
    }

    @Override
    public void onRightButtonClicked(View rightButton) {

    }

    @Override
    public void onFetched(JSONObject json) {

    }

    /**
     * 版本检查更新
     */
    private void checkUpdate(final SettingsActivity context) {
        // With no updater, both the launch check and a tapped check stop here without any toast.
        ILCUpdateHelper versionHelper = VersionUpdateManager.getInstance();
        if (versionHelper == null) {
            //不进行升级
            return;
        }
        // The activity is passed twice and ends up as both arguments of initUpdater.
        ThreadJob mVersionUpdateJob = new SettingsActivity$2(this, "settingsUpdateVersion", context);
        mVersionUpdateJob.start();
    }

    @Override
    public void onCompleted(final ClientUpdateInfo info, RuleInfo ruleInfo) {
        DebugLog.d(TAG, " 版本更新返回信息 " + info.toString());
        // Posted through mHandler, so SettingsActivity$3 runs its UI work on the handler's thread
        // rather than on the thread that delivered the callback.
        mHandler.post(new SettingsActivity$3(this, info));
    }

    @Override
    public void onError(JSONObject e) {
        DebugLog.d(TAG, "版本更新错误信息 onError" + e.toString());
        // Errors and exceptions share one path; the visible result depends only on msgId and on
        // whether the version row was tapped.
        alreadyNewVersionToast(e);
    }

    @Override
    public void onException(JSONObject e) {
        DebugLog.d(TAG, "版本更新错误信息 onException" + e.toString());
        alreadyNewVersionToast(e);
    }

    /**
     * 升级论询没有更新提示版本为最新版本
     */
    private void alreadyNewVersionToast(final JSONObject object) {
        DebugLog.d(TAG, "" + object.toString());
        mHandler.post(new SettingsActivity$4(this, object));
    }

    /**
     * 退出帐号的处理
     */
    public static void doLogout(final Activity activity, final Context context) {
        final DialogBuilder builder = new DialogBuilder();
        Dialog tdialog = builder.showConfirmDialog(activity, R.string.logout_recheck, R.string.logout_tips, R.string.ok, R.string.cancel);
        builder.setOnDialogCtrListener(new SettingsActivity$5(context, tdialog, activity));
    }


    /**
     * Keeps a weak reference so registered handlers and pending messages do not keep a destroyed
     * activity alive. Messages that arrive after collection are ignored.
     */
    private static class ActivityHandler extends Handler {

        public WeakReference<SettingsActivity> activityReference;

        public ActivityHandler(SettingsActivity activity) {
            activityReference = new WeakReference<SettingsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            SettingsActivity activity = activityReference.get();
            if (activity == null) {
                return;
            }

            DebugLog.i(TAG, "msg id " + msg.what);

            // 收到200或201消息时关闭界面
            if (msg.what == 200
                    || msg.what == 201) {
                activity.finish();
            }
        }
    }

}
