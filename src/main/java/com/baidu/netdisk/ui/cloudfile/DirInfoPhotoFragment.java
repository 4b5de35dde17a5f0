/*
 * Info screen for photo folders, which behaves like the ordinary-folder screen apart from its
 * layout and attribute type. It allows no edits and always reports complete info. It builds its
 * attribute from the folder id with type 1.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 设置图片目录信息界面
 */
public class DirInfoPhotoFragment extends DirInfoFragment {

    public static final String TAG = "DirInfoPhotoFragment";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dir_info_photo;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(final LayoutInflater inflater, final ViewGroup container) {
    }

    /**
     * 照片目录不允许设置任何属性
     */
    @Override
    public boolean isChangeDirInfo() {
        return false;
    }

    /**
     * 是否完善了信息，照片目录均为true
     */
    public boolean isCompleteInformation() {
        return true;
    }

    @NonNull
    @Override
    public DirectoryAttribute getDirectoryAttribute() {
        // Same precondition as the ordinary screen: mFileWrapper must come from the FILE_WRAPPER
        // argument, or getFileId cannot be called; 1 is the type this class sends.
        return new DirectoryAttribute(mFileWrapper.getFileId(), 1);
    }

    public void disablePropertyEdit() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a debug log runs; nothing is stored.
        saveDataToLocal();
    }

    private void saveDataToLocal() {
        DebugLog.d(TAG, "DirInfoPhotoFragment onDestroyView");
    }
}
