/*
 * Runs the base image pager for share-link images, hosting ShareLinkImageOperationFragment as its
 * footer and keeping it aware of the image on screen. initFooterFragment creates the fragment from
 * the launch intent's FeedImageBean. updateCurrentFile pushes the current bean's file to it, and
 * getCurrentFile lets it pull that file when nothing was pushed. changeFloatView shows or hides
 * the title, tool bar and footer together.
 */
package com.baidu.netdisk.module.sharelink.preview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.share.preview.model.FeedImageBean;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;

public class ShareLinkImagePagerActivity extends ImagePagerActivity {
    public static final String TAG = "FeedImageViewActivity";
    public ShareLinkImageOperationFragment mFeedFootBarFragment;

    @Override
    public void initFooterFragment() {
        FragmentManager fmanager = getSupportFragmentManager();
        FragmentTransaction ftransaction = fmanager.beginTransaction();
        // Reads the bean under the fragment's own EXTRA_IMAGE_BEAN key, so callers must launch
        // this activity with the extra under that exact key.
        mFeedFootBarFragment = ShareLinkImageOperationFragment.newInstance((FeedImageBean) getIntent().getParcelableExtra(ShareLinkImageOperationFragment.EXTRA_IMAGE_BEAN));
        ftransaction.add(R.id.frame_footer_operation_bar,mFeedFootBarFragment);
        ftransaction.commit();
    }

    @Override
    public void initParam(Context context) {
        // Set before super.initParam so the base initialization already sees this value.
        mFrom = 6;
        super.initParam(context);
    }

    @Override
    public void updateCurrentFile() {
        // When any piece is missing it only logs a warning, and the fragment keeps whatever file
        // it had before.
        if(mCurrentBean==null||mCurrentBean.getFile()==null||mFeedFootBarFragment==null){
            DebugLog.warn(TAG,"mFeedFootBarFragment or currentBean or currentBean.getFile() is NULL, CHECK pls");
            return;
        }
        mFeedFootBarFragment.setCurrentFile(mCurrentBean.getFile());
    }

    @Override
    public void reportRecentPreview(int currPos) {

    }

    @Override
    public void changeFloatView() {

        // Whether the title is shown decides the direction: shown means everything is hidden and
        // immersion mode starts, hidden means everything returns.
        if(mTitleLayout.isShown()) {
            if(mFeedFootBarFragment!=null){
                mFeedFootBarFragment.setVisible(false);
            }
            mToolsBottomBarLayout.setVisibility(View.GONE);
            mTitleLayout.setVisibility(View.GONE);
            mIsImmersionState = true;
        }else {
            mToolsBottomBarLayout.setVisibility(View.VISIBLE);
            if(mFeedFootBarFragment!=null){
                mFeedFootBarFragment.setVisible(true);
            }
            mTitleLayout.setVisibility(View.VISIBLE);
            mIsImmersionState = false;
        }
        //发送屏幕状态改变广播
        Intent intent = new Intent("action_screen_state_change");
        // A local broadcast is sent after every toggle, so in-app receivers registered for this
        // action can follow the screen state.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public CloudFile getCurrentFile(){
        // Also returns null when the footer fragment does not exist yet, even if the current bean
        // already has a file.
        if(mCurrentBean==null||mCurrentBean.getFile()==null||mFeedFootBarFragment==null){
            DebugLog.warn(TAG,"mFeedFootBarFragment or currentBean or currentBean.getFile() is NULL, CHECK pls");
            return null;
        }
        return mCurrentBean.getFile();
    }
}
