/*
 * Lets another app pick cloud files from the disk: onCreate reads the launching intent's extras
 * (action, session id, callback params, allowed categories, single or multi choice, link amount),
 * and those values then drive the adapter's open type, the loader's filter, and what tapping or
 * confirming does. The loader shows only rows whose category is allowed, plus all directories,
 * ordered by mSort. Tapping a file either opens the preview dialog, or sends a download-link
 * broadcast and finishes, or toggles edit mode. In edit mode the bottom confirm button hands the
 * selection to the presenter and finishes with RESULT_OK. Sort changes are stored in SortConfig
 * and applied by refreshListBySort, which destroys the cached loaders and reloads the current
 * directory.
 */
package com.baidu.netdisk.ui.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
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
import com.baidu.netdisk.ui.widget.ListItem2;
import com.baidu.netdisk.ui.widget.PopupMenu;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;

/**
 * 打开文件浏览页面。
 *
 */
public class NetdiskOpenFragment extends BaseNetdiskFragment implements View.OnClickListener {
    public static final String TAG = "NetdiskOpenFragment";
    /**
     * Request codes for child activities; onActivityResult treats RESULT_OK from any of these four
     * as the whole open flow being done, so this screen finishes with RESULT_OK as well.
     */
    public static final int REQUEST_CODE_OPEN_CATEGORY = 0;
    public static final int REQUEST_CODE_OPEN_FILE_DIALOG = 1;
    public static final int REQUEST_CODE_OPEN_SEARCH = 2;
    public static final int REQUEST_CODE_OPEN_DIR = 3;

    /**
     * Value of the CHOOSE_TYPE extra that means single choice; any other value, including a
     * missing extra (read as 0), leaves mIsSingle false.
     */
    public static final int CHOOSE_TYPE_SINGLE = 1;

    // 选择的类型
    public ArrayList<Integer> mCategories;
    public Button buttonConfirm;
    public String mSessionId;
    public CallbackParams mCallbackParams;
    public String mAction;
    public boolean mIsSingle;
    /**
     * Caps how many paths getServerPaths collects in single-choice GET_DLINK mode; it is only set
     * from extras, so it stays null when the intent has none.
     */
    public IDLinkAmount mDLinkAmount;
    public LinearLayout bottomBarView;
    /**
     * Handler bound to this fragment through MHandler; checkListSortRule posts its refresh here,
     * so the reload runs after onResume returns rather than inside it.
     */
    public Handler mMutiHandler = new MHandler(this);
    public ImageView mButtonSort;
    public ImageView mButtonSearch;
    /**
     * Kept as a field so onPause and onConfigurationChanged can dismiss a menu that is still
     * showing.
     */
    public PopupMenu mSortPopupMenu;
    public View mOperationBarHeader;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAction = intent.getAction();
            mSessionId = extras.getString("SESSION_ID");
            mCallbackParams = extras
                    .getParcelable("CALLBACK_PARAMS");
            mCategories = extras
                    .getIntegerArrayList("com.baidu.netdisk.extra.CATEGORIES");
            mCategory = extras
                    .getInt("category_extra");
            // Example: CHOOSE_TYPE 1 gives single choice; 2 or a missing value gives multi choice.
            mIsSingle = (CHOOSE_TYPE_SINGLE == extras
                    .getInt("CHOOSE_TYPE"));
            mDLinkAmount = extras.getParcelable("DLINK_AMOUNT");
        }
    }

    @Override
    public void initView(final View rootView) {
        super.initView(rootView);
        ViewStub bottomViewStub = (ViewStub) rootView.findViewById(R.id.bottom_view_stub);
        bottomViewStub.setLayoutResource(R.layout.netdisk_open_bottom_bar);
        // Must run before setupBottomBar, because root_bottom_bar and ok_button can only be found
        // after the stub is replaced by the inflated layout.
        bottomViewStub.inflate();
        setupBottomBar();
        mBottomEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void setListAdapter() {

        // Tells NetdiskOpenAdapter the request mode: 1 for preview, 2 for single-choice GET_DLINK,
        // and 0 otherwise, which includes multi-choice GET_DLINK.
        int openType = 0;
        if ("com.baidu.netdisk.action.PREVIEW".equals(mAction)) {
            openType = 1;
        } else if ("com.baidu.netdisk.action.GET_DLINK".equals(mAction)
                && mIsSingle) {
            openType = 2;
        }

        mCursorAdapter = new NetdiskOpenAdapter(this, mListView,
                mCategories, openType);
        mListView.setAdapter(mCursorAdapter);
        mCursorAdapter.setActionListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("list_multiple_click");
                showAction(view);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        checkListSortRule();
    }

    /**
     * mSort holds the sort string the current loaders were built with; if the rule stored in
     * SortConfig now differs, a reload is posted. An empty mSort skips the check.
     */
    private void checkListSortRule() {
        if (!TextUtils.isEmpty(mSort)
                && !mSort.equals(getSortConfig().getCurrentSortRule())) {
            mMutiHandler.sendMessage(mMutiHandler.obtainMessage(MHandler.MSG_REFRESH_LIST));
        }
    }

    @Override
    public void refreshAdapterStatus(final boolean showEmpty) {
        super.refreshAdapterStatus(showEmpty);
        // On empty data, shows the unsupported-file message with a refresh control, hides the
        // list, and runs a network check.
        if (showEmpty) {
            mEmptyView.setLoadNoData(R.string.no_support_file);
            mEmptyView.setRefreshVisibility(View.VISIBLE);
            mEmptySrcollView.setVisibility(View.VISIBLE);
            new NetworkChecker(BaseApplication.getInstance()).check();
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListHeaderView() {
        initFileListHeader(getActivity());
    }

    @Override
    public void setEditButtonsEnable(final boolean enable) {
        buttonConfirm.setEnabled(enable);
    }

    @Override
    public void updateTitleBar() {
        mTitleBar.setBackLayoutVisible(true);
        String text = (getCategoryTitleName() == null ? "" : getCategoryTitleName());
        SpannableStringBuilder title = new SpannableStringBuilder(text);
        // Both branches set the same title; when there is no directory history and the current
        // category is negative, the previous title stays.
        if (historyDir.size() > 0) {
            mTitleBar.setMiddleTitle(title.toString());
        } else if (getCurrentCategory() >= 0) {
            mTitleBar.setMiddleTitle(title.toString());
        }
    }

    /**
     * Sets up two copies of the header controls: the empty-state header and an operation bar added
     * to the list. In both, upload, create-folder and lock are hidden, and only sort and search
     * are routed to onClick.
     */
    private void initFileListHeader(final Context context) {
        mEmptyOperationHeader.setVisibility(View.VISIBLE);
        ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_upload_for_empty)).setVisibility(View.GONE);
        ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_sort_for_empty)).setOnClickListener(this);
        ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_create_folder_for_empty)).setVisibility(View.GONE);
        ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_lock_for_empty)).setVisibility(View.GONE);
        ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_search_for_empty)).setOnClickListener(this);

        LinearLayout bar = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.operation_bar_filelist, null);
        mOperationBarHeader = bar.findViewById(R.id.operation_bar_content);
        ((ImageView) bar.findViewById(R.id.button_upload)).setVisibility(View.GONE);
        mButtonSort = (ImageView) bar.findViewById(R.id.button_sort);
        ((ImageView) bar.findViewById(R.id.button_create_folder)).setVisibility(View.GONE);
        ((ImageView) bar.findViewById(R.id.button_lock)).setVisibility(View.GONE);
        mButtonSearch = (ImageView) bar.findViewById(R.id.button_search);

        mButtonSort.setOnClickListener(this);
        mButtonSearch.setOnClickListener(this);

        // Added as a non-selectable header; list positions now include it, so onItemLongClick and
        // selectSupportItem offset by getHeaderViewsCount.
        mListView.addHeaderView(bar, null, false);
    }

    private void setupBottomBar() {
        // The bottom bar starts hidden; changeListToEditMode shows it and cancelEditMode hides it
        // again.
        bottomBarView = (LinearLayout) findViewById(R.id.root_bottom_bar);
        bottomBarView.setVisibility(View.GONE);
        buttonConfirm = (Button) findViewById(R.id.ok_button);
        buttonConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                // For GET_DLINK, each selected position is turned into its file path, and
                // positions whose item is null are skipped. Other actions pass only session,
                // callback params and action to openMultiFileDownload.
                if ("com.baidu.netdisk.action.GET_DLINK".equals(mAction)) {
                    ArrayList<Integer> selectItems = getSelectedItemsPosition();

                    ArrayList<String> path = new ArrayList<String>(selectItems.size());
                    for (Integer pos : selectItems) {
                        CloudFile cloudFile = getItem(pos);
                        if (cloudFile == null) {
                            continue;
                        }
                        path.add(cloudFile.getFilePath());
                    }
                    mPresenter.sendGetDlinkBroadcast(mSessionId, mCallbackParams, path);
                } else {
                    mPresenter.openMultiFileDownload(mSessionId, mCallbackParams, mAction);
                }
                // Both branches finish the activity with RESULT_OK right after handing the request
                // to the presenter.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dismissed and cleared, so the next sort click builds a new menu sized from the anchor's
        // freshly measured width.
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
        // The bar slides in with the show animation; it is hidden without animation in
        // cancelEditMode.
        Animation bottomShowAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_bar_show);
        bottomBarView.setVisibility(View.VISIBLE);
        bottomBarView.startAnimation(bottomShowAnimation);
    }

    @Override
    public void showDirFile(CloudFile clickedDir, boolean changeConfig) {
        super.showDirFile(clickedDir, changeConfig);
        // The avatar shows only when the root directory is displayed and mCategory is 0.
        mTitleBar.showAvatar(isRootDir() && mCategory == 0);
    }

    private void showRankPopMenu(final View view) {
        // A new menu is built on every click; the entry for the rule currently stored in
        // SortConfig gets the two extra true arguments.
        mSortPopupMenu = new PopupMenu(getActivity());
        mSortPopupMenu.setShowDivider(true);
        mSortPopupMenu.setItemBackgroundResource(0);
        mSortPopupMenu.setTextAppearance(R.style.NetDisk_TextAppearance_Small_Blue2White);
        mSortPopupMenu.setItemWidth(view.getMeasuredWidth());
        // 0: 按文件名排序, 1: 按时间排序
        if (new SortConfig().getSortRuleValue() == 0) {
            mSortPopupMenu.addItem(new ListItem2(0, getString(R.string.sort_by_filename_text)),
                    true, true);
            mSortPopupMenu.addItem(new ListItem2(1, getString(R.string.sort_by_time_text)));
        } else {
            mSortPopupMenu.addItem(new ListItem2(0, getString(R.string.sort_by_filename_text)));
            mSortPopupMenu.addItem(new ListItem2(1, getString(R.string.sort_by_time_text)), true,
                    true);
        }
        mSortPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Choosing the rule that is already active returns without storing or reloading.
                // Position 0 stores rule 0, position 1 stores rule 1, and any other position falls
                // through with rule 0.
                int sortRule = 0;
                switch(position) {
                    case 0:
                        if(new SortConfig().getSortRuleValue() == 0) {
                            return;
                        }
                        break;
                    case 1:
                        if(new SortConfig().getSortRuleValue() == 1) {
                            return;
                        }
                        sortRule = 1;
                        break;
                    default:
                        break;
                }
                new SortConfig().setSortRule(sortRule);
                refreshListBySort(sortRule);
            }
        });
        mSortPopupMenu.show(view);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        // Any of the four children reporting RESULT_OK ends this screen too, passing RESULT_OK on
        // to the caller.
        if ((requestCode == REQUEST_CODE_OPEN_CATEGORY
                ||requestCode ==REQUEST_CODE_OPEN_FILE_DIALOG
                ||requestCode ==REQUEST_CODE_OPEN_SEARCH
                ||requestCode ==REQUEST_CODE_OPEN_DIR)
                &&Activity.RESULT_OK == resultCode) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Leaves edit mode first, then sets mSort from the rule and destroys every loader this list
     * may have cached, so that showDirFile builds new loaders with the new order instead of
     * reusing old cursors.
     */
    public void refreshListBySort(final int value) {
        if (!isViewMode) {
            cancelEditMode();
        }
        mSort = getSortConfig().getSortRuleString(value);
        LoaderManager initCallbackManager = getLoaderManager();
        int version = historyDir.size();
        // Loader ids are the lowercase path's hashCode; for example, history /A and /A/b destroys
        // the ids of "/a" and "/a/b".
        for (int i = 0; i < version; i++) {
            initCallbackManager.destroyLoader(historyDir.get(i).getFilePath().toLowerCase().hashCode());
        }
        if (mCategory > 0) {
            // With a category active, the root loader keyed by "/" is destroyed as well.
            initCallbackManager.destroyLoader("/".hashCode());
        }
        destroyLoaderAndCursor();
        showDirFile(mCurrentDir, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike onConfigurationChanged, this keeps the reference, so the same menu object can be
        // dismissed again later.
        if (mSortPopupMenu != null) {
            mSortPopupMenu.dismiss();
        }
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.button_sort
                || id == R.id.button_sort_for_empty) {
            onButtonSortClick(v);
        } else if (id == R.id.button_search
                || id == R.id.button_search_for_empty) {
            onButtonSearchClick();
        }
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        // 编辑模式
        if (isViewMode) {
            int realPosition = position - mListView.getHeaderViewsCount();
            if (((NetdiskOpenAdapter)mCursorAdapter).canEnterEdit(realPosition)) {
                showEditModeView(realPosition);
            }
        }
        return true;
    }

    public void onButtonSearchClick() {
        // Reuses the launching intent with all of its open-request extras; RESULT_OK from the
        // search screen finishes this one through onActivityResult.
        Intent intent = getActivity().getIntent();
        intent.setClass(getActivity(), SearchOpenActivity.class);
        startActivityForResult(intent, REQUEST_CODE_OPEN_SEARCH);
    }

    private void onButtonSortClick(final View v) {
        showRankPopMenu(v);
    }

    private static class MHandler extends WeakReferenceHandler<NetdiskOpenFragment> {

        /**
         * The only message this handler acts on; other what values are ignored.
         */
        private static final int MSG_REFRESH_LIST = 5008;

        public MHandler(NetdiskOpenFragment host) {
            super(host);
        }

        @Override
        public void onMessage(NetdiskOpenFragment host, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_LIST:
                    // The rule is read from SortConfig when the message is handled, not when it
                    // was posted.
                    host.refreshListBySort(new SortConfig().getSortRuleValue());
                    break;
            }
        }
    }

    @Override
    public void viewItem(CreatorCursorWrapper<CloudFile> cursor, int position) {
        boolean isDir = CloudFileContract.isDirectory(cursor
                .getInt(3));
        String fileName = cursor.getString(10);
        String serverPath = cursor.getString(9);
        if (isDir) {
            enterDirectory(cursor.createItem());
        } else {
            if ("com.baidu.netdisk.action.PREVIEW".equals(mAction)) {
                openPreviewForOpen(cursor, getActivity());
            } else if ("com.baidu.netdisk.action.GET_DLINK".equals(mAction)
                    && mIsSingle) {
                ArrayList<String> serverPaths = getServerPaths(cursor, serverPath);
                mPresenter.sendGetDlinkBroadcast(mSessionId, mCallbackParams, serverPaths);
                // Music files are logged under the caller's package name after the broadcast is
                // sent.
                if(FileType.isMusic(fileName)) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_click_music",
                            mCallbackParams.packageName);
                }
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                showEditModeView(position);
            }
        }
    }

    /**
     * Puts the clicked path first, then moves the cursor forward and adds column 9 of each
     * following row until the list holds mDLinkAmount entries or the cursor ends. Rows before the
     * clicked one are never added, and the cursor is left moved.
     */
    private ArrayList<String> getServerPaths(Cursor cursor, String clickedPath) {
        ArrayList<String> serverPaths = new ArrayList<String>();
        // 点击的文件在前，之后按列表顺序追加，最多 mDLinkAmount 个
        serverPaths.add(clickedPath);
        int index = 1;
        while (cursor.moveToNext()) {
            // Example: amount 3, clicked row 2 of 6. Rows 3 and 4 are added (index 1, then 2); at
            // row 5 index is 3, so the loop stops with 3 paths. With amount 1 only the clicked
            // path is returned.
            if (index++ >= mDLinkAmount.getValue()) {
                break;
            }
            serverPaths.add(cursor.getString(9));
        }
        return serverPaths;
    }

    private void openPreviewForOpen(final Cursor cursor, final Context context) {
        // Files whose file_category is not in mCategories are ignored silently.
        int pos = cursor.getInt(cursor.getColumnIndex("file_category"));
        if (!isOperable(pos)) {
            return;
        }

        String fileName = cursor.getString(cursor.getColumnIndex("file_name"));
        long size = cursor.getLong(cursor.getColumnIndex("file_size"));
        String remotePath = CloudFileHelper.getSuffixAfterColon(
                cursor.getString(cursor.getColumnIndex("server_path")), fileName);
        String serverMd5 = cursor.getString(cursor.getColumnIndex("file_md5"));
        String parentPath = cursor.getString(cursor.getColumnIndex("parent_path"));
        String fid = cursor.getString(cursor.getColumnIndex("fid"));

        Intent intent = getActivity().getIntent();
        intent.setClass(getActivity(), OpenFileDialog.class);
        // getExtras returns a copy of the extras, so the edited bundle must be written back with
        // putExtras before the activity starts.
        Bundle bundle = intent.getExtras();
        bundle.putString("remote_path", remotePath);
        bundle.putString("parent_path", parentPath);
        bundle.putLong("size", size);
        bundle.putString("fid", fid);
        bundle.putString("server_md5", serverMd5);
        bundle.putString("file_name", fileName);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_OPEN_FILE_DIALOG);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_single_file_download_request", mCallbackParams.packageName);
    }

    /**
     * A null or empty category list makes nothing operable; each Integer is unboxed for the
     * comparison with pos.
     */
    private boolean isOperable(int pos) {
        if (CollectionUtils2.isEmpty(mCategories)) {
            return false;
        }
        for (Integer category : mCategories) {
            if (category == pos) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void selectItem(int position) {
        // Directories cannot be selected; each call on a file toggles its position and then
        // refreshes the edit views.
        if (!isDirectory(position)) {
            Integer positionItem = position;
            if (!selectedItems.contains(positionItem)) {
                selectedItems.add(positionItem);
            } else {
                selectedItems.remove(positionItem);
            }
            updateEditView();
        }
    }

    private boolean isDirectory(int position) {
        // Positions here are adapter positions, without the header offset.
        Cursor cursor = (Cursor) mCursorAdapter.getItem(position);
        return CloudFileContract.isDirectory(cursor
                .getInt(cursor.getColumnIndex("isdir")));
    }

    @Override
    public void selectSupportItem() {
        final int count = mCursorAdapter.getCount();
        for (int position = 0; position < count; position++) {
            if (!isDirectory(position)) {
                selectedItems.add(position);
                mListView.setCurrentItemChecked(
                        mListView.getHeaderViewsCount() + position);
            }
        }
    }

    @Override
    public int getOperableCount() {
        if (null == mCursorAdapter) {
            return 0;
        }
        int count = 0;
        int total = mCursorAdapter.getCount();
        for (int position = 0; position < total; position++) {
            if (!isDirectory(position)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean isAllItemSelected() {
        if (isViewMode) {
            return false;
        }
        int count = mCursorAdapter.getCount();
        if (count == 0) {
            return false;
        }
        int effectiveCount = 0;
        for (int position = 0; position < count; position++) {
            if (!isDirectory(position)) {
                effectiveCount++;
            }
        }
        return selectedItems.size() == effectiveCount;
    }

    /**
     * Builds an OR filter of the allowed categories plus directories. For example, [1, 3] gives
     * file_category=1 or file_category=3 or isdir=1. With no categories it returns null.
     */
    String getSelections() {
        String selections = null;

        if (CollectionUtils2.isNotEmpty(mCategories)) {
            StringBuilder selectionBuilder = new StringBuilder();
            for (int category : mCategories) {
                selectionBuilder.append("file_category").append("=").append(category)
                        .append(" or ");
            }
            selections = selectionBuilder.append("isdir").append("=").append(1).toString();
        }

        return selections;
    }
    
    @Override
    public void setAllItemChecked() {
    }

    @Override
    public void onRightButtonClicked(View view) {
    }

    @Override
    public Loader<CreatorCursorWrapper<CloudFile>> onCreateLoader(int id, Bundle args) {

        if (args == null) {
            DebugLog.e(TAG, "bundle is null in onCreateLoader()");
            return null;
        }

        Uri uri = args.getParcelable("com.baidu.netdisk.EXTRA_URI");
        DebugLog.d(TAG, "onCreateLoader baseImagePreviewBeanLoader uri:" + uri + ", mSort :" + mSort);
        String selections = getSelections();
        ObjectCursorLoader<CloudFile> loader = new ObjectCursorLoader<CloudFile>(BaseApplication.getInstance(),
                uri, CloudFileContract.Query.PROJECTION, selections, null, mSort, CloudFile.FACTORY);
        loader.setUpdateThrottle(400L);
        return loader;
    }
}
