/*
 * Builds one page of the image preview pager for a video entry: a poster image with a play button
 * and a duration badge drawn over it. initContext must run before anything else, because it
 * inflates the layout and fills the view fields that the other methods use. It then hands the item
 * to the shared preview listener, which loads the image and wires up the drawer. Tapping play
 * sends the item's CloudFile to a local or cloud video opener, and the error and scale callbacks
 * hide or move the badge so it stays on the poster.
 */
package com.baidu.netdisk.ui.preview.image;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.image.ImageBean;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;
import com.baidu.netdisk.ui.preview.OpenFileHelper;
import com.baidu.netdisk.ui.preview.VideoFileOpener;
import com.baidu.netdisk.ui.widget.BottomDrawerLayout;
import com.baidu.netdisk.utils.DateUtil;
import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;
import com.baidu.netdisk.widget.imageanimator.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 图片预览页的视频item.
 *
 */
public class VideoImagePreviewItem extends PreviewViewBase {

    /**
     * Play button overlay, assigned in initContext; null until then.
     */
    public ImageView videoPlayButton;

    /**
     * Container of the duration text; its visibility and margins are changed by the scale listener
     * and by showError and hideError.
     */
    public RelativeLayout videoDurationLayout;


    /**
     * The image entry this page shows; its file drives the play path, the duration text and the
     * position check.
     */
    public ImageBean previewData;

    public VideoImagePreviewItem(ImageBean data, final int position, IPreviewListener iPreviewListener) {
        super(position, iPreviewListener);
        previewData = data;
    }

    @Override
    public void initContext(Context context) {
        // Inflated with no parent, so the pager that receives mRootView is in charge of attaching
        // it.
        mRootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.preview_item_pager_video_image, null);
        // Two tags let pager code map a view back to its position and to this item.
        mRootView.setTag(mPosition);
        mRootView.setTag(R.id.TAG_IMAGE_PREVIEW_VIEW, this);
        photoView = (GalleryPhotoView) mRootView.findViewById(R.id.image);

        videoPlayButton = (ImageView) mRootView.findViewById(R.id.video_play_button);
        videoDurationLayout = (RelativeLayout) mRootView.findViewById(R.id.video_duration_layout);
        // The badge starts visible; zooming and the control toggles may hide it later.
        videoDurationLayout.setVisibility(View.VISIBLE);
        drawerLayout = (BottomDrawerLayout) mRootView.findViewById(R.id.detail_drawer);
        TextView videoDurationText = (TextView) mRootView.findViewById(R.id.video_duration_text);
        findViews();

        progressBar = (ProgressBar) mRootView.findViewById(R.id.image_loading);

        // The duration is only written when a non-empty string comes back; otherwise the layout's
        // own text stays.
        if (!TextUtils.isEmpty(getDurationText())) {
            videoDurationText.setText(getDurationText());
        }

        bindPlayClick(videoPlayButton, context);
        // The item registers itself with the listener for image display, the drawer and touch
        // handling, so photoView and drawerLayout must already be found at this point.
        listener.displayImage(this, mPosition, previewData);
        listener.setDrawerLayout(photoView, drawerLayout, mPosition);
        listener.addViewListener(this, photoView, null);

        // 增加缩放动画监听
        photoView.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener(){

            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {

            }

            // The badge sits at a fixed spot, so it is hidden as soon as a pinch starts and would
            // otherwise float over the zoomed image.
            @Override
            public void onScaleBegin(float focusX, float focusY) {
                // 开始缩放的时候隐藏视频时长
                getVideoDurationLayout(VideoImagePreviewItem.this).setVisibility(View.GONE);
            }

            @Override
            public void onScaleEnd(float focusX, float focusY) {

                // 只有当未被缩放的时候才显示
                if(photoView.getScale() <= 1) {
                    getVideoDurationLayout(VideoImagePreviewItem.this).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Looks up the system status bar dimension by name and returns 0 when the platform has no such
     * resource.
     */
    private int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 绑定播放按钮点击事件.
     *
     * @param playButton ImageView
     * @param context 上下文
     */
    private void bindPlayClick(View playButton, final Context context) {
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A file id of 0 marks a file with no cloud id, which is played from its localUrl;
                // any other id goes through the cloud path.
                if (previewData.getFile().getFileId() == 0) {
                   playLocalVideo(previewData.getFile(), context);
                } else {
                   playRemoteVideo(previewData.getFile(), context);
                }
            }
        });
    }

    /**
     * Wraps the single file in a one-element list for the cloud opener; when the video plugin
     * install starts or succeeds, the file is opened with the generic OpenFileHelper instead.
     */
    public void playRemoteVideo(final CloudFile file, final Context context) {
        final ArrayList<CloudFile> cloudFiles = new ArrayList<CloudFile>();
        cloudFiles.add(file);
        final VideoFileOpener videoFileOpener = new VideoFileOpener();
        videoFileOpener.openCloudFileListDirect(context.getApplicationContext(), cloudFiles, new IVideoPluginInstallCallbacker() {
            @Override
            public void onPluginInstallStarted() {
                new OpenFileHelper().openFile(file, context.getApplicationContext());
            }

            @Override
            public void onPluginInstallSucceeded() {
                new OpenFileHelper().openFile(file, context.getApplicationContext());
            }

            @Override
            public void onPluginInstallFailed() {
                videoFileOpener.openCloudFileListDirect(context.getApplicationContext(), cloudFiles, this);
            }
        });
    }

    /**
     * Plays the file from file.localUrl; OpenFileHelper is used in the same plugin-install cases
     * as the cloud path.
     */
    public void playLocalVideo(final CloudFile file, final Context context) {
        ArrayList<CloudFile> cloudFiles = new ArrayList<CloudFile>();
        cloudFiles.add(file);
        final VideoFileOpener videoFileOpener = new VideoFileOpener();
        videoFileOpener.openLocalVideoSource14(context.getApplicationContext(), file.localUrl, new IVideoPluginInstallCallbacker() {
            @Override
            public void onPluginInstallStarted() {
                new OpenFileHelper().openFile(file, context.getApplicationContext());
            }

            @Override
            public void onPluginInstallSucceeded() {
                new OpenFileHelper().openFile(file, context.getApplicationContext());
            }

            @Override
            public void onPluginInstallFailed() {
                videoFileOpener.openLocalVideoSource14(context.getApplicationContext(), file.localUrl, this);
            }
        });
    }

    /**
     * Returns null when the bean has no file, which initContext treats the same as an empty
     * string.
     */
    public String getDurationText() {
        if (previewData.getFile() != null) {
            return DateUtil.formatDuration(previewData.getFile().getDuration());
        }

        return null;
    }

    /**
     * Static accessors that other code, including the anonymous scale listener, uses to reach the
     * fields through an instance.
     */
    public static RelativeLayout getVideoDurationLayout(VideoImagePreviewItem videoImagePreviewItem) {
        return videoImagePreviewItem.videoDurationLayout;
    }

    public static ImageBean getPreviewData(VideoImagePreviewItem videoImagePreviewItem) {
        return videoImagePreviewItem.previewData;
    }

    /**
     * Whether this page counts as visible for a pager position is left entirely to the bean's
     * accepts check.
     */
    @Override
    public boolean isPositionVisible(int position) {
        return previewData.accepts(position);
    }

    /**
     * Works only once initContext has set both views; before that the call does nothing. GONE also
     * removes the views from layout.
     */
    private void setControlsVisible(boolean visible) {
        if (videoPlayButton != null && videoDurationLayout != null) {
            if (visible) {
                videoDurationLayout.setVisibility(View.VISIBLE);
                videoPlayButton.setVisibility(View.VISIBLE);
            } else {
                videoDurationLayout.setVisibility(View.GONE);
                videoPlayButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * In the error state the poster bounds are not used; the badge gets a fixed bottom margin of
     * dimen_7dp and no right margin.
     */
    @Override
    public void showError() {
        showFailedLayout();

        videoPlayButton.setVisibility(View.VISIBLE);
        videoDurationLayout.setVisibility(View.VISIBLE);

        Context context = photoView.getContext();
        int defaultOffset = context.getResources().getDimensionPixelOffset(R.dimen.dimen_7dp);
        FrameLayout.LayoutParams playLP =
                (FrameLayout.LayoutParams) videoDurationLayout.getLayoutParams();
        playLP.setMargins(0, 0, 0, defaultOffset);

        videoDurationLayout.setLayoutParams(playLP);
    }

    @Override
    public void hideError() {
        Context context = photoView.getContext();
        videoPlayButton.setVisibility(View.VISIBLE);
        videoDurationLayout.setVisibility(View.VISIBLE);

        final Drawable drawable = photoView.getDrawable();
        final Rect bounds = photoView.getDrawableBounds(drawable);
        // With no drawable bounds the badge keeps its previous margins and only its visibility
        // changes.
        if (bounds == null) {
            return;
        }
        // The margins pin the badge to the drawable's bottom-right corner, measured from the
        // screen edges; for example, a height of 1920, bounds.bottom of 1500 and a status bar of
        // 60 give a bottom margin of 360, and a width of 1080 with bounds.right of 1000 gives a
        // right margin of 80.
        int bottomMargin = context.getResources().getDisplayMetrics().heightPixels - bounds.bottom - getStatusBarHeight(context);
        int rightMargin = context.getResources().getDisplayMetrics().widthPixels - bounds.right;
        FrameLayout.LayoutParams playLP =
                (FrameLayout.LayoutParams) videoDurationLayout.getLayoutParams();
        playLP.setMargins(0, 0, rightMargin, bottomMargin);

        videoDurationLayout.setLayoutParams(playLP);
    }

    @Override
    public void showPlayButton() {
        setControlsVisible(false);
    }

    @Override
    public void hidePlayButton() {
        setControlsVisible(true);
    }

    @Override
    public void onFailureShown() {
        // Case-insensitive, so a name ending in ".HEIC" also gets the extra error text.
        if (!TextUtils.isEmpty(previewData.getFileName()) && previewData.getFileName().toLowerCase(Locale.ROOT).endsWith(".heic")) {
            // This method only ever makes the extra error text visible; nothing here hides it
            // again.
            otherErrorText.setVisibility(View.VISIBLE);
        }
    }
}
