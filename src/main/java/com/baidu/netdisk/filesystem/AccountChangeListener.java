/*
 * Reacts to account broadcasts: on login it requests the root directory listing, and on logout it
 * resets any image diff or search diff state that did not finish successfully.
 */
package com.baidu.netdisk.filesystem;

import android.content.Context;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;

/**
 * Listen if account log in or log out.
 */
public class AccountChangeListener extends AbstractAccountChangeBroadcastReceiver {

    public static final String TAG = "AccountChangeListener";

    @Override
    public void onLogin(Context context) {
        // Returns early when the application singleton is not yet available, because the listing
        // request is made with it rather than with the context passed in.
        if(NetDiskApplication.getInstance() == null) {
            return;
        }
        // 登录后加载根目录文件列表
        CloudFileServiceHelper2.getDirectoryFileList(NetDiskApplication.getInstance(), null, "/", true);
    }

    @Override
    public void onLogout(Context context) {
        // A successful diff state survives logout; only an unfinished or failed one is reset.
        if (!CloudImageDiffConfig.isSuccessful()) {
            CloudImageDiffConfig.resetDiffState();
        }
        // Checked independently of the image diff, so either state can be reset alone.
        if (!CloudImageDiffConfig.isSearchDiffSuccessful()) {
            CloudImageDiffConfig.resetSearchDiffState();
        }
    }
}
