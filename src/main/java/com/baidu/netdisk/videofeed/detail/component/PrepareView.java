/*
 * Cover overlay for a feed video: it shows the bound entity's poster in an ImageView and hides
 * itself once playback begins. mThumb is assigned only in init, and showCoverImage loads into it.
 * onBind stores the entity and loads its poster; onHolderAttach reloads the last bound entity.
 * Visibility follows the player: state 0 shows the overlay, state 3 hides it only while the
 * wrapper reports playing, and the first rendered frame hides it. Clicking starts playback only
 * after setClickStart installs the listener.
 */
package com.baidu.netdisk.videofeed.detail.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.videofeed.R;
import com.baidu.netdisk.videofeed.detail.component.normal.NormalControlComponentView;
import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailEntity;

/**
 * 准备播放界面，封面，点击事件处理
 */

public class PrepareView extends NormalControlComponentView {

    public static final String TAG = "PrepareView";
    public ImageView mThumb;
    public VideoDetailEntity mData;

    public PrepareView(@NonNull Context context) {
        super(context);

    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.componet_prepare_view;
    }

    @Override
    public void init() {
        setVisibility(View.VISIBLE);
        mThumb = mRootView.findViewById(R.id.iv_thumb);
    }

    public void setClickStart() {
        // Each call installs a new listener that replaces the previous one.
        setOnClickListener(new PrepareView$1(this));
    }

    @Override
    public void onFirstFrame() {
        super.onFirstFrame();
        // Hides the cover whenever the first frame renders, whatever the current play state.
        setVisibility(View.GONE);
    }

    @Override
    public void onPreRender() {
        super.onPreRender();
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // States other than 0 and 3 leave visibility unchanged. For example, if state 3 arrives
        // while isPlaying() is false, the cover stays visible.
        switch (playState) {
            case 0:
                //准备播放界面切换，重置
                changePrepareShow(true);
                break;
            //开始播放前,默认视频的第一帧
            case 3:
                if (mControlWrapper != null && mControlWrapper.isPlaying()) {
                    changePrepareShow(false);
                }
                return;
        }


    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * 状态改变
     */
    public void changePrepareShow(boolean isShow) {
        setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 返回封面
     */
    public ImageView getThumb() {
        return mThumb;
    }

    @Override
    public void handleVisibility(int visibility) {
        // 无需处理控制部分显示与隐藏逻辑
    }

    /**
     * Before any onBind call, mData is null and nothing is loaded.
     */
    public void onHolderAttach() {
        showCoverImage(mData);
    }

    public void onBind(VideoDetailEntity data) {
        mData = data;
        showCoverImage(mData);
    }

    /**
     * 显示封面
     */
    private void showCoverImage(VideoDetailEntity data) {
        // Both callers pass mData, so this guard skips loading until an entity has been bound.
        if (data == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(mData.poster, mThumb);
    }


}
