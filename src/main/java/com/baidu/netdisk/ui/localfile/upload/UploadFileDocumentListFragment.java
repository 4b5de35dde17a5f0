/*
 * Shows local documents in a list backed by one of two cursors assigned from outside, picking the
 * un-uploaded cursor when the adapter's tab state is 0 and the full cursor otherwise.
 * onViewCreated builds the adapter with the host activity's state and does the first swap, and
 * changeTabState and setUserVisibleHint later resync that state and swap again. Row clicks toggle
 * a row's selection in the adapter and report the new selected and total counts to the listener.
 * The loader hooks do nothing, so data arrives only through the two public cursor fields.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;

/**
 * 上传文件选择 文档 列表
 */
public class UploadFileDocumentListFragment extends UploadFileListBaseFragment<UploadFileDocumentAdapter>
        implements AdapterView.OnItemClickListener{

    public static final String TAG = "UploadFileDocumentFragment";

    /**
     * Both cursors are read only by changeCursor, so after assigning one, call changeCursor to
     * show it.
     */
    public Cursor mAllCursor;

    public Cursor mUnUploadCursor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.upload_file_document_list_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUploadAdapter = new UploadFileDocumentAdapter(getContext());
        mUploadAdapter.setCurrentTabState(getCurrentState());
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setAdapter(mUploadAdapter);
        listView.setOnItemClickListener(this);
        listView.setEmptyView(mEmptyView);
        // Must run after the adapter is created above, because changeCursor returns early while
        // the adapter is null.
        changeCursor();
    }

    /**
     * 切换展示模式
     */
    public void changeCursor() {
        // Before onViewCreated there is no adapter, so a swap requested then is skipped.
        if (mUploadAdapter == null) {
            return;
        }
        // State 0 is the un-uploaded tab; every other value shows all documents.
        if (mUploadAdapter.getCurrentTabState() == 0) {
            mUploadAdapter.swapCursor(mUnUploadCursor);
            showEmptyView(mUnUploadCursor);
        } else {
            mUploadAdapter.swapCursor(mAllCursor);
            showEmptyView(mAllCursor);
        }
        mUploadAdapter.notifyDataSetChanged();
    }

    /**
     * 切换tab
     */
    @Override
    public void changeTabState(int tabState) {
        if (mUploadAdapter == null) {
            return;
        }
        // Skipping an unchanged state avoids reswapping the cursor each time the page becomes
        // visible.
        if (mUploadAdapter.getCurrentTabState() == tabState) {
            return;
        }
        mUploadAdapter.setCurrentTabState(tabState);
        changeCursor();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            changeTabState(getCurrentState());
        } else {
            selectAll(false);
        }
    }

    private int getCurrentState() {
        // A detached or finishing host falls back to state 0, the un-uploaded view.
        if(getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return 0;
        }
        if (getActivity() instanceof UploadFileSelectActivity) {
            return ((UploadFileSelectActivity) getActivity()).getCurrentState();
        }
        return 0;
    }

    private void showEmptyView(Cursor cursor) {
        if (cursor == null || cursor.getCount() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            long id) {
        if (mUploadAdapter == null) {
            return;
        }
        View selectImg = view.findViewById(R.id.document_selection);
        //更新UI和选中信息
        boolean isSelected = !selectImg.isSelected();
        selectImg.setSelected(isSelected);
        if (isSelected) {
            mUploadAdapter.addSelectedPosition(position);
        } else {
            mUploadAdapter.removeSelectedPosition(position);
        }

        // 选中数目状态变化回调
        if (mSelectChangeListener != null) {
            mSelectChangeListener.onSelectedCountChanged(mUploadAdapter.getSelectedFilesCount(),
                    mUploadAdapter.getCount());
        }
    }

    @Override
    public void initLoader(int tabState, Bundle bundle) {
    }

    @Override
    public void restartLoader(int tabState, Bundle args) {
    }
}
