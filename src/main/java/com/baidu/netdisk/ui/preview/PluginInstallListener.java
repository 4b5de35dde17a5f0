/*
 * Receives the video plugin install callbacks for one cloud file sent by
 * OpenFileHelper.playVideoFile. On start or success it opens the file through the general open
 * path, and on failure it falls back to the media helper.
 */
package com.baidu.netdisk.ui.preview;

import android.net.Uri;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;
import com.baidu.netdisk.ui.preview.video.BaseOpenMediaFileHelper;

public class PluginInstallListener implements IVideoPluginInstallCallbacker {
    private final OpenFileHelper openFileHelper;
    private final CloudFile file;
    private final BaseOpenMediaFileHelper helper;
    private final Uri uri;
    private final String[] projection;

    public PluginInstallListener(OpenFileHelper openFileHelper, CloudFile file,
                                 BaseOpenMediaFileHelper helper, Uri uri, String[] projection) {
        this.openFileHelper = openFileHelper;
        this.file = file;
        this.helper = helper;
        this.uri = uri;
        this.projection = projection;
    }

    @Override
    public void onPluginInstallStarted() {
        // This local named helper shadows the media-helper field, which only onPluginInstallFailed
        // uses; the file goes through openFile with the application context.
        OpenFileHelper helper = new OpenFileHelper();
        helper.openFile(file, NetDiskApplication.mContext);
    }

    @Override
    public void onPluginInstallSucceeded() {
        OpenFileHelper helper = new OpenFileHelper();
        helper.openFile(file, NetDiskApplication.mContext);
    }

    @Override
    public void onPluginInstallFailed() {
        // Falls back to the media helper with the stored URI and projection and the file's path,
        // passing this listener again.
        helper.openMediaFile(NetDiskApplication.mContext, uri, projection, null, null,
                null, file.path, this);
    }
}
