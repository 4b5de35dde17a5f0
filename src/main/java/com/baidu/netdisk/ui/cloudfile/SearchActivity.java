/*
 * Runs the file search screen: a search box in the title bar, a grid of category shortcuts, a
 * short recent-history list and a hosted search fragment that does the actual querying and shows
 * results. Typing with a non-empty box starts a local search once differential sync has succeeded,
 * while the search button, Enter, a history tap or a category-tab change start a cloud search. The
 * mIsLocalSearch flag and the 200 ms throttle stamp mLastSearchTime coordinate these paths.
 * History rows are read through a cursor loader and written by ThreadJobs through
 * SearchHistoryProviderHelper, keyed by the account's Bduss value.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryContract;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryProviderHelper;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.ShareApiCaller;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.android.ext.WeakReferenceHandler;
import com.baidu.netdisk.kernel.architecture.adapter.OnItemClickListener;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.sns.util.Pair;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.view.OnSearchTabClickedListener;
import com.baidu.netdisk.ui.cloudfile.view.SearchCategoryListAdapter;
import com.baidu.netdisk.ui.cloudfile.view.SearchCategoryTab;
import com.baidu.netdisk.ui.cloudfile.view.SearchHistoryAdapter;
import com.baidu.netdisk.ui.secondpwd.safebox.SearchSafeBoxFragment;
import com.baidu.netdisk.ui.widget.AutoCompleteTextWithDeleteButton;
import com.baidu.netdisk.ui.widget.SearchBox;
import com.baidu.netdisk.ui.widget.titlebar.SearchTitleBar;

/**
 * The activity is its own listener for clicks, editor actions, the history loader, both adapters
 * and the fragment's query and result callbacks, so most UI events arrive at methods of this one
 * object.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener,
        TextView.OnEditorActionListener, LoaderManager.LoaderCallbacks<Cursor>, OnItemClickListener,
        SearchFragment.ISearchQuery, SearchFragment.IShowResult, SearchCategoryListAdapter.OnItemClickListener,
        SearchHistoryAdapter.OnItemDeleteClickListener {
    /**
     * Request code passed to SearchCategoryActivity from the category grid; that activity's result
     * comes back through onActivityResult.
     */
    public static final int REQUEST_CODE_START_CATEGORY_ACTIVITY = 10001;

    /**
     * Registered with CommonApiCaller in onCreate and unregistered in onDestroy; it is handed the
     * activity with each message.
     */
    private static class ActivityHandler extends WeakReferenceHandler<SearchActivity> {

        public ActivityHandler(SearchActivity activity) {
            super(activity);
        }

        @Override
        public void onMessage(SearchActivity activity, Message msg) {
            KernelLog.i(TAG, "msg id " + msg.what);
            switch (msg.what) {
                case 200:
                case 201:
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Lays the category grid out in three columns: the outer columns sit flush with the edges and
     * the leftover width is shared out as gaps.
     */
    class CategorySpacingDecoration extends RecyclerView.ItemDecoration {
        public int itemWidth;
        public int spacing;

        public CategorySpacingDecoration(int itemWidth, int spacing) {
            this.itemWidth = itemWidth;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int space = (DisplayUtils.getScreenWidth() - itemWidth * 3 - spacing * 2) / 2;
            if (position % 3 == 0) {
                outRect.left = 0;
                outRect.right = space / 2;
            } else if (position % 3 == 2) {
                outRect.right = 0;
                outRect.left = space / 2;
            } else {
                outRect.right = outRect.left = space / 2;
            }

            // Positions 0 to 2 are the first row and get no top gap.
            if (position <= 2) {
                return;
            }

            outRect.top = space;
        }
    }

    /**
     * The same edge-flush scheme for the two-column history grid, using fixed spacings instead of
     * a computed one.
     */
    class HistorySpacingDecoration extends RecyclerView.ItemDecoration {
        public int horizontalSpacing;
        public int verticalSpacing;

        public HistorySpacingDecoration(int horizontalSpacing, int verticalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Even positions are the left column and odd positions the right; each gets half of
            // horizontalSpacing on its inner side, so with 20 px each side gets 10.
            int position = parent.getChildAdapterPosition(view);
            if (position % 2 == 0) {
                outRect.left = 0;
                outRect.right = horizontalSpacing / 2;
            } else {
                outRect.right = 0;
                outRect.left = horizontalSpacing / 2;
            }

            if (position <= 1) {
                return;
            }

            outRect.top = verticalSpacing;
        }
    }

    public static final String TAG = "SearchActivity";

    /**
     * Must match the hard-coded 3 in CategorySpacingDecoration, which assumes this column count.
     */
    public static final int CATEGORY_COUNT_IN_EACH_ROW = 3;

    /**
     * Must match the even/odd split in HistorySpacingDecoration.
     */
    public static final int HISTORY_COUNT_IN_EACH_ROW = 2;

    public static final String EXTRA_TYPE = "search_activity_extra_type";

    public static final String EXTRA_FROM_EMBED_SAFE_BOX = "extra_from_embed_safe_box";

    public static final String SEARCH_ACTIVITY_SOURCE_FROM = "search_activity_source_from";

    public static final String RESULT_FINISH_ACTIVITY = "result_finish_activity";

    public static final int SOURCE_FROM_OTHER = 0;
    // 1 从home页title进入
    public static final int SOURCE_FROM_HOME_TITLE = 1;
    // 2 从filelist页title进入
    public static final int SOURCE_FROM_FILELIST_TITLE = 2;
    // 3 从home页bottom categroy进入
    public static final int SOURCE_FROM_HOME_CATEGORY = 3;
    // 4 从filelist页bottom categroy进入
    public static final int SOURCE_FROM_FILELIST_CATEGORY = 4;

    public static final int STATICTIS_SEARCH_START_ACTION_FROM_HOME_TITLE = 10;

    public static final int STATICTIS_SEARCH_START_ACTION_FROM_FILELIST_TITLE = 11;

    public LinearLayout mSearchResultBar;

    public TextView mSearchResultTextView;

    public LinearLayout mCategoryLayout;

    public RecyclerView mCategoryList;

    public SearchCategoryListAdapter mCategoryAdapter;

    public View mHistoryLayout;

    public RecyclerView mHistoryList;

    public SearchHistoryAdapter mHistoryAdapter;

    public LinearLayout mLoadView;

    public LottieAnimationView mSearchingText;

    public SearchFragment mFragment;

    public SearchBox mSearchBox;

    /**
     * Time in ms of the last search that passed the throttle; starting at 0 lets the first search
     * through.
     */
    public long mLastSearchTime = 0;

    public SearchCategoryTab mSearchTab;

    // hasSearchResult为true，则表示搜索出过结果
    public boolean hasSearchResult = false;

    /**
     * 1 selects SearchFragment and any other value SearchSafeBoxFragment; 0 also switches the hint
     * and turns off history writes.
     */
    public int mType = 1;

    // 搜索分类，搜索时使用，-1：全部
    public int mCategory = -1;

    public boolean isFromEmbedSafeBox = false;

    // true表示本地搜索，false表示云端搜索
    public boolean mIsLocalSearch = true;


    public int mSourceFrom;

    public static final int VIEW_DIR_REQUEST_CODE = 10080;

    public Handler handler = new ActivityHandler(this);

    /**
     * Only afterTextChanged does anything; it routes every edit through afterTextChangedAction.
     */
    public TextWatcher mSearchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            afterTextChangedAction();
        }
    };

    public AutoCompleteTextWithDeleteButton.EditTextWatcher editTextWatcher =
            new AutoCompleteTextWithDeleteButton.EditTextWatcher() {

        @Override
        public void onTextOverLength() {

        }

        // When the box becomes empty, the fragment's empty view is hidden; mFragment is checked
        // for null.
        @Override
        public void afterTextChanged(int length) {
            if (length == 0) {
                if (mFragment != null) {
                    mFragment.hideEmptyView();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before the content view is added, so it comes
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults when an extra is missing: ordinary search type 1, category -1 (all) and
            // SOURCE_FROM_OTHER.
            mType = intent.getIntExtra(EXTRA_TYPE, 1);
            mCategory = intent.getIntExtra("category_extra", -1);
            mSourceFrom = intent.getIntExtra(SEARCH_ACTIVITY_SOURCE_FROM,
                    SOURCE_FROM_OTHER);
            isFromEmbedSafeBox = intent.getBooleanExtra(EXTRA_FROM_EMBED_SAFE_BOX, false);
        }

        // The fragment is built first; its view-mode listener checks mSearchTab for null because
        // setupUI assigns that only afterwards.
        initFragment();

        setupUI();

        // This comes after setupUI because onCreateLoader reads mSearchBox, which setupUI assigns.
        getSupportLoaderManager().initLoader(0, null, this);

        // Paired with unregActivityStackHelper in onDestroy so the handler is not left registered
        // after the activity is destroyed.
        CommonApiCaller.regActivityStackHelper(handler);

        UBCStatistics.onEventStatistics("2067", "file", "display", "search_guide", "", "");
        // 初始化标志位
        PersonalConfig.getInstance().putBoolean("key_used_category_search_in_file_tab", false);
    }

    /**
     * The fragment receives its search type, safe-box flag and source through arguments, and calls
     * back into this activity for results and history updates.
     */
    private void initFragment() {
        if (mType == 1) {
            mFragment = new SearchFragment();
        } else {
            mFragment = new SearchSafeBoxFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("search_result_extra", true);
        bundle.putInt("search_type_extra", mType);
        bundle.putBoolean(EXTRA_FROM_EMBED_SAFE_BOX, isFromEmbedSafeBox);
        bundle.putInt(SEARCH_ACTIVITY_SOURCE_FROM, mSourceFrom);
        mFragment.setArguments(bundle);

        mFragment.setShowResultListener(this);
        mFragment.setSearchHistoryListener(this);

        // set fragment to fragment placeholder
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Replaces whatever is in the placeholder; commit is asynchronous, so the fragment's view
        // may not exist yet when this method returns.
        ft.replace(R.id.fragment, mFragment);
        ft.commit();

        mFragment.setViewModeListener(new IViewModeListener() {
            // Enables the category tab while the fragment reports that it is in selected mode and
            // disables it otherwise.
            @Override
            public void onViewModeChanged(boolean selectedMode) {
                if (mSearchTab != null) {
                    mSearchTab.setEnabled(selectedMode);
                }
            }
        });
    }

    /**
     * Wires every view to this activity. It assumes mTitleBar is a SearchTitleBar, because the
     * casts below would fail otherwise.
     */
    private void setupUI() {
        if (mTitleBar == null) {
            mTitleBar = new SearchTitleBar(this);
        }

        mSearchResultBar = (LinearLayout) findViewById(R.id.search_result_bar);
        mSearchResultBar.setVisibility(View.GONE);

        mSearchResultTextView = (TextView) findViewById(R.id.search_result_text);

        ((SearchTitleBar) mTitleBar).getTitleLeftLabelLayout().setOnClickListener(this);
        ((SearchTitleBar) mTitleBar).getSearchBack().setOnClickListener(this);

        mCategoryLayout = (LinearLayout) findViewById(R.id.category_list_container);

        mCategoryList = (RecyclerView) findViewById(R.id.category_list);
        mCategoryAdapter = new SearchCategoryListAdapter(this);
        mCategoryAdapter.setOnItemClickListener(this);
        GridLayoutManager categoryLayoutManager = new GridLayoutManager(this, CATEGORY_COUNT_IN_EACH_ROW);
        mCategoryList.setLayoutManager(categoryLayoutManager);
        mCategoryList.setAdapter(mCategoryAdapter);
        // 106dp and 16dp are the item width and spacing the decoration uses to compute its gaps.
        mCategoryList.addItemDecoration(new CategorySpacingDecoration(
                getResources().getDimensionPixelSize(R.dimen.dimen_106dp),
                getResources().getDimensionPixelSize(R.dimen.dimen_16dp)));

        if (isFromEmbedSafeBox) {
            mCategoryLayout.setVisibility(View.GONE);
        }

        mHistoryLayout = findViewById(R.id.history_container);

        mLoadView = (LinearLayout) findViewById(R.id.load_view);
        mSearchingText = (LottieAnimationView) findViewById(R.id.searching_text);

        // 清空历史记录按钮
        findViewById(R.id.history_clear).setOnClickListener(this);

        mHistoryAdapter = new SearchHistoryAdapter(null);
        mHistoryAdapter.setOnItemClickListener(this);
        mHistoryAdapter.setOnItemDeleteClickListener(this);
        mHistoryList = (RecyclerView) findViewById(R.id.history_list);
        GridLayoutManager historyLayoutManager = new GridLayoutManager(this, HISTORY_COUNT_IN_EACH_ROW);
        mHistoryList.setLayoutManager(historyLayoutManager);
        mHistoryList.setAdapter(mHistoryAdapter);
        mHistoryList.addItemDecoration(new HistorySpacingDecoration(
                getResources().getDimensionPixelSize(R.dimen.search_history_item_horizontal_spacing),
                getResources().getDimensionPixelSize(R.dimen.search_history_item_vertical_spacing)));

        ((SearchTitleBar)mTitleBar).getSearchButton().setOnClickListener(this);

        // 搜索文本区域设置
        mSearchBox = ((SearchTitleBar) mTitleBar).getSearchBox();
        mSearchBox.setGravity(Gravity.CENTER_VERTICAL);
        mSearchBox.addTextChangedListener(mSearchTextWatcher);
        mSearchBox.setEditTextWatcher(editTextWatcher);
        mSearchBox.setOnClickListener(this);
        mSearchBox.setOnEditorActionListener(this);
        // A threshold of 0 lets the box offer suggestions before any character is typed.
        mSearchBox.setThreshold(0);

        mSearchBox.setOnClickListener(this);
        if (mType == 0) {
            mSearchBox.setHint(R.string.search_box_hint_text_in_safebox);
        }

        mSearchTab = (SearchCategoryTab) findViewById(R.id.search_tab);
        mSearchTab.setSelectCategory(mCategory);
        mSearchTab.setClickListener(new OnSearchTabClickedListener() {
            // Reruns the search in the mode of the last search: after a cloud search
            // mIsLocalSearch is false, so !mIsLocalSearch asks for another cloud query, and
            // otherwise a local one.
            @Override
            public void onCategoryTabClicked(int category) {
                mCategory = category;
                mSearchTab.setSelectCategory(mCategory);
                statSearchTabClick(category);
                // 传递区别本地搜索或者云端搜索的标志
                startQuery(!mIsLocalSearch);
            }
        });

        if (isFromEmbedSafeBox) {
            mSearchTab.setVisibility(View.GONE);
        }
    }

    /**
     * Either the category and history panels are shown and the result tab is hidden, or the
     * reverse.
     */
    private void showCategoryHistory(boolean show) {
        showCategory(show);
        showHistory(show);
        showCategoryTab(!show);
    }

    private void showCategory(boolean show) {
        // Embedded safe-box mode keeps the category panel hidden whatever is asked.
        if (isFromEmbedSafeBox) {
            mCategoryLayout.setVisibility(View.GONE);
        } else {
            mCategoryLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void showHistory(boolean show) {
        // History appears only when requested and the adapter holds at least one row.
        mHistoryLayout.setVisibility((show && mHistoryAdapter.getItemCount() > 0) ? View.VISIBLE :View.GONE);
    }

    private void showBaiduSearch(Pair<Boolean, Boolean> statusPair) {
        mFragment.showBaiduSearch(statusPair);
    }

    /**
     * The display statistic is logged only on a change from not visible to shown, not each time
     * the tab is asked to show.
     */
    private void showCategoryTab(boolean show) {
        if (mSearchTab.getVisibility() != View.VISIBLE && show) {
            UBCStatistics.onEventStatistics("2213", "file", "display", "search_result", "", "");
        }
        if (isFromEmbedSafeBox) {
            mSearchTab.setVisibility(View.GONE);
        } else {
            mSearchTab.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void hideEmptyView() {
        mFragment.hideEmptyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonApiCaller.unregActivityStackHelper(handler);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_button) {

            startQuery(true);

            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_search");
            UBCStatistics.onEventStatistics("2162", "file", "clk", "file_page",
                    "hf_sear_but", "");
        } else if (id == R.id.search_text) {
            // Tapping the text field leaves any result state: the result bar and the empty view
            // are hidden first.
            hideResultView();
            mFragment.hideEmptyView();

            // 未选择文件 && 有历史记录 && 搜索框为空，显示分类和历史界面
            if (!mTitleBar.isSelectedMode() && mHistoryAdapter.getItemCount() > 0
                    && TextUtils.isEmpty(mSearchBox.getText().toString().trim())) {
                showCategoryHistory(true);

                // The same flag pair as for an empty box; startQuery passes (true, true) and
                // showResultView passes (true, count <= 0).
                showBaiduSearch(new Pair<>(false, false));
            }

            UBCStatistics.onEventStatistics("2162", "file", "clk", "file_page",
                    "hf_sear_clk", "");
            UBCStatistics.onEventStatistics("2164", "file", "clk", "file_page",
                    "file_search", "");
        } else if (id == R.id.title_left_label_layout) {
            // onBackPressed is overridden to hand control to the fragment, so this does not finish
            // the activity by itself.
            onBackPressed();
            hideSoftKeyboard();
        } else if (id == R.id.history_clear) {
            emptySearchHistory();
            UBCStatistics.onEventStatistics("2161", "file", "clk", "file_page",
                    "f_s_his_d_all", "");
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called; whether back leaves the screen is decided by the
        // fragment.
        mFragment.onBackKeyPressed();
    }

    /**
     * Called for every edit of the search box. It clears results for an empty query, skips the
     * edit that follows a cloud search, and otherwise starts a local search when sync allows.
     */
    final void afterTextChangedAction() {
        String query = mSearchBox.getText().toString().trim();

        KernelLog.d("Search-Module", "afterTextChangedAction query=" + query);
        // if query is empty, then clear search reuslt.
        if (TextUtils.isEmpty(query)) {
            // An empty box removes the query word and the adapter as well as the results, then
            // brings back the category and history panels.
            mFragment.clearSearchResult();
            mFragment.setQueryWord(null, null);
            mFragment.swapAdapter(null);
            showBaiduSearch(new Pair<>(false, false));
            // 清空时需要重新显示分类，搜索历史选项
            showCategoryHistory(true);
            // 搜索为空时，隐藏搜索状态条
            hideResultView();
        }

        // 云端搜索后的文本变化不触发本地搜索
        if (!mIsLocalSearch) {
            // The flag is turned back on before returning, so only the single edit after a cloud
            // search is skipped.
            mIsLocalSearch = true;
            return;
        }
        // Text taken by the share-link check only logs a statistic; no search or hint change
        // happens for it.
        if (!ShareApiCaller.isShareLinkConsumed(this, query, "search_index")) {

            hideEmptyView();
            KernelLog.d("Search-Module", "afterTextChangedAction diff success=" + checkDiffState());
            // Local search needs both a successful differential sync and a non-empty query.
            // Failing either, only the hint is reset to the general search hint, replacing the
            // safe-box hint set in setupUI.
            if (checkDiffState() && !TextUtils.isEmpty(query)) {
                startQuery(false);
            } else {
                String searchWord = getString(R.string.search_box_hint_text);
                if (!searchWord.equals(mSearchBox.getHint())) {
                    mSearchBox.setHint(searchWord);
                }
            }
        } else {
            UBCStatistics.onEventStatistics("2043", "file", "", "", "", "search");
        }
    }

    /*
     * 判断差量同步是否成功
     */
    private boolean checkDiffState() {
        return CloudImageDiffConfig.isSuccessful();
    }

    /**
     * Throttled entry point for a search using the current box text; cloudKeyOnly picks a cloud
     * query, otherwise a local one that runs only when differential sync has succeeded.
     */
    public void startQuery(boolean cloudKeyOnly) {
        // 200ms 内重复去请求
        if ((System.currentTimeMillis() - mLastSearchTime) <= 200) {
            return;
        }
        showCategoryHistory(false);

        showBaiduSearch(new Pair<>(true, true));
        KernelLog.d(TAG, "allowCloudQuery: " + cloudKeyOnly + "  checkDiffState: " + checkDiffState() + "  mType: " + mType);
        // The stamp is taken only after the check passes, so dropped calls do not extend the
        // window.
        mLastSearchTime = System.currentTimeMillis();
        String query = mSearchBox.getText().toString().trim();
        if (cloudKeyOnly) {
            startCloudQuery(query);
        } else {
            if (checkDiffState()) {
                startLocalQuery(query);
            }
        }
    }

    /**
     * Same as the public overload but searches the given query, for the history tap that calls it
     * before the box shows that text.
     */
    private void startQuery(boolean cloudKeyOnly, final String query) {
        // 200ms 内重复去请求
        if ((System.currentTimeMillis() - mLastSearchTime) <= 200) {
            return;
        }
        showCategoryHistory(false);

        showBaiduSearch(new Pair<>(true, true));
        KernelLog.d(TAG, "allowCloudQuery: " + cloudKeyOnly + "  checkDiffState: " + checkDiffState() + "  mType: " + mType);
        mLastSearchTime = System.currentTimeMillis();
        if (cloudKeyOnly) {
            startCloudQuery(query);
        } else {
            if (checkDiffState()) {
                startLocalQuery(query);
            }
        }
    }

    /**
     * Marks the search as local; an empty query changes nothing else.
     */
    private void startLocalQuery(final String query) {
        mIsLocalSearch = true;
        if (!TextUtils.isEmpty(query)) {
            requestLocalSearchResult(query);
        }
    }

    private void requestLocalSearchResult(final String query) {
        // The current category goes in as a one-element array; the trailing flag is true only for
        // category 6.
        mFragment.requestLocalSearchByQuery(query, new int[]{mCategory}, "", mCategory == 6);
    }

    /**
     * Flips the flags and logs statistics even for an empty query; loading, history and the
     * request happen only for non-empty text.
     */
    private void startCloudQuery(final String query) {
        hasSearchResult = true;
        // 标识云端搜索
        mIsLocalSearch = false;

        // Start statistics depend on the source: home-category entry logs mCategory as the count,
        // the two title sources log 10 or 11, and the other sources log nothing here.
        if (this.mSourceFrom == SOURCE_FROM_HOME_CATEGORY) {
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEventWithCount("filelist_search_start_action_count", mCategory);
        } else if (this.mSourceFrom == SOURCE_FROM_HOME_TITLE){
            NetdiskStatisticsLogForMutilFields.getInstance().logEventWithCount(
                    "filelist_search_start_action_count", STATICTIS_SEARCH_START_ACTION_FROM_HOME_TITLE);
        } else if (this.mSourceFrom == SOURCE_FROM_FILELIST_TITLE) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEventWithCount(
                    "filelist_search_start_action_count", STATICTIS_SEARCH_START_ACTION_FROM_FILELIST_TITLE);
        }

        // 统计文件搜索点击量
        NetdiskStatisticsLog.recordOldEvent("filesearch_all");

        if (!TextUtils.isEmpty(query)) {
            showLoadingView();
            hideSoftKeyboard();
            // The query is saved to history before the request, unless mType is 0, in which case
            // updateSearchHistory returns without writing.
            updateSearchHistory(query);
            requestSearchResult(query, mCategory, (mCategory == 6) ? true : false);
        }
    }

    private void requestSearchResult(String query, int searchCate, boolean showCornerMark) {
        mFragment.requestCloudSearchApi(query, new int[]{searchCate}, showCornerMark, "", "search_file");
    }

    /**
     * Shows the loading panel with its animation at half scale; showResultView is what stops it.
     */
    public void showLoadingView() {
        mLoadView.setVisibility(View.VISIBLE);
        mSearchingText.setScale(0.5f);
        mSearchingText.playAnimation();
    }

    /**
     * Stops loading, keeps the category and history panels hidden and shows the count banner only
     * for category results; other results clear and hide it.
     */
    public void showResultView(int count, boolean isCategoryResult) {
        mSearchingText.cancelAnimation();
        mLoadView.setVisibility(View.GONE);
        showCategoryHistory(false);

        showBaiduSearch(new Pair<>(true, count <= 0));

        // before show result, hide empty view if has.
        hideEmptyView();

        if (mSearchResultBar != null && mSearchResultTextView != null) {
            if (isCategoryResult) {
                String desc = getResources().getString(R.string.search_result_tips, count);
                mSearchResultTextView.setText(desc);
                mSearchResultBar.setVisibility(View.VISIBLE);
            } else {
                mSearchResultTextView.setText("");
                mSearchResultBar.setVisibility(View.GONE);
            }
        }
    }

    public void hideResultView() {
        if (mSearchResultBar != null) {
            mSearchResultBar.setVisibility(View.GONE);

        }
    }

    private void hideSoftKeyboard() {
        mFragment.hideSoftKeyboard();
    }

    @Override
    public void showResult(boolean resultOK, int totalNumber, boolean isCategoryResult) {
        if (resultOK) {
            showResultView(totalNumber, isCategoryResult);

        } else {
            hideResultView();
        }

    }

    /**
     * Clears every stored query for the current account; the provider work runs inside the job's
     * performExecute, not inline here.
     */
    private void emptySearchHistory() {
        ThreadJob job = new ThreadJob("emptySearchHistory") {
            @Override
            public void performExecute() throws Exception {
                String serverBduss = AccountUtils.getInstance().getBduss();
                SearchHistoryProviderHelper helper = new SearchHistoryProviderHelper(serverBduss);
                helper.clearHistory(getApplicationContext());
            }
        };

        job.start();
    }

    /**
     * Inserts the query into the current account's history inside a ThreadJob.
     */
    private void updateSearchHistory(final String query) {
        // 安全保险箱暂不添加搜路记录
        if (mType == 0) {
            return;
        }

        ThreadJob job = new ThreadJob("updateSearchHistory") {
            @Override
            public void performExecute() throws Exception {
                String serverBduss = AccountUtils.getInstance().getBduss();
                SearchHistoryProviderHelper helper = new SearchHistoryProviderHelper(serverBduss);
                helper.insertHistory(getApplicationContext(), query);
            }
        };

        job.start();
    }

    /**
     * Deletes by query text, so every stored row with that exact text is targeted, not one
     * position.
     */
    private void deleteSearchHistory(final String query) {
        ThreadJob job = new ThreadJob("deleteSearchHistory") {
            @Override
            public void performExecute() throws Exception {
                String serverBduss = AccountUtils.getInstance().getBduss();
                SearchHistoryProviderHelper helper = new SearchHistoryProviderHelper(serverBduss);
                helper.deleteHistory(getApplicationContext(), query);
            }
        };

        job.start();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String query = mSearchBox.getText().toString().trim();
        String selection = null;
        String[] selectionArgs = null;
        if (!TextUtils.isEmpty(query)) {
            selection = "searched_text Like ?";
            selectionArgs = new String[]{"%" + query + "%"};
        }
        // The sort string also carries "limit 4", so at most the four newest rows come back,
        // provided the provider puts it after ORDER BY.
        String sort = "searched_time DESC limit 4";

        return new SafeCursorLoader(
                this,
                SearchHistoryContract.SearchHistory.buildContentUri(AccountUtils.getInstance().getBduss()),
                SearchHistoryContract.SearchHistory.Query.PROJECTION,
                selection,
                selectionArgs,
                sort);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The adapter always takes the new cursor, as the loader closes the old one. The history
        // list is shown only while the search box is empty; otherwise it stays hidden, even if
        // rows matched.
        if (data != null && data.getCount() != 0 && TextUtils.isEmpty(mSearchBox.getText().toString().trim())) {
            mHistoryAdapter.swapCursor(data);
            showHistory(true);
        } else {
            mHistoryAdapter.swapCursor(data);
            showHistory(false);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onItemClick(View view, int id, int position) {
        Cursor cursor = mHistoryAdapter.getCursor();
        if (cursor.moveToPosition(position)) {
            // start to search
            String query = cursor.getString(1);
            // The search starts before setText, so the edit setText causes finds mIsLocalSearch
            // false (set by startCloudQuery), resets it and returns without a local search.
            startQuery(true, query);

            mSearchBox.setText(query);
            hideSoftKeyboard();
            // 历史搜索点击事件
            UBCStatistics.onEventStatistics("2161", "file", "clk", "file_page",
                    "f_search_his", "");
        }
    }

    @Override
    public void onItemClick(int position) {
        int category = mCategoryAdapter.getItemCategory(position);
        SearchCategoryActivity.startActivity(this, category, REQUEST_CODE_START_CATEGORY_ACTIVITY, SOURCE_FROM_HOME_CATEGORY);
        this.overridePendingTransition(R.anim.in_from_right, 0);

        if (category == 3) {
            UBCStatistics.onEventStatistics("2050", "file", "clk", "search_guide", "search_home_pic", "");

        } else if (category == 2) {
            UBCStatistics.onEventStatistics("2050", "file", "clk", "search_guide", "search_home_aud", "");

        } else if (category == 1) {
            UBCStatistics.onEventStatistics("2050", "file", "clk", "search_guide", "search_home_vid", "");
        } else if (category == 6) {
            UBCStatistics.onEventStatistics("2050", "file", "clk", "search_guide", "search_home_oth", "");
        } else if (category == 4) {
            UBCStatistics.onEventStatistics("2050", "file", "clk", "search_guide", "search_home_doc", "");
        } else if (category == 0) {
            UBCStatistics.onEventStatistics("2050", "file", "clk", "search_guide", "search_home_fol", "");

        }
        // The flag reset in onCreate makes this block run on the first category tap of each visit.
        if (!PersonalConfig.getInstance().getBoolean("key_used_category_search_in_file_tab", false)) {
            PersonalConfig.getInstance().putBoolean("key_used_category_search_in_file_tab", true);
            UBCStatistics.onEventStatistics("2050", "file", "clk", "search_guide", "search_home_all", "");

        }
    }

    @Override
    public void onDeleteClicked(View deleteView, int position, String deletedText) {
        deleteSearchHistory(deletedText);
        // 历史搜索删除事件
        UBCStatistics.onEventStatistics("2161", "file", "clk", "file_page",
                "f_sear_his_del", "");
    }

    @Override
    public void updateSearchHistorys() {
        updateSearchHistory(mSearchBox.getText().toString().trim());
    }

    @Override
    public String getCurrentSearchQuery() {
        return mSearchBox.getText().toString().trim();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (event == null) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // If a second Enter event, such as a key up after a key down, arrives within 200 ms,
            // startQuery's throttle drops it.
            startQuery(true);
            hideSoftKeyboard();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (data.getBooleanExtra(RESULT_FINISH_ACTIVITY, false)) {
                finish();
                overridePendingTransition(0, 0);
                return;
            }
        }
        mFragment.onActivityResult(requestCode, resultCode, data);
    }

    public boolean getHasSearchResult() {
        return hasSearchResult;
    }

    public void showKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
            imm.showSoftInput(mSearchBox, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Logs two events per tab click: a generic result_type one and one for the chosen category,
     * with unlisted values, -1 included, counted as result_type_all.
     */
    final void statSearchTabClick(int category) {
        String tabValue = "result_type_all";
        switch (category) {
            case 0:
                tabValue = "result_type_fol";
                break;

            case 1:
                tabValue = "result_type_vid";
                break;

            case 2:
                tabValue = "result_type_aud";
                break;

            case 3:
                tabValue = "result_type_pic";
                break;

            case 4:
                tabValue = "result_type_doc";
                break;

            case 6:
                tabValue = "result_type_oth";
                break;

            case -1:
            default:
                tabValue = "result_type_all";
                break;
        }

        UBCStatistics.onEventStatistics("2212", "file", "clk", "search_result", "result_type", "");
        UBCStatistics.onEventStatistics("2212", "file", "clk", "search_result", tabValue, "");
    }

    @Override
    public int getLayoutId() {
        // The layout comes from setContentView in onCreate, so this returns 0.
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    @Override
    public boolean needSetPortrait() {
        return true;
    }
}
