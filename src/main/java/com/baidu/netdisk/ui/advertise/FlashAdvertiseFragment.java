/*
 * Runs the splash advertisement screen: the presenter delivers an ad through the
 * IPlayerAdvertiseView callbacks, and the fragment shows it as an image or a video in either the
 * fixed-ratio or the full-screen view pair chosen by advertise.tag. Leaving the splash always goes
 * through startMainActivity, which runs on a skip click, on STOP_MESSAGE from a timer, at the end
 * of a video, or when a TIME_MESSAGE tick finds the countdown at zero. CountdownRunnable runs on
 * its own thread, lowers mCountdownTime and posts ticks to mHandler. mBitmap is shared with
 * onDestroy under mLock. onCreateView must run before parseParams, which creates the handler.
 */
package com.baidu.netdisk.ui.advertise;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.PushDispatcher;
import com.baidu.netdisk.base.storage.config.ConfigAdvertiseInfo;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.SplashScreenConfig;
import com.baidu.netdisk.kernel.AccountMode;
import com.baidu.netdisk.kernel.android.ext.WeakReferenceHandler;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.StatisticsAlarmManager;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.advertise.loader.AdvertiseLoader;
import com.baidu.netdisk.ui.advertise.loader.SplashAdvertiseAdapter;
import com.baidu.netdisk.ui.advertise.presenter.AdvertisePresenter;
import com.baidu.netdisk.ui.advertise.presenter.IPlayerAdvertiseView;
import com.baidu.netdisk.ui.advertise.viewmodel.FixAdViewModel;
import com.baidu.netdisk.ui.vip.VipActivity;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.wap.launch.WapControlManager;

public class FlashAdvertiseFragment extends BaseFragment implements View.OnClickListener, IPlayerAdvertiseView {
    public static final String TAG = "FlashAdvertiseFragment";
    /**
     * Decoded ad image, set by showFlashImage or showAdvertiseImage and recycled in onDestroy;
     * each of these accesses it while holding mLock.
     */
    public Bitmap mBitmap;
    public Object mLock = new Object();
    /**
     * Local path of the first video material; showSplashVideoView refuses to play while it is
     * null.
     */
    public String mVideoResource;

    /**
     * The views come in fixed-ratio (de_*) and full-screen (fs_*) pairs, and advertise.tag selects
     * which one of each pair is used.
     */
    public ImageView mFlashFixedImage;
    public TextureView mFlashFullVideo;
    public ImageView mFlashFullImage;
    public TextureView mFlashFixedVideo;
    public AdvertisePresenter mAdvertisePresenter;
    public SplashAdvertiseAdapter mSplashAdvertiseAdapter;
    public TextView mCountdownView;
    public TextView mAdvertiseWarn;
    public TextView mAdvertiseFullWarn;
    public View mAdvertiseBtn;
    public ImageView mAdvertiseLogo;
    public TextView mFixAdTv;
    public TextView mAdvertiseNetworkTip;

    /**
     * Created only in parseParams when the arguments carry FROM_KEY; otherwise it stays null,
     * which is why most callers null-check it.
     */
    public FragmentMessageHandler mHandler;
    /**
     * TIME_MESSAGE is the per-second countdown tick; STOP_MESSAGE ends the splash and opens the
     * main screen.
     */
    public static final int TIME_MESSAGE = 1;
    public static final int STOP_MESSAGE = 2;
    public static final int TIME_SLEEP = 1000; // 获取倒计时的广告间隔时间
    // 倒计剩余启动时间为0，且线程isQuitThread == true 时退出线程，启动结束闪屏，进入主界面。
    public boolean isQuitThread = false;
    /**
     * Set when onPause drops a pending STOP_MESSAGE or when the player reports a pause, so
     * onResume sends the stop immediately instead of waiting out the rest of the delay.
     */
    public boolean mIsSplashPlayerPaused = false;

    /**
     * Counted in seconds. Zero also means "not yet set", so showFlashInfo loads showTime only from
     * zero.
     */
    public long mCountdownTime = 0L;//倒计时时间
    /**
     * Set when a tick finds the countdown at zero; onResume then sends STOP_MESSAGE, which leaves
     * the splash even where the tick itself did not because no account was logged in.
     */
    public boolean mCountDownEnd = false;
    public static final String FROM_KEY = "from_key";
    public static final int FROM_NAVIGATE = 1;
    public static final int FROM_FLASH_ADVERTISE = 2;
    /**
     * Only FROM_NAVIGATE changes behaviour: it lets launchNavigateOtherTarget open wap, push or
     * main targets.
     */
    public int mFromType;

    /**
     * 表示当前是否已经在展示闪屏
     */
    public boolean mIsShowingFlashScreen = false;

    public FlashAdvertiseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container.
        mLayoutView = inflater.inflate(R.layout.fragment_flash_advertise_layout, null, false);
        mFlashFixedImage = (ImageView) mLayoutView.findViewById(R.id.flash_fr_image);
        mFlashFullVideo = (TextureView) mLayoutView.findViewById(R.id.flash_fs_video);
        mFlashFullImage = (ImageView) mLayoutView.findViewById(R.id.flash_fs_image);
        mFlashFixedVideo = (TextureView) mLayoutView.findViewById(R.id.flash_fr_video);
        mCountdownView = (TextView) mLayoutView.findViewById(R.id.countdown);
        mAdvertiseWarn = (TextView) mLayoutView.findViewById(R.id.ad_mark);
        mAdvertiseFullWarn = (TextView) mLayoutView.findViewById(R.id.ad_fs_mark);
        mAdvertiseBtn = mLayoutView.findViewById(R.id.ad_btn);
        mAdvertiseLogo = (ImageView) mLayoutView.findViewById(R.id.flash_ad_logo);//广告Logo
        // The presenter reports back through this fragment's IPlayerAdvertiseView methods, so it
        // exists before any show callback can arrive.
        mAdvertisePresenter = new AdvertisePresenter(this);
        mAdvertiseNetworkTip = (TextView) mLayoutView.findViewById(R.id.network_type_tips);
        mFixAdTv = (TextView) mLayoutView.findViewById(R.id.fix_ad);
        return mLayoutView;
    }

    /**
     * The bundle must contain FROM_KEY, otherwise parseParams finishes the hosting activity.
     */
    public static FlashAdvertiseFragment newInstance(Bundle bundle) {
        FlashAdvertiseFragment fragment = new FlashAdvertiseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parseParams();
    }

    /**
     * Without FROM_KEY the activity is finished and mHandler stays null, so no timers or countdown
     * ticks can fire.
     */
    private void parseParams() {
        Bundle bundle = getArguments();
        if (null != bundle && bundle.containsKey(FROM_KEY)) {
            mFromType = bundle.getInt(FROM_KEY);
            mHandler = new FragmentMessageHandler(this);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        KernelLog.d(TAG, "Splash onClick() + v = " + v.toString());
        // 闪屏，图片和视频的点击事件
        if (id == R.id.flash_fs_image || id == R.id.flash_fs_video || id == R.id.flash_fr_image || id == R.id.flash_fr_video
                || id == R.id.ad_btn) {
            // Material clicks act only when the ad has an action. Stopping the countdown thread
            // and the pending stop first keeps the splash from also opening the main screen on a
            // timer; passing null dispatches only wap or push intents before the click is
            // reported.
            if (mSplashAdvertiseAdapter != null && mSplashAdvertiseAdapter.advertise.action != null) {
                isQuitThread = true;
                if (null != mHandler) {
                    mHandler.removeMessages(STOP_MESSAGE);
                }
                launchNavigateOtherTarget(null);
                // 若不需要等待，且有点击跳转，执行跳转事件
                onAdvertiseClick();
            }
        } else if (id == R.id.countdown) {
            // 跳过
            isQuitThread = true;
            if (null != mHandler) {
                mHandler.removeMessages(STOP_MESSAGE);
            }
            startMainActivity(getActivity());

            if (mSplashAdvertiseAdapter != null) {
                // Skip statistics: "dsp" sources log an event with dspName and id, while others
                // count "<tag>_splash_advertise_skip_click"; for example, tag fs_img gives
                // "fs_img_splash_advertise_skip_click".
                if ("dsp".equalsIgnoreCase(mSplashAdvertiseAdapter.advertise.source)) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("dsp_splash_skip_click",
                            mSplashAdvertiseAdapter.advertise.dspName, mSplashAdvertiseAdapter.advertise.id);
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount(mSplashAdvertiseAdapter.advertise.tag
                        + "_splash_advertise_skip_click", false);
                    KernelLog.d("advertise_log_tag", mSplashAdvertiseAdapter.advertise.tag
                        + "_splash_advertise_skip_click");
                }
            }
        } else if (id == R.id.fix_ad) {
            // The fixed-ad text opens the VIP page. When the splash came from navigation the main
            // screen is started first, so it sits beneath the VIP page once the splash activity
            // finishes. The click event is logged even if the activity is gone.
            Activity activity = getActivity();
            isQuitThread = true;
            if (null != mHandler) {
                mHandler.removeMessages(STOP_MESSAGE);
            }

            if (null != activity && !activity.isFinishing()) {
                if (mFromType == FROM_NAVIGATE) {
                    launchNavigateOtherTarget(MainActivity.class);
                }
                VipActivity.startActivity(activity, 89, 132);
                activity.finish();
            }
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEvent("splash_advertise_fix_click");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (mLock) {
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
                mBitmap = null;
                KernelLog.d(TAG, "recycle bitmap");
            }
        }
        isQuitThread = true;
        if (null != mHandler) {
            mHandler.removeMessages(STOP_MESSAGE);
        }
        StatisticsAlarmManager.sendStatistics();
    }

    /**
     * Only a SplashAdvertiseAdapter is displayed. A missing advertise, an empty tag, or an ad the
     * FixAdViewModel marks as fixed sends the user straight to the main screen. Otherwise the tag
     * picks the image path or the video path, and any other tag also goes straight to main.
     */
    private void showFlashAdvertise(IAdvertiseShowable showable) {
        if (mIsShowingFlashScreen) {
            KernelLog.d(TAG, "AD DBG Splash flash screen is showing");
            return ;
        }
        mIsShowingFlashScreen = true;

        // The ViewModel is scoped to this fragment, so repeated lookups return the same instance.
        FixAdViewModel model = new ViewModelProvider(this).get(FixAdViewModel.class);
        if (showable instanceof SplashAdvertiseAdapter) {
            mSplashAdvertiseAdapter = (SplashAdvertiseAdapter) showable;
            if (!hasAdvertiseInfo(mSplashAdvertiseAdapter) || TextUtils.isEmpty(mSplashAdvertiseAdapter.advertise.tag) || model.isFixAd(mSplashAdvertiseAdapter.advertise)) {
                KernelLog.d("FlashAdvertiseFragment", " [闪屏广告info为null]," + "直接进入主界面 ");
                startMainActivity(getActivity());
                return;
            }

            // The ad logo is shown for full-screen material; fixed-ratio material shows iv_logo
            // instead through checkFixLogo.
            if (mSplashAdvertiseAdapter.isFsMaterial()) {
                mAdvertiseLogo.setVisibility(View.VISIBLE);
            } else {
                mAdvertiseLogo.setVisibility(View.GONE);
            }
            // 显示固定广告文字
            if (model.showFixAdText(mSplashAdvertiseAdapter.advertise)) {
                mFixAdTv.setText(model.fixText());
                mFixAdTv.setVisibility(View.VISIBLE);
                mFixAdTv.setOnClickListener(this);
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("splash_advertise_fix_show");
            } else {
                mFixAdTv.setVisibility(View.GONE);
            }


            KernelLog.d(TAG, " [闪屏广告类型] " + mSplashAdvertiseAdapter.advertise.tag);
            // The tag was checked non-empty above, so the switch on this String cannot receive
            // null.
            switch (mSplashAdvertiseAdapter.advertise.tag) {
                case "de_img":
                    // 固定比例图片
                case "fs_img":
                    // 全屏图片
                    showFlashImage();
                    break;
                case "de_video":
                    // 固定比例视频
                case "fs_video":
                    // 全屏视频
                    if (mSplashAdvertiseAdapter.isValidVideo()) {
                        showFlashVideo();
                    } else {
                        KernelLog.d("FlashAdvertiseFragment", "视频校验不合格，直接进入主页");
                        startMainActivity(getActivity());
                    }
                    break;
                default:
                    startMainActivity(getActivity());
                    break;
            }
        }
    }

    /**
     * Seconds as a plain decimal string, inserted into the countdown label formats.
     */
    private String getCountString() {
        return String.valueOf(mCountdownTime);
    }

    /**
     * Runs once the material is visible: from showSplashImageView for images and from
     * onSurfaceStart for videos. It wires click targets, starts either the countdown or a one-shot
     * stop timer, and shows the warning label.
     */
    private void showFlashInfo() {
        KernelLog.d(TAG, "AD DBG Splash flash image info");
        if (mSplashAdvertiseAdapter == null) {
            startMainActivity(getActivity());
            return;
        }
        advertiseEvent();
        if (mSplashAdvertiseAdapter.advertise.adCountdown == 1) {
            // 显示倒计时
            if (mCountdownTime == 0) {
                mCountdownTime = mSplashAdvertiseAdapter.advertise.showTime;
            }
            KernelLog.d(TAG, "mCountdownTime:" + mCountdownTime);
            // With showTime at or below zero, no countdown thread ticks, because its loop
            // condition fails at once; the single delayed TIME_MESSAGE then finds zero and ends
            // the splash after about one second.
            if (mCountdownTime <= 0) {
                // 防止配置错误闪屏，服务器返回小于0的数据
                mCountdownTime = 0;
                if (null != mHandler) {
                    mHandler.sendEmptyMessageDelayed(TIME_MESSAGE, TIME_SLEEP);
                }
            }

            mCountdownView.setVisibility(View.VISIBLE);
            // 倒计时
            if (mSplashAdvertiseAdapter.advertise.canSkip() && isAdded()) {
                mCountdownView.setText(getString(R.string.flash_screen_countdown_skip, getCountString()));
                mCountdownView.setOnClickListener(this);
            } else if(isAdded()){
                mCountdownView.setText(getString(R.string.flash_screen_countdown, getCountString()));
            }
            // Example: showTime 3 shows "3", then the ticks show 2 and 1, and the tick at 0 about
            // three seconds in opens the main screen if an account is logged in.
            new Thread(new CountdownRunnable()).start();
        } else {
            // 不显示倒计时
            KernelLog.d(TAG, "不显示倒计时");
            if (mSplashAdvertiseAdapter.advertise.canSkip() && isAdded()) {
                mCountdownView.setVisibility(View.VISIBLE);
                mCountdownView.setText(getString(R.string.flash_screen_skip));
                mCountdownView.setOnClickListener(this);
            }
            // Seconds to milliseconds: 5 becomes 5000, and a value at or below zero falls back to
            // 2000 ms. Video material gets no timer here because onSurfaceComplete sends
            // STOP_MESSAGE when playback ends.
            long showTime = mSplashAdvertiseAdapter.advertise.showTime * 1000L;
            KernelLog.d(TAG, "showTime:" + showTime);
            // 等待showTime跳转
            if (null != mHandler && !mSplashAdvertiseAdapter.isVideoMaterial()) {
                mHandler.sendEmptyMessageDelayed(STOP_MESSAGE, showTime <= 0 ? 2000 : showTime);
            }
        }

        // Full-screen material uses the full-screen warning view. A preload-enabled fs_video also
        // shows the network tip text read from the advertise config.
        if (!TextUtils.isEmpty(mSplashAdvertiseAdapter.advertise.adWarn)) {
            KernelLog.d(TAG, "AD DBG advertise.adWarn is " + mSplashAdvertiseAdapter.advertise.adWarn);
            // 进行运营角标展示
            if (mSplashAdvertiseAdapter.isFsMaterial()) {
                mAdvertiseFullWarn.setText(mSplashAdvertiseAdapter.advertise.adWarn);
                mAdvertiseFullWarn.setVisibility(View.VISIBLE);
                if("fs_video".equalsIgnoreCase(mSplashAdvertiseAdapter.advertise.tag)
                        && mSplashAdvertiseAdapter.isPreloadEnabled()) {
                    ConfigAdvertiseInfo info = new ConfigAdvertiseInfo(ServerConfigKey.getConfigKey(ServerConfigKey.ConfigType.ADVERTISE_CONFIG));
                    mAdvertiseNetworkTip.setText(info.advertiseNetworkTypeTip);
                    mAdvertiseNetworkTip.setVisibility(View.VISIBLE);
                    KernelLog.d(TAG, "AD DBG show advertiseNetWorkTip:" + info.advertiseNetworkTypeTip);
                }
            } else {
                mAdvertiseWarn.setText(mSplashAdvertiseAdapter.advertise.adWarn);
                mAdvertiseWarn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Click listeners are attached only when the action exists and its type is not "none"
     * (case-insensitive). A dedicated button takes precedence over making the material view itself
     * clickable.
     */
    private void advertiseEvent() {
        KernelLog.d(TAG, "AD DBG handle action");
        if (mSplashAdvertiseAdapter.advertise.action != null
                && !"none".equalsIgnoreCase(mSplashAdvertiseAdapter.advertise.action.type)) {
            KernelLog.d(TAG, "AD DBG Splash flash setOnClickListener");
            if (mSplashAdvertiseAdapter.hasAdButton()) {
                // 按钮
                mAdvertiseBtn.setVisibility(View.VISIBLE);
                mAdvertiseBtn.setOnClickListener(this);
            } else {
                // 图片、视频
                switch (mSplashAdvertiseAdapter.advertise.tag) {
                    case "de_img":
                        // 固定比例图片
                        mFlashFixedImage.setOnClickListener(this);
                        break;
                    case "fs_img":
                        // 全屏图片
                        mFlashFullImage.setOnClickListener(this);
                        break;
                    case "fs_video":
                        // 全屏视频
                        mFlashFullVideo.setOnClickListener(this);
                        break;
                    case "de_video":
                        // 固定比例视频
                        mFlashFixedVideo.setOnClickListener(this);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Runs under mLock so onDestroy cannot recycle state mid-setup. setSource must come before
     * showSplashVideoView because playVideo plays that source. Any exception is logged and the
     * splash stays as it is.
     */
    private void showFlashVideo() {
        KernelLog.d(TAG, "AD DBG showFlashVideo");
        try {
            synchronized (mLock) {
                if (isDestroying()) {
                    return;
                }

                if (mSplashAdvertiseAdapter == null || CollectionUtils2.isEmpty(mSplashAdvertiseAdapter.materialPaths)) {
                    KernelLog.d(TAG, "AD DBG advertise is null or url is null");
                    startMainActivity(getActivity());
                    return;
                }
                mVideoResource = mSplashAdvertiseAdapter.getFilePath(mSplashAdvertiseAdapter.materialPaths.get(0));
                KernelLog.d(TAG, " [视频地址] " + mVideoResource);
                // 若视频的文件名存在，则直接播放
                if (mVideoResource != null) {
                    mAdvertisePresenter.setSource(mVideoResource);
                    KernelLog.d(TAG, "AD DBG Show splash by path!");
                    showSplashVideoView();
                }

            }
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Decoding happens under mLock, so onDestroy's recycle waits for it. When the local file
     * cannot be decoded, the presenter loads the first material by URL and returns the bitmap
     * through showAdvertiseImage.
     */
    private void showFlashImage() {
        KernelLog.d(TAG, "AD DBG showFlashImage");
        try {
            synchronized (mLock) {
                if (isDestroying()) {
                    return;
                }

                if (mSplashAdvertiseAdapter == null || CollectionUtils2.isEmpty(mSplashAdvertiseAdapter.materialPaths)) {
                    KernelLog.d(TAG, "AD DBG advertise is null or url is null");
                    startMainActivity(getActivity());
                    return;
                }

                // 若图片的文件名存在，则直接播放
                KernelLog.d(TAG, "AD DBG start decode bitmap");
                mBitmap = BitmapFactory.decodeFile(mSplashAdvertiseAdapter.getFilePath(mSplashAdvertiseAdapter.materialPaths.get(0)));
                KernelLog.d(TAG, "AD DBG end decode bitmap");
                if (mBitmap != null) {
                    KernelLog.d(TAG, "AD DBG Show splash by path!");
                    showSplashImageView();
                    return;
                }
                // 在线加载读取图片路径
                KernelLog.d(TAG, "AD DBG start load advertise url");
                mAdvertisePresenter.onLoadImageByUrl(mSplashAdvertiseAdapter, mSplashAdvertiseAdapter.materialPaths.get(0));

            }
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 显示闪屏图片
     */
    private void showSplashImageView() {
        ImageView imageView = getFlashImageView();
        if (imageView == null) {
            startMainActivity(getActivity());
            return;
        }
        if (null != mHandler) {
            mHandler.removeMessages(STOP_MESSAGE);
        }
        checkFixLogo();
        imageView.setImageBitmap(mBitmap);
        imageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.flash_screen_alpha));
        imageView.setVisibility(View.VISIBLE);
        KernelLog.d(TAG, "AppLaunch:Fash Image Show");
        showFlashInfo();
        onAdvertiseShow();
    }

    /**
     * Matching is case-insensitive; video or unknown tags return null.
     */
    private ImageView getFlashImageView() {
        ImageView imageView = null;
        if ("de_img".equalsIgnoreCase(mSplashAdvertiseAdapter.advertise.tag)) {
            KernelLog.d("FlashAdvertiseFragment", " [return 固定比例图片] ");
            imageView = mFlashFixedImage;
        } else if ("fs_img".equalsIgnoreCase(mSplashAdvertiseAdapter.advertise.tag)) {
            KernelLog.d("FlashAdvertiseFragment", " [return 全屏图片] ");
            imageView = mFlashFullImage;
        }
        return imageView;
    }

    private TextureView getFlashVideoView() {
        TextureView view = null;
        if ("de_video".equalsIgnoreCase(mSplashAdvertiseAdapter.advertise.tag)) {
            KernelLog.d("FlashAdvertiseFragment", " [return 固定比例视频] ");
            view = mFlashFixedVideo;
        } else if ("fs_video".equalsIgnoreCase(mSplashAdvertiseAdapter.advertise.tag)) {
            KernelLog.d("FlashAdvertiseFragment", " [return 全屏视频] ");
            view = mFlashFullVideo;
        }
        return view;
    }

    /**
     * 显示闪屏视频
     */
    private void showSplashVideoView() {
        TextureView view = getFlashVideoView();
        if (view == null || mVideoResource == null) {
            KernelLog.d(TAG, "AD DBG mFlashFullVideo is null or mVideoResource is null");
            return;
        }
        if (null != mHandler) {
            mHandler.removeMessages(STOP_MESSAGE);
        }
        checkFixLogo();
        view.setVisibility(View.VISIBLE);
        // 视频播放核心;
        mAdvertisePresenter.playVideo(view);
        onAdvertiseShow();
    }

    /**
     * 广告展现
     */
    private void onAdvertiseShow() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            mAdvertisePresenter.onAdvertiseShown(mSplashAdvertiseAdapter.advertise, AdvertiseSource.resolveActivitySource(activity));
        }
    }
    /**
     * 广告点击
     */
    private void onAdvertiseClick() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            mAdvertisePresenter.onAdvertiseClick(mSplashAdvertiseAdapter.advertise, mFromType,
                    AdvertiseSource.resolveActivitySource(activity));
        }
    }

    /**
     * Only fixed-ratio tags reveal iv_logo, looked up in the root view and skipped if the view is
     * already gone.
     */
    private void checkFixLogo() {
        if ("de_video".equalsIgnoreCase(mSplashAdvertiseAdapter.advertise.tag)
                ||"de_img".equalsIgnoreCase(mSplashAdvertiseAdapter.advertise.tag)) {
            View rootView = getView();
            if (rootView != null) {
                View logo = rootView.findViewById(R.id.iv_logo);
                logo.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Null-safe for both the adapter and its advertise.
     */
    private boolean hasAdvertiseInfo(SplashAdvertiseAdapter adapter) {
        return adapter != null && adapter.advertise != null;
    }

    @Override
    public void onPause() {
        super.onPause();
        clearAnimation();
        if (null != mAdvertisePresenter) {
            mAdvertisePresenter.pauseVideo();
        }
        if (null != mHandler && mHandler.hasMessages(STOP_MESSAGE)) {
            KernelLog.d(TAG, "pause remove message");
            mIsSplashPlayerPaused = true;
            mHandler.removeMessages(STOP_MESSAGE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 当切换到后台，只取消进入主界比/暂停倒计时，并在这里进行重新处理
        if(mIsSplashPlayerPaused || mCountDownEnd) {
            KernelLog.d(TAG, "resume send");
            mIsSplashPlayerPaused = false;
            mHandler.sendEmptyMessage(STOP_MESSAGE);
        }
    }

    /**
     * The chain is else-if: it clears the fixed image if present, otherwise the full image, and
     * touches the video views only when both image views are null.
     */
    private void clearAnimation() {
        if(null != mFlashFixedImage) {
            mFlashFixedImage.clearAnimation();
        } else if(null != mFlashFullImage) {
            mFlashFullImage.clearAnimation();
        } else {
            if(null != mFlashFullVideo) {
                mFlashFullVideo.clearAnimation();
            }
            if(null != mFlashFixedVideo) {
                mFlashFixedVideo.clearAnimation();
            }
        }
    }

    @Override
    public void onSurfaceStart() {
        if(null != getContext()) {
            mFlashFullVideo.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.flash_screen_alpha));
        }
        showFlashInfo();
    }

    @Override
    public void onSurfaceComplete() {
        KernelLog.d(TAG, "[闪屏视频播放结束，开始跳转]");
        if (null != mHandler) {
            mHandler.sendEmptyMessage(STOP_MESSAGE);
        }
    }

    @Override
    public void onSurfaceDestroyed() {
        KernelLog.d(TAG, "[闪屏视频播放界面已销毁]");
        if (null != mHandler && mHandler.hasMessages(STOP_MESSAGE)) {
            mHandler.removeMessages(STOP_MESSAGE);
            startMainActivity(getActivity());
            KernelLog.d(TAG, "[闪屏视频销毁直接进入主界面]");
        }
    }

    @Override
    public void onSurfacePause() {
        mIsSplashPlayerPaused = true;
        KernelLog.d(TAG, "[闪屏视频播放中切换到后台]");
    }

    /**
     * Holds the fragment weakly and drops every message once the activity is gone or finishing, so
     * late ticks cannot start screens.
     */
    public static class FragmentMessageHandler extends WeakReferenceHandler<FlashAdvertiseFragment> {
        public FragmentMessageHandler(FlashAdvertiseFragment object) {
            super(object);
        }

        @Override
        public void onMessage(final FlashAdvertiseFragment fragment, Message msg) {
            Activity activity = fragment.getActivity();
            if (null == activity) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case TIME_MESSAGE :
                    KernelLog.d(TAG, "TIME_MESSAGE");
                    // At zero the countdown counts as ended, but only a logged-in account moves on
                    // here; otherwise onResume or a later stop does it.
                    if (fragment.mCountdownTime <= 0){
                        fragment.mCountDownEnd = true;
                        if (AccountMode.isLogin()) {
                            fragment.startMainActivity(activity);
                        }
                        KernelLog.d(TAG, "AD DBG finish by TIME_MESSAGE");
                    } else {
                        fragment.updateCount();
                    }
                    break;
                // Video material is paused before leaving, so playback stops while the activity
                // finishes.
                case STOP_MESSAGE:
                    if (null != fragment.mSplashAdvertiseAdapter && fragment.mSplashAdvertiseAdapter.isVideoMaterial()) {
                        fragment.mAdvertisePresenter.pauseVideo();
                    }
                    fragment.startMainActivity(activity);
                    KernelLog.d(TAG, "AD DBG finish by STOP_MESSAGE");
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Sleeps before each decrement, so the initial value stays on screen for a full second.
     * isQuitThread is checked only after waking, so the thread exits up to one TIME_SLEEP late;
     * exceptions are logged and the loop continues.
     */
    class CountdownRunnable implements Runnable {
        @Override
        public void run() {
            while (mCountdownTime > 0) { // 倒计时
                try {
                    Thread.sleep(TIME_SLEEP);
                    if (!isQuitThread) {
                        mCountdownTime--;
                        Message msg = new Message();
                        msg.what = TIME_MESSAGE;
                        if (mHandler != null) {
                            mHandler.sendMessage(msg);
                        }
                    } else {
                        // 闪屏已经被干掉
                        break;
                    }
                } catch (Exception e) {
                    KernelLog.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Runs on the handler's thread and reuses the skip wording only while the ad can be skipped.
     */
    private void updateCount() {
        if(hasAdvertiseInfo(mSplashAdvertiseAdapter) && mSplashAdvertiseAdapter.advertise.canSkip()) {
            mCountdownView.setText(getString(R.string.flash_screen_countdown_skip, getCountString()));
        } else {
            mCountdownView.setText(getString(R.string.flash_screen_countdown, getCountString()));
        }
    }

    /**
     * finish() makes later calls see isFinishing and return, so timers, skips and video end
     * together open the main screen at most once per activity.
     */
    private void startMainActivity(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        KernelLog.d(TAG, "AD DBG startMainActivity mFromType=" + mFromType);
        launchNavigateOtherTarget(MainActivity.class);
        activity.finish();
    }

    /**
     * 跳转到指定地址。
     * @param mainActivity 为null时，不执行Launch()外的其它（主界面）跳转动作
     */
    private void launchNavigateOtherTarget(Class mainActivity) {
        Activity activity = getActivity();
        if (mFromType != FROM_NAVIGATE || null == activity || activity.isFinishing()) {
            return;
        }
        boolean isFromOther = false;
        WapControlManager manager = (WapControlManager) getService("wap_control_service");
        if (null != activity.getIntent()) {
            KernelLog.d(TAG, "AD DBG startMainActivity isFromOther");
            final Intent intent = activity.getIntent();
            if (manager.isWapControlIntent(intent)) {
                isFromOther = true;
                manager.launch(activity, intent);
            } else if (manager.isFromPush(intent)) {
                isFromOther = true;
                PushDispatcher.dispatchPushIntent(activity, intent);
            }
        }

        if (!isFromOther && mainActivity != null) {
            Intent mainIntent = new Intent(activity.getApplicationContext(), mainActivity);
            activity.startActivity(mainIntent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    @Override
    public void showDSPAdvertise(AdvertiseLoader loader) {
        KernelLog.d(TAG, "AD DBG showDSPAdvertise");
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (loader == null) {
            return;
        }

        showFlashAdvertise(loader);
    }

    @Override
    public void hideAdvertiseView(String tag, boolean isForceFinish) {
        KernelLog.d(TAG, "AD DBG hideAdvertiseView");
        if (null != mHandler && mHandler.hasMessages(STOP_MESSAGE)) {
            mHandler.removeMessages(STOP_MESSAGE);
        }
        startMainActivity(getActivity());
    }

    @Override
    public void showAdvertiseImage(AdvertiseLoader loader, Bitmap bitmap) {
        KernelLog.d(TAG, "AD DBG showAdvertiseImage");
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        synchronized (mLock) {
            // 按照地址加载图片并且显示图片
            mBitmap = bitmap;
            KernelLog.d(TAG, "AD DBG show splash image by url");
            showSplashImageView();
        }
    }

    @Override
    public void showCloudAdvertise(AdvertiseLoader loader) {
        KernelLog.d(TAG, "AD DBG showCloudAdvertise");
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (loader == null) {
            return;
        }

        showFlashAdvertise(loader);
    }

    @Override
    public void countDSPTimeout() {
        KernelLog.d(TAG, "AD DBG countDSPTimeout");
        if (mHandler != null) {
            SplashScreenConfig config = new SplashScreenConfig(ServerConfigKey.getConfigKey(ServerConfigKey.ConfigType.SPLASH_SCREEN));
            mHandler.removeMessages(STOP_MESSAGE);
            mHandler.sendEmptyMessageDelayed(STOP_MESSAGE, config.dspWaitTime);
        }
    }

}
