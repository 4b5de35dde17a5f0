package com.baidu.netdisk.ui.localfile.baseui;

import android.os.Bundle;
import android.view.View;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.widget.EmptyView;

import java.util.ArrayList;

/**
 * 本地文件多选列表页基类：创建时启动 loader，选择变化通知 ISelectChangeListener
 */
public abstract class LocalFileBaseFragment extends BaseFragment {
    public static final String TAG = "LocalFileBaseFragment";

    public static final int LOADER_ID = 0;

    public EmptyView mEmptyView;

    public LocalFileBaseCursorAdapter mAdapter;

    public ISelectChangeListener mSelectChangeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoader(LOADER_ID, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLoaderManager().destroyLoader(LOADER_ID);
    }

    /**
     * 初始化loader
     */
    public abstract void initLoader(int loaderId, Bundle args);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);
        mEmptyView.setLoading(R.string.loading);
    }

    public void setSelectChangeListener(ISelectChangeListener listener) {
        mSelectChangeListener = listener;
    }

    /**
     * 显示没有数据view
     */
    public void showEmptyView() {
        mEmptyView.setLoadNoData(R.string.this_folder_is_empty);
    }

    /** Hides the empty view once the list has its data. */
    public void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * 全选或全部取消，并通知选择数变化
     */
    public void selectAll(boolean selectAll) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.removeAllSelectedPositions();
        if (selectAll) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                mAdapter.addSelectedPosition(i);
            }
        }
        mAdapter.notifyDataSetChanged();
        if (mSelectChangeListener != null) {
            mSelectChangeListener.onSelectedCountChanged(mAdapter.getSelectedFilesCount(),
                    mAdapter.getSelectableCount());
        }
    }

    public ArrayList<FileItem> getSelectedFiles() {
        return mAdapter == null ? new ArrayList<FileItem>() : mAdapter.getSelectedFiles();
    }

    /**
     * 点击回退键：关闭所在页面
     */
    public boolean onBackKeyPressed() {
        getActivity().finish();
        return true;
    }
}
