package com.baidu.netdisk.trade.external.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

import java.util.ArrayList;

/**
 * 需 要供对外层调用的 对内能力 API
 */
@Caller(value = "com.baidu.netdisk.tradeplatform.external.TradeCommonApi")
@Keep
public interface TradeCommonApi {

    /**
     * 是否应该拦截自己处理URL
     */
    @CompApiMethod
    boolean shouldOverrideUrlGotoTradePlatform(String url);

    /**
     * 处理 URL
     */
    @CompApiMethod
    void gotoTradePlatformUrl(Context context,String url);

    /**
     * 启动 交易平台 服务
     */
    @CompApiMethod
    void startTradeService(Context context);

    /**
     * 启动 交易平台 主界面
     */
    @CompApiMethod
    void startTradeActivity(Context context);

    /**
     * 启动 交易平台 个人模块主界面
     */
    @CompApiMethod
    void startTradePersonalActivity(Context context);

    /**
     * 初始化 交易平台
     */
    @CompApiMethod
    void initTradePlatform(Context context);

    /**
     * 设置 交易平台 配置项
     */
    @CompApiMethod
    void setTradePlatformConfig(Context context, Bundle mData);

    /**
     * 退出登录时 清理 交易平台 数据库
     */
    @CompApiMethod
    void onLogout(Context context, Intent intent);

    /**
     * 初始化 音频播放器
     */
    @CompApiMethod
    void audioPlayerInit();

    /**
     * 启动 H5 视频播放界面
     */
    @CompApiMethod
    void startH5VideoPlayerActivity(Context context, String gameId);

    /**
     * 启动 交易平台 Player 主界面
     */
    @CompApiMethod
    void startPlayerActivity(Context context);

    /**
     * 音频停止
     */
    @CompApiMethod
    void audioPlayerStop();


    /**
     * 音频暂停或恢复
     */
    @CompApiMethod
    void audioPlayerPauseOrResume();

    /**
     * 注册 播放状态监听器
     *
     * @param listener :  StatusListener 监听器
     */
    @CompApiMethod
    void registerListener(StatusListener listener);

    /**
     * 注销 播放状态监听器
     *
     * @param listener :  StatusListener 监听器
     */
    @CompApiMethod
    void unregisterListener(StatusListener listener);

    /**
     * 获取 正在播放 的状态
     *
     * @return str: 播放的状态
     */
    @CompApiMethod
    String getStatePlaying();

    /**
     * 获取 停止状态 的String
     *
     * @return str: 停止状态的String
     */
    @CompApiMethod
    String getStateStoped();

    /**
     * 获取 暂停状态 的String
     *
     * @return str: 暂停状态的String
     */
    @CompApiMethod
    String getStatePaused();

    /**
     * 获取 当前状态 的String
     *
     * @return str: 当前播放状态 的String
     */
    @CompApiMethod
    String getCurrState();

    /**
     * 获取 当前播放 的音频信息
     *
     * @return bundle
     */
    @CompApiMethod
    Bundle getCurrAudioInfo();

    /**
     * 获取 当前播放 的音频标题
     *
     * @return str
     */
    @CompApiMethod
    String getCurrtitle();

    /**
     * 获取 交易平台Activity Runtime 的Class
     *
     * @return Class
     */
    @CompApiMethod
    Class<?> getTradeIndexActivity();


    /**
     * 调出分享面板
     *
     * @param cardId          : 卡片ID
     * @param bizType         : 页面类型
     * @param lifecycleOwner  : 宿主 Activity 生命周期
     * @param application     : ApplicationContext
     */
    @CompApiMethod
    void startTradeSharePanel(Application application, LifecycleOwner lifecycleOwner, String cardId, int bizType);

    /**
     * 获取对应 类型 的 系统目录
     */
    @CompApiMethod
    String getProductSystenDownPath(Context context, int productType);

    /**
     * 下载 产品
     */
    @CompApiMethod
    void downloadProduct(Activity activity, LifecycleOwner lifecycleOwner, int source, long bizId, String localTag, String callBackTag,
                         String saveDirection, String saveFileName, DownloadListener downloadListener);

    /**
     * 暂停 下载 产品
     */
    @CompApiMethod
    void pauseDownloadProduct(Context context, String localTag, String saveDirection, int fileType);

    /**
     * 获取 缓存 状态
     */
    @CompApiMethod
    String hybridActionGetCacheState(Context context, String localTag, int productType);

    /**
     * 获取 本地路径
     */
    @CompApiMethod
    String hybridActionGetLocalPath(Context context, String localTag, String extraTag, int productType);

    /**
     * 购买 产品
     */
    @CompApiMethod
    void buyTradeProduction(Application application, FragmentActivity activity, LifecycleOwner lifecycleOwner, String callBackTag, ResultCallBack callBack);

    /**
     * 前往 交易平台 缓存页面
     */
    @CompApiMethod
    void startTradeCachePage(Context context, String localTag, String callBackTag);

    /**
     * 获取 图片 的预览地址
     */
    @CompApiMethod
    void getImagePreviewUrl(Application application, LifecycleOwner lifecycleOwner, Bundle bundle, ResultCallBack callBack);

    /**
     * 获取 音频 的播放速率
     */
    @CompApiMethod
    String queryAudioPlayRate(Context context, final String cardId, ArrayList<String> arrayList);

    /**
     * 获取 视频 的播放速率
     */
    @CompApiMethod
    String queryVideoPlayRate(Context context, final String cardId, ArrayList<String> arrayList);

    /**
     * 注册 播放 状态监听器 回调
     */
    @CompApiMethod
    void registerPlayerListener(int playerId, PlayListener listener);

    /**
     * 注销 播放 状态监听器 回调
     */
    @CompApiMethod
    void unRegisterPlayerListener(PlayListener listener);

    /**
     * 后台播放 媒体
     */
    @CompApiMethod
    void playMediaBackground(FragmentActivity fragmentActivity, String pageFrom, String videoContentId,
			int playState, boolean hasSendDuration);

    /**
     * 播放 视频
     *
     * @param fragmentActivity : 当前 Activity
     */
    @CompApiMethod
    void playMediaVideo(FragmentActivity fragmentActivity, String pageFrom, String pageTo, String videoContentId,
			String hasSendDuration);

    /**
     * 跳转到 播放 界面
     *
     * @param fragmentActivity : 当前 Activity
     */
    @CompApiMethod
    void playMediaAndEnterPlayActivity(FragmentActivity fragmentActivity, Bundle bundle);

    /**
     * 暂停 音频 / 视频
     *
     * @param fragmentActivity : 当前 Activity
     */
    @CompApiMethod
    void pauseMedia(FragmentActivity fragmentActivity, int playerId);


    /**
     * 暂停 视频
     *
     * @param fragmentActivity : 当前 Activity
     */
    @CompApiMethod
    void pauseVideo(FragmentActivity fragmentActivity, String pageFrom);

    /**
     * 播放 已购买的 Lottie 动画
     */
    @CompApiMethod
    void playPurchasedLottie(Context mContext);


}
