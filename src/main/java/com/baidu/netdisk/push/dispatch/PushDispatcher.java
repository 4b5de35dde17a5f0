/*
 * Turns a push type string into the IPushEntry that handles it. createEntry first asks
 * isRouterUrl, so any string containing the router scheme gets a UrlPushEntry built from the whole
 * string. Otherwise a switch over IPushType values picks one entry class and logs the match under
 * the push610 tag, and anything unmatched yields a HomePushEntry. Each call not answered by the
 * static Titan interceptor $ic builds a fresh entry, so state an entry gathers in shouldHandle is
 * not shared between pushes.
 */
package com.baidu.netdisk.push.dispatch;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.push.entry.DocumentBackupPushEntry;
import com.baidu.netdisk.push.entry.DocumentIndexPushEntry;
import com.baidu.netdisk.push.entry.DeviceManagerPushEntry;
import com.baidu.netdisk.push.entry.FileOpenPushEntry;
import com.baidu.netdisk.push.entry.FriendInfoPushEntry;
import com.baidu.netdisk.push.entry.FriendTabPushEntry;
import com.baidu.netdisk.push.entry.HomePushEntry;
import com.baidu.netdisk.push.entry.IPushEntry;
import com.baidu.netdisk.push.entry.NewFriendPushEntry;
import com.baidu.netdisk.push.entry.OcrTakePhotoPushEntry;
import com.baidu.netdisk.push.entry.PhotoUploadPushEntry;
import com.baidu.netdisk.push.entry.RecycleBinPushEntry;
import com.baidu.netdisk.push.entry.SearchPushEntry;
import com.baidu.netdisk.push.entry.ShareLinkPushEntry;
import com.baidu.netdisk.push.entry.TimelinePushEntry;
import com.baidu.netdisk.push.entry.TradePlatformPushEntry;
import com.baidu.netdisk.push.entry.UnzipResultPushEntry;
import com.baidu.netdisk.push.entry.UrlPushEntry;
import com.baidu.netdisk.push.entry.VideoUploadPushEntry;
import com.baidu.netdisk.push.entry.WebPushEntry;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PushDispatcher {
    /**
     * Shared by all instances; while it is null, the constructor and every method run their own
     * bodies.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * When the interceptor is set, invokeUnInit fills a context; if bit 1 of its flag is set, the
     * interceptor's init body runs via invokeInitBody with thisArg set to this object.
     */
    public PushDispatcher() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public static IPushEntry createEntry(String type) {
        Interceptable interceptable = $ic;
        InterceptResult invokeL;
        // A non-null InterceptResult replaces the whole method: its objValue is returned as the
        // entry, and none of the logic below runs.
        if (interceptable != null && (invokeL = interceptable.invokeL(65537, null, type)) != null) {
            return (IPushEntry) invokeL.objValue;
        }

        // This check comes before the switch, so router strings win over every named type. A null
        // type throws NullPointerException inside isRouterUrl, because contains is called on it.
        if (isRouterUrl(type)) {
            return new UrlPushEntry(type);
        }

        // Matching is exact and case-sensitive, so "Search" reaches the default branch; only
        // "time_line" has a case, not "timeline".
        switch (type) {

            case IPushType.PMALL_PAGE:
                DebugLog.debug("push610", "命中的页面为 : 交易平台");
                return new TradePlatformPushEntry();
            case IPushType.WEB:
                DebugLog.debug("push610", "命中的页面为 : H5页面");
                return new WebPushEntry();
            case IPushType.CLOUD_UNZIP:
                DebugLog.debug("push610", "命中的页面为 : 云解压页面");
                return new UnzipResultPushEntry();
            case IPushType.NEW_FRIEND:
                DebugLog.debug("push610", "命中的页面为 : 新好友页面");
                return new NewFriendPushEntry();
            case IPushType.FRIEND_INFO:
                DebugLog.debug("push610", "命中的页面为 : 好友资料页面");
                return new FriendInfoPushEntry();
            case IPushType.PHOTO_UPLOAD:
                DebugLog.debug("push610", "命中的页面为 : 照片上传");
                return new PhotoUploadPushEntry();
            case IPushType.VIDEO_UPLOAD:
                DebugLog.debug("push610", "命中的页面为 : 视频上传");
                return new VideoUploadPushEntry();
            case IPushType.FRIEND_TAB:
                DebugLog.debug("push610", "命中的页面为 : 视频好友TAB");
                return new FriendTabPushEntry();
            case IPushType.OCR_TAKE_PHOTO:
                DebugLog.debug("push610", "命中的页面为 : 扫一扫页面");
                return new OcrTakePhotoPushEntry();
            case IPushType.DOCUMENT_INDEX:
                DebugLog.debug("push610", "命中的页面为 : 文档服务化首页页面");
                return new DocumentIndexPushEntry();
            case IPushType.OPEN_NETDISK_FILE:
                DebugLog.debug("push610", "命中的页面为 : 打开网盘文件页面");
                return new FileOpenPushEntry();
            case IPushType.DOCUMENT_BACKUP:
                DebugLog.debug("push610", "命中的页面为 : 文档自动备份页面");
                return new DocumentBackupPushEntry();
            case IPushType.DEVICE_MANAGER:
                DebugLog.debug("push610", "命中的页面为 : 设备管理页面");
                return new DeviceManagerPushEntry();
            case IPushType.TIME_LINE:
                DebugLog.debug("push610", "命中的页面为 : 相册页面");
                return new TimelinePushEntry();
            case IPushType.RECYCLE_BIN:
                DebugLog.debug("push610", "命中的页面为 : 回收站页面");
                return new RecycleBinPushEntry();
            case IPushType.SHARE_LINK:
                DebugLog.debug("push610", "命中的页面为 : 外链分享页面");
                return new ShareLinkPushEntry();
            // Unlike the other cases, no debug line is logged here.
            case IPushType.SEARCH:
                return new SearchPushEntry();
            // Example: "home_page" has no case, so it lands here and yields a HomePushEntry.
            default:
                // 兜底逻辑，如果当前没有命中任何的类型，就直接跳转去到首页
                DebugLog.debug("push610", "未命中任何页面，跳转到首页");
                return new HomePushEntry();
        }
    }

    public static boolean isRouterUrl(String type) {
        Interceptable interceptable = $ic;
        InterceptResult invokeL;
        if (interceptable != null && (invokeL = interceptable.invokeL(65538, null, type)) != null) {
            return invokeL.booleanValue;
        }

        return type.contains("bdnetdisk://router");
    }

}
