/*
 * Shows a dialog that lists apps able to open a file, plus apps that can be downloaded, and lets
 * the user pick one; the activity draws nothing itself. onCreate reads how the file was handed
 * over: a list of paths with categories, a single local path, or a cloud file with remote path,
 * size and id. It then starts two loaders, one for the app list and one for download progress
 * rows. The presenter does the actual opening, downloading and reporting, and calls back into the
 * IAppRecommendView methods here. After an APK is installed, a package-added receiver opens the
 * file in the new app.
 */
package com.baidu.netdisk.ui.preview.apprecommend.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.utils.AppInfo2;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.adapter.OnItemClickListener;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.preview.apprecommend.service.AppRecommendServiceHelper;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.stats.StatisticsType;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.preview.apprecommend.presenter.AppRecommendPresenter2;
import com.baidu.netdisk.ui.preview.apprecommend.ui.download.DownloadApkState;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.device.DeviceAppUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppRecommendDialog extends BaseActivity implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor>, OnItemClickListener, IAppRecommendView {
    /**
     * onCreate reads this with a default of 0: value 1 takes the path-list branch, 2 the single
     * local path branch, and any other value (the launchers below pass 0) the cloud-file branch.
     */
    public static final String EXTRA_KEY_OPEN_TYPE = "open_type";

    public static final String EXTRA_KEY_FILE_PATH = "file_path";

    public static final String EXTRA_KEY_FILE_SIZE = "file_size";

    public static final String EXTRA_KEY_REMOTE_PATH = "remote_path";

    public static final String EXTRA_KEY_FILE_ID = "file_id";

    // 支持唤起AI应用时 传值为true
    public static final String EXTRA_KEY_SHOW_SWAN_APP = "show_swan_app";

    public static final String EXTRA_KEY_FILE_PATHS = "file_paths";

    public static final String EXTRA_KEY_CATEGORIES = "categories";

    public static final String EXTRA_KEY_FILE_EXTENSION = "extension";

    // 推荐列表的加载类型
    public static final String EXTRA_LOADER_TYPE = "loader_type";

    /**
     * Log tag used for the download progress trace and the package-added receiver.
     */
    public static final String TAG = "AppRecommendDialog";


    /**
     * 打开来源
     */
    public static final String EXTRA_KEY_OPEN_FROM = "open_from";

    /**
     * Created first in onCreate; every user choice is forwarded to it, and its results come back
     * through the view callbacks in this class.
     */
    public AppRecommendPresenter2 mAppRecommendPresenter;

    // 通过DLINK打开文件
    private static final int OPEN_TYPE_DLINK = 1;

    // 通过文件打开文件
    private static final int OPEN_TYPE_FILE_PATH = 2;

    /**
     * onLoaderReset matches on the literals 1 and 2, so these ids have to keep their values for
     * the reset case to stay in step.
     */
    public static final int ID_LOADER_RECOMMENDS = 1;

    public static final int ID_LOADER_DOWNLOAD_APK_PROGRESS = 2;

    /**
     * Decides which extras are read in onCreate and which presenter call the confirm button and
     * the package-added receiver make.
     */
    public int  mOpenType;

    public String mFilePath;

    public String mRemotePath;

    public String mFid;

    /**
     * Set from the intent in path-list mode and derived from mFilePath in cloud-file mode; stays
     * null in single-path mode. It is handed to the recommend loader and to every
     * prepareAppDownload call.
     */
    public String mExtension;

    public ArrayList<String> mFilePaths;

    public ArrayList<Integer> mCategories;

    public Button mConfirmButton;

    public Button mCannelButton;

    public View mExpandButton;

    public CheckBox mDefaultCheck;

    public View mDefaultCheckLayout;

    public View mDefaultCheckText;

    public RecyclerView mRecommendAppsList;

    public MixedAppsAdapter mCursorAdapter;

    public AppSelectorDialog mAppSelectorDialog;

    public ProgressBar mLoadingProgress;

    public View mRecommendContent;

    /**
     * Only the cloud-file branch fills this; it is sent along when the selected app type asks for
     * an error report.
     */
    public long mSize;

    /**
     * The one package whose completed download triggers an automatic install in onLoadFinished; it
     * is cleared once that install starts.
     */
    public String mDownloadingPackageName;

    /**
     * Created lazily on the first install attempt, so unRegisterApkInstallReceiver has nothing to
     * undo when no APK was installed.
     */
    public ApkInstalledReceiver mApkInstalledReceiver;

    /**
     * When true, the first list load uses loader type 0 and the expand button is shown; otherwise
     * type 1 is used and the default-app checkbox row is shown.
     */
    public boolean mShowAiApps = false;

    /**
     * 通过文件打开Activity 提供给外部使用
     * @param context
     * @param fileId
     * @param filePath
     * @param remotePath
     * @param size
     */
    public static void startActivitySupportAiApps(Context context, String fileId, String filePath, String remotePath, long size) {
        // Passes a null source, so the open_from extra is left out of the intent.
        startActivitySupportAiApps(context, fileId, filePath, remotePath, size, null);
    }

    /**
     * 通过文件打开Activity 提供给外部使用
     * @param context
     * @param fileId
     * @param filePath
     * @param remotePath
     * @param size
     */
    public static void startActivitySupportAiApps(Context context, String fileId, String filePath, String remotePath, long size, String openFrom) {
        Intent intent = new Intent(context, AppRecommendDialog.class);
        intent.putExtra(EXTRA_KEY_FILE_ID, fileId);
        intent.putExtra(EXTRA_KEY_FILE_PATH, filePath);
        // Open type 0 lands in onCreate's cloud-file branch, which is the only branch that reads
        // the remote path, size and file id put here.
        intent.putExtra(EXTRA_KEY_OPEN_TYPE, 0);
        intent.putExtra(EXTRA_KEY_REMOTE_PATH, remotePath);
        intent.putExtra(EXTRA_KEY_FILE_SIZE, size);
        // Turns on the expanded mode, which starts the list with loader type 0 and shows the
        // expand button.
        intent.putExtra(EXTRA_KEY_SHOW_SWAN_APP, true);

        if (!TextUtils.isEmpty(openFrom)) {
            intent.putExtra(EXTRA_KEY_OPEN_FROM, openFrom);
        }

        // Starting an activity from a non-Activity context such as a service or the application
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * 通过文件打开Activity 提供给外部使用
     * @param context
     * @param filePath
     */
    public static void startActivityByFilePath(Context context, String filePath, int openType) {
        // The empty id fails the isEmpty check in the overload, so no file id extra is added.
        startActivityByFilePath(context, "", filePath, openType);
    }

    /**
     * 通过文件打开Activity 提供给外部使用
     * @param context
     * @param filePath
     */
    public static void startActivityByFilePath(Context context, String fileId, String filePath, int openType) {
        Intent intent = new Intent(context, AppRecommendDialog.class);
        if (!TextUtils.isEmpty(fileId)) {
            intent.putExtra(EXTRA_KEY_FILE_ID, fileId);
        }
        intent.putExtra(EXTRA_KEY_FILE_PATH, filePath);
        intent.putExtra(EXTRA_KEY_OPEN_TYPE, openType);

        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Unlike the overload above, this one always puts open_from, even when fromChannel is null or
     * empty.
     */
    public static void startActivityByFilePath(Context context, String fileId, String filePath, int openType, String fromChannel) {
        Intent intent = new Intent(context, AppRecommendDialog.class);
        if (!TextUtils.isEmpty(fileId)) {
            intent.putExtra(EXTRA_KEY_FILE_ID, fileId);
        }
        intent.putExtra(EXTRA_KEY_FILE_PATH, filePath);
        intent.putExtra(EXTRA_KEY_OPEN_TYPE, openType);
        intent.putExtra(EXTRA_KEY_OPEN_FROM, fromChannel);

        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 通过dLink打开Activity 提供给外部使用
     * @param context
     * @param tempFilePaths
     * @param tempCategories
     * @param extension
     */
    public static void startActivityByDlink(Context context, ArrayList<String> tempFilePaths, ArrayList<Integer> tempCategories, String extension, int openType) {
        // onCreate reads the two lists and the extension only when openType is 1; with any other
        // type they are ignored.
        Intent intent = new Intent(context, AppRecommendDialog.class);
        intent.putExtra(EXTRA_KEY_FILE_PATHS, tempFilePaths);
        intent.putExtra(EXTRA_KEY_CATEGORIES, tempCategories);
        intent.putExtra(EXTRA_KEY_FILE_EXTENSION, extension);
        intent.putExtra(EXTRA_KEY_OPEN_TYPE, openType);

        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before the extras are read, because the presenter is called at the end of onCreate
        // and from every callback.
        mAppRecommendPresenter = new AppRecommendPresenter2(this);

        Intent intent = getIntent();
        mOpenType = intent.getIntExtra(EXTRA_KEY_OPEN_TYPE, 0);
        if (mOpenType == OPEN_TYPE_DLINK) {
            mFilePaths = intent.getStringArrayListExtra(EXTRA_KEY_FILE_PATHS);
            mCategories = intent.getIntegerArrayListExtra(EXTRA_KEY_CATEGORIES);
            mExtension = intent.getStringExtra(EXTRA_KEY_FILE_EXTENSION);
        } else if (mOpenType == OPEN_TYPE_FILE_PATH) {
            mFilePath = intent.getStringExtra(EXTRA_KEY_FILE_PATH);
        } else {
            // 网盘文件
            mFilePath = intent.getStringExtra(EXTRA_KEY_FILE_PATH);
            // In cloud-file mode the extension is taken from the local path instead of an extra.
            mExtension = FileUtils2.getExtension(mFilePath);
            mRemotePath = intent.getStringExtra(EXTRA_KEY_REMOTE_PATH);
            mSize = intent.getLongExtra(EXTRA_KEY_FILE_SIZE, 0);
            mFid = intent.getStringExtra(EXTRA_KEY_FILE_ID);
        }

        // Every view is looked up on this dialog rather than on the activity, and the dialog's own
        // back-key handling finishes the activity.
        mAppSelectorDialog = new AppSelectorDialog(this);
        mAppSelectorDialog.setCanceledOnTouchOutside(false);
        // With outside touches ignored, the dialog closes only through its cancel button, the back
        // key, or a finished open.
        mAppSelectorDialog.setContentView(R.layout.preview_app_recommend_dialog);

        mConfirmButton = (Button)mAppSelectorDialog.findViewById(R.id.alertdialog_btn_confirm);
        mCannelButton = (Button)mAppSelectorDialog.findViewById(R.id.alertdialog_btn_cannel);
        mLoadingProgress = (ProgressBar)mAppSelectorDialog.findViewById(R.id.loading);
        mRecommendContent = mAppSelectorDialog.findViewById(R.id.recommend_content);
        mDefaultCheckLayout = mAppSelectorDialog.findViewById(R.id.default_check_layout);
        mDefaultCheck = (CheckBox)mAppSelectorDialog.findViewById(R.id.set_default_checkbox);
        mDefaultCheckText = mAppSelectorDialog.findViewById(R.id.set_default_text);
        mDefaultCheckText.setOnClickListener(this);

        mConfirmButton.setOnClickListener(this);
        mCannelButton.setOnClickListener(this);
        mRecommendAppsList = (RecyclerView) mAppSelectorDialog.findViewById(R.id.list_apps);
        mRecommendAppsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts without a cursor; onLoadFinished swaps in the recommend cursor, and item clicks
        // come back through onItemClick.
        mCursorAdapter = new MixedAppsAdapter(this, null);
        mCursorAdapter.setOnItemClickListener(this);
        mRecommendAppsList.setAdapter(mCursorAdapter);

        mExpandButton = mAppSelectorDialog.findViewById(R.id.expand_button);
        mExpandButton.setOnClickListener(this);

        mShowAiApps = intent.getBooleanExtra(EXTRA_KEY_SHOW_SWAN_APP, false);
        Bundle args = new Bundle(1);
        // Loader type example: expanded mode sends 0 here; if that load comes back empty,
        // onLoadFinished reloads with 2, which the expand button also requests. Without expanded
        // mode the list loads with 1.
        args.putInt(EXTRA_LOADER_TYPE,mShowAiApps ? 0 : 1);
        if(mShowAiApps){
            mExpandButton.setVisibility(View.VISIBLE);
            mDefaultCheckLayout.setVisibility(View.GONE);
        } else {
            mExpandButton.setVisibility(View.GONE);
            mDefaultCheckLayout.setVisibility(View.VISIBLE);
        }
        // Both loaders report to this activity; initLoader reuses a loader that already exists for
        // the id instead of making a new one.
        getSupportLoaderManager().initLoader(ID_LOADER_RECOMMENDS, args, this);
        getSupportLoaderManager().initLoader(ID_LOADER_DOWNLOAD_APK_PROGRESS, null, this);

        // Margins are set for the current orientation before the dialog is shown, and again on
        // every configuration change.
        updataRecommendDialog(getResources().getConfiguration());
        mAppSelectorDialog.show();
        // Content stays hidden behind the progress bar until a non-empty list arrives.
        mAppSelectorDialog.showLoading();
        mAppRecommendPresenter.requestRecommendApps();

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("app_recommend_open_dialog");

        if (FileType.isPDF(mFilePath)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_recommend_pdf_app_list");
        }
    }

    @Override
    public void onOpenFileFinish(String extension, String packageName, String className) {
        // Only a checked box forwards the chosen package and class to the presenter; the
        // statistics check and finish run either way.
        if (mDefaultCheck.isChecked()) {
            mAppRecommendPresenter.launchAppForFile(extension, packageName, className);

            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("app_recommend_select_default_app");
        }
        statsOpenPDFBySearchBox(extension, packageName);
        finish();
    }

    /**
     * pdf文件，推荐搜索APP时，需要对这种情况进行统计
     */
    private void statsOpenPDFBySearchBox(String extension, String packageName) {
        // Calling equalsIgnoreCase on the literals keeps a null extension or package name from
        // throwing.
        if ("pdf".equalsIgnoreCase(extension) && "com.baidu.searchbox".equalsIgnoreCase(packageName)){
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_pdf_by_search_box");
        }
    }

    @Override
    public void onOpenFileError(AppRecommendHelper.OpenFileError error) {
        // Local-file errors and app or package-name errors each get their own message, and
        // anything else gets a general one; the activity stays open so another app can be tried.
        if (error == AppRecommendHelper.OpenFileError.LOCAL_FILE_ERROR) {
            ToastHelper.showResToast(this, R.string.app_recommend_open_error_local_file);
        } else if (error == AppRecommendHelper.OpenFileError.APP_ERROR || error == AppRecommendHelper.OpenFileError.PACKAGE_NAME_ERROR) {
            ToastHelper.showResToast(this, R.string.app_recommend_open_error_app);
        } else {
            ToastHelper.showResToast(this, R.string.app_recommend_open_error_other);
        }
    }

    @Override
    public void onDownloadApkNoConnect() {
        ToastHelper.showResToast(this, R.string.network_exception);
    }

    @Override
    public void onDownloadApkNoWifi(final String fileId, final String packageName) {
        // The confirm dialog offers a mobile-data download or waiting for Wi-Fi.
        DialogBuilder builder = new DialogBuilder();
        Dialog dialog = builder.showConfirmDialog(this, R.string.wifi_dialog_tips,
                R.string.app_recommend_download_no_wifi, R.string.app_recommend_download_data, R.string.app_recommend_download_wifi_only);
        builder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // This retry passes false as the last argument, whereas onNeedDownloadApk passes
                // true; choosing cancel does nothing and leaves the picker open.
                mAppRecommendPresenter.prepareAppDownload(fileId, packageName, mExtension, false);
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
        dialog.show();
    }

    @Override
    public void onDownloadApkError(String packageName, int errno) {
    }

    @Override
    public void onDownloadApkFinish(String packageName, String filePath) {
        // The receiver has to be registered before the installer starts, or the package-added
        // broadcast for the new app could be missed.
        registerApkInstallReceiver();

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("app_recommend_install_app", packageName);
        DeviceAppUtils.installApk(this, filePath);
    }

    @Override
    public void onNeedDownloadApk(String fileId, String packageName) {
        // The adapter keeps one download state per package, filled by the progress loader.
        DownloadApkState state = mCursorAdapter.getDownloadState(packageName);
        if (state != null) {
            // Status 5 starts a fresh download and tracks the package. Status 4 reuses the APK at
            // localPath if it still exists and otherwise downloads again; any other status does
            // nothing here.
            switch(state.status) {
                case 5:
                    mAppRecommendPresenter.prepareAppDownload(fileId, packageName, mExtension, true);
                    mDownloadingPackageName = packageName;
                    break;
                case 4:
                    String localPath = state.localPath;
                    if (!FileUtils2.isFileExistsByPath(localPath)) {
                        mAppRecommendPresenter.prepareAppDownload(fileId, packageName, mExtension, true);
                        mDownloadingPackageName = packageName;
                    } else {
                        registerApkInstallReceiver();

                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("app_recommend_install_app", packageName);
                        DeviceAppUtils.installApk(this, localPath);
                    }

                    // Logged for status 4 whether the stored file was installed or had to be
                    // fetched again.
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("app_recommend_download_app_finish", packageName);
                    break;
            }

        } else {
            // No state at all means nothing was ever downloaded for this package, so a download is
            // started and tracked.
            mAppRecommendPresenter.prepareAppDownload(fileId, packageName, mExtension, true);
            mDownloadingPackageName = packageName;

            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("app_recommend_download_app", packageName);
        }
    }

    @Override
    public void onNoAppFound() {
        ToastHelper.showResToast(this, R.string.app_recommend_no_app_found);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.alertdialog_btn_confirm) {
            // The adapter's selected row is passed to whichever presenter call the open type
            // picks, and then to the statistics report below.
            Cursor cursor = mCursorAdapter.getSelectedItem();
            if (mOpenType == OPEN_TYPE_DLINK) {
                mAppRecommendPresenter.openFileByAppList(mExtension, mFilePaths, mCategories, cursor);
            } else if (mOpenType == OPEN_TYPE_FILE_PATH) {
                mAppRecommendPresenter.installAndOpenApp(mFilePath, cursor);
            } else {
                // In cloud-file mode the selected app type decides the call: type 1 sends an error
                // report with id, path, size and extension, type 2 opens through the presenter's
                // cloud-file path, and any other type opens the local path with an installed app.
                int type = mCursorAdapter.getSelectedAppType();
                if (type == 1) {
                    mAppRecommendPresenter.reportOpenFileError(mFid, mRemotePath, mSize, cursor, mExtension);
                } else if (type == 2) {
                    mAppRecommendPresenter.onNetdiskOpenFile(mFid, mFilePath, mRemotePath, cursor);
                } else {
                    mAppRecommendPresenter.openFileWithInstalledApp(mFilePath, cursor, mExtension);
                }
            }

            staticOpenAppName(cursor);
        } else if (id == R.id.set_default_text) {
            // The text beside the checkbox toggles it too, and each toggle logs the file
            // extension.
            mDefaultCheck.toggle();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_file_do_not_remind", "document", mExtension);
        } else if (id == R.id.expand_button) {
            // The button is hidden so it can be used once; restarting with loader type 2 replaces
            // the current list.
            mExpandButton.setVisibility(View.GONE);

            Bundle args = new Bundle(1);
            args.putInt(EXTRA_LOADER_TYPE,2);
            getSupportLoaderManager().restartLoader(ID_LOADER_RECOMMENDS, args, this);
        } else if (id == R.id.alertdialog_btn_cannel) {
            // Guards against dismissing and finishing twice when a finish is already under way.
            if (!isFinishing()) {
                mAppSelectorDialog.dismiss();
                finish();
            }
        }
    }

    private void staticOpenAppName(Cursor cursor) {

        String filePath;

        // Falls back to the remote path so the txt/epub check below still works when only a remote
        // path is known.
        if (!TextUtils.isEmpty(mFilePath)) {
            filePath = mFilePath;
        } else {
            filePath = mRemotePath;
        }

        // txt 和 epub文件需要标识一下第三方打开事件的应用名称
        if (FileType.isTxt(filePath) || FileType.isEpub(filePath)) {
            Map<String, String> param = new HashMap<>();
            // The app's display name is read from the cursor's title column.
            param.put("app_name", cursor.getString(cursor.getColumnIndex("title")));

            StatisticsManager.getInstance().getChannel(StatisticsType.JSON)
                    .reportEvent("jump_to_third_party_app", new Gson().toJson(param));
        }

        // The open_from check needs the launching intent, so it is skipped when there is none.
        if (getIntent() == null) {
            return ;
        }

        String openFrom = getIntent().getStringExtra(EXTRA_KEY_OPEN_FROM);
        // Putting the literal first lets a missing open_from extra (null) simply fail the match.
        if ("document_reader".equals(openFrom)) {
            KernelLog.d(TAG, "阅读器选中第三方打开上报");
            Map<String, String> param = new HashMap<>();
            param.put("app_name", cursor.getString(cursor.getColumnIndex("title")));

            StatisticsManager.getInstance().getChannel(StatisticsType.JSON)
                    .reportEvent("document_page_click_change_open_way", new Gson().toJson(param));
        }
    }

    @Override
    public void onItemClick(View view, int position, int id) {
        // The checkbox state is refreshed before the confirm button; both read the adapter's
        // current selection.
        updateDefaultCheckEnable();
        updateConfirmEnable();
    }

    /**
     * 选中不同的类型需要对dia的默认按钮显示进行更新
     */
    private void updateDefaultCheckEnable() {
        int selectedAppType = mCursorAdapter.getSelectedAppType();
        // For app type 1 the checkbox is disabled and unchecked, so onOpenFileFinish will not
        // forward a default app.
        if (selectedAppType == 1) {
            mDefaultCheckLayout.setEnabled(false);
            mDefaultCheck.setEnabled(false);
            mDefaultCheck.setChecked(false);
            mDefaultCheckText.setEnabled(false);
        } else {
            // Any other type makes the row visible again, even in expanded mode where onCreate had
            // hidden it.
            mDefaultCheckLayout.setVisibility(View.VISIBLE);
            mDefaultCheckLayout.setEnabled(true);
            mDefaultCheck.setEnabled(true);
            mDefaultCheckText.setEnabled(true);
        }
    }

    private void updateConfirmEnable() {
        // Status 3 disables confirm; 0, 2 and 5 enable it only while no download is running in the
        // adapter; 1 and 4 always enable it; any other status leaves the button as it was.
        int status = mCursorAdapter.getSelectedStatus();
        switch(status) {
            case 3:
                mConfirmButton.setEnabled(false);
                break;
            case 0:
            case 2:
            case 5:
                mConfirmButton.setEnabled(!mCursorAdapter.hasActiveDownload());
                break;
            case 1:
            case 4:
                mConfirmButton.setEnabled(true);
                break;
            default:
                break;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader = null;
        switch (id) {
            case ID_LOADER_RECOMMENDS:
                // Both callers pass a bundle for this id, and a missing loader type defaults to 0;
                // the loader also gets the open type and extension read in onCreate.
                loader = new AppRecommendLoader(BaseApplication.getInstance(), mOpenType, mExtension,args.getInt(EXTRA_LOADER_TYPE,0));
                break;
            case ID_LOADER_DOWNLOAD_APK_PROGRESS:
                // Queries the rows of downloads still being processed; onLoadFinished reads these
                // six columns by name.
                loader = new SafeCursorLoader(NetDiskApplication.getInstance().getApplicationContext(), AppRecommendContract.Downloads.PROCESSING_URI,
                        new String[] {"package_name", "local_url", "size",
                                "state", "offset_size", "extra_info_num"}, null, null, null);
                break;
            default:
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        int id = loader.getId();
        switch (id) {
            case ID_LOADER_RECOMMENDS:
                // The loader reports includeInstalled, which decides whether the default-app row
                // is shown and whether an empty result gets a second try.
                int includeInstalled = ((AppRecommendLoader)loader).getIncludeInstalled();
                // A non-empty result ends the loading state and replaces the adapter's cursor;
                // includeInstalled 0 hides the checkbox row.
                if (data != null && data.getCount() > 0) {
                    mAppSelectorDialog.hideLoading();
                    mCursorAdapter.changeCursor(data);
                    mDefaultCheckLayout.setVisibility(includeInstalled == 0 ? View.GONE : View.VISIBLE);
                } else {
                    // 兜底安装
                    if (includeInstalled == 0) {
                        mExpandButton.setVisibility(View.GONE);
                        Bundle args = new Bundle(1);
                        args.putInt(EXTRA_LOADER_TYPE,2);
                        getSupportLoaderManager().restartLoader(ID_LOADER_RECOMMENDS, args, this);
                        return;
                    }
                    // apk 文件直接安装
                    if (FileType.isApk(mFilePath)) {
                        AppInfo2.installApk(getContext(), mFilePath);
                        finish();
                        return;
                    }
                    onNoAppFound();
                }
                break;
            case ID_LOADER_DOWNLOAD_APK_PROGRESS:
                if (data != null && data.getCount() > 0) {
                    // Each row describes one package's download, and the state column picks how
                    // the adapter is updated.
                    while (data.moveToNext()) {
                        String packageName = data.getString(data.getColumnIndex("package_name"));
                        int state = data.getInt(data.getColumnIndex("state"));
                        switch(state) {
                            // 下载中
                            case 104:
                                long size = data.getLong(data.getColumnIndex("size"));
                                long offsetSize = data.getLong(data.getColumnIndex("offset_size"));
                                // Example: size 2000 and offset 500 give 100 * 500 / 2000 = 25.
                                // Multiplying before dividing keeps integer precision, and a size
                                // of 0 gives -1 instead of dividing by zero.
                                long progress = (size > 0) ? 100 * offsetSize / size : -1;
                                KernelLog.d(TAG, "download progress = " + progress + ", size = " + size + ", offsetSize = "+ offsetSize);
                                mCursorAdapter.setDownloadProgress(packageName, (int) progress);
                                break;
                            // 下载失败，错误码 3 表示存储空间不足
                            case 106:
                                int errno = data.getInt(data.getColumnIndex("extra_info_num"));
                                // Error code 3 picks the storage-space message; every other code
                                // gets the general download error.
                                int errorStringResId = errno == 3 ? R.string.download_failed_no_sdcard_space
                                        : R.string.app_recommend_download_error;
                                mCursorAdapter.setDownloadError(packageName, errorStringResId);
                                onDownloadApkError(packageName, errno);
                                break;
                            // 下载完成
                            case 110:
                                String filePath = data.getString(data.getColumnIndex("local_url"));
                                // Only the package that this activity started downloading is
                                // installed automatically, and only once, since the field is
                                // cleared.
                                if (packageName.equals(mDownloadingPackageName)) {
                                    onDownloadApkFinish(packageName, filePath);
                                    mDownloadingPackageName = null;
                                }
                                // The adapter records the finished file for every completed row,
                                // so a later click with status 4 can install it without
                                // downloading again.
                                mCursorAdapter.setDownloadFinished(packageName, filePath);
                                break;
                        }
                    }
                    // Download states may have changed the selected row's status, so the confirm
                    // button is re-evaluated after the loop.
                    updateConfirmEnable();
                }
                break;
            default:
                break;
        }
        // Runs after both loaders finish, except on the fallback, APK and no-app paths, which
        // return early or finish.
        updateDefaultCheckEnable();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        int id = loader.getId();
        switch (id) {
            case 1:
                // The literal 1 is ID_LOADER_RECOMMENDS; the adapter drops the cursor the loader
                // is about to release.
                mCursorAdapter.changeCursor(null);
                break;
            case 2:
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The dialog belongs to this activity's window, so it is dismissed as the activity goes
        // away.
        if (mAppSelectorDialog != null) {
            mAppSelectorDialog.dismiss();
        }

        // Undoes the package-added registration, if one was made.
        unRegisterApkInstallReceiver();
    }


    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations makes the activity close without a transition.
        overridePendingTransition(0,0) ;
    }

    private void registerApkInstallReceiver() {
        // Returns early once a receiver exists, so repeated installs never register a second one.
        if (mApkInstalledReceiver != null) {
            return;
        }

        mApkInstalledReceiver = new ApkInstalledReceiver();

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // PACKAGE_ADDED broadcasts carry a package: URI, so the filter needs that data scheme to
        // match them.
        intentFilter.addDataScheme("package");
        registerReceiver(mApkInstalledReceiver, intentFilter);
    }

    private void unRegisterApkInstallReceiver() {
        // Only a receiver that was registered is unregistered.
        if (mApkInstalledReceiver != null) {
            unregisterReceiver(mApkInstalledReceiver);
        }
    }
    private class ApkInstalledReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)){
                // The data string has the form "package:com.example.app"; dropping the prefix
                // leaves "com.example.app".
                String packageName = intent.getDataString();
                KernelLog.d(TAG, "packageName:" + packageName + " ,intent;" + intent);
                if (!TextUtils.isEmpty(packageName)) {
                    packageName = packageName.replace("package:", "");
                }
                // Like the confirm button, the open type picks the presenter call, this time with
                // the newly installed package.
                if (mOpenType == OPEN_TYPE_DLINK) {
                    mAppRecommendPresenter.showAppChooser(mFilePaths, mCategories, mExtension, packageName);
                } else if (mOpenType == OPEN_TYPE_FILE_PATH) {
                    mAppRecommendPresenter.installAppAndOpenFile(mFilePath, packageName, null);
                } else {
                    mAppRecommendPresenter.openFileInApp(mFilePath, packageName, null);
                }
                // Asks the service helper to clean up the stored recommendation data for the
                // package that was just installed.
                AppRecommendServiceHelper.startCleanRecommendAppInfo(context, packageName, null);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updataRecommendDialog(newConfig);
    }

    /**
     * Sets top and bottom margins on the content view: 20 dp each in landscape and 120 dp each in
     * portrait. Params that are not margin params are wrapped so the margins can be applied.
     */
    private void updataRecommendDialog(Configuration newConfig) {
        if(mAppSelectorDialog != null){
            ViewGroup.LayoutParams layoutParams = mAppSelectorDialog.findViewById(R.id.contentView).getLayoutParams();
            ViewGroup.MarginLayoutParams params;
            if(layoutParams instanceof ViewGroup.MarginLayoutParams){
                params = (ViewGroup.MarginLayoutParams)layoutParams;
            }else{
                params = new ViewGroup.MarginLayoutParams(layoutParams);
            }
            if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.setMargins(0, DisplayUtils.dip2px(this, 20.0f), 0, DisplayUtils.dip2px(this, 20.0f));
            } else {
                params.setMargins(0, DisplayUtils.dip2px(this, 120.0f), 0, DisplayUtils.dip2px(this, 120.0f));
            }
            mAppSelectorDialog.findViewById(R.id.contentView).setLayoutParams(params);
        }
    }

    /**
     * Inner class, so the loading toggles and key handling use the outer activity's views and
     * lifecycle.
     */
    private class AppSelectorDialog extends Dialog {
        public AppSelectorDialog(Context context) {
            super(context, R.style.BaiduNetDiskDialogTheme);
        }

        public void showLoading() {
            // The views are looked up after construction, so calls made before that are ignored.
            if (mLoadingProgress == null || mRecommendContent == null) return;
            mRecommendContent.setVisibility(View.GONE);
            mLoadingProgress.setVisibility(View.VISIBLE);
        }

        public void hideLoading() {
            if (mLoadingProgress == null || mRecommendContent == null) return;
            mLoadingProgress.setVisibility(View.GONE);
            mRecommendContent.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            // Only the first back-key release counts. The dialog is cancelled if still showing,
            // the activity always finishes, and every key-up is consumed.
            if(KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
                if (!isDestroying() && isShowing()) {
                    this.cancel();
                }

                AppRecommendDialog.this.finish();
            }

            return true;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }
}
