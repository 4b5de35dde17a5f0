/*
 * Relays the outcome of opening a file through app recommendation to a view. When onOpenDlink
 * fires, it starts a bind of the stored paths, categories and package name, with itself as
 * listener. The view hears of the finish either at once, if the bind is not left waiting, or later
 * through onBindComplete. Open errors pass straight to the view.
 */
package com.baidu.netdisk.ui.preview.apprecommend.presenter;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.open.sdk.BindHelper;
import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenDlinkListener;
import com.baidu.netdisk.ui.preview.apprecommend.ui.IAppRecommendView;

import java.util.ArrayList;

/***************************************************************
 * App推广之控制类
 *********
 *
 ***********************************************************/
public class AppRecommendPresenter implements BindHelper.OnBindListener, IAppRecommendOpenDlinkListener {

    public IAppRecommendView mView;

    public String mExtension;

    public ArrayList<String> mPaths;

    public ArrayList<Integer> mCategories;

    public String mPackageName;

    public AppRecommendPresenter(ArrayList<String> paths, ArrayList<Integer> categories,
                                 String extension, String packageName, IAppRecommendView view) {
        this.mPaths = paths;
        this.mCategories = categories;
        this.mExtension = extension;
        this.mPackageName = packageName;
        this.mView = view;

    }

    @Override
    public void onOpenDlink(String error) {
        // Without an application context no bind can be built, so the method returns and the view
        // is never told of a finish.
        if (NetDiskApplication.getInstance().getApplicationContext() == null) {
            return;
        }
        boolean isbindWaiting = new BindHelper(NetDiskApplication.getInstance()
                .getApplicationContext()).bindWithListener(mPaths, mCategories, mPackageName, this);
        // A false result means the bind is not waiting, so the view is told now; a true result
        // leaves that to onBindComplete.
        if (!isbindWaiting) {
            notifyFinished();
        }
    }

    private void notifyFinished() {
        // Both view callbacks do nothing when no view was given, so a null view is allowed.
        if(mView != null){
            mView.onOpenFileFinish(mExtension, mPackageName, null);
        }
    }

    @Override
    public void onOpenFileError(AppRecommendHelper.OpenFileError error) {
        if(mView != null){
            mView.onOpenFileError(error);
        }
    }

    @Override
    public void onBindComplete() {
        notifyFinished();
    }
}
