/*
 * Bottom control bar shown only in window mode 16, the mode getSupportModeType reports. init finds
 * the interactive view in the video_fullscreen_bottom layout and relays its share-selected and
 * share-cancelled events to the listener given to setOnSharePanelListener. onBind hands the entity
 * and position to that interactive view. While in mode 16, the bar's visibility follows the
 * control panel; switching to any other mode hides it.
 */
package com.baidu.netdisk.videofeed.detail.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.videofeed.R;
import com.baidu.netdisk.videofeed.detail.component.normal.NormalControlComponentView;
import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailEntity;
import com.baidu.netdisk.videofeed.detail.interfaces.OnSharePanelListener;
import com.baidu.netdisk.videofeed.detail.ui.VideoInteractiveView;

import org.jetbrains.annotations.NotNull;

public class VideoFullScreenBottomView extends NormalControlComponentView {

    public VideoInteractiveView mVideoInteractiveView;
    public VideoDetailEntity mData;
    public int mPosition;
    public OnSharePanelListener mOnSharePanelListener;

    public VideoFullScreenBottomView(@NotNull Context context) {
        super(context);
    }

    public VideoFullScreenBottomView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoFullScreenBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_fullscreen_bottom;
    }

    @Override
    public void init() {
        // init must run before onBind, because onBind uses mVideoInteractiveView without a null
        // check.
        mVideoInteractiveView = findViewById(R.id.horizontal_interactive_view);
        // The relay reads mOnSharePanelListener when each event arrives, so a listener set after
        // init still receives events; with none set, the events are dropped.
        mVideoInteractiveView.setSharePanelListener(new OnSharePanelListener() {

            @Override
            public void onShareSelected() {
                if (mOnSharePanelListener != null) {
                    mOnSharePanelListener.onShareSelected();
                }
            }

            @Override
            public void onShareCancelled() {
                if (mOnSharePanelListener != null) {
                    mOnSharePanelListener.onShareCancelled();
                }
            }
        });
    }

    /**
     * 绑定数据
     */
    public void onBind(final VideoDetailEntity data, int position) {
        // Both fields are stored even for null data, so a null bind clears mData, but the
        // interactive view is not rebound.
        mData = data;
        mPosition = position;
        if (mData == null) {
            return;
        }
        mVideoInteractiveView.bindData(mData, mPosition, false);
    }

    /**
     * 关闭Controller，隐藏对应的view
     */
    private void hideControlPanel() {
        if (mControlWrapper != null) {
            mControlWrapper.hide();
        }
    }

    /**
     * 启动消失进程
     */
    private void startDismissControlView(int showTimeout) {
        if (mControlWrapper != null) {
            mControlWrapper.startFadeOut();
        }
    }

    /**
     * 视频宽高模式变化回调
     *
     * @param vMode 窗口模式
     */
    @Override
    public void onVideoWindowModeChanged(int vMode) {
        super.onVideoWindowModeChanged(vMode);
        // Without an inflated root view, the mode change only reaches the superclass.
        if (mRootView == null) {
            return;
        }
        // Leaving mode 16 hides the bar. Entering mode 16 does not show it; that waits for
        // onControlPanelVisibilityChanged.
        if (mCurWindowMode != 16) {
            setVisibility(GONE);
        }
    }

    /**
     * 当controller显示或者隐藏时，会回调
     *
     * @param visible       当前是否显示
     * @param anim          伴随回调的动画对象
     */
    @Override
    public void onControlPanelVisibilityChanged(boolean visible, Animation anim) {
        super.onControlPanelVisibilityChanged(visible, anim);
        // Outside mode 16, panel changes leave visibility alone, so a bar hidden by
        // onVideoWindowModeChanged stays hidden.
        if (mCurWindowMode == 16) {
            if (visible) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * 视频播放状态回调
     *
     * @param playState     播放状态
     */
    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
    }

    @Override
    public int getSupportModeType() {
        // The one mode this component declares, and the only mode in which it is shown.
        return 16;
    }

    public void setOnSharePanelListener(OnSharePanelListener onSharePanelListener) {
        mOnSharePanelListener = onSharePanelListener;
    }
}
