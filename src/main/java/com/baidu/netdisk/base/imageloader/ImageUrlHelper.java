package com.baidu.netdisk.base.imageloader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.baidu.netdisk.base.network.PcsServerUrls;

import java.io.File;

/**
 * 缩略图地址与尺寸：网络文件用 pcs 缩略图接口（path、md5、size 参数），本地文件用 file:// 地址，已是 url 的原样返回
 */
public class ImageUrlHelper {
    public static final String HTTP_PREFIX = "http";
    public static final String FILE_SCHEME = "file://";
    public static final String THUMBNAIL_PATH = "thumbnail?method=generate&app_id=250528&quality=80";

    private static final int LIST_SIZE = 140;
    private static final int GRID_SIZE = 360;
    private static final int DETAIL_SIZE = 720;

    private final Context mContext;

    public ImageUrlHelper(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    /** 本地路径转成 file:// 地址 */
    public static String toUriString(String path) {
        return Uri.fromFile(new File(path)).toString();
    }

    /** 该尺寸类型的宽高 */
    public ImageSize getImageSize(ThumbnailSizeType sizeType) {
        if (sizeType == null) {
            return null;
        }
        switch (sizeType) {
            case LIST_THUMBNAIL_SIZE:
                return new ImageSize(LIST_SIZE, LIST_SIZE);
            case GRID_THUMBNAIL_SIZE:
            case GRID_THUMBNAIL_FULL_PRELOAD_SIZE:
            case CONVERSATION_THUMBNAIL_SIZE:
                return new ImageSize(GRID_SIZE, GRID_SIZE);
            case STORY_DETAIL_THUMBNAIL_SIZE:
                return new ImageSize(DETAIL_SIZE, DETAIL_SIZE);
            case FULL_SCREEN_THUMBNAIL_SIZE:
            default:
                if (mContext == null) {
                    return new ImageSize(DETAIL_SIZE * 2, DETAIL_SIZE * 2);
                }
                DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
                return new ImageSize(metrics.widthPixels, metrics.heightPixels);
        }
    }

    public ImageSize getThumbnailSize(ThumbnailSizeType sizeType) {
        return getImageSize(sizeType);
    }

    /** 缩略图接口的 size 参数：c 为裁剪成该尺寸，u 为按该尺寸等比缩放 */
    public String getSizeParam(ThumbnailSizeType sizeType) {
        ImageSize size = getImageSize(sizeType);
        if (size == null) {
            return null;
        }
        boolean crop = sizeType == ThumbnailSizeType.LIST_THUMBNAIL_SIZE || sizeType == ThumbnailSizeType.GRID_THUMBNAIL_SIZE;
        return (crop ? "c" : "u") + size.mWidth + "_u" + size.mHeight;
    }

    /** 文件的缩略图地址（不带尺寸），用作同一文件各尺寸共用的缓存地址 */
    public String getCacheUrl(String path) {
        return PcsServerUrls.getPcsServerUrl() + THUMBNAIL_PATH + "&path=" + Uri.encode(path);
    }

    /**
     * 拼在文件路径前的缩略图地址（图片、视频等各类文件都由同一缩略图接口生成），例如故事封面：前缀 + 封面路径
     */
    public String getUrlPrefix(String category) {
        return getCacheUrl("");
    }

    /** 请求的缩略图地址：url 原样返回，存在的本地文件返回 file:// 地址，否则为服务器缩略图地址 */
    public String getThumbnailUrl(DownloadRequest request, ThumbnailSizeType sizeType) {
        if (request == null || TextUtils.isEmpty(request.mUrl)) {
            return null;
        }
        String path = request.mUrl;
        if (path.startsWith(HTTP_PREFIX) || path.startsWith(FILE_SCHEME)) {
            return path;
        }
        if (new File(path).isFile()) {
            return toUriString(path);
        }
        StringBuilder url = new StringBuilder(getCacheUrl(path));
        String size = getSizeParam(sizeType);
        if (size != null) {
            url.append("&size=").append(size);
        }
        return appendMd5(url.toString(), request.mMd5);
    }

    /** 在缩略图地址中带上文件的 md5 参数；md5 为空时地址不变 */
    public String appendMd5(String url, String md5) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5)) {
            return url;
        }
        return url + "&md5=" + md5;
    }

    public String getUrl(DownloadRequest request, ThumbnailSizeType sizeType) {
        return getThumbnailUrl(request, sizeType);
    }

    public String resolveUrl(DownloadRequest request, ThumbnailSizeType sizeType) {
        return getThumbnailUrl(request, sizeType);
    }
}
