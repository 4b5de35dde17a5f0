/*
 * Info screen for ordinary folders, which shows a static layout and allows no edits. It always
 * reports no change and complete info. Its attribute pairs the folder id with type 0, and
 * destroying the view only logs.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 设置图片、相册、宝宝目录信息界面
 *
 * <ul>
 * <li>普通文件夹不允许设置任何属性的实现</li>
 * </ul>
 */
public class DirInfoNormalFragment extends DirInfoFragment {

    public static final String TAG = "DirInfoNormalFragment";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dir_info_normal;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(final LayoutInflater inflater, final ViewGroup container) {
    }

    /**
     * 普通文件夹不允许设置任何属性
     */
    @Override
    public boolean isChangeDirInfo() {
        return false;
    }

    /**
     * 是否完善了信息，普通文件夹均为true
     */
    public boolean isCompleteInformation() {
        return true;
    }

    @Override
    public DirectoryAttribute getDirectoryAttribute() {
        // Needs mFileWrapper, so the fragment must have been created with the FILE_WRAPPER
        // argument; 0 is the type value this class sends for an ordinary folder.
        return new DirectoryAttribute(mFileWrapper.getFileId(), 0);
    }

    public void disablePropertyEdit() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a debug log runs here; nothing is persisted.
        saveDataToLocal();
    }

    private void saveDataToLocal() {
        DebugLog.d(TAG, "DirInfoNormalFragment onDestroyView");
    }
}
