package com.baidu.netdisk.transfer.stream;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.log.DebugConfig;
import com.baidu.netdisk.network.request.RequestCommonParams;

/**
 * 在线播放（流式 m3u8）地址：自己文件的 streaming / mediainfo 地址，分享文件的 share/streaming 地址，
 * 以及播放类型（type 参数，如 M3U8_AUTO_480）与视频分辨率（"width:1280,height:720"）之间的换算
 */
public final class StreamPathBuilder {

    public static final String TYPE_PREFIX = "M3U8_AUTO_";
    public static final String TYPE_360 = TYPE_PREFIX + "360";
    public static final String TYPE_480 = TYPE_PREFIX + "480";
    public static final String TYPE_720 = TYPE_PREFIX + "720";
    public static final String TYPE_1080 = TYPE_PREFIX + "1080";
    /** H.265 编码的 480p 流 */
    public static final String TYPE_265_480 = "M3U8_MP4_265_480";
    /** 只有音轨的流 */
    public static final String TYPE_AUDIO = "M3U8_MP3_128";
    public static final String RESOLUTION_2K = "RESOLUTION_2K";
    public static final String RESOLUTION_4K = "RESOLUTION_4K";

    private StreamPathBuilder() {
    }

    /** 默认（流畅）的视频播放类型；h265 为 true 时取 H.265 编码的流 */
    public static String getStreamType(boolean h265) {
        return h265 ? TYPE_265_480 : TYPE_480;
    }

    public static String getAudioFormat() {
        return TYPE_AUDIO;
    }

    /**
     * 流畅播放所用的类型：短边不超过 360 的视频取 360p，其余（包括分辨率未知）取 480p
     */
    public static String getSmoothFormat(String resolution) {
        int shortSide = shortSideOf(resolution);
        return shortSide > 0 && shortSide <= 360 ? TYPE_360 : TYPE_480;
    }

    /**
     * 视频本身的清晰度档位：RESOLUTION_4K、RESOLUTION_2K、M3U8_AUTO_1080、M3U8_AUTO_720、M3U8_AUTO_480；
     * 分辨率未知或低于 480p 时为空串
     */
    public static String getVideoResolution(String resolution) {
        int shortSide = shortSideOf(resolution);
        if (shortSide >= 2160) {
            return RESOLUTION_4K;
        } else if (shortSide >= 1440) {
            return RESOLUTION_2K;
        } else if (shortSide >= 1080) {
            return TYPE_1080;
        } else if (shortSide >= 720) {
            return TYPE_720;
        } else if (shortSide >= 480) {
            return TYPE_480;
        }
        return "";
    }

    /** The play urls' scheme: plain http for a debug video host, as ServerUrl gives its debug hosts, else https. */
    private static String prefix() {
        String domain = DebugConfig.getInstance().getConfigValue("video_play_domain");
        return TextUtils.isEmpty(domain) ? ServerUrl.HTTPS_PREFIX : ServerUrl.HTTP_PREFIX;
    }

    /** 自己文件的在线播放地址；保险箱里的文件带 safebox=1 */
    public static String buildOnlinePlayUrl(String bduss, String serverPath, String type, boolean isSafeBox) {
        if (TextUtils.isEmpty(serverPath)) {
            return null;
        }
        String url = AccountUtils.AuthType.BDUSS == AccountUtils.currentAuthType
                ? String.format(ServerUrl.getStreamingUrlTyped(), prefix(), type,
                        Uri.encode(serverPath), ServerUrl.getConfigSwitchValue())
                : String.format(ServerUrl.getStreamingUrl(), prefix(), "access_token",
                        Uri.encode(bduss), type, Uri.encode(serverPath), ServerUrl.getConfigSwitchValue());
        return isSafeBox ? url + "&safebox=1" : url;
    }

    /** 自己文件的媒体信息（时长、分辨率、广告）地址 */
    public static String buildMediaInfoUrl(String bduss, String serverPath, String type) {
        if (TextUtils.isEmpty(serverPath)) {
            return null;
        }
        return AccountUtils.AuthType.BDUSS == AccountUtils.currentAuthType
                ? String.format(ServerUrl.getMediaInfoUrlByType(), prefix(), type,
                        Uri.encode(serverPath), ServerUrl.getConfigSwitchValue())
                : String.format(ServerUrl.getMediaInfoUrl(), prefix(), "access_token",
                        Uri.encode(bduss), type, Uri.encode(serverPath), ServerUrl.getConfigSwitchValue());
    }

    /** 分享（动态、相册）文件的在线播放地址 */
    public static String buildStreamPath(String serverPath, String uk, String shareId, String seKey,
            String albumId, String fsId, String type) {
        if (TextUtils.isEmpty(serverPath)) {
            return null;
        }
        return String.format(ServerUrl.getShareStreamingUrl(), prefix(), enc(uk), type,
                Uri.encode(serverPath), enc(shareId), enc(albumId), System.currentTimeMillis() / 1000, "",
                enc(fsId), enc(RequestCommonParams.getClientType()), enc(RequestCommonParams.getDeviceId()),
                enc(AppInfo2.deviceUid), enc(AppInfo2.versionName), enc(seKey), ServerUrl.getConfigSwitchValue());
    }

    private static String enc(String value) {
        return value == null ? "" : Uri.encode(value);
    }

    /** "width:1280,height:720" 的短边；格式不对时为 0 */
    private static int shortSideOf(String resolution) {
        if (TextUtils.isEmpty(resolution)) {
            return 0;
        }
        int width = 0;
        int height = 0;
        for (String part : resolution.split(",")) {
            String[] kv = part.split(":");
            if (kv.length != 2) {
                continue;
            }
            try {
                if ("width".equals(kv[0].trim())) {
                    width = Integer.parseInt(kv[1].trim());
                } else if ("height".equals(kv[0].trim())) {
                    height = Integer.parseInt(kv[1].trim());
                }
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return width > 0 && height > 0 ? Math.min(width, height) : 0;
    }
}
