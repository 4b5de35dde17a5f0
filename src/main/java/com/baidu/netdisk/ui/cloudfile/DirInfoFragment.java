/*
 * Base screen for a cloud folder's info, with one subclass per folder type. onCreate reads the
 * CloudFile from the FILE_WRAPPER argument and then calls initData. onCreateView then inflates
 * getLayoutId() and calls initView, so data setup is done before views are wired. The abstract
 * query methods let callers read the resulting DirectoryAttribute, whether anything changed, and
 * whether the required info is complete.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 设置图片、相册、宝宝目录信息界面
 *
 */
public abstract class DirInfoFragment extends BaseFragment {

    public static final String FILE_WRAPPER = "file_wrapper";

    public static final String TAG = "DirInfoFragment";

    /**
     * Stays null when no arguments bundle was given; subclasses that read its file id need
     * FILE_WRAPPER to be set.
     */
    public CloudFile mFileWrapper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        DebugLog.d(TAG, "onCreateView");
        if (bundle != null) {
            DebugLog.d(TAG, "get CurrentPath form Arguments");
            mFileWrapper = bundle.getParcelable(FILE_WRAPPER);
        }
        // Called after mFileWrapper is read so subclasses can build their state from it.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutView = createLayoutView(inflater);
        initView(inflater, container);

        return mLayoutView;
    }

    private View createLayoutView(LayoutInflater inflater) {
        // With a null root the view is returned unattached, for the fragment framework to add, and
        // no parent supplies layout params for the layout's root.
        return inflater.inflate(getLayoutId(), null, false);
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView(final LayoutInflater inflater, final ViewGroup container);

    @NonNull
    public abstract DirectoryAttribute getDirectoryAttribute();

    public abstract boolean isChangeDirInfo();

    public abstract boolean isCompleteInformation();

    /**
     * 禁止编辑各种属性
     */
    public abstract void disablePropertyEdit();
}
