/*
 * Lets the user pick a cloud-drive folder as the destination for a list of local files passed in
 * through the launching Intent, then hands that choice on and closes. Each directory's contents
 * come from its own cursor loader, keyed by the lower-cased hash of the path with a trailing
 * separator, while a repeating timer and optional file-list requests ask CloudFileServiceHelper2
 * to refresh the data. The result receivers re-enable the controls when a diff succeeds.
 * Navigation state lives in mCurrentPath, and scroll positions are saved per directory so that
 * going back restores them. Leaving by back or cancel broadcasts an error reason built from the
 * launching Intent.
 */
package com.baidu.netdisk.ui.open;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.IPrivilegeChangedGuideCallback;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudfile.service.FileTaskErrorMessages;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudfile.storage.config.SortConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.component.filesystem.caller.PrivilegeCaller;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.transmitter.util.TransmitterTaskBase;
import com.baidu.netdisk.transfer.transmitter.util.TransmitterTimerHelper;
import com.baidu.netdisk.ui.cloudfile.presenter.CreateFolderHelper;
import com.baidu.netdisk.ui.localfile.baseui.AbstractFileNetListAdapter;
import com.baidu.netdisk.ui.localfile.baseui.FolderItemClickListener;
import com.baidu.netdisk.ui.widget.EditLoadingDialog;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.FSFolderPathLayout;
import com.baidu.netdisk.ui.widget.ListViewEx;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.utils.PathUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

/**
 * Implements the list, loader, title-bar, breadcrumb and privilege-guide callbacks itself, so
 * every user action and data delivery is routed through this one activity.
 */
public class UploadOpenActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>,
        IPrivilegeChangedGuideCallback, FolderItemClickListener, ICommonTitleBarClickListener {
    public static final String TAG = "UploadOpenActivity";

    public static final String STYLE_TYPE = "STYLE_TYPE";
    public static final String SELECT_PATH = "SELECT_PATH";
    public static final String DIRECTORY = "DIRECTORY";

    public EmptyView mEmptyView;

    public ListViewEx mListView;
    public AbstractFileNetListAdapter mListAdapter;
    public CreateDirectoryResultReceiver mCreateDirectoryResultReceiver;
    public Button mButtonSelect;
    public Button mButtonCancel;

    public Dialog mDialog = null;

    /**
     * Starts at the root. Callers usually set it before calling browseTo, which may leave it
     * without a trailing separator (see setCurrentPath).
     */
    public String mCurrentPath = "/";

    public FSFolderPathLayout mFolderPathLinearLayout;

    public GetDirectoryFileListResultReceiver mGetDirectoryFileListResultReceiver;
    public ResultCallback mGetDirectoryFileListResultView;
    public DiffResultReceiver mDiffResultReceiver;
    public ResultCallback mDiffResultView;
    public ResultCallback mCreateDirectoryResultView;

    public IProviderHelper mProviderHelper;

    /**
     * Set in browseTo and read by DiffResultReceiver to log how long the load took.
     */
    public long beginTime;
    public static final int delay = 15000;
    public TransmitterTimerHelper timerHelper;

    /**
     * Id of the loader whose data was last shown, so onLoadFinished only scrolls to the top when
     * the directory really changed.
     */
    public int mLastLoaderId = 0;

    /**
     * 打开文件选择器，选择存储到网盘的路径
     *
     * @param activity  启动所用的Activity, 必须是startActivityForResult
     * @param requestId 启动Activity的Id
     */
    public static void startActivityForResult(Activity activity, String
            onlyPath, int styleType, int requestId) {
        // Stores only the path and style extras, which travel in one Bundle set with putExtras.
        Intent intent = new Intent(activity, UploadOpenActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(SELECT_PATH, onlyPath);
        bundle.putInt(STYLE_TYPE, styleType);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestId);
    }

    public ArrayList<String> mLocalPathList;
    public int mConflictStrategy;
    public CommonTitleBar mTitleManager;

    /**
     * The keys set here are the ones onCreate and onButtonSelectPathClicked read back through the
     * instance getIntent().
     */
    public static Intent getIntent(Context context, String sessionId, CallbackParams callbackParams,
                                   ArrayList<String> localPathList, int strategy) {
        return new Intent(context, UploadOpenActivity.class)
                .putExtra("SESSION_ID", sessionId)
                .putExtra("CALLBACK_PARAMS", callbackParams)
                .putStringArrayListExtra("com.baidu.netdisk.extra.UPLOAD_FILES_LIST", localPathList)
                .putExtra("com.baidu.netdisk.extra.CONFLICT_STRATEGY", strategy);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Android requires window features to be requested before content is set, so this call
        // comes ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // Without extras or a non-empty upload list there is nothing to do, so the activity closes
        // before any receiver or timer is created.
        if (bundle == null) {
            finish();
            return;
        }

        mLocalPathList = bundle.getStringArrayList("com.baidu.netdisk.extra.UPLOAD_FILES_LIST");
        if (CollectionUtils2.isEmpty(mLocalPathList)) {
            finish();
            return;
        }

        // The Handler binds to the thread running onCreate, so all three receivers deliver their
        // results on the UI thread.
        Handler handler = new Handler();
        mGetDirectoryFileListResultView = new ResultCallback.GetDirectoryFileListResultView(this);
        mGetDirectoryFileListResultReceiver = new GetDirectoryFileListResultReceiver(this, handler,
                mGetDirectoryFileListResultView);
        mDiffResultView = new DiffResultView(this);
        mDiffResultReceiver = new DiffResultReceiver(this, handler, mDiffResultView);
        mCreateDirectoryResultView = new CreateDirectoryResultView(this);
        mCreateDirectoryResultReceiver = new CreateDirectoryResultReceiver(this, handler,
                mCreateDirectoryResultView);

        mConflictStrategy = bundle.getInt("com.baidu.netdisk.extra.CONFLICT_STRATEGY");

        // Must follow the receiver setup, because browseTo may send a file-list request through
        // mGetDirectoryFileListResultReceiver.
        browseTo(mCurrentPath, FilterType.EDirectory);

        // periodically re-runs the diff
        timerHelper = new TransmitterTimerHelper(15000, new TransmitterTaskBase() {
            @Override
            public void runTask() {
                DebugLog.d(TAG, "doProcess");
                diff();
            }
        });
        timerHelper.startTimer();
        // Runs one diff right away instead of waiting for the first timer tick.
        diff();
    }

    /**
     * Called when privileges must be explained first; skipped while finishing so no dialog opens
     * over a closing screen.
     */
    @Override
    public void onShowGuide(HashSet<Byte> privilegeSet) {
        if (!isFinishing()) {
            PrivilegeCaller.startUploadDialogActivity(this, privilegeSet, this);
        }
    }

    /**
     * Only the "finish" guide result continues the upload; any other result leaves the user on
     * this screen.
     */
    @Override
    public void onGuideFinish(int result) {
        if (result == PrivilegeCaller.getPrivilegeChangedGuideHelper2GuideResultFinish()
                && mLocalPathList != null) {
            onButtonSelectPathClicked();
        }
    }

    /**
     * Normalises the path to end with the separator, so that "/docs" and "/docs/" map to the same
     * loader id. It also needs initView to have run, because it touches the list, adapter,
     * breadcrumb and buttons.
     */
    private void browseTo(String path, FilterType filterType) {
        if (!path.endsWith(PathUtils.FileUtils2.SEPARATOR)) {
            path = path + PathUtils.FileUtils2.SEPARATOR;
        }

        mListView.setVisibility(View.VISIBLE);
        mFolderPathLinearLayout.refreshViews(path);

        // Hides the list and disables create/select until requestEnd runs after the data arrives.
        displayBusy();
        if (mListAdapter.getCount() == 0) {
            mEmptyView.setLoading(R.string.loading);
        }
        setCreateAndSelectEnable(false);

        Bundle datas = new Bundle();

        datas.putString(DIRECTORY, path);
        // The id is the hash of the lower-cased path, for example "/Docs/" and "/docs/" give the
        // same id. onLoadFinished and browseBack rebuild the id the same way, so all three must
        // agree.
        int loaderId = path.toLowerCase().hashCode();
        DebugLog.i(TAG, "dir,id:" + path + "," + loaderId);
        // initLoader reuses an existing loader with this id, so revisiting a directory redelivers
        // its cached cursor instead of creating a new query.
        getSupportLoaderManager().initLoader(loaderId, datas, this);
        setCurrentPath(path, "");
        beginTime = System.currentTimeMillis();

        // A server file-list request is sent only when CloudImageDiffConfig.isSuccessful() returns
        // false; otherwise only the loader and the diff supply data.
        if (!CloudImageDiffConfig.isSuccessful()) {
            sendPageListRequest(path);
        }
        setBottomBtnText();
    }

    /**
     * The result goes to DiffResultReceiver, which re-enables the UI on success. The timer calls
     * this repeatedly, so each call may trigger another requestEnd.
     */
    final void diff() {
        CloudFileServiceHelper2.requestDiff2(getApplicationContext(), mDiffResultReceiver);
    }

    /**
     * Maps two special app folders and the root to string resources. For any other path it returns
     * the last segment, for example "/docs/work/" becomes "/docs/work" and then "work".
     */
    private String getCurrentDirectoryName() {
        String folderName = mCurrentPath;

        if ("/apps".equals(folderName) ||
                folderName.equalsIgnoreCase("/apps" + PathUtils.FileUtils2.SEPARATOR)) {
            return getResources().getString(R.string.my_app_data);
        } else if ("/apps/album".equals(folderName) ||
                folderName.equalsIgnoreCase("/apps/album" + PathUtils.FileUtils2.SEPARATOR)) {
            return getResources().getString(R.string.baidu_album);
        } else if (folderName.equalsIgnoreCase("/")) {
            return getString(R.string.category_netdisk);
        } else {
            if (folderName.endsWith(PathUtils.FileUtils2.SEPARATOR)) {
                folderName = folderName.substring(0, folderName.length() - 1);
            }

            int start = folderName.lastIndexOf(PathUtils.FileUtils2.SEPARATOR);

            if (start != - 1) {
                folderName = folderName.substring(start + 1);
            }
        }
        return folderName;
    }

    private void setCreateAndSelectEnable(boolean enabled) {
        mTitleManager.setRightEnable(enabled);
        mButtonSelect.setEnabled(enabled);
    }

    private void setBottomBtnText() {
        mButtonSelect.setText(getString(R.string.upload_folder, getCurrentDirectoryName()));
    }

    /**
     * Cancels the timer and drops the reference, so no diff is triggered after the activity is
     * gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHistoryListViewPosition.clear();
        if (timerHelper != null) {
            timerHelper.cancelTimer();
            timerHelper = null;
        }
    }

    /**
     * Returns true when there is no parent to go to: either the path is empty, or getParentPath
     * returned null for the root. In that case the caller leaves the screen.
     */
    public boolean browseBack() {

        if (TextUtils.isEmpty(mCurrentPath)) {
            return true;
        }

        // Destroys the current directory's loader using the same separator-terminated id that
        // browseTo created.
        int id = appendPathConnector(mCurrentPath).toLowerCase().hashCode();
        getSupportLoaderManager().destroyLoader(id);

        // For example "/a/b/" becomes "/a/", which already ends with the separator, so its hash
        // matches the id browseTo used for that folder.
        mCurrentPath = getParentPath(mCurrentPath);
        boolean loadFinished = TextUtils.isEmpty(mCurrentPath);

        if (!loadFinished) {
            mFolderPathLinearLayout.refreshViews(mCurrentPath);
            setCreateAndSelectEnable(false);
            setBottomBtnText();

            Bundle datas = new Bundle();
            datas.putString(DIRECTORY, mCurrentPath);
            // Reuses the parent's loader if it still exists. Its redelivered cursor lets
            // onLoadFinished restore the scroll position saved when the user entered the child
            // folder.
            getSupportLoaderManager().initLoader(mCurrentPath.toLowerCase().hashCode(), datas,
                    this);
        }
        return loadFinished;
    }

    @Override
    public void onBackPressed() {
        // An open dialog takes the first back press, and navigation is untouched.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
            return;
        }
        // Only at the root does back close the screen, first broadcasting the cancel reason to
        // listeners.
        if (browseBack()) {
            sendError(-6);
            super.onBackPressed();
        }
    }

    /**
     * CreateFolderHelper creates the folder under the current path and reports to
     * mCreateDirectoryResultReceiver, whose success handler opens the new folder.
     */
    private void onButtonCreateOkClicked() {
        String currentPath = appendPathConnector(mCurrentPath);
        CreateFolderHelper createFolderHelper = new CreateFolderHelper(this,
                mCreateDirectoryResultReceiver, currentPath, null, 0);
        createFolderHelper.showLoadingDialog(EditLoadingDialog.Type.NORMAL);
    }


    /**
     * Passes the local files, the chosen folder, the session id and the conflict strategy to
     * mProviderHelper, then logs the event with the package from CALLBACK_PARAMS and closes.
     */
    private void onButtonSelectPathClicked() {
        DebugLog.e("Upload-Module", "【点击上传按钮】UploadOpenActivity onButtonSelectPathClicked");
        Intent intent = getIntent();
        String session = intent.getStringExtra("SESSION_ID");
        mProviderHelper.showProviderDialog(getApplicationContext(), mLocalPathList, mCurrentPath, session,
                mConflictStrategy, null);
        CallbackParams callbackParams = intent.getParcelableExtra("CALLBACK_PARAMS");
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_click_file_upload", callbackParams.packageName);
        finish();
    }

    /**
     * Maps a directory's loader id to (first visible position, top offset of that row). Entries
     * are written before the user enters a child folder and removed once they have been restored.
     */
    public SparseArray<Pair<Integer, Integer>> mHistoryListViewPosition = new SparseArray<Pair<Integer, Integer>>();

    public ListViewEx getCurrentShowListView() {
        return mListView;
    }

    public AbstractFileNetListAdapter getCurrentShowListViewAdapter() {
        return mListAdapter;
    }

    /**
     * Resolves the tapped row from its view and opens that folder. Views that are detached or out
     * of the adapter's range are ignored.
     */
    public void onPickDirectoryRelativeLayoutClicked(View v) {
        if (v == null || mListView == null || mListAdapter == null
                || v.getParent() == null)
            return;

        int pos = mListView.getPositionForView(v);
        if (pos >= 0 && pos < mListAdapter.getCount()) {
            Cursor cursor = (Cursor) mListAdapter.getItem(pos);
            if (cursor != null) {
                // The target path is read from cursor column 2 and then adjusted by
                // getSuffixAfterColon using column 3, the same way onItemClick does it.
                mCurrentPath = cursor.getString(2);
                mCurrentPath = CloudFileHelper.getSuffixAfterColon(mCurrentPath, cursor.getString(3));
                browseTo(mCurrentPath, FilterType.EDirectory);
            }
        }
    }

    /**
     * Records the scroll position under the current folder's id before navigating, so browseBack
     * can return to the same place.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        Cursor cursor = (Cursor) adapterView.getAdapter().getItem(pos);
        String path = appendPathConnector(mCurrentPath);
        DebugLog.d(TAG, "path= " + path);
        pushHistoryListViewPosition(path.toLowerCase().hashCode());
        mCurrentPath = cursor.getString(2);
        mCurrentPath = CloudFileHelper.getSuffixAfterColon(mCurrentPath, cursor.getString(3));
        browseTo(mCurrentPath, FilterType.EAllFiles);
    }

    /**
     * Hides both the list and the empty view while a directory is loading.
     */
    public void displayBusy() {
        mEmptyView.setVisibility(View.GONE);
        getCurrentShowListView().setVisibility(View.GONE);
    }

    /**
     * Shows the "folder does not exist" message only when the adapter has no rows; the list itself
     * is always made visible again.
     */
    public void displayView() {
        DebugLog.i(TAG, "refreshAdapterStatus.mListAdapter.getCount:" + mListAdapter.getCount());
        if (mListAdapter.isEmpty()) {
            mEmptyView.setLoadNoData(R.string.folder_not_exist);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        getCurrentShowListView().setVisibility(View.VISIBLE);
    }


    /**
     * 如果文件路径结尾没有 /，将其追加到路径尾部
     *
     * @param path 路径名
     * @return 结尾肯定有 / 的路径
     */
    private String appendPathConnector(String path) {
        // A null path is returned unchanged, so callers still have to handle null.
        if (path != null && ! path.endsWith(PathUtils.FileUtils2.SEPARATOR)) {
            path = path + PathUtils.FileUtils2.SEPARATOR;
        }
        return path;
    }

    /**
     * The select button may first need a privilege guide for video files. onGuideFinish resumes
     * the upload later, so returning here does not lose it.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_select) {
            // Each video in the list adds the same byte value, so the set holds at most that one
            // entry and the loop goes through the files until the break condition holds.
            HashSet<Byte> videoPrivilegeSet = new HashSet<>();
            if (mLocalPathList != null && ! mLocalPathList.isEmpty()) {
                for (String localPath : mLocalPathList) {
                    if (!TextUtils.isEmpty(localPath) && FileType.isVideo(localPath)) {
                        videoPrivilegeSet.add((byte) 52);
                    }
                    if (videoPrivilegeSet.size() >= 2) {
                        break;
                    }
                }
            }
            // If the guide helper reports that it is showing a guide, the upload is postponed
            // until onGuideFinish.
            if (!videoPrivilegeSet.isEmpty() && PrivilegeCaller.showPrivilegeChangedGuideHelperUploadGuide
                    (videoPrivilegeSet, false, this)) {
                return;
            }
            onButtonSelectPathClicked();
        } else if (id == R.id.button_cancel) {
            // Cancel sends the same reason code as backing out of the root, then closes.
            sendError(-6);
            finish();
        }
    }


    /**
     * Static and generic over the activity, so the receiver reaches the screen only through the
     * activity that BaseResultReceiver passes to onSuccess.
     */
    private static class DiffResultReceiver extends BaseResultReceiver<UploadOpenActivity> {

        public static final SimpleDateFormat mDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd  hh:mm:ss");

        public DiffResultReceiver(UploadOpenActivity from,
                                  Handler handler, ResultCallback resultCallback) {
            super(from, handler, resultCallback);
        }

        @Override
        public void onSuccess(@NonNull final UploadOpenActivity activity,
                              @Nullable Bundle bundle) {
            // requestEnd shows the list or empty message and re-enables create and select. This is
            // the point where browseTo's busy state ends.
            super.onSuccess(activity, bundle);
            activity.requestEnd();
            long endTime = System.currentTimeMillis();
            DebugLog.i(TAG,
                    "processPageListResult all end- begin time:"
                            + mDateFormat.format(new Date(endTime))
                            + " time:" + (endTime - activity.beginTime));
        }

    }

    /**
     * Adds no handling of its own; success and failure go to the shared ResultCallback that
     * onCreate built.
     */
    private static class GetDirectoryFileListResultReceiver extends BaseResultReceiver<UploadOpenActivity> {

        public GetDirectoryFileListResultReceiver(UploadOpenActivity from,
                                                  Handler handler, ResultCallback resultCallback) {
            super(from, handler, resultCallback);
        }
    }

    /**
     * Updates mCurrentPath only when the new path differs, ignoring case and a trailing separator.
     * For example, with "/x" stored and "/x/" passed in, the stored value stays "/x".
     */
    private void setCurrentPath(String path, String name) {
        String parentPath = mCurrentPath;
        if (path.endsWith(PathUtils.FileUtils2.SEPARATOR)
                && ! (parentPath.endsWith(PathUtils.FileUtils2.SEPARATOR))) {
            parentPath = mCurrentPath + PathUtils.FileUtils2.SEPARATOR;
        }

        //如果是当前目录不进行跳转
        if (! parentPath.equalsIgnoreCase(path)) {
            mCurrentPath = path;
        }
    }

    /**
     * Inner (non-static) class, so it is tied to this activity instance. onComplete does nothing,
     * and on failure it picks between the network message and the generic list-failure message.
     */
    private class DiffResultView extends ResultCallback {
        private DiffResultView(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        public void onComplete() {

        }

        @Override
        public String getErrorMessage(ErrorType errorType, int errorCode,
                                      @NonNull Bundle bundle, @NonNull Activity activity) {
            if (errorType == ErrorType.NETWORK_ERROR) {
                return activity.getString(R.string.network_exception_message);
            } else {
                return activity.getString(R.string.get_file_list_failed);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_upload;
    }

    /**
     * Builds the title bar with a create-folder action on the right, plus the breadcrumb, list and
     * buttons. browseTo depends on all of these.
     */
    @Override
    public void initView() {
        if (mTitleManager == null) {
            mTitleManager = new CommonTitleBar(this);
        }
        mTitleManager.setTopTitleBarClickListener(this);
        mTitleManager.setMiddleTitle(R.string.select_upload_path);
        mTitleManager.setRightLabel(R.string.create_folder);

        // 创建文件夹路径布局
        mFolderPathLinearLayout = (FSFolderPathLayout) findViewById(R.id.create_folder_path);
        mFolderPathLinearLayout.setFolderItemClickListener(this);

        mListView = (ListViewEx) findViewById(android.R.id.list);
        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        mEmptyView.setEmptyText(R.string.folder_not_exist);
        mEmptyView.setVisibility(View.GONE);

        // The empty view is attached to the ListView, so the list also toggles it by adapter
        // contents.
        mListView.setEmptyView(mEmptyView);
        mListView.setOnItemClickListener(this);
        mListAdapter = new AbstractFileNetListAdapter(getApplicationContext());
        mListView.setAdapter(mListAdapter);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        mButtonSelect = (Button) findViewById(R.id.button_select);
        mButtonSelect.setOnClickListener(this);

        mButtonCancel = (Button) findViewById(R.id.button_cancel);
        mButtonCancel.setOnClickListener(this);

    }

    /**
     * Also called from onLoadFinished, so the controls are enabled by whichever arrives first:
     * local rows or a successful diff.
     */
    private void requestEnd() {
        displayView();
        setCreateAndSelectEnable(true);
    }


    /**
     * The final true is passed unchanged to CloudFileServiceHelper2, and the results go to the
     * GetDirectoryFileList receiver.
     */
    private void sendPageListRequest(String path) {
        CloudFileServiceHelper2.getDirectoryFileList(getApplicationContext(),
                mGetDirectoryFileListResultReceiver,
                path,
                true);
    }

    /**
     * The directory comes from the Bundle that browseTo or browseBack built. The id is not read
     * here; it only has to match what onLoadFinished checks.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
        // Returns no loader when the Bundle is missing, and logs the case.
        if (bundle == null) {
            DebugLog.e(TAG, "bundle is null in onCreateLoader()");
            return null;
        }

        String currentPath = bundle.getString(DIRECTORY, "");
        DebugLog.i(TAG, "onCreateLoader currentPath:" + currentPath);
        // Queries the directory's file URI for the current account, with the adapter's projection
        // and the user's current sort rule.
        SafeCursorLoader cursorLoader = new SafeCursorLoader(getApplicationContext(),
                CloudFileContract.Files.getDirectoryFilesUri(currentPath, AccountUtils.getInstance()
                        .getBduss()),
                AbstractFileNetListAdapter.Query.PROJECTION,
                null,
                null,
                new SortConfig().getCurrentSortRule());
        // Content changes reload the cursor at most once every 500 ms, which limits how often the
        // list is redrawn during a sync.
        cursorLoader.setUpdateThrottle(500);
        return cursorLoader;
    }

    /**
     * Cursors from loaders of other folders are ignored: only the one whose id matches the current
     * path is shown.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        int id = loader.getId();
        int count = data == null ? 0 : data.getCount();
        // Nothing is shown once navigation has gone past the root and mCurrentPath is empty.
        if (TextUtils.isEmpty(mCurrentPath)) {
            return;
        }

        String aTargetDir = appendPathConnector(mCurrentPath);
        if (id == aTargetDir.toLowerCase().hashCode()) {
            mListAdapter.swapCursor(data);
            requestEnd();
            DebugLog.i(TAG, "onLoadFinished loader " + id + " getCount:" + count);
            // A saved position is used once and then removed. Otherwise, on a folder change the
            // list jumps to the top, and on a reload of the same folder it keeps its position.
            Pair<Integer, Integer> record = mHistoryListViewPosition.get(id);
            if (record != null) {
                mHistoryListViewPosition.remove(id);
                mListView.setSelectionFromTop(record.first, record.second);
            } else if (mLastLoaderId != id) {
                mListView.setSelection(0);
            }
            mLastLoaderId = id;
        }
        DebugLog.i(TAG, "id " + ", "
                + "aTargetDir.toLowerCase().hashCode() " + id
                + "," + aTargetDir.toLowerCase().hashCode()
                + ", aTargetDir:" + aTargetDir + " " + mHistoryListViewPosition);
    }

    /**
     * Drops the cursor so the adapter stops using one the loader is about to close.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        DebugLog.i(TAG, "onLoaderReset loader:" + loader.getId());
        mListAdapter.swapCursor(null);
    }

    /**
     * 获取上一级列表的路径
     */
    private String getParentPath(String mCurrentPath) {
        // The root has no parent; null here makes browseBack report that navigation is finished.
        if (mCurrentPath.equalsIgnoreCase("/")) {
            return null;
        }

        if (mCurrentPath.endsWith(PathUtils.FileUtils2.SEPARATOR)) {
            mCurrentPath = mCurrentPath
                    .substring(0, mCurrentPath.length() - 1);
        }

        int start = mCurrentPath.lastIndexOf(PathUtils.FileUtils2.SEPARATOR);

        if (start != - 1) {
            mCurrentPath = mCurrentPath.substring(0, start + 1);
        }
        return mCurrentPath;
    }

    /**
     * The title-bar back arrow follows the same path as the system back key.
     */
    @Override
    public void onBackButtonClicked() {
        onBackPressed();
    }

    /**
     * The title bar's right button, labelled create_folder in initView, opens the new-folder
     * dialog.
     */
    @Override
    public void onRightButtonClicked(View v) {
        onButtonCreateOkClicked();
    }

    /**
     * Breadcrumb taps jump straight to an ancestor folder and store it with a trailing separator.
     */
    @Override
    public void onFolderItemClicked(View view, String targetDir) {
        mCurrentPath = appendPathConnector(targetDir);
        browseTo(mCurrentPath, FilterType.EDirectory);
    }


    /**
     * On success it opens the folder path returned under the RESULT key, and stops if no Bundle
     * arrives.
     */
    private static class CreateDirectoryResultReceiver extends BaseResultReceiver<UploadOpenActivity> {
        private CreateDirectoryResultReceiver(UploadOpenActivity from, Handler handler,
                                              ResultCallback resultCallback) {

            super(from, handler, resultCallback);
        }

        @Override
        public void onSuccess(@NonNull final UploadOpenActivity activity, @Nullable Bundle bundle) {
            super.onSuccess(activity, bundle);
            if (bundle == null) {
                return;
            }

            activity.mCurrentPath = bundle.getString("com.baidu.netdisk.RESULT");
            activity.browseTo(activity.mCurrentPath, FilterType.EAllFiles);
            // Starts the diff timer again after the new folder is opened.
            activity.timerHelper.startTimer();

        }
    }

    /**
     * Saves the index of the first visible row and its top pixel offset (0 if no child view
     * exists), so setSelectionFromTop can restore the exact scroll.
     */
    private void pushHistoryListViewPosition(int targetDirHashCode) {
        DebugLog.d(TAG, "pushHistoryListViewPosition " + targetDirHashCode);
        int first = mListView.getFirstVisiblePosition();
        View child = mListView.getChildAt(0);
        int top = (child != null) ? child.getTop() : 0;
        mHistoryListViewPosition.put(targetDirHashCode, new Pair<>(first, top));
    }

    /**
     * Copies the launching Intent's action and every extra, then adds "reason", so the listener
     * can match the broadcast to its session.
     */
    private void sendError(int errorType) {
        Intent intentTemp = getIntent();
        Intent intent = new Intent(intentTemp.getAction())
                .putExtras(intentTemp.getExtras())
                .putExtra("reason", errorType);
        // A local broadcast reaches only receivers in this app's process.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Inner class so it can close the activity's mDialog once the create request completes.
     */
    private class CreateDirectoryResultView extends ResultCallback {
        public CreateDirectoryResultView(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        public void onComplete() {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        }

        @Override
        public String getErrorMessage(ErrorType errorType, int errorCode, @NonNull Bundle bundle, @NonNull Activity activity) {
            return FileTaskErrorMessages.getCreateDirectoryErrorMessage(errorType, errorCode);
        }

        /**
         * Completes the request, which dismisses the dialog, and shows a success toast only while
         * the activity is still reachable.
         */
        @Override
        public void onSuccess(@Nullable Bundle bundle) {
            super.onSuccess(bundle);
            onComplete();
            Activity activity = getActivity();
            if (activity != null) {
                ToastHelper.showResToast(activity, R.string.create_folder_suc);
            }
        }
    }

}
