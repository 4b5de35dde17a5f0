package com.baidu.netdisk.ui.transfer;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.IUploadTaskManager;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.view.IPagerFragment;
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener;
import com.baidu.netdisk.ui.widget.titlebar.TransferTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * One page of the transfer list (downloads or uploads): the tasks in three groups (processing 109,
 * failed 106, finished 110), each loaded by its own cursor loader into the page's
 * {@link TransferTaskAdapter}; the edit mode that selects tasks for the title bar's actions; and
 * the group buttons (start or pause all, retry failed). Subclasses give the layout, the adapter,
 * the uris and projections of the groups, and the task operations. The edit mode's bar deletes the
 * checked tasks (operateTask 105) or clears the finished ones (operateTask 100).
 */
public abstract class TransferListFragment extends BaseFragment implements ITransferListView,
        LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, ITitleBarSelectedModeListener,
        ITransferBarListener, IPagerFragment, MainActivity.OnSameTabChooseListener {

    public static final String TAG = "TransferListFragment";

    private static final int LOADER_PROCESSING = 109;
    private static final int LOADER_FAILED = 106;
    public static final int LOADER_FINISHED = 110;

    /** The page: DownloadListFragment.DOWNLOAD_FRAGMENT_TYPE or UploadListFragment.UPLOAD_FRAGMENT_TYPE. */
    public int mType;

    /** True until the first group has loaded; the page shows neither list nor empty text before. */
    public boolean mIsInitViewState = true;

    public ExpandableListView mTransferList;

    public EmptyView mEmptyView;

    public TransferTaskAdapter mAdapter;

    public UIEditBottomBar mEditBar;

    public abstract int getLayoutId();

    public abstract int getListViewId();

    public abstract TransferTaskAdapter initAdapter(Activity activity);

    public abstract Uri getProcessingTaskUri(String bduss);

    public abstract Uri getFailedTaskUri(String bduss);

    public abstract Uri getFinishedTaskUri(String bduss);

    public abstract String[] getProcessingTaskProjection();

    public abstract String[] getFailedTaskProjection();

    public abstract String[] getFinishedTaskProjection();

    public abstract String[] getTaskProjection();

    /** Runs a list operation (clear finished, pause all, delete selected ...); returns its code. */
    public abstract int operateTask(int operate);

    /** Removes this page's ongoing transfer notification while the page is shown. */
    public abstract void clearStatusBar();

    /** The finished tasks of the page, with {@link #getProjection()}. */
    public abstract Uri getUri();

    public abstract String[] getProjection();

    public abstract int getType();

    public abstract int getTransferSourceType();

    public abstract void reportShowBindSingkilTip();

    public abstract void reportShowBuySingkilTip();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutView = inflater.inflate(getLayoutId(), container, false);
        bindView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** Looks up the list and the empty view and hands the list its adapter. */
    public void bindView() {
        mTransferList = (ExpandableListView) findViewById(getListViewId());
        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        mAdapter = initAdapter(getActivity());
        mTransferList.setAdapter(mAdapter);
        mTransferList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The groups stay open.
                return true;
            }
        });
        mTransferList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {
                if (mAdapter.getCheckMode()) {
                    mAdapter.performCheckedItemClick(groupPosition, childPosition);
                    return true;
                }
                return false;
            }
        });
        if (mEmptyView != null) {
            mEmptyView.setLoading(R.string.loading);
        }
        mEditBar = (UIEditBottomBar) findViewById(R.id.transfer_edit_bar);
        mEditBar.setMenuItems(Arrays.asList(
                new UIEditBottomBar.MenuItem("TransferDelete", R.drawable.edit_tools_delete, R.string.quick_action_delete, this),
                new UIEditBottomBar.MenuItem("TransferClearFinished", R.drawable.edit_tools_clear_btn,
                        R.string.transfer_clear_finished, this)));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restartLoaders();
    }

    @Override
    public void onResume() {
        super.onResume();
        clearStatusBar();
    }

    private void restartLoaders() {
        LoaderManager manager = LoaderManager.getInstance(this);
        manager.restartLoader(LOADER_PROCESSING, null, this);
        manager.restartLoader(LOADER_FAILED, null, this);
        manager.restartLoader(LOADER_FINISHED, null, this);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String bduss = AccountUtils.getInstance().getBduss();
        Uri uri;
        String[] projection;
        switch (id) {
            case LOADER_PROCESSING:
                uri = getProcessingTaskUri(bduss);
                projection = getProcessingTaskProjection();
                break;
            case LOADER_FAILED:
                uri = getFailedTaskUri(bduss);
                projection = getFailedTaskProjection();
                break;
            default:
                uri = getFinishedTaskUri(bduss);
                projection = getFinishedTaskProjection();
                break;
        }
        return new CursorLoader(getContext(), uri, projection, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setChildrenCursor(loader.getId(), data);
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            mTransferList.expandGroup(i);
        }
        mIsInitViewState = false;
        showListView();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (mAdapter != null) {
            mAdapter.setChildrenCursor(loader.getId(), null);
        }
    }

    /** The list when it holds tasks, else the empty view (its text set by the subclass). */
    public void showListView() {
        boolean empty = isEmpty();
        mTransferList.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (mEmptyView != null) {
            mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isEmpty() {
        return mAdapter == null || mAdapter.getAllItemSize() == 0;
    }

    /** Tells the screen whether the page is empty, so it shows or hides the edit button. */
    public void refreshTittleBar() {
        FragmentActivity activity = getActivity();
        if (activity instanceof IRefreshBar) {
            ((IRefreshBar) activity).onSetListViewEmpty(isEmpty());
        }
    }

    public TransferTaskAdapter getCurrentShowTaskAdapter() {
        return mAdapter;
    }

    /** Enters edit mode: tasks can be checked, the title bar shows the selection, the bar its actions. */
    public void showEditToolsBox() {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setCheckMode(true);
        TransferTitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setSelectedModeListener(this);
            titleBar.switchToEditMode();
            titleBar.setSelectedNum(0, mAdapter.getAllItemSize());
        }
        mEditBar.show(true);
    }

    private void hideEditToolsBox() {
        if (mAdapter != null && mAdapter.getCheckMode()) {
            mAdapter.setCheckMode(false);
        }
        TransferTitleBar titleBar = getTitleBar();
        if (titleBar != null && titleBar.isSelectedMode()) {
            titleBar.switchToNormalMode();
        }
        mEditBar.hide(true);
    }

    private TransferTitleBar getTitleBar() {
        FragmentActivity activity = getActivity();
        return activity instanceof TransferListTabActivity
                ? ((TransferListTabActivity) activity).getTransferListTitleBar() : null;
    }

    /**
     * Clears the records of deleted tasks at uri; unless onlyRecords, the local file of each
     * (column local_url of projection) is deleted first. Runs off the main thread.
     */
    public void delFiles(final Uri uri, final String[] projection, final boolean onlyRecords) {
        final ContentResolver resolver = getContext() == null ? null : getContext().getContentResolver();
        if (resolver == null || uri == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!onlyRecords) {
                    Cursor cursor = resolver.query(uri, projection, null, null, null);
                    if (cursor != null) {
                        try {
                            int column = cursor.getColumnIndex("local_url");
                            while (column >= 0 && cursor.moveToNext()) {
                                String path = cursor.getString(column);
                                if (!TextUtils.isEmpty(path) && !new File(path).delete()) {
                                    DebugLog.d(TAG, "local file not deleted: " + path);
                                }
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                }
                resolver.delete(uri, null, null);
            }
        }, TAG).start();
    }

    public void onSingKilTipBtnClick(int originType) {
    }

    public void onSingKilTipCloseClick(int originType) {
    }

    /** The edit bar's entries: each runs its operation on the page's tasks and leaves edit mode. */
    @Override
    public void onClick(View v) {
        if ("TransferDelete".equals(v.getTag()) || "TransferClearFinished".equals(v.getTag())) {
            operateTask("TransferDelete".equals(v.getTag()) ? 105 : 100);
            hideEditToolsBox();
        }
    }

    @Override
    public void onReloadBtnClick() {
        resumeGroup(LOADER_FAILED);
    }

    @Override
    public void onStartAllBtnClick() {
        resumeGroup(LOADER_PROCESSING);
    }

    @Override
    public void onPauseAllBtnClick() {
        Object service = getTaskManager();
        if (service instanceof IDownloadTaskManager) {
            ((IDownloadTaskManager) service).pauseAll();
        } else if (service instanceof IUploadTaskManager) {
            ((IUploadTaskManager) service).pauseAll();
        }
    }

    /** Resumes every task of a group (by the tasks' "_id"). */
    private void resumeGroup(int groupId) {
        Object service = getTaskManager();
        for (int id : getTaskIds(groupId)) {
            if (service instanceof IDownloadTaskManager) {
                ((IDownloadTaskManager) service).resumeTask(id);
            } else if (service instanceof IUploadTaskManager) {
                ((IUploadTaskManager) service).resumeTask(id);
            }
        }
    }

    /** The "_id" of each task that the list shows in a group (LOADER_FINISHED: the finished tasks). */
    public ArrayList<Integer> getTaskIds(int groupId) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (int group = 0; mAdapter != null && group < mAdapter.getGroupCount(); group++) {
            for (int child = 0; mAdapter.getGroupId(group) == groupId && child < mAdapter.getChildrenCount(group); child++) {
                int id = (int) mAdapter.getChildId(group, child);
                if (id >= 0) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    private Object getTaskManager() {
        return getService(mType == DownloadListFragment.DOWNLOAD_FRAGMENT_TYPE ? "download_service" : "upload_service");
    }

    @Override
    public void onSelectCountChange(int count) {
        TransferTitleBar titleBar = getTitleBar();
        if (titleBar != null && mAdapter != null) {
            titleBar.setSelectedNum(count, mAdapter.getAllItemSize());
        }
    }

    @Override
    public void onCancelClick() {
        hideEditToolsBox();
    }

    @Override
    public void onSelectAllClick() {
        if (mAdapter == null) {
            return;
        }
        if (mAdapter.isAllChecked()) {
            mAdapter.setAllItemUnchecked();
        } else {
            mAdapter.setAllItemChecked();
        }
    }

    @Override
    public void onRightBtnClick() {
        showEditToolsBox();
    }

    @Override
    public void onFragmentChanged(boolean isCreated) {
        if (!isCreated) {
            hideEditToolsBox();
        } else {
            refreshTittleBar();
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        if (mAdapter != null && mAdapter.getCheckMode()) {
            hideEditToolsBox();
            return true;
        }
        return super.onBackKeyPressed();
    }

    /** The page's tab was chosen again: its groups are loaded anew. */
    @Override
    public boolean onSameTabChoose() {
        if (!isAdded()) {
            return false;
        }
        restartLoaders();
        return true;
    }

    @Override
    public void showError(String errorMessage) {
        if (getContext() != null && !TextUtils.isEmpty(errorMessage)) {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
