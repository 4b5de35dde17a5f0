/*
 * Routes trade-platform requests from hybrid pages to native screens, offline package pages or
 * online web pages. It also maps media, file and play-state values to the codes and URL path
 * segments the trade platform uses. gotoTradePlatformPage picks a target by page type. For a
 * product detail page it calls buildProductionDetailInfo, which asks OfflinePackageManager whether
 * to use an offline entry URL, or else builds an online path from getTradeJumpPath and getTypeStr.
 * The resulting PageInfo goes to gotoTradePlatformUrl, which dispatches on its visitState. Most
 * other methods pass straight through to TradeCommonApiFacade.
 */
package com.baidu.netdisk.tradeplatform;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.router.RouteNavigator;
import com.baidu.netdisk.trade.external.api.TradeCommonApiFacade;
import com.baidu.netdisk.ui.webview.OfflineH5PackageActivity;
import com.baidu.netdisk.ui.webview.hybrid.model.ListParam;
import com.baidu.netdisk.wap.offlinepackage.OfflinePackageManager;

import java.util.ArrayList;

/**
 * trade 平台判断
 *
 */
public class TradePlatformHelper {
    public static final String TAG = "TradePlatformHelper";
    /* If playback has stopped */
    public static final int MEDIA_STOP = 0;
    /* If audio playback start */
    public static final int MEDIA_PLAYING = 1;
    /* If audio playback pause */
    public static final int MEDIA_PAUSED = 2;

    public static final int CATEGORY_TYPE_VIDEO = 1;
    public static final int CATEGORY_TYPE_AUDIO = 2;
    public static final int CATEGORY_TYPE_IMAGE = 3;
    public static final int CATEGORY_TYPE_DOCUMENT = 4;
    public static final int CATEGORY_TYPE_ATLAS = 6;

    public static final int CATEGORY_TYPE_UNIVERSAL = 45;

    /**
     * Only bit 8 is set, so the mask equals 256. Adding it to a category code keeps the low bits
     * intact, e.g. TYPE_NOVEL_DOCUMENT_TRAIL = 256 + 4 = 260.
     */
    public static final int CATEGORY_MASK_TRAIL_PRODUCT = 0b0_1_0_00000_00;

    //小说百科类型
    public static final int TYPE_NOVEL_DOCUMENT_TRAIL = CATEGORY_MASK_TRAIL_PRODUCT + CATEGORY_TYPE_DOCUMENT;


    /**
     * 商品详情页面
     */
    public static final int TRADE_PAGE_TYPE_PRODUCTION = 1;

    /**
     * 店铺页面
     */
    public static final int TRADE_PAGE_TYPE_SHOP = 2;

    /**
     * 个人中心，已购列表
     */
    public static final int TRADE_PAGE_TYPE_PURCHASED = 3;

    /**
     * 打开音频播放扥列表页
     */
    public static final int TRADE_PAGE_AUDIO_PLAYER = 4;

    /**
     * 打开音频播放器页面
     */
    public static final int TRADE_PAGE_AUDIO_AND_PLAY = 5;


    /**
     * 该方法用户判断链接是否需要跳转到交易平台
     *
     * @param url 需要判断的链接
     */
    public static boolean shouldOverrideUrlGotoTradePlatform(String url) {
        return TradeCommonApiFacade.shouldOverrideUrlGotoTradePlatform(url);
    }

    public static void startTradeSharePanel(LifecycleOwner owner, String thirdPartSid,
                                            int tradeType) {
        // A null owner skips the call without any signal. The application context from
        // NetDiskApplication is passed, not an activity.
        if (owner != null) {
            TradeCommonApiFacade.startTradeSharePanel(NetDiskApplication.getNetdiskApplication(), owner,
                    thirdPartSid, tradeType);
        }

    }

    public static void gotoTradePlatformPage(FragmentActivity context, ListParam param) {
        Uri uri = Uri.parse("pmall://shop.example").buildUpon().appendPath("pmall").build();
        PageInfo info = new PageInfo();
        // The shop and audio-player cases keep this object, so visitState 0 sends them down the
        // online branch of gotoTradePlatformUrl.
        info.visitState = 0;
        switch (param.getPageType()) {
            case TRADE_PAGE_TYPE_PRODUCTION:
                // Replaces the default PageInfo with one whose visitState and package id come from
                // the offline package manager.
                info = buildProductionDetailInfo(param, uri);
                break;
            case TRADE_PAGE_TYPE_SHOP:
                info.uri = uri.buildUpon().appendPath("store")
                        .appendQueryParameter("store_id", param.getSid()).build().toString();
                break;
            case TRADE_PAGE_TYPE_PURCHASED:
                // The purchased list opens through the router directly and leaves info.uri null,
                // so nothing further is launched below.
                RouteNavigator.INSTANCE.openUrl("bdnetdisk://router/trade/native/personal/" +
                        "PurchasedActivity?type="
                        + param.getType());
                break;

            case TRADE_PAGE_AUDIO_PLAYER:
                info.uri = uri.buildUpon().appendPath("player").appendPath("audio").build().toString();
                break;
            case TRADE_PAGE_AUDIO_AND_PLAY:
                Bundle bundle = new Bundle();
                bundle.putString("pid", param.getPid());
                bundle.putString("skuid", param.getSkuid());
                // Any autoplay value other than "0" turns autoplay on. This case also leaves
                // info.uri null.
                bundle.putBoolean("isAutoPlay", !param.getAutoplay().equals("0"));
                bundle.putString("orderby", param.getOrderBy());
                TradeCommonApiFacade.playMediaAndEnterPlayActivity(context, bundle);
                break;

        }

        // An unknown page type also leaves the URI empty, so the call ends here without
        // navigating.
        if (!TextUtils.isEmpty(info.uri)) {
            gotoTradePlatformUrl(context, info);
        }

    }

    public static PageInfo buildProductionDetailInfo(ListParam param, Uri uri) {
        PageInfo info = new PageInfo();

        OfflinePackageManager packageManager = new OfflinePackageManager();
        // 离线包对应的商品类别
        int action = -1;
        // Maps the type string to an offline package action: "4" gives 2, "6" gives 3, "2" gives 5
        // and "1" gives 6. Any other value, including null, keeps -1 for the manager calls below.
        if (String.valueOf(4).equals(param.getType())) {
            action = 2;
        } else if (String.valueOf(6).equals(param.getType())) {
            action = 3;
        } else if (String.valueOf(2).equals(param.getType())) {
            action = 5;

        } else if (String.valueOf(1).equals(param.getType())) {
            action = 6;
            // Marks type "1" so that gotoTradePlatformUrl opens the H5 video player, rather than
            // the generic offline package activity, when the package is usable.
            info.type = CATEGORY_TYPE_ATLAS;

        }

        info.visitState = packageManager.getViewState(action);//0 - 线上，非0 - 离线
        info.packageId = packageManager.getPkgId(action);
        if (info.visitState != 0) {
            // The offline branch appends the same query parameters to the package's own entry URL
            // instead of the shop base URI.
            info.uri = Uri.parse(packageManager.getEntryUrl(action)).buildUpon()
                    .appendQueryParameter("pid", param.getPid())
                    .appendQueryParameter("porigin", param.getPorigin())
                    .appendQueryParameter("mallReferrer", param.getMallReferrer())
                    .build().toString();
        } else {
            String typeStr = "universal";
            if (param.getType() != null) {
                try {
                    // A non-numeric type is logged and keeps "universal". Numbers outside 1 to 4
                    // also end up as "universal" through getTypeStr.
                    typeStr = getTypeStr(Integer.valueOf(param.getType()));
                } catch (NumberFormatException exception) {
                    exception.printStackTrace();
                }
            }
            // Example: prodtype "0", type "2" and pid "p1" give
            // ".../pmall/product/audio?pid=p1&porigin=...&mallReferrer=...".
            info.uri = uri.buildUpon()
                    .appendPath(getTradeJumpPath(param.getProdtype()))
                    .appendPath(typeStr)
                    .appendQueryParameter("pid", param.getPid())
                    .appendQueryParameter("porigin", param.getPorigin())
                    .appendQueryParameter("mallReferrer", param.getMallReferrer())
                    .build().toString();
        }
        return info;
    }

    /**
     * Returns "product" only when productType parses to 0. A null, empty or non-numeric value, or
     * any other number, gives "album"; for example "3" gives "album".
     */
    public static String getTradeJumpPath(String productType) {
        String prodType = "album";
        try {
            if (!TextUtils.isEmpty(productType)) {
                Integer prodtype = Integer.valueOf(productType);
                if (prodtype == 0) {
                    prodType = "product";
                }
            }
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
        }

        return prodType;

    }


    public static String getProductLocalPath(Context context,
                                             String pid, String skuId, String fileName) {
        // The category sent to the facade is derived from the file name by generateType, not
        // passed in by the caller.
        return TradeCommonApiFacade.hybridActionGetLocalPath(context, pid, skuId, generateType(fileName));
    }

    /**
     * Image names map to CATEGORY_TYPE_IMAGE. Every other name, txt, pdf and epub included, maps
     * to CATEGORY_TYPE_DOCUMENT.
     */
    public static int generateType(String fileName) {
        if (FileType.isImage(fileName)) {
            return CATEGORY_TYPE_IMAGE;
        }

        if (FileType.isTxt(fileName) || FileType.isPDF(fileName) || FileType.isEpub(fileName)) {
            return CATEGORY_TYPE_DOCUMENT;
        }

        return CATEGORY_TYPE_DOCUMENT;
    }

    /**
     * 获取音频交易平台的历史播放记录
     */
    public static String getTradeAudioHistory(Context context, String pid, ArrayList<String> sourceList) {
        return TradeCommonApiFacade.queryAudioPlayRate(context, pid, sourceList);
    }

    /**
     * 获取视频频交易平台的历史播放记录
     */
    public static String getTradeVideoHistory(Context context, String pid, ArrayList<String> sourceList) {
        return TradeCommonApiFacade.queryVideoPlayRate(context, pid, sourceList);
    }

    public static void gotoTradePlatformUrl(Context context, PageInfo pageInfo) {
        // A visitState other than 0, 1 or 2 launches nothing.
        switch (pageInfo.visitState) {
            // 离线包可用
            case 1:
            case 2:
                // Atlas-typed pages, which are set only for product type "1", open in the H5 video
                // player with just the URI. Other offline pages open OfflineH5PackageActivity with
                // the package id as well.
                if (pageInfo.type == TradePlatformHelper.CATEGORY_TYPE_ATLAS) {
                    TradeCommonApiFacade.startH5VideoPlayerActivity(context, pageInfo.uri);

                } else {
                    context.startActivity(OfflineH5PackageActivity.getStartIntent(context, pageInfo.uri,
                            pageInfo.packageId));
                }
                break;
            // 线上
            case 0:
                TradeCommonApiFacade.gotoTradePlatformUrl(context, pageInfo.uri);
                break;
            default:

                break;

        }
    }

    /**
     * 获取音频播放状态
     *
     * @param playState 播放状态
     */
    public static int transformAudioPlayStateToInt(String playState) {
        // The facade's state strings are the receivers of equals, so a null playState falls
        // through every check and yields MEDIA_STOP, as does any unrecognized state.
        if (TradeCommonApiFacade.getStatePlaying().equals(playState)) {
            return MEDIA_PLAYING;
        }

        if (TradeCommonApiFacade.getStatePaused().equals(playState)) {
            return MEDIA_PAUSED;
        }

        if (TradeCommonApiFacade.getStateStoped().equals(playState)) {
            return MEDIA_STOP;
        }

        return MEDIA_STOP;
    }

    /**
     * Maps category codes 1 to 4 to path segments. Any other code, including atlas (6) and
     * universal (45), yields "universal".
     */
    public static String getTypeStr(int category) {
        String typeStr = "universal";
        switch (category) {
            case CATEGORY_TYPE_VIDEO:
                typeStr = "video";
                break;
            case CATEGORY_TYPE_AUDIO:
                typeStr = "audio";
                break;
            case CATEGORY_TYPE_IMAGE:
                typeStr = "image";
                break;
            case CATEGORY_TYPE_DOCUMENT:
                typeStr = "doc";
                break;
            default:
                break;
        }
        return typeStr;
    }

    /**
     * Carries one navigation decision: the target URI, the visitState from the package manager,
     * the package id (default "-1") and a type that is set only to mark atlas pages.
     */
    private static class PageInfo {
        public String uri;
        public int visitState;
        public String packageId;
        public int type;

        private PageInfo() {
            type = 0;
            packageId = "-1";
        }
    }

}
