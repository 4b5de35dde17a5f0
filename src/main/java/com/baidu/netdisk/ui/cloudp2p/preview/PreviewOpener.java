/*
 * Opens the folder that contains a cloud path in the netdisk browser, and falls back to the fixed
 * "/我的资源" folder when no parent path is found.
 */
package com.baidu.netdisk.ui.cloudp2p.preview;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.ui.preview.OpenFileHelper;
import com.baidu.netdisk.utils.path.FileUtils2;

/**
 * 打开预览文件
 */
public class PreviewOpener {

    public Activity mActivity;

    public PreviewOpener(Activity activity) {
        mActivity = activity;
    }

    /**
     * 打开所在文件夹，无父路径时打开"我的资源"
     */
    public void openParentFolder(String path) {
        String retPath = FileUtils2.getParentPath(path);
        // A null or empty result from getParentPath selects the fallback branch; each call builds
        // a fresh OpenFileHelper.
        if (!TextUtils.isEmpty(retPath)) {
            CloudFile file = new CloudFile(retPath);
            new OpenFileHelper().openInNetdisk(mActivity, file);
        } else {
            CloudFile file = new CloudFile("/我的资源");
            new OpenFileHelper().openInNetdisk(mActivity, file);
        }
    }
}
