package com.baidu.netdisk.ui.cloudfile;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.clientupdate.IClientUpdaterCallback;
import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.appinfo.RuleInfo;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.DownloadRequest;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.AppInfo2;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.CloudFileManager;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudfile.storage.config.SortConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.component.filesystem.caller.CloudImageCaller;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.ConstantCaller;
import com.baidu.netdisk.component.filesystem.caller.CreateObjectCaller;
import com.baidu.netdisk.component.filesystem.caller.MediaPlaybackCaller;
import com.baidu.netdisk.component.filesystem.caller.TaskQueryCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterApiCaller;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.db.cursor.IThumbUrlGetable;
import com.baidu.netdisk.db.cursor.ObjectCursorLoader;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.architecture.ui.IBackKeyListener;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.newandupload.AddButtonView;
import com.baidu.netdisk.open.NormalAmount;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;
import com.baidu.netdisk.statistics.FileStatistics;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;
import com.baidu.netdisk.ui.cloudfile.presenter.NetdiskFilePresenter;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFile;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFileView;
import com.baidu.netdisk.ui.localfile.upload.DocumentTypes;
import com.baidu.netdisk.ui.manager.DialogBuilder2;
import com.baidu.netdisk.ui.manager.OnDialogCtrListener;
import com.baidu.netdisk.ui.preview.unzip.OnCloudUnzipFinishListener;
import com.baidu.netdisk.ui.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.ui.versionupdate.ILCUpdateHelper;
import com.baidu.netdisk.ui.widget.BasePopupMenu;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.PreLoadScrollListener;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.versionupdate.VersionUpdateUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import org.json.JSONObject;

/**
 * 我的网盘文件展示以及操作页入口<br>
 *
 */
public abstract class BaseNetdiskFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, LoaderManager.LoaderCallbacks<CreatorCursorWrapper<CloudFile>>, IClientUpdaterCallback,
        IThumbUrlGetable, IBackKeyListener, INetdiskFile, INetdiskFileView, OnCloudUnzipFinishListener, PreLoadScrollListener.OnPreLoadCallback, ICommonTitleBarClickListener, ITitleBarSelectedModeListener {

    public static final String TAG = "BaseNetdiskFragment";

    /**
     * Returned from getPreLoadSize to the list's preload callback, which then asks onPreLoad to
     * fetch thumbnails for upcoming positions.
     */
    public static final int PRELOAD_SIZE = 20;

    /**
     * Argument keys read in onCreate; DIR_PATH_SAFE_BOX_EXTRA is read only when IN_SAFE_BOX_EXTRA
     * is present in the arguments.
     */
    public static final String IN_SAFE_BOX_EXTRA = "in_safe_box_extra";
    public static final String DIR_PATH_SAFE_BOX_EXTRA = "dir_path_safe_box_extra";

    /**
     * Argument keys read in onCreate; CATEGORY_TAB_EXTRA defaults to -1 there, and showDirFile
     * treats -1 and 0 as "no document tab filter".
     */
    public static final String CATEGORY_EXTRA = "category_extra";
    public static final String CATEGORY_TAB_EXTRA = "category_tab_extra";
    public static final String SEARCH_RESULT_EXTRA = "search_result_extra";
    public static final String SEARCH_TYPE_EXTRA = "search_type_extra";

    public static final String EXTRA_PARAM_FROM_SHARE_DIRECTORY = "EXTRA_PARAM_FROM_SHARE_DIRECTORY";
    /**
     * Used in two ways: as a CloudFile parcelable in the fragment arguments and as a plain path
     * string in the activity intent, both read in onCreate.
     */
    public static final String EXTRA_DIRECTORY = "EXTRA_DIRECTORY";
    //参数中记录是否从音频列表中播放
    public static final String EXTRA_PARAM_FROM_AUDIO_PLAY_LIST = "extra_param_from_audio_play_list";

    /**
     * Keys of mLoadBundle, which showDirFile fills and passes to initLoader; onCreateLoader and
     * playMediaFile read the same keys back.
     */
    public static final String EXTRA_URI = "com.baidu.netdisk.EXTRA_URI";
    public static final String EXTRA_PROJECTION = "com.baidu.netdisk.EXTRA_PROJECTION";
    public static final String EXTRA_SELECTION = "com.baidu.netdisk.EXTRA_SELECTION";
    public static final String EXTRA_SELECTION_ARGS = "com.baidu.netdisk.EXTRA_SELECTION_ARGS";

    /**
     * Saved versions that isNeedReset compares against; only an upgrade from one of these two
     * triggers the diff-state reset.
     */
    public static final String EXCEPTION_VERION_3_2_0 = "3.2.0";

    public static final String EXCEPTION_VERION_3_2_1 = "3.2.1";

    // 判断是不是首次安装
    public static boolean isFirstInstall = false;

    //我的网盘根文件类对象
    public CloudFile mRoot = new CloudFile("/");
    //当前所在的目录
    public CloudFile mCurrentDir = mRoot;
    //文件夹历史
    public Stack<CloudFile> historyDir = new Stack<CloudFile>();
    //List的位置
    public Stack<Pair<Integer, Integer>> mHistoryListViewPosition = new Stack<Pair<Integer, Integer>>();
    //将要进入某个目录时，记录上个目录第一个可见item的位置信息
    public Pair<Integer, Integer> mListViewPosition;

    /**
     * Pull-to-refresh list bound in initViewExceptFilesRunnable; most list operations assume it is
     * set, so they belong after onViewCreated.
     */
    public PullWidgetListView mListView;
    public View mContentView;
    //是否进入了目录
    public boolean mIsEnterDir;
    //服务器和本地是否加载完毕
    public boolean mIsServerLoadFinish;
    public boolean mIsLocalLoadFinish;
    //是否可重命名
    public boolean mRenameEnabled;
    //编辑模式标志
    public boolean isViewMode = true;
    //选中对象集合
    public HashSet<Integer> selectedItems = new HashSet<Integer>();

    public CommonTitleBar mTitleBar;
    public AddButtonView mAddBtn;
    // 当前分类
    public int mCategory = 0;
    //是否带目录分类
    public boolean isCategoryWithDir = false;
    /**
     * Indexed directly by category number in getCategoryTitleName, so it must have an entry for
     * every positive category used.
     */
    public String[] titleArray = null;
    //切换分类后是否需要在onResume时刷新
    public boolean needRefreshAfterCancelOptions = false;
    //是否是搜索结果
    public boolean isFromSearch = false;
    //搜索类型 0 本地搜索 1 云端搜索
    public int mSearchType;

    /**
     * Set through setIsNeedList; showDirFile consumes it once, clearing it when it takes the
     * select-mode path.
     */
    public boolean mIsNeedList = false;

    //是否在加密文件夹中
    public boolean mIsInSafeBox = false;

    public ImageView mBottomEmptyView;

    //是否是从乐库进来且有该参数则表示只要播放音乐即可，无需其他操作
    public boolean isFromAudioPlayList = false;

    //是否是全选操作，作用于list变化是选择和反选
    public boolean mIsAllSelected = false;

    /**
     * Rebuilt from scratch on every showDirFile and backInSafeBox, so media and preview helpers
     * always see the URI of the listing last requested.
     */
    public Bundle mLoadBundle = new Bundle();

    /**
     * Copy of the EXTRA_URI of mLoadBundle; showDirFile finishes the activity when it ends up
     * null.
     */
    public Uri mUri;

    /**
     * Sort order handed to the loader; onCreateLoader passes null instead while showing search
     * results.
     */
    public String mSort;
    public SortConfig mSortConfig;

    public ScrollView mEmptySrcollView;
    public View mEmptyOperationHeader;
    public EmptyView mEmptyView;
    /**
     * Resource ids chosen in refreshAdapterStatus and the set...EmptyView hooks, then applied
     * together to the empty view.
     */
    public int mEmptyText;
    public int mEmptyDrawable;

    public View vShadow;

    public NetdiskFilePresenter mPresenter;

    public String mSelection = "";

    /**
     * Column order as listed: index 3 is isdir, 9 server_path, 10 file_name and 14 file_category,
     * the same positions viewItem and getServerPaths read by number.
     */
    public String[] ROOT_LIST_PROJECTION = {"_id", "fid", "state", "isdir", "file_size", "server_ctime", "server_mtime",
            "client_ctime", "client_mtime", "server_path", "file_name", "file_md5", "file_property", "parent_path",
            "file_category"};

    /**
     * Hook: returning true makes refreshAdapterStatus skip the built-in empty view, call
     * onEmptyEvent and keep the list visible.
     */
    public boolean interceptEmptyEvent() {
        return false;
    }

    public MyNetdiskAdapter mCursorAdapter;

    //列表底部tab的位置
    public int mTabPosition = 0;

    /**
     * Bound to the main looper so showVersionUpdateDialog can show UI from the update callback,
     * whose check is started on a background thread in checkUpdate.
     */
    public Handler mUpdateHandler = new Handler(Looper.getMainLooper());

    /**
     * True only when a saved version exists, this is not a first install, the saved version
     * differs from the running one and is 3.2.0 or 3.2.1; e.g. saved "3.2.1" with any other
     * running version gives true, saved "3.2.1" with running "3.2.1" gives false.
     */
    public static boolean isNeedReset(Context context) {

        String checkKey = ConstantCaller.getUpgradeHelper2SpApkVersion();

        String savedVersion = GlobalConfig.getInstance()
                .getString(
                        ConstantCaller.getUpgradeHelper2SpApkVersion());

        // 已有的保存的版本为 3.2.0 和3.2.1版本时重置图片中文件的状态
        return GlobalConfig.getInstance().has(checkKey)
                && !GlobalConfig.getInstance().getBoolean(
                ConstantCaller.getUpgradeHelper2IsFirstInstall())
                && !savedVersion
                .equals(AppInfo2.getCurrentVersionName(context))
                && (savedVersion.equals(EXCEPTION_VERION_3_2_0) || savedVersion
                .equals(EXCEPTION_VERION_3_2_1));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Argument order matters: the safe-box directory is read first, then an EXTRA_DIRECTORY
        // parcelable overrides mCurrentDir, then a path string in the intent overrides it again
        // unless inside the safe box.
        Bundle args = getArguments();
        // A missing DIR_PATH_SAFE_BOX_EXTRA leaves mCurrentDir null; showDirFile then falls back
        // to the second-password token path and getCategoryTitleName to the root.
        if (args != null && args.containsKey(IN_SAFE_BOX_EXTRA)) {
            mIsInSafeBox = args.getBoolean(IN_SAFE_BOX_EXTRA, false);
            mCurrentDir = args.getParcelable(DIR_PATH_SAFE_BOX_EXTRA);
            DebugLog.d(TAG, "mIsInSafeBox= " + mIsInSafeBox + " mCurrentDir: " + mCurrentDir);
        }
        if(args != null) {
            isFromAudioPlayList = args.getBoolean(EXTRA_PARAM_FROM_AUDIO_PLAY_LIST, false);
        }
        // After an upgrade from one of the listed versions the stored diff states are reset, so
        // listings are rebuilt instead of trusting old diff results.
        boolean isNeedReset = isNeedReset(getActivity());
        DebugLog.d(TAG, "onCreate,NetDiskUtils.isNeedReset=" + isNeedReset);
        if (isNeedReset) {
            CloudImageDiffConfig.resetDiffState();
            CloudImageDiffConfig.resetSearchDiffState();
        }
        // Created before setCurrentCategory and before any view work, since showDirFile and the
        // refresh paths call into it.
        mPresenter = new NetdiskFilePresenter(this);
        int category = 0;
        if (args != null) {
            category = args.getInt(CATEGORY_EXTRA, 0);
            isFromSearch = args.getBoolean(SEARCH_RESULT_EXTRA, false);
            // Defaults to -1 when absent, which showDirFile treats as no document tab selection.
            mTabPosition = args.getInt(CATEGORY_TAB_EXTRA, -1);
            mSearchType = args.getInt(SEARCH_TYPE_EXTRA, 1);
            if (args.containsKey(EXTRA_DIRECTORY)) {
                mCurrentDir = args.getParcelable(EXTRA_DIRECTORY);
            }
        }
        //是否是网盘文件夹跳转过来
        if (getActivity().getIntent() != null && !mIsInSafeBox) {
            String dir = getActivity().getIntent().getStringExtra(EXTRA_DIRECTORY);
            if (!TextUtils.isEmpty(dir)) {
                mCurrentDir = new CloudFile(dir);
                historyDir.clear();
                mHistoryListViewPosition.clear();
                historyDir.push(mRoot);
                DebugLog.d(TAG, "onCreate mCurrentDir:" + mCurrentDir.getFilePath());
            }
        }
        setCurrentCategory(category);
        DebugLog.d(TAG, "my netdisk oncreate");

        // 记录拉取列表时的网络类型
        NetdiskStatisticsLog.recordOldEventPair("apigetlist_net_CNNIC"
                , ConnectivityState.getNetWorkType(BaseApplication.getInstance()));

        //创建下载或者上传目录
        TransferUtil.ensureDefaultDirectories(getActivity().getApplicationContext());
        DebugLog.d(TAG, "OtherLoginActivity.otherAccountLogin" + AccountUtils.isOtherAccountLogin + ":OtherLoginActivity.firstLogin:" + AccountUtils.loginFirstFlag);
        // Both one-shot flags are cleared before showing the dialog, so it appears once per login.
        if (AccountUtils.isOtherAccountLogin && AccountUtils.loginFirstFlag == 1) {
            AccountUtils.isOtherAccountLogin = false;
            AccountUtils.loginFirstFlag = 0;
            showFristLogin();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to the container; views are looked up later through
        // mContentView in findViewById.
        mContentView = inflater.inflate(R.layout.fragment_my_netdisk, null, false);
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView binds the list and adapter and posts the first load, initParam
        // loads titleArray for getCategoryTitleName, initListener registers the receivers that
        // onDestroyView unregisters.
        initView(view);
        initParam();
        initListener();
        updateTitleBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the root-list cache cursor if the real root listing never replaced it.
        cleanRootCache();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, for example when initListener never ran. It is caught so destruction
        // continues.
        try {
            getActivity().unregisterReceiver(mScreenChangeReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mSwitchTabReceiver);
        } catch (IllegalArgumentException e) {
            DebugLog.d(TAG, "onDestroyView  e:" + e.toString());
        }
    }

    @Override
    public String getCurrentPath() {
        return mCurrentDir.getFilePath();
    }

    public CloudFile getCurrentFile() {
        return mCurrentDir;
    }

    public boolean isRootDir() {
        return mRoot.equals(mCurrentDir);
    }

    /**
     * Delegates to the presenter, which reports back through onGetDirectoryFinished or
     * onDiffFinished.
     */
    public void refresh() {
        mPresenter.refresh();
    }

    public void reFreshListView() {
        // Without network the pull-to-refresh spinner is stopped with false and no refresh is
        // started.
        NetworkChecker networkChecker = new NetworkChecker(getActivity().getApplicationContext());
        if (networkChecker.checkNetwork()) {
            NetdiskStatisticsLog.recordOldEvent("apiget_all");
            NetdiskStatisticsLog.recordOldEvent("use_pull_refresh");
            refresh();
            onReFreshListView();
        } else {
            mListView.onRefreshComplete(false);
        }
    }

    /**
     * Hook called after a pull refresh has started; empty here.
     */
    public void onReFreshListView() {

    }

    /**
     * Always consumes the key, even when back only left edit mode or moved up one folder.
     */
    @Override
    public boolean onBackKeyPressed() {
        back();
        return true;
    }

    /**
     * 外部可以调用的返回，代码流程和物理返回键一致
     */
    public boolean back() {
        // Returns true when a subclass handled it in processBack or the activity was asked to go
        // back; returns false after moving up a folder or leaving edit mode.
        DebugLog.d(TAG, "current path is" + mCurrentDir + ", and mCategory:" + mCategory);
        if (processBack()) {
            return true;
        }
        if (isViewMode) {
            if (historyDir.size() > 0) {
                // The list is hidden and reset before leaving so the old rows do not flash while
                // the parent folder loads.
                mListView.setVisibility(View.GONE);
                if (mCursorAdapter.getCount() > 0) {
                    mListView.setSelection(0);
                 }
                mIsEnterDir = true;
                // Must run before mCurrentDir changes, because destroyLoaderAndCursor derives the
                // loader id from the current directory.
                destroyLoaderAndCursor();
                mCurrentDir = historyDir.pop();
                // Moves the saved scroll position into mListViewPosition, which onLoadFinished
                // applies to the reloaded parent list.
                popHistoryPosition();
                // Safe-box folders are reloaded through a safe-box URI only, without going through
                // showDirFile and the presenter.
                if (mIsInSafeBox) {
                    backInSafeBox(mCurrentDir);
                } else {
                    showDirFile(mCurrentDir, true);
                }
                updateTitleBar();
            } else {
                // With no history left, going back leaves this page via activityBack.
                return activityBack();
            }
        } else {
            // 若不是查看模式，点击返回键出去编辑模式(底部bar隐藏)
            cancelEditMode();
            updateTitleBar();
        }
        return false;
    }

    /**
     * 由于各个页面之间的差异性, 抽象返回操作
     *
     * @return true:处理返回操作成功, 不再需要进行其他处理; false:未能成功处理返回操作, 需要基类继续进行默认处理
     */
    public boolean processBack() {
        return false;
    }

    public void attachTaskQueryTip() {
        // Looked up in the inflated content view; layouts without the task query container are
        // left unchanged.
        FrameLayout taskQueryLayout = (FrameLayout) findViewById(R.id.task_query_layout);
        if (taskQueryLayout == null) {
            return;
        }
        TaskQueryCaller.attachView(taskQueryLayout);
    }

    /**
     * Returns true in every case; the activity's own fragment back stack is tried first, then the
     * main activity, and the activity is finished only when neither handled it.
     */
    private boolean activityBack() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return true;
        }
        if (activity instanceof BaseActivity && ((BaseActivity) activity).backFragment()) {
            return true;
        }
        if (!CommonApiCaller.backMainActivity(activity.getParent())) {
            activity.finish();
        }
        return true;
    }

    public boolean backToRoot() {
        // Subclass hook runs first; otherwise edit mode is left and, if there is history, the
        // whole stack is unwound.
        if (processBackToRoot()) {
            return true;
        }
        if (!isViewMode) {
            // 若不是查看模式，点击返回键出去编辑模式(底部bar隐藏)
            this.cancelEditMode();
        }
        if (historyDir.size() > 0) {
            mListView.setVisibility(View.GONE);
            if (mCursorAdapter.getCount() > 0) {
                mListView.setSelection(0);
            }
            mIsEnterDir = true;
            destroyLoaderAndCursor();
            // Pops every entry so mCurrentDir ends at the bottom of the stack; e.g. history [root,
            // A] with current B pops A then root, leaving root and the scroll position saved when
            // leaving root.
            while (!historyDir.isEmpty()) {
                mCurrentDir = historyDir.pop();
                popHistoryPosition();
            }
            if (mIsInSafeBox) {
                backInSafeBox(mCurrentDir);
            } else {
                showDirFile(mCurrentDir, true);
            }
            updateTitleBar();
            return true;
        }
        // With empty history nothing moves and false is returned, even if edit mode was just
        // cancelled.
        return false;
    }

    /**
     * 由于各个页面之间的差异性, 抽象返回根目录操作
     *
     * @return true:处理返回操作成功, 不再需要进行其他处理; false:未能成功处理返回操作, 需要基类继续进行默认处理
     */
    public boolean processBackToRoot() {
        return false;
    }

    private void backInSafeBox(CloudFile dir) {
        String bduss = AccountUtils.getAccountInfo().getBduss();
        // A null directory means the safe-box root "/"; the URI path gets a trailing separator,
        // e.g. "/a" becomes "/a/".
        String dirPath = dir == null ?  "/" : dir.getFilePath();
        String uriPath = dirPath;
        if(!uriPath.endsWith(FileUtils2.SEPARATOR)){
            uriPath += FileUtils2.SEPARATOR;
        }

        mLoadBundle = new Bundle();
        mLoadBundle.putParcelable(EXTRA_URI, SafeBoxContract.FileUris.getDirectoryChildrenUri(uriPath, bduss));
        // The id hashes the lowercased path without the added separator, the same formula
        // showDirFile, destroyLoaderAndCursor and onLoadFinished use, so the result is accepted
        // and later destroyed under the same id.
        int id = dirPath.toLowerCase(Locale.getDefault()).hashCode();
        mUri = mLoadBundle.getParcelable(EXTRA_URI);
        getLoaderManager().initLoader(id, mLoadBundle, this);
    }

    public void pushHistoryListViewPosition() {
        // Saves the first visible index and the pixel offset of its top edge; the offset is 0 when
        // the list has no child views.
        int index = mListView.getFirstVisiblePosition();
        View v = mListView.getChildAt(0);
        int top = (v == null) ? 0 : v.getTop();
        mHistoryListViewPosition.push(new Pair<Integer, Integer>(index, top));
    }

    public void popHistoryPosition() {
        // When the stack is empty mListViewPosition keeps its previous value.
        if (mHistoryListViewPosition.size() > 0) {
            mListViewPosition = mHistoryListViewPosition.pop();
        }
    }

    /**
     * Reloads the current directory; called by the delayed load task and by the empty view's
     * refresh button.
     */
    public void getMyNetdiskFiles() {
        DebugLog.d(TAG, "get mynetdisk");
        showDirFile(mCurrentDir, false);
    }

    /**
     * Falls back to the application instance when detached, so callers such as onCreateLoader get
     * a context even without an activity.
     */
    final Context getApplicationContext() {
        Activity activity = getActivity();
        return activity == null ? BaseApplication.getInstance() : activity.getApplicationContext();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by switchCategory; the reload happens here only when no folder history is open, and
        // the flag is cleared in either case.
        if (needRefreshAfterCancelOptions) {
            if (historyDir.size() == 0) {
                showDirFile(mCurrentDir, false);
            }
            needRefreshAfterCancelOptions = false;
        }
        DebugLog.d(TAG, "my netdisk onResume");
    }

    @Override
    public void onDestroy() {
        // The loader is destroyed and the update helper's callback cleared so the helper stops
        // calling this fragment after destruction.
        destroyLoaderAndCursor();
        ImageLoader.getInstance().clearMemoryCache();
        ILCUpdateHelper helper = CommonApiCaller.getVersionUpdateHelper();
        if (helper != null) {
            helper.setUpdateCallback(null);
        }
        super.onDestroy();
    }

    public void enterDir(CloudFile entryDir) {
        showDirFile(entryDir, false);
        DebugLog.d(TAG, "enterdir");
        // Makes refreshListUI scroll to the top once the new folder's rows arrive.
        mIsEnterDir = true;
        setTop();
    }

    private void setTop() {
        if (mCursorAdapter.getCount() > 0) {
            mListView.setSelection(0);
        }
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
    }

    /**
     * 展示指定目录下的文件
     *
     * @param file 要展示的目录，为空时展示根目录
     * @param forceReset 未使用
     */
    public void showDirFile(CloudFile file, boolean forceReset) {
        // May start a background update check, see updateVersion.
        updateVersion();
        // Without a root cache the loading state is shown and the list hidden until
        // refreshAdapterStatus decides what to show.
        if (mRootCache == null) {
            if (null != mEmptySrcollView) {
                mEmptySrcollView.setVisibility(View.VISIBLE);
            }
            mListView.setVisibility(View.GONE);

            if (null != mEmptyView) {
                mEmptyView.setLoading(R.string.loading);
            }
        }
        String bduss = AccountUtils.getAccountInfo().getBduss();

        CloudFile currentDir = file;
        // A null or empty path means the root: in the safe box the second-password token is used
        // as the path, otherwise mRoot.
        if (file == null || TextUtils.isEmpty(file.getFilePath())) {
            if (mIsInSafeBox) {
                currentDir = new CloudFile(new SecondPwdCheckHelper(getActivity()).getSecondPwdToken());
            } else {
                currentDir = mRoot;
            }

        }
        // Pure category lists use the category number as loader id; folders, root and
        // category-with-dir views use the hash of the lowercased path, e.g. category 4 gives id 4
        // while category 0 gives the hash of "/".
        int id = mCategory;
        if (mCategory <= 0 || isCategoryWithDir) {
            id = currentDir.getFilePath().toLowerCase(Locale.getDefault()).hashCode();
        }

        mLoadBundle = new Bundle();
        // URI choice order: subclass hook, then category list, then search results, then plain or
        // safe-box folder.
        if (initUriInBundle(mLoadBundle, bduss, currentDir)) {
            DebugLog.d(TAG, "init cursor bundle");
        } else if (mCategory > 0 && !isCategoryWithDir && !isFromSearch) {
            //分类列表页
            mLoadBundle.putParcelable(EXTRA_URI, CloudFileContract.Files.getCategoryFilesUri(mCategory, bduss));
        } else if (isFromSearch) {
            //搜素结果页
            if (CloudImageDiffConfig.isSuccessful()) {
                if (mSearchType == 1) {
                    mLoadBundle.putParcelable(EXTRA_URI, CloudFileContract.Search.getSearchFilesUri(AccountUtils.getAccountInfo().getBduss()));
                } else {
                    mLoadBundle.putParcelable(EXTRA_URI, SafeBoxContract.SearchUris.buildLocalSearchUri(AccountUtils.getAccountInfo().getBduss()));
                }
            } else {
                if (mSearchType == 1) {
                    mLoadBundle.putParcelable(EXTRA_URI, CloudFileContract.Search.getSearchUri(AccountUtils.getAccountInfo().getBduss()));
                } else {
                    mLoadBundle.putParcelable(EXTRA_URI, SafeBoxContract.SearchUris.buildSearchUri(AccountUtils.getAccountInfo().getBduss()));
                }
            }
        } else {
            // Children URIs need a trailing separator; "/photos" becomes "/photos/".
            String dirPath = currentDir.getFilePath();
            if(!dirPath.endsWith(FileUtils2.SEPARATOR)){
                dirPath += FileUtils2.SEPARATOR;
            }
            if (mIsInSafeBox) {
                mLoadBundle.putParcelable(EXTRA_URI, SafeBoxContract.FileUris.getDirectoryChildrenUri(dirPath, bduss));
                if (null != mAddBtn) {
                    // The add button is set up with mode 2 inside the safe box and mode 0 for
                    // ordinary folders.
                    mAddBtn.initFrom(2, getActivity());
                }
            } else {
                //普通文件夹
                mLoadBundle.putParcelable(EXTRA_URI,
                        CloudFileContract.Files
                                .getDirectoryChildrenUri(dirPath, bduss));
                mAddBtn.initFrom(0, getActivity());
            }

            // A selection is added only when the subclass hook returns a non-empty string.
            if (!TextUtils.isEmpty(generateCurrentSelection())) {
                mLoadBundle.putString(EXTRA_SELECTION, generateCurrentSelection());
            }
        }

        // In category 4 a tab other than -1 or 0 replaces any selection with that document type's
        // selection.
        if (mCategory == 4 && mTabPosition != -1 && mTabPosition != 0) {
            mLoadBundle.putString(EXTRA_SELECTION, DocumentTypes.getDocumentSelection(mTabPosition));
        }

        mUri = mLoadBundle.getParcelable(EXTRA_URI);
        // Without a URI nothing can be loaded, so the hosting activity is closed.
        if (mUri == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }

        // The loader is started only while attached; initLoader reuses an existing loader with the
        // same id instead of creating a new one.
        if (!this.isDetached() && getFragmentManager() != null) {
            getLoaderManager().initLoader(id, mLoadBundle, this);
        }

        // Both flags are reset so neither side's completion from an earlier listing can trigger
        // the empty view for this one.
        mIsServerLoadFinish = false;
        mIsLocalLoadFinish = false;
        boolean isDiffFinish = isDiffFinish(currentDir);
        // The safe box lists through its own presenter call; otherwise a finished diff with no
        // pending list request only enables refresh, and any other case consumes mIsNeedList and
        // sets the presenter's select mode.
        if (mIsInSafeBox) {
            mPresenter.listSafeBoxFiles();
        } else if (isDiffFinish && !mIsNeedList) {
            mPresenter.setRefreshEnabled(true);
        } else {
            mIsNeedList = false;
            mPresenter.setSelectMode(isDiffFinish);
        }
    }

    private boolean isDiffFinish(CloudFile file) {
        // The result comes from CloudImageDiffConfig alone; the file argument is not consulted.
        return CloudImageDiffConfig.isSuccessful();
    }

    public void setIsNeedList(boolean isNeedList) {
        this.mIsNeedList = isNeedList;
    }

    @Override
    public void onGetDirectoryFinished() {
        // The empty check runs only if the local cursor has already arrived; otherwise
        // refreshAdapter performs it when the cursor comes.
        mIsServerLoadFinish = true;
        if (mIsLocalLoadFinish) {
            boolean isEmpty;
            // 请求服务器文件列表后, 是否需要更新UI, 是由各个页面自行决定
            if (mIsInSafeBox) {
                // 从数据库中查询当前目录下的文件个数
                SafeBoxProviderHelper helper = new SafeBoxProviderHelper(AccountUtils.getAccountInfo().getBduss());
                // In the safe box emptiness is taken from the provider's file count for the
                // current path rather than from the adapter.
                int count = helper.queryFileCount(getContext(), mCurrentDir.getFilePath());
                isEmpty = count == 0;
                refreshAdapterStatus(isEmpty);
            } else {
                isEmpty = mCursorAdapter.isEmpty();
                refreshAdapterStatus(isEmpty);
            }
        }
    }

    @Override
    public void onFinish() {
        // Can be called before the adapter exists, in which case nothing happens.
        if (null == mCursorAdapter) {
            return;
        }
        mCursorAdapter.notifyDataSetChanged();
    }

    /**
     * 查看原始文件
     */
    @Override
    public void onOpenSourceFile() {


    }

    public void viewImage(int position, long adapterItemId) {
        // Safe-box sources are used inside the safe box and for search type 0; search results then
        // replace projection, sort and selection with the subclass hooks.
        boolean fromSafeBox = ((isFromSearch && mSearchType == 0) || mIsInSafeBox) ? true : false;
        int activityType = fromSafeBox ? CloudImageCaller.getImagePagerActivity2SafeBoxImage()
                : CloudImageCaller.getImagePagerActivity2FileImage();
        String[] projection = fromSafeBox ? SafeBoxContract.FileColumns.COLUMNS : CloudFileContract.Query.PROJECTION;
        String sort = mSort;
        String selection = "";
        if (isFromSearch) {
            projection = getMediaProjection();
            sort = getMediaSortRule();
            selection = queryString();
        }

        // The preview gets the current listing's URI plus the clicked position so it can page
        // through the same rows.
        PreviewBeanLoaderParams params = new PreviewBeanLoaderParams(getMediaUri(),
                projection, selection, null, sort,
                position, activityType);
        params.fromPage = currentPage();
        CloudImageCaller.openImagePreviewActivity(getActivity(), params);
    }

    public void openZip(CloudFile file, String displayPath, @NonNull CloudFile myNetdiskFile) {
        // The unzip view starts at the archive's root separator; size and MD5 identify the
        // archive.
        long currentDirSize = file.getSize();
        String serverMD5 = file.getServerMD5();
        String unzipDirName = FileUtils2.SEPARATOR;
        NetdiskStatisticsLog.recordOldEvent("preview_zip_files");
        OpenFileSystemHelper helper = new OpenFileSystemHelper();
        startActivity(helper.buildUnzipIntent(getActivity(), 1, displayPath,
                unzipDirName, currentDirSize, "netdisk", null, 0L, 0L, null, serverMD5, myNetdiskFile));
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_unzip_open_file_list");
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("netdisk_cloud_unzip_open_file_list");

        // 7z archives log an extra event carrying the account privilege level.
        if (FileType.is7zFile(displayPath)) {
            int priLevel = AccountPrivilegeManager.getLevel();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_7z_unzip_open_file_list", String.valueOf(priLevel));
        }
    }

    public void enterDirectory(CloudFile dir) {
        // The scroll position is saved before the switch so it belongs to the folder being left;
        // history and position stacks then grow together.
        dir.setParent(mCurrentDir);
        pushHistoryListViewPosition();
        historyDir.push(mCurrentDir);
        mCurrentDir = dir;
        enterDir(mCurrentDir);
        updateTitleBar();

        if (null != mAddBtn) {
            // peek is valid because a position was pushed just above.
            mAddBtn.enterDir(mCurrentDir, mHistoryListViewPosition.peek().first,
                    mHistoryListViewPosition.peek().second, mListView);
        }
    }

    public void openDir(CloudFile file) {
        // Loader destruction must precede any change to mCurrentDir, since its id depends on the
        // current directory.
        mListView.setVisibility(View.GONE);
        if (mCursorAdapter.getCount() > 0) {
            mListView.setSelection(0);
        }
        mIsEnterDir = true;
        destroyLoaderAndCursor();
        CloudFile currentDir = mCurrentDir;
        // Pops history until the target folder or the root is reached; each pop also restores that
        // level's saved scroll position.
        while (!mCurrentDir.equals(file) && !mCurrentDir.equals(mRoot)) {
            mCurrentDir = historyDir.pop();
            popHistoryPosition();
        }
        showDirFile(mCurrentDir, false);
        updateTitleBar();
    }

    /**
     * 打开属性相册页
     *
     * @param file 要打开的文件
     */
    public void openPropertyAlbum(CloudFile file) {
        mPresenter.openPropertyAlbum(file);
    }

    public void viewItem(CreatorCursorWrapper<CloudFile> cursor, int position) {
        // Columns are read by fixed index (3 type, 10 name, 9 path, 14 category), so the loader's
        // projection must keep these positions.
        int fileType = cursor.getInt(3);
        boolean isDir = CloudFileContract.isDirectory(fileType);
        String serverName = cursor.getString(10);
        String displayPath = cursor.getString(9);
        String pathWithColon = CloudFileHelper.getSuffixAfterColon(displayPath, serverName);
        int category = cursor.getInt(14);

        CloudFile netdiskFile = cursor.createItem();

        // The keyboard is hidden first, since opening a file or folder can start another screen.
        hideSoftKeyboard();
        if (isFromSearch) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("local_search_click_result");
        }
        // Dispatch order: folder, image, playable video or category-1 file, zip or rar archive,
        // then any other file through the open-file helper.
        if (isDir) {
            enterDirectory(netdiskFile);
        } else {
            countPreview(category, pathWithColon);
            if (FileType.isImage(serverName)) {
                viewImage(position, netdiskFile.getSize());
            } else if ((category == 1 && !FileType.isForbidPreview(serverName)) || FileType.isVideo(serverName)) {
                // FileChecker needs a context; a detached fragment returns without opening
                // anything.
                Context context = getContext();
                if (context == null) {
                    return;
                }
                FileChecker checker = new FileChecker(context);
                checker.observePlayable(BaseNetdiskFragment.this, null, pathWithColon).observe(BaseNetdiskFragment.this,
                        new BaseNetdiskFragment$1(this, netdiskFile, displayPath, pathWithColon));
            } else if (FileType.isZipOrRarFile(displayPath)) {
                openZip(netdiskFile, displayPath, netdiskFile);
            } else {
                if (isFromSearch) {
                    if (FileType.isNovel(serverName)) {
                        NetdiskStatisticsLog.recordOldEvent("search_list_open_novel");
                    }
                    NetdiskStatisticsLog.recordOldEvent("open_file_in_search_result_list");
                } else if (mIsInSafeBox) {
                    if (FileType.isNovel(serverName)) {
                        NetdiskStatisticsLog.recordOldEvent("safebox_list_open_novel");
                    }
                    NetdiskStatisticsLog.recordOldEvent("open_file_in_safe_box");
                } else {
                    if (FileType.isNovel(serverName)) {
                        if (mCategory == 4) {
                            NetdiskStatisticsLog.recordOldEvent("document_list_open_novel");
                        } else {
                            NetdiskStatisticsLog.recordOldEvent("file_list_open_novel");
                        }
                    }
                    NetdiskStatisticsLog.recordOldEvent("open_file_in_file_list");
                }
                FileStatistics.reportOpenFile(pathWithColon, "file_list");
                // Collects sibling paths starting at the clicked row so the opener can move
                // between files of the same category.
                ArrayList<String> serverPaths = getServerPaths(cursor, category);
                UiRouterApiCaller.startOpenFileHelperOpenActivityWithFiles(netdiskFile,
                        getActivity(), serverPaths);
            }
        }
    }

    private ArrayList<String> getServerPaths(CreatorCursorWrapper<CloudFile> cursor, int category) {
        // Collection starts at the cursor's current row, the clicked one, and moves forward,
        // keeping at most NormalAmount's value of paths.
        NormalAmount normalAmount = new NormalAmount();
        int total = normalAmount.getValue();
        ArrayList<String> result = new ArrayList<String>();
        int index = 0;
        do {
            // With a non-zero category only rows of that category are kept; a cursor without
            // file_category counts as 0, so all its rows are skipped then.
            if (category != 0) {
                int columnIndex = cursor.getColumnIndex("file_category");
                int fileCategory = (columnIndex == -1) ? 0 : cursor.getInt(columnIndex);
                if (category != fileCategory) {
                    // In a do-while, continue jumps to moveToNext, so a skipped row advances the
                    // cursor without counting toward the limit; e.g. limit 3, category 4, rows
                    // doc, image, doc, doc, doc gives the first three docs.
                    continue;
                }
            }

            if (index >= total) {
                break;
            }
            result.add(cursor.getString(9));
            index++;
        } while (cursor.moveToNext());

        return result;
    }

    public void countPreview(int category, String path) {
        // Nothing is logged for an empty path.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Paths containing the select_from_small_plane text log an extra event with the lowercased
        // extension.
        boolean isSelectFromSmallPlane = path.contains(getResources().getString(R.string.select_from_small_plane));
        if (isSelectFromSmallPlane) {
            String extension = FileUtils2.getExtension(path).toLowerCase();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_file", extension);
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(isViewMode ? "open_file" : "multiple_choice_open_file");
        // Categories 2 and 4 add an event carrying the category and extension; the event name
        // depends on view or edit mode.
        if (category == 2 || category == 4) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(isViewMode ? "open_file" : "multiple_choice_open_file",
                    String.valueOf(category), FileUtils2.getExtension(path).toLowerCase());
        }
    }

    public void selectItem(int position) {
        // Toggles membership; removing any item clears the all-selected flag, so a later data
        // change does not re-select everything.
        if (!selectedItems.contains(position)) {
            selectedItems.add(position);
        } else {
            selectedItems.remove(position);
            //如果有某一个操作，全选状态改为false
            mIsAllSelected = false;
        }
        // 选择个数为0时，应该回退到初始界面
        if (selectedItems.isEmpty()) {
            cancelEditMode();
        }
        updateEditView();
    }

    /**
     * Time of the last accepted item click, used to drop clicks closer than ITEM_CLICK_INTERVAL
     * milliseconds apart.
     */
    public long mLastItemClickTime = 0;
    public static final long ITEM_CLICK_INTERVAL = 500;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long row) {
        // The list reports positions including header rows; subtracting them gives the adapter
        // position, negative for a header click.
        final int posWithoutHeader = position - mListView.getHeaderViewsCount();
        if (isViewMode) {
            long currentClickTime = System.currentTimeMillis();
            // Clicks within 500 ms of the last accepted one are ignored so a double tap does not
            // open two screens.
            if (currentClickTime - mLastItemClickTime < ITEM_CLICK_INTERVAL) {
                return;
            }
            mLastItemClickTime = currentClickTime;
            final Adapter adapter = parent.getAdapter();
            CreatorCursorWrapper<CloudFile> cursor;
            // With header views the list wraps the adapter, so the cursor must be taken from the
            // wrapped adapter.
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) adapter;
                MyNetdiskAdapter wrappedAdapter = (MyNetdiskAdapter) headerAdapter.getWrappedAdapter();
                cursor = wrappedAdapter.getCursor();
            } else {
                MyNetdiskAdapter listAdapter = (MyNetdiskAdapter) adapter;
                cursor = listAdapter.getCursor();
            }
            // moveToPosition fails for header clicks and for positions beyond the cursor, and the
            // click is then ignored.
            if (cursor == null || !cursor.moveToPosition(posWithoutHeader)) {
                DebugLog.w(TAG, "onItemClick item is null ,posWithoutHeader:" + posWithoutHeader);
                return;
            }
            viewItem(cursor, posWithoutHeader);
        } else { //多选状态时
            //对于不能操作的项也可能执行该方法，只是不会进到selectItem方法里面
            if (mCursorAdapter.isEnabled(posWithoutHeader)) {
                selectItem(posWithoutHeader);
            }
        }
    }

    private void setEditModeTitle() {
        mTitleBar.setBackLayoutVisible(true);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only in view mode does a long press enter edit mode with the pressed row selected; it
        // always reports the event as handled.
        if (isViewMode) {
            showEditModeView(position - mListView.getHeaderViewsCount());
            showCollectionGuide();
        }
        return true;
    }

    public String getCategoryTitleName() {
        int currentCategory = getCurrentCategory();
        // Positive categories use titleArray[category]; otherwise the current folder's name is
        // shown.
        if (currentCategory > 0) {
            return titleArray[currentCategory];
        }
        // A null current directory is repaired to the root with a one-entry history before taking
        // its name.
        if (mCurrentDir == null) {
            mCurrentDir = mRoot;
            historyDir.clear();
            mHistoryListViewPosition.clear();
            historyDir.push(mRoot);
        }
        return CloudFileHelper.getFileName(mCurrentDir.getFilePath());
    }

    /**
     * 取消编辑状态为查看状态
     */
    @Override
    public void cancelEditMode() {
        // Pull refresh, disabled in showEditModeView, is re-enabled first.
        mListView.setIsRefreshable(true);

        FragmentActivity activity = getActivity();
        if (null != activity) {
            CommonApiCaller.showMainActivityTabs(activity.getParent());
        }
        mListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        isViewMode = true;
        mIsAllSelected = false;
        onViewModeChanged(isViewMode);
        // The mode is saved to PersonalConfig and committed asynchronously, matching the write in
        // changeListToEditMode.
        PersonalConfig.getInstance().putBoolean("is_view_mode", isViewMode);
        PersonalConfig.getInstance().asyncCommit();
        updateTitleBar();
        mTitleBar.switchToNormalMode();
        // Clearing selectedItems comes after the title bar has switched back to normal mode.
        selectedItems.clear();

        if (null != mAddBtn) {
            mAddBtn.canShow(true);
        }
    }

    public void onViewModeChanged(boolean isViewMode) {
        // Forwards to the optional listener set by setViewModeListener.
        if (null != mViewModeListener) {
            mViewModeListener.onViewModeChanged(isViewMode);
        }
    }

    @Override
    public void onBackButtonClicked() {
        long currentClickTime = System.currentTimeMillis();
        // Back clicks within 500 ms of the previous one are dropped.
        if (currentClickTime - onClickBackTime < 500) {
            return;
        }
        onClickBackTime = currentClickTime;
        back();
    }

    /**
     * 进入编辑状态
     */
    public void changeListToEditMode() {
        // Switches the list to multi-choice without selecting anything; showEditModeView adds the
        // pressed row afterwards.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("NetDisk_Btn_Mutil_Selected_Click");
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setEditButtonsEnable(false);
        mBottomEmptyView.setVisibility(View.GONE);

        isViewMode = false;
        onViewModeChanged(isViewMode);
        PersonalConfig.getInstance().putBoolean("is_view_mode", isViewMode);  //保存当前view mode
        PersonalConfig.getInstance().asyncCommit();

        mTitleBar.setBackLayoutVisible(true);
        if (null != mAddBtn) {
            mAddBtn.canShow(false);
        }
    }

    /**
     * Time of the last accepted title-bar back click, for the 500 ms debounce in
     * onBackButtonClicked.
     */
    public long onClickBackTime = 0;

    private void initRefreshListener() {

        PullWidgetListView.OnRefreshListener refreshListener = new PullWidgetListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                reFreshListView();
            }
        };
        mListView.setOnRefreshListener(refreshListener);
    }

    public void updateTitleBar() {
        // Only re-registers this fragment as the title bar's listener; titles are not changed
        // here.
        initTitleBarListener();
    }

    public void switchCategory(final int newCategory) {
        // A category change sets needRefreshAfterCancelOptions so onResume reloads, then the
        // history collapses to its bottom entry and that folder is loaded.
        int oldCategory = getCurrentCategory();
        boolean isChanged = newCategory != oldCategory;
        setCurrentCategory(newCategory);
        if (isChanged) {
            //切换分类，只需要更新，无需其它动作
            needRefreshAfterCancelOptions = true;
        }
        enterDir();
        updateTitleBar();
    }

    public void showDir() {
        // Collapses history to its first element, the bottom of the stack, and shows that folder.
        if (historyDir.size() > 0) {
            mCurrentDir = historyDir.firstElement();
            historyDir.clear();
        }
        showDirFile(mCurrentDir, false);
    }

    private void enterDir() {
        // Same collapse as showDir, but loads through enterDir so the list scrolls to the top on
        // arrival.
        if (historyDir.size() > 0) {
            mCurrentDir = historyDir.firstElement();
            historyDir.clear();
        }
        enterDir(mCurrentDir);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any scroll state and pull-refresh spinner are reset when the page pauses.
        if (mListView != null) {
            mListView.resetScrollState();
            mListView.onRefreshComplete(true);
        }

    }

    private void updateVersion() {
        // 若第一次安装则不需要检查更新
        if (isFirstInstall) {
            return;
        } else if (GlobalConfig.getInstance().getBoolean("key_is_first_check_update", true)) {
            isFirstInstall = true;
            GlobalConfig.getInstance().putBoolean("key_is_first_check_update", false);
            return;
        }
        if (VersionUpdateUtils.isUpdatedToday()) {
            DebugLog.v(TAG, "updateVersion has updated today.");
            return;
        }
        checkUpdate(this);
    }

    /**
     * Runs the check on a new thread named BaseUpdateVersion; results arrive through onCompleted,
     * onError or onException on this fragment.
     */
    private void checkUpdate(final BaseNetdiskFragment baseNetDiskActivity) {
        ILCUpdateHelper helper = CommonApiCaller.getVersionUpdateHelper();
        if (helper == null) {
            return;
        }
        Thread thread = new Thread("BaseUpdateVersion") {
            @Override
            public void run() {
                // The helper is fetched again inside the thread and the check skipped if none is
                // available there.
                ILCUpdateHelper helper = CommonApiCaller.getVersionUpdateHelper();
                if (helper == null) {
                    return;
                }
                helper.setUpdateCallback(baseNetDiskActivity);
                helper.checkUpdate();
            }
        };

        thread.start();
    }

    public void setCurrentCategory(int category) {
        mCategory = category;
    }

    public void setCategoryWithDir(boolean categoryWithDir) {
        isCategoryWithDir = categoryWithDir;
    }

    @Override
    public int getCurrentCategory() {
        return mCategory;
    }

    @Override
    public View findViewById(int id) {
        // Searches only the inflated content view, so it must not be called before onCreateView.
        return mContentView.findViewById(id);
    }

    @Override
    public EmptyView getEmptyView() {
        return mEmptyView;
    }

    public void initView(View view) {
        initViewExceptFilesRunnable(view);
        // Views are set up first, then the initial load is posted so the first frame can draw
        // before loading.
        initFileRunnable();
    }

    public void initFileRunnable() {
        // A Handler created without a looper uses the calling thread's looper, the main thread
        // here; the task holds only a weak reference so a delayed run cannot keep the fragment
        // alive.
        new Handler().postDelayed(new MyNetdiskLoadTask(this), 10);
    }

    private void initViewExceptFilesRunnable(View view) {
        // The title bar is taken from the hosting activity, which is cast to BaseActivity.
        mTitleBar = ((BaseActivity) getActivity()).getTitleBar();

        mEmptySrcollView = (ScrollView) view.findViewById(R.id.empty);
        mEmptyOperationHeader = view.findViewById(R.id.operation_bar_filelist);
        mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);
        mEmptyView.setRefreshListener(new EmptyView.IEmptyRefreshListener() {
            /**
             * 点击空页面后重新加载当前目录
             */
            @Override
            public void refresh() {
                getMyNetdiskFiles();
            }
        });
        // The empty container starts hidden; refreshAdapterStatus makes it visible when a listing
        // is empty.
        mEmptySrcollView.setVisibility(View.GONE);

        mBottomEmptyView = (ImageView) view.findViewById(R.id.bottom_empty_view);

        vShadow = view.findViewById(R.id.v_shadow);

        mListView = (PullWidgetListView) view.findViewById(R.id.listview);
        initListHeaderView();
        mListView.setOnItemClickListener(BaseNetdiskFragment.this);
        mListView.setOnItemLongClickListener(this);
        // Must follow the header setup and the list lookup, since it attaches the adapter and may
        // show the root cache at once.
        setListAdapter();

        // 初始化排序相关的对象
        initSortConfig();
        // Relies on initSortConfig just above, since setSortType reads mSortConfig.
        setSortType();

        initRefreshListener();

        mAddBtn = (AddButtonView) view.findViewById(R.id.add_new_upload);

        if (null != mAddBtn) {
            // The add button starts with the folder known at view creation.
            mAddBtn.setFile(mCurrentDir);
        }
    }

    public void initListHeaderView() {
    }

    /**
     * 初始化排序相关的对象
     */
    public void initSortConfig() {
        mSortConfig = new SortConfig();
    }

    public SortConfig getSortConfig() {
        // Created lazily so callers before initView still get a config.
        if (null == mSortConfig) {
            initSortConfig();
        }
        return mSortConfig;
    }

    public void setSortType() {
        // Stored in mSort, which the next loader created in onCreateLoader uses.
        mSort = mSortConfig.getCurrentSortRule();
    }

    public String generateCurrentSort(int sortRule) {
        return mSortConfig.getSortRuleString(sortRule);
    }

    public int readSortRule() {
        return mSortConfig.getSortRuleValue();
    }

    public void writeSortRule(int sortRuleValue) {
        mSortConfig.setSortRule(sortRuleValue);
    }

    /**
     * Default hooks: order is 0 and writes are ignored here.
     */
    public int readSortOrder() {
        return 0;
    }

    public void writeSortOrder(int sortOrderValue) {

    }

    public void initListAdapter() {
        mCursorAdapter = new MyNetdiskAdapter(this, mListView);
    }

    public void setListAdapter() {
        initListAdapter();
        mListView.setAdapter(mCursorAdapter);
        // Row action clicks from the adapter are routed to the listener object's onClick.
        mCursorAdapter.setActionListener(new BaseNetdiskFragment$4(this)::onClick);

        // The cached root list is shown only for the plain root listing, not for search or
        // categories, and only if the subclass allows it.
        if (!isFromSearch && mCategory == 0
                && isRootDir() && showRootListFromCache()) {
            CloudFileManager manager = (CloudFileManager) getService("cloud_file_service");
            // While mRootCache is non-null showDirFile skips the loading state; onLoadFinished
            // closes the cache once the real root cursor arrives.
            mRootCache = manager.takeRootFileListCache();
            if (null != mRootCache) {
                refreshAdapter(mRootCache);
            }
        }

        mListView.setOnPreLoadCallback(this);
    }

    /**
     * 业务上判断是否需要展示根目录列表缓存
     *
     * @return 是否展示根目录列表缓存
     */
    public boolean showRootListFromCache() {
        return true;
    }

    @Override
    public void onPreLoad(List<Integer> positions) {
        addPreLoadTask(positions);
    }

    @Override
    public int getPreLoadSize() {
        return PRELOAD_SIZE;
    }

    private void addPreLoadTask(List<Integer> positions) {
        // Null or empty position lists are ignored.
        if (positions == null || positions.size() <= 0) {
            return;
        }

        try {
            List<DownloadRequest> urls = new ArrayList<DownloadRequest>();

            ListAdapter adapter = mListView.getAdapter();
            for (Integer pos : positions) {
                // Category 3 is passed as the only category whose files are preloaded.
                DownloadRequest path = getPreLoadPath(adapter, pos, 3);
                if (path == null
                        || TextUtils.isEmpty(path.mPath)) {
                    continue;
                }
                urls.add(path);
                DebugLog.d(TAG, "add preload : " + path.mPath);
            }
            // Thumbnails are queued at grid size; any exception is logged so preloading cannot
            // break scrolling.
            ImageLoader.getInstance().preload(this, urls, ThumbnailSizeType.GRID_THUMBNAIL_SIZE);
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
    }

    public DownloadRequest getPreLoadPath(ListAdapter adapter, int position, int categorySummary) {
        // The adapter item is expected to be a cursor wrapper at that row; anything else yields
        // null.
        Object object = adapter.getItem(position);
        CloudFile file = null;
        if (object instanceof CreatorCursorWrapper<?>) {
            object = ((CreatorCursorWrapper<?>) object).createItem();
            if (object instanceof CloudFile) {
                file = (CloudFile) object;
            }
        }
        if (file == null) {
            return null;
        }

        // Only non-directory files whose category equals categorySummary produce a request of path
        // and MD5.
        if (file.isDir == 0 && file.category == categorySummary) {
            return new DownloadRequest(file.path, file.md5);
        }
        return null;
    }

    public void initParam() {
        // Loaded here so getCategoryTitleName can index it by category.
        titleArray = getResources().getStringArray(R.array.type_title_items);

    }

    /**
     * Created by CreateObjectCaller and registered for screen on and off in initListener.
     */
    public BroadcastReceiver mScreenChangeReceiver;

    public void initListener() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        mScreenChangeReceiver = CreateObjectCaller.createScreenChangeReceiver();
        // Both receivers registered here are unregistered in onDestroyView.
        getActivity().registerReceiver(mScreenChangeReceiver, filter);

        mSwitchTabReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (null != intent) {
                    handSwitchTab(intent);
                }
            }
        };

        // Registered on the local broadcast manager for the main activity's switch-tab action.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mSwitchTabReceiver,
                new IntentFilter(ConstantCaller.getMainActivity2ActionSwitchTab()));
    }

    public void handSwitchTab(Intent intent) {
        // A tab switch while editing leaves edit mode.
        if (!isViewMode) {
            cancelEditMode();
        }
    }

    public void initTitleBarListener() {
        BaseActivity activity = (BaseActivity) getActivity();
        // Returns quietly when detached; otherwise this fragment becomes both the click and
        // selected-mode listener of the current title bar.
        if (activity == null) {
            return;
        }
        mTitleBar = activity.getTitleBar();
        if (mTitleBar != null) {
            mTitleBar.setTopTitleBarClickListener(this);
            mTitleBar.setSelectedModeListener(this);
        }
    }

    /**
     * Unregistered together with mScreenChangeReceiver in onDestroyView.
     */
    public BroadcastReceiver mSwitchTabReceiver;

    @Override
    public Loader<CreatorCursorWrapper<CloudFile>> onCreateLoader(int id, Bundle bundle) {
        Uri uri = bundle.getParcelable(EXTRA_URI);
        DebugLog.d(TAG, "onCreateLoader baseImagePreviewBeanLoader uri:" + uri + ", mSort :" + mSort);
        String[] projection = bundle.getStringArray(EXTRA_PROJECTION);
        String selection = bundle.getString(EXTRA_SELECTION);
        String[] selectionArgs = bundle.getStringArray(EXTRA_SELECTION_ARGS);
        // With no projection in the bundle, safe-box columns are used inside the safe box or for
        // search type 0, otherwise the cloud query projection.
        if (projection == null) {
            boolean fromSafeBox = ((isFromSearch && mSearchType == 0) || mIsInSafeBox) ? true : false;
            projection = fromSafeBox ? SafeBoxContract.FileColumns.COLUMNS : CloudFileContract.Query.PROJECTION;
        }
        DebugLog.d(TAG, "onCreateLoader baseImagePreviewBeanLoader selection:" + selection);
        // The loader turns rows into CloudFile objects through CloudFile.FACTORY; search results
        // get no sort order.
        ObjectCursorLoader<CloudFile> loader = new ObjectCursorLoader<CloudFile>(getApplicationContext(), uri, projection,
                selection, selectionArgs, isFromSearch? null : mSort, CloudFile.FACTORY);
        // 限制数据变化通知的频率
        loader.setUpdateThrottle(400L);

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<CreatorCursorWrapper<CloudFile>> loader,
                               CreatorCursorWrapper<CloudFile> cursor) {

        int id = loader.getId();
        DebugLog.d(TAG, "onLoadFinished " + id);
        int count = (cursor == null) ? 0 : cursor.getCount();
        DebugLog.d(TAG, "count " + count);
        // Accepts only the loader matching the current view: in category mode the category id,
        // when not category-with-dir, or the current path hash; e.g. category 2 accepts id 2.
        if (getCurrentCategory() > 0) {
            if ((id == getCurrentCategory() && !isCategoryWithDir)
                    || id == mCurrentDir.getFilePath().toLowerCase(Locale.getDefault()).hashCode()) {
                refreshAdapter(cursor);
                updateSelectModeOnDataChange(count);
            }
        } else {
            // In folder mode only the current path's hash is accepted, so a late result from a
            // folder already left is ignored.
            if (id == mCurrentDir.getFilePath().toLowerCase(Locale.getDefault()).hashCode()) {
                refreshAdapter(cursor);
                updateSelectModeOnDataChange(count);
                // Once the real root rows are shown the cached root cursor is no longer needed and
                // is closed.
                cleanRootCache();
            } else {
                DebugLog.d(TAG, "datachange enterdir");
            }
        }

        // The add button is told about the folder together with the scroll position being
        // restored.
        if (null != mAddBtn && null != mListViewPosition) {
            mAddBtn.enterDir(mCurrentDir, mListViewPosition.first, mListViewPosition.second, mListView);
        }

        // The saved position is applied once and then cleared so later data changes do not jump
        // the list.
        if (null != mListViewPosition) {
            mListView.setSelectionFromTop(mListViewPosition.first, mListViewPosition.second);
            mListViewPosition = null;
        }
    }

    /**
     * Root listing cursor taken from CloudFileManager in setListAdapter; closed and cleared by
     * cleanRootCache.
     */
    public Cursor mRootCache;

    private void cleanRootCache() {
        if (null == mRootCache) {
            return;
        }
        DebugLog.i(TAG, "cleanRootCache");

        // A failure while closing is logged, and the field is cleared regardless.
        try {
            if (!mRootCache.isClosed()) {
                mRootCache.close();
            }
        } catch (Exception e) {
            DebugLog.w(TAG, "cleanRootCache", e);
        }

        mRootCache = null;
    }

    /**
     * 对选中的项要进行验证，但对于全选的处理通过一个标志mIsAllSelected来处理
     *
     * @param count 当前列表的条目数
     */
    public void updateSelectModeOnDataChange(int count) {
        if (!isViewMode()) {
            //当前为编辑模式
            if (count == 0) {
                cancelEditMode();
            } else {
                // After select-all the selection is rebuilt from the new rows' enabled items, so
                // new rows join it.
                if (mIsAllSelected) {
                    selectedItems.clear();
                    setAllItemChecked();
                    selectSupportItem();
                } else {
                    Integer pos = 0;
                    Iterator<Integer> it = selectedItems.iterator();
                    // Otherwise positions past the new end are dropped through the iterator; e.g.
                    // {1, 5, 8} with 6 rows leaves {1, 5}.
                    while (it.hasNext()) {
                        pos = it.next();
                        DebugLog.d(TAG, "pos " + pos);
                        if (pos >= count) {
                            it.remove();
                        }
                    }
                }
                //刷新
                updateEditView();
            }
        }
    }

    public void refreshAdapter(Cursor cursor) {
        // The adapter takes the new cursor before counting, so the list and the count agree.
        mCursorAdapter.swapCursor(cursor);

        int count = (cursor == null) ? 0 : cursor.getCount();
        mIsLocalLoadFinish = true;

        // An empty cursor shows the empty view only if the server side has reported; otherwise the
        // decision waits for onGetDirectoryFinished or onDiffFinished. A non-empty cursor shows
        // the list right away.
        if (count == 0) {
            if (mIsServerLoadFinish) {
                refreshAdapterStatus(true);
            }
        } else {
            refreshAdapterStatus(false);
        }
    }

    public void refreshAdapterStatus(boolean empty) {
        // isRootIndex defaults to false.
        refreshAdapterStatus(empty, false);
    }

    /**
     * @param empty       要显示的内容是否为空
     * @param isRootIndex 是不是根目录下列表为空
     */

    public void refreshAdapterStatus(boolean empty, boolean isRootIndex) {
        // 根据列表是否有数据, 设置EmptyView的可见性, 及提示文字
        if (empty && !interceptEmptyEvent()) {
            // Text and drawable start at the folder defaults, then isRootIndex or the safe box
            // overrides them, then the category switch has the last word; e.g. safe box in
            // category 0 gives safebox_empty with null_common.
            if (null != mEmptyView) {
                mEmptyText = R.string.folder_empty;
                mEmptyDrawable = R.drawable.empty_folder;
                if (isRootIndex) {
                    mEmptyText = R.string.folder_root_empty;
                } else if (mIsInSafeBox) {
                    mEmptyText = R.string.safebox_empty;
                    mEmptyDrawable = R.drawable.null_common;
                }

                // Categories 1, 2, 4, 5, 6 and 7 pick their own empty text and picture through
                // overridable setters; any other value keeps the earlier choice.
                switch (mCategory) {
                    case 1: {
                        setVedioEmptyView();
                        break;
                    }
                    case 2: {
                        setAudioEmptyView();
                        break;
                    }
                    case 4: {
                        setDocEmptyView();
                        break;
                    }
                    case 5: {
                        setAppEmptyView();
                        break;
                    }
                    case 7: {
                        setBtEmptyView();
                        break;
                    }
                    case 6: {
                        setOtherEmptyView();
                        break;
                    }
                }
                mEmptyView.setLoadNoData(getContext().getString(mEmptyText), mEmptyDrawable);
                // Upload and refresh buttons are offered only inside the safe box or in the plain
                // folder view.
                if (mIsInSafeBox) {
                    mEmptyView.setUploadText(R.string.safebox_empty_upload);
                    mEmptyView.setUploadVisibility(View.VISIBLE);
                    mEmptyView.setRefreshVisibility(View.VISIBLE);
                } else if (mCategory == 0) {
                    mEmptyView.setUploadText(R.string.empty_folder_upload_file);
                    mEmptyView.setUploadVisibility(View.VISIBLE);
                    mEmptyView.setRefreshVisibility(View.VISIBLE);
                }
            }
            mEmptySrcollView.setVisibility(View.VISIBLE);
            NetworkChecker networkChecker = new NetworkChecker(getApplicationContext());
            networkChecker.checkNetwork();
            mListView.setVisibility(View.GONE);

        } else {
            // When a subclass intercepts, it is told whether the data was empty and the list is
            // shown anyway.
            if (interceptEmptyEvent()) {
                onEmptyEvent(empty);
            }
            refreshListUI();
        }
        // In edit mode the selected and operable counts are refreshed, since the rows may have
        // changed.
        if (!isViewMode) {
            mTitleBar.setSelectedNum(selectedItems.size(), getOperableCount());
            updateConfirmBtnNum();
        }
        FragmentActivity activity = getActivity();
        // An activity implementing the popup empty listener is told whether the listing is empty.
        if (activity instanceof BasePopupMenu.IPopupwindowEmptyListener) {
            ((BasePopupMenu.IPopupwindowEmptyListener) activity).onChange(empty);
        }
    }

    public void onEmptyEvent(boolean empty) {

    }

    private void refreshListUI() {
        mEmptySrcollView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        // After entering a folder the first non-empty result scrolls to the top once.
        if (mIsEnterDir) {
            mIsEnterDir = false;
            setTop();
        }
    }

    public void setAudioEmptyView() {
        mEmptyText = R.string.empty_audio;
        mEmptyDrawable = R.drawable.empty_audio;
    }

    public void setAppEmptyView() {
        mEmptyText = R.string.empty_app;
        mEmptyDrawable = R.drawable.empty_app;
    }

    public void setDocEmptyView() {
        mEmptyText = R.string.empty_doc;
        mEmptyDrawable = R.drawable.empty_doc;
    }

    public void setVedioEmptyView() {
        mEmptyText = R.string.empty_video;
        mEmptyDrawable = R.drawable.empty_video;
    }

    /**
     * Bt uses the generic empty_other text with its own picture.
     */
    public void setBtEmptyView() {
        mEmptyText = R.string.empty_other;
        mEmptyDrawable = R.drawable.empty_bt;
    }

    public void setOtherEmptyView() {
        mEmptyText = R.string.empty_other;
        mEmptyDrawable = R.drawable.empty_other;
    }

    /**
     * Reads checked state from the ListView rather than selectedItems and subtracts header rows;
     * e.g. one header with checked 1 and 3 gives [0, 2]. Returns null when the list has no
     * checked-item array, as in choice mode none.
     */
    @TargetApi(11)
    @Override
    public ArrayList<Integer> getSelectedItemsPosition() {

        int i = 0;

        SparseBooleanArray checkedItemsPosition = mListView.getCheckedItemPositions();

        if (checkedItemsPosition == null) {
            DebugLog.d(TAG, "SparseBooleanArray is null");
            return null;
        }

        int headerViewsCount = mListView.getHeaderViewsCount();
        ArrayList<Integer> list = new ArrayList<Integer>();
        int size = mCursorAdapter.getCount() + headerViewsCount;
        int index;
        for (; i < size; i++) {
            if (checkedItemsPosition.get(i)) {
                index = i - headerViewsCount;
                if (index >= 0) {
                    list.add(index);
                }
            }
        }

        return list;
    }

    public int getOperableCount() {
        if (null == mCursorAdapter) {
            return 0;
        }

        // Counts rows the adapter marks enabled; these are the only ones selection can cover.
        int count = mCursorAdapter.getCount();
        int enabledCount = 0;
        for (int i = 0; i < count; i++) {
            if (mCursorAdapter.isEnabled(i)) {
                enabledCount++;
            }
        }
        return enabledCount;
    }


    public void updateConfirmBtnNum() {
    }

    /**
     * 选中全部
     */
    public void selectAll() {
        // Acts as a toggle: when every operable row is already selected it clears the selection,
        // otherwise it checks all rows and selects the enabled ones.
        if (isAllItemSelected()) {
            mRenameEnabled = true;
            updateTitleBar();
            mListView.setAllItemChecked(false);
            deselectAll();
            mIsAllSelected = false;
        } else {
            mTitleBar.setSelectedNum(getOperableCount(), getOperableCount());
            setAllItemChecked();
            mRenameEnabled = false;
            selectSupportItem();
            setEditModeTitle();
            setEditButtonsEnable(true);
            mIsAllSelected = true;
        }
    }

    public void setAllItemChecked() {
        mListView.setAllItemChecked(true);
    }

    public void selectSupportItem() {
        // Adds enabled positions without clearing, so callers that need an exact set clear
        // selectedItems first.
        int count = mCursorAdapter.getCount();
        for (int i = 0; i < count; i++) {
            if (mCursorAdapter.isEnabled(i)) {
                selectedItems.add(i);
            }
        }
    }

    private void deselectAll() {

        // Clears the selection, resets the title count and disables edit buttons, leaving edit
        // mode on.
        selectedItems.clear();
        mTitleBar.setSelectedNum(0, getOperableCount());
        updateConfirmBtnNum();
        setEditButtonsEnable(false);
    }

    public boolean isAllItemSelected() {

        // False in view mode or for an empty list; otherwise true when the selection size equals
        // the enabled count.
        if (isViewMode) {
            return false;
        }

        int count = mCursorAdapter.getCount();
        if (count == 0) {
            return false;
        }
        int enabledCount = 0;
        for (int i = 0; i < count; i++) {
            if (mCursorAdapter.isEnabled(i)) {
                enabledCount++;
            }
        }

        return selectedItems.size() == enabledCount;
    }

    public void setEditButtonsEnable(boolean enabled) {
    }

    @Override
    public void cancelCollectionSuccess(int successCount) {

    }

    @Override
    public void onCollectionSuccess(int successCount) {

    }

    @Override
    public void onDeleteSuccess(int successCount) {
        // After a delete, an emptied adapter leaves edit mode.
        refreshAfterDelete();
    }

    @Override
    public void onDeleteFailed(int code) {

    }

    private void refreshAfterDelete() {
        if (mCursorAdapter.isEmpty()) {
            DebugLog.d(TAG, "show empty view after delete");
            this.cancelEditMode();
        }
    }

    public void destroyLoaderAndCursor() {
        // Same id formula as showDirFile, so it must be called while mCurrentDir is still the
        // folder whose loader is running.
        int id = mCategory;
        if (mCategory <= 0 || isCategoryWithDir) {
            id = mCurrentDir.getFilePath().toLowerCase(Locale.getDefault()).hashCode();
        }
        getLoaderManager().destroyLoader(id);
    }

    @Override
    public void onLoaderReset(Loader<CreatorCursorWrapper<CloudFile>> loader) {
        // The adapter drops the cursor the loader is about to release.
        mCursorAdapter.changeCursor(null);
    }

    private void showFristLogin() {

        DialogBuilder2 dialogBuilder2 = new DialogBuilder2();
        // The OS name stays empty when the account has no OS type.
        String osName = "";
        if (!TextUtils.isEmpty(AccountUtils.getAccountInfo().getOsType())) {
            osName = AccountUtils.getAccountInfo().getOsTypeName();
        }
        String content = String.format(getString(R.string.main_dl_account_explain_info),
                osName, AccountUtils.getAccountInfo().getUserName());
        // The dialog cannot be cancelled; its button callbacks do nothing.
        dialogBuilder2.create(getActivity(),
                getString(R.string.title_account_explain), content,
                getString(R.string.button_iknow)).setCancelable(false);
        dialogBuilder2.setOnDialogCtrListener(new OnDialogCtrListener() {

            @Override
            public void onPositiveButtonClick() {
            }

            @Override
            public void onNegativeButtonClick() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public void showAction(View v) {
        // The view's tag holds the row position without headers; the request is ignored while
        // multi-choice is active.
        int pos = (int) v.getTag();
        if (mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
            return;
        }
        showEditModeView(pos);
    }

    public void showEditModeView(int pos) {
        // 暂停刷新
        mListView.setIsRefreshable(false);

        if (null != getActivity()) {
            CommonApiCaller.hideMainActivityTabs(getActivity().getParent());
        }

        changeListToEditMode();
        // A negative position enters edit mode without selecting anything.
        if (pos >= 0) {
            setEditModeTitle();
            int posWithHeader = pos + mListView.getHeaderViewsCount();
            // 可以批量删除操作的都需要Tip的判定。
            if (checkItemCanSelectWithTips(posWithHeader)) {
                mListView.setCurrentItemChecked(posWithHeader);
                selectedItems.add(pos);
            }
        }
        if (!selectedItems.isEmpty()) {
            setEditButtonsEnable(true);
        }
        mTitleBar.switchToEditMode();
        mTitleBar.setSelectedNum(selectedItems.size(), getOperableCount());
        updateConfirmBtnNum();
    }

    public boolean checkItemCanSelectWithTips(int position) {
        return true;
    }

    public void updateEditView() {
        // An empty selection resets the title bar and counts but stays in edit mode.
        if (selectedItems.isEmpty()) {
            updateTitleBar();
            deselectAll();
            return;
        }

        // Rename is allowed only with exactly one item selected; edit buttons are enabled for any
        // non-empty selection.
        if (selectedItems.size() == 1) {
            setEditButtonsEnable(true);
            mRenameEnabled = true;
        } else {
            setEditButtonsEnable(true);
            mRenameEnabled = false;
        }

        setEditModeTitle();
        mTitleBar.setSelectedNum(selectedItems.size(), getOperableCount());
        updateConfirmBtnNum();
    }

    @Override
    public void onCancelClick() {
        back();
    }

    @Override
    public void onRightButtonClicked(View view) {

    }

    @Override
    public void onSelectAllClick() {
        selectAll();
    }

    @Override
    public boolean isViewMode() {
        return isViewMode;
    }

    @Override
    public CloudFile getItem(int position) {
        // Any failure while building the item is logged and returns null, as does a missing row.
        try {
            CloudFile cloudFile = null;
            if (mCursorAdapter.getItem(position) != null) {
                cloudFile = mCursorAdapter.getItem(position).createItem();
            }
            return cloudFile;
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
            return null;
        }
    }

    @Override
    public int getAdapterCount() {
        return mCursorAdapter.getCount();
    }

    @Override
    public void onRenameSuccess(int successCount) {
        cancelEditMode();
        updateTitleBar();
    }

    @Override
    public void onRenameSuccess(String oldPath, String newPath, String newName) {

    }

    @Override
    public void onMoveFinished(int successCount) {
        // The selection is cleared before leaving edit mode.
        selectedItems.clear();
        cancelEditMode();
    }

    @Override
    public void onDiffFinished(int resultCode, Bundle param) {
        // Ignored once the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Marks the server side done; the empty check runs here only if the local cursor has
        // already arrived.
        mIsServerLoadFinish = true;
        if (mIsLocalLoadFinish) {
            DebugLog.d(TAG, "refreshAdapterStatus from diff finish");
            refreshAdapterStatus(mCursorAdapter.isEmpty());
        }
        // Only result code 1 stops the refresh spinner, with success; other codes leave it
        // running.
        if (resultCode == 1) {
            DebugLog.i(TAG, "mDiffResultReceiver::SUCCESS");
            setRefreshComplete(true);
        }
    }

    @Override
    public void setRefreshComplete(boolean result) {
        mListView.onRefreshComplete(result);
    }

    @Override
    public Handler getHandler() {
        return null;
    }

    public PullWidgetListView getPullWidgetListView() {
        return mListView;
    }

    @Override
    public int getSelectedSectionCount() {
        return 0;
    }

    @Override
    public String getZipFilePath() {
        return null;
    }

    @Override
    public void handleCannotMoveFiles(HashSet<Integer> positions) {

    }

    public void hidPlayerHistoryGuide() {
    }

    public boolean isSupportPropertyAlbum() {
        return true;
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onFetched(JSONObject responseInfo) {
    }

    /**
     * 进入文件夹，需要刷新headerview
     */
    public void refreshListHeaderView(){
    }

    /**
     * Hook: a subclass that puts EXTRA_URI in the bundle and returns true skips every built-in URI
     * choice in showDirFile.
     */
    public boolean initUriInBundle(Bundle bundle, String bduss, CloudFile targetFile) {
        // 默认参数false，需要初始化的模块进行覆盖
        return false;
    }

    public void hideShadowView() {
        vShadow.setVisibility(View.GONE);
    }

    public void removeRefreshView() {
        if (mListView != null) {
            mListView.removeRefreshView();
        }
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mListView.getWindowToken(), 0);
        }
    }

    public IViewModeListener mViewModeListener;

    public void setViewModeListener(IViewModeListener viewModeListener) {
        mViewModeListener = viewModeListener;
    }

    public String queryString() {
        return null;
    }

    public String generateCurrentSelection() {
        // An empty string means no folder selection is added in showDirFile.
        return "";
    }

    public String currentPage() {
        return "file_list";
    }

    public String getMediaSortRule() {
        return mSort;
    }

    public Uri getMediaUri() {
        // URI of the listing last requested, stored in mLoadBundle by showDirFile or
        // backInSafeBox.
        return mLoadBundle.getParcelable(EXTRA_URI);
    }

    public String[] getMediaProjection() {
        // Null unless something put EXTRA_PROJECTION into mLoadBundle; the shown loaders then fall
        // back to a default projection.
        return mLoadBundle.getStringArray(EXTRA_PROJECTION);
    }

    public void playMediaFile(int type, CloudFile myNetdiskFile, String serverPath, String displayPath) {
        Uri uri = getMediaUri();
        String[] projection = mLoadBundle.getStringArray(EXTRA_PROJECTION);
        String selection = mLoadBundle.getString(EXTRA_SELECTION);
        String[] selectionArgs = mLoadBundle.getStringArray(EXTRA_SELECTION_ARGS);
        // The projection falls back exactly as in onCreateLoader, so the player queries the same
        // columns as the list.
        if (projection == null) {
            boolean fromSafeBox = ((isFromSearch && mSearchType == 0) || mIsInSafeBox) ? true : false;
            projection = fromSafeBox ? SafeBoxContract.FileColumns.COLUMNS : CloudFileContract.Query.PROJECTION;
        }

        //当不显示缩略图时，在云端搜索列表点击音乐、视频，播放器展示匹配缓存结果
        if (isFromSearch && mSearchType == 1
                && !CloudImageDiffConfig.isSuccessful()) {
            uri = type == 1 ? CloudFileContract.Search.getAudioSearchUri(AccountUtils.getAccountInfo().getBduss())
                    : CloudFileContract.Search.getVideoSearchUri(AccountUtils.getAccountInfo().getBduss());
        }

        String sort = mSort;
        // Search results take projection, sort and selection from the hooks, and the arguments are
        // dropped because the selection is replaced.
        if (isFromSearch) {
            projection = getMediaProjection();
            sort = getMediaSortRule();
            selection = queryString();
            selectionArgs = null;
        }

        String[] mimeTypes = type == 1 ? FileType.MUSIC_SUFFIX : FileType.VIDEO_SUFFIX;
        StringBuilder sb = new StringBuilder();
        // Narrows the list's own selection to media suffixes; e.g. an existing selection S becomes
        // "(S) AND (suffix filter)", and an empty one becomes just the suffix filter.
        sb.append(FileType.getFileSelection("server_path", mimeTypes));
        if(TextUtils.isEmpty(selection)){
            selection = sb.toString();
        }else {
            selection = "(" + selection + ") AND (" + sb.toString() + ")";
        }
        // Type 1 plays audio; any other type plays video, each logging which listing it was opened
        // from.
        if (type == 1) {
            if (mIsInSafeBox) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_safebox_list_count");
            } else if (isFromSearch) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_search_list_count");
            } else if (getCurrentCategory() == 2) {
                //分类列表点击音频
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_category_list_count");
                if(isFromAudioPlayList) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_source_from_all_audios");
                }
            } else {
                //普通列表点击音频
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_common_cloudfile_list_count");
            }
            MediaPlaybackCaller.playMediaFile(MediaPlaybackCaller.getAudioType(), uri,
                    projection, selection, selectionArgs, sort, myNetdiskFile, serverPath);

        } else {
            FileStatistics.reportOpenFile(displayPath, "file_list");
            DebugLog.d(TAG, "video RF_DBG 01 start Activity :" + myNetdiskFile.getFilePath());

            if (mIsInSafeBox) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_safebox_list_count");
            } else if (isFromSearch) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_search_list_count");
            } else if (getCurrentCategory() == 1) {
                //分类列表点击视频
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_category_list_count");
            } else {
                //普通列表点击视频
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_common_cloudfile_list_count");
            }
            MediaPlaybackCaller.playMediaFile(MediaPlaybackCaller.getVideoType(), uri,
                    projection, selection, selectionArgs, sort, myNetdiskFile, serverPath);
        }
    }

    //收藏成功刷新引导tip
    public void showCollectionGuide() {

    }

    @Override
    public void onSuccess(String savepath) {
        CloudFile file = new CloudFile(savepath);
        // A finished unzip in the folder view is entered like a folder: history and scroll
        // position are pushed. The position is read before the new rows load, so it belongs to the
        // folder just left.
        if (mCategory == 0) {
            historyDir.push(mCurrentDir);
            mCurrentDir = file;
            pushHistoryListViewPosition();
        } else {
            // In category views the unzip target is kept in mCurrentUnzipPath and history is left
            // alone.
            mCurrentUnzipPath = file;
        }

        showDirFile(file, false);
        updateTitleBar();
    }

    /**
     * Last unzip target shown from a category view; starts as the root.
     */
    public CloudFile mCurrentUnzipPath = mRoot;

    @Override
    public void entryFolder(String path) {
        // History is reset to just the root, as for an intent directory in onCreate.
        mCurrentDir = new CloudFile(path);
        historyDir.clear();
        mHistoryListViewPosition.clear();
        historyDir.push(mRoot);

        showDirFile(mCurrentDir, false);

        updateTitleBar();
        DebugLog.d(TAG, "entryFolder mCurrentDir:" + mCurrentDir.getFilePath());
    }

    @Override
    public void onError(JSONObject responseInfo) {
        // A failed check clears the checked flag.
        VersionUpdateUtils.setUpdateChecked(false);
    }

    private void showVersionUpdateDialog(final ClientUpdateInfo updateInfo) {
        // The dialog is posted to the main thread, since this can run on the update-check thread.
        mUpdateHandler.post(new Runnable() {
            @Override
            public void run() {
                VersionUpdateUtils.showVersionUpdateDialog(getActivity(), updateInfo);
            }
        });
    }

    @Override
    public void onCompleted(ClientUpdateInfo updateInfo, RuleInfo ruleInfo) {
        if (VersionUpdateUtils.isUpdatedToday()) {
            DebugLog.d(TAG, "onResult updateVersion has updated today.");
        } else {
            // The day is marked as checked before looking at the result, so an empty result also
            // counts as today's check.
            VersionUpdateUtils.setUpdateChecked(true);
            if (updateInfo == null) {
                return;
            }

            // A missing or non-numeric version code becomes -1 before comparison.
            int versionCode = -1;
            try {
                versionCode = Integer.parseInt(updateInfo.mVercode);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (VersionUpdateUtils.isNeedUpdate(updateInfo.mVername, versionCode)) {
                // 若需要强制更新, 则将强制更新标志置位
                if ("1".equals(updateInfo.mIsForceUpdate)) {
                    VersionUpdateUtils.markForceUpdate();
                }
                showVersionUpdateDialog(updateInfo);
            }
        }
    }

    @Override
    public void onException(JSONObject responseInfo) {
        // An exception during the check clears the checked flag, as in onError.
        VersionUpdateUtils.setUpdateChecked(false);
    }

    /**
     * 延迟加载当前目录文件，持有弱引用避免泄漏页面
     */
    protected static class MyNetdiskLoadTask implements Runnable {
        /**
         * Weak so a pending delayed run does not keep a destroyed fragment in memory.
         */
        public WeakReference<BaseNetdiskFragment> mWeakReference;

        public MyNetdiskLoadTask(BaseNetdiskFragment fragment) {
            mWeakReference = new WeakReference<BaseNetdiskFragment>(fragment);
        }

        @Override
        public void run() {
            // Does nothing when the fragment has been collected, or when its activity is missing
            // or being destroyed.
            BaseNetdiskFragment fragment = mWeakReference.get();
            if (fragment == null) {
                return;
            }
            BaseActivity activity = (BaseActivity) fragment.getActivity();
            if (activity != null && !activity.isDestroying()) {
                fragment.getMyNetdiskFiles();
                DebugLog.d(TAG, "get Runnable, enter root");
            }
        }
    }

}
