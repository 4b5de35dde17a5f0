/*
 * Base fragment for a single-choice file list. When the view is created, it starts loader 0
 * through the subclass's initLoader and puts the empty view into its loading state. Subclasses
 * later switch that view to a no-data message with showEmptyView. Selection changes go to mAdapter
 * and are each followed by notifyDataSetChanged, so rows repaint. The loader is destroyed in
 * onDestroy, and the back key finishes the hosting activity.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import android.os.Bundle;
import android.view.View;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.selectpath.SingleSelectionSdcardFileAdapter;
import com.baidu.netdisk.ui.widget.EmptyView;

/**
 * 单选列表页基类
 */
public abstract class SingleSelectionBaseFragment extends BaseFragment implements ICurrentPositionSelectedListener {
    public static final String TAG = "SingleSelectionBaseFragment";

    public static final int LOADER_ID = 0;

    public EmptyView mEmptyView;

    public SingleSelectionSdcardFileAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying LOADER_ID here stops loader callbacks from reaching this fragment once it is
        // gone.
        destroyLoader();
    }

    /**
     * 销毁loader类
     */
    public void destroyLoader() {
        getLoaderManager().destroyLoader(LOADER_ID);
    }

    /**
     * 初始化loader
     */
    public abstract void initLoader(int loaderId,Bundle args);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The loader always uses id 0, the same id that destroyLoader removes.
        initLoader(LOADER_ID, null);

        // The inflated layout must contain R.id.empty_view, or the setLoading call below throws.
        mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);
        mEmptyView.setLoading(R.string.loading);
    }

    /**
     * 显示没有数据view
     */
    public void showEmptyView() {
        showEmptyView(R.string.this_folder_is_empty);
    }

    /**
     *显示没有数据view
     * @param pathNoDataId 无数据时显示的文案资源id
     */
    public void showEmptyView(int pathNoDataId) {
        mEmptyView.setLoadNoData(pathNoDataId);
    }

    /**
     * 当前选择项
     */
    public FileItem getCurrentSelectedItem() {
        // mAdapter is assigned only by subclasses, so this and the selection methods below need it
        // set before they run.
        return mAdapter.getCurrentSelectedItem();
    }

    /**
     * 选择当前position
     */
    public void selectCurrentItem(int position) {
        mAdapter.setCurrentSelectionPosition(position);
        // Redrawing lets both the previously selected row and the newly selected row update their
        // checked state.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 清空当前选择
     */
    public void clearCurrentItem() {
        mAdapter.removeCurrentSelectionPosition();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 点击回退键
     */
    @Override
    public boolean onBackKeyPressed() {
        // The hosting activity is finished first, and the parent's return value is still passed
        // back.
        getActivity().finish();
        return super.onBackKeyPressed();
    }
}
