/*
 * Lets the user walk the cloud folder tree, or the safe-box tree when the start path is inside it,
 * and returns the chosen folder to the caller through setResult. Each step into a folder goes
 * through browseTo, which starts a cursor loader over locally stored rows and, when needed, a
 * server listing request. Two finish flags shared with the result receivers decide when requestEnd
 * may reveal the list and re-enable the buttons. Loader ids and saved scroll positions are both
 * keyed by the hash of the lowercased folder path with a trailing separator, so every path must be
 * normalised the same way before hashing. A periodic diff request is sent once at start and again
 * by a timer that only begins after a folder is created.
 */
package com.baidu.netdisk.ui.localfile.selectpath;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.utils.ConnectivityUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudfile.service.FileTaskErrorMessages;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.component.filesystem.caller.UiRouterApiCaller;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;
import com.baidu.netdisk.sns.util.NotificationUtil;
import com.baidu.netdisk.sort.config.SharedPrefSortConfig;
import com.baidu.netdisk.sort.converter.FileListSortConverter;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.transfer.transmitter.util.TransmitterTaskBase;
import com.baidu.netdisk.transfer.transmitter.util.TransmitterTimerHelper;
import com.baidu.netdisk.ui.cloudfile.presenter.CreateFolderHelper;
import com.baidu.netdisk.ui.cloudfile.presenter.ShareSafeNoticeHelper;
import com.baidu.netdisk.ui.localfile.baseui.AbstractFileNetListAdapter;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.ui.widget.EditLoadingDialog;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.FSFolderPathLayout;
import com.baidu.netdisk.ui.widget.ListViewEx;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The activity is its own listener for the bottom buttons, list row taps, loader callbacks,
 * breadcrumb taps and title bar taps, so all navigation funnels through the methods below.
 */
public class SelectFolderActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<android.database.Cursor>, FSFolderPathLayout.CloudFolderItemClickListener,
        ICommonTitleBarClickListener {

    public static final String TAG = "SelectFolderActivity";

    /**
     * Carries a CloudFile both ways: the start folder in the launching intent and the chosen
     * folder in the result intent.
     */
    public static final String SELECT_PATH = "SELECT_PATH";
    public static final String STYLE_TYPE = "STYLE_TYPE";
    /**
     * Only the upload styles put this raw path string into the result; move and copy results carry
     * the CloudFile alone.
     */
    public static final String SELECT_PATH_STRING = "SELECT_PATH_STRING";
    /**
     * Key for the folder path inside the loader argument bundle, read back in onCreateLoader.
     */
    public static final String DIRECTORY = "DIRECTORY";
    public static final String PATH_CHANGED = "PATH_CHANGED";
    /**
     * When non-empty, this text replaces the default move or copy message given to
     * ShareSafeNoticeHelper.
     */
    public static final String SELECT_OPERATION = "selection_operation";
    /**
     * Written by the startActivityForResult helpers.
     */
    public static final String SHOW_SHARE_TO_ME_DIR = "show_share_to_me_dir";

    /**
     * The style value picks the title, the select button label, the create-folder op code and
     * which result path copyWithSelectedPath takes.
     */
    public static final int UPLOAD_PATH_SELECT_STYLE_A = 100;
    public static final int UPLOAD_PATH_SELECT_STYLE_B = 101;
    // 文件移动
    public static final int FILE_MOVE_STYLE = 102;
    // 文件复制
    public static final int COPY_BY_USER_STYLE = 103;
    // 微信备份上传目录
    public static final int UPLOAD_PATH_SELECT_STYLE_WECHAT = 104;
    /**
     * Used only to format the end time in the diff timing log line.
     */
    public static final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd  hh:mm:ss");
    public static final String SHARE_FILES = "has_share_files";
    public ListViewEx mListView;
    public FSFolderPathLayout folderPathLinearLayout;
    public Button mButtonSelect, mButtonCancel;
    @Nullable
    public CloudFile mDefaultFile;//默认的选择的路径，即起始路径，是更新前的路径。
    public AbstractFileNetListAdapter mListAdapter;

    public boolean mHasAddHeader = false;
    public EmptyView mEmptyView;
    /**
     * browseTo clears both flags; each completion sets its own flag and calls requestEnd only if
     * the other is already set, except a non-empty local cursor, which calls requestEnd at once.
     */
    public boolean mIsLocalLoadFinish;
    public boolean mIsServerLoadFinish;
    /**
     * 每15秒刷新目录
     */
    public static final int delay = 15000;
    /**
     * Built in onCreate with the 15 second period; only CreateDirectoryResultReceiver starts it,
     * and onDestroy cancels it.
     */
    public TransmitterTimerHelper timerHelper;
    /**
     * onBackPressed dismisses a showing dialog before any navigation, and CreateDirectoryView
     * clears it when a create result arrives.
     */
    public Dialog mDialog = null;
    /**
     * Stamped at the start of each browseTo.
     */
    public long beginTime;

    @Nullable
    public CloudFile mCurrentPathFile = new CloudFile("/");//当前的路径位置。
    /**
     * Lets onLoadFinished tell a reload of the same folder, which keeps the scroll position, from
     * a newly entered folder, which jumps to the top.
     */
    public int mLastLoaderId = 0;
    /**
     * Maps a folder's path hash to (first visible position, top pixel offset); written when
     * leaving a folder for a child and consumed once when that folder's loader finishes again.
     */
    public SparseArray<Pair<Integer, Integer>> mHistoryListViewPosition = new SparseArray<Pair<Integer, Integer>>();
    /**
     * Set once in onCreate; it switches the loader URI and projection, the server request, where
     * browseBack stops, the create dialog type and whether the timer starts.
     */
    public boolean mIsInSafeBox = false;

    public SecondPwdCheckHelper mSecondPwdCheckHelper;
    public CommonTitleBar mTitleManager;

    /**
     * Falls back to style A when the launching intent has no STYLE_TYPE.
     */
    public int styleType = UPLOAD_PATH_SELECT_STYLE_A;
    public String mOeration = "";

    public ArrayList<ShareSafeNoticeHelper.FileItem> mShareFiles;

    ////////////////////////////////////////////////////////////////////////////

    public ResultCallback mGetDirectoryFileListResultView =
            new ResultCallback.ActivityResultCallback(this);

    /**
     * One receiver serves both the normal page-list request and the safe-box request, so both
     * paths mark the server side finished the same way.
     */
    public GetDirectoryFileListResultReceiver mGetDirectoryFileListResultReceiver =
            new GetDirectoryFileListResultReceiver(this, new Handler(), mGetDirectoryFileListResultView);

    /**
     * Static so it holds no implicit activity reference; the activity arrives as a parameter, and
     * results are posted through a Handler bound to the thread that creates the activity.
     */
    private static class GetDirectoryFileListResultReceiver extends
            BaseResultReceiver<SelectFolderActivity> {

        public GetDirectoryFileListResultReceiver(SelectFolderActivity activity, Handler handler,
                                                  ResultCallback resultView) {
            super(activity, handler, resultView);
        }

        @Override
        public boolean onFailed(@NonNull SelectFolderActivity activity,
                                @NonNull ErrorType errorType, int errorCode, @NonNull Bundle resultData) {
            // A failure still counts as the server side finishing, so the list leaves its loading
            // state and shows whatever local rows exist.
            activity.mIsServerLoadFinish = true;
            if (activity.mIsLocalLoadFinish) {
                activity.requestEnd();
            }
            return super.onFailed(activity, errorType, errorCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull SelectFolderActivity activity, @Nullable Bundle resultData) {
            super.onSuccess(activity, resultData);
            // If the local cursor has not arrived yet, onLoadFinished will call requestEnd once it
            // sees this flag.
            activity.mIsServerLoadFinish = true;
            if (activity.mIsLocalLoadFinish) {
                activity.requestEnd();
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////

    private String getCurrentDirectoryName() {
        String name = "";
        String currentPath = mCurrentPathFile.getFilePath();
        if ("/apps".equals(currentPath) || currentPath.equalsIgnoreCase("/apps"
                + FileUtils2.SEPARATOR)) {
            name = getResources().getString(R.string.my_app_data);
        } else if ("/apps/album".equals(currentPath) || currentPath.equalsIgnoreCase("/apps/album"
                + FileUtils2.SEPARATOR)) {
            name = getResources().getString(R.string.baidu_album);
        } else if (currentPath.equals(mSecondPwdCheckHelper.getSecondPwdToken()) || currentPath.equalsIgnoreCase(mSecondPwdCheckHelper.getSecondPwdToken() + FileUtils2.SEPARATOR)) {
            name = getResources().getString(R.string.safe_box);
        } else if (currentPath.equalsIgnoreCase("/")) {
            name = getString(R.string.category_netdisk);
        } else {
            if (currentPath.endsWith(FileUtils2.SEPARATOR)) {
                currentPath = currentPath.substring(0,
                        currentPath.length() - 1);
            }
            int pos = currentPath.lastIndexOf(FileUtils2.SEPARATOR);
            if (pos != -1) {
                currentPath = currentPath.substring(pos + 1);
            }
            name = currentPath;
        }
        return name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_folder_activity);

        DebugLog.debug(TAG, "taskId = " + getTaskId());

        Bundle extras = getIntent().getExtras();
        // Without extras there is no start folder or style, so the activity closes before any view
        // is set up.
        if (extras == null) {
            finish();
            return;
        }

        CloudFile cloudFile = extras.getParcelable(SELECT_PATH);
        if (cloudFile == null) {
            cloudFile = new CloudFile("/");
        }

        mSecondPwdCheckHelper = new SecondPwdCheckHelper(this);
        // Safe-box mode is decided from the path as passed in, before the root checks further down
        // may replace it.
        mIsInSafeBox = mSecondPwdCheckHelper.checkSecondPwd(cloudFile.getFilePath());

        if (mTitleManager == null) {
            mTitleManager = new CommonTitleBar(this);
        }
        mTitleManager.setTopTitleBarClickListener(this);

        folderPathLinearLayout = (FSFolderPathLayout) findViewById(R.id.create_folder_path);
        folderPathLinearLayout.setCloudFolderItemClickListener(this);

        if (mIsInSafeBox) {
            // In safe-box mode the first breadcrumb item is labelled as the safe box instead of
            // the drive root.
            folderPathLinearLayout.setmIsInSafeBox(true);
            folderPathLinearLayout.setFirstItemText(R.string.safe_box);
        }

        mListView = (ListViewEx) findViewById(android.R.id.list);
        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        mEmptyView.setEmptyText(R.string.folder_not_exist);
        mEmptyView.setVisibility(View.GONE);
        // The empty view starts hidden; once the list is empty it is shown, and displayView
        // decides its text.
        mListView.setEmptyView(mEmptyView);
        mListView.setOnItemClickListener(this);

        mButtonSelect = (Button)findViewById(R.id.button_select);
        mButtonSelect.setOnClickListener(this);
        mButtonCancel = (Button)findViewById(R.id.button_cancel);
        mButtonCancel.setOnClickListener(this);

        // A path equal to the localized root label, or one not starting with the separator (for
        // example docs), is replaced by the root /.
        if (getString(R.string.category_netdisk).equalsIgnoreCase(cloudFile.getFilePath())) {
            cloudFile = new CloudFile("/");
        } else if (!cloudFile.getFilePath().startsWith(FileUtils2.SEPARATOR)) {
            cloudFile = new CloudFile("/");
        }

        styleType = extras.getInt(STYLE_TYPE, UPLOAD_PATH_SELECT_STYLE_A);

        mOeration = extras.getString(SELECT_OPERATION, "");

        initTitleStyle();

        mShareFiles = extras.getParcelableArrayList(SHARE_FILES);

        // The adapter starts without a cursor; onLoadFinished swaps one in.
        mListAdapter = new AbstractFileNetListAdapter(getApplicationContext());
        mListView.setAdapter(mListAdapter);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Both fields start at the same sanitised folder, so backing out past the start root
        // returns to where the picker opened.
        mDefaultFile = cloudFile;
        mCurrentPathFile = cloudFile;
        browseTo(mCurrentPathFile);
        // The task fires diff on each tick, but only once startTimer has been called.
        timerHelper = new TransmitterTimerHelper(delay,
                new TransmitterTaskBase() {

            @Override
            public void runTask() {
                DebugLog.debug(TAG, "doProcess");
                diff();
            }
        });

        // Outside the safe box, one diff request is sent right away.
        if (!mIsInSafeBox) {
            diff();
        }

    }

    private void initTitleStyle() {

        // The move style hides the back layout of the title bar; every style gets the
        // create-folder label on the right, whose taps reach onButtonCreateOkClicked.
        if (styleType == FILE_MOVE_STYLE) {
            mTitleManager.setMiddleTitle(R.string.select_move_path);
            mTitleManager.setBackLayoutVisible(false);
        } else if (styleType == COPY_BY_USER_STYLE) {
            mTitleManager.setMiddleTitle(R.string.copy_by_user);
        } else {
            mTitleManager.setMiddleTitle(R.string.select_upload_path);
        }
        mTitleManager.setRightLabel(R.string.create_folder);
    }

    /**
     * 创建文件夹按钮是否可见
     */
    private void updateTitleState() {
        mTitleManager.setRightLayoutVisible(true);
    }

    /**
     * Starts listing a folder. For example, /Docs becomes /Docs/ and the loader id is the hash of
     * /docs/. initLoader reuses a live loader with the same id, so a folder whose loader was not
     * destroyed redelivers its cached cursor.
     */
    private void browseTo(CloudFile cloudFile) {
        String dirName = cloudFile.getFilePath();
        if (!dirName.endsWith(FileUtils2.SEPARATOR)) {
            dirName += FileUtils2.SEPARATOR;
        }

        mListView.setVisibility(View.VISIBLE);
        folderPathLinearLayout.refreshViewsFromFile(cloudFile);
        // The list is hidden again right after being made visible; displayView shows it when
        // loading ends.
        displayBusy();

        DebugLog.info(TAG, "mEmptyView loading");
        mEmptyView.setLoading(R.string.loading);
        // Create and select stay disabled until requestEnd, so the user cannot pick a folder whose
        // listing is still loading.
        setCreateAndSelectEnable(false);

        mIsServerLoadFinish = false;
        mIsLocalLoadFinish = false;

        Bundle extras = new Bundle(1);
        extras.putString(DIRECTORY, dirName);
        // Lowercasing makes the id case-insensitive: /A/ and /a/ share one loader, and
        // onLoadFinished hashes the same way to match it.
        int localDirId = dirName.toLowerCase().hashCode();
        DebugLog.info(TAG, "dir,id:" + dirName + "," + localDirId);
        getSupportLoaderManager().initLoader(localDirId, extras, this);

        updateTitleState();

        beginTime = System.currentTimeMillis();
        boolean isDiffSuccessful = CloudImageDiffConfig.isSuccessful();

        // In the safe box the listing goes through the password-verify request. Otherwise the
        // server is asked only while the diff config is not yet successful; when it is, the server
        // side is treated as done and requestEnd runs only if the local cursor has already
        // arrived.
        if (mIsInSafeBox) {
            sendSafeBoxListRequest(dirName);
        } else {
            if (!isDiffSuccessful) {
                sendPageListRequest(dirName);
            } else {
                mIsServerLoadFinish = true;
                if (mIsLocalLoadFinish) {
                    requestEnd();
                }
            }
        }
        // The select button label names the folder just entered.
        setBottomBtnText();
    }

    /**
     * Stamps the start time on the shared receiver before each request, so the logged duration
     * covers this request alone; it is called from onCreate and from each timer tick.
     */
    final void diff() {
        mDiffResultReceiver.mBeginTime = System.currentTimeMillis();
        CloudFileServiceHelper2.requestDiff(getApplicationContext(),
                mDiffResultReceiver);
    }

    /**
     * The title's create button and the bottom select button are toggled together; with no current
     * folder, only the title button changes.
     */
    private void setCreateAndSelectEnable(boolean enable) {
        mTitleManager.setRightEnable(enable);

        CloudFile cloudPath = mCurrentPathFile;
        if (cloudPath == null) {
            return;
        }
        String filePath = cloudPath.getFilePath();
        DebugLog.debug(TAG, "filePath:" + filePath);
        if (filePath.endsWith(FileUtils2.SEPARATOR) && filePath.length() > 1) {
            filePath.substring(0, filePath.length() - 1);
        }

        mButtonSelect.setEnabled(enable);

    }

    /**
     * Move shows the move label; styles B and WECHAT show the upload label with the folder name;
     * every other style shows the select label with the folder name.
     */
    private void setBottomBtnText() {
        if (styleType == FILE_MOVE_STYLE) {
            mButtonSelect.setText(getString(R.string.quick_action_move));
        } else if (styleType == UPLOAD_PATH_SELECT_STYLE_B || styleType == UPLOAD_PATH_SELECT_STYLE_WECHAT) {
            mButtonSelect.setText(getString(R.string.upload_folder, getCurrentDirectoryName()));
        } else {
            mButtonSelect.setText(getString(R.string.select_folder, getCurrentDirectoryName()));
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled so no diff request fires after the activity is gone; the saved
        // scroll positions are dropped with it.
        super.onDestroy();

        mHistoryListViewPosition.clear();
        if (timerHelper != null) {
            timerHelper.cancelTimer();
        }
    }

    /**
     * 返回上一层目录
     *
     * @return 是否是根目录
     */
    public boolean browseBack() {
        boolean isRootPath = true;
        // Computed before mCurrentPathFile changes, so it names the loader of the folder being
        // left.
        int localDirId = appendPathConnector(mCurrentPathFile.getFilePath()).toLowerCase().hashCode();

        String dirName = getParentPath(mCurrentPathFile.getFilePath());
        if (!TextUtils.isEmpty(dirName)) {
            isRootPath = false;
            // 记录当前目录的父目录
            mCurrentPathFile = mCurrentPathFile.getParent();
            // When the CloudFile has no parent link, one is built from the parent path with its
            // trailing separator removed, except for the root /.
            if (mCurrentPathFile == null || TextUtils.isEmpty(mCurrentPathFile.getFilePath())) {
                if (dirName.length() > 1) {
                    mCurrentPathFile = new CloudFile(dirName.substring(0, dirName.length() - 1));
                } else {
                    mCurrentPathFile = new CloudFile(dirName);
                }
            }

            // Destroying the folder's loader means the next visit creates a fresh loader rather
            // than reusing this one.
            getSupportLoaderManager().destroyLoader(localDirId);
            if (dirName.equals("/")) {
                // Back at the root, the first breadcrumb item is relabelled as the drive root.
                folderPathLinearLayout.setFirstItemText(R.string.category_netdisk);
            }

            folderPathLinearLayout.refreshViewsFromFile(mCurrentPathFile);
            setCreateAndSelectEnable(false);
            setBottomBtnText();

            String newPath = dirName;

            Bundle extras = new Bundle();
            extras.putString(DIRECTORY, dirName);

            int newDirId = newPath.toLowerCase().hashCode();
            getSupportLoaderManager().initLoader(newDirId, extras, this);
            updateTitleState();
        } else {
            mCurrentPathFile = mDefaultFile;
        }
        return isRootPath;
    }

    @Override
    public void onBackPressed() {
        // An open dialog consumes the back press; only the next press navigates.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
            return;
        }
        // The activity closes only once browseBack reports it is already at the top.
        if (browseBack()) {
            super.onBackPressed();
        }
    }

    /**
     * 在当前目录下创建文件夹
     */
    private void onButtonCreateOkClicked() {
        String currentPath = appendPathConnector(mCurrentPathFile.getFilePath());
        // The op code passed to CreateFolderHelper is 0 for the upload styles, 1 for move and 3
        // for copy, and stays -1 for any other style.
        int op = -1;

        if (styleType == UPLOAD_PATH_SELECT_STYLE_A || styleType == UPLOAD_PATH_SELECT_STYLE_B || styleType == UPLOAD_PATH_SELECT_STYLE_WECHAT) {
            op = 0;
        } else if (styleType == FILE_MOVE_STYLE) {
            op = 1;
        } else if (styleType == COPY_BY_USER_STYLE) {
            op = 3;
        }
        // The safe box uses the plain name dialog; elsewhere the checkbox dialog is used.
        new CreateFolderHelper(this, mCreateDirectoryResultReceiver, currentPath, null, op)
                .showLoadingDialog(mIsInSafeBox ? EditLoadingDialog.Type.NORMAL : EditLoadingDialog.Type.CHECKBOX);
    }

    /**
     * 按下选择按钮
     */
    private void onButtonSelectPathClicked() {
        // For the WECHAT style, when the user allows uploads over Wi-Fi only and the device is on
        // another network, a dialog is shown instead; the selection is then returned only from the
        // dialog's cancel callback, while its ok callback only logs.
        if (styleType == UPLOAD_PATH_SELECT_STYLE_WECHAT
                && NotificationUtil.helper.isNetworkAvailable(SelectFolderActivity.this)
                && !(NotificationUtil.helper.isWifiConnected(SelectFolderActivity.this))
                && ConnectivityUtils.isWifiOnlyUpload()) {
            DebugLog.debug("WechatUpload", "用户设置仅Wifi环境上传下载，当前为移动网络");
            UiRouterApiCaller.showWiFiOnlyDialogByAddTaskOn2G3G(true, new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    DebugLog.debug("WechatUpload", "用户点击确认按钮");
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wechat_backup_only_wifi_dialog_cancel_btn_click");
                }

                @Override
                public void onCancelBtnClick() {
                    DebugLog.debug("WechatUpload", "用户点击取消按钮");
                    copyWithSelectedPath();
                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .logEvent("wechat_backup_only_wifi_dialog_setting_btn_click");
                }
            }, false);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wechat_backup_only_wifi_dialog_display");
            // Returning here keeps the selection from also being returned directly.
            return;
        }

        // The older event is logged only for the two generic upload styles.
        if (styleType == UPLOAD_PATH_SELECT_STYLE_A || styleType == UPLOAD_PATH_SELECT_STYLE_B) {
            NetdiskStatisticsLog.recordOldEvent("fileupload_change_path");
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("folder_click_file_upload");
        copyWithSelectedPath();
    }

    /*
     * 通知显示层调用者返回选择的路径
     */
    public void copyWithSelectedPath() {
        if ((this.styleType != SelectFolderActivity.FILE_MOVE_STYLE)
                && (this.styleType != SelectFolderActivity.COPY_BY_USER_STYLE)) {
            Intent intent = new Intent();
            intent.putExtra(SELECT_PATH, mCurrentPathFile);
            intent.putExtra(SELECT_PATH_STRING, mCurrentPathFile.path);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            ShareSafeNoticeHelper helper = new ShareSafeNoticeHelper(this,
                    ShareSafeNoticeHelper.CloudFileConverter.toFileItem(mCurrentPathFile));
            if (!TextUtils.isEmpty(mOeration)) {
                helper.setMessage(mOeration);
            } else {
                if (this.styleType == SelectFolderActivity.FILE_MOVE_STYLE) {
                    helper.setMessage(getResources().getString(R.string.quick_action_move));
                } else if (this.styleType == SelectFolderActivity.COPY_BY_USER_STYLE) {
                    helper.setMessage(getResources().getString(R.string.menu_copy));
                } else {
                    helper.setMessage(getResources().getString(R.string.quick_action_save_to_other));
                }
            }
            new ThreadJob("share") {

                @Override
                public void performExecute() throws Exception {
                    DebugLog.debug(TAG, "copyWithSelectedPath");
                    backSelPath();
                }
            }.start();
        }
    }

    /**
     * Runs the result on the UI thread, since it is called from a ThreadJob; the finishing or
     * destroyed check skips the result when the activity has closed while the job ran.
     */
    public void backSelPath() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(SELECT_PATH, mCurrentPathFile);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    // 用于显示移动文件/复制文件:选择目标路径
    public ListViewEx getCurrentShowListView() {
        return mListView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) parent.getAdapter().getItem(position);

        String currentPath = appendPathConnector(mCurrentPathFile.getFilePath());
        DebugLog.debug(TAG, "path= " + currentPath);

        if (!TextUtils.isEmpty(currentPath)) {
            pushHistoryListViewPosition(currentPath.toLowerCase().hashCode());
        }

        CloudFile currentParent = mCurrentPathFile;
        // Columns 2 and 3 are read as the folder's server path and the file name. Any projection
        // used by onCreateLoader must keep them at these indexes.
        String cloudPath = cursor.getString(2);
        String fileName = cursor.getString(3);

        String newFilePath = CloudFileHelper.getFullPath(cloudPath, fileName);

        //文件夹点击进入下一级目录
        mCurrentPathFile = new CloudFile(newFilePath);
        mCurrentPathFile.filename = fileName;

        // getColumnIndex returns -1 for a missing column, so the checks skip columns the
        // projection lacks; a match at index 0 is skipped as well.
        if (cursor.getColumnIndex("fid") > 0) {
            mCurrentPathFile.id = cursor.getLong(cursor.getColumnIndex("fid"));
        }
        int property = cursor.getColumnIndex("file_property");
        if (property > 0) {
            mCurrentPathFile.property = cursor.getInt(property);
        }
        mCurrentPathFile.setParent(currentParent);
        browseTo(mCurrentPathFile);
    }

    /**
     * Hides both the list and the empty view, so neither stale rows nor a stale empty text show
     * while loading.
     */
    public void displayBusy() {
        mEmptyView.setVisibility(View.GONE);
        getCurrentShowListView().setVisibility(View.GONE);
    }

    /**
     * Reveals the list after loading. In the safe box, an empty adapter is checked against the
     * provider's file count, and the no-data text is set only when that count is also zero;
     * otherwise the empty view keeps its current state.
     */
    public void displayView() {

        DebugLog.info(TAG, "refreshAdapterStatus.mListAdapter.getCount:"
                + mListAdapter.getCount());

        if (mListAdapter.isEmpty()) {
            int count = 0;
            if (mIsInSafeBox) {
                if (mCurrentPathFile != null) {
                    count = new SafeBoxProviderHelper(
                            AccountUtils.getInstance().getBduss())
                            .countFilesInDirectory(getContext(),
                                    mCurrentPathFile.getFilePath());
                }
                DebugLog.info(TAG, "safebox dir getCount:" + count);
            }
            if (count == 0) {
                mEmptyView.setLoadNoData(R.string.folder_not_exist);
            }
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        getCurrentShowListView().setVisibility(View.VISIBLE);
    }

    /**
     * Adds the trailing separator needed for path hashing; null is returned unchanged.
     */
    private String appendPathConnector(String dir) {
        if (dir != null && !dir.endsWith(FileUtils2.SEPARATOR)) {
            dir += FileUtils2.SEPARATOR;
        }
        return dir;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_select) {
            onButtonSelectPathClicked();
        } else if (id == R.id.button_cancel) {
            finish();
        }
    }

    /**
     * Returns 0 because the layout is set directly with setContentView in onCreate.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
    }

    /**
     * Returns null at / and at the safe-box root, otherwise the parent with a trailing separator:
     * /a/b/ trims to /a/b, the last separator is at 2, giving /a/; /a gives /. A path with no
     * separator comes back unchanged.
     */
    private String getParentPath(String path) {

        if (path.equalsIgnoreCase("/")) {
            return null;
        }

        if (mIsInSafeBox && (path.equals(mSecondPwdCheckHelper.getSecondPwdToken()) || path.equalsIgnoreCase(mSecondPwdCheckHelper.getSecondPwdToken() + FileUtils2.SEPARATOR))) {
            return null;
        }

        String parentPath = path;
        if (parentPath.endsWith(FileUtils2.SEPARATOR)) {
            parentPath = parentPath.substring(0, parentPath.length() - 1);
        }
        int pos = parentPath.lastIndexOf(FileUtils2.SEPARATOR);
        if (pos != -1) {
            parentPath = parentPath.substring(0, pos + 1);
        }
        return parentPath;
    }

    @Override
    public void onCloudFolderItemClick(CloudFile cloudFile) {
        mCurrentPathFile = cloudFile;
        if (mIsInSafeBox) {
            folderClickedInSafeBox(cloudFile);
        } else {
            browseTo(cloudFile);
        }
    }

    /**
     * 显示保险箱目录下的子目录
     */
    private void folderClickedInSafeBox(CloudFile cloudFile) {
        String dirName = cloudFile.getFilePath();
        if (!dirName.endsWith(FileUtils2.SEPARATOR)) {
            dirName += FileUtils2.SEPARATOR;
        }

        mListView.setVisibility(View.VISIBLE);
        folderPathLinearLayout.refreshViewsFromFile(cloudFile);
        displayBusy();
        setCreateAndSelectEnable(false);

        mIsServerLoadFinish = true;
        mIsLocalLoadFinish = false;

        Bundle extras = new Bundle();
        extras.putString(DIRECTORY, dirName);

        int localDirId = dirName.toLowerCase().hashCode();
        getSupportLoaderManager().initLoader(localDirId, extras, this);

        setBottomBtnText();
    }

    /**
     * Errors from diff requests are shown with ListErrorView's messages.
     */
    public ListErrorView mDiffResultView = new ListErrorView(this);
    /**
     * mBeginTime is overwritten by diff before each request, so the value passed here is only a
     * starting value.
     */
    public DiffResultReceiver mDiffResultReceiver = new DiffResultReceiver(this,
            new Handler(), beginTime, mDiffResultView);

    /**
     * On success this calls requestEnd without checking the finish flags, then logs the time since
     * mBeginTime.
     */
    private static class DiffResultReceiver extends BaseResultReceiver<SelectFolderActivity> {

        public long mBeginTime;

        public DiffResultReceiver(SelectFolderActivity activity, Handler handler,
                                  long beginTime, ResultCallback resultView) {
            super(activity, handler, resultView);
            mBeginTime = beginTime;
        }

        @Override
        public void onSuccess(@NonNull SelectFolderActivity activity, @Nullable Bundle resultData) {
            super.onSuccess(activity, resultData);
            activity.requestEnd();

            long endTime = System.currentTimeMillis();
            DebugLog.info(TAG, "processPageListResult all end- begin time:"
                    + sDateFormat.format(new Date(endTime))
                    + " time:" + (endTime - mBeginTime));
        }
    }

    /**
     * dismissDialog does nothing because the list requests open no dialog; network errors get
     * their own message, and every other error gets the generic list failure text.
     */
    private class ListErrorView extends ResultCallback {

        private ListErrorView(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        public void dismissDialog() {
        }

        @Override
        public String getErrorMessage(ErrorType errorType, int errorCode,
                                      @NonNull Bundle resultData, @NonNull Activity activity) {
            if (errorType == ErrorType.NETWORK_ERROR) {
                return activity.getString(R.string.network_exception_message);
            } else {
                return activity.getString(R.string.get_file_list_failed);
            }
        }
    }

    /**
     * The listing result reaches the shared receiver, which sets mIsServerLoadFinish.
     */
    private void sendPageListRequest(String dir) {
        // 发送请求，获取文件列表
        CloudFileServiceHelper2.getDirectoryFileList(getApplicationContext(),
                mGetDirectoryFileListResultReceiver, dir, true);
    }

    /**
     * Safe-box listings go through the password-verify call with the same receiver, so the finish
     * flags behave as in the normal path.
     */
    public void sendSafeBoxListRequest(String dir) {
        SafeBoxApiHelper.verifyPassword(new BasicParam(
                getApplicationContext(),mGetDirectoryFileListResultReceiver), dir);
    }

    /**
     * Called when loading is complete to show the list or empty state and re-enable create and
     * select.
     */
    private void requestEnd() {
        displayView();
        setCreateAndSelectEnable(true);
    }

    /**
     * Builds a throttled cursor loader over the folder's rows, sorted by the saved sort config.
     * The safe-box projection puts server_path at index 2 and file_name at index 3, matching what
     * onItemClick reads.
     */
    @Override
    public Loader<android.database.Cursor> onCreateLoader(int id, Bundle args) {

        String targetDir = args.getString(DIRECTORY);
        DebugLog.info(TAG, "onCreateLoader currentPath:" + targetDir);

        if (targetDir.length() > 1 && targetDir.endsWith(FileUtils2.SEPARATOR)) {
            targetDir.substring(0, targetDir.length() - 1);
        }

        String path = converter.getOrderBy();
        AccountUtils.getInstance().getBduss();
        CursorLoader loader = null;
        if (mIsInSafeBox) {
            loader = new SafeCursorLoader(getApplicationContext(),
                    SafeBoxContract.FileUris.getDirectoryFilesUri(targetDir, AccountUtils.getInstance().getBduss()),
                    new String[]{"_id", "isdir", "server_path", "file_name", "fid"},
                    null, null, path);
        } else {
            loader = new SafeCursorLoader(getApplicationContext(),
                    CloudFileContract.Files.getDirectoryFilesUri(targetDir, AccountUtils.getInstance().getBduss()),
                    AbstractFileNetListAdapter.Query.PROJECTION, null, null, path);
        }



        // After a content change the loader waits at least 500 ms between reloads, so rapid
        // database writes do not refresh the list on every write.
        loader.setUpdateThrottle(500);
        return loader;
    }

    /**
     * Field initializers run during construction, before onCreate, so the sort converter is ready
     * when the first loader is created.
     */
    public FileListSortConverter converter = new FileListSortConverter(new SharedPrefSortConfig("sort_config_file_list"));

    /**
     * Ignores cursors from loaders of other folders, such as one still alive for a folder the user
     * has left: only an id equal to the current folder's path hash is swapped into the adapter.
     */
    @Override
    public void onLoadFinished(Loader<android.database.Cursor> loader,
                               android.database.Cursor aData) {

        int id = loader.getId();
        int getCount = aData == null ? 0 : aData.getCount();
        if (mCurrentPathFile == null) {
            return;
        }
        String targetDir = appendPathConnector(mCurrentPathFile.getFilePath());

        if (id == targetDir.toLowerCase().hashCode()) {
            mIsLocalLoadFinish = true;
            mListAdapter.swapCursor(aData);
            // An empty local result may only mean the server has not answered yet, so the list is
            // revealed only once the server side is also done; a non-empty result is shown at
            // once.
            if (getCount == 0) {
                if (mIsServerLoadFinish) {
                    DebugLog.debug(TAG,
                            "refreshAdapterStatus refreshAdapter empty");
                    requestEnd();
                }
            } else {
                DebugLog.debug(TAG,
                        "refreshAdapterStatus refreshAdapter list");
                requestEnd();
            }
            DebugLog.info(TAG, "onLoadFinished loader " + id
                    + " getCount:" + getCount);
            //设置位置1.如果有历史记录，则设置到历史记录的位置，2.其他情况,设置到顶端。
            Pair<Integer, Integer> position = mHistoryListViewPosition.get(id);
            // A saved position is consumed so it applies once; for example, a saved (12, -30) puts
            // row 12 at 30 pixels above the top edge.
            if (position != null) {
                mHistoryListViewPosition.remove(id);
                mListView.setSelectionFromTop(position.first, position.second);
            } else if (mLastLoaderId != id) {
                mListView.setSelection(0);
            }
            // Recorded after the scroll decision so the next delivery for this same folder keeps
            // the user's position.
            mLastLoaderId = id;

        }
        DebugLog.info(TAG, "id , aTargetDir.toLowerCase().hashCode() " + id
                + ","
                + targetDir.toLowerCase().hashCode()
                + ", aTargetDir:" + targetDir
                + " " + mHistoryListViewPosition);
    }

    @Override
    public void onLoaderReset(Loader<android.database.Cursor> loader) {
        DebugLog.info(TAG, "onLoaderReset loader:" + loader.getId());
        // Drops the adapter's cursor so the list stops reading it once the loader is reset.
        mListAdapter.swapCursor(null);
    }

    /**
     * On success, navigates into the new folder, whose path is read from the result bundle, links
     * it to the current folder as parent, and starts the diff timer outside the safe box.
     */
    private static class CreateDirectoryResultReceiver extends BaseResultReceiver<SelectFolderActivity> {

        public CreateDirectoryResultReceiver(SelectFolderActivity activity, Handler handler,
                                             ResultCallback resultView) {
            super(activity, handler, resultView);
        }

        @Override
        public void onSuccess(@NonNull SelectFolderActivity activity, @Nullable Bundle resultData) {
            super.onSuccess(activity, resultData);
            CloudFile parent = activity.mCurrentPathFile;
            activity.mCurrentPathFile = new CloudFile(resultData.getString("com.baidu.netdisk.RESULT"));
            activity.mCurrentPathFile.setParent(parent);
            activity.browseTo(activity.mCurrentPathFile);
            if (!activity.mIsInSafeBox) {
                activity.timerHelper.startTimer();
            }
        }
    }

    /**
     * Closes the create dialog on any result, success or error, after the base handling.
     */
    public CreateDirectoryView mCreateDirectoryView = new CreateDirectoryView(this);
    public CreateDirectoryResultReceiver mCreateDirectoryResultReceiver = new CreateDirectoryResultReceiver(
            this, new Handler(), mCreateDirectoryView);

    private class CreateDirectoryView extends ResultCallback {

        private CreateDirectoryView(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        public void dismissDialog() {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        }

        @Override
        public String getErrorMessage(ErrorType errorType, int errorCode, @NonNull Bundle resultData,
                                      @NonNull Activity activity) {
            return FileTaskErrorMessages.getCreateDirectoryErrorMessage(errorType, errorCode);
        }

        @Override
        public void onResult(@Nullable Bundle resultData) {
            super.onResult(resultData);
            dismissDialog();
        }
    }

    /**
     * Shorthand that leaves SHOW_SHARE_TO_ME_DIR false; the caller reads the chosen folder from
     * SELECT_PATH in onActivityResult.
     */
    public static void startActivityForResult(Activity activity, CloudFile cloudFile, int type, int requestCode) {
        startActivityForResult(activity, cloudFile, type, requestCode, false);
    }

    public static void startActivityForResult(Activity activity, CloudFile cloudFile, int type, int requestCode, boolean showShareToMeDir) {
        Intent intent = new Intent(activity, SelectFolderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(SELECT_PATH, cloudFile);
        bundle.putInt(STYLE_TYPE, type);
        bundle.putBoolean(SHOW_SHARE_TO_ME_DIR, showShareToMeDir);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as above, but also passes the list read into mShareFiles.
     */
    public static void startActivityForResult(Activity activity, CloudFile cloudFile, int type, int requestCode,
                                              boolean showShareToMeDir, ArrayList<ShareSafeNoticeHelper.FileItem> shareFiles) {
        Intent intent = new Intent(activity, SelectFolderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(SELECT_PATH, cloudFile);
        bundle.putInt(STYLE_TYPE, type);
        bundle.putBoolean(SHOW_SHARE_TO_ME_DIR, showShareToMeDir);
        bundle.putParcelableArrayList(SHARE_FILES, shareFiles);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackButtonClicked() {
        onBackPressed();
    }

    @Override
    public void onRightButtonClicked(View rightBtn) {
        onButtonCreateOkClicked();
    }

    /**
     * Saves the first visible position and the pixel top of the first child, which is 0 when no
     * child exists and negative when that row is partly scrolled off, so setSelectionFromTop can
     * restore the same view.
     */
    private void pushHistoryListViewPosition(int currentPathHash) {
        DebugLog.debug(TAG, "pushHistoryListViewPosition " + currentPathHash);
        int position = mListView.getFirstVisiblePosition();
        View firstVisibleView = mListView.getChildAt(0);
        int offset = firstVisibleView != null ? firstVisibleView.getTop() : 0;
        mHistoryListViewPosition.put(currentPathHash,
                new Pair<Integer, Integer>(position, offset));
    }

}
