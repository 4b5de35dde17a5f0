/*
 * A cloud-file list fragment built on MyNetdiskFragment that adds a sort and filter toolbar
 * header, a floating file-category bar, album-thumbnail and video preloading, a delayed
 * database-upgrade hint, and second-password and guide popups. Loader callbacks drive the data
 * path: onCreateLoader schedules the upgrade hint, and onLoadFinished records the upgrade flag,
 * cancels the hint, queues album preloads and enables or disables sorting. Sort type and order are
 * stored in mFileListSortConfig, and mSortConverter, built over that same config, turns them into
 * mSort. At the root directory the selected filter tab picks the query selection from
 * mFileTagSelectionMap. One Handler carries both the upgrade-hint and the fast-scroll messages; it
 * is created in onViewCreated and cleared in onDestroyView.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.ConfigVideoPlay;
import com.baidu.netdisk.base.imageloader.DownloadRequest;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ImageLoadRequest;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.ui.ICloudImageGuideView;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.ConstantCaller;
import com.baidu.netdisk.component.filesystem.caller.CreateObjectCaller;
import com.baidu.netdisk.component.filesystem.caller.FileTagCaller;
import com.baidu.netdisk.component.filesystem.caller.OnlineTaskCaller;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.preload.model.VideoPreLoadHelper;
import com.baidu.netdisk.sort.config.SharedPrefSortConfig;
import com.baidu.netdisk.sort.converter.FileListSortConverter;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.base.UploadInfoGenerator;
import com.baidu.netdisk.transfer.task.IUploadTaskManager;
import com.baidu.netdisk.transfer.task.upload.UploadTaskRequest;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.TypeAdapter;
import com.baidu.netdisk.ui.TypeItem;
import com.baidu.netdisk.ui.cloudfile.presenter.FileListToolbarPresenter;
import com.baidu.netdisk.ui.cloudfile.transfer.IProbationaryPresenter;
import com.baidu.netdisk.ui.cloudfile.view.IAutoStartGuideHeadView;
import com.baidu.netdisk.ui.cloudfile.view.IFileListToolbarView;
import com.baidu.netdisk.ui.cloudfile.view.IGuideNormalAlbumView;
import com.baidu.netdisk.ui.cloudfile.view.ISecondPwdHeadView;
import com.baidu.netdisk.ui.secondpwd.IRefreshSecondPwdInfoListener;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.ui.secondpwd.SecondPwdConstant;
import com.baidu.netdisk.ui.secondpwd.SecondPwdPresenter;
import com.baidu.netdisk.ui.sortdialog.ISortableView;
import com.baidu.netdisk.ui.sortdialog.SortDialogPresenter;
import com.baidu.netdisk.ui.transfer.UploadAddTaskListener;
import com.baidu.netdisk.ui.view.widget.UISVGView;
import com.baidu.netdisk.ui.widget.TextGuidePopMenu;
import com.baidu.netdisk.widget.refreshable.IRefreshable;
import com.bralatec.themeskin.utils.ThemeResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so the fragment itself receives the messages posted to
 * mDatabaseUpgradeHintHandler. Implements OnScrollListener so onViewCreated can register it on
 * mListView for fast-scroll toggling, video preloading and the floating category bar.
 */
public class NetdiskFileFragment extends MyNetdiskFragment implements Handler.Callback, AbsListView.OnScrollListener,
        ICloudImageGuideView, IAutoStartGuideHeadView, IFileListToolbarView, IGuideNormalAlbumView, ISecondPwdHeadView,
        ISortableView, IRefreshable {

    public static final String TAG = "NetdiskFileFragment";

    /**
     * Delay in milliseconds after the list goes idle before MSG_UPDATE_FASTSCROLL_ENABLE_STATUS
     * turns fast scroll off again. A new touch scroll removes the pending message before it fires,
     * so fast scroll stays on while the user keeps scrolling.
     */
    public static final long FADE_TIMEOUT = 2500;

    /**
     * Its value differs from MSG_DATABASE_UPGRADE_HINT (70000), so handleMessage can tell the two
     * messages apart on the shared handler.
     */
    public static final int MSG_UPDATE_FASTSCROLL_ENABLE_STATUS = 70001;

    /**
     * Argument key read in onCreate. When it is true, initBottomBar and cancelEditMode hide
     * mBottomEmptyView again after the superclass has run.
     */
    public static final String EXTRA_HIDE_BOTTOM_EMPTY_VIEW = "com.baidu.netdisk.EXTRA_HIDE_BOTTOM_EMPTY_VIEW";

    /**
     * Upper bound on how many leading items addPreLoadTask inspects: a 3-item directory checks all
     * 3 items, and a 20-item directory checks only the first 8.
     */
    public static final int DEFAULT_CACHE_COUNT = 8;

    /**
     * Request code whose result carries picked file URIs in EXTRA_STREAM; onActivityResult turns
     * them into upload tasks.
     */
    public static final int RTN_CODE_PICK_FILE = 0;

    /**
     * Set when a folder-attribute change has been sent to mPresenter. onResume, or onHiddenChanged
     * when the fragment is being hidden, calls back() and then clears the flag, so each change
     * triggers one back().
     */
    public boolean mNeedToRefreshAfterSetAttribute = false;

    /**
     * Tab index taken from the switch-tab intent in handSwitchTab; isNetdiskFragmentShow requires
     * it to be 0.
     */
    public int mCurrentIndex = 0;

    /**
     * Directories whose first items were already scanned by addPreLoadTask. onLoadFinished skips
     * any path in this set, so each directory is scanned at most once per fragment instance.
     */
    public Set<String> mCachedParentPath = new HashSet<>();

    /**
     * Paths of album directories whose thumbnails were preloaded. openPropertyAlbum counts a visit
     * to one of them and then removes the path, so each preload is counted as visited at most
     * once.
     */
    public ArrayList<String> mCachedDirPath = new ArrayList<>();

    /**
     * Created in onActivityCreated only when needShowProbation() holds and stays null otherwise,
     * which is why every use checks for null.
     */
    public IProbationaryPresenter mProbationaryPresenter;

    /**
     * One-shot flag that lets onScroll start a video preload for the first screen before any idle
     * scroll has happened. showDirFile resets it to true, so each opened directory gets one such
     * preload.
     */
    public boolean mFirstPreloadVideo = true;

    /**
     * Largest value of firstVisibleItem + visibleItemCount seen in the MyNetdisk activity. Each
     * finished load resets it to 0, and onPause logs it.
     */
    public int mMaxScrollItemCount;

    public static final String TAG_VIDEO_PRELOAD = "tag_video_preload";

    /**
     * Request code for face verification. The safe box opens only when the result is OK, the type
     * extra equals 1 and the verify-ok extra is true.
     */
    public static final int RESULT_CODE_FACE_VERIFY = 9;

    /**
     * Kept so dismissMissionGuide can close the popup at the root directory and in onDestroyView,
     * and so showMissionGuide never opens a second copy while one is still showing.
     */
    public PopupWindow mMissionGuidePopup;

    public boolean mIsHideBottomEmptyView;

    public Button mButtonCopy;

    //二级密码
    public SecondPwdPresenter mSecondPwdPresenter;

    /**
     * Created in onViewCreated from the hosting activity and used by onActivityResult to refresh
     * second-password info.
     */
    public SecondPwdCheckHelper mSecondPwdCheckHelper;

    /**
     * Replaced with a new callback object on each successful bind-phone or set-password result,
     * then handed to mSecondPwdCheckHelper together with mIRefreshSecondPwdInfoListener.
     */
    public ISecondPwdType mSecondPwdType;

    public IRefreshSecondPwdInfoListener mIRefreshSecondPwdInfoListener;

    //TOOLBAR
    public FileListToolbarPresenter mToolbarPresenter;
    /**
     * Header view inflated in initToolbarUI. In file-list mode showDirFile re-adds it on every
     * directory change, removing the previous copy first.
     */
    public View mToolbar = null;
    public TextView mSortBtn;
    public UISVGView mOrderIcon;
    public LinearLayout mFilterLayout;
    public UISVGView mFilterBtn;
    public View mEmptyItemView;
    /**
     * Tracks whether mEmptyItemView is currently a list header, so onEmptyEvent adds it once and
     * removes it only if it was added.
     */
    public boolean mHasEmptyView = false;
    /**
     * Becomes true once the toolbar has been added as a header, and tells updateToolbar to remove
     * the old copy before adding it again.
     */
    public boolean mHasToolbarShown = false;
    /**
     * Position of the selected filter tab. 0 is the tab that initToolbarUI adds first; any
     * non-zero value makes interceptEmptyEvent, updateSafetyBottomContent and onEmptyEvent treat
     * the root as a filtered view.
     */
    public int mSelectedFileTagPosition = 0;
    /**
     * Maps a filter-tab position to the selection clause that generateCurrentSelection returns at
     * the root directory. A position with no entry yields null.
     */
    public HashMap<Integer,String> mFileTagSelectionMap = new HashMap<>();
    /**
     * True only when the EXTRA_FROM argument equals EXTRA_FROM_FILE_LIST. It gates the toolbar
     * header, the filter, the category bar and the UBC statistics events.
     */
    public boolean mIsFileList = false;
    /**
     * Stores sort type and order under the "sort_config_file_list" name. readSortRule,
     * readSortOrder and their write counterparts all go through it.
     */
    public SharedPrefSortConfig mFileListSortConfig = new SharedPrefSortConfig("sort_config_file_list");
    /**
     * Shares mFileListSortConfig. setSortType copies its getOrderBy() into mSort, and
     * onHiddenChanged compares the two to catch a sort change made while the fragment was hidden.
     */
    public FileListSortConverter mSortConverter = new FileListSortConverter(mFileListSortConfig);

    public static final int SELECTED_POSITION_TAB_ALL = 0;
    /**
     * These tab labels are also the keys that getStatisticTabName maps to statistics names; a tab
     * named anything else maps to an empty string.
     */
    public static final String SELECTION_TAB_NAME_ALL = "全部";
    public static final String SELECTION_TAB_NAME_CREATED = "我创建的";
    public static final String SELECTION_TAB_NAME_RESOURCES = "我的资源";
    public static final String SELECTION_TAB_NAME_PROCESSED = "我加工的";
    public static final String SELECTION_TAB_NAME_BACK = "我备份的";
    public static final String SELECTION_TAB_NAME_DISCOVERY = "来自发现";
    /**
     * Match codes for the "type" field of a filter config. Codes 1 and 2 include names and are
     * OR-ed together; codes 3 and 4 exclude names and are AND-ed together in generateSelection.
     */
    public static final int SELECTION_TYPE_IS = 1;
    public static final int SELECTION_TYPE_LIKE = 2;
    public static final int SELECTION_TYPE_NOT_IS = 3;
    public static final int SELECTION_TYPE_NOT_LIKE = 4;

    /**
     * PersonalConfig key recording whether the filter row is expanded. onClick writes it, and
     * updateFilterBtnUI reads it with a default of true.
     */
    public static final String FILE_FILTER_DISPLAY = "file_filter_display";
    /**
     * Argument key whose value is compared with EXTRA_FROM_FILE_LIST in onCreate to set
     * mIsFileList.
     */
    public static final String EXTRA_FROM = "com.baidu.netdisk.ui.cloudfile.EXTRA_FROM";
    public static final String EXTRA_FROM_FILE_LIST = "file_list";

    public NetdiskFileFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Start time for the TabTime log, which reports how many milliseconds onCreate took.
        long time = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Both presenters are created before any view exists. initListHeaderView,
        // refreshListBySort and onClick later call into them, so these calls must not be moved
        // into a view callback.
        mSecondPwdPresenter = new SecondPwdPresenter(this);
        mToolbarPresenter = new FileListToolbarPresenter(this);

        // A fragment created without arguments keeps both flags at false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mIsHideBottomEmptyView = arguments.getBoolean(EXTRA_HIDE_BOTTOM_EMPTY_VIEW);
            String pageFrom = arguments.getString(EXTRA_FROM);
            // TextUtils.equals accepts null, so a missing EXTRA_FROM simply makes mIsFileList
            // false.
            mIsFileList = TextUtils.equals(pageFrom, EXTRA_FROM_FILE_LIST);
        }

        // Inflated once with no parent so that onEmptyEvent can later attach it to the list as a
        // header or detach it.
        mEmptyItemView = LayoutInflater.from(getContext()).inflate(R.layout.file_list_empty, null);

        DebugLog.i("TabTime", "NetdiskFileFragment onCreate:" + (System.currentTimeMillis() - time));
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists because findViewById must locate guide_layout; the presenter
        // is built only for the categories accepted by needShowProbation.
        if (needShowProbation()) {
            mProbationaryPresenter = CreateObjectCaller.createProbationaryPresenter(this,findViewById(R.id.guide_layout));
        }
    }

    private boolean needShowProbation() {
        // Categories 4, 0 and 1 get the probationary presenter; every other category leaves
        // mProbationaryPresenter null.
        return mCategory == 4 || mCategory == 0
                || mCategory == 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mProbationaryPresenter != null)
            mProbationaryPresenter.destroy();
    }
    
    /**
     * 3000 ms wait before the empty view switches to the upgrade text. The wait gives a load the
     * chance to finish and remove the message first.
     */
    public static final long DATABASE_UPGRADE_HINT_DELAY = 3 * 1000;

    public static final int MSG_DATABASE_UPGRADE_HINT = 70000;

    /**
     * Uses this fragment as its Callback. It is null before onViewCreated and after onDestroyView,
     * so every sender checks for null first.
     */
    public Handler mDatabaseUpgradeHintHandler;

    public View mFloatingCategoryLayout;

    public TextView mFloatingCategory;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long time = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        mSecondPwdCheckHelper = new SecondPwdCheckHelper(getActivity());
        // Fast scroll starts disabled and is turned on only while the user is touch-scrolling.
        setFastScrollEnabled(false);
        mListView.setOnScrollListener(this);
        DebugLog.i("TabTime", "NetdiskFileFragment onViewCreated:" + (System.currentTimeMillis() - time));

        // Created here rather than in onCreate; a loader created before this point finds the
        // handler null and schedules no hint.
        mDatabaseUpgradeHintHandler = new Handler(this);
        mFloatingCategoryLayout = findViewById(R.id.floating_category_layout);
        mFloatingCategory = (TextView) findViewById(R.id.floating_category);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Popups and the upload dialog are closed here, before the views they belong to are gone.
        dismissMissionGuide();
        if (mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
            mUploadDialog = null;
        }
        // remove database upgrade hint msg
        if (mDatabaseUpgradeHintHandler != null) {
            // A null token removes every pending callback and message, including both the delayed
            // upgrade hint and the fast-scroll reset, so neither can touch views after
            // destruction.
            mDatabaseUpgradeHintHandler.removeCallbacksAndMessages(null);
            mDatabaseUpgradeHintHandler = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DATABASE_UPGRADE_HINT:
                DebugLog.d(TAG, "CloudFile Upgrade DBG handle message database upgrade");

                // The hint replaces the empty text only while the empty scroll view is visible, so
                // a list that already shows files is left untouched.
                if (mEmptySrcollView != null
                        && mEmptySrcollView.getVisibility() == View.VISIBLE && mEmptyView != null) {
                    mEmptyView.setEmptyText(R.string.cloud_file_database_upgrade_hint);
                }
                break;
            case MSG_UPDATE_FASTSCROLL_ENABLE_STATUS:
                setFastScrollEnabled(false);
                break;

            default:
                break;
        }
        // Returns true for every message, unknown ones included, so Handler does not go on to its
        // own handleMessage.
        return true;
    }
    
    @Override
    public Loader<CreatorCursorWrapper<CloudFile>> onCreateLoader(int id, Bundle args) {
        // The finally block runs after super returns (or throws), so every loader creation also
        // schedules the upgrade hint; the loader itself is returned unchanged.
        try {
            return super.onCreateLoader(id, args);
        } finally {
            // add database upgrade hint msg
            showDatabaseUpgradeHint();
        }
    }
    
    private void showDatabaseUpgradeHint() {
        // check whether the file database has been upgraded
        boolean dbUpgraded = PersonalConfig.getInstance().getBoolean(
                "key_cloud_file_database_upgraded", false);
        // onLoadFinished sets this flag on the first finished load, after which no hint is ever
        // scheduled again. On a first launch the flag is false and the hint fires after 3 s unless
        // onLoadFinished or onLoaderReset removes it first.
        if (dbUpgraded) {
            DebugLog.d(TAG, "CloudFile Upgrade DBG CloudFileDatabase has upgraded!");
            return;
        }

        // show database upgrade message
        if (mDatabaseUpgradeHintHandler != null) {
            mDatabaseUpgradeHintHandler.sendEmptyMessageDelayed(MSG_DATABASE_UPGRADE_HINT,
                    DATABASE_UPGRADE_HINT_DELAY);

            DebugLog.d(TAG, "CloudFile Upgrade DBG send database upgrade msg delay");
        }
    }
    
    private void removeDatabaseUpgradeMsg() {
        DebugLog.d(TAG, "CloudFile Upgrade DBG removeDatabaseUpgradeMsg");

        // remove database upgrade hint message
        if (mDatabaseUpgradeHintHandler != null) {
            // Removes only the upgrade-hint message; a pending fast-scroll reset on the same
            // handler stays queued.
            mDatabaseUpgradeHintHandler.removeMessages(MSG_DATABASE_UPGRADE_HINT);
        }
    }

    @Override
    public void onLoadFinished(Loader<CreatorCursorWrapper<CloudFile>> loader,
            CreatorCursorWrapper<CloudFile> data) {
        super.onLoadFinished(loader, data);

        PersonalConfig personalConfig = PersonalConfig.getInstance();
        // The upgraded flag is written once, on the first finished load, and committed
        // asynchronously.
        if (!personalConfig.getBoolean("key_cloud_file_database_upgraded", false)) {
            PersonalConfig.getInstance().putBoolean("key_cloud_file_database_upgraded",
                    true);
            PersonalConfig.getInstance().asyncCommit();
        }
        
        // The data has arrived, so the pending "database upgrading" text is no longer needed.
        removeDatabaseUpgradeMsg();

        if (CommonApiCaller.isMyNetdiskActivity(getActivity())) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_file_list_page");
            mMaxScrollItemCount = 0;
        }

        // Preloading runs only for category 0, a non-null cursor, a directory not scanned yet, and
        // a loader whose id is the hash of the lowercased current path. For "/Photos" the id must
        // equal "/photos".hashCode(), so a result from another directory's loader is ignored.
        if (getCurrentCategory() == 0 && data != null
                && !mCachedParentPath.contains(mCurrentDir.getFilePath())
                && loader.getId() == mCurrentDir.getFilePath().toLowerCase(Locale.getDefault()).hashCode()) {
            addPreLoadTask(data);
        }
        onDataLoadFinish();
        // Sorting is disabled when the cursor is null or has no rows, since there is nothing to
        // reorder.
        updateSortEnable(data != null && data.getCount() != 0);

    }
    private void updateSortEnable(boolean isEnabled) {
        // The toolbar views exist only after initToolbarUI, so a load that finishes earlier
        // changes nothing here.
        if(mSortBtn != null && mOrderIcon != null) {
            mSortBtn.setEnabled(isEnabled);
            mOrderIcon.setEnabled(isEnabled);
        }
    }

    @Override
    public void onLoaderReset(Loader<CreatorCursorWrapper<CloudFile>> loader) {
        super.onLoaderReset(loader);
        // A reset loader will not deliver data, so the pending hint is dropped as well.
        removeDatabaseUpgradeMsg();
    }

    /**
     * Scans the first min(count, 8) rows for directories of a special category and asks
     * ImageLoader for up to 40 grid thumbnails of each one. The current directory path is recorded
     * at the end, so it is not scanned again.
     */
    private void addPreLoadTask(CreatorCursorWrapper<CloudFile> data) {
        final int i;
        int count = data.getCount();
        if (count <= 0) {
            return;
        }

        // Example: count 5 gives i = 5, and count 12 gives i = 8.
        if (DEFAULT_CACHE_COUNT <= count) {
            i = DEFAULT_CACHE_COUNT;
        } else {
            i = count;
        }

        CloudFile cloudFile;
        for (int position = 0; position < i; position++) {
            cloudFile = null;
            // A row that fails to move or to convert leaves cloudFile null; the row is skipped and
            // the loop goes on with the next position.
            try {
                if (data.moveToPosition(position)) {
                    cloudFile = data.createItem();
                }
            } catch (Exception e) {
                DebugLog.e(TAG, e.getMessage(), e);
            }

            if (cloudFile != null && cloudFile.isDir()
                    && CloudFileContract.Files.isSpecialCategory(cloudFile.getDirectoryType())) {
                DebugLog.d(TAG, "DirectoryType:" + cloudFile.getDirectoryType());
                // The media URI is built from the album's server path and the account's session
                // token.
                Uri uri = CloudImageContract.CloudAlbumSummaryUris
                        .buildServerPathMediaUri(cloudFile.getFilePath(), AccountUtils.getInstance().getBduss());
                String[] projection = new String[] {"server_path",
                                                    "server_path"};
                String ORDER_BY_PROPERTY_ALBUMS;
                // For directory type 2, rows with a date come first, oldest first, and undated
                // rows (date_taken 0) come last; all other albums are newest first. Dates 0, 5 and
                // 3 come out as 3, 5, 0. The appended LIMIT 40 caps the row count.
                if (cloudFile.getDirectoryType() == 2) {
                    ORDER_BY_PROPERTY_ALBUMS = "(case when date_taken!=0 then 0 else 1 end),"
                            + "date_taken ASC" + " LIMIT 40";
                } else {
                    ORDER_BY_PROPERTY_ALBUMS =
                            "date_taken DESC " + " LIMIT 40";
                }

                ImageLoadRequest request = new ImageLoadRequest(uri, ORDER_BY_PROPERTY_ALBUMS, projection,
                                                      null, null, false);
                // The fragment is passed as the owner of the load request.
                ImageLoader.getInstance().load(this, ThumbnailSizeType.GRID_THUMBNAIL_SIZE, request);
                mCachedDirPath.add(cloudFile.path);
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                        "cached_property_album_count", true);
            }
        }
        // The path is recorded even when no album was found, so directories without albums are not
        // rescanned either.
        mCachedParentPath.add(mCurrentDir.getFilePath());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // SCROLL_STATE_FLING falls into the default case, so fast scroll stays as it was during a
        // fling.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                DebugLog.d(TAG, "scroll stop");

                if (mDatabaseUpgradeHintHandler != null) {
                    // Fast scroll turns off FADE_TIMEOUT ms after scrolling stops, unless another
                    // touch scroll cancels the message first.
                    mDatabaseUpgradeHintHandler.sendEmptyMessageDelayed(MSG_UPDATE_FASTSCROLL_ENABLE_STATUS, FADE_TIMEOUT);
                }

                // Video preloading runs only for categories 0 and 1 and covers exactly the rows
                // visible when scrolling stops.
                if (mCategory == 0
                        || mCategory == 1) {
                    DebugLog.d(TAG_VIDEO_PRELOAD, "onScrollStateChanged scrollState:" + scrollState);
                    int firstVisible = view.getFirstVisiblePosition();
                    int lastVisible = view.getLastVisiblePosition();
                    DebugLog.d(TAG_VIDEO_PRELOAD, "firstVisible:" + firstVisible + " lastVisible:" + lastVisible);
                    addVideoPreloadTask(firstVisible, lastVisible);
                }

                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                DebugLog.d(TAG, "scroll start");
                if (mDatabaseUpgradeHintHandler != null) {
                    // Drops a pending disable from an earlier idle state, so fast scroll does not
                    // switch off while the finger is still down.
                    mDatabaseUpgradeHintHandler.removeMessages(MSG_UPDATE_FASTSCROLL_ENABLE_STATUS);
                }
                setFastScrollEnabled(true);
                break;

            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (mAddBtn != null) {
            // The add button is given every scroll event.
            mAddBtn.scroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (CommonApiCaller.isMyNetdiskActivity(getActivity())) {
            // firstVisibleItem + visibleItemCount is how far down the list has been seen; for
            // example, 20 + 8 raises the maximum to 28.
            mMaxScrollItemCount = Math.max(mMaxScrollItemCount, firstVisibleItem + visibleItemCount);
        }

        DebugLog.d(TAG_VIDEO_PRELOAD, "onScroll firstVisibleItem:" + firstVisibleItem + " visibleItemCount:" + visibleItemCount);
        DebugLog.d(TAG_VIDEO_PRELOAD, "onScroll mFirstPreloadVideo:" + mFirstPreloadVideo);
        // Fires once, at the top of the list, when more items are visible than headers, meaning at
        // least one real row is shown. With 2 headers and 10 visible items, list positions 0..9
        // become adapter rows 0..7 in addVideoPreloadTask.
        if (mFirstPreloadVideo && firstVisibleItem == 0 && visibleItemCount > mListView.getHeaderViewsCount()) {
            mFirstPreloadVideo = false;
            if (mCategory == 0
                    || mCategory == 1) {
                addVideoPreloadTask(firstVisibleItem, visibleItemCount - 1);
            }
        }

        // Recomputed on every scroll callback so the bar follows the first visible row.
        calculateFloatingCategory();
    }

    private void calculateFloatingCategory() {
        if(mFloatingCategoryLayout == null) {
            return;
        }

        // The bar is used only for category sorting in file-list mode; for any other mode it is
        // hidden.
        if(!canShowFileCategoryBar(readSortRule())) {
            mFloatingCategoryLayout.setVisibility(View.GONE);
            return;
        }

        mCursorAdapter.getCategoryMap();
        // Converts the first visible list position to a cursor row by subtracting headers; the
        // result is negative while a header is at the top.
        int pos = mListView.getFirstVisiblePosition() - mListView.getHeaderViewsCount();

        String floatingCategoryText = null;
        Cursor cursor = mCursorAdapter.getCursor();
        if (cursor == null) {
            // With no cursor yet, the bar's visibility and text are left as they are.
            return;
        }

        // moveToPosition returns false for a negative or out-of-range pos, and then the text is
        // not updated. Columns 14 and 3 feed getFileCategory and CloudFileContract.isDirectory,
        // which together pick the bar text.
        if (cursor.moveToPosition(pos)) {
            int rtnCategory = cursor.getInt(14);
            boolean isDir = CloudFileContract.isDirectory(cursor.getInt(3));
            FileType rtnType = mCursorAdapter.getFileCategory(rtnCategory, isDir);
            floatingCategoryText = mCursorAdapter.getCategoryBarText(rtnType);
            mFloatingCategory.setText(floatingCategoryText);
        }

        // Rows before the first category position have no floating bar, so it is hidden and its
        // text cleared. From that row on it is shown, but only when text was found.
        if(pos < mCursorAdapter.getFirstCategoryPosition()) {
            mFloatingCategoryLayout.setVisibility(View.GONE);
            TextView floatingCategory = (TextView) findViewById(R.id.floating_category);
            floatingCategory.setText("");
        } else {
            if(!TextUtils.isEmpty(floatingCategoryText)) {
                mFloatingCategoryLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Estimates the vertical scroll offset assuming every row has the same height as the given
     * child. With first visible position 5, row height 100 and child top -30, it returns 30 + 500
     * = 530. It returns 0 when no child exists at that index.
     */
    public int getScrollY(int position) {
        View child = mListView.getChildAt(position);
        if (child == null) {
            return 0;
        }

        int firstVisiblePos = mListView.getFirstVisiblePosition();
        int scrollY = -child.getTop() + firstVisiblePos * child.getHeight();

        return scrollY;
    }

    private void addVideoPreloadTask(int beginPosition, int endPosition) {
        // Preloading is skipped entirely unless the video_play privilege has the high-speed
        // channel enabled.
        if (!((ConfigVideoPlay) AccountPrivilegeManager.getPrivilegeValue("video_play")).getHighSpeedChannelEnabled()) {
            return;
        }

        int headerCount = mListView.getHeaderViewsCount();
        DebugLog.d(TAG_VIDEO_PRELOAD, "1 beginPosition:" + beginPosition + " endPosition:" + endPosition);

        // List positions include headers while adapter rows do not. Both ends are shifted by the
        // header count and clamped at 0.
        beginPosition -= headerCount;
        if (beginPosition < 0) {
            beginPosition = 0;
        }

        endPosition -= headerCount;
        if (endPosition < 0) {
            endPosition = 0;
        }

        // The end is capped at the last row. With an empty adapter it becomes -1, so begin 0 > end
        // and the method returns.
        if (endPosition >= mCursorAdapter.getCount()) {
            endPosition = mCursorAdapter.getCount() - 1;
        }

        if (beginPosition > endPosition) {
            return;
        }

        DebugLog.d(TAG_VIDEO_PRELOAD, "2 beginPosition:" + beginPosition + " endPosition:" + endPosition);

        List<DownloadRequest> requests = new ArrayList<>();
        // The loop checks the adapter count again, in case the count has shrunk since it was
        // clamped.
        for (int i = beginPosition; i <= endPosition && i < mCursorAdapter.getCount(); i ++) {
            DownloadRequest request = getPreLoadPath(mCursorAdapter, i, 1);
            // Rows whose request is null or has an empty path are left out, so only real download
            // paths are queued.
            if (request != null && !TextUtils.isEmpty(request.mPath)) {
                requests.add(request);
            }
        }

        // A new helper is created on each call and given the activity and the collected requests.
        VideoPreLoadHelper helper = new VideoPreLoadHelper();
        helper.addTasks(getActivity(), requests);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (CommonApiCaller.isMyNetdiskActivity(getActivity())) {
            // Logs the deepest scroll position reached in the MyNetdisk activity each time the
            // fragment pauses.
            NetdiskStatisticsLogForMutilFields.getInstance().logIntEvent(mMaxScrollItemCount, "max_scroll_list_item");
        }
    }

    @Override
    public void initListHeaderView() {
        // The share tip comes first and the toolbar is built last. mSortBtn, mOrderIcon and
        // mFilterLayout exist only after initToolbarUI, and later toolbar updates depend on them.
        initShareHeadTip();
        super.initListHeaderView();
        mSecondPwdPresenter.onInitHeaderView();
        initToolbarUI();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.switch_mode) {
            // All three toolbar actions are ignored unless the fragment is in view mode, as
            // reported by isViewMode().
            if(!getViewMode()) return;
            mToolbarPresenter.showFolderProperty();

        } else if (id == R.id.sort || id == R.id.order_icon) {
            if(!getViewMode()) return;
            showSortDialog();
            if(mIsFileList) {
                UBCStatistics.onEventStatistics("2224", "file", "clk", "file_list", "order", "");
            }
        } else if(id == R.id.filter) {
            if(!getViewMode()) return;
            // Toggling expands or collapses the filter row and stores the new state under
            // FILE_FILTER_DISPLAY.
            if(mFilterLayout.getVisibility() != View.VISIBLE) {
                mFilterLayout.setVisibility(View.VISIBLE);
                updateFilterBtnColor(true);
                PersonalConfig.getInstance().putBoolean(FILE_FILTER_DISPLAY, true);
            } else {
                mFilterLayout.setVisibility(View.GONE);
                // A collapsed row keeps the highlighted colour while a non-zero tab is active: tab
                // 2 gives true and tab 0 gives false.
                updateFilterBtnColor(mSelectedFileTagPosition == 0 ? false : true);
                PersonalConfig.getInstance().putBoolean(FILE_FILTER_DISPLAY, false);
            }
            if(mIsFileList) {
                UBCStatistics.onEventStatistics("2224", "file", "clk", "file_list", "screen", "");
            }
        }
    }

    @Override
    public void refreshListHeaderView() {
        // Posted so the headers are reset after the current layout pass.
        mListView.post(new NetdiskFileFragment$1(this));
    }

    @Override
    public void showDirFile(CloudFile currentDir, boolean forceRefresh) {
        // Each directory change starts with the empty-operation header hidden and the toolbar
        // re-added for the new directory.
        if (mEmptyOperationHeader != null) {
            mEmptyOperationHeader.setVisibility(View.GONE);
        }
        updateToolbar(currentDir);
        updateSafetyBottomContent();
        // The selection is recomputed before super.showDirFile so the directory's query uses it.
        // Subdirectories get an empty string; the root gets the selected tab's clause.
        mSelection = generateCurrentSelection();
        // Cached category positions belong to the previous directory's rows, so they are cleared
        // when the category bar is in use.
        if(canShowFileCategoryBar(readSortRule()))
            mCursorAdapter.clearCategoryPositionMap();
        final boolean isRootDir = isRootDir();
        updateResidentHeaderVisibility(isRootDir);
        super.showDirFile(currentDir, forceRefresh);
        // Root and subdirectory diverge after super.showDirFile. The root closes the mission guide
        // and resets the toolbar path; a subdirectory may show the guide and passes the path and
        // id of mCurrentDir as it stands after the call.
        if (isRootDir) {
            dismissMissionGuide();
            mToolbarPresenter.resetPath();
        } else {
            if (mTitleBar != null) {
                showMissionGuide(mTitleBar.getRightButtonView());
            }
            mToolbarPresenter.setCurrentDir(mCurrentDir.getFilePath(), mCurrentDir.getFileId());
        }
        // 需要重置标记
        mFirstPreloadVideo = true;
    }

    @Override
    public void openPropertyAlbum(CloudFile cloudFile) {
        super.openPropertyAlbum(cloudFile);
        // Counts a visit to an album whose thumbnails were preloaded, then forgets the path so
        // that repeat visits are not counted.
        if (mCachedDirPath.contains(cloudFile.path)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "visit_cached_property_album_count", true);
            mCachedDirPath.remove(cloudFile.path);
        }
    }

    @Override
    public boolean back() {
        return super.back();
    }

    @Override
    public void showFileTabGuide() {
        // When the guide cannot show yet (not allowed, no title bar, or fragment not added), it is
        // marked pending; onResume retries it once mShouldShowNewGuide is set.
        if (!mShouldShowNewGuide || mTitleBar == null || !isAdded()) {
            mHasPendingNewGuide = true;
        } else {
            final View root = mTitleBar.getRootView();
            View anchor = root.findViewById(R.id.file_list_title_right_one);
            DebugLog.i("NetdiskFileFragment", "show new Guide");
            // 弹窗
            if (!PersonalConfig.getInstance().getBoolean("key_show_file_tab_guide_transfer", false)) {
                DebugLog.i("NetdiskFileFragment", "show more");
                initPopup();
                showScreenBelow(anchor, 0, "key_show_file_tab_guide_transfer",true);

                mTextGuidePopMenu.setPopupWindowDismissListener(new NetdiskFileFragment$3(this));

                root.invalidate();

            } else {
                mHasPendingNewGuide = true;
            }
        }
    }

    /**
     * Once shown, the guide's key is recorded and the pending flag takes needDismiss. Only the
     * transfer guide uses the variant without a close.
     */
    public void showScreenBelow(View anchor, int offset, String guideType, boolean needDismiss) {
        // The checker receives the guide key and needDismiss and is passed to whichever show
        // variant is chosen.
        TextGuidePopMenu.IWindowChecker onDismissListener = new NetdiskFileFragment$4(this, guideType, needDismiss);

        // The transfer-guide key selects the variant without a close control. Both variants offset
        // the popup vertically by 4dp, converted to pixels and truncated to int.
        if (guideType.equals("key_show_file_tab_guide_transfer")) {
            mTextGuidePopMenu.showScreenBelowWithoutClose(anchor, offset, (int) getResources().getDimension(R.dimen.dimen_4dp), onDismissListener);
        } else {
            mTextGuidePopMenu.showScreenBelow(anchor, offset, (int) getResources().getDimension(R.dimen.dimen_4dp), onDismissListener);
        }
    }

    private void showMissionGuide(View anchor) {
        // Checks run in order: guide already shown; not a MyNetdisk activity hosted in the main
        // activity; share guide already shown; task 2 not active; popup already showing. Any match
        // returns without showing anything.
        if (PersonalConfig.getInstance().getBoolean("key_share_directory_mission_guide", false)) {
            DebugLog.d(TAG, "mission guide has shown, return");
            return;
        }
        if (!CommonApiCaller.isMyNetdiskActivity(getActivity()) ||
            !CommonApiCaller.isMainActivity(getActivity().getParent())) {
            return;
        }

        // If the older share-directory guide was shown, the mission key is marked too, so later
        // calls stop at the first check.
        if (PersonalConfig.getInstance().getBoolean("key_share_directory_guide_shown_in_81", false)) {
            PersonalConfig.getInstance().putBoolean("key_share_directory_mission_guide", true);
            PersonalConfig.getInstance().asyncCommit();
            DebugLog.d(TAG, "share dir guide has shown in 8.1, return");
            return;
        }

        if (!OnlineTaskCaller.isTaskActivation(2)) {
            DebugLog.d(TAG, "mission guide: task is not activation, return");
            return;
        }

        if (mMissionGuidePopup != null && mMissionGuidePopup.isShowing()) {
            return;
        }
        View guideView = LayoutInflater.from(getContext()).inflate(R.layout.mission_popup_window, null);
        mMissionGuidePopup = new PopupWindow(guideView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mMissionGuidePopup.setOutsideTouchable(true);
        // A negative y offset pulls the popup up by selected_tag_padding so it overlaps the
        // anchor. The key is stored right after showing, so the guide appears at most once.
        mMissionGuidePopup.showAsDropDown(anchor, 0, - (int)getResources().getDimension(R.dimen.selected_tag_padding));
        PersonalConfig.getInstance().putBoolean("key_share_directory_mission_guide", true);
        PersonalConfig.getInstance().asyncCommit();
    }

    private void dismissMissionGuide() {
        // Calling it when no popup exists, or when the popup is already closed, does nothing.
        if (mMissionGuidePopup != null && mMissionGuidePopup.isShowing()) {
            mMissionGuidePopup.dismiss();
        }
    }

    @Override
    public void refreshListBySort(int sort) {
        // The resident headers are hidden before reloading in the new sort order.
        updateResidentHeaderVisibility(false);
        super.refreshListBySort(sort);
    }

    @Override
    public void refreshAdapterStatus(boolean forceUpdateViewMode) {
        // At the root, the two-argument overload with true is used and the resident headers are
        // shown again, unless interceptEmptyEvent vetoes them.
        if(isRootDir()) {
            super.refreshAdapterStatus(forceUpdateViewMode, true);
            updateResidentHeaderVisibility(true);
        } else {
            super.refreshAdapterStatus(forceUpdateViewMode);
        }
    }

    final void updateResidentHeaderVisibility(boolean show) {
        // The card-package and safe-box headers appear only when requested and not in a filtered
        // root view; in every other case both are hidden.
        if(show && !interceptEmptyEvent()) {
            mSecondPwdPresenter.onRefreshCardPkgHeadViews(true);
            mSecondPwdPresenter.onRefreshSafeBoxHeadViews(true);
        } else {
            mSecondPwdPresenter.onRefreshCardPkgHeadViews(false);
            mSecondPwdPresenter.onRefreshSafeBoxHeadViews(false);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After binding a phone, second-password info is refreshed, then the unlock or the
        // set-password screen opens; after setting a password, the chosen area opens. A missing
        // type extra gives 0.
        if (requestCode == ConstantCaller.getBindPhoneActivity2StartBindActivityRequestCode()) {
            if (Activity.RESULT_OK == resultCode && data != null
                    && data.getBooleanExtra(ConstantCaller.getBindPhoneActivity2ExtraBindSuccess(), false)) {
                int secondPwdType = data.getIntExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 0);

                //获取到二级密码信息，刷新显示
                mIRefreshSecondPwdInfoListener = new NetdiskFileFragment$5(this);
                mSecondPwdType = new NetdiskFileFragment$6(this, secondPwdType);

                mSecondPwdCheckHelper.refreshSecondPwdInfo(getActivity(), mSecondPwdType, mIRefreshSecondPwdInfoListener);
            }

        } else if (requestCode == 1000) {
            if (Activity.RESULT_OK == resultCode && data != null
                    && data.getBooleanExtra("extra_set_password_success", false)) {
                int secondPwdType = data.getIntExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 0);

                //获取到二级密码信息，刷新显示
                mIRefreshSecondPwdInfoListener = new NetdiskFileFragment$7(this);
                mSecondPwdType = new NetdiskFileFragment$8(this, secondPwdType);

                mSecondPwdCheckHelper.refreshSecondPwdInfo(getActivity(), mSecondPwdType, mIRefreshSecondPwdInfoListener);
            }

        } else if (requestCode == 300) {
            // 「设置相册」Activity返回
            if (Activity.RESULT_OK != resultCode || data == null) {
                return;
            }

            // The result is applied only when it concerns the directory currently shown. Its new
            // type is copied in, and the adapter and title bar are refreshed.
            CloudFile cloudFile = data.getParcelableExtra("KEY_FILE_WRAPPER");
            if (cloudFile != null && cloudFile.getFileId() == mCurrentDir.getFileId()) {
                mCurrentDir.setDirectoryType(cloudFile.getDirectoryType());
                mCursorAdapter.notifyDataSetChanged();
                updateTitleBar();

                // update local database
                if (CloudFileContract.Files.isSpecialCategory(cloudFile.getDirectoryType()) && cloudFile.getFilePath() != null) {
                    mNeedToRefreshAfterSetAttribute = true;
                    mPresenter.onCloudFileAction(cloudFile);
                }
            }

        } else if (requestCode == RTN_CODE_PICK_FILE) {
            if (data != null) {
                // Each picked URI becomes an upload to the given destination path. The toast maker
                // is sized to the number of URIs, and nothing is queued when the URI list is null.
                ArrayList<Uri> uries = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                String toUploadPath = data.getStringExtra("com.baidu.netdisk.TO_UPLOAD_PATH");
                if (uries != null) {
                    UploadTaskRequest request = new UploadTaskRequest(
                            AccountUtils.getInstance().getBduss(),
                            AccountUtils.getInstance().getUid(),
                            new UploadAddTaskListener());

                    UploadInfoGenerator infoGenerator =
                            new UploadInfoGenerator(uries,
                                    CreateObjectCaller.createUploadToastMaker(uries.size()),
                                    toUploadPath,
                                    1);

                    // The upload manager is looked up by the service name "upload_service".
                    IUploadTaskManager taskManager = (IUploadTaskManager) getService("upload_service");
                    taskManager.addUploadTasks(infoGenerator, request, null);
                    // Manual uploads started at the root directory are counted separately.
                    if(isRootDir()) {
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("netdisk_root_path_manual_upload_count");
                    }
                }
            }

        } else if (requestCode == 101) {
            // Every result other than cancel is treated as a chosen destination: the copy goes
            // into the SELECT_PATH directory using its directory type.
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            CloudFile cloudFile = data.getParcelableExtra("SELECT_PATH");
            mShareDirectoryPresenter.copyFile(cloudFile.getFilePath(), cloudFile.getDirectoryType());
        } else if(requestCode == RESULT_CODE_FACE_VERIFY) {
            if(resultCode == Activity.RESULT_OK && data != null) {
                // The default of -1 means a missing type extra never matches 1, so the safe box
                // opens only when the type and the verify flag are both present.
                int secondPwdType = data.getIntExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", -1);
                if(secondPwdType == 1) {
                    boolean faceVerifyOk = data.getBooleanExtra("action_second_pwd_verify_ok", false);
                    if(faceVerifyOk) {
                        openSafeBox();
                    }
                }
            }
        } else if (requestCode == 119) {
            // nothing to do for this request code
        } else {
            // All other request codes go to the probationary presenter, when one exists.
            if(mProbationaryPresenter != null){
                mProbationaryPresenter.onActivityResult(requestCode,resultCode,data);
            }

        }
    }

    @Override
    public boolean isShowCardPackage() {
        // Both header switches are read from PersonalConfig and default to hidden.
        return PersonalConfig.getInstance().getBoolean("key_folders_setting_show_card_package", false);
    }

    @Override
    public boolean isShowSafeBox() {
        return PersonalConfig.getInstance().getBoolean("key_folders_setting_show_safebox", false);
    }

    /**
     * 刷新标题
     */
    @Override
    public void updateTitleBar() {
        super.updateTitleBar();
    }

    @Override
    public void onRightButtonClicked(View v) {
        // Opens the directory info screen for the current directory, records that its guide was
        // seen, and clears the tag on the right button.
        DirectorInfoActivity.startForResult(this, mCurrentDir);
        PersonalConfig.getInstance().putBoolean("key_share_directory_guide_info_shown", true);
        PersonalConfig.getInstance().asyncCommit();
        mTitleBar.setRightButtonTagVisible(false);
    }

    /**
     * Kept in a field so that onDestroyView can dismiss a still-open dialog.
     */
    public Dialog mUploadDialog;

    public void upload() {
        NetdiskStatisticsLog.recordOldEvent("fileupload_dialog_open");
        // Filter type ordinals in the same order as listType, so index i in both arrays refers to
        // the same type; the array is handed to the grid's item listener.
        int[] types = {FilterType.EImage.ordinal(),
                FilterType.EDocument.ordinal(),
                FilterType.EAudio.ordinal(),
                FilterType.EVideo.ordinal(),
                FilterType.EAllFiles.ordinal()
        };

        ArrayList<TypeItem> listType = new ArrayList<>();
        listType.add(new TypeItem(getString(R.string.type_pic), R.drawable.category_image, FilterType.EImage.ordinal()));
        listType.add(new TypeItem(getString(R.string.type_document), R.drawable.category_document, FilterType.EDocument.ordinal()));   //支持上传Doc类文件
        listType.add(new TypeItem(getString(R.string.type_audio), R.drawable.category_audio, FilterType.EAudio.ordinal()));
        listType.add(new TypeItem(getString(R.string.type_video), R.drawable.category_video, FilterType.EVideo.ordinal()));
        listType.add(new TypeItem(getString(R.string.type_all), R.drawable.category_all, FilterType.EAllFiles.ordinal()));

        mUploadDialog = new Dialog(getActivity(), R.style.BaiduNetDiskDialogTheme);
        mUploadDialog.setCanceledOnTouchOutside(false);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.upload_file_popup_gridview, null);

        GridView typeGridview = (GridView) view.findViewById(R.id.upload_gridview);
        TypeAdapter adapter = new TypeAdapter(getActivity(), listType, R.layout.upload_list_type_item, 4);
        typeGridview.setAdapter(adapter);
        // The no-title feature is requested before any content is set. The content view is
        // attached right after show().
        mUploadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        typeGridview.setOnItemClickListener(new NetdiskFileFragment$9(this, types));
        mUploadDialog.show();
        mUploadDialog.setContentView(view);
    }

    @Override
    public void onButtonUploadClick() {
        // The entry screen is started from the activity with request code 11, so its result goes
        // to the activity. A subdirectory is passed as the target folder, and the source is 2
        // inside the safe box and 0 otherwise.
        Intent intent = new Intent(getActivity(), ConstantCaller.getHomeEntryActivity());
        // 判断当前目录
        if (!isRootDir()) {
            intent.putExtra("create_folder_path", getCurrentFile());
        }
        intent.putExtra(ConstantCaller.getHomeEntryFragment2SourceFrom(), mIsInSafeBox ? 2 : 0);
        getActivity().startActivityForResult(intent, 11);
    }

    @Override
    public void onResume() {
        long time = System.currentTimeMillis();
        // In file-list mode the task-query tip is attached before super.onResume runs.
        if(mIsFileList) {
            attachTaskQueryTip();
        }
        super.onResume();

        if(isRootDir()) {
            refreshListHeaderView();
        }
        // Guides are allowed from now on, and a guide that was deferred earlier is retried right
        // away.
        mShouldShowNewGuide = true;
        if (mHasPendingNewGuide) {
            showFileTabGuide();
        }

        // A folder-attribute change made while the fragment was away is applied through back();
        // the flag is cleared so this happens only once.
        if (mNeedToRefreshAfterSetAttribute) {
            back();
            mNeedToRefreshAfterSetAttribute = false;
        }

        // The refresh flag is cleared before refresh() runs, so each request set elsewhere leads
        // to exactly one refresh.
        if (PersonalConfig.getInstance().getBoolean("key_refresh_filelist")) {
            PersonalConfig.getInstance().putBoolean("key_refresh_filelist", false);
            refresh();
        }
        if(mPresenter != null) {
            mPresenter.setBusyTipEnabled(false);
        }

        DebugLog.i("TabTime", "NetdiskFileFragment onResume:" + (System.currentTimeMillis() - time));
    }

    @Override
    public void showSwitchResult(String serverPath, boolean isSuccess) {
        // Looks up the changed folder in the local database and sends it to the presenter. The
        // flag makes the next onResume, or hiding the fragment, call back().
        CloudFile file = getFileWrapper(serverPath);
        if (file == null) {
            DebugLog.d(TAG, "sub getFileWrapper is null");
            return;
        }
        mPresenter.onCloudFileAction(file);

        mNeedToRefreshAfterSetAttribute = true;
    }

    /**
     * Queries the files table for exactly this server path in the current sort order and converts
     * the first row into a CloudFile. It returns null when the cursor is null or empty, and the
     * finally block closes the cursor on every return path.
     */
    public CloudFile getFileWrapper(String serverPath) {
        final String bduss = AccountUtils.getInstance().getBduss();
        Cursor cursor = getContext().getContentResolver().query(
                CloudFileContract.Files.getFilesUri(bduss),
                CloudFileContract.Query.PROJECTION,
                "server_path=?",
                new String[]{serverPath},
                getSortConfig().getCurrentSortRule());
        try {
            if (cursor != null && cursor.moveToFirst()) {
                CreatorCursorWrapper<CloudFile> creatorCursor = new CreatorCursorWrapper<>(cursor, CloudFile.FACTORY);
                CloudFile item = creatorCursor.createItem();
                return item;
            } else {
                return null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void initBottomBar() {
        super.initBottomBar();
        // Re-hides the bottom empty view after the superclass has built the bar, whenever the
        // argument requested it.
        if(mIsHideBottomEmptyView) {
            mBottomEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void cancelEditMode() {
        super.cancelEditMode();
        // Leaving edit mode re-applies the same hiding as initBottomBar.
        if(mIsHideBottomEmptyView) {
            mBottomEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void normalRootGuideOver() {
        DebugLog.d(TAG, "normalRootGuideOver");
    }


    @Override
    public boolean isNetdiskFragmentShow() {
        // True only at the root directory, on tab index 0, with the fragment visible to the user.
        return isRootDir() && mCurrentIndex == 0 && getUserVisibleHint();
    }

    @Override
    public boolean getViewMode() {
        return isViewMode();
    }

    @Override
    public void handSwitchTab(Intent intent) {
        super.handSwitchTab(intent);
        // A missing extra defaults to tab 0.
        mCurrentIndex = intent.getIntExtra(ConstantCaller.getMainActivity2ExtraSwitchTabIndexKey(), 0);
        DebugLog.d("NetdiskFileFragment", "ljc switch mCurrentIndex:" + mCurrentIndex);

    }

    @Override
    public void openSafeBox() {
        FragmentActivity activity = getActivity();
        // The safe box is opened only from a MyNetdisk activity; with no activity, or any other
        // activity, nothing happens.
        if (activity != null && CommonApiCaller.isMyNetdiskActivity(activity)) {
            CommonApiCaller.openMyNetdiskActivitySafeBox(activity);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible, the sort is re-applied if mSort no longer matches the
        // converter, which happens when the stored sort changed while it was hidden.
        if(!hidden && mIsFileList) {
            attachTaskQueryTip();
        }
        super.onHiddenChanged(hidden);
        DebugLog.d("NetdiskFileFragment", "onHiddenChanged hidden:"+hidden);
        if(!hidden && !TextUtils.equals(mSort, mSortConverter.getOrderBy())) {
            changeSort(readSortRule(), readSortOrder());
        }
        // A pending folder-attribute refresh is applied through back() when the fragment is being
        // hidden.
        if(hidden && mNeedToRefreshAfterSetAttribute) {
            this.back();
            mNeedToRefreshAfterSetAttribute = false;
        }
    }

    @Override
    public boolean canRefresh() {
        // All three refresh queries go to the list view and answer false before it exists.
        if (mListView != null) {
            return mListView.canRefresh();
        }
        return false;
    }

    @Override
    public boolean isRefreshing() {
        if (mListView != null) {
            return mListView.isRefreshing();
        }
        return false;
    }

    @Override
    public boolean triggerRefresh() {
        if (mListView != null) {
            return mListView.triggerRefresh();
        }
        return false;
    }

    @Override
    public void playMediaFile(int category, CloudFile file, String localPath, String url) {
        super.playMediaFile(category, file, localPath, url);

        if (category == 0) {
            int fileCategory = file.category;
        }
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        // The filter tabs are recoloured after a skin change so they match the new theme.
        if (mProbationaryPresenter != null) {
            mProbationaryPresenter.onSkinChanged();
        }
        updateFilterItemUI(mSelectedFileTagPosition);
    }

    private void initToolbarUI() {
        // Builds the toolbar header and wires all three buttons to onClick. Only the first tab, at
        // position 0, is added here; fetchFileTag then asks FileTagCaller for the tag list with a
        // callback.
        mToolbar = LayoutInflater.from(getContext()).inflate(R.layout.filelist_toolbar_header, null);
        mToolbar.setOnClickListener(null);
        mSortBtn = (TextView) mToolbar.findViewById(R.id.sort);
        mSortBtn.setOnClickListener(this);
        mOrderIcon = (UISVGView) mToolbar.findViewById(R.id.order_icon);
        mOrderIcon.setOnClickListener(this);
        mFilterBtn = (UISVGView) mToolbar.findViewById(R.id.filter);
        mFilterBtn.setOnClickListener(this);

        mFilterLayout = (LinearLayout) mToolbar.findViewById(R.id.filter_layout);
        mFilterLayout.addView(getTabView(getContext(), SELECTION_TAB_NAME_ALL, 0));
        fetchFileTag();
    }

    private void updateToolbar(CloudFile mCurrentDir) {
        if(mIsFileList) {
            // The old header is removed first, so the toolbar is never attached twice. Outside
            // file-list mode it is only removed.
            if(mHasToolbarShown) {
                removeHeaderView(mToolbar);
            }
            mHasToolbarShown = true;
            addHeaderView(mToolbar);
            refreshToolBarUI(mCurrentDir);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_filelist_to_property_count");
        } else {
            if(mHasToolbarShown) {
                removeHeaderView(mToolbar);
            }
        }
    }

    private void refreshToolBarUI(CloudFile mCurrentDir) {
        // Brings the sort label, order icon, category bar and filter button into line with the
        // stored sort config.
        updateSortText(readSortRule());
        updateOrderIcon(readSortOrder());
        updateCategoryBarUI(readSortRule());
        updateFilterBtnUI();
    }


    @Override
    public boolean isToolbarEnabled() {
        return isViewMode();
    }

    @Override
    public void onFolderPropertySwitchFinished(@NotNull String serverPath) {
        // Same flow as showSwitchResult: look the folder up by path, hand it to the presenter, and
        // mark back() as pending.
        CloudFile file = getFileWrapper(serverPath);
        if (file == null) {
            DebugLog.d(TAG, "sub getFileWrapper is null");
            return;
        }

        mPresenter.onCloudFileAction(file);
        mNeedToRefreshAfterSetAttribute = true;
    }

    public void showSortDialog() {
        Activity activity = getActivity();
        // No dialog is shown while the activity is missing or finishing.
        if(activity == null || activity.isFinishing()) return;
        SortDialogPresenter builder = new SortDialogPresenter(getActivity(), readSortRule(), readSortOrder(), this);

        // Each option is bound only when its support method returns true; all four return true
        // here, and overriding one leaves that option out.
        if(supportSortByModifyTime()) {
            builder.bindTimeSort();
        } //时间排序

        if(supportSortByName()) {
            builder.bindNameSort();
        } //名称排序

        if(supportSortByFileCategory()) {
            builder.bindFileCategorySort();
        } //文件类型排序

        if(supportSortByFileSize()) {
            builder.bindFileSizeSort();
        } // 文件大小排序

        builder.getSortDialog().show();
    }

    public boolean supportSortByFileCategory() {
        return true;
    }

    public boolean supportSortByFileSize() {
        return true;
    }

    public boolean supportSortByModifyTime() {
        return true;
    }

    public boolean supportSortByName() {
        return true;
    }
    @Override
    public void onSortChanged(int sortType, int sortOrder) {
        // The new choice is persisted first, so changeSort and the readSort* calls that follow see
        // it. Cached category positions are cleared because the row order changes.
        writeSortRule(sortType);
        writeSortOrder(sortOrder);
        mCursorAdapter.clearCategoryPositionMap();
        changeSort(sortType, sortOrder);

        if(mIsFileList) {
            String sort = getStatisticRule(sortType);
            String order = getStatisticOrder(sortOrder);
            // The event label joins rule and order, for example sort type 3 with order 2 gives
            // "size_ascend". Nothing is logged when either part is unknown.
            if(!TextUtils.isEmpty(sort) && !TextUtils.isEmpty(order)){
                UBCStatistics.onEventStatistics("2229", "file", "clk", "change_order", sort + order, "");
            }
        }
    }

    private void changeSort(int sortType, int sortOrder) {
        // Updates the label and icon, reloads the list in the new order, then decides whether the
        // category bar applies.
        updateSortText(sortType);
        updateOrderIcon(sortOrder);
        refreshListBySort(sortType);
        updateCategoryBarUI(sortType);
    }

    @Override
    public void setSortType() {
        // mSort comes from the converter, and onHiddenChanged later compares against this value to
        // detect changes.
        mSort = mSortConverter.getOrderBy();
        if(mIsFileList) {
            String sort = getStatisticRule(mFileListSortConfig.getType());
            String order = getStatisticOrder(mFileListSortConfig.getOrder());
            if(!TextUtils.isEmpty(sort) && !TextUtils.isEmpty(order)){
                UBCStatistics.onEventStatistics("2230", "file", "display", "file_list", sort + order, "");
            }
        }
    }

    @Override
    public int readSortRule() {
        return mFileListSortConfig.getType();
    }

    @Override
    public int readSortOrder() {
        return mFileListSortConfig.getOrder();
    }

    @Override
    public void writeSortRule(int sortRule) {
        mFileListSortConfig.setType(sortRule);
    }

    @Override
    public void writeSortOrder(int sortOrder) {
        mFileListSortConfig.setOrder(sortOrder);
    }

    @Override
    public String generateCurrentSort(int sortType) {
        // Combines the requested type with the stored order, not with a newly chosen one.
        final FileListSortConverter sortConverter = mSortConverter;
        return sortConverter.updateSort(sortType, readSortOrder());
    }

    public void updateSortText(int sortType) {
        int stringID = -1;
        // Types 0 to 3 are name, modify time, file category and size; any other type leaves the
        // current label unchanged.
        if (sortType == 0) {
            stringID = R.string.toolbar_sort_by_name;
        } else if(sortType == 1) {
            stringID = R.string.toolbar_sort_by_modify_time;
        } else if(sortType == 2) {
            stringID = R.string.sort_by_file_category;
        } else if(sortType == 3) {
            stringID = R.string.sort_by_file_size;
        }

        if(stringID > 0) {
            mSortBtn.setText(stringID);
        }
    }

    private void updateOrderIcon(int order) {
        // Order 2, which getStatisticOrder treats as ascending, flips the icon by rotating it -180
        // degrees; every other order shows it unrotated.
        if (order == 2) {
            // 升序
            mOrderIcon.setRotation(-180);
        } else {
            //  降序
            mOrderIcon.setRotation(0);
        }
    }

    private void updateCategoryBarUI(int sort) {
        // The adapter shows category bars only for sort type 2 in file-list mode.
        mCursorAdapter.setShowFileCategoryBar(canShowFileCategoryBar(sort));
    }

    @Override
    public String getCurrentSortRule() {
        return mSortConverter.getOrderBy();
    }

    private boolean canShowFileCategoryBar(int sort) {
        // Sort type 2 is the file-category sort, and onSortChanged and calculateFloatingCategory
        // depend on this same test.
        return sort == 2 && mIsFileList;
    }

    private void updateFilterBtnUI() {
        // The filter is offered only at the root directory in file-list mode, and the row starts
        // expanded when no state has been stored yet.
        if(isRootDir() && mIsFileList) {
            mFilterBtn.setVisibility(View.VISIBLE);
            boolean isFilterShow = PersonalConfig.getInstance().getBoolean(FILE_FILTER_DISPLAY, true);
            mFilterLayout.setVisibility(isFilterShow ? View.VISIBLE : View.GONE);
            updateFilterBtnColor(isFilterShow);
        } else {
            mFilterBtn.setVisibility(View.GONE);
            mFilterLayout.setVisibility(View.GONE);
        }
    }

    private void updateFilterBtnColor(boolean isFilterShow) {
        final Context context = getContext();
        // Without a context no colour can be resolved, and the button keeps its current colour.
        if(context == null) return;
        if (isFilterShow) {
            mFilterBtn.setSvgColor(context.getResources().getColor(R.color.ui_color_gc32));
        } else {
            mFilterBtn.setSvgColor(context.getResources().getColor(R.color.gray_999999));
        }
    }

    private void fetchFileTag() {
        FileTagCaller.getFileTagList(this, getContext(), new NetdiskFileFragment$10(this));
    }

    public View getTabView(Context context ,String tabName, int position) {
        // Inflates one filter tab; its click listener keeps the tab's name and position.
        View mTabView = LayoutInflater.from(context).inflate(R.layout.filter_item_layout, null, true);
        final TextView mTabName = (TextView)mTabView.findViewById(R.id.tab_item_text);
        mTabName.setText(tabName);
        mTabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab that is already selected does nothing. Otherwise the selection,
                // bottom text and query selection are updated before refresh() reloads the list.
                if(mSelectedFileTagPosition != position) {
                    mSelectedFileTagPosition = position;
                    updateFilterItemUI(position);
                    updateSafetyBottomContent();
                    mSelection = generateCurrentSelection();
                    refresh();
                    if(mIsFileList) { // 成功选择筛选的统计
                        String statisticTabName = getStatisticTabName(tabName);
                        UBCStatistics.onEventStatistics("2232", "file", "display", statisticTabName, "", "");
                    }
                }
            }

        });
        return mTabView;
    }

    public void updateSafetyBottomContent() {
        // Nothing happens until the bottom safety view exists. A null context leaves the text
        // empty.
        if(mBottomSafety == null) return;
        final Context context = getContext();
        String content = "";
        if(context != null) {
            // A filtered root shows the "switch to all" wording; all other cases show the normal
            // safety text.
            if(mSelectedFileTagPosition != 0 && isRootDir()) {
                content = context.getResources().getString(R.string.safety_ability_text_switch_tab_all);
            } else {
                content = context.getResources().getString(R.string.safety_ability_text);
            }
        }
        TextView abilityText = (TextView) mBottomSafety.findViewById(R.id.safe_ability_text);
        abilityText.setText(content);
    }

    @Override
    public String generateCurrentSelection() {
        // At the root the selected tab's clause is returned, or null if the map has no entry for
        // it; subdirectories always get "".
        if (isRootDir()) {
            return mFileTagSelectionMap.get(mSelectedFileTagPosition);
        } else {
            return "";
        }
    }

    final void updateFilterItemUI(int selectedPosition) {
        final Context context = getContext();
        if(context == null) return;
        // Child index is taken to be the tab position. The selected tab is shown blue and bold,
        // the rest grey, and the loop stops at the first null child.
        for(int index = 0; index < mFilterLayout.getChildCount(); index ++) {
            View view = mFilterLayout.getChildAt(index);
            if(view == null) return;
            TextView tabText = (TextView) view.findViewById(R.id.tab_item_text);
            if(index == selectedPosition) {
                tabText.setTextColor(context.getResources().getColor(R.color.light_blue));
                tabText.setBackground(ThemeResources.getDrawable(R.drawable.bg_color_f0f0ff_corner_12dp));
                tabText.getPaint().setFakeBoldText(true);
            } else {
                tabText.setTextColor(context.getResources().getColor(R.color.color_999999));
                tabText.setBackground(ThemeResources.getDrawable(R.drawable.bg_color_1f1f1f_corner_12dp));
                tabText.getPaint().setFakeBoldText(false);
            }

        }

    }

    /**
     * 把配置配置转为字符串
     * @param displayConfig JSON数组, 每项包含 type 和 value, 例如: [{type:3,value:"我创建的"},{type:4,value:"我加工的"}]
     * @return 查询条件, 配置为空时返回空字串
     */
    final String generateSelection(String displayConfig) {
        List<String> withValueConfigs = new ArrayList<>();
        List<String> filterValueConfigs = new ArrayList<>();
        try {
            // Any JSONException, such as a malformed array or an item without "type" or "value",
            // makes the whole method return "". Types outside 1 to 4 are skipped.
            JSONArray jsonArray = new JSONArray(displayConfig);
            for (int index=0; index< jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                int type = jsonObject.getInt("type");
                String value = jsonObject.getString("value");
                if(type == SELECTION_TYPE_IS || type == SELECTION_TYPE_LIKE) {
                    withValueConfigs.add(getSelectionByConfig(type, value));
                } else if(type == SELECTION_TYPE_NOT_IS || type == SELECTION_TYPE_NOT_LIKE) {
                    filterValueConfigs.add(getSelectionByConfig(type, value));
                }
            }

            // Example: [{type:1,value:"A"},{type:4,value:"B"}] becomes "( file_name = 'A') AND (
            // file_name Not Like 'B%') AND isdir = 1".
            String withValueSelection = generatePositiveSelection(withValueConfigs); // (A OR B OR C)
            String filterValueSelection = generateNegativeSelection(filterValueConfigs); // (E AND F AND G)
            if(TextUtils.isEmpty(withValueSelection) && TextUtils.isEmpty(filterValueSelection)) {
                return ""; // 都为空时的处理
            } else if(TextUtils.isEmpty(withValueSelection)) { // 仅 filterValueSelection 不为空
                return filterValueSelection + " AND " + getDirSelection(); // (E AND F AND G) AND isdir = 1
            } else if(TextUtils.isEmpty(filterValueSelection)) {
                return withValueSelection + " AND " + getDirSelection(); // (A OR B OR C) AND isdir = 1
            } else {
                // withValueSelection和filterValueSelection都不为空
                return withValueSelection + " AND " + filterValueSelection + " AND " + getDirSelection(); // (A OR B OR C) AND (E AND F AND G) AND isdir = 1
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Joins the include clauses with OR inside one pair of parentheses. Two entries X and Y give
     * "( file_name = 'X' OR  file_name Like 'Y%')", and an empty list gives "".
     */
    private String generatePositiveSelection(List<String> withValueConfigs) {
        String selection = "";
        // type为1,2的条件用OR合并
        for(int index = 0; index < withValueConfigs.size(); index ++) {
            if(index > 0) {
                selection += " OR ";
            }
            selection += withValueConfigs.get(index);
        }
        if(!TextUtils.isEmpty(selection)) {
            return "(" + selection +")";
        } else {
            return selection; // 空字串返回
        }
    }

    /**
     * Joins the exclude clauses with AND, so a name must pass every one. An empty list gives "",
     * which generateSelection treats as having no exclusions.
     */
    private String generateNegativeSelection(List<String> filterValueConfigs) {
        String selection = "";
        // type为3,4的条件用AND合并
        for(int index = 0; index < filterValueConfigs.size(); index ++) {
            if(index > 0) {
                selection += " AND ";
            }
            selection += filterValueConfigs.get(index);
        }
        if(!TextUtils.isEmpty(selection)) {
            return "(" + selection +")";
        } else {
            return selection; // 空字串返回
        }
    }

    /**
     *  将配置转换为查找条件字符串
     * @param type 匹配方式 (SELECTION_TYPE_*)
     * @param value 文件名或文件名前缀
     * @return 例如 " file_name Like '我备份的%'"
     */
    private String getSelectionByConfig(int type, String value) {
        // 转义单引号, 使值始终作为字符串字面量
        String escapedValue = value == null ? null : value.replace("'", "''");
        // Any type other than the four SELECTION_TYPE codes yields "". Each clause begins with a
        // space, which is why the joined strings contain double spaces.
        String rtnSelection = "";
        switch (type) {
            case SELECTION_TYPE_IS:
                rtnSelection = " file_name = '" + escapedValue + "'";
                break;
            case SELECTION_TYPE_LIKE:
                rtnSelection = " file_name Like '" + escapedValue + "%'";
                break;
            case SELECTION_TYPE_NOT_IS:
                rtnSelection = " file_name != '" + escapedValue + "'";
                break;
            case SELECTION_TYPE_NOT_LIKE:
                rtnSelection = " file_name Not Like '" + escapedValue + "%'";
                break;
            default:
                break;

        }
        return rtnSelection;
    }

    @Override
    public boolean interceptEmptyEvent() {
        // True only for a file list at the root directory with a non-zero filter tab, which means
        // the rows are narrowed by a tab.
        return mIsFileList && (mSelectedFileTagPosition != 0) && isRootDir();
    }

    @Override
    public void onEmptyEvent(boolean isEmpty) {
        // Resident headers are always hidden here. The empty placeholder header is added or
        // removed at most once thanks to mHasEmptyView.
        updateResidentHeaderVisibility(false);
        if (isEmpty) {
            if(!mHasEmptyView) {
                addHeaderView(mEmptyItemView);
                mHasEmptyView = true;
            }

        } else {
            if(mHasEmptyView) {
                removeHeaderView(mEmptyItemView);
                mHasEmptyView = false;
            }
        }

        // An empty list under a filter tab hides the bottom safety view; it is visible in every
        // other case.
        if(isEmpty) {
            updateBottomSafetyVisibility(mSelectedFileTagPosition == 0 ? View.VISIBLE : View.GONE);
        } else {
            updateBottomSafetyVisibility(View.VISIBLE);
        }
    }

    private void updateBottomSafetyVisibility(int visibility) {
        mBottomSafety.setVisibility(visibility);
    }

    final String getStatisticTabName(String tabName) {
        int which = -1;
        // Two-step mapping from tab label to index to statistics name. A label that matches none
        // of the six gives "".
        switch (tabName) {
            case SELECTION_TAB_NAME_ALL: which = 0; break;
            case SELECTION_TAB_NAME_CREATED: which = 1; break;
            case SELECTION_TAB_NAME_RESOURCES: which = 2; break;
            case SELECTION_TAB_NAME_PROCESSED: which = 3; break;
            case SELECTION_TAB_NAME_BACK: which = 4; break;
            case SELECTION_TAB_NAME_DISCOVERY: which = 5; break;
            default:break;
        }

        String statisticTabName = "";
        switch (which) {
            case 0: statisticTabName = "all"; break;
            case 1: statisticTabName = "create"; break;
            case 2: statisticTabName = "my_source"; break;
            case 3: statisticTabName = "process"; break;
            case 4: statisticTabName = "backup"; break;
            case 5: statisticTabName = "discover"; break;
            default:break;
        }
        return statisticTabName;
    }

    private String getDirSelection() {
        // Appended by generateSelection, so every filtered result contains only directories.
        return "isdir = 1";
    }

    private String getStatisticOrder(int sortOrder) {
        String statisticOrder = "";
        // 1 maps to "_descend" and 2 to "_ascend"; any other order gives "", which stops the
        // statistics events.
        switch (sortOrder) {
            case 1:
                statisticOrder = "_descend";
                break;
            case 2:
                statisticOrder = "_ascend";
                break;
            default:
                break;
        }
        return statisticOrder;
    }

    private String getStatisticRule(int sortRule) {
        String statisticRule = "";
        // Rule codes 0 to 3 map to name, modify, type and size, the same order as updateSortText;
        // other codes give "".
        switch (sortRule) {
            case 0:
                statisticRule = "name";
                break;
            case 1:
                statisticRule = "modify";
                break;
            case 2:
                statisticRule = "type";
                break;
            case 3:
                statisticRule = "size";
                break;
            default:
                break;
        }
        return statisticRule;
    }

    @Override
    public boolean isObserveSkinChange() {
        return true;
    }

    @Override
    public boolean isShowAutoStartGuide() {
        return true;
    }

    /**
     * Empty hook called at the end of onLoadFinished; being public and non-final, it can be
     * overridden in a subclass.
     */
    public void onDataLoadFinish() {

    }

}
