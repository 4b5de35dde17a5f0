/*
 * Drives advertisement display for one view. Each ad is routed by source: cloud ads are shown
 * directly, while DSP ads are requested through AdvertiseServiceLauncher and come back through
 * AdvertiseInfoResultReceiver, which wraps them in a banner or splash adapter for an
 * IDSPAdvertiseView. Image URLs are loaded through ImageLoader, clicks are turned into typed
 * actions, and show, click and close events are logged per position id. Video ads follow the
 * TextureView surface lifecycle: playVideo registers this presenter, an available surface starts a
 * PlayerThread that builds a muted MediaPlayer, and destruction releases both. The presenter's
 * monitor guards mSurface and mMediaPlayer between the player thread and the destroy callback, and
 * setSource must run before the surface becomes available.
 */
package com.baidu.netdisk.ui.advertise.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.advertise.util.AdFileHelper;
import com.baidu.netdisk.advertise.io.model.Action;
import com.baidu.netdisk.advertise.io.model.Advertise;
import com.baidu.netdisk.advertise.service.AdvertiseServiceLauncher;
import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.advertise.action.DownloadAction;
import com.baidu.netdisk.ui.advertise.action.NoneAction;
import com.baidu.netdisk.ui.advertise.action.SDKAction;
import com.baidu.netdisk.ui.advertise.action.WebAction;
import com.baidu.netdisk.ui.advertise.loader.AdvertiseLoader;
import com.baidu.netdisk.ui.advertise.loader.BannerAdvertiseAdapter;
import com.baidu.netdisk.ui.advertise.loader.SplashAdvertiseAdapter;
import com.baidu.netdisk.ui.advertise.manager.IAdvertiseShowManageable;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.utils.crypto.Base64Codec;

import java.io.IOException;

/**
 * Implements the surface listener itself, so the TextureView's surface lifecycle, not the caller,
 * decides when a player is created and released.
 */
public class AdvertisePresenter implements TextureView.SurfaceTextureListener{

    public static final String TAG = "AdvertisePresenter";

    /**
     * All results go back through this view; optional abilities such as IDSPAdvertiseView and
     * IPlayerAdvertiseView are found with instanceof checks rather than required.
     */
    public IAdvertiseView mView;
    /**
     * Stays null with the one-argument constructor; closes then only hide the view and nothing is
     * recorded by a manager.
     */
    public IAdvertiseShowManageable mAdvertiseManager;
    public TextureView mTextureView;
    /**
     * Created when the texture becomes available, released and set to null on destroy;
     * PlayerThread returns early when it finds it null.
     */
    public Surface mSurface;
    /**
     * Built on PlayerThread and released in onSurfaceTextureDestroyed; pauseVideo checks it for
     * null, since the surface may exist before the thread has run.
     */
    public MediaPlayer mMediaPlayer;
    /**
     * Read by PlayerThread as the data source, so it must be set before the surface becomes
     * available.
     */
    public String mVideoPath;

    public AdvertisePresenter(IAdvertiseView view) {
        this.mView = view;
    }

    public AdvertisePresenter(IAdvertiseView view, IAdvertiseShowManageable advertiseManager) {
        this.mView = view;
        this.mAdvertiseManager = advertiseManager;
    }

    /**
     * Cloud ads are shown at once; any other source needs a view that can show DSP ads, whose
     * timeout count starts before the request goes out. A view without that ability only gets a
     * warning logged.
     */
    public void onShowAdvertise(@NonNull AdvertiseLoader loader) {
        DebugLog.d(TAG, "AD DBG onShowAdvertise : " + loader.advertise.toString());
        // Case-insensitive, so "Cloud" and "CLOUD" take the same branch.
        if("cloud".equalsIgnoreCase(loader.advertise.source)) {
            mView.showCloudAdvertise(loader);
        }else if(mView instanceof IDSPAdvertiseView) {
            ((IDSPAdvertiseView) mView).countDSPTimeout();
            onShowDSPAdvertise(loader);
        }else {
            DebugLog.w(TAG, "AD DBG not support source!");
        }
    }

    public void onHideAdvertise(String posId) {
        mView.hideAdvertiseView(posId, true);
    }

    /**
     * Loads only for an activated loader with a non-empty URL; that case and a failed or cleared
     * load all hide the slot with false passed, while a null loader is ignored outright.
     */
    public void onLoadImageByUrl(AdvertiseLoader loader, String imageUrl) {
        if(loader == null) {
            return;
        }
        if(loader.isActivated() && !TextUtils.isEmpty(imageUrl)) {
            DebugLog.d(TAG, "AD DBG load advertise image by url = " + imageUrl);
            // The listener answers asynchronously and captures loader and imageUrl, so the view is
            // updated for the loader that started the request.
            ImageLoader.getInstance().loadImage(imageUrl, -1, -1, -1, true, true, new GlideLoadingListener() {
                @Override
                public void onResourceReady(@NonNull final View view, @NonNull final Object resource) {
                    showLoadedBitmap(view, (Bitmap) resource);
                }

                public void showLoadedBitmap(@NonNull View view, @NonNull Bitmap bitmap) {
                    // A recycled bitmap can't be drawn, so it is dropped and the view is left as
                    // it is.
                    if(bitmap != null && !bitmap.isRecycled()) {
                        DebugLog.i(TAG, "AD DBG loading url image complete!");
                        mView.showAdvertiseImage(loader, bitmap);
                    }
                }

                @Override
                public void onLoadFailed(@NonNull View view, @Nullable Drawable errorDrawable) {
                    DebugLog.w(TAG, "AD DBG loading image failed!");
                    mView.hideAdvertiseView(loader.advertise.posId, false);
                    // Failures are counted with the Base64 form of the URL and the ad source, so
                    // the address that failed can be read back from the log.
                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .updateCount("ad_download_image_error", true,
                                    Base64Codec.encode(imageUrl), String.valueOf
                                            (4), loader.advertise.source);
                }

                @Override
                public void onLoadCleared(@NonNull View view, @Nullable Drawable placeholder) {
                    // A cleared load also hides the slot, so a view whose image request was
                    // cleared does not keep showing the ad.
                    mView.hideAdvertiseView(loader.advertise.posId, false);
                }

                @Override
                public void onLoadStarted(@NonNull View view, @Nullable Drawable placeholder) {
                }
            });
        }else {
            // Inactive loader or empty URL: the slot is hidden without any load.
            mView.hideAdvertiseView(loader.advertise.posId, false);
        }
    }

    public void onAdvertiseClick(Advertise advertise, int position) {
        // No order id for this path; the splash show and click events then carry null.
        onAdvertiseClick(advertise, position, null);
    }

    /**
     * Maps the position id to a code for the action, runs the action, then logs the click.
     * Example: at android-discovery-banner a dsp ad gets 2 and any other source gets 1;
     * android-splash gets 0. Nothing happens when the ad or its action is null.
     */
    public void onAdvertiseClick(Advertise advertise, int position, String orderId) {
        DebugLog.d(TAG, "AD DBG onAdvertiseClick");
        if (advertise != null && advertise.action != null) {
            // Stays -1 for any position id not listed below.
            int pos = -1;

            if("android-home-banner".equalsIgnoreCase(advertise.posId)) {
                pos = 7;
            }else if("android-discovery-banner".equalsIgnoreCase(advertise.posId)) {
                pos = "dsp".equalsIgnoreCase(advertise.source) ?  2 : 1;
            }else if("android-listicon".equalsIgnoreCase(advertise.posId)) {
                pos = 3;
            }else if("android-videoicon".equalsIgnoreCase(advertise.posId)) {
                pos = 4;
            }else  if("android-imageicon".equalsIgnoreCase(advertise.posId)) {
                pos = 5;
            }else  if("android-videopause".equalsIgnoreCase(advertise.posId)) {
                pos = 6;
            }else if ("android-splash".equalsIgnoreCase(advertise.posId)) {
                pos = 0;
            }
            // The action runs first, then the click statistics and callbacks.
            clickByAction(advertise, pos, position);
            onAdvertiseClicked(advertise, orderId);
        }

    }

    /**
     * Turns a plain Action into its subclass by its type string, case-insensitive, then
     * initialises it and calls click. An action that already is one of the four subclasses is used
     * as it is. Example: type "Web" becomes a WebAction given the activity, pos, id, dspName, tag
     * and list position.
     */
    private void clickByAction(Advertise advertise, int pos, int position) {
        Action action = advertise.action;
        if(action == null) {
            return;
        }
        if(!(action instanceof WebAction) && !(action instanceof DownloadAction) && !(action instanceof SDKAction) && !(action instanceof NoneAction)) {
            if("web".equalsIgnoreCase(action.type)) {
                action = new WebAction(action);
            }else if("download".equalsIgnoreCase(action.type)) {
                action = new DownloadAction(action);
            }else if("sdk".equalsIgnoreCase(action.type)) {
                action = new SDKAction(action);
            }else if("none".equalsIgnoreCase(action.type)) {
                action = new NoneAction(action);
            }else {
                DebugLog.e(TAG, "AD DBG Not Support type!");
            }
        }
        // NoneAction, and an unknown type, get no init before click.
        if(action instanceof WebAction) {
            ((WebAction) action).init(mView.getActivity(), pos, advertise.id, advertise.dspName, advertise.tag, position);
        }else if(action instanceof DownloadAction) {
            ((DownloadAction) action).init(mView.getActivity(), pos, advertise.id, advertise.dspName);
        }
        else if(action instanceof SDKAction) {
            ((SDKAction) action).init(mView.getActivity(), pos);
        }
        action.click();
    }

    /**
     * jitter decides both whether the manager records the close and the flag handed to
     * hideAdvertiseView; the close statistic is logged in either case.
     */
    public void onCloseClick(AdvertiseLoader loader, boolean jitter) {
        if(mAdvertiseManager != null && jitter) {
            mAdvertiseManager.closeAdvertise(loader.advertise);
        }
        mView.hideAdvertiseView(loader.advertise.posId, jitter);

        onCloseClicked(loader);
    }

    /**
     * A tap on an ad a player shows (pause or float ad): runs its action and records the click.
     * False when there is no ad.
     */
    public boolean onAdvertiseClicked(Activity activity, Advertise advertise) {
        if (advertise == null) {
            return false;
        }
        // Goes through the same path as other taps with position -1 and no order id, so the action
        // and click logs match.
        onAdvertiseClick(advertise, -1);
        return true;
    }

    /**
     * The close button of an ad a player shows: the close is recorded when the ad may be closed.
     * False when it may not, and the ad stays.
     */
    public boolean onAdvertiseClosed(Activity activity, Advertise advertise) {
        if (advertise == null || !advertise.canClose()) {
            return false;
        }
        // Without a manager the close still returns true; only the recording is skipped.
        if (mAdvertiseManager != null) {
            mAdvertiseManager.closeAdvertise(advertise);
        }
        return true;
    }

    /**
     * Hides the slot when the loader is no longer activated or when the tab version stored in
     * GlobalConfig (default "0") differs from tabVersion, compared case-insensitively. Example:
     * stored "3" with "2" passed hides it; "3" with "3" keeps it if activated.
     */
    public void onCheckAdvertiseValid(AdvertiseLoader loader, String tabVersion) {
        String currentVersion = GlobalConfig.getInstance().getString("KEY_ADVERTISES_TAB_VERSION", "0");
        if(loader == null) {
            return;
        }
        if (!loader.isActivated()) {
            mView.hideAdvertiseView(loader.advertise.posId, true);
        } else if (!currentVersion.equalsIgnoreCase(tabVersion)) {
            mView.hideAdvertiseView(loader.advertise.posId, true);
        }
    }

    public void onAdvertiseShown(Advertise advertise) {
        onAdvertiseShown(advertise, null);
    }

    /**
     * Logs one show event chosen by position and source, then sends every showUrl callback
     * whatever the position. The home banner logs only for cloud ads; the discovery banner and
     * splash split dsp from other sources.
     */
    public void onAdvertiseShown(Advertise advertise, String orderId) {
        if(advertise == null) {
            return;
        }
        if("android-home-banner".equalsIgnoreCase(advertise.posId)) {
            // 1. android-home-banner
            if("cloud".equalsIgnoreCase(advertise.source)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_home_banner_show", advertise.id, advertise.used);
            }
        }else if("android-discovery-banner".equalsIgnoreCase(advertise.posId)) {
            // 2. android-discovery-banner
            if("dsp".equalsIgnoreCase(advertise.source)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("dsp_discovery_banner_show", "android-discovery-banner", advertise.dspName, advertise.id);
            }else {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_discovery_banner_show", advertise.id);
            }
        }else if("android-listicon".equalsIgnoreCase(advertise.posId)) {
            // 3. android-listicon
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("list_icon_show", advertise.id);
        }else if("android-videoicon".equalsIgnoreCase(advertise.posId)) {
            // 4. android-videoicon
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_icon_show", advertise.id);
        }else  if("android-imageicon".equalsIgnoreCase(advertise.posId)) {
            // 5. android-imageicon
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_icon_show", advertise.id);
        }else  if("android-videopause".equalsIgnoreCase(advertise.posId)) {
            // 6. android-videopause
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_pause_show", advertise.id);
        }else if("android-splash".equalsIgnoreCase(advertise.posId)) {
            // 7. android-splash
            if("dsp".equalsIgnoreCase(advertise.source)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("dsp_splash_show", advertise.dspName, advertise.id, orderId);
            }else {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("splash_advertise_show", advertise.id, orderId);
                // A non-DSP splash show is also reported through the service, under a log id built
                // from the event name and ad id.
                String logId = AdFileHelper.buildLogId("splash_advertise_show", advertise.id);
                AdvertiseServiceLauncher.sendSplashAdShowAnalytics(BaseApplication.getInstance(), logId);

                if("de_img".equalsIgnoreCase(advertise.tag)) {
                    // 默认图片
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("splash_advertise_defalt_image_show", false);
                    DebugLog.d("advertise_log_tag", "splash_advertise_defalt_image_show");
                }else {
                    // 运营图片
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("splash_advertise_full_image_show", false);
                    DebugLog.d("advertise_log_tag", "splash_advertise_full_image_show");
                }
            }
            // Applies to a splash of any source: from channel SSG-MDSP with a channelShow URL,
            // that URL is also called back.
            if("SSG-MDSP".equalsIgnoreCase(advertise.channelId)
                    && !TextUtils.isEmpty(advertise.channelShow)) {
                AdvertiseServiceLauncher.sendAdvertiseCallback(BaseApplication.getInstance(), null, advertise.channelShow, advertise.posId);
            }
        }
        // Runs after the position chain, so impression URLs are sent even for positions that log
        // no event.
        if(advertise.showUrl != null && !advertise.showUrl.isEmpty()) {
            for(String url : advertise.showUrl) {
                DebugLog.d(TAG, "send callback url = " + url);
                AdvertiseServiceLauncher.sendAdvertiseCallback(BaseApplication.getInstance(), null, url, advertise.posId);
            }
        }

    }

    /**
     * Click counterpart of onAdvertiseShown. clickUrl callbacks go out only for a dsp discovery
     * banner and for a splash of any source, and channelClick only for an SSG-MDSP splash.
     */
    private void onAdvertiseClicked(Advertise advertise, String orderId) {
        if(advertise == null) {
            return;
        }
        if("android-home-banner".equalsIgnoreCase(advertise.posId)) {
            // 1. android-home-banner
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_home_banner_click", advertise.id, advertise.used);
        }else if("android-discovery-banner".equalsIgnoreCase(advertise.posId)) {
            // 2. android-discovery-banner
            if("dsp".equalsIgnoreCase(advertise.source)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("dsp_discovery_banner_click", "android-discovery-banner", advertise.dspName, advertise.id);
                if(advertise.clickUrl != null && !advertise.clickUrl.isEmpty()) {
                    for(String url : advertise.clickUrl) {
                        DebugLog.d(TAG, "send click callback url = " + url);
                        AdvertiseServiceLauncher.sendAdvertiseCallback(BaseApplication.getInstance(), null, url, advertise.posId);
                    }
                }
            }else {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_discovery_banner_click", advertise.id);
            }
        }else if("android-listicon".equalsIgnoreCase(advertise.posId)) {
            // 3. android-listicon
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("list_icon_click", advertise.id);
        }else if("android-videoicon".equalsIgnoreCase(advertise.posId)) {
            // 4. android-videoicon
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_icon_click", advertise.id);
        }else  if("android-imageicon".equalsIgnoreCase(advertise.posId)) {
            // 5. android-imageicon
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_icon_click", advertise.id);
        }else  if("android-videopause".equalsIgnoreCase(advertise.posId)) {
            // 6. android-videopause
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_pause_click", advertise.id);
        }else if("android-splash".equalsIgnoreCase(advertise.posId)) {
            // 7. android-splash
            if("dsp".equalsIgnoreCase(advertise.source)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("dsp_splash_click",  advertise.dspName, advertise.id, orderId);
            }else {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("splash_advertise_click", advertise.id, orderId);
            }
            if(advertise.clickUrl != null && !advertise.clickUrl.isEmpty()) {
                for(String url : advertise.clickUrl) {
                    DebugLog.d(TAG, "send click callback url = " + url);
                    AdvertiseServiceLauncher.sendAdvertiseCallback(BaseApplication.getInstance(), null, url, advertise.posId);
                }
            }
            if("SSG-MDSP".equalsIgnoreCase(advertise.channelId)
                    && !TextUtils.isEmpty(advertise.channelClick)) {
                AdvertiseServiceLauncher.sendAdvertiseCallback(BaseApplication.getInstance(), null, advertise.channelClick, advertise.posId);
            }
        }
    }

    /**
     * Asks the service for a DSP ad sized for the position and logs the request event; the answer
     * arrives in AdvertiseInfoResultReceiver.
     */
    private void onShowDSPAdvertise(AdvertiseLoader loader) {
        if(loader == null) {
            return;
        }
        Pair<Integer, Integer> resourceSize = chooseDSPResourceSize(loader.advertise.posId);
        DebugLog.d(TAG, "AD DBG start getAdvertiseInfo");
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, and the result is delivered on that thread.
        AdvertiseInfoResultReceiver receiver = new AdvertiseInfoResultReceiver(this, loader.advertise.posId, new Handler());
        AdvertiseServiceLauncher.requestAdvertise(BaseApplication.getInstance(), receiver, loader.advertise.posId,
                loader.advertise.id, resourceSize.first, resourceSize.second, true);

        if("android-discovery-banner".equalsIgnoreCase(loader.advertise.posId)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("dsp_discovery_banner_request", "android-discovery-banner", loader.advertise.dspName, loader.advertise.id);
        }else if("android-splash".equalsIgnoreCase(loader.advertise.posId)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("dsp_splash_request", loader.advertise.dspName, loader.advertise.id);
        }else {
            DebugLog.w(TAG, "AD DBG pos not support dsp, advertise = " + loader.advertise.toString());
        }
    }

    /**
     * Static, so it has no implicit reference to the enclosing presenter; the presenter goes to
     * the base class and is passed back into onInterceptResult.
     */
    private static class AdvertiseInfoResultReceiver extends BaseResultReceiver<AdvertisePresenter> {

        /**
         * The requested position, used to hide the slot when the reply has no valid ad and so no
         * posId of its own.
         */
        public String mPosId;

        public AdvertiseInfoResultReceiver(AdvertisePresenter presenter, String posId, Handler handler) {
            super(presenter, handler, null);
            this.mPosId = posId;
        }

        @Override
        public boolean onInterceptResult(@NonNull final AdvertisePresenter presenter, int resultCode, @Nullable Bundle resultData) {
            // A missing or finishing activity drops the result without touching the view.
            if(presenter.mView.getActivity() == null || presenter.mView.getActivity().isFinishing()) {
                return !super.onInterceptResult(presenter, resultCode, resultData);
            }
            if(!(presenter.mView instanceof IDSPAdvertiseView)) {
                return !super.onInterceptResult(presenter, resultCode, resultData);
            }

            Advertise advertise = null;
            if(resultData != null) {
                // The ad travels as a Parcelable under the RESULT key of the bundle.
                advertise = resultData.getParcelable("com.baidu.netdisk.RESULT");
            }
            // A missing or invalid ad hides the requested slot by mPosId.
            if(advertise == null || !advertise.isValid()) {
                presenter.mView.hideAdvertiseView(mPosId, false);
                return !super.onInterceptResult(presenter, resultCode, resultData);
            }
            DebugLog.d(TAG, "AD DBG Receive DSP advertise! + advertise = " + advertise.toString());
            AdvertiseLoader dspLoader;
            // The adapter is chosen by the returned ad's posId, not by mPosId.
            if("android-discovery-banner".equalsIgnoreCase(advertise.posId)) {
                dspLoader = new BannerAdvertiseAdapter(advertise);
            }else if("android-splash".equalsIgnoreCase(advertise.posId)) {
                dspLoader = new SplashAdvertiseAdapter(advertise);
            }else {
                DebugLog.w(TAG, "AD DBG pos not support dsp, advertise = " + advertise.toString());
                return !super.onInterceptResult(presenter, resultCode, resultData);
            }

            // Material paths are resolved before the view receives the loader.
            dspLoader.loadMaterialPaths();
            ((IDSPAdvertiseView) presenter.mView).showDSPAdvertise(dspLoader);

            return !super.onInterceptResult(presenter, resultCode, resultData);
        }
    }

    /**
     * choose the dsp resource size for the advertise position.
     * @param posId advertise position id
     * @return width & height
     */
    private Pair<Integer, Integer> chooseDSPResourceSize(String posId) {
        DebugLog.d(TAG, "AD DBG chooseDSPResourceSize");
        if("android-discovery-banner".equalsIgnoreCase(posId)) {
            // banner is 768 / 112
            return new Pair<>(768, 112);
        }
        if("android-splash".equalsIgnoreCase(posId)) {

            // Tiers are picked when either side reaches the threshold. Example: width 600 and
            // height 1024 miss the first tier (1024 < 1280, 600 < 720) but height 1024 >= 800, so
            // 480 by 682 is requested.
            int height = DisplayUtils.getScreenHeight();
            int width = DisplayUtils.getScreenWidth();
            // A zero size from the display gives 0 by 0, the same as an unknown position.
            if(height == 0 || width == 0) {
                return new Pair<>(0, 0);
            }
            DebugLog.d(TAG, "AD DBG DeviceDisplayUtils width: " + width + " height: " + height);
            if(height >= 1280 || width >= 720) {
                return new Pair<>(720, 1062);
            }else if(height >= 800 || width >=480) {
                return new Pair<>(480, 682);
            }else {
                return new Pair<>(320, 360);
            }
        }
        return new Pair<>(0, 0);
    }

    /**
     * Must be called before the surface becomes available, because PlayerThread reads the path
     * when it runs.
     */
    public void setSource(String videoPath) {
        this.mVideoPath = videoPath;
    }

    /**
     * start playing the video once the texture's surface is available.
     * @param textureView view the video is rendered into
     */
    public void playVideo(TextureView textureView) {
        // Only keeps the view and registers the listener; playback starts from
        // onSurfaceTextureAvailable, and the view is kept for pausing and for scaling in
        // transformVideo.
        this.mTextureView = textureView;
        if(textureView != null) {
            textureView.setSurfaceTextureListener(this);
        }
    }

    /**
     * Acts only while the texture is available. An IllegalStateException from a player in the
     * wrong state is logged, and a player view is still told the surface paused.
     */
    public void pauseVideo() {
        if(mTextureView == null ){
            return;
        }
        if(mTextureView.isAvailable()){
            if(mMediaPlayer != null) {
                try{
                    mMediaPlayer.pause();
                }catch (IllegalStateException e) {
                    DebugLog.w(TAG, "错误",e);
                }
            }
            if(mView != null && mView instanceof IPlayerAdvertiseView) {
                ((IPlayerAdvertiseView)mView).onSurfacePause();
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // The Surface wraps the texture so MediaPlayer can draw into it; player setup is moved off
        // this callback onto PlayerThread.
        mSurface = new Surface(surfaceTexture);

        new PlayerThread().start();
    }

    /**
     * For a non-zero video size the texture buffer is sized to the video and the view is rescaled;
     * a zero size is ignored.
     */
    public MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            DebugLog.d(TAG, "[视频大小转换]");
            float videoWidth = mp.getVideoWidth();
            float videoHeight = mp.getVideoHeight();
            if(videoWidth != 0 && videoHeight != 0) {
                mTextureView.getSurfaceTexture().setDefaultBufferSize((int) videoWidth, (int) videoHeight);
                mTextureView.requestLayout();
                transformVideo((int) videoWidth, (int) videoHeight);
            }
        }
    };

    /**
     * Creates, configures and starts preparing a muted player while holding the presenter's lock,
     * so the destroy callback cannot release the surface in the middle of setup.
     */
    class PlayerThread extends Thread {

        private PlayerThread() {
        }

        @Override
        public void run() {
            // Same monitor as onSurfaceTextureDestroyed; if destruction ran first, mSurface is
            // null and no player is built.
            synchronized (AdvertisePresenter.this) {
            if (mSurface == null) {
                return;
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setVolume(0f, 0f);
            try {
                mMediaPlayer.setDataSource(mVideoPath);
                mMediaPlayer.setSurface(mSurface);
                // Playback starts once preparation completes; the view is told, and the full-video
                // show is counted, only for a player view.
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        try{
                            mMediaPlayer.start();
                        }catch (IllegalStateException e){
                            e.printStackTrace();
                        }
                        DebugLog.d(TAG, "[闪屏视频开始播放]");
                        if(mView != null && mView instanceof IPlayerAdvertiseView) {
                            ((IPlayerAdvertiseView)mView).onSurfaceStart();
                            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("splash_advertise_full_video_show", false);
                            DebugLog.d("advertise_log_tag", "splash_advertise_full_video_show");
                        }
                    }
                });
                mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
                // Returns at once; onPrepared follows later on the player's callback.
                mMediaPlayer.prepareAsync();
            } catch (IOException | IllegalStateException e) {
                // A bad path or state is only printed; the player stays created but unprepared.
                e.printStackTrace();
            }
            // Set after the try block, so the completion listener is attached even when setup
            // threw.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    DebugLog.d(TAG, "[闪屏视频播放完成]");
                    if(mView != null && mView instanceof IPlayerAdvertiseView) {
                        ((IPlayerAdvertiseView)mView).onSurfaceComplete();
                    }
                }
            });
            }
        }
    }

    /**
     * adjust the video proportion so as not to be distorted
     */
    final void transformVideo(int videoWidth, int videoHeight) {
        // Fills the view while keeping the video's aspect ratio, cropping whatever overflows; a
        // view not laid out yet (zero size) is left untouched.
        float viewWidth = mTextureView.getWidth();
        float viewHeight = mTextureView.getHeight();
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }

        float scaleX;
        float scaleY;
        scaleX = videoWidth / viewWidth;
        scaleY = videoHeight / viewHeight;
        // The larger of the two view-to-video ratios makes the video cover the view in both
        // directions.
        float scale = Math.max(1 / scaleX, 1 / scaleY);

        Matrix matrix = new Matrix();
        // With pre-operations the scale runs first and undoes the TextureView's stretch, so the
        // content is video-sized; the translate then centres it in the view.
        matrix.preTranslate((viewWidth - videoWidth) / 2, (viewHeight - videoHeight) / 2);
        matrix.preScale(videoWidth / viewWidth, videoHeight / viewHeight);
        // Example: view 1080x1920, video 1920x1080 gives scale max(0.5625, 1.778) = 1.778, so the
        // video shows at about 3413x1920, filling the height and cropping the sides equally.
        matrix.postScale(scale, scale, viewWidth / 2, viewHeight / 2);
        mTextureView.setTransform(matrix);
        mTextureView.postInvalidate();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself after this call.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        synchronized (this) {
        // Holding the lock shared with PlayerThread, so a thread that has not started yet finds
        // mSurface null and returns.
        if(mSurface != null) {
            mSurface.release();
            mSurface = null;
        }

        if(mMediaPlayer != null) {
            try {
                // stop() throws IllegalStateException on an unprepared player; catching it lets
                // release() still run.
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                DebugLog.w(TAG, "错误", e);
            }
            mMediaPlayer.release();
        }
        }
        DebugLog.d(TAG, "[闪屏视频被销毁]");
        // The view is notified after the lock is released.
        if(mView != null && mView instanceof IPlayerAdvertiseView) {
            ((IPlayerAdvertiseView)mView).onSurfaceDestroyed();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Only the list, video and image icons and the video pause position log a close event; banner
     * and splash closes log nothing here.
     */
    private void onCloseClicked(AdvertiseLoader loader) {
        if(loader == null) {
            return;
        }
        if("android-listicon".equalsIgnoreCase(loader.advertise.posId)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("list_icon_close_click", loader.advertise.id);
        }else if("android-videoicon".equalsIgnoreCase(loader.advertise.posId)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_icon_close_click", loader.advertise.id);
        }else  if("android-imageicon".equalsIgnoreCase(loader.advertise.posId)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_icon_close_click", loader.advertise.id);
        }else  if("android-videopause".equalsIgnoreCase(loader.advertise.posId)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_pause_close_click", loader.advertise.id);
        }
    }
}
