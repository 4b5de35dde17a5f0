/*
 * Shows a swipeable, full-screen preview of images supplied by a bean loader, with a title bar,
 * footer toolbars, a share-tip bubble and a floating advert drawn over the pager. initParam reads
 * the intent extras and then takes one of two paths: it builds a loader from
 * PreviewBeanLoaderParams through a CompatAsyncTask, or it uses the loader held by
 * ImagePreviewOpener. Either way, init then attaches an ImagePagerAdapter at the loader's start
 * position. Each page change goes through onPageSelected, which refreshes the position, title,
 * footer bean, statistics and neighbouring pages. changeFloatView switches between an immersive
 * layout and a normal one and broadcasts every switch locally.
 */
package com.baidu.netdisk.ui.preview.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.base.storage.config.AiAppsConfig;
import com.baidu.netdisk.base.storage.config.ImageShareTipConfig;
import com.baidu.netdisk.base.storage.config.LongImageConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.base.utils.AppInfo2;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.HandlerBroadcaster;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.CloudImageInfo;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.io.model.ImageTag;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.android.ext.WeakReferenceHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.ui.secondpwd.cardpackage.OnBtnClickListener;
import com.baidu.netdisk.main.caller.SecondPwdCaller;
import com.baidu.netdisk.module.toolbox.ImageToolsFragment;
import com.baidu.netdisk.module.toolbox.StrengthenAppList;
import com.baidu.netdisk.preview.image.AbstractImagePreviewBeanLoader;
import com.baidu.netdisk.preview.image.FileImageBeanLoader;
import com.baidu.netdisk.preview.image.FileImagePreviewBeanLoader;
import com.baidu.netdisk.preview.image.FileImagePreviewBeanLoader2;
import com.baidu.netdisk.preview.image.ImageBean;
import com.baidu.netdisk.preview.image.LocalUnuploadedImageBeanLoader;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.preview.image.TaskImagePreviewBeanLoader;
import com.baidu.netdisk.singkil.SingkilHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.IUploadTaskManager;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.ui.OnImagePagerFooterToolBarFragment;
import com.baidu.netdisk.ui.advertise.IAdvertiseShowable;
import com.baidu.netdisk.ui.advertise.loader.AdvertiseLoader;
import com.baidu.netdisk.ui.advertise.loader.FloatAdvertiseAdapter;
import com.baidu.netdisk.ui.advertise.manager.IAdvertiseShowManageable;
import com.baidu.netdisk.ui.advertise.manager.IOnAdvertiseShowListener;
import com.baidu.netdisk.ui.advertise.presenter.AdvertisePresenter;
import com.baidu.netdisk.ui.advertise.presenter.IAdvertiseView;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.preview.ImagePreviewOpener;
import com.baidu.netdisk.ui.preview.PreviewStatistics;
import com.baidu.netdisk.ui.widget.BottomDrawerLayout;
import com.baidu.netdisk.ui.widget.FloatLayout;
import com.baidu.netdisk.ui.widget.ImageViewPager;
import com.baidu.netdisk.util.StatusBarUtils;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.utils.DateFormatUtils;
import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Provides a gallery view on a set of photos.
 */
public class ImagePagerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        ViewPager.OnPageChangeListener, ImageToolsFragment.DataLoadFinishListener,
        AbstractImagePreviewBeanLoader.ImagePreviewBeanLoaderListener,
        IOnAdvertiseShowListener, IAdvertiseView,
        ImagePagerAdapter.OnImageLoadListener,
        VideoPlayerView.IVideoPlayListener {
    public static final String TAG = "ImagePagerActivity";
    /**
     * The `what` value that ShareTipHandler acts on. onPageSelected removes any pending one before
     * sending a new one, so only the tip for the latest page can fire.
     */
    public static final int MSG_SHARE_TIP_DELAY = 1;

    // intent extra data
    public static final String EXTRA_INDEX = "com.baidu.netdisk.EXTRA_INDEX";
    public static final String EXTRA_IMAGE_URLS = "com.baidu.netdisk.EXTRA_IMAGE_URLS";
    /**
     * Result extras set in onConfirmClick: the chosen file's path goes here, its file id under
     * EXTRA_IMAGE_FID and its url under EXTRA_DATA.
     */
    public static final String EXTRA_IMAGE_PATH = "com.baidu.netdisk.EXTRA_IMAGE_PATH";
    public static final String EXTRA_IMAGE_FID = "com.baidu.netdisk.EXTRA_IMAGE_FID";
    public static final String EXTRA_DATA = "com.baidu.netdisk.EXTRA_DATA";
    /**
     * Intent key read in initParam. When present, a loader is built for params.type. When absent,
     * the loader already held by ImagePreviewOpener is used and init runs synchronously.
     */
    public static final String EXTRA_LOADER_PARAMS = "loader_params";

    /**
     * Source-type codes, compared against mFrom and params.type. They pick the loader, footer
     * bars, drawer and full-screen support, guide behaviour and statistics events. The values are
     * not contiguous and 15 and 16 are declared further down, so a new code must not reuse an
     * existing number.
     */
    public static final int LATEST_IMAGE = 1;

    public static final int CLOUD_IMAGE = 2;

    public static final int P2PSHARE_IMAGE = 3;

    public static final int FILE_IMAGE = 4;

    public static final int SHARE_IMAGE = 5;

    public static final int FEED_IMAGE = 6;

    public static final int TASK_IMAGE = 7;

    public static final int SAFE_BOX_IMAGE = 8;

    public static final int CARD_PACKAGE_LATEST_IMAGE = 9;

    public static final int CARD_PACKAGE_FILE_IMAGE = 10;

    public static final int CARD_PACKAGE_CIRCULAR_WIDGET_IMAGE = 11;

    public static final int SHARE_DIRECTORY = 12;

    public static final int SHARE_LATEST_IMAGE = 13;

    public static final int SHARE_CLOUD_IMAGE = 14;

    public static final int UPLOAD_IMAGE = 18;

    public static final int SWAN_IMAGE = 20;

    public static final int ALBUM_CLOUD_IMAGE = 21;

    public static final int SWAN_CLOUD_IMAGE = 22;

    public static final int TRADE_IMAGE = 23;

    public static final int ALBUM_LOCAL_IMAGE = 24;

    public static final int ALBUM_LOCAL_BUCKET = 25;

    public static final int CLOUD_ALBUM = 26;

    public static final int FOUND_ALBUM = 27;

    /**
     * Value 16 fills the gap between PROPERTY_ALBUM_SELECT_COVER (15) and UPLOAD_IMAGE (18). It
     * selects FileImageBeanLoader and the tools footer, and it blocks the detail guide.
     */
    public static final int STORY_IMAGE = 16;

    /**
     * Local broadcast sent at the end of each changeFloatView call that gets past the open-drawer
     * check, in both the immersive and the normal branch.
     */
    public static final String ACTION_SCREEN_STATE_CHANGE = "action_screen_state_change";

    /**
     * Milliseconds between scheduling and handling the share-tip message. ShareTipHandler checks
     * the visibility conditions only when the delay ends.
     */
    public static final int SHARE_TIP_DISPLAY_DELAY = 500;
    /**
     * Source type that sets mSelectCover. It shows the select-image footer without the notify
     * layout, replaces the title text, and turns off full screen, the drawer, video play and the
     * guide.
     */
    public static final int PROPERTY_ALBUM_SELECT_COVER = 15;
    /**
     * Request code handled in onActivityResult. On RESULT_OK, the adapter reloads image info for
     * mCurrentPosition.
     */
    public static final int REQUEST_CODE_MODIFY_TAGS = 1001;
    /**
     * Parcelable read from the "image_preview_extras" extra. When it is null, both animation rects
     * stay null and the person, tag and report settings keep their defaults.
     */
    public ImagePreviewExtras mPreviewExtras;

    /**
     * reportAction 1 forces this true and 2 forces it false. Any other value, or no extras at all,
     * keeps the default true.
     */
    public boolean needReportRecent = true;
    public volatile int checkCount;
    public View blackBackground;
    public View mPatentLayout;
    /**
     * Pages are tagged with their adapter position. That is why findViewWithTag(getCurrentItem())
     * returns the root view of the current page throughout this class, or null when that page is
     * not attached.
     */
    public ImageViewPager mPager;
    public TextView mTileView;
    public ImageButton mTitleRightBtn;
    public TextView mImageToolsWelcome;
    public TextView mImageToolsPrintGuide;
    public FrameLayout mImageTools;
    public FrameLayout mToolsBottomBarLayout;
    public FrameLayout mSelectImageBottomBarLayout;
    public RelativeLayout mNotifyLayout;
    public ConstraintLayout mTitleLayout;
    public LinearLayout mShareTipView;
    public ImageView mShareTipClose;
    public ImageToolsFragment mImageToolsFragment;
    public OnImagePagerFooterToolBarFragment mBottomToolBarFragment;
    public Fragment mBottomSelectImageFragment;
    public View mLoadingView;
    public ImageView mErrorImage;
    public FloatLayout mFloatLayout;
    public ImageView mFloatClose;
    public TextView mAdvertiseMark;
    public AiAppsConfig mConfigAIApps;
    /**
     * Loader behind the adapter's bean list. In finish it is destroyed through ImagePreviewOpener
     * when the opener still holds the same instance, and directly otherwise.
     */
    public FileImagePreviewBeanLoader mImagePreviewBeanLoader;
    public PileAvertView mPileAvertView;

    public String mNowEditUrl;
    public String mNowEditTools;

    /**
     * Offset last passed to onLoadSuccess; -1 until the loader first reports.
     */
    public int mCurrentOffset = -1;

    /**
     * Source type copied from params.type. It stays -1 when the activity starts without loader
     * params, so every type comparison fails and the default branches apply.
     */
    public int mFrom = -1;

    public ImagePerson mImagePerson;
    public ImageTag mImageTag;

    public ImagePagerAdapter mAdapter;
    /**
     * mLastPosition keeps the previous page so resetNeighbor and changeDelView can tell which way
     * the user swiped. init sets both fields to the start position.
     */
    public int mLastPosition = 0;
    public int mCurrentPosition = 0;

    /**
     * Chooses the tools footer over the select-image footer in changeFloatView and onLoadFinish.
     * For TASK_IMAGE, updateCurrentFile recomputes it for each bean.
     */
    public boolean mShowToolsBottomBar = false;
    public boolean mShowSelectImageBottomBar = false;
    public boolean isSupportDrawer = true;

    /**
     * Entry rect supplied by the caller. While it is non-null, the real position is broadcast as
     * message 5013 on each page change and after rotation. mBackImageToRect, the exit target,
     * starts equal to it and may be replaced by message 5014.
     */
    public Rect mInitImageFromRect;
    public Rect mBackImageToRect;

    /**
     * Taken from the loader's isCursorAvailable just before the adapter is built, then handed to
     * the adapter constructor.
     */
    public boolean cacheDisk = true;
    public ImageBean mCurrentBean;

    /**
     * Created only on the loader-params path and cancelled without interruption in onDestroy.
     */
    public CompatAsyncTask<Void, Void, Integer> mLoaderTask;
    /**
     * Added to HandlerBroadcaster in onCreate and removed in onDestroy. It handles messages 5014
     * and 103 for this activity.
     */
    public PreviewRefreshHandler mRefreshHandler = new PreviewRefreshHandler(this);
    /**
     * Created at the end of initView and nulled in onDestroy. Before initView and after onDestroy,
     * sendShareTipMessage and firstImageInfo therefore do nothing.
     */
    public ShareTipHandler mHandler;

    public boolean isSupportFullScreen = true;

    /**
     * Advert bitmap, either decoded from a cached file or delivered by showAdvertiseImage.
     * onDestroy recycles it unless it is already recycled.
     */
    public Bitmap mFloatResource;
    public AdvertiseLoader mFloatAdvertise;
    /**
     * Version from GlobalConfig captured in onShow and cleared on hide. onResume passes it with
     * the remembered advert to the presenter's validity check.
     */
    public String mAdvertiseVersion;
    public IAdvertiseShowManageable mAdvertiseManager;
    public AdvertisePresenter mAdvertisePresenter;

    public boolean mSelectCover = false;
    public boolean mCanModifyTag = false;
    public boolean mCanRemoveTag = false;
    public Dialog mMenuDialog;

    //　是否配置的横竖屏
    public boolean mIsConfigChanged = false;

    /**
     * Set from params.type in createPreviewBeanLoader for any non-null params. ShareTipHandler
     * uses it to log an extra event for story images.
     */
    public int mSourceType = 0;

    public Disposable mDisposable;

    // 监听加载图片是否失败
    public boolean mWaitImageLoad;

    /**
     * Long-image thresholds from the server config, read once in onCreate and used only by
     * isLongImage.
     */
    public int mLongImageMinWidth;

    public int mLongImageMinAspectRatio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so download updates and exit-rect messages reach this activity. The
        // matching removal is in onDestroy.
        HandlerBroadcaster.addHandler(mRefreshHandler);
        DebugLog.d(TAG, "onCreate");
        mAdvertiseManager = (IAdvertiseShowManageable) getService("advertise_show_service");
        mAdvertisePresenter = new AdvertisePresenter(this, mAdvertiseManager);

        // Once 15 or more activities are stacked, this drops both animation rects and finishes
        // older activities; see clearTooManyActivities.
        clearTooManyActivities();

        LongImageConfig config = new LongImageConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.LONG_IMAGE_DEF));
        mLongImageMinWidth = config.minWidth;
        mLongImageMinAspectRatio = config.minAspectRatio;

        // Start time in nanoseconds. onDestroy turns the elapsed time into whole seconds for the
        // recent-view statistic.
        enterTimeStamp = System.nanoTime();

        // With the "key_has_show_image_detail_guide" flag set, no guide is scheduled. Otherwise
        // onDetailGuide runs on the main thread two seconds later, and onDestroy disposes the
        // subscription if it is still pending.
        if (PersonalConfig.getInstance().getBoolean("key_has_show_image_detail_guide", false)) {
            return;
        }
        // 延迟2秒后在主线程展示详情引导
        mDisposable = io.reactivex.Observable.just(0)
                .delay(2L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Integer it) -> onDetailGuide());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        DebugLog.d(TAG, "finish");
        ImagePreviewOpener opener = new ImagePreviewOpener();
        FileImagePreviewBeanLoader loader = opener.getCurrentLoader();
        // The loader may be shared with ImagePreviewOpener. If the opener's current loader is this
        // same instance, the opener destroys it; otherwise the activity destroys its own loader.
        if (loader == mImagePreviewBeanLoader) {
            opener.destroyCurrentLoader();
        } else if (mImagePreviewBeanLoader != null) {
            mImagePreviewBeanLoader.destroy();
        }
        // The video player is released before the exit animation starts, so no playback continues
        // while the photo shrinks back.
        resetVideoView();
        GalleryPhotoView photoView = null;
        IPreviewView preview = getCurrentPreview();
        if (preview != null) {
            photoView = preview.getPhotoView();
        }
        // With both a photo view and an exit rect, the real finish is deferred until the exit
        // animation reports its end. Otherwise the activity finishes at once.
        if (photoView != null && mBackImageToRect != null) {
            photoView.playExitAnimate(mBackImageToRect, blackBackground, new GalleryPhotoView.OnExitAnimateEndListener() {

                @Override
                public void onExitAnimateEnd() {
                    ImagePagerActivity.super.finish();
                    DebugLog.d(TAG, "onDestroy finish");
                }
            });
        } else {
            super.finish();
            DebugLog.d(TAG, "onDestroy finish");
        }
    }

    @Override
    public void onBackPressed() {
        // Back is consumed in stages: first an open detail drawer closes, then a zoomed photo
        // animates back to scale 1, and only then does the activity leave.
        BottomDrawerLayout drawerLayout = null;
        GalleryPhotoView photoView = null;
        View child = mPager.findViewWithTag(mPager.getCurrentItem());
        if (child != null) {
            drawerLayout = (BottomDrawerLayout) child.findViewById(R.id.detail_drawer);
        }
        if (child != null) {
            photoView = (GalleryPhotoView) child.findViewById(R.id.image);
        }
        if (drawerLayout != null && drawerLayout.isOpened()) {
            drawerLayout.closeDrawer();
        } else if (photoView != null && photoView.getScale() > 1) {
            photoView.getAttacher().setScale(1, true);
        } else {
            // Before leaving, a full-screen preview switches to its loading state and the play
            // button is shown again.
            IPreviewView preview = getCurrentPreview();
            if (preview != null) {
                if (preview.isFullScreen()) {
                    preview.showLoading();
                }
                preview.showPlayButton();
            }
            super.onBackPressed();
        }
    }

    /**
     * Resets zoom and closes the drawers on the pages on either side of mCurrentPosition. A live
     * photo is paused only on the page just left. For example, swiping from 3 to 4 resets pages 3
     * and 5 and pauses page 3's video, because mLastPosition is 3.
     */
    private void resetNeighbor() {
        int nextPos = mCurrentPosition + 1;
        int prePos = mCurrentPosition - 1;
        View preView = mPager.findViewWithTag(prePos);
        View nextView = mPager.findViewWithTag(nextPos);
        if (preView != null) {
            GalleryPhotoView photoView = ((GalleryPhotoView) preView.findViewById(R.id.image));
            photoView.resetImageView();

            BottomDrawerLayout drawerLayout = (BottomDrawerLayout) preView.findViewById(R.id.detail_drawer);
            if (drawerLayout != null) {
                drawerLayout.closeDrawer();
            }

            Object view = preView.getTag(R.id.TAG_IMAGE_PREVIEW_VIEW);
            if (view != null && view instanceof LivePhotoPreviewView && mLastPosition == prePos) {
                LivePhotoPreviewView livePhotoView = (LivePhotoPreviewView) view;
                livePhotoView.pauseVideo();
            }
        }
        if (nextView != null) {
            GalleryPhotoView photoView = ((GalleryPhotoView) nextView.findViewById(R.id.image));
            photoView.resetImageView();

            BottomDrawerLayout drawerLayout = (BottomDrawerLayout) nextView.findViewById(R.id.detail_drawer);
            if (drawerLayout != null) {
                drawerLayout.closeDrawer();
            }

            Object view = nextView.getTag(R.id.TAG_IMAGE_PREVIEW_VIEW);
            if (view != null && view instanceof LivePhotoPreviewView && mLastPosition == nextPos) {
                LivePhotoPreviewView livePhotoView = (LivePhotoPreviewView) view;
                livePhotoView.pauseVideo();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground asks the presenter to re-check the remembered advert
        // against its version. The listener added here is removed in onPause.
        mAdvertisePresenter.onCheckAdvertiseValid(mFloatAdvertise, mAdvertiseVersion);
        mAdvertiseManager.addOnShowListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mAdvertiseManager.removeOnShowListener(this);
    }

    @Override
    public void onDestroy() {
        // Stay time is reported only for previews opened from recent. The integer division
        // truncates, so 2.7e9 ns is logged as 2 seconds.
        if (mPreviewExtras != null && mPreviewExtras.isFromRecent()) {
            long duration = System.nanoTime() - enterTimeStamp;
            duration = duration / 1000000000;

            DebugLog.i(TAG, "停留时长:" + duration);

            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("recent_view_image_time", true,
                    String.valueOf(duration));
        }

        DebugLog.d(TAG, "onDestroy");
        if (mLoaderTask != null) {
            mLoaderTask.cancel(false);
        }
        HandlerBroadcaster.removeHandler(mRefreshHandler);
        // 移除气泡消息
        if (mHandler != null) {
            // Removing all callbacks drops any pending share-tip message before the handler is
            // nulled.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // 释放浮层图片资源
        if (mFloatResource != null && !mFloatResource.isRecycled()) {
            mFloatResource.recycle();
            mFloatResource = null;
        }
        // 释放VideoView
        resetVideoView();
        //GC
        mPager.setAdapter(null);
        super.onDestroy();
    }

    /*
     * 屏幕旋转时触发该方法
     */
    @Override
    public void onConfigurationChanged(Configuration arg0) {
        // The current photo's zoom is reset before the base class applies the new configuration.
        // When an entry rect exists, the real position is re-broadcast 200 ms later.
        // mIsConfigChanged flips on every change, and onPageSelected clears it after using it.
        DebugLog.i(TAG, "onConfigurationChanged");
        resetCurrentImageView();
        super.onConfigurationChanged(arg0);
        resetCurrentPositionRect();
        // Without a current bean the method returns before mIsConfigChanged flips.
        if (mCurrentBean == null) {
            return;
        }
        if (mCurrentBean.accepts(2)) {
            resetVideoInfo();
        }
        mIsConfigChanged = !mIsConfigChanged;
    }

    private void resetVideoInfo() {
        // Runs resetVideoDurationPosition 200 ms later on a Handler bound to the calling thread's
        // looper.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                resetVideoDurationPosition();
            }
        }, 200);
    }

    /**
     * Pins the duration label to the drawable's bottom-right corner through its right and bottom
     * margins. Example: a 1080x1920 screen, drawable bottom 1500, view top 100 and drawable right
     * 1000 give bottomMargin 1920-1500-100 = 320 and rightMargin 80. Null bounds leave the label
     * where it is.
     */
    final void resetVideoDurationPosition() {
        View view = mPager.findViewWithTag(mPager.getCurrentItem());
        if (view != null) {
            GalleryPhotoView photoView = (GalleryPhotoView) view.findViewById(R.id.image);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.video_duration_layout);
            if (photoView != null && relativeLayout != null) {
                Rect rect = photoView.getDrawableBounds(photoView.getDrawable());
                if (rect == null) {
                    return;
                }
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int screenHeight = dm.heightPixels;
                int screenWidth = dm.widthPixels;

                int bottomMargin = screenHeight - rect.bottom - photoView.getViewBounds().top;
                int rightMargin = screenWidth - rect.right;

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
                params.setMargins(0, 0, rightMargin, bottomMargin);
                relativeLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * Expects the current page to contain an R.id.image view. Does nothing when the page is not
     * attached.
     */
    public void resetCurrentImageView() {
        View view = mPager.findViewWithTag(mPager.getCurrentItem());
        if (view != null) {
            ((GalleryPhotoView) view.findViewById(R.id.image)).resetImageView();
        }
    }

    /**
     * 在图片完全显示的情况下，重新设置当前图片的位置
     */
    private void resetCurrentPositionRect() {
        // Without an entry rect there is no target to realign. The pager index is mapped to the
        // loader's real position, and -1 means no mapping, so no message is sent.
        if (mInitImageFromRect == null) {
            return;
        }
        int realPosition = -1;
        if (mImagePreviewBeanLoader != null) {
            realPosition = mImagePreviewBeanLoader.offsetForwardPosition(mPager.getCurrentItem());
        }
        if (realPosition != -1) {
            HandlerBroadcaster.dispatchMessageDelayed(5013, realPosition, -1, null, 200L);
        }
    }

    // *********************************************初始化UI*********************************************

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    public void initView() {
        blackBackground = findViewById(R.id.background);
        mPatentLayout = findViewById(R.id.parent_layout);
        mPager = (ImageViewPager) findViewById(R.id.pager);
        mNotifyLayout = (RelativeLayout) findViewById(R.id.notify_layout);
        mImageTools = (FrameLayout) findViewById(R.id.image_tools_area);
        mTitleLayout = (ConstraintLayout) findViewById(R.id.imagepage_title_layout);
        mTileView = (TextView) findViewById(R.id.imagepage_title);
        mTitleRightBtn = (ImageButton) findViewById(R.id.right_button);
        // The right button acts only for CARD_PACKAGE_CIRCULAR_WIDGET_IMAGE; see onClick.
        mTitleRightBtn.setOnClickListener(this);

        mImageToolsWelcome = (TextView) findViewById(R.id.image_tools_area_welcome);
        mImageToolsPrintGuide = (TextView) findViewById(R.id.image_tools_print_guide);

        mToolsBottomBarLayout = (FrameLayout) findViewById(R.id.frame_footer_operation_bar);
        mSelectImageBottomBarLayout = (FrameLayout) findViewById(R.id.frame_footer_select_image_bar);

        mLoadingView = findViewById(R.id.loading_image);
        mErrorImage = (ImageView) findViewById(R.id.error_image);
        mFloatLayout = (FloatLayout) findViewById(R.id.float_layout);
        mFloatClose = (ImageView) findViewById(R.id.float_close);
        mAdvertiseMark = (TextView) findViewById(R.id.ad_mark);

        // API19以上支持状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the status bar is translucent. The title bar therefore grows by
            // the status bar height and pads its content down by the same amount.
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitleLayout.getLayoutParams();
            params.height += statusBarHeight;
            // 文字内容下移到状态栏下
            mTitleLayout.setPadding(0, statusBarHeight, 0, 0);
        }

        // AI-apps config; onLoadFinish reads its hideImageAiAppsEntrance flag.
        mConfigAIApps = new AiAppsConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.AIAPPS));

        // initParam may call init right away, when there are no loader params. In that case
        // updateCurrentFile and changeFloatView run before the footer fragments, tip views,
        // listeners and handler below exist, so their null checks skip those parts.
        initParam(getContext());
        initFooterFragment();

        //气泡相关
        getShareTipInfo();
        // Must run before initListener, which sets click listeners on mShareTipClose and
        // mShareTipView.
        initShareTipView();
        initListener();

        mHandler = new ShareTipHandler(this);

        // Without loader params, init() ran before the page listener was added.
        if (mAdapter != null && mPager.getCurrentItem() != 0) {
            onPageSelected(mPager.getCurrentItem());
        }
    }


    /**
     * Called only from initParam with params.type, after mSelectCover is set and before the loader
     * task's onPostExecute. The adapter built in init therefore sees the updated isSupportDrawer.
     * Card-package latest and file types and cover selection also lose full screen. The circular
     * widget keeps full screen but shows the right button.
     */
    public void initScreenParam(int from) {
        if (from == ImagePagerActivity.CARD_PACKAGE_LATEST_IMAGE || from == ImagePagerActivity.CARD_PACKAGE_FILE_IMAGE || mSelectCover) {
            isSupportFullScreen = false;
            changeFloatView();
            isSupportDrawer = false;
        }
        if (from == ImagePagerActivity.CARD_PACKAGE_CIRCULAR_WIDGET_IMAGE) {
            changeFloatView();
            isSupportDrawer = false;
            mTitleRightBtn.setVisibility(View.VISIBLE);
        }
        if (from == SWAN_IMAGE || from == SWAN_CLOUD_IMAGE || from == ImagePagerActivity.TRADE_IMAGE) {
            isSupportDrawer = false;
        }
    }

    /**
     * Creates the tools, footer toolbar and select-image fragments and places all three in one
     * transaction committed allowing state loss. The footer receives mFrom when it is created, so
     * on the path without loader params it gets -1.
     */
    public void initFooterFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mImageToolsFragment = new ImageToolsFragment();
        mImageToolsFragment.setOnItemClickListener(this);
        mBottomToolBarFragment = OnImagePagerFooterToolBarFragment.newInstance(false, mFrom);
        mBottomToolBarFragment.setImagePagerBottomBarListener(new ImagePagerActivity$8(this));
        mBottomToolBarFragment.setImagePagerBottomBarListener(new OnImagePagerFooterToolBarFragment.OnImagePagerBottomBarListener() {
            @Override
            public void onCommentStatusChanged(boolean isCommentEnable, String link) {}

            @Override
            public void onLikeStatusChanged(int num, boolean isLikeEnable) {}

            @Override
            public void onSendSuccess() {}

            // Another share panel opening hides the tip and marks it as shown. sendShareTipMessage
            // then schedules nothing until initPageTitle resets the flag on a page change.
            @Override
            public void onOtherSharePanelShown() {
                hideShareTipView();
                isShareTipShowed = true;
            }

            @Override
            public void onShareClick() {}

            @Override
            public void onMoreClick() {}

            @Override
            public void onDownloadClick() {}

            @Override
            public void onEditClick(boolean isEdit) {}

            @Override
            public void onUseClick() {}

            @Override
            public void onDeleteClick() {}
        });
        mBottomSelectImageFragment = SecondPwdCaller.createSelectImageBottomBarFragment(new OnBtnClickListener() {
            @Override
            public void onCancelClick() {
                // 取消设为封面
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }

            @Override
            public void onConfirmClick() {
                // Confirm needs a cloud file for the current position. Without one, the activity
                // stays open and no result is set.
                CloudFile file = getCurrentCloudFile();
                if (file == null) {
                    return;
                }
                // The caller gets the chosen image's path, file id and URL together.
                Intent intent = new Intent();
                intent.putExtra(EXTRA_IMAGE_PATH, file.getFilePath());
                intent.putExtra(EXTRA_IMAGE_FID, file.getFileId());
                intent.putExtra(EXTRA_DATA, getCurrentBean(mCurrentPosition).getUrl());
                setResult(RESULT_OK, intent);
                finish();
            }

            public void onBackgroundClick() {
            }

            public void onItemLayoutClick() {
            }

        });
        transaction.replace(R.id.image_tools_area, mImageToolsFragment);
        transaction.replace(R.id.frame_footer_operation_bar, mBottomToolBarFragment);
        transaction.replace(R.id.frame_footer_select_image_bar, mBottomSelectImageFragment);
        transaction.commitAllowingStateLoss();
        mImageToolsFragment.setDataLoadFinishListener(this);
    }

    public void initParam(Context applicationContext) {
        Intent intent = getIntent();

        mPreviewExtras = intent.getParcelableExtra("image_preview_extras");
        if (null != mPreviewExtras) {
            mInitImageFromRect = mPreviewExtras.viewRect;
            mBackImageToRect = mInitImageFromRect;
            mImagePerson = mPreviewExtras.person;
            mImageTag = mPreviewExtras.tag;

            if (mPreviewExtras.reportAction == 1) {
                needReportRecent = true;
            } else if (mPreviewExtras.reportAction == 2) {
                needReportRecent = false;
            }

            // A person or tag context allows removal. Modification also needs the server switch
            // isShowModifyImageTag. init clears both flags whenever the current bean has a file.
            if (null != mImagePerson || null != mImageTag) {
                mCanRemoveTag = true;
            }

            if (null != mImageTag) {
                mCanModifyTag = SystemLimitConfig.getInstance().isShowModifyImageTag;
            }
        } else {
            mInitImageFromRect = null;
            mBackImageToRect = null;
        }

        // With loader params, the loader is built through the task and the screen flags are
        // applied. Without them, init runs now with initPosition's result, which is -1 when the
        // opener holds no loader, and init then finishes the activity.
        PreviewBeanLoaderParams params = intent.getParcelableExtra(EXTRA_LOADER_PARAMS);
        if (params != null) {
            initPreviewBeanLoader(params);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "1004080010", String.valueOf(params.type));
            initScreenParam(params.type);
        } else {
            init(applicationContext, initPosition());
        }
    }

    /**
     * Takes the loader that ImagePreviewOpener holds and returns its init() result as the start
     * index, or -1 when there is none. It also sets cacheDisk from the loader.
     */
    public int initPosition() {
        int currentPosition = -1;
        ImagePreviewOpener opener = new ImagePreviewOpener();
        mImagePreviewBeanLoader = opener.getCurrentLoader();
        if (mImagePreviewBeanLoader != null) {
            cacheDisk = mImagePreviewBeanLoader.isCursorAvailable();
            currentPosition = mImagePreviewBeanLoader.init();
            DebugLog.d(TAG, "currentPosition = " + currentPosition);
        }
        return currentPosition;
    }

    /**
     * Maps source types to loaders. File, safe-box, card-package file and share-directory types
     * use FileImagePreviewBeanLoader2 from the uri; task, story and upload types have their own
     * loaders. Every other type returns null, and the caller then uses the opener's loader.
     */
    public FileImagePreviewBeanLoader createPreviewBeanLoader(PreviewBeanLoaderParams params) {
        FileImagePreviewBeanLoader loader = null;
        if (params != null) {
            if (params.type == FILE_IMAGE || params.type == SAFE_BOX_IMAGE
                    || params.type == CARD_PACKAGE_FILE_IMAGE || params.type == SHARE_DIRECTORY) {
                loader = FileImagePreviewBeanLoader2.createFromUri(params);
            } else if (params.type == TASK_IMAGE) {
                loader = new TaskImagePreviewBeanLoader(params);
            } else if (params.type == STORY_IMAGE) {
                loader = FileImageBeanLoader.createFromUri(params);
            } else if (params.type == UPLOAD_IMAGE) {
                loader = LocalUnuploadedImageBeanLoader.createUnuploadedLoader(params);
            }
            mSourceType = params.type;
        }
        return loader;
    }

    /**
     * For these four types the loading view covers the screen and the pager is hidden. init makes
     * the pager visible again, but the loading view goes only when onImageLoadComplete reports the
     * current page.
     */
    private boolean showLoading(PreviewBeanLoaderParams params) {
        if (params != null && (params.type == P2PSHARE_IMAGE
                || params.type == FILE_IMAGE || params.type == SHARE_DIRECTORY || params.type == UPLOAD_IMAGE)) {
            return true;
        }
        return false;
    }

    private void initPreviewBeanLoader(PreviewBeanLoaderParams params) {
        if (showLoading(params)) {
            mLoadingView.setVisibility(View.VISIBLE);
            mPager.setVisibility(View.GONE);
        }
        mFrom = params.type;

        mSelectCover = (mFrom == ImagePagerActivity.PROPERTY_ALBUM_SELECT_COVER);
        // Types listed here get the tools footer. TASK_IMAGE is missing from the list, so its
        // value comes from updateCurrentFile for each bean.
        mShowToolsBottomBar = (mFrom == CLOUD_IMAGE || mFrom == ALBUM_CLOUD_IMAGE
                || mFrom == ALBUM_LOCAL_IMAGE || mFrom == ALBUM_LOCAL_BUCKET
                || mFrom == FILE_IMAGE || mFrom == LATEST_IMAGE || mFrom == CLOUD_ALBUM
                || mFrom == SAFE_BOX_IMAGE || mFrom == SHARE_DIRECTORY
                || mFrom == SHARE_LATEST_IMAGE || mFrom == SHARE_CLOUD_IMAGE
                || mFrom == ImagePagerActivity.STORY_IMAGE);

        mShowSelectImageBottomBar = (mFrom == CARD_PACKAGE_FILE_IMAGE
                || mFrom == CARD_PACKAGE_LATEST_IMAGE || mSelectCover);

        mFromPage = params.fromPage;

        // doInBackground does no work: the loader is created in onPreExecute and initialised in
        // onPostExecute, and init runs from there with the loader's start index.
        mLoaderTask = new CompatAsyncTask<Void, Void, Integer>() {

            @Override
            public Integer doInBackground(Void... params) {
                return 1;
            }

            @Override
            public void onPreExecute() {
                mImagePreviewBeanLoader = createPreviewBeanLoader(params);
                if (mImagePreviewBeanLoader == null) {
                    // the cloud image types come with the loader that ImagePreviewOpener prepared
                    mImagePreviewBeanLoader = new ImagePreviewOpener().getCurrentLoader();
                }
            }

            @Override
            public void onPostExecute(Integer result) {
                // Stays -1 when no loader could be found either way, which makes init finish the
                // activity.
                int position = -1;
                if (null != mImagePreviewBeanLoader) {
                    cacheDisk = mImagePreviewBeanLoader.isCursorAvailable();
                    position = mImagePreviewBeanLoader.init();
                }
                init(getApplicationContext(), position);
            }
        };
        mLoaderTask.execute();
    }

    /**
     * Precondition: currentPosition >= 0, otherwise the activity finishes. Both callers produce a
     * non-negative value only when a loader exists, so initAdapter can read its bean list here.
     */
    public void init(Context applicationContext, int currentPosition) {
        if (currentPosition < 0) {
            finish();
            return;
        }
        mLastPosition = mCurrentPosition = currentPosition;
        mAdapter = initAdapter();
        mAdapter.setFirstPosition(currentPosition);
        if (null != mPager) {
            mPager.setAdapter(mAdapter);
            mPager.setCurrentItem(currentPosition);
        }

        // For other positions, onPageSelected runs for the page and already reports and logs
        // the page. Item 0 is already current, so no callback comes, and the statistics are sent
        // here to count it exactly once.
        if (currentPosition == 0) {
            reportRecentPreview(currentPosition);
            statisticsImagePreview(currentPosition);
            statisticsLongImage(currentPosition);
        }

        // A bean is chosen only for an index inside the item list. If none is found,
        // updateCurrentFile skips its work and the activity then finishes.
        if (null != mAdapter && CollectionUtils2.isNotEmpty(mAdapter.getItemList()) && currentPosition < mAdapter
                .getItemList().size()) {
            mCurrentBean = mAdapter.getItemList().get(currentPosition);
        }
        updateCurrentFile();
        if (mCurrentBean == null) {
            finish();
            return;
        }
        // Beans backed by a file drop the tag actions enabled from the extras, so the right button
        // stays hidden for them.
        if (mCurrentBean.getFile() != null) {
            mCanModifyTag = false;
            mCanRemoveTag = false;
        }

        if (mSelectCover) {
            mTileView.setText(R.string.ensure_to_select_image_as_cover);
        } else {
            mTileView.setText(mCurrentBean.getFileName());
        }

        if (mPager != null) {
            mPager.setVisibility(View.VISIBLE);
        }
        if (mCanRemoveTag || mCanModifyTag) {
            mTitleRightBtn.setVisibility(View.VISIBLE);
        }
        changeFloatView();
    }

    /**
     * Builds a fresh adapter on the loader's current bean list. changeDelView also calls this to
     * rebuild after removing an item.
     */
    public ImagePagerAdapter initAdapter() {
        return new ImagePagerAdapter(this,
                mImagePreviewBeanLoader.getBeanList(),
                cacheDisk, mInitImageFromRect, isSupportDrawer, mFrom);
    }

    /**
     * Keeps the previous mCurrentBean when the position is out of range. Each call hides the tip
     * and resets isShareTipShowed, so the new page may show the tip again.
     */
    private void initPageTitle(int position) {
        ImagePagerAdapter adapter = (ImagePagerAdapter) mPager.getAdapter();
        if (adapter.getItemList() != null && adapter.getItemList().size() > position) {
            mCurrentBean = adapter.getItemList().get(position);
        }

        if (mTileView != null && mCurrentBean != null) {
            if (mSelectCover) {
                mTileView.setText(R.string.ensure_to_select_image_as_cover);
            } else {
                mTileView.setText(mCurrentBean.getFileName());
            }
        }
        hideShareTipView();
        isShareTipShowed = false;
    }

    public void updateCurrentFile() {
        DebugLog.d(TAG, "updateCurrentFile");
        if (mBottomToolBarFragment != null && mCurrentBean != null) {
            if (mFrom == TASK_IMAGE) {
                String currentUrl = mCurrentBean.getUrl();
                File file = null;
                if (!TextUtils.isEmpty(currentUrl) && !ServerUrl.isHttpUrl(currentUrl)) {
                    file = new File(Uri.parse(currentUrl).getPath());
                }
                if (mCurrentBean.accepts(3) && file != null && file.exists()) {
                    mShowToolsBottomBar = true;
                    mBottomToolBarFragment.setCurrentBean(mCurrentBean, true, mFrom);
                } else {
                    mShowToolsBottomBar = mCurrentBean.getFile() != null;
                    mBottomToolBarFragment.setCurrentBean(mCurrentBean, false, mFrom);
                }
            } else if (mFrom == UPLOAD_IMAGE || mFrom == SHARE_IMAGE) {
                //do nothing
            } else {
                mBottomToolBarFragment.setCurrentBean(mCurrentBean, false, mFrom);
            }

            // The welcome tip is hidden as soon as a bean accepting 2 or 3 becomes current.
            if (mImageToolsWelcome != null && mImageToolsWelcome.isShown() && (mCurrentBean.accepts(2)
                    || mCurrentBean.accepts(3))) {
                mImageToolsWelcome.setVisibility(View.GONE);
            }
        }
    }

    private void initListener() {
        mPager.addOnPageChangeListener(this);
        findViewById(R.id.image_title_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleBack(v);
            }
        });
        mLoadingView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //加载过程中拦截点击事件
            }
        });
        // Closing stores the current time. From then on, withinLimitDays blocks the tip for mDays
        // days.
        mShareTipClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_image_pager_share_tip_close");
                PersonalConfig.getInstance().putLong("key_image_share_tip_close_date", System.currentTimeMillis());
                PersonalConfig.getInstance().asyncCommit();
                mShareTipView.setVisibility(View.GONE);
            }
        });
        // Tapping the tip opens the footer's share panel.
        mShareTipView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mBottomToolBarFragment != null) {
                    mBottomToolBarFragment.onSharePanelShow();
                }
            }
        });
    }

    /**
     * The function whether handles layout, supports immersion mode
     */
    public void changeFloatView() {
        // Acts as a toggle. When full screen is allowed and the title is showing, it hides the
        // title, footers, tools, tip and advert. Otherwise it restores the bars, which is the only
        // branch used when full screen is unsupported. The restored footer is the tools bar if
        // mShowToolsBottomBar is set, else the select-image bar if that flag is set.
        if (isSupportFullScreen && (mTitleLayout.isShown())) {
            mImageTools.setVisibility(View.GONE);
            mImageToolsWelcome.setVisibility(View.GONE);
            mImageToolsPrintGuide.setVisibility(View.GONE);
            mToolsBottomBarLayout.setVisibility(View.GONE);
            hideShareTipView();
            mSelectImageBottomBarLayout.setVisibility(View.GONE);
            mTitleLayout.setVisibility(View.GONE);
            hideFloatLayout();
            mIsImmersionState = true;
        } else {
            // With the detail drawer open, nothing is restored: the broadcast is skipped and
            // mIsImmersionState keeps its value.
            if (isDetailDrawerOpened()) {
                return;
            }
            if (mShowToolsBottomBar) {
                mToolsBottomBarLayout.setVisibility(View.VISIBLE);
                sendShareTipMessage();
            } else {
                if (mShowSelectImageBottomBar) {
                    mSelectImageBottomBarLayout.setVisibility(View.VISIBLE);
                    if (!mSelectCover) {// 选择封面不提示
                        mNotifyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    mSelectImageBottomBarLayout.setVisibility(View.GONE);
                    mNotifyLayout.setVisibility(View.GONE);
                }
                mToolsBottomBarLayout.setVisibility(View.GONE);
                hideShareTipView();
                mImageTools.setVisibility(View.GONE);
                mImageToolsWelcome.setVisibility(View.GONE);
                mImageToolsPrintGuide.setVisibility(View.GONE);
            }
            mTitleLayout.setVisibility(View.VISIBLE);
            // A remembered advert is drawn again each time the bars return.
            if (mFloatAdvertise != null) {
                showFloatAdvertise(mFloatAdvertise);
            }
            mIsImmersionState = false;
        }
        Intent intent = new Intent(ACTION_SCREEN_STATE_CHANGE);
        LocalBroadcastManager.getInstance(ImagePagerActivity.this).sendBroadcast(intent);
    }

    private boolean isDetailDrawerOpened() {
        int currentItem = mPager.getCurrentItem();
        View view = mPager.findViewWithTag(currentItem);
        if (view != null) {
            BottomDrawerLayout drawerLayout = (BottomDrawerLayout) view.findViewById(R.id.detail_drawer);
            if (drawerLayout != null) {
                return drawerLayout.isOpened();
            }
        }
        return false;
    }

    /**
     * changeFloatView toggles by itself, so this calls it only while the bars show. When full
     * screen is unsupported, that call keeps the bars visible instead of hiding them.
     */
    public void enterFullScreenMode() {
        if (!mTitleLayout.isShown()) {
            // 已经全屏
            return;
        }
        changeFloatView();
    }

    /**
     * Calls changeFloatView only while the title is hidden, which restores the bars unless the
     * detail drawer is open.
     */
    public void enterNormalScreenMode() {
        if (mTitleLayout.isShown()) {
            // 已经非全屏
            return;
        }
        changeFloatView();
    }

    /**
     * The ratio goes straight to View.setAlpha, so 0 makes the backdrop transparent and 1 opaque.
     */
    public void setBackgroundAlpha(float ratio) {
        if (null != blackBackground) {
            blackBackground.setAlpha(ratio);
        }
    }

    final void titleBack(View view) {
        IPreviewView preview = getCurrentPreview();
        if (preview != null && preview.isFullScreen()) {
            preview.showLoading();
        }
        finish();
    }

    @Override
    public boolean needSetStatusBar() {
        return false;
    }

    @Override
    public void changeStatusColor() {
    }

    @Override
    public void addMongoliaView() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Removes the current item from the loader and rebuilds the adapter, then picks the page to
     * show; totalPager is the count before removal. Example with 5 items: at index 2 after a
     * forward swipe, the pager stays at 2, now showing the old index 3. At the last index, 4, it
     * moves to 3.
     */
    public void changeDelView() {
        if (null == mPager) {
            return;
        }
        int currentIndex = mPager.getCurrentItem();
        int totalPager = 0;
        List<ImageBean> dataLoad = mImagePreviewBeanLoader.getBeanList();
        if (null != dataLoad) {
            totalPager = dataLoad.size();
        }
        mImagePreviewBeanLoader.removeItem(currentIndex);
        ImagePagerAdapter adapter = initAdapter();
        mPager.setAdapter(adapter);
        DebugLog.i(TAG, "totalPager::" + totalPager + ":" + "currentIndex::" + currentIndex);
        // Deleting the only item, or working from an empty list, finishes the activity.
        if (totalPager > 0) {
            // 当前页不是第一个
            if (currentIndex != 0) {
                // 当前页不是最后一个，回到当前索引，否则退回前一索引
                if (currentIndex < (totalPager - 1)) {
                    // After a backward swipe, where mLastPosition is greater than
                    // mCurrentPosition, the pager moves to currentIndex - 1 instead of staying
                    // put.
                    if (mLastPosition <= mCurrentPosition) {
                        mPager.setCurrentItem(currentIndex);
                    } else {
                        mPager.setCurrentItem(currentIndex - 1);
                    }
                } else {
                    mPager.setCurrentItem(currentIndex - 1);
                    // totalPager==2时，删除一个pager, 再删除另一个时不会触发onPageSelect()方法
                    if (totalPager == 2) {
                        initPageTitle(currentIndex - 1);
                        updateCurrentFile();
                    }
                }
            } else if (totalPager > 1) {
                // 当前是第一页但是还有页时，更新数据
                mPager.setCurrentItem(currentIndex);
                initPageTitle(currentIndex);
                updateCurrentFile();
            } else {
                finish();
            }
        } else {
            finish();
        }
        // Runs on the new adapter in every branch, including the ones that finish.
        mPager.getAdapter().notifyDataSetChanged();
    }


    /**
     * Any scroll movement hides the image-tools area.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        mImageTools.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int index) {
    }

    /**
     * Central page-change path. It records old and new positions, logs statistics, refreshes the
     * title, footer and head images, reschedules the tip, asks the loader to load around the
     * index, resets neighbours, and re-broadcasts the real position when an entry rect exists.
     */
    @Override
    public void onPageSelected(int index) {
        mLastPosition = mCurrentPosition;
        mCurrentPosition = index;

        NetdiskStatisticsLog.recordOldEvent("DTImagePreview");
        // 打开图片文件统计
        NetdiskStatisticsLog.recordOldEvent("open_image_file");
        // Cleared before statisticsLongImage, which sets it again if the page has no dimensions
        // and no drawable yet. onImageLoadComplete then repeats the check.
        mWaitImageLoad = false;

        statisticsImagePreview(index);
        statisticsLongImage(index);
        reportRecentPreview(index);

        initPageTitle(index);
        updateCurrentFile();
        initPileHeadView();

        // 气泡功能相关
        if (mHandler != null) {
            // A pending tip for the previous page is cancelled before a new one is scheduled, so
            // quick swipes never stack tips.
            mHandler.removeMessages(MSG_SHARE_TIP_DELAY);
        }
        sendShareTipMessage();

        int realPosition = index;
        if (mImagePreviewBeanLoader != null) {
            // The loader reports back through onLoadSuccess. offsetForwardPosition maps the pager
            // index to the real position sent with message 5013.
            mImagePreviewBeanLoader.load(index, this);
            realPosition = mImagePreviewBeanLoader.offsetForwardPosition(index);
        }
        resetNeighbor();
        DebugLog.d(TAG,
                "onPageSelected position:" + index + " currentItem:" +
                        mPager.getCurrentItem() + "  realPosition:" + realPosition);
        if (null != mInitImageFromRect) {
            HandlerBroadcaster.dispatchMessage(5013, realPosition, -1, null);
        }

        // The duration label is moved only on the first page change after a rotation, because the
        // flag is cleared for every page.
        if (mCurrentBean != null && mCurrentBean.accepts(2) && mIsConfigChanged) {
            //手机旋转需要重新修改duration的位置
            resetVideoDurationPosition();
        }
        mIsConfigChanged = false;
    }

    /**
     * Copied from params.fromPage and passed along with every preview statistic.
     */
    public String mFromPage;


    public void reportRecentPreview(final int position) {
        DebugLog.d("recent_report", "needReportRecent ： " + needReportRecent);
        if (needReportRecent) {
            getCurrentBean(position);
        }
    }

    /**
     * Logs one source-specific event, a free-ISP event when applicable and the total count, then
     * per-bean events for gif, local and beans accepting 3. PreviewStatistics receives null when
     * the position is out of range.
     */
    private void statisticsImagePreview(int position) {
        if (mFrom == FILE_IMAGE) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_file_image_preview");
        } else if (mFrom == CLOUD_IMAGE || mFrom == LATEST_IMAGE
                || mFrom == ALBUM_CLOUD_IMAGE) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_image_image_preview");
            if (mFrom == CLOUD_IMAGE || mFrom == ALBUM_CLOUD_IMAGE) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "cloud_and_property_album_preview_count_80");
            }
        }

        if (SingkilHelper.isFreeIsp()) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_preview_free_isp");
        }

        // 所有图片预览
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_preview_total_count_80");

        ImageBean bean = getCurrentBean(position);
        if (bean != null) {
            if (FileType.isGif(bean.getFileName())) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("gif_image_preview_count");
            }
            if (bean.isLocal()) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("preview_download_image_count");
            }
            if (bean.accepts(3)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_preview_live_photo_count");
                if (mFrom == TASK_IMAGE) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_preview_live_photo_from_task_count");
                }
            }
        }
        PreviewStatistics.sendPreviewStatistics(bean, mFromPage);
    }

    /**
     * The preview object is stored as a view tag under TAG_IMAGE_PREVIEW_VIEW. Returns null when
     * the page is not attached or the tag holds another type.
     */
    private IPreviewView getCurrentPreview() {
        View view = mPager.findViewWithTag(mPager.getCurrentItem());
        if (view != null) {
            Object object = view.getTag(R.id.TAG_IMAGE_PREVIEW_VIEW);
            if (object != null && object instanceof IPreviewView) {
                return (IPreviewView) object;
            }
        }
        return null;
    }

    public CloudFile getCurrentCloudFile() {
        ImageBean bean = getCurrentBean(mCurrentPosition);
        return bean == null ? null : bean.getFile();
    }

    /**
     * Looks up a bean by adapter position, with a bounds check. Returns null when the adapter or
     * its list is missing, or the position is past the end.
     */
    private ImageBean getCurrentBean(int position) {
        if (null != mAdapter && mAdapter.getItemList() != null && mAdapter.getItemList().size() > position) {
            return mAdapter.getItemList().get(position);
        }
        return null;
    }

    /**
     * Prefers the cloud info's dimensions. Otherwise it measures the current page's drawable and
     * logs "unsure" when the image is not long. With no drawable yet, it sets mWaitImageLoad so
     * that onImageLoadComplete repeats the check.
     */
    private void statisticsLongImage(int position) {
        ImageBean bean = getCurrentBean(position);
        CloudImageInfo info = bean == null ? null : bean.getCloudImageInfo();
        if (info != null && info.mWidth > 0 && info.mHeight > 0) {
            if (isLongImage(info.mWidth, info.mHeight)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_preview_long_image_count");
            }
        } else {
            // 没取到图片高度
            View view = mPager.findViewWithTag(mPager.getCurrentItem());
            Drawable drawable = null;
            if (view != null) {
                GalleryPhotoView imageView = (GalleryPhotoView) view.findViewById(R.id.image);
                if (imageView != null) {
                    drawable = imageView.getDrawable();
                }
                if (drawable != null) {
                    // 判断是不是长图
                    if (isLongImage(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())) {
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_preview_long_image_count");
                    } else {
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_preview_unsure_long_image_count");
                    }
                } else {
                    mWaitImageLoad = true;
                }
            }
        }
    }

    /**
     * Uses integer division. With thresholds 720 and 3, a 1080x4000 image gives 4000/1080 = 3 and
     * counts as long, while 1080x3200 gives 2 and does not.
     */
    private boolean isLongImage(int width, int height) {
        return width >= mLongImageMinWidth && (height / width) >= mLongImageMinAspectRatio;
    }

    /**
     * Used only to toggle the bars; returning false means no options menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        changeFloatView();
        return false;
    }

    /**
     * show add to property album dialog
     */
    public void showAddToAlbumDialog() {
        // A bean whose file id is 0 shows the preview_editor toast and returns.
        ImageBean bean = getCurrentBean(mCurrentPosition);
        if (bean != null) {
            // deleted files
            if (bean.getFile() != null && bean.getFile().getFileId() == 0) {
                ToastHelper.showAppResToast(R.string.preview_editor);
                return;
            }

            ArrayList<CloudFile> files = new ArrayList<>();
            files.add(bean.getFile());
        }
    }

    /**
     * Shows the same toast for a bean with file id 0. The path argument is not read.
     */
    public void showAiAppsDialog(String path) {
        ImageBean bean = getCurrentBean(mCurrentPosition);
        if (bean != null) {
            // deleted files
            if (bean.getFile() != null && bean.getFile().getFileId() == 0) {
                ToastHelper.showAppResToast(R.string.preview_editor);
            }
        }
    }

    // ***********************************************图片工具加载监听************************************************
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The app id Integer.MAX_VALUE marks the entry that opens StrengthenAppList. For other
        // entries, a remote bean is downloaded first and remembered in mNowEditUrl and
        // mNowEditTools; message 103 uses those to share the file once it arrives. A local bean is
        // shared straight to the chosen package.
        ImageToolsFragment.ViewHolder holder = (ImageToolsFragment.ViewHolder) view.getTag();
        if (holder.appId == Integer.MAX_VALUE) {
            Intent intent = new Intent(this, StrengthenAppList.class);
            intent.putExtra("com.baidu.netdisk.EXTRA_STRENGTHEN_APP_TYPE", 1);
            startActivity(intent);
        } else {
            mNowEditTools = holder.packageName;
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("iamge_tools_app", mNowEditTools);
            if (mCurrentBean != null) {
                if (!mCurrentBean.isLocal()) {
                    mNowEditUrl = mCurrentBean.getFile().getFilePath();
                    mBottomToolBarFragment.downloadPic(null);
                } else {
                    AppInfo2.shareFileWithPackage(this, "image/*", mNowEditTools, mCurrentBean.getUrl());
                    mNowEditUrl = null;
                    mNowEditTools = null;
                }
            }
        }
    }

    /**
     * called on print tip is for the first run
     */
    @Override
    public void onLoadFinish() {
        // Acts only while the FIRST_OPEN_IMAGE_VIEW flag is still true and config hides the
        // AI-apps entrance. The flag is cleared with a blocking commit before any view changes.
        if (PersonalConfig.getInstance().getBoolean("FIRST_OPEN_IMAGE_VIEW", true) && mConfigAIApps.hideImageAiAppsEntrance) {
            //如果第一次使用的话，提示图片打印的功能
            PersonalConfig.getInstance().putBoolean("FIRST_OPEN_IMAGE_VIEW", false);
            PersonalConfig.getInstance().commit();
            mTitleLayout.setVisibility(View.VISIBLE);
            if (mShowToolsBottomBar) {
                mToolsBottomBarLayout.setVisibility(View.VISIBLE);
                sendShareTipMessage();

                mImageToolsWelcome.setVisibility(View.VISIBLE);
                mSelectImageBottomBarLayout.setVisibility(View.GONE);
            } else {
                if (mShowSelectImageBottomBar) {
                    mSelectImageBottomBarLayout.setVisibility(View.VISIBLE);
                    if (!mSelectCover) {// 选择封面不提示
                        mNotifyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    mSelectImageBottomBarLayout.setVisibility(View.GONE);
                    mNotifyLayout.setVisibility(View.GONE);
                }
                mToolsBottomBarLayout.setVisibility(View.GONE);
                hideShareTipView();
                mImageTools.setVisibility(View.GONE);

                mImageToolsWelcome.setVisibility(View.GONE);
            }
            DebugLog.e(TAG, "need count");
            // With tools installed, the welcome tip is hidden and given the installed text. With
            // none installed, it gets the other text and the advert is hidden.
            if (mImageToolsFragment.mToolsCount != 0) {
                mImageToolsWelcome.setVisibility(View.GONE);
                mImageToolsWelcome.setText(R.string.strengthen_image_tools_install_info);
            } else {
                mImageToolsWelcome.setText(R.string.strengthen_image_tools_notinstall_info);
                hideFloatLayout();
            }
        }
    }

    @Override
    public void onLoadSuccess(int from, int offset, List<ImageBean> dataList) {
        // The offset is stored on the calling thread. The adapter refresh is posted with
        // runOnUiThread so it runs on the main thread whichever thread calls back.
        mCurrentOffset = offset;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPager != null && mPager.getAdapter() != null) {
                    mPager.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    // **********************************************图片加载监听**********************************************
    @Override
    public void onImageLoadComplete(int currentIndex, boolean load) {
        // Only the current page's result counts. It reveals the pager, hides the loading view,
        // shows the title on failure, updates the guide flag and runs any deferred long-image
        // check.
        if ((currentIndex == mPager.getCurrentItem())) {
            mPager.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
            if (!load) {
                // 加载失败时
                mTitleLayout.setVisibility(View.VISIBLE);
            }

            startImageDetailGuide();

            if (mWaitImageLoad) {
                mWaitImageLoad = false;
                statisticsLongImage(currentIndex);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image) {
            changeFloatView();
        } else if (view.getId() == R.id.right_button) {
            if (mFrom == CARD_PACKAGE_CIRCULAR_WIDGET_IMAGE) {
                showDownloadDialog();
            }
        }
    }

    /**
     * Only the first option acts: it starts the footer's download of the current image. The dialog
     * closes when tapped outside.
     */
    private void showDownloadDialog() {
        mMenuDialog = new DialogBuilder().buildListDialog(this, -1, -1, -1, -1,
                getResources().getStringArray(R.array.card_image_preview_options), 0,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                        if (which == 0) {
                            mBottomToolBarFragment.downloadPic(null);
                        }
                    }
                });
        mMenuDialog.setCanceledOnTouchOutside(true);
    }

    // ***********************************************广告展示相关*************************************************

    @Override
    public void hideAdvertiseView(String pos, boolean cause) {
        // A finishing activity ignores the call. When cause is true, the advert and its version
        // are forgotten, so neither onResume nor changeFloatView brings it back.
        if (isFinishing()) {
            return;
        }
        hideFloatLayout();
        if (cause) {
            // 清空该浮层/banner数据
            mFloatAdvertise = null;
            mAdvertiseVersion = null;
        }
    }

    /**
     * The delivered bitmap replaces mFloatResource and is recycled in onDestroy.
     */
    @Override
    public void showAdvertiseImage(AdvertiseLoader advertise, Bitmap bitmap) {
        if (isFinishing()) {
            return;
        }
        mFloatResource = bitmap;
        showFloatView(advertise);
    }

    @Override
    public void showCloudAdvertise(AdvertiseLoader advertise) {
        if (isFinishing()) {
            return;
        }
        showFloatAdvertise(advertise);
    }

    // **************************************广告展示回调**************************************

    @Override
    public void onShow(IAdvertiseShowable advertise) {
        // Only FloatAdvertiseAdapter instances are handled. The version from GlobalConfig, default
        // "0", is kept for later validity checks in onResume.
        if (advertise != null && advertise instanceof FloatAdvertiseAdapter) {
            mFloatAdvertise = (FloatAdvertiseAdapter) advertise;
            mAdvertiseVersion = GlobalConfig.getInstance().getString("KEY_ADVERTISES_TAB_VERSION", "0");
            mAdvertisePresenter.onShowAdvertise(mFloatAdvertise);
        } else {
            DebugLog.e(TAG, "onShow advertise is null or is unknown advertise type!");
        }
    }

    @Override
    public void onHide(String pos) {
        // A null pos counts as this page's position. Any position other than "android-imageicon",
        // compared case-insensitively, is ignored.
        if (null != pos && !"android-imageicon".equalsIgnoreCase(pos)) {
            DebugLog.w(TAG, "onHide advertise : pos is not support yet");
            return;
        }
        // 清空该浮层数据，防止下次重复设置该数据
        mAdvertisePresenter.onHideAdvertise(pos);
        mFloatAdvertise = null;
        mAdvertiseVersion = null;
    }

    // **************************************浮层单展示**********************************************

    /**
     * 浮层图片浮层和其关闭按钮一起隐藏
     */
    private void hideFloatLayout() {
        if (mFloatLayout != null) {
            mFloatLayout.setVisibility(View.GONE);
        }
        if (mFloatClose != null) {
            mFloatClose.setVisibility(View.GONE);
        }
        if (mAdvertiseMark != null) {
            mAdvertiseMark.setVisibility(View.GONE);
        }
    }

    /**
     * 展示浮层广告
     */
    private void showFloatAdvertise(AdvertiseLoader advertise) {
        // Only the first material path is used, and a missing or empty list hides the float
        // layout. The advert is remembered even if showFloatView later declines to draw it.
        if (advertise == null || advertise.materialPaths == null
                || advertise.materialPaths.isEmpty()) {
            hideFloatLayout();
            return;
        }
        mFloatAdvertise = advertise;
        showFloatAdvertiseByPath(advertise, advertise.materialPaths.get(0));
    }

    private void showFloatAdvertiseByPath(AdvertiseLoader advertise, String path) {
        // Decodes the cached material file. If decoding fails, the presenter fetches the image by
        // url, and the result comes back through showAdvertiseImage.
        if (TextUtils.isEmpty(path) || getActivity() == null || getActivity().isFinishing()) {
            hideFloatLayout();
            return;
        }
        mFloatResource = BitmapFactory.decodeFile(advertise.getFilePath(path));
        if (mFloatResource != null) {
            DebugLog.d(TAG, "Show advertise by path!");
            showFloatView(advertise);
        } else {
            // 加载图片失败则从网络拉取
            mAdvertisePresenter.onLoadImageByUrl(advertise, path);
        }
    }


    /**
     * Draws the advert only while the bars show and neither the tools tip nor the tools area is
     * visible. The close button follows canClose, and the ad mark appears only for a non-empty
     * adWarn.
     */
    private void showFloatView(AdvertiseLoader advertise) {
        if (advertise == null || isFinishing() || !mTitleLayout.isShown()) {
            DebugLog.d(TAG, "is full screen mode, do not show advertise");
            return;
        }
        if (mImageToolsWelcome.isShown() || mImageTools.isShown()) {
            DebugLog.d(TAG, "Tools tip is shown, do not show advertise");
            return;
        }
        if (mFloatLayout != null && mFloatResource != null && mAdvertiseMark != null) {
            mFloatLayout.setVisibility(View.VISIBLE);
            mFloatLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), mFloatResource));
            mFloatLayout.setOnClickListener(new FloatLayout.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdvertisePresenter.onAdvertiseClick(advertise.advertise, 0);
                }
            });
            mFloatClose.setVisibility(advertise.advertise.canClose() ? View.VISIBLE : View.GONE);
            mFloatClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdvertisePresenter.onCloseClick(advertise, true);
                }
            });
            if (!TextUtils.isEmpty(advertise.advertise.adWarn)) {
                mAdvertiseMark.setText(advertise.advertise.adWarn);
                mAdvertiseMark.setVisibility(View.VISIBLE);
            }
            // The presenter is told about the impression only after the layout has been made
            // visible.
            mAdvertisePresenter.onAdvertiseShown(advertise.advertise);

        }
    }

    /**
     * Only stores the "image_detail_guide_shown" flag. It skips this in landscape, without a
     * current bean, for cover selection and for the listed source types.
     */
    private void startImageDetailGuide() {
        // 如果点过就不显示了
        boolean hasShowGuide = PersonalConfig.getInstance().getBoolean("image_detail_guide_shown");
        if (hasShowGuide
                || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE || mCurrentBean == null) {
            DebugLog.d(TAG, "do not show guide");
            return;
        }

        // 故事详情页、卡包和外链分享图片预览屏蔽手势，不出引导
        if (mFrom == ImagePagerActivity.STORY_IMAGE || mFrom == CARD_PACKAGE_CIRCULAR_WIDGET_IMAGE || mFrom == ImagePagerActivity.CARD_PACKAGE_FILE_IMAGE
                || mFrom == ImagePagerActivity.CARD_PACKAGE_LATEST_IMAGE || mFrom == ImagePagerActivity.SWAN_IMAGE
                || mFrom == FEED_IMAGE
                || mFrom == ImagePagerActivity.TRADE_IMAGE || mSelectCover
                || mFrom == ImagePagerActivity.UPLOAD_IMAGE || mFrom == ImagePagerActivity.SHARE_IMAGE) {
            DebugLog.d(TAG, "故事详情页、卡包和外链分享图片预览屏蔽手势，不出引导");
            return;
        }

        PersonalConfig.getInstance().putBoolean("image_detail_guide_shown", true);
        PersonalConfig.getInstance().asyncCommit();
    }

    public int getFrom() {
        return mFrom;
    }

    /**
     * With 15 or more stacked activities, drops the animation rects and finishes entries from
     * index length-2 down to 1. It stops at a null entry or one that has a parent. Index 0 and the
     * last entry are never touched; with 16 entries, indices 14 to 1 are candidates.
     */
    private void clearTooManyActivities() {
        int length = getActivityStack().size();
        if (length >= 15) {
            mInitImageFromRect = null;
            mBackImageToRect = null;
            DebugLog.w(TAG, "close too many activities");
        } else {
            return;
        }
        for (int i = length - 2; i > 0; i--) {
            Activity a = getActivityStack().get(i);
            if (a == null) {
                break;
            }
            if (a.getParent() == null) {
                a.finish();
            } else {
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_MODIFY_TAGS && RESULT_OK == resultCode) {
            if (mAdapter != null) {
                mAdapter.loadImageInfoAt(mCurrentPosition);
            }
        }
    }

    public VastView mVastView;

    /**
     * Created lazily on the application context and initialised once. resetVideoView destroys its
     * player in finish and onDestroy but keeps the instance.
     */
    @Override
    public VastView getVastView() {
        if (mVastView == null) {
            mVastView = new VastView(NetDiskApplication.getInstance());
            mVastView.initPlayer();
            if (DebugLog.isDebuggable()) {
                mVastView.setLogLevel(ISettingConstant.LogLevel.LT_DEBUG);
            }
        }
        return mVastView;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public boolean supportVideoPlay() {
        // Video play is off for cover selection and the three card-package types.
        return (!mSelectCover && mFrom != CARD_PACKAGE_CIRCULAR_WIDGET_IMAGE && mFrom != ImagePagerActivity.CARD_PACKAGE_FILE_IMAGE &&
                mFrom != ImagePagerActivity.CARD_PACKAGE_LATEST_IMAGE);
    }

    @Override
    public void startPlayVideo() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "image_preview_live_photo_play_video_click");
        if (mFrom == ImagePagerActivity.TASK_IMAGE) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                    "live_photo_from_task_play_video_click");
        }
    }

    @Override
    public void playVideoError() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "image_preview_live_photo_play_video_failed");
    }

    private void resetVideoView() {
        if (mVastView != null) {
            mVastView.destroyPlayer();
        }
    }

    /**
     * Holds the activity weakly and drops messages once it is destroying.
     */
    private static class PreviewRefreshHandler extends WeakReferenceHandler<ImagePagerActivity> {

        public PreviewRefreshHandler(ImagePagerActivity activity) {
            super(activity);
        }

        @Override
        public void onMessage(ImagePagerActivity activity, Message msg) {
            if (activity == null || activity.isDestroying()) {
                return;
            }
            switch (msg.what) {
            case 5014:
                // Only the top activity takes the exit rect, so an older preview lower in the
                // stack keeps its own.
                if (activity.equals(BaseActivity.getTopActivity())) {
                    activity.mBackImageToRect = (Rect) msg.obj;
                    DebugLog.d(TAG, "back rect:" + activity.mBackImageToRect.toString());
                }
                break;
            case 103:
                DebugLog.d(TAG, "message_download_update");
                int taskID = msg.arg1;
                int l = msg.arg2;
                // For arg2 110 and a bean the footer queued under that task id, the task is looked
                // up in the upload service and then the download service. The bean is pointed at
                // the local file and the pages are refreshed. If the task's remote url matches
                // mNowEditUrl, the file is shared to the pending tool and both fields are cleared.
                if (l == 110 && activity.mBottomToolBarFragment != null) {
                    ImageBean bean = activity.mBottomToolBarFragment.getDownloadMap().get(taskID);
                    if (bean != null) {
                        TransferTask2 task = ((IUploadTaskManager) activity.getService("upload_service")).getTask(taskID);
                        if (task == null) {
                            task = ((IDownloadTaskManager) activity.getService("download_service")).getTask(taskID);
                        }
                        if (task != null) {
                            bean.setUrl(Uri.decode(Uri.fromFile(task.getFile()).toString()));
                            activity.mPager.getAdapter().notifyDataSetChanged();
                            DebugLog.d(TAG, "message_download_update");
                            if (activity.mNowEditUrl != null && activity.mNowEditUrl.equals(task.mRemoteUrl)) {
                                AppInfo2.shareFileWithPackage(activity, "image/*",
                                        activity.mNowEditTools, task.getLocalPath());
                                activity.mNowEditUrl = null;
                                activity.mNowEditTools = null;
                            }
                        }
                    }
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * 气泡
     */
    public boolean isShareTipShowed = false;

    /**
     * When the delayed message arrives, the tip shows only if head images are known, the daily
     * count and close cooldown allow it, the tools footer is visible, and neither the tools tip
     * nor the tools area is showing.
     */
    private static class ShareTipHandler extends WeakReferenceHandler<ImagePagerActivity> {

        public ShareTipHandler(ImagePagerActivity imagePagerActivity) {
            super(imagePagerActivity);
        }

        @Override
        public void onMessage(ImagePagerActivity imagePagerActivity, Message msg) {
            if (imagePagerActivity == null || imagePagerActivity.isDestroying()) {
                return;
            }
            switch (msg.what) {
            case MSG_SHARE_TIP_DELAY:
                // 在当前页面停留500ms再显示气泡有如下需求
                // 1.系统配置有完整的头像信息
                // 2.满足图片分享返回次数
                // 3.图片页面没有用ImageToolsFragment浮层
                DebugLog.d(TAG, "在当前页面停留0.5s");
                if (imagePagerActivity.mImageDatas != null) {
                    DebugLog.d(TAG, "有头像信息");
                    if (imagePagerActivity.isShowShareTip()) {
                        DebugLog.d(TAG, "符合一天三次，七天内的条件");
                        if (imagePagerActivity.mToolsBottomBarLayout != null
                                && imagePagerActivity.mToolsBottomBarLayout.isShown()
                                && (imagePagerActivity.mImageToolsWelcome == null || !imagePagerActivity.mImageToolsWelcome.isShown())
                                && (imagePagerActivity.mImageTools == null || !imagePagerActivity.mImageTools.isShown())) {
                            // 行为统计：气泡显示
                            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_pager_share_tip_show");
                            if (imagePagerActivity.mSourceType == ImagePagerActivity.STORY_IMAGE) {
                                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_pager_share_from_story");
                            }

                            // Marking the tip shown blocks rescheduling on this page. Nulling
                            // mImageDatas afterwards means the next tip needs heads from a later
                            // page.
                            imagePagerActivity.isShareTipShowed = true;
                            // 记录显示气泡次数 && 显示气泡
                            imagePagerActivity.showShareTipSuccess();
                            imagePagerActivity.showShareTipView(imagePagerActivity);
                            // 每次显示气泡后都要重新获取头像
                            imagePagerActivity.mImageDatas = null;
                        }
                    }
                } else {
                    DebugLog.d(TAG, "没有头像信息");
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * 发送handle消息
     */
    final void sendShareTipMessage() {
        // Schedules only when the tip is not yet shown on this page, a handler exists and the
        // "support_face_and_things" flag is set.
        if (!isShareTipShowed && mHandler != null && PersonalConfig.getInstance().getBoolean("support_face_and_things")) {
            mHandler.sendEmptyMessageDelayed(MSG_SHARE_TIP_DELAY, SHARE_TIP_DISPLAY_DELAY);
        }
    }

    /**
     * 初始化气泡View相关逻辑
     */
    private void initShareTipView() {
        // Returns at once if the views are already bound. The tip starts hidden.
        DebugLog.d(TAG, "初始化分享气泡");
        if (mShareTipView != null) {
            return;
        }
        mShareTipView = (LinearLayout) findViewById(R.id.image_share_tip);
        mShareTipView.setVisibility(View.GONE);
        mPileAvertView = (PileAvertView) findViewById(R.id.pile_head);
        mShareTipClose = (ImageView) findViewById(R.id.pile_close);
    }

    /**
     * 隐藏分享气泡
     */
    public void hideShareTipView() {
        // Also switches the footer's share button back to its normal form.
        if (mShareTipView == null) {
            return;
        }
        mShareTipView.setVisibility(View.GONE);
        if (mBottomToolBarFragment != null) {
            mBottomToolBarFragment.showNormalShare();
        }
    }
    
    /**
     * 气泡显示相关逻辑
     *
     * @param imagePagerActivity
     */
    private void showShareTipView(ImagePagerActivity imagePagerActivity) {
        // Shows the tip only when the footer's share button is visible, then switches the footer
        // to its WeChat share.
        DebugLog.d(TAG, "显示气泡");
        if (imagePagerActivity.mShareTipView == null) {
            return;
        }
        if (imagePagerActivity.mBottomToolBarFragment != null
                && imagePagerActivity.mBottomToolBarFragment.isShareButtonShow()) {
            imagePagerActivity.mShareTipView.setVisibility(View.VISIBLE);
            imagePagerActivity.mBottomToolBarFragment.showWechatShare();
        }
    }

    public List<String> mImageDatas; //头像地址列表
    public int mTimes; //每天微信气泡显示次数
    public int mDays; //微信气泡消失后，再显示的间隔

    /**
     * Collects the cover urls of people whose relation is not "myself", skipping empty urls.
     * Returns null for null input and an empty list when no one qualifies.
     */
    private List<String> initHeadInfo(ArrayList<ImagePerson> persons) {
        if (persons == null) {
            return null;
        }
        List<String> urlList = new ArrayList<String>();
        DebugLog.d(TAG, "" + persons.size());
        for (int i = 0; i < persons.size(); i++) {
            if (!TextUtils.isEmpty(persons.get(i).relation) && persons.get(i).relation.equals("myself")) {
                DebugLog.d(TAG, "myself");
                continue;
            }
            if (!TextUtils.isEmpty(persons.get(i).coverUrl)) {
                urlList.add(persons.get(i).coverUrl);
                DebugLog.d(TAG, "coverUrl = " + persons.get(i).coverUrl);
            }
        }
        return urlList;
    }

    /**
     * 初始化数据
     */
    final void initPileHeadView() {
        // Keeps the previous mImageDatas when the current bean has no person list. An empty result
        // leaves the head view unchanged.
        ImageBean bean = mCurrentBean;
        CloudImageInfo info = bean == null ? null : bean.getCloudImageInfo();
        if (info != null && info.persons != null) {
            mImageDatas = initHeadInfo(info.persons);
        }
        if (mImageDatas != null && mImageDatas.size() > 0) {
            DebugLog.d(TAG, "初始化头像view");
            mPileAvertView.setAvertImages(mImageDatas);
        }
    }

    /**
     * 从配置中获取气泡数据
     */
    private void getShareTipInfo() {
        // 获取气泡在一天之内显示次数
        ImageShareTipConfig config = new ImageShareTipConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.IMAGE_SHARE_TIP_CONFIG));
        // Reads the daily tip limit and the cooldown in days from the server config, once in
        // initView.
        mTimes = config.tipTimes;
        mDays = config.tipDays;
        DebugLog.d(TAG, "mTimes = " + mTimes);
        DebugLog.d(TAG, "mDays = " + mDays);
    }

    /**
     * 是否显示给用户微信气泡
     * 1.系统配置有完整的头像信息
     * 2.满足图片分享返回次数
     * 3.图片页面没有用ImageToolsFragment浮层
     *
     * @return flag 是否应该显示微信气泡
     */
    private boolean isShowShareTip() {
        // All four conditions must hold. withinLimitTimes may reset the stored day and count as a
        // side effect.
        return mImageDatas != null
                && mImageDatas.size() != 0
                && withinLimitTimes(mTimes)
                && !withinLimitDays(mDays);
    }

    /**
     * 同一天三次
     *
     * @param times 气泡显示次数
     */
    private boolean withinLimitTimes(int times) {
        // Compares today's date string with the stored day. On the same day it allows while count
        // < times; with times 3, counts 0, 1 and 2 pass. A new day stores today with count 0 and
        // allows. A null date disallows.
        String today = DateFormatUtils.getStringToday();
        if (today == null) {
            return false;
        }
        DebugLog.d(TAG, "today: " + today);
        PersonalConfig personalConfig = PersonalConfig.getInstance();
        String lastDay = personalConfig.getString("key_image_share_tip_date", "0");
        int count = personalConfig.getInt("key_image_share_tip_times", 0);
        // 满足一天n次的条件
        if (today.equals(lastDay)) {
            if (count < times) {
                DebugLog.d(TAG, "同一天次数还没有用完");
                return true;
            } else {
                DebugLog.d(TAG, "同一天次数用完了");
                return false;
            }
        } else {
            personalConfig.putString("key_image_share_tip_date", today);
            personalConfig.putInt("key_image_share_tip_times", 0);
            personalConfig.asyncCommit();
            DebugLog.d(TAG, "新的一天");
            return true;
        }
    }

    /**
     * 显示次数
     */
    private void showShareTipSuccess() {
        // Adds one to the stored daily count after each display.
        PersonalConfig personalConfig = PersonalConfig.getInstance();
        int count = personalConfig.getInt("key_image_share_tip_times", 0) + 1;
        DebugLog.d(TAG, "次数" + count);
        personalConfig.putInt("key_image_share_tip_times", count);
        personalConfig.asyncCommit();
    }

    /**
     * 7天内显示过,关闭之后的逻辑
     *
     * @param days 几天内只显示一次
     */
    private boolean withinLimitDays(int days) {
        // True while fewer than `days` full days have passed since the tip was closed; 0 means it
        // was never closed. With days 7 and a close three days ago this returns true. days * 24L
        // keeps the product in long range.
        DebugLog.d(TAG, "withinLimitDays");
        long today = System.currentTimeMillis();
        long lastDay = PersonalConfig.getInstance().getLong("key_image_share_tip_close_date", 0);
        DebugLog.d(TAG, "today = " + today);
        DebugLog.d(TAG, "lastDay = " + lastDay);
        if (lastDay == 0) {
            return false;
        }
        if (today - lastDay < days * 24L * 60 * 60 * 1000) {
            //七天内显示过就不弹出
            DebugLog.d(TAG, "间隔小于7天");
            return true;
        }
        return false;
    }

    public LinearLayout getShareTipView() {
        return mShareTipView;
    }

    public OnImagePagerFooterToolBarFragment getBottomToolBarFragment() {
        return mBottomToolBarFragment;
    }

    public void firstImageInfo(final ImageBean bean) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Opens the current page's detail drawer through the adapter; does nothing when the page is
     * not attached.
     */
    public void onDetailClick() {
        View view = mPager.findViewWithTag(mPager.getCurrentItem());
        if (view == null) {
            return;
        }
        BottomDrawerLayout drawerLayout = (BottomDrawerLayout) view.findViewById(R.id.detail_drawer);
        if (drawerLayout != null && mAdapter != null) {
            mAdapter.showDetailInfo(drawerLayout);
        }
    }

    /**
     * Called from the delayed observable set up in onCreate. It shows the guide on the current
     * page's drawer.
     */
    public void onDetailGuide() {
        View view = mPager.findViewWithTag(mPager.getCurrentItem());
        if (view == null) {
            return;
        }
        BottomDrawerLayout drawerLayout = (BottomDrawerLayout) view.findViewById(R.id.detail_drawer);
        if (drawerLayout != null && mAdapter != null) {
            mAdapter.showDetailGuide(drawerLayout);
        }
    }

    public boolean mIsImmersionState = false;

    public boolean getIsImmersionState() {
        return mIsImmersionState;
    }

    /**
     * Caps a width at 1600: 2000 becomes 1600, while 1200 stays 1200.
     */
    private int getMatchingImageSize(int maxWidth) {
        return maxWidth > 1600 ? 1600 : maxWidth;
    }

    /**
     * Set from System.nanoTime in onCreate and read only by onDestroy.
     */
    public long enterTimeStamp;

}
