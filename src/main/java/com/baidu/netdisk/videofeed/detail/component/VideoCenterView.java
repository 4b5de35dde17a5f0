/*
 * Controls the centered play/pause button over a video. A click chooses pause or start through
 * mControlWrapper from the inherited mCurPlayState. Play-state callbacks swap the button's icon.
 * The first frame, load state 1 and control-panel visibility changes set the button's visibility,
 * but only in window modes 1 and 16.
 */
package com.baidu.netdisk.videofeed.detail.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.videofeed.R;
import com.baidu.netdisk.videofeed.detail.component.normal.NormalControlComponentView;
import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailEntity;

public class VideoCenterView extends NormalControlComponentView implements View.OnClickListener {

    public ImageView mPlayButton;

    public VideoDetailEntity mData;

    public VideoCenterView(@NonNull Context context) {
        super(context);
    }

    public VideoCenterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoCenterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_center_view;
    }

    @Override
    public void init() {
        mPlayButton = findViewById(R.id.start_btn);
        // onClick depends on this listener, so init must run before the button can respond.
        mPlayButton.setOnClickListener(this);
    }

    public void onBind(VideoDetailEntity data) {
        mData = data;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_btn) {
            playToggle();
        }
    }

    public void playToggle() {
        // In play state 3 a click pauses with the "play_btn_click" tag and true; in any other
        // state, including unknown ones, it starts playback.
        if (mCurPlayState == 3) {
            mControlWrapper.pauseWithControls("play_btn_click", true);
        } else {
            mControlWrapper.start("play_btn_click");
        }
    }

    @Override
    public void onFirstFrame() {
        super.onFirstFrame();
        setVisibility(VISIBLE);
        // The view itself becomes visible, but the button stays hidden until the panel shows.
        functionControlChanged(false, mCurWindowMode);
    }

    @Override
    public void onLoadStateChanged(int state) {
        super.onLoadStateChanged(state);
        // Only load state 1 hides the button; other load states leave it as it is.
        if (state == 1) {
            functionControlChanged(false, mCurWindowMode);
        }
    }

    @Override
    public void onControlPanelVisibilityChanged(boolean isVisible, Animation anim) {
        super.onControlPanelVisibilityChanged(isVisible, anim);
        functionControlChanged(isVisible, mCurWindowMode);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // Only states 3 and 4 change the icon; any other state keeps the previous image.
        switch (playState) {
            case 4:
                mPlayButton.setImageResource(R.drawable.stop_video_play_icon);
                break;
            case 3:
                mPlayButton.setImageResource(R.drawable.video_play_icon);
                break;
        }
    }

    /**
     * 功能控制设置
     * @param isVisible 显示隐藏
     * @param windowMode 普通模式、全屏模式等
     */
    private void functionControlChanged(boolean isVisible, int windowMode) {
        // Window modes other than 1 and 16 do nothing, so the button keeps its last visibility.
        if (windowMode == 1) {
            normalFunctionControlChanged(isVisible);
        } else if (windowMode == 16) {
            fullScreenFunctionControlChanged(isVisible);
        }
    }

    private void normalFunctionControlChanged(boolean isVisible) {
        mPlayButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    private void fullScreenFunctionControlChanged(boolean isVisible) {
        mPlayButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

}
