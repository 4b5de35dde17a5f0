/*
 * Each static method here asks the CommunicationManager singleton's API factory for an
 * implementation of TradeCommonApi and, if one comes back, forwards its own arguments to the
 * method of the same name in the same order. When the factory returns null, the call is dropped:
 * void methods do nothing, the URL check returns false, and every other value-returning method
 * returns null. No state is kept between calls, so every method repeats the lookup on its own.
 * Listener and callback objects pass straight through, and they are reached only if an
 * implementation exists.
 */
package com.baidu.netdisk.trade.external.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * 需 要供对外层调用的 对内能力 API Facade
 */
public final class TradeCommonApiFacade {

    /**
     * The body is empty and every member is static, so an instance holds no state; callers use the
     * static methods directly.
     */
    public TradeCommonApiFacade() {

    }

    /**
     * 是否应该拦截自己处理URL
     */
    public static boolean shouldOverrideUrlGotoTradePlatform(String url) {
        // The factory is asked again on every call and nothing is cached here, so the result
        // depends on what the factory supplies at that moment.
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            return tradeCommonApi.shouldOverrideUrlGotoTradePlatform(url);
        }
        // With no implementation, the answer is the same as a "do not intercept" reply, so the
        // caller goes on with the URL as if the trade platform had declined it.
        return false;
    }

    /**
     * 处理url转发到交易平台
     */
    public static void gotoTradePlatformUrl(Context context, String url) {
        // Without an implementation the URL is neither handled nor reported back: there is no
        // return value or exception to tell the caller it was dropped.
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.gotoTradePlatformUrl(context, url);
        }
    }

    /**
     * 启动 交易平台 服务
     */
    public static void startTradeService(Context context) {
        // The Context is forwarded as given; this class neither checks it nor turns it into an
        // application context.
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.startTradeService(context);
        }
    }

    /**
     * 启动 交易平台 主界面
     */
    public static void startTradeActivity(Context context) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.startTradeActivity(context);
        }
    }

    /**
     * 启动 交易平台 个人模块主界面
     */
    public static void startTradePersonalActivity(Context context) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.startTradePersonalActivity(context);
        }
    }

    /**
     * 初始化 交易平台
     */
    public static void initTradePlatform(Context context) {
        // This is a single lookup and forward like the others; the facade itself does not enforce
        // any order between initialization and the other calls.
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.initTradePlatform(context);
        }
    }

    /**
     * 设置 交易平台 配置项
     */
    public static void setTradePlatformConfig(Context context, Bundle bundle) {
        // The Bundle goes through as the same reference; the interface names this parameter mData.
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.setTradePlatformConfig(context, bundle);
        }
    }

    /**
     * 退出登录时 清理 交易平台 数据库
     */
    public static void onLogout(Context context, Intent intent) {
        // The logout Intent is forwarded unchanged, so whatever data the cleanup needs must
        // already be in it.
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.onLogout(context, intent);
        }
    }

    /**
     * 初始化 音频播放器
     */
    public static void audioPlayerInit() {
        // Like the other audio calls, this does nothing when the factory returns no
        // implementation.
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.audioPlayerInit();
        }
    }

    /**
     * gameId is passed along unchecked, so a null value reaches the implementation as null.
     */
    public static void startH5VideoPlayerActivity(Context context, String gameId) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.startH5VideoPlayerActivity(context, gameId);
        }
    }

    public static void startPlayerActivity(Context context) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.startPlayerActivity(context);
        }
    }

    /**
     * 音频停止
     */
    public static void audioPlayerStop() {
        // Stop and pause-or-resume below follow the same pattern: if there is no implementation,
        // the player state is left untouched and nothing reports it.
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.audioPlayerStop();
        }
    }


    /**
     * 音频暂停或恢复
     */
    public static void audioPlayerPauseOrResume() {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.audioPlayerPauseOrResume();
        }
    }

    /**
     * 注册 播放状态监听器
     *
     * @param listener StatusListener 监听器
     */
    public static void registerListener(StatusListener listener) {
        // If there is no implementation, the listener is not stored anywhere, so its
        // onStatusChanged will never run.
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.registerListener(listener);
        }
    }

    /**
     * 注销 播放状态监听器
     *
     * @param listener StatusListener 监听器
     */
    public static void unregisterListener(StatusListener listener) {
        // Unregistering passes the same listener object along; the facade keeps no list of its own
        // to check it against.
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.unregisterListener(listener);
        }
    }

    /**
     * 获取 正在播放 的状态
     *
     * @return str: 播放的状态
     */
    public static String getStatePlaying() {
        // With no implementation, this and the other state getters all return null, so a caller
        // that compares getCurrState against these values must allow for null on both sides.
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            return tradeCommonApi.getStatePlaying();
        }
        return null;
    }

    /**
     * 获取 停止状态 的String
     *
     * @return str: 停止状态的String
     */
    public static String getStateStoped() {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            return tradeCommonApi.getStateStoped();
        }
        return null;
    }

    /**
     * 获取 暂停状态 的String
     *
     * @return str: 暂停状态的String
     */
    public static String getStatePaused() {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            return tradeCommonApi.getStatePaused();
        }
        return null;
    }

    /**
     * 获取 当前状态 的String
     *
     * @return str: 当前播放状态 的String
     */
    public static String getCurrState() {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            return tradeCommonApi.getCurrState();
        }
        return null;
    }

    /**
     * 获取 当前播放 的音频信息
     *
     * @return bundle
     */
    public static Bundle getCurrAudioInfo() {
        // A null return here can mean either that the implementation has no current audio or that
        // there is no implementation at all; the facade does not tell these apart.
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            return tradeCommonApi.getCurrAudioInfo();
        }
        return null;
    }

    /**
     * 获取 当前播放 的音频标题
     *
     * @return str
     */
    public static String getCurrtitle() {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            return tradeCommonApi.getCurrtitle();
        }
        return null;
    }

    /**
     * 获取 交易平台Activity Runtime 的Class
     *
     * @return Class
     */
    public static Class<?> getTradeIndexActivity() {
        // With no implementation the Class is null, so a caller that builds an Intent or does an
        // instanceof check with it has to test for null first.
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            return tradeCommonApi.getTradeIndexActivity();
        }
        return null;
    }


    /**
     * 调出分享面板
     *
     * @param cardId         : 卡片ID
     * @param lifecycleOwner : 宿主 Activity 生命周期
     * @param application    : ApplicationContext
     */
    public static void startTradeSharePanel(Application application, LifecycleOwner lifecycleOwner,
                                            String cardId, int bizType) {
        // The parameters go through in the interface's order: application, lifecycleOwner, cardId,
        // bizType.
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.startTradeSharePanel(application, lifecycleOwner, cardId, bizType);
        }
    }

    /**
     * 获取对应 类型 的 系统目录
     */
    public static String getProductSystenDownPath(Context context, int productType) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            // productType is passed through as a raw int; the facade attaches no meaning to its
            // values.
            return tradeCommonApi.getProductSystenDownPath(context, productType);
        }
        return null;
    }

    public static void downloadProduct(Activity activity, LifecycleOwner lifecycleOwner, int source, long bizId, String localTag, String callBackTag,
                                       String saveDirection, String saveFileName, DownloadListener downloadListener) {
        // The local variable has the same name as the interface. Java resolves the name to the
        // variable, so the next call is an instance call like the ones in the other methods.
        TradeCommonApi TradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (TradeCommonApi != null) {
            // All nine arguments go through in declaration order. Progress is reported only
            // through downloadListener, and if there is no implementation none of onDownloadStart,
            // onDownloadRunning or onDownloadFinish is ever called.
            TradeCommonApi.downloadProduct(activity, lifecycleOwner, source, bizId, localTag, callBackTag, saveDirection,
                    saveFileName, downloadListener);
        }
    }

    public static void pauseDownloadProduct(Context context, String localTag, String saveDirection, int fileType) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            // Pausing is keyed by localTag and saveDirection plus fileType, so these should match
            // the values used when the download was started.
            tradeCommonApi.pauseDownloadProduct(context, localTag, saveDirection, fileType);
        }
    }

    public static String hybridActionGetCacheState(Context context, String localTag, int productType) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            // This returns the implementation's string as is, or null when there is none.
            return tradeCommonApi.hybridActionGetCacheState(context, localTag, productType);
        }
        return null;
    }

    public static void startTradeCachePage(Context context, String localTag, String callBackTag) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.startTradeCachePage(context, localTag, callBackTag);
        }
    }

    public static String hybridActionGetLocalPath(Context context, String localTag, String extraTag, int productType) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            // extraTag sits between localTag and productType, in the same position as in the
            // interface.
            return tradeCommonApi.hybridActionGetLocalPath(context, localTag, extraTag, productType);
        }
        return null;
    }

    public static void buyTradeProduction(Application application, FragmentActivity activity, LifecycleOwner lifecycleOwner, String callBackTag, ResultCallBack callBack) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            // If there is no implementation, callBack gets neither onSuccess nor onFail, so a
            // caller waiting on it for a result is never notified.
            tradeCommonApi.buyTradeProduction(application, activity, lifecycleOwner, callBackTag, callBack);
        }
    }

    public static void getImagePreviewUrl(Application application, LifecycleOwner lifecycleOwner, Bundle bundle, ResultCallBack callBack) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            // As with buying, a missing implementation means callBack is never invoked, so any
            // wait for the preview URL gets no answer.
            tradeCommonApi.getImagePreviewUrl(application, lifecycleOwner, bundle, callBack);
        }
    }

    public static String queryAudioPlayRate(Context context, final String cardId, ArrayList<String> arrayList) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            // The list is passed as the same reference, and cardId is final only inside this
            // method.
            return tradeCommonApi.queryAudioPlayRate(context, cardId, arrayList);
        }
        return null;
    }

    public static String queryVideoPlayRate(Context context, final String cardId, ArrayList<String> arrayList) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            return tradeCommonApi.queryVideoPlayRate(context, cardId, arrayList);
        }
        return null;
    }

    /**
     * Registration takes a playerId, but unRegisterPlayerListener below takes only the listener,
     * so removal is by listener object alone.
     */
    public static void registerPlayerListener(int playerId, PlayListener listener) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.registerPlayerListener(playerId, listener);
        }
    }

    public static void unRegisterPlayerListener(PlayListener listener) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.unRegisterPlayerListener(listener);
        }
    }

    /**
     * The parameter names differ from the interface, but arguments are matched by position: cardId
     * goes into videoContentId, media_type into playState and play into hasSendDuration. For
     * example, passing ("x", 2, true) reaches the implementation as videoContentId "x", playState
     * 2, hasSendDuration true.
     */
    public static void playMediaBackground(FragmentActivity fragmentActivity, String pageFrom,
                                           String cardId, int media_type, boolean play) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.playMediaBackground(fragmentActivity, pageFrom, cardId, media_type, play);
        }
    }

    /**
     * Here hasSendDuration is a String, while playMediaBackground's last parameter is a boolean;
     * each value is forwarded in its own declared type.
     */
    public static void playMediaVideo(FragmentActivity fragmentActivity, String pageFrom, String pageTo, String videoContentId, String hasSendDuration) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.playMediaVideo(fragmentActivity, pageFrom, pageTo, videoContentId, hasSendDuration);
        }
    }

    /**
     * pauseVideo picks its target by pageFrom, while pauseMedia below picks it by playerId.
     */
    public static void pauseVideo(FragmentActivity fragmentActivity, String pageFrom) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.pauseVideo(fragmentActivity, pageFrom);
        }
    }

    public static void pauseMedia(FragmentActivity fragmentActivity, int playerId) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.pauseMedia(fragmentActivity, playerId);
        }
    }

    /**
     * The Bundle carries every play parameter for this call and is forwarded as the same
     * reference.
     */
    public static void playMediaAndEnterPlayActivity(FragmentActivity fragmentActivity, Bundle bundle) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.playMediaAndEnterPlayActivity(fragmentActivity, bundle);
        }
    }

    /**
     * The interface names this parameter mContext; the value passed here goes through unchanged.
     */
    public static void playPurchasedLottie(Context context) {
        TradeCommonApi tradeCommonApi = CommunicationManager.getInstance().getApiFactory().create(TradeCommonApi.class);
        if (tradeCommonApi != null) {
            tradeCommonApi.playPurchasedLottie(context);
        }
    }

}
