/*
 * Produces the remote URL used to preview one image, with its size capped to the screen. From a
 * CloudFile it prefers an http thumbnail URL with its size and quality rewritten, then an http
 * file path unchanged, then a sized thumbnail URL built from the configured data domain. A plain
 * URL, from the constructor or from setUrl, only gets the size and quality rewrite. isLocal is
 * always false.
 */
package com.baidu.netdisk.preview.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.base.imageloader.ImageUrlHelper;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;

public class CloudImageMetaData implements IMetaData {
    public static final String TAG = "CloudImageMetaData";
    public static final String DEFAULT_QUALITY = "80";
    public String mUrl;

    public CloudImageMetaData(@NonNull CloudFile cfile) {
        mUrl = resolveUrl(cfile);
    }

    public CloudImageMetaData(@NonNull String url) {
        // A URL given directly always asks for quality 80.
        mUrl = resizeUrl(url, DEFAULT_QUALITY);
    }

    private String resolveUrl(@NonNull CloudFile cfile) {
        if (null == cfile) {
            return null;
        }

        String loadUrl;
        if (ServerUrl.isHttpUrl(cfile.getThumbUrl())) {
            loadUrl = resizeUrl(cfile.getThumbUrl(), DEFAULT_QUALITY);
        } else if (ServerUrl.isHttpUrl(cfile.getFilePath())) {
            loadUrl = cfile.getFilePath();
        } else if (!TextUtils.isEmpty(cfile.getFilePath())) {
            // 在缩略图地址中带上图片MD5参数
            Context context = BaseApplication.mContext;
            SystemLimitConfig config = SystemLimitConfig.getInstance();
            // The scheme comes from SystemLimitConfig, and the file path is Uri-encoded so it fits
            // in a single query value.
            String protocol = config.pcsdataEnableHttps ? "https://" : "http://";
            String url = ServerUrl.buildSizedThumbnailUrl(protocol, config.pcsdataDomain,
                                                                 Uri.encode(cfile.getFilePath()), getSizeParam());
            url += "&devuid=" + Uri.encode(AppInfo2.extraInfo);
            ImageUrlHelper glideModuleLoader = new ImageUrlHelper(context);
            // cfile.md5 is attached through ImageUrlHelper, after the size and devuid parameters.
            url = glideModuleLoader.appendMd5(url, cfile.md5);
            long startTime = AppInfo2.startTime;
            // The launch time parameter is added only when AppInfo2.startTime is positive.
            if (startTime > 0) {
                url += "&firstlaunchtime=" + startTime;
            }

            loadUrl = url;
        } else {
            // A thumbnail that is not http, a file path that is not http and an empty file path
            // leave no source, so mUrl and getUrl() stay null.
            return null;
        }
        DebugLog.d(TAG, "loadUrl = " + loadUrl);
        return loadUrl;
    }

    /**
     * 修改图片地址中的图片大小和压缩质量
     */
    private String resizeUrl(String url, String small) {
        // A url without "&size=" is returned as is. Otherwise everything after it, other parameters
        // included, is replaced by size and quality. E.g. a 1080x2400 screen gives
        // "&size=c1080_u1600&quality=80".
        int sizeIndex = url.indexOf("&size=");
        if (sizeIndex < 0) {
            return url;
        }
        return url.substring(0, sizeIndex + "&size=".length())
                + "c"
                + clampDimension(DisplayUtils.getDisplayMetrics().widthPixels)
                + "_u"
                + clampDimension(DisplayUtils.getDisplayMetrics().heightPixels)
                + "&" + "quality" + "=" + small;
    }


    /**
     * Same size format as resizeUrl writes; e.g. a 720x1280 screen gives "c720_u1280".
     */
    private String getSizeParam() {
        int width = DisplayUtils.getDisplayMetrics().widthPixels;
        int height = DisplayUtils.getDisplayMetrics().heightPixels;
        return "c" + clampDimension(width)+ "_u"+ clampDimension(height);
    }

    @Override
    public boolean isLocal() {
        return false;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public void setUrl(String url) {
        mUrl = resizeUrl(url, DEFAULT_QUALITY);
    }

    /**
     * Caps one side at 1600 px: 2400 becomes 1600, and 1080 stays 1080.
     */
    private int clampDimension(int px) {
        return px > 1600 ? 1600 : px;
    }
}
