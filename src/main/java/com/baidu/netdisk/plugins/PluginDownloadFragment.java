/*
 * A file picker that a calling app opens to choose cloud files, which it reports back as a result.
 * onCreate reads the action, session, callback params, allowed categories, choice type and link
 * amount from the launching intent. A cursor loader lists rows that match those categories, plus
 * directories, in mSort order. Tapping a file previews it, asks mPresenter for download links, or
 * enters selection mode, and the bottom confirm button sends the selection through mPresenter. A
 * sort change from the popup, or one found on resume and posted as message 5008, reloads every
 * loader through refreshListBySort.
 */
package com.baidu.netdisk.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.config.SortConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.db.cursor.ObjectCursorLoader;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakReferenceHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.open.IDLinkAmount;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.open.NetdiskOpenAdapter;
import com.baidu.netdisk.ui.open.OpenFileDialog;
import com.baidu.netdisk.ui.open.SearchOpenActivity;
import com.baidu.netdisk.ui.widget.ListItem2;
import com.baidu.netdisk.ui.widget.PopupMenu;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;

/**
 * Also listens for clicks on the sort and search buttons, in both the list header and the
 * empty-view header, and sends them to onClick.
 */
public class PluginDownloadFragment extends BaseNetdiskFragment implements View.OnClickListener {
    public static final String TAG = "PluginDownloadFragment";

    /**
     * onActivityResult treats all four codes the same way: a RESULT_OK from any of them finishes
     * the host activity with RESULT_OK.
     */
    public static final int REQUEST_CODE_OPEN_CATEGORY = 0;
    public static final int REQUEST_CODE_OPEN_FILE_DIALOG = 1;
    public static final int REQUEST_CODE_OPEN_SEARCH = 2;
    public static final int REQUEST_CODE_OPEN_DIR = 3;

    /**
     * A CHOOSE_TYPE extra equal to this selects single choice. Any other value selects multiple
     * choice, including a missing extra, which getInt reads as 0.
     */
    public static final int CHOOSE_TYPE_SINGLE = 1;

    /**
     * These fields are filled only when the launching intent has extras. Otherwise they keep their
     * defaults: null, or false for mIsSingle.
     */
    public boolean mIsSingle;
    public String mAction;
    public String mSessionId;
    public CallbackParams mCallbackParams;
    public ArrayList<Integer> mCategories;
    public IDLinkAmount mDLinkAmount;

    public PopupMenu mSortPopupMenu;

    public View mOperationBarHeader;
    public ImageView mButtonSort;
    public ImageView mButtonSearch;
    /**
     * Carries message 5008 from checkListSortRule to SortMessageHandler, which hands it back to
     * this fragment as its target.
     */
    public Handler mMutiHandler = new SortMessageHandler(this);
    public LinearLayout bottomBarView;
    public Button buttonConfirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        Intent myIntent = activity.getIntent();
        Bundle extras = myIntent.getExtras();
        // Without extras mAction stays null, so no PREVIEW or GET_DLINK branch below ever matches.
        if (extras != null) {
            mAction = myIntent.getAction();

            mSessionId = extras.getString("SESSION_ID");
            mCallbackParams = extras.getParcelable("CALLBACK_PARAMS");
            mCategories = extras.getIntegerArrayList("com.baidu.netdisk.extra.CATEGORIES");
            // getInt gives 0 when the key is absent, and showDirFile shows the avatar only at the
            // root when the category is 0.
            mCategory = extras.getInt("category_extra");
            mIsSingle = (CHOOSE_TYPE_SINGLE == extras.getInt("CHOOSE_TYPE"));
            mDLinkAmount = extras.getParcelable("DLINK_AMOUNT");
        }
    }

    @Override
    public void initView(View rootview) {
        super.initView(rootview);

        // The stub must be inflated before setupBottomBar runs, because root_bottom_bar and
        // ok_button can only be found after inflation.
        ViewStub viewStub = (ViewStub) rootview.findViewById(R.id.bottom_view_stub);
        viewStub.setLayoutResource(R.layout.netdisk_open_bottom_bar);
        viewStub.inflate();

        setupBottomBar();
        mBottomEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void setListAdapter() {
        // Chooses the adapter type: 1 for PREVIEW, 2 for single-choice GET_DLINK, and 0 for any
        // other case, including multi-choice GET_DLINK.
        int adapterType = 0;
        if ("com.baidu.netdisk.action.PREVIEW".equals(mAction)) {
            adapterType = 1;
        } else if ("com.baidu.netdisk.action.GET_DLINK".equals(mAction)) {
            if (mIsSingle) {
                adapterType = 2;
            }
        }

        mCursorAdapter = new NetdiskOpenAdapter(this, mListView, mCategories, adapterType);
        mListView.setAdapter(mCursorAdapter);

        mCursorAdapter.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View anchor) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("list_multiple_click");
                showAction(anchor);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        checkListSortRule();
    }

    private void checkListSortRule() {
        // Compares the sort string this fragment last loaded with against the shared config's
        // current rule. If another screen changed the rule, message 5008 makes the handler reload.
        // An empty mSort skips the check.
        if (!TextUtils.isEmpty(mSort) && !mSort.equals(getSortConfig().getCurrentSortRule())) {
            mMutiHandler.sendMessage(mMutiHandler.obtainMessage(5008));
        }
    }

    @Override
    public void refreshAdapterStatus(boolean isEmpty) {
        super.refreshAdapterStatus(isEmpty);

        // An empty result shows the no-supported-file message and the refresh control in the empty
        // scroll view, and hides the list.
        if (isEmpty) {
            mEmptyView.setLoadNoData(R.string.no_support_file);
            mEmptyView.setRefreshVisibility(View.VISIBLE);
            mEmptySrcollView.setVisibility(View.VISIBLE);
            NetworkChecker checker = new NetworkChecker(BaseApplication.getInstance());
            checker.check();

            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListHeaderView() {
        initFileListHeader(getActivity());
    }

    @Override
    public void setEditButtonsEnable(boolean enable) {
        // The bottom bar's confirm button is the only edit-mode control this page enables or
        // disables.
        buttonConfirm.setEnabled(enable);
    }

    @Override
    public void updateTitleBar() {
        mTitleBar.setBackLayoutVisible(true);
        // Inside a subdirectory the category title is always shown. At the root it is shown only
        // when getCurrentCategory() is 0 or more; otherwise the title is left as it was.
        if (historyDir.size() > 0) {
            mTitleBar.setMiddleTitle(getCategoryTitleName());
        } else {
            if (getCurrentCategory() >= 0) {
                mTitleBar.setMiddleTitle(getCategoryTitleName());
            }
        }
    }

    private void initFileListHeader(Context context) {
        // Both headers hide upload, create-folder and lock, and both send sort and search clicks
        // to onClick.
        mEmptyOperationHeader.setVisibility(View.VISIBLE);
        ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_upload_for_empty))
                .setVisibility(View.GONE);
        ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_sort_for_empty))
                .setOnClickListener(this);
        ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_create_folder_for_empty))
                .setVisibility(View.GONE);
        ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_lock_for_empty))
                .setVisibility(View.GONE);
        ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_search_for_empty))
                .setOnClickListener(this);

        LinearLayout view = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.operation_bar_filelist, null);
        mOperationBarHeader = view.findViewById(R.id.operation_bar_content);
        ((ImageView) view.findViewById(R.id.button_upload)).setVisibility(View.GONE);
        mButtonSort = ((ImageView) view.findViewById(R.id.button_sort));
        ((ImageView) view.findViewById(R.id.button_create_folder)).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.button_lock)).setVisibility(View.GONE);
        mButtonSearch = ((ImageView) view.findViewById(R.id.button_search));

        mButtonSort.setOnClickListener(this);
        mButtonSearch.setOnClickListener(this);

        // The header is added as non-selectable, so list positions run ahead of adapter positions
        // by getHeaderViewsCount(). onItemLongClick and selectSupportItem correct for that offset.
        mListView.addHeaderView(view, null, false);
    }

    private void setupBottomBar() {
        // The bar starts hidden. changeListToEditMode shows it and cancelEditMode hides it again.
        bottomBarView = (LinearLayout) findViewById(R.id.root_bottom_bar);
        bottomBarView.setVisibility(View.GONE);
        buttonConfirm = (Button) findViewById(R.id.ok_button);
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For GET_DLINK, each selected position is mapped to its item's path and null
                // items are skipped, so the path list can be shorter than the selection. Any other
                // action is passed to handleAction as it is.
                if ("com.baidu.netdisk.action.GET_DLINK".equals(mAction)) {
                    ArrayList<Integer> selected = getSelectedItemsPosition();
                    ArrayList<String> serverPaths = new ArrayList<String>(selected.size());
                    for (Integer pos : selected) {
                        CloudFile item = getItem(pos);
                        if (item == null) {
                            continue;
                        }
                        serverPaths.add(item.getFilePath());
                    }
                    mPresenter.getDlinks(mSessionId, mCallbackParams, serverPaths);
                } else {
                    mPresenter.handleAction(mSessionId, mCallbackParams, mAction);
                }

                // Whatever mPresenter does with the request, the host activity always finishes
                // with RESULT_OK.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The popup was sized from the old layout's measured width. It is dismissed and dropped so
        // the next sort click builds a new one.
        if (mSortPopupMenu != null) {
            mSortPopupMenu.dismiss();
            mSortPopupMenu = null;
        }
    }

    @Override
    public void cancelEditMode() {
        super.cancelEditMode();
        bottomBarView.setVisibility(View.GONE);
    }

    @Override
    public void changeListToEditMode() {
        super.changeListToEditMode();
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_bar_show);
        bottomBarView.setVisibility(View.VISIBLE);
        bottomBarView.startAnimation(animation);
    }

    @Override
    public void showDirFile(CloudFile dir, boolean forceRefreshList) {
        super.showDirFile(dir, forceRefreshList);

        // The avatar is shown only at the root of the view with no category, that is mCategory 0.
        mTitleBar.showAvatar((isRootDir() && (mCategory == 0)));
    }

    private void showRankPopMenu(View view) {
        mSortPopupMenu = new PopupMenu(getActivity());
        mSortPopupMenu.setShowDivider(true);
        mSortPopupMenu.setItemBackgroundResource(0);
        mSortPopupMenu.setTextAppearance(R.style.NetDisk_TextAppearance_Small_Blue2White);
        // The menu items take the anchor button's measured width.
        mSortPopupMenu.setItemWidth(view.getMeasuredWidth());
        // 0 sorts by name, 1 sorts by time
        if (getSortConfig().getSortRuleValue() == 0) {
            mSortPopupMenu.addItem(new ListItem2(0, getString(R.string.sort_by_filename_text)), true, true);
            mSortPopupMenu.addItem(new ListItem2(1, getString(R.string.sort_by_time_text)));
        }
        else {
            mSortPopupMenu.addItem(new ListItem2(0, getString(R.string.sort_by_filename_text)));
            mSortPopupMenu.addItem(new ListItem2(1, getString(R.string.sort_by_time_text)), true, true);
        }
        mSortPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Choosing the rule that is already active returns early and changes nothing. For
                // example, with rule 1 active, tapping index 1 does nothing, while tapping 0
                // stores rule 0 and reloads. Any other index falls through with sortValue 0.
                int sortValue = 0;
                switch (index) {
                    case 0:
                        sortValue = 0;
                        if (getSortConfig().getSortRuleValue() == 0) {
                            return;
                        }
                        break;

                    case 1:
                        sortValue = 1;
                        if (getSortConfig().getSortRuleValue() == 1) {
                            return;
                        }
                        break;
                }

                // The config is updated first, so the mSort that refreshListBySort derives matches
                // the config at the next onResume check.
                getSortConfig().setSortRule(sortValue);
                refreshListBySort(sortValue);
            }
        });
        mSortPopupMenu.show(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == REQUEST_CODE_OPEN_CATEGORY
                || requestCode == REQUEST_CODE_OPEN_FILE_DIALOG
                || requestCode == REQUEST_CODE_OPEN_SEARCH
                || requestCode == REQUEST_CODE_OPEN_DIR)
                && (Activity.RESULT_OK == resultCode)) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    public void refreshListBySort(int sortValue) {
        // Edit mode is left first because the reload makes the selected positions invalid.
        if (!isViewMode) {
            cancelEditMode();
        }

        mSort = getSortConfig().getSortRuleString(sortValue);

        LoaderManager loaderManager = getLoaderManager();
        // Loader ids are the hashCode of the lowercased directory path, for example "/Music" gives
        // "/music".hashCode(). Destroying the loader of every history directory makes each one
        // re-query with the new sort when it is shown again.
        int historyCnt = historyDir.size();
        for (int index = 0; index < historyCnt; ++index) {
            loaderManager.destroyLoader(historyDir.get(index).getFilePath().toLowerCase().hashCode());
        }

        // Under a category the root loader, keyed by "/".hashCode(), is dropped as well.
        if (mCategory > 0) {
            loaderManager.destroyLoader("/".hashCode());
        }

        // The current directory is shown again without a forced refresh, and its new loader reads
        // the updated mSort.
        destroyLoaderAndCursor();
        showDirFile(mCurrentDir, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only dismisses the popup here. The reference is cleared in onConfigurationChanged.
        if (mSortPopupMenu != null) {
            mSortPopupMenu.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.button_sort || vid == R.id.button_sort_for_empty) {
            onButtonSortClick(view);
        } else if (vid == R.id.button_search || vid == R.id.button_search_for_empty) {
            onButtonSearchClick();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (isViewMode) {
            // Removes the header offset: with one header, list position 3 is adapter position 2.
            // The method always returns true, so the long press is consumed even when edit mode is
            // not entered.
            int correctPosition = position - mListView.getHeaderViewsCount();
            if (((NetdiskOpenAdapter)mCursorAdapter).canEnterEdit(correctPosition)) {
                showEditModeView(correctPosition);
            }
        }
        return true;
    }

    public void onButtonSearchClick() {
        // Reuses the launching intent, so the search activity gets the same action, session and
        // category extras.
        Intent intent = getActivity().getIntent();
        intent.setClass(getActivity(), SearchOpenActivity.class);
        startActivityForResult(intent, REQUEST_CODE_OPEN_SEARCH);
    }

    private void onButtonSortClick(View view) {
        showRankPopMenu(view);
    }

    @Override
    public void viewItem(CreatorCursorWrapper<CloudFile> wrapper, int position) {
        boolean isDirectory = CloudFileContract.isDirectory(wrapper.getInt(3));
        String fileName = wrapper.getString(10);
        String serverPath =  wrapper.getString(9);
        // Directories always open, whatever the action. After that come preview, then
        // single-choice link fetch, and any other case enters edit mode at the tapped row.
        if (isDirectory) {
            CloudFile fileInfo = wrapper.createItem();
            enterDirectory(fileInfo);
        } else if ("com.baidu.netdisk.action.PREVIEW".equals(mAction)) {
            openPreviewForOpen(wrapper, getActivity());
        } else if ("com.baidu.netdisk.action.GET_DLINK".equals(mAction) && mIsSingle) {
            // getServerPaths moves this same cursor forward from the tapped row, so the request
            // covers that row and the rows after it, up to the allowed amount.
            mPresenter.getDlinks(mSessionId, mCallbackParams, getServerPaths(wrapper, serverPath));

            if (FileType.isMusic(fileName)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_click_music",
                        mCallbackParams.packageName);
            }

            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            showEditModeView(position);
        }
    }

    /**
     * Starts with the tapped path, then adds column 9 of each following row until the amount
     * reaches mDLinkAmount's value or the cursor runs out. Example: with an amount of 3 and row 5
     * of 10 tapped, rows 5, 6 and 7 are added. A value of 1 or less returns only the tapped path.
     */
    private ArrayList<String> getServerPaths(Cursor cursor, String firstServerPath) {
        ArrayList<String> serverPaths = new ArrayList<String>();
        serverPaths.add(firstServerPath);
        int amount = 1;
        while (cursor.moveToNext() && (amount < mDLinkAmount.getValue())) {
            ++amount;
            serverPaths.add(cursor.getString(9));
        }

        return serverPaths;
    }

    private void openPreviewForOpen(Cursor fileInfo, Context context) {
        // Only files whose category is in mCategories open the dialog. Other files are ignored
        // without feedback.
        int category = fileInfo.getInt(fileInfo.getColumnIndex("file_category"));
        if (!isOperable(category)) {
            return;
        }

        String fileName = fileInfo.getString(fileInfo.getColumnIndex("file_name"));
        long fileSize = fileInfo.getLong(fileInfo.getColumnIndex("file_size"));
        String remotePath = fileInfo.getString(fileInfo.getColumnIndex("server_path"));
        remotePath = CloudFileHelper.getSuffixAfterColon(remotePath, fileName);
        String md5 = fileInfo.getString(fileInfo.getColumnIndex("file_md5"));
        String parentPath = fileInfo.getString(fileInfo.getColumnIndex("parent_path"));
        String fid = fileInfo.getString(fileInfo.getColumnIndex("fid"));
        // Intent.getExtras returns a copy, so the edited bundle has to be written back with
        // putExtras before the dialog starts.
        Intent intent = getActivity().getIntent();
        intent.setClass(getActivity(), OpenFileDialog.class);
        Bundle bundle = intent.getExtras();
        // File remote path
        bundle.putString("remote_path", remotePath);
        // File parent directory
        bundle.putString("parent_path", parentPath);
        bundle.putLong("size", fileSize);
        // File remote identifier
        bundle.putString("fid", fid);
        // File md5 from server side
        bundle.putString("server_md5", md5);
        bundle.putString("file_name", fileName);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_OPEN_FILE_DIALOG);
    }

    private boolean isOperable(int fileCategory) {
        // A null or empty mCategories makes every file inoperable. Each Integer is unboxed when it
        // is compared with fileCategory.
        if (CollectionUtils2.isEmpty(mCategories)) {
            return false;
        }
        boolean operable = false;
        for (Integer category : mCategories) {
            if (category == fileCategory) {
                operable = true;
                break;
            }
        }
        return operable;
    }

    @Override
    public void selectItem(int position) {

        // Directories can never be selected. Any other position toggles in or out of
        // selectedItems.
        if (isDirectory(position)) {
            return;
        }

        // Boxing the position makes remove drop the value rather than an element at that index.
        Integer index = position;
        if (!selectedItems.contains(index)) {
            selectedItems.add(index);
        } else {
            selectedItems.remove(index);
        }
        updateEditView();
    }

    private boolean isDirectory(int position) {
        // Takes an adapter position without the header offset and reads the isdir column by name.
        Cursor cursor = (Cursor)mCursorAdapter.getItem(position);
        return CloudFileContract.isDirectory(
                cursor.getInt(cursor.getColumnIndex("isdir")));
    }

    @Override
    public void selectSupportItem() {
        // Selects every non-directory row. The list view is checked at the position shifted by the
        // header count.
        int itemCnt = mCursorAdapter.getCount();
        for (int index = 0; index < itemCnt; ++index) {
            if (isDirectory(index)) {
                continue;
            }

            selectedItems.add(index);
            mListView.setCurrentItemChecked(mListView.getHeaderViewsCount() + index);
        }
    }

    @Override
    public int getOperableCount() {
        // Counts the non-directory rows, and returns 0 when no adapter exists yet.
        if (mCursorAdapter == null) {
            return 0;
        }

        int total = mCursorAdapter.getCount();
        int operableCount = 0;
        for (int index = 0; index < total; ++index) {
            if (isDirectory(index)) {
                continue;
            }
            ++operableCount;
        }

        return operableCount;
    }

    @Override
    public boolean isAllItemSelected() {
        // Returns false in view mode or when the list is empty. Otherwise it returns true when the
        // selection size equals the number of non-directories: for example, 5 rows with 2
        // directories and 3 selected gives true.
        boolean selected = false;
        if (isViewMode) {
            return selected;
        }
        int operableCount = 0;
        int count = mCursorAdapter.getCount();
        if (count == 0) {
            return selected;
        }
        for (int index = 0; index < count; index++) {
            if (isDirectory(index)) {
                continue;
            }
            ++operableCount;
        }

        selected = selectedItems.size() == operableCount;
        return selected;
    }

    private String getSelections() {
        String selection = null;
        StringBuilder selectionSb = new StringBuilder();

        // Builds an OR filter that always keeps directories so they can be browsed. For example,
        // categories [1, 3] give "file_category=1 or file_category=3 or isdir=1". A null or empty
        // list returns null, so the query has no filter.
        if (CollectionUtils2.isNotEmpty(mCategories)) {
            String category = "file_category" + "=";
            for (int type : mCategories) {
                selectionSb.append(category);
                selectionSb.append(type);
                selectionSb.append(" or ");
            }
            selection = selectionSb.append("isdir").append("=")
                    .append(1).toString();
        }

        return selection;
    }

    @Override
    public Loader<CreatorCursorWrapper<CloudFile>> onCreateLoader(int id, Bundle bundle) {
        Uri uri = bundle.getParcelable("com.baidu.netdisk.EXTRA_URI");

        String selection = getSelections();

        DebugLog.debug(TAG, "onCreateLoader baseImagePreviewBeanLoader uri:" + uri + ", mSort :" + mSort);

        ObjectCursorLoader<CloudFile> cursorLoader = new ObjectCursorLoader<CloudFile>(BaseApplication.getInstance(), uri,
                CloudFileContract.Query.PROJECTION, selection, null, mSort, CloudFile.FACTORY);
        // Reloads caused by content changes are at most one per 400 milliseconds.
        cursorLoader.setUpdateThrottle(400);
        return cursorLoader;
    }

    @Override
    public void onRightButtonClicked(View view) {
        // Intentionally does nothing on this page.
    }

    @Override
    public void setAllItemChecked() {
        // Intentionally does nothing on this page.
    }

    /**
     * Static, so it holds no implicit reference to the fragment, which it receives as target in
     * onMessage.
     */
    private static class SortMessageHandler extends WeakReferenceHandler<PluginDownloadFragment> {

        public SortMessageHandler(PluginDownloadFragment target) {
            super(target);
        }

        @Override
        public void onMessage(PluginDownloadFragment target, Message msg) {
            switch (msg.what) {
                // Sort rule changed elsewhere
                case 5008:
                    // Reads the rule from a new SortConfig. refreshListBySort then rewrites mSort,
                    // so the onResume check stops firing.
                    target.refreshListBySort(new SortConfig().getSortRuleValue());
                    break;

                default:
                    break;
            }
        }
    }
}
