/*
 * A pager item that shows a still photo with a companion video, toggled by one operate button.
 * initContext must run first, since it inflates the layout, binds views and listeners and starts
 * image display; every other method relies on the views it sets. Taps from the button, long
 * presses and finished zoom resets all go through onPhotoTap, which undoes zoom first and
 * otherwise pauses or starts the video. Player callbacks drive the button icon, while
 * showPlayButton and hidePlayButton hide and restore the operate layout and set the flags the
 * long-press check reads.
 */
package com.baidu.netdisk.ui.preview.image;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.baidu.netdisk.R;
import com.baidu.netdisk.preview.image.ImageBean;
import com.baidu.netdisk.preview.image.LivePhotoItem;
import com.baidu.netdisk.ui.widget.BottomDrawerLayout;
import com.baidu.netdisk.ui.widget.RotateImageView;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;

import java.util.Locale;

/**
 * 图片预览Item的View
 */
public class LivePhotoPreviewView extends PreviewViewBase {
    public static final String TAG = "LivePhotoPreviewView";

    public BottomDrawerLayout drawerLayout;
    public RotateImageView progressView;
    public VideoPlayerView videoPlayer;
    public LivePhotoItem previewData;

    public ImageView operateButton;
    public View operateLayout;
    /**
     * Wall-clock milliseconds of the last hidePlayButton call; it stays zero until then.
     */
    public long lastPlayEndTime;
    /**
     * True from showPlayButton until hidePlayButton; while set, long presses are not treated as
     * taps.
     */
    public boolean activePlayAnimation = false;
    // 是否需要进行缩放复位
    public boolean needResetScale = false;

    // 供各监听器访问本类私有成员
    public static void handleVideoTap(LivePhotoPreviewView view, Context context) {
        view.onPhotoTap(context);
    }

    public static boolean getNeedResetScale(LivePhotoPreviewView view) {
        return view.needResetScale;
    }

    public static boolean setNeedResetScale(LivePhotoPreviewView view, boolean needResetScale) {
        view.needResetScale = needResetScale;
        return needResetScale;
    }

    public static boolean isActivePlayAnimation(LivePhotoPreviewView view) {
        return view.activePlayAnimation;
    }

    public static long getLastPlayEndTime(LivePhotoPreviewView view) {
        return view.lastPlayEndTime;
    }

    public static void showLoadingState(LivePhotoPreviewView view) {
        view.showLoadingIcon();
    }

    public static void showPauseState(LivePhotoPreviewView view) {
        view.showPauseIcon();
    }

    public static void showPlayState(LivePhotoPreviewView view) {
        view.hideVideoShowPlay();
    }

    public static void showLoadFailedState(LivePhotoPreviewView view) {
        view.showLoadFailedIcon();
    }

    public static void showVideoState(LivePhotoPreviewView view) {
        view.showVideo();
    }

    public LivePhotoPreviewView(@NonNull ImageBean bean, int position, @NonNull IPreviewListener viewListener) {
        super(position, viewListener);
        // PreviewViewFactory passes only media-type-3 beans here, and a bean that is not a
        // LivePhotoItem throws ClassCastException.
        previewData = (LivePhotoItem) bean;
    }

    @Override
    public void initContext(final Context context) {
        mRootView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.preview_item_pager_live_photo, null);
        // Position and this view are stored as tags so code holding only the root view can find
        // both.
        mRootView.setTag(mPosition);
        mRootView.setTag(R.id.TAG_IMAGE_PREVIEW_VIEW, this);

        // 绑定基础视图
        findViews();
        // 绑定动图相关视图到根视图
        bindOperateViews(context);

        photoView = (GalleryPhotoView) mRootView.findViewById(R.id.image);
        photoView.setOnScaleChangeListener(new LivePhotoScaleListener(this, context));
        progressBar = (ProgressBar) mRootView.findViewById(R.id.image_loading);
        drawerLayout = (BottomDrawerLayout) mRootView.findViewById(R.id.detail_drawer);
        listener.setDrawerLayout(photoView, drawerLayout, mPosition);
        listener.addViewListener(this, photoView, drawerLayout);

        // Local items are decompressed when their image data is missing or not local, before
        // displayPreview reads getImageData().
        if (previewData.isLocal()
                && (previewData.getImageData() == null || !previewData.getImageData().isLocal())) {
            previewData.decompress();
        }

        displayPreview(previewData.getImageData());
        listener.loadImageInfo(previewData, false);
        videoPlayer = (VideoPlayerView) mRootView.findViewById(R.id.video_play_container);

        // 预览查看视频全屏支持回调接口
        VideoPlayerView.IVideoPlayListener videoPlayListener = listener.getVideoFullScreenListener();
        // Without play support, the operate layout is hidden and no long-press listener is
        // attached, leaving the item a still image.
        if (videoPlayListener.supportVideoPlay()) {
            videoPlayer.setOnVideoFullScreenListener(videoPlayListener);
            photoView.setOnLongClickListener(new LivePhotoLongClickListener(this, context));
        } else {
            operateLayout.setVisibility(View.GONE);
        }
    }

    private void bindOperateViews(Context context) {
        operateLayout = mRootView.findViewById(R.id.live_photo_operate_layout);
        operateButton = (ImageView) mRootView.findViewById(R.id.live_photo_operate_button);
        operateButton.setOnClickListener(new LivePhotoClickListener(this, context));
        progressView = (RotateImageView) mRootView.findViewById(R.id.video_progress);
    }

    /**
     * 重置Scale
     */
    private void resetScale() {
        // needResetScale makes LivePhotoScaleListener replay the tap when the zoom ends, so a
        // single tap both unzooms and toggles the video.
        photoView.setScale(1f, true);
        needResetScale = true;
    }

    /**
     * 单击事件
     */
    private void onPhotoTap(final Context context) {
        // 如果当前已处于放大状态，则单击直接复原
        if (photoView.getScale() > 1.0) {
            resetScale();
            return;
        }
        onVideoTap(context);
    }

    private void onVideoTap(final Context context) {
        // 如果已经在播放，则暂停，切到封面
        if (videoPlayer.isPlaying()) {
            pauseAndHideVideo();
        } else {
            startPlayback(context);
        }
    }

    /**
     * 显示进入动画并加载图片
     *
     * @param imageData 图片预览Data
     */
    private void displayPreview(final ImageBean imageData) {
        listener.showEnterAnimation(mPosition, this, imageData);

        listener.displayImage(this, mPosition, imageData);
    }

    /************
     * video
     *********************************************************************************/

    private void stopVideo() {
        showPlayIcon();
        videoPlayer.stop();
    }

    private void startPlayback(final Context context) {
        playVideo();
    }

    private void playVideo() {
        // With null data or an empty URL the tap does nothing: no loading icon is shown and the
        // player is not started.
        if (previewData != null && !TextUtils.isEmpty(previewData.getVideoUrl())) {
            showLoadingIcon();
            // The player stays hidden until onPlayStart calls showVideo.
            videoPlayer.start(previewData.getVideoUrl(), new LivePhotoPlayStateListener(this));
        }
    }

    private void showVideo() {
        videoPlayer.setVisibility(View.VISIBLE);
        showPauseIcon();
    }

    private void hideVideoShowPlay() {
        videoPlayer.setVisibility(View.INVISIBLE);
        showPlayIcon();
    }

    private void pauseAndHideVideo() {
        videoPlayer.setVisibility(View.INVISIBLE);
        stopVideo();
    }

    public void pauseVideo() {
        pauseAndHideVideo();
    }

    /***************
     * ui
     ******************************************************************************/

    private void showPauseIcon() {
        operateButton.setImageResource(R.drawable.image_preview_live_photo_pause_selector);
        progressView.stopRotate();
        progressView.setVisibility(View.GONE);
    }

    private void showLoadingIcon() {
        operateButton.setImageResource(R.drawable.image_preview_live_photo_progress_bg);
        progressView.setVisibility(View.VISIBLE);
        progressView.startRotate();
    }

    private void showLoadFailedIcon() {
        // Stops and hides the player first, then puts the failed icon in place of the play icon
        // that stopVideo set; the toast shows on every call.
        pauseAndHideVideo();
        operateButton.setImageResource(R.drawable.live_photo_video_load_failed_selector);
        progressView.stopRotate();
        progressView.setVisibility(View.GONE);
        ToastHelper.showAppResToast(R.string.live_photo_video_load_failed);
    }

    private void showPlayIcon() {
        operateButton.setImageResource(R.drawable.image_preview_live_photo_play_selector);
        progressView.stopRotate();
        progressView.setVisibility(View.GONE);
    }

    @Override
    public boolean isPositionVisible(int position) {
        // Whether a pager position counts as visible is left to the item's own accepts rule.
        return previewData.accepts(position);
    }

    @Override
    public void showError() {
        showFailedLayout();
        // Hiding the operate layout removes the button, so playback cannot be started while the
        // error is shown.
        operateLayout.setVisibility(View.GONE);
    }

    @Override
    public void showPlayButton() {
        // Removes the player, hides the operate layout and resets the button before marking the
        // transition active.
        videoPlayer.removeVideoPlayer();
        operateLayout.setVisibility(View.GONE);
        pauseAndHideVideo();
        // 标识当前已经处于切换到非播放状态了
        activePlayAnimation = true;
    }

    @Override
    public void hidePlayButton() {
        operateLayout.setVisibility(View.VISIBLE);
        activePlayAnimation = false;
        // Starts the 500 ms window in which LivePhotoLongClickListener still ignores long presses.
        lastPlayEndTime = System.currentTimeMillis();
    }

    @Override
    public void hideError() {
        // do nothing
    }

    @Override
    public void onFailureShown() {
        // Null image data gives a null name, which TextUtils.isEmpty treats as empty, so the extra
        // text stays hidden.
        String filename = (previewData.getImageData() == null)
                ? null
                : previewData.getImageData().getFileName();
        // Case-insensitive, so a name ending in ".HEIC" also gets the extra text.
        if (!TextUtils.isEmpty(filename) && filename.toLowerCase(Locale.ROOT).endsWith(".heic")) {
            otherErrorText.setVisibility(View.VISIBLE);
        }
    }
}
