/*
 * Opens the folder that holds a given cloud file, using the view's activity, and logs a statistics
 * event for the click.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.UiRouterApiCaller;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView;
import com.baidu.netdisk.utils.path.FileUtils2;

public class ViewDirPresenter {

    public IOptionBarView mView;
    public Context mContext;

    public ViewDirPresenter(IOptionBarView view) {
        this.mView = view;
        mContext = view.getViewContext();
    }

    public void viewFileDir(CloudFile mCloudFile) {
        // A null file opens nothing and logs no event.
        if (mCloudFile == null) {
            return;
        }

        String tureFilePath = FileUtils2.getParentDirectory(mCloudFile.getFilePath());
        CloudFile cloudFile;
        // An empty or null parent path falls back to the root separator, so a folder always opens.
        if (TextUtils.isEmpty(tureFilePath)) {
            cloudFile = new CloudFile(FileUtils2.SEPARATOR);
        } else {
            cloudFile = new CloudFile(tureFilePath);
        }
        UiRouterApiCaller.startOpenFileHelper2OpenDirActivityForResult(mView.getViewActivity(), cloudFile, 10080);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("search_page_view_dir_dialog_click_view_dir_button");
    }
}
