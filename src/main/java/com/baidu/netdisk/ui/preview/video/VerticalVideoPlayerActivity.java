/*
 * Portrait video player screen that hosts a single VerticalVideoPlayerFragment. Callers launch it
 * through the static starter, which stores the MediaSourceInfo in a static field instead of in
 * intent extras, so each launch replaces the value left by the one before. onCreate first makes
 * sure the fragment exists and then only warns with a toast when there is no network; the fragment
 * itself decides whether to start playback.
 */
package com.baidu.netdisk.ui.preview.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.sns.util.NotificationUtil;
import com.baidu.netdisk.ui.preview.video.source.MediaSourceInfo;
import com.baidu.netdisk.util.toast.SafeToast;

import org.jetbrains.annotations.Nullable;

/**
 * 竖屏视频播放
 */
public class VerticalVideoPlayerActivity extends BaseActivity{

    /**
     * Static and shared by every instance of the activity. It is assigned in the starter before
     * startActivity, so it is already set when the new activity is created.
     */
    public static MediaSourceInfo mMediaSourceInfo;
    public VerticalVideoPlayerFragment mFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
        // The fragment is still attached when offline. This toast is only a warning, and the
        // fragment skips player startup in that case.
        if (!NotificationUtil.networkHelper.isNetworkConnected(getApplicationContext())){
            SafeToast.makeText(this, R.string.audio_play_net_error, Toast.LENGTH_SHORT).show();
        }
    }

    public static void startVerticalVideoPlayerActivity(Context context, MediaSourceInfo info) {
        mMediaSourceInfo = info;
        Intent intent = new Intent(context, VerticalVideoPlayerActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void initFragment() {
        // After the activity is recreated, the fragment manager restores the fragment under its
        // tag. Reusing it here avoids adding a second player fragment.
        mFragment = (VerticalVideoPlayerFragment) getSupportFragmentManager()
                .findFragmentByTag(VerticalVideoPlayerFragment.class.getSimpleName());
        if (mFragment != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragment = new VerticalVideoPlayerFragment();
        fragmentTransaction.add(R.id.vertical_videoplayer_fragment, mFragment,VerticalVideoPlayerFragment.class.getSimpleName());
        // Allowing state loss lets the commit go through even if the activity's state has already
        // been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

}
