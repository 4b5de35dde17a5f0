/*
 * Builds the control overlay for a video detail player and connects it to per-item data and
 * outside listeners. When initView runs, it clears the registered control components and adds a
 * fixed default set, keeping most of them in fields. The owner then calls onHolderBind for each
 * item, which pushes the entity's fields into the reporter and several views. Touch forwarding and
 * share or error/loading events also go through this class. Component fields stay null until
 * initView has run, so every later call checks them before use.
 */
package com.baidu.netdisk.videofeed.detail.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.videofeed.R;
import com.baidu.netdisk.videofeed.detail.component.FunctionControl;
import com.baidu.netdisk.videofeed.detail.component.GestureView;
import com.baidu.netdisk.videofeed.detail.component.PlayReporter;
import com.baidu.netdisk.videofeed.detail.component.PrepareView;
import com.baidu.netdisk.videofeed.detail.component.VideoBottomControlView;
import com.baidu.netdisk.videofeed.detail.component.VideoCenterView;
import com.baidu.netdisk.videofeed.detail.component.VideoErrorLoadingView;
import com.baidu.netdisk.videofeed.detail.component.VideoFullScreenBottomView;
import com.baidu.netdisk.videofeed.detail.component.VideoFullScreenTopView;
import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailEntity;
import com.baidu.netdisk.videofeed.detail.interfaces.OnSharePanelListener;
import com.baidu.netdisk.videofeed.detail.player.controller.BaseVideoController;
import com.baidu.netdisk.videofeed.detail.player.util.PlayerUtils;

public class VideoDetailVideoController extends BaseVideoController {
    public Context mContext;
    /**
     * Position passed to the last onHolderBind call, and also written into that entity's
     * statistics.
     */
    public int mPosition;
    public PrepareView mPrepareView;
    public VideoErrorLoadingView mVideoErrorLoadingView;
    public GestureView mGestureView;
    public VideoBottomControlView mBottomControlView;
    public VideoCenterView mVideoCenterView;
    public VideoFullScreenTopView mFullScreenTopView;
    public VideoFullScreenBottomView mVideoFullScreenBottomView;
    /**
     * Entity from the most recent onHolderBind; null before the first bind.
     */
    public VideoDetailEntity mData;
    public PlayReporter mPlayReporterController;
    /**
     * Outer listener that receives error and loading events relayed from mVideoErrorLoadingView;
     * it may stay null.
     */
    public VideoErrorLoadingView.OnErrorLoadViewListener mOnErrorLoadViewListener;
    public OnSharePanelListener mOnSharePanelListener;

    public VideoDetailVideoController(@NonNull Context context) {
        this(context, null);
    }

    public VideoDetailVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDetailVideoController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_controller;
    }

    @Override
    public void initView() {
        super.initView();
        // Cached before the helpers below run, because addDefaultControlComponent builds most
        // components with mContext.
        mContext = getContext();
        initFindViewById();
        initListener();
        initConfig();
    }

    private void initFindViewById() {
    }

    private void initListener() {
    }

    /**
     * Removal runs before the defaults are added, so the set registered afterwards is the one
     * built in addDefaultControlComponent.
     */
    private void initConfig() {
        removeAllControlComponent();
        addDefaultControlComponent();
    }

    /**
     * Each component except the last is kept in a field, so bind, touch and padding calls can
     * reach it later. FunctionControl is registered without a field, so nothing in this class
     * addresses it afterwards.
     */
    public void addDefaultControlComponent() {
        //播放器统计组件
        mPlayReporterController = new PlayReporter(getContext());
        addControlComponent(mPlayReporterController);
        mGestureView = new GestureView(mContext);
        addControlComponent(mGestureView);
        mBottomControlView = new VideoBottomControlView(mContext);
        addControlComponent(mBottomControlView);

        mVideoFullScreenBottomView = new VideoFullScreenBottomView(mContext);
        addControlComponent(mVideoFullScreenBottomView);
        // The relay reads mOnSharePanelListener when the event fires, not when it is created.
        // setOnSharePanelListener therefore works before or after this runs, and events are
        // dropped while it is null.
        mVideoFullScreenBottomView.setOnSharePanelListener(new OnSharePanelListener() {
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
        mVideoCenterView = new VideoCenterView(mContext);
        addControlComponent(mVideoCenterView);
        mFullScreenTopView = new VideoFullScreenTopView(mContext);
        addControlComponent(mFullScreenTopView);
        mPrepareView = new PrepareView(mContext);
        addControlComponent(mPrepareView);
        mVideoErrorLoadingView = new VideoErrorLoadingView(mContext);
        addControlComponent(mVideoErrorLoadingView);

        // Same late-read relay as the share listener: each callback goes to whichever
        // mOnErrorLoadViewListener is set at that moment, with its arguments passed through
        // unchanged.
        mVideoErrorLoadingView.setOnErrorLoadViewListener(new VideoErrorLoadingView.OnErrorLoadViewListener() {
            @Override
            public void onErrorViewShown() {
                if (mOnErrorLoadViewListener != null) {
                    mOnErrorLoadViewListener.onErrorViewShown();
                }
            }

            @Override
            public void onLoadingShown(String videoId) {
                if (mOnErrorLoadViewListener != null) {
                    mOnErrorLoadViewListener.onLoadingShown(videoId);
                }
            }

            @Override
            public void onLoadingHidden(String videoId, long duration) {
                if (mOnErrorLoadViewListener != null) {
                    mOnErrorLoadViewListener.onLoadingHidden(videoId, duration);
                }
            }
        });

        addControlComponent(new FunctionControl(mContext));
    }

    /**
     * Only the prepare view is told about attachment; other components get nothing here.
     */
    public void onHolderAttach() {
        if (null != mPrepareView) {
            mPrepareView.onHolderAttach();
        }
    }

    /**
     * The entity and its statisticsEntity must be non-null, or the write below throws. The entity
     * is changed in place: binding with position 3 stores 3 in itemPositionInList. The reporter
     * then receives that same 3 together with the id, title, template name and grExt.
     */
    public void onHolderBind(VideoDetailEntity videoDetailEntity, int position) {
        mData = videoDetailEntity;
        mPosition = position;
        mData.statisticsEntity.itemPositionInList = mPosition;
        if (mPlayReporterController != null) {
            mPlayReporterController.bind(mData.id,mData.title,mData.statisticsEntity.itemPositionInList,mData.getTplName(),mData.grExt);
        }
        if (null != mPrepareView) {
            mPrepareView.onBind(mData);
        }
        if (null != mFullScreenTopView) {
            mFullScreenTopView.onBind(mData);
        }
        if (null != mVideoFullScreenBottomView) {
            mVideoFullScreenBottomView.onBind(mData, mPosition);
        }
    }

    public void setOnErrorLoadViewListener(VideoErrorLoadingView.OnErrorLoadViewListener listener) {
        mOnErrorLoadViewListener = listener;
    }

    public void setOnSharePanelListener(OnSharePanelListener onSharePanelListener) {
        mOnSharePanelListener = onSharePanelListener;
    }

    /**
     * Returns whatever the gesture view reports for the event. It returns false when no gesture
     * view exists yet, so callers treat the touch as unhandled.
     */
    public boolean touchVideoExpandArea(MotionEvent event) {
        if (null != mGestureView) {
            return mGestureView.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public void destroy() {
        // Intentionally does nothing here.
    }

    /**
     * When isNeedShow is false, the bottom control view is left as it was. When it is true, the
     * portrait progress bar gets a 10dp start and 68dp end inset, converted to pixels, with zero
     * top and bottom.
     */
    public void updateBottomProgressPadding(boolean isNeedShow) {
        if (mBottomControlView != null && isNeedShow) {
            int startMargin = PlayerUtils.dp2px(mContext, 10.0F);
            int endMargin = PlayerUtils.dp2px(mContext, 68.0F);
            mBottomControlView.setBottomPortraitProgressPadding(startMargin, 0, endMargin, 0);
        }
    }
}
