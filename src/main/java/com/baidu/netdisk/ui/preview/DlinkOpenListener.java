/*
 * Reacts to the outcome of opening files by direct link. A resolved link goes to a new BindHelper
 * along with the stored paths and categories. Any error other than LOCAL_FILE_ERROR starts the
 * AppRecommendDialog flow for the same files and extension.
 */
package com.baidu.netdisk.ui.preview;

import android.content.Context;

import com.baidu.netdisk.open.sdk.BindHelper;
import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenDlinkListener;
import com.baidu.netdisk.ui.preview.apprecommend.ui.AppRecommendDialog;

import java.util.ArrayList;

public class DlinkOpenListener implements IAppRecommendOpenDlinkListener {

    public Context mContext;
    public ArrayList<String> mPaths;
    public ArrayList<Integer> mCategories;
    public String mExtension;

    public DlinkOpenListener(Context context, ArrayList<String> paths, ArrayList<Integer> categories, String extension) {
        mContext = context;
        mPaths = paths;
        mCategories = categories;
        mExtension = extension;
    }

    @Override
    public void onOpenDlink(String dlink) {
        // Without a context no BindHelper can be built, so the link is dropped.
        if (null == mContext){
            return;
        }

        BindHelper bindHelper = new BindHelper(mContext.getApplicationContext());
        bindHelper.bind(mPaths, mCategories,dlink);
    }

    @Override
    public void onOpenFileError(AppRecommendHelper.OpenFileError error) {
        // LOCAL_FILE_ERROR is ignored here and gets no dialog; the trailing 1 is passed as it
        // stands.
        if (error != AppRecommendHelper.OpenFileError.LOCAL_FILE_ERROR){
            AppRecommendDialog.startActivityByDlink(mContext, mPaths, mCategories, mExtension, 1);
        }
    }
}
