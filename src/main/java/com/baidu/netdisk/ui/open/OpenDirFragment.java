/*
 * Opens the netdisk list at a requested directory and treats that directory as the place where
 * back leaves the screen. The start directory comes from the fragment arguments, falls back to the
 * root, and seeds the history stack that processBack pops while moving toward it.
 */
package com.baidu.netdisk.ui.open;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;

public class OpenDirFragment extends NetdiskOpenFragment {

    public static final String TAG = "OpenDirFragment";

    public CloudFile mNeedOpenDir;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            mNeedOpenDir = b.getParcelable(Extras.OPEN_DIR);
            initOpenDirIntent();
        }
    }

    @Override
    public boolean processBack() {
        // At the start directory back leaves edit mode or else finishes the activity; the method
        // always reports the key as handled.
        if (mCurrentDir.equals(mNeedOpenDir)) {
            if (!isViewMode) {
                cancelEditMode();
            } else {
                getActivity().finish();
            }
            return true;
        } else {
            if (!isViewMode) {
                cancelEditMode();
            } else {
                // Back from a deeper directory pops the history, or shows the current directory
                // again if the stack is empty.
                if (historyDir.size() > 0) { //get parent dir
                    mCurrentDir = historyDir.pop();
                }
                showDirFile(mCurrentDir, false);
            }
            updateTitleBar();
        }
        return true;
    }

    @Override
    public void onButtonSearchClick() {
        getActivity().finish();
    }

    private void initOpenDirIntent() {
        // A null directory or one with an empty path falls back to mRoot.
        if (mNeedOpenDir == null || TextUtils.isEmpty(mNeedOpenDir.getFilePath())) {
            mNeedOpenDir = mRoot;
        } else {
            DebugLog.debug(TAG, "mNeedOpenDir=" + mNeedOpenDir);
            // A relative path gains a leading separator, so "docs" becomes the separator followed
            // by "docs".
            if (!mNeedOpenDir.getFilePath().startsWith(File.separator))
                mNeedOpenDir.setFilePath(FileUtils2.SEPARATOR + mNeedOpenDir.getFilePath());
        }
        mCurrentDir = mNeedOpenDir;
        // The history is reset to hold only the start directory before the listing is shown.
        historyDir.clear();
        historyDir.add(mCurrentDir);
        updateTitleBar();
        mBottomEmptyView.setVisibility(View.GONE);
        showDirFile(mCurrentDir, false);
    }
}
