package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;
import com.baidu.netdisk.sns.util.Pair;
import com.baidu.netdisk.ui.cloudfile.editmenu.BaseEditMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.DeleteMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditDownloadMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditMoveMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditOpenDirMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditRenameMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditSafeBoxOutMenu;
import com.baidu.netdisk.ui.widget.dialog.EditMoreDialog;
import com.baidu.netdisk.ui.widget.downloadguide.GuidePosition;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页：按关键字在网盘（mSearchType 1）或保险箱（mSearchType 0）中查找文件，本地缓存或云端，
 * 可按分类过滤，结果按匹配区域（文件名/内容）分组显示。
 */
public class SearchFragment extends BaseNetdiskFragment {

    public static final String TAG = "SearchFragment";

    /**
     * 搜索结果的匹配区域，与 show_priority 列的值一致。
     */
    public enum SearchShowPriorityRegion {
        ALL(0),
        FILE_SELECT(1),
        CONTENT_SELECT(2);

        private final int mValue;

        SearchShowPriorityRegion(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * 搜索页提供的查询信息与历史记录。
     */
    public interface ISearchQuery {
        void showKeyBoard();

        void updateSearchHistorys();

        String getCurrentSearchQuery();
    }

    /**
     * 搜索结果数量的显示。
     */
    public interface IShowResult {
        void showResult(boolean resultOK, int totalNumber, boolean isCategoryResult);
    }

    /**
     * 点击分组头部的“显示更多”，只看该区域的结果。
     */
    public interface ShowMoreClickListener {
        void onRegionSelected(int region);

        /**
         * The adapter calls the listener by this name.
         */
        default void onShowMoreClick(int region) {
            onRegionSelected(region);
        }
    }

    public CloudFileProviderHelper mCloudFileProviderHelper;
    public SafeBoxProviderHelper mSafeBoxProviderHelper;

    public IShowResult mShowResultListener;
    public ISearchQuery mSearchHistoryListener;

    /** 当前搜索的条件，供按区域再次搜索与删除后刷新使用 */
    public String mQueryWord;
    public ArrayList<String> mQueryTerms;
    public int[] mCategories;
    public String mParentPath = "";
    public boolean mFilterDir;
    public boolean mIsLocalSearch;

    /** 本地搜索无结果时的统计 */
    public String mLocalSearchQuery;
    public long mStartSearchTime;
    public Runnable mStaticLocalSearchRunnable = new SearchFragment$5(this);

    public List<BaseEditMenu> mEditMenus = new ArrayList<>();
    public boolean mMoveSafeBox = true;
    public EditMoreDialog mMoreDialog;

    public BroadcastReceiver mDocumentDeleteReceiver = new SearchFragment$1(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String bduss = AccountUtils.getInstance().getBduss();
        mCloudFileProviderHelper = new CloudFileProviderHelper(bduss);
        mSafeBoxProviderHelper = new SafeBoxProviderHelper(bduss);
        setupBottomBarMenu();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mDocumentDeleteReceiver,
                new IntentFilter("action_document_delete_success"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCursorAdapter.setShowMoreListener(new SearchFragment$6(this));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mDocumentDeleteReceiver);
        SearchFragment$11.sMainHandler.removeCallbacks(mStaticLocalSearchRunnable);
        new SearchFragment$2(this, "SearchFragment-deleteCache").start();
        super.onDestroy();
    }

    public void setShowResultListener(IShowResult listener) {
        mShowResultListener = listener;
    }

    public void setSearchHistoryListener(ISearchQuery listener) {
        mSearchHistoryListener = listener;
    }

    public void setQueryWord(String queryWord, ArrayList<String> queryTerms) {
        mQueryWord = queryWord;
        mQueryTerms = queryTerms;
    }

    /**
     * @param statusPair first: 是否按云端结果分组显示
     */
    public void showBaiduSearch(Pair<Boolean, Boolean> statusPair) {
        if (mCursorAdapter != null) {
            mCursorAdapter.setSearchDisplayOption(new Pair<Boolean, Integer[]>(statusPair.mFirst, null));
        }
    }

    /**
     * 按上一次的条件重新搜索（如文档删除后）。
     */
    public void startQuery(Activity activity) {
        if (TextUtils.isEmpty(mQueryWord)) {
            return;
        }
        if (mIsLocalSearch) {
            requestLocalSearch(mQueryWord, mQueryTerms, mCategories, mParentPath, mFilterDir);
        } else {
            requestCloudSearch(mQueryWord, mQueryTerms, mCategories, mParentPath, mFilterDir);
        }
    }

    public void saveQuery(String query, ArrayList<String> queryTerms, int[] categories, String parentPath,
                          boolean filterDir, boolean isLocal) {
        mQueryWord = query;
        mQueryTerms = queryTerms;
        mCategories = categories;
        mParentPath = parentPath;
        mFilterDir = filterDir;
        mIsLocalSearch = isLocal;
        // the search result table takes each query's matches on top of what it holds: a new
        // query starts it empty, as a loader reset does on the other search pages
        mCloudFileProviderHelper.deleteAllCache(getContext());
        // After the first diff the list reads the cached files themselves: each query loads anew.
        if (queryString() != null) {
            destroyLoaderAndCursor();
            showDirFile(mCurrentDir, false);
        }
    }

    /**
     * After the first diff the results are read from the cached file list (search files uri), so
     * the current query is the selection there; before it the search result table holds only the
     * matches.
     */
    @Override
    public String queryString() {
        if (mSearchType == 1 && CloudImageDiffConfig.isSuccessful()) {
            return mCloudFileProviderHelper.buildSearchWhere(mQueryWord, "file_name", mCategories, mFilterDir,
                    mParentPath);
        }
        return null;
    }

    @Override
    public Loader<CreatorCursorWrapper<CloudFile>> onCreateLoader(int id, Bundle bundle) {
        String selection = queryString();
        if (selection != null) {
            bundle.putString(EXTRA_SELECTION, selection);
        }
        return super.onCreateLoader(id, bundle);
    }

    public void requestLocalSearchByQuery(String query, int[] categories, String parentPath, boolean filterDir) {
        saveQuery(query, null, categories, parentPath, filterDir, true);
        mLocalSearchQuery = query;
        new SearchFragment$11(this, query, categories, filterDir, parentPath).execute();
    }

    public void requestLocalSearch(String query, ArrayList<String> queryTerms, int[] categories,
                                   String parentPath, boolean filterDir) {
        saveQuery(query, queryTerms, categories, parentPath, filterDir, true);
        new SearchFragment$12(this, query, queryTerms, categories, filterDir, parentPath).execute();
    }

    public void requestLocalSearchByRegion(String query, ArrayList<String> queryTerms, int[] categories,
                                           String parentPath, boolean filterDir, int region) {
        new SearchFragment$13(this, query, queryTerms, categories, filterDir, parentPath, region).execute();
    }

    public void requestCloudSearchByQuery(String query, int[] categories, String parentPath, boolean filterDir) {
        saveQuery(query, null, categories, parentPath, filterDir, false);
        new SearchFragment$8(this, query, categories, filterDir, parentPath).execute();
    }

    public void requestCloudSearch(String query, ArrayList<String> queryTerms, int[] categories,
                                   String parentPath, boolean filterDir) {
        saveQuery(query, queryTerms, categories, parentPath, filterDir, false);
        new SearchFragment$9(this, query, queryTerms, categories, filterDir, parentPath).execute();
    }

    public void requestCloudSearchByRegion(String query, ArrayList<String> queryTerms, int[] categories,
                                           String parentPath, boolean filterDir, int region) {
        new SearchFragment$10(this, query, queryTerms, categories, filterDir, parentPath, region).execute();
    }

    /**
     * 云端搜索入口。
     *
     * @param showCornerMark 结果是否按匹配区域分组
     * @param from           来源页面，仅用于日志
     */
    public void requestCloudSearchApi(String query, int[] categories, boolean showCornerMark, String parentPath,
                                      String from) {
        DebugLog.d(TAG, "Search-Module requestCloudSearchApi from " + from);
        if (mCursorAdapter != null) {
            mCursorAdapter.setSearchDisplayOption(new Pair<Boolean, Integer[]>(showCornerMark, null));
        }
        requestCloudSearchByQuery(query, categories, parentPath, categories != null && categories.length > 0
                && categories[0] == 6);
    }

    /**
     * 显示搜索结果并通知结果数量。
     */
    public void refreshSearch(CreatorCursorWrapper<CloudFile> cursor) {
        if (getActivity() == null || getActivity().isFinishing()) {
            cursor.close();
            return;
        }
        int count = cursor.getCount();
        swapAdapter(cursor);
        if (count > 0) {
            SearchFragment$11.sMainHandler.removeCallbacks(mStaticLocalSearchRunnable);
            hideEmptyView();
        } else if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        if (mShowResultListener != null) {
            mShowResultListener.showResult(count > 0, count, false);
        }
        if (mSearchHistoryListener != null) {
            mSearchHistoryListener.updateSearchHistorys();
        }
    }

    public void swapAdapter(CreatorCursorWrapper<CloudFile> cursor) {
        if (mCursorAdapter != null) {
            mCursorAdapter.swapCursor(cursor);
        }
    }

    public void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 清空结果与搜索缓存。
     */
    public void clearSearchResult() {
        swapAdapter(null);
        mLocalSearchQuery = null;
        new SearchFragment$7(this).execute();
    }

    public void setupBottomBarMenu() {
        addEditDownloadMenu();
        addEditOpenDirMenu();
        addEditMoveMenu();
        addEditDeleteMenu();
        addEditRenameMenu();
    }

    public void addEditDownloadMenu() {
        mEditMenus.add(new EditDownloadMenu(this, v -> mPresenter.setDownloadGuideAndStart(GuidePosition.create(getContext(), v, v))));
    }

    public void addEditOpenDirMenu() {
        mEditMenus.add(new EditOpenDirMenu(this, new SearchFragment$3(this)));
    }

    public void addEditMoveMenu() {
        mEditMenus.add(new EditMoveMenu(this, new SearchFragment$4(this)));
    }

    public void addEditDeleteMenu() {
        mEditMenus.add(new DeleteMenu(this, v -> mPresenter.enterEditMode()));
    }

    public void addEditRenameMenu() {
        mEditMenus.add(new EditRenameMenu(this, v -> mPresenter.renameSelectedItem()));
    }

    public void addEditSafeBoxOutMenu() {
        mEditMenus.add(new EditSafeBoxOutMenu(this, v -> mPresenter.moveSelectedItems(2)));
    }

    public void onButtonMoveClick() {
        mPresenter.moveSelectedItems(4);
    }

    public void showMoreAction(View v) {
    }

    @Override
    public String currentPage() {
        return "search";
    }
}
