/*
 * Shows cloud documents in a pager of seven category tabs, each of which holds either a list
 * fragment or a grid fragment depending on a persisted view mode. onCreate reads that mode and
 * onViewCreated builds the pager, tabs, sort button, filter toggle and view switch. The list and
 * grid fragment sets are each built lazily and then reused, and switching modes carries the
 * current tab's scroll position into the other set before the adapter is given the new set. Edit
 * mode, activity results, sort refreshes and the back key are forwarded to the fragment at the
 * selected tab.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.architecture.ui.IBackKeyListener;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.sort.config.SharedPrefSortConfig;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.EditCallBack;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFileView;
import com.baidu.netdisk.ui.cloudfile.view.ITabChangeEditModeListener;
import com.baidu.netdisk.ui.localfile.upload.DocumentTypes;
import com.baidu.netdisk.ui.sortdialog.ISortableView;
import com.baidu.netdisk.ui.sortdialog.SortDialogPresenter;
import com.baidu.netdisk.ui.widget.CustomViewPager;
import com.baidu.netdisk.ui.widget.EnhanceTabLayout;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 文稿下分类文件
 */
public class DocumentCategoryFileFragment extends BaseFragment implements
        IBackKeyListener, IMyNetdiskFragment, ITabChangeEditModeListener, ISortableView {
    public static final String TAG = "DocumentCategoryFileFragment";

    /**
     * Argument key read in onCreateView; false hides the filter layout and, through canChangeTab,
     * also blocks swiping and tab clicks.
     */
    public static final String KEY_SHOW_FILTER_LAYOUT = "key_show_filter_layout";

    public CommonTitleBar mTitleBar;
    public EnhanceTabLayout mTabLayout;
    public CustomViewPager mViewPager;
    public DocumentCategoryPagerAdapter mPagerAdapter;

    public ImageView mFilterView;
    public LinearLayout mFilterLayout;
    public TextView mSortView;
    /**
     * Stays true when the fragment has no arguments or the key is absent.
     */
    public boolean mShowFilter = true;

    public List<Fragment> mFragmentList;
    /**
     * Number of tabs and of fragments in each of the list and grid sets; tab i, fragment i and
     * document type i share the same index.
     */
    public static final int TAB_NUMBER = 7;
    public ImageView mViewSwitch;
    public EditCallBack mEditCallBack;
    public static final int VIEW_MODE_LIST = 0;
    public static final int VIEW_MODE_GRID = 1;
    public int mCurrentViewMode = VIEW_MODE_LIST;
    /**
     * Both sets start empty and are filled at most once, on first use of their mode, so switching
     * back and forth reuses the same fragment instances.
     */
    public List<Fragment> mListFragmentList = new ArrayList<>();
    public List<Fragment> mGridFragmentList = new ArrayList<>();
    /**
     * Updated only by the tab-selected listener and read only by setScrollPosition; the other
     * forwarding methods ask the tab layout directly.
     */
    public int currentSelectTabPosition = 0;
    public ISearchListener mSearchListener;
    /**
     * Stores the document sort type and order under its own preference name, so they survive
     * across sessions.
     */
    public SharedPrefSortConfig mDocSortConfig = new SharedPrefSortConfig("sort_config_document_service");
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overrides the field default with the saved mode, which changeViewMode writes each time
        // the user toggles.
        mCurrentViewMode = PersonalConfig.getInstance().getInt("key_document_view_mode", VIEW_MODE_LIST);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mShowFilter = arguments.getBoolean(KEY_SHOW_FILTER_LAYOUT, true);
        }
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        View root = inflater.inflate(R.layout.document_category_file_fragment, null, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View root) {
        // Assumes the hosting activity is a BaseActivity; the title bar it returns may be null,
        // which the next check allows.
        mTitleBar = ((BaseActivity) getActivity()).getTitleBar();
        if (mTitleBar != null && getActivity() != null) {
            mTitleBar.setLeftLabel(getActivity().getString(R.string.tab_document_last));
        }

        mTabLayout = (EnhanceTabLayout) root.findViewById(R.id.document_tab);
        mViewPager = (CustomViewPager) root.findViewById(R.id.document_pager);
        mTabLayout.setupWithViewPager(mViewPager);
        // Must run before the adapter is built: here mPagerAdapter is still null, so this only
        // fills mFragmentList, which the adapter constructor then receives.
        refreshTabFragments(mCurrentViewMode);
        mPagerAdapter = new DocumentCategoryPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mPagerAdapter);
        // Tab labels come from DocumentTypes by index, matching the fragment built for the same
        // index.
        for (int i = 0; i < TAB_NUMBER; i++) {
            mTabLayout.addTab(DocumentTypes.getDocumentTypeName(i));
        }

        mTabLayout.setTabSelect(0);
        // The first tab is logged by hand because the selection listener is only attached further
        // down.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("service_doc_tab_show", "0");
        UBCStatistics.onEventStatistics("1399",
                "doc", "display",
                "doc_index", "0", "");
        // Keeps the tab indicator in step when the user swipes the pager.
        mViewPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(mTabLayout.getTabLayout()));

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("service_doc_tab_show", tab.getPosition() + "");
                UBCStatistics.onEventStatistics("1399",
                        "doc", "display",
                        "doc_index", tab.getPosition() + "", "");
                // The filter-click event is sent for every tab except the first.
                if (tab.getPosition() != 0) {
                    UBCStatistics.onEventStatistics("2051",
                            "doc", "clk", "", "files_filter", "");
                }

                currentSelectTabPosition = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Starts locked; initFilter re-evaluates the lock from the saved filter flag right after.
        canChangeTab(false);
        initSort(root);
        initFilter(root);
        initViewMode(root);
    }

    private void initSort(View root) {
        mSortView = (TextView) root.findViewById(R.id.sort_text);
        refreshSortBtn(mDocSortConfig.getType());
        mSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                    showSortDialog();
                    UBCStatistics.onEventStatistics("2051",
                            "doc", "clk",
                            "", "sort_click", "");
                }
            }
        });
        UBCStatistics.onEventStatistics("2051",
                "doc", "clk",
                "","sort_show", "");
    }

    private void initFilter(View root) {
        mFilterLayout = (LinearLayout) root.findViewById(R.id.filter_layout);
        // Persisted flag for whether the tab strip is shown; it defaults to hidden.
        boolean isFilterShow = GlobalConfig.getInstance().getBoolean("key_document_is_filter_show", false);
        mFilterView = (ImageView) root.findViewById(R.id.document_filter);
        mTabLayout.setVisibility(isFilterShow? View.VISIBLE : View.GONE);
        // Even when the flag is true, canChangeTab still requires mShowFilter and a visible strip.
        canChangeTab(isFilterShow);
        mFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTabLayout.getVisibility() == View.VISIBLE) {
                    mTabLayout.setVisibility(View.GONE);
                    canChangeTab(false);
                    GlobalConfig.getInstance().putBoolean("key_document_is_filter_show", false);
                    
                } else {
                    mTabLayout.setVisibility(View.VISIBLE);
                    // Visibility is set first because canChangeTab checks it; switching is then
                    // re-enabled only if the current tab's fragment is not in edit mode.
                    canChangeTab(isViewMode());
                    GlobalConfig.getInstance().putBoolean("key_document_is_filter_show", true);
                }
            }
        });
        // mShowFilter hides the whole filter row, independently of the persisted tab strip flag.
        mFilterLayout.setVisibility(mShowFilter ? View.VISIBLE : View.GONE);
    }

    private void initViewMode(View root) {
        mViewSwitch = (ImageView) root.findViewById(R.id.document_view_switch);
        changeSwitchViewBg();
        mViewSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeViewMode();
                UBCStatistics.onEventStatistics("2105", "doc", "clk",
                        "all_files", "switch_view", "");
            }
        });
    }

    /**
     * The icon reflects the mode currently shown, not the mode a tap would switch to.
     */
    private void changeSwitchViewBg() {
        if (mCurrentViewMode == VIEW_MODE_LIST) {
            mViewSwitch.setImageResource(R.drawable.ic_doc_list);
        } else {
            mViewSwitch.setImageResource(R.drawable.ic_doc_grid);
        }
    }

    /**
     * Order matters: setScrollPosition must run while the adapter still holds the old set, so it
     * reads the visible fragment being left; only then does refreshTabFragments swap the sets. The
     * new mode is saved with an asynchronous commit.
     */
    final void changeViewMode() {
        if (mCurrentViewMode == VIEW_MODE_LIST) {
            mCurrentViewMode = VIEW_MODE_GRID;
        } else {
            mCurrentViewMode = VIEW_MODE_LIST;
        }
        DebugLog.debug(TAG, "changeViewMode:" + mCurrentViewMode);
        setScrollPosition();
        refreshTabFragments(mCurrentViewMode);
        changeSwitchViewBg();
        PersonalConfig.getInstance().putInt("key_document_view_mode", mCurrentViewMode);
        PersonalConfig.getInstance().asyncCommit();
        
    }

    /**
     * The type of the visible fragment decides direction, e.g. a list fragment on tab 2 whose
     * first visible row is 15 makes grid fragment 2 start at 15. The target set is built first if
     * it is still empty; any item that is not a list fragment is cast to FileGridFragment.
     */
    private void setScrollPosition() {
        Fragment item = mPagerAdapter.getItem(currentSelectTabPosition);
        int scrollPostion;
        if (item instanceof DocumentCategoryFileListFragment) {
            scrollPostion = ((DocumentCategoryFileListFragment) item).getFirstVisiblePosition();
            DebugLog.debug(TAG, "scroll position DocumentCategoryFileListFragment: " + scrollPostion);
            if (CollectionUtils2.isEmpty(mGridFragmentList)) {
                initThumbnailTabFragments();
            }
            ((FileGridFragment) mGridFragmentList.get(currentSelectTabPosition)).setScrollPosition(scrollPostion);
        } else {
            scrollPostion = ((FileGridFragment) item).getFirstVisiblePosition();
            DebugLog.debug(TAG, "scroll position FileGridFragment: " + scrollPostion);
            if (CollectionUtils2.isEmpty(mListFragmentList)) {
                initListTabFragments();
            }
            ((DocumentCategoryFileListFragment) mListFragmentList.get(currentSelectTabPosition)).setScrollPosition(scrollPostion);
        }

    }

    /**
     * Picks the set for the given mode, builds it on first use, and hands it to the adapter only
     * once the adapter exists.
     */
    private void refreshTabFragments(int viewMode) {
        if (viewMode == VIEW_MODE_LIST) {
            if (CollectionUtils2.isEmpty(mListFragmentList)) {
                initListTabFragments();
            }
            mFragmentList = mListFragmentList;
        } else {
            if (CollectionUtils2.isEmpty(mGridFragmentList)) {
                initThumbnailTabFragments();
            }
            mFragmentList = mGridFragmentList;
        }

        if (mPagerAdapter != null) {
            mPagerAdapter.setFragmentList(mFragmentList);
        }
    }

    /**
     * Each fragment receives its tab index both as a field and as the "category_tab_extra"
     * argument, plus category 4. mSearchListener is read at creation, so a listener set later does
     * not reach fragments already built.
     */
    private void initListTabFragments() {
        for (int i = 0; i < TAB_NUMBER; i++) {
            DocumentCategoryFileListFragment fragment = new DocumentCategoryFileListFragment();
            fragment.setSearchListener(mSearchListener);
            fragment.currentPosition = i;
            Bundle args = new Bundle();
            args.putInt("category_tab_extra", i);
            args.putInt("category_extra", 4);
            fragment.setArguments(args);
            fragment.setTabChangeListener(this);
            mListFragmentList.add(fragment);
        }
    }

    private void initThumbnailTabFragments() {
        for (int i = 0; i < TAB_NUMBER; i++) {
            // Tab 0 gets no selection, so it lists every file of the category; other tabs narrow
            // it with the DocumentTypes selection for their index.
            String selection = i > 0 ? DocumentTypes.getDocumentSelection(i) : null;
            FileGridFragment fragment = new FileGridFragment();
            fragment.setArguments(FileGridFragment.getFragmentArguments(
                CloudFileContract.Files.getCategoryFilesUri(4, AccountUtils.getInstance().getBduss()), null, selection, null));
            fragment.setTabChangeListener(this);
            mGridFragmentList.add(fragment);
        }
    }

    public void setEditCall(EditCallBack editCall) {
        mEditCallBack = editCall;
    }
    
    /**
     * Returns without effect until the tab layout and adapter exist; the fragment is cast by the
     * current mode, so mode and adapter contents must agree.
     */
    public void showEditModeView(int actionId) {
        DebugLog.debug(TAG, "showEditModeView");
        if (mTabLayout == null) {
            return;
        }
        if (mPagerAdapter == null) {
            return;
        }
        if (mTabLayout.getTabLayout() == null) {
            return;
        }
        int position = mTabLayout.getTabLayout().getSelectedTabPosition();
        if(mCurrentViewMode == VIEW_MODE_LIST){
            final DocumentCategoryFileListFragment fileListFragment = (DocumentCategoryFileListFragment) mPagerAdapter.getItem(position);
            fileListFragment.showEditModeView(actionId);
        }else {
            final FileGridFragment fileGridFragment = (FileGridFragment) mPagerAdapter.getItem(position);
            fileGridFragment.showEditModeView(actionId);
        }
    }

    @Override
    public void canChangeTab(boolean canChangeTab) {
        if (mViewPager == null) {
            return;
        }
        if (mTabLayout == null) {
            return;
        }
        // Switching is allowed only when the caller asks for it, the tab strip is visible and
        // mShowFilter is true, e.g. a request of true with a hidden strip still locks the pager.
        canChangeTab = canChangeTab && mTabLayout.getVisibility() == View.VISIBLE && mShowFilter;
        mViewPager.setScrollable(canChangeTab);
        mViewPager.setTouchable(canChangeTab);
        mTabLayout.setAllTabClickable(canChangeTab);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTabLayout == null) {
            return;
        }
        if (mPagerAdapter == null) {
            return;
        }
        if (mTabLayout.getTabLayout() == null) {
            return;
        }
        int position = mTabLayout.getTabLayout().getSelectedTabPosition();
        // Only the fragment of the selected tab receives the result.
        mPagerAdapter.getItem(position).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unlike the forwarding methods above, this has no null checks and needs the view to be
     * created first.
     */
    public boolean isEmpty() {
        int position = mTabLayout.getTabLayout().getSelectedTabPosition();
        if(mCurrentViewMode == VIEW_MODE_LIST){
            final DocumentCategoryFileListFragment fileListFragment = (DocumentCategoryFileListFragment) mPagerAdapter.getItem(position);
            return fileListFragment.isEmpty();
        }else{
            final FileGridFragment fileGridFragment = (FileGridFragment) mPagerAdapter.getItem(position);
            return fileGridFragment.isEmpty();
            
        }
    }
 
    /**
     * Asks the selected tab's fragment through INetdiskFileView, so both list and grid fragments
     * must implement it; also unguarded.
     */
    public boolean isViewMode() {
        int position = mTabLayout.getTabLayout().getSelectedTabPosition();
        return ((INetdiskFileView) mPagerAdapter.getItem(position)).isViewMode();
    }

    @Override
    public void onNavigationMoreClick(View view) {

    }

    public void setSearchListener(ISearchListener listener) {
        mSearchListener = listener;
    }
    
    @Override
    public void onTitleBarUploadClick() {
        
    }
    
    @Override
    public void handleStartPropertyAlbumResult(CloudFile cloudFile) {

    }

    /**
     * Called back by the tab fragments, which register this as their tab change listener. Leaving
     * edit mode restores the filter row per mShowFilter, entering it hides the row; nothing
     * happens if no edit callback was set.
     */
    @Override
    public void updateEditMode() {
        if (mEditCallBack != null) {
            if (isViewMode()) {
                mEditCallBack.onEditEnd();
                mFilterLayout.setVisibility(mShowFilter ? View.VISIBLE :  View.GONE);

            }else{
                mEditCallBack.onEditStart();
                mFilterLayout.setVisibility(View.GONE);
    
            }
            
        }
    }
    
    @Override
    public void refreshListBySort(int mode) {
        if (mTabLayout == null) {
            return;
        }
        if (mPagerAdapter == null) {
            return;
        }
        if (mTabLayout.getTabLayout() == null) {
            return;
        }
        // The sort type chosen in the dialog is passed on as the mode of the selected tab's
        // fragment.
        int position = mTabLayout.getTabLayout().getSelectedTabPosition();
        ((IMyNetdiskFragment)mPagerAdapter.getItem(position)).refreshListBySort(mode);
    }

    @Override
    public boolean onBackKeyPressed() {
        if (mTabLayout == null) {
            return false;
        }
        if (mPagerAdapter == null) {
            return false;
        }
        if (mTabLayout.getTabLayout() == null) {
            return false;
        }
        int position = mTabLayout.getTabLayout().getSelectedTabPosition();
        // Returns false, leaving the back key to the caller, while the views are not ready;
        // otherwise the selected fragment decides.
        return ((BaseFragment) mPagerAdapter.getItem(position)).onBackKeyPressed();
    }

    final void showSortDialog() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Offers time, name and size sorting, starting from the saved rule and order; the choice
        // comes back through onSortChanged.
        new SortDialogPresenter(activity, readSortRule(), readSortOrder(),
                this).bindTimeSort().bindNameSort().bindFileSizeSort()
                .getSortDialog().show();
    }

    private int readSortRule() {
        return mDocSortConfig.getType();
    }

    private int readSortOrder() {
        return mDocSortConfig.getOrder();
    }

    @Override
    public void onSortChanged(int type, int order) {
        mDocSortConfig.setType(type);
        mDocSortConfig.setOrder(order);

        changeSort(type);
        UBCStatistics.onEventStatistics(
                "2051", "doc",
                "clk","",getStatisticRule(type), "");
    }

    private void changeSort(int type) {
        refreshListBySort(type);
        refreshSortBtn(type);
    }

    /**
     * Maps type 0 to name, 1 to modify time, 2 to category and 3 to size; any other value keeps
     * sortType at -1, so the label is left unchanged.
     */
    private void refreshSortBtn(int type) {
        int sortType = -1;
        if (type == 0) {
            sortType = R.string.toolbar_sort_by_name;
        } else if (type == 1) {
            sortType = R.string.toolbar_sort_by_modify_time;
        } else if (type == 2) {
            sortType = R.string.sort_by_file_category;
        } else if (type == 3) {
            sortType = R.string.sort_by_file_size;
        }
        if (sortType > 0) {
            mSortView.setText(sortType);
        }
    }

    /**
     * Type 2 and unknown types produce an empty rule string in the sort event.
     */
    private String getStatisticRule(int category) {
        String rule = "";
        switch (category) {
        case 0:
            rule = "file_name";
            break;
        case 3:
            rule = "file_size";
            break;
        case 1:
            rule = "edit_time";
            break;
        }
        return rule;
    }

}
