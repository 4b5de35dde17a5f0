/*
 * Pager adapter for recycle-bin images that sends every image load through ImageLoader with its
 * own cache key for the thumbnail, so a cached thumbnail is found again even when the thumbnail
 * URL changes.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.preview.image.ImageBean;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;
import com.baidu.netdisk.ui.preview.image.ImagePagerAdapter;
import com.bralatec.glide.request.RequestOptions;

import java.util.List;

/**
 * 回收站 大图查看适配器
 */
public class RecycleBinImagePagerAdapter extends ImagePagerAdapter {
    public final static String TAG = "RecycleBinImagePagerAdpater";

    public RecycleBinImagePagerAdapter(ImagePagerActivity activity, List<ImageBean> beans, boolean showTitle) {
        super(activity, beans, showTitle);
    }

    @Override
    public void displayImage(String thumbUrl, String originUrl, ImageView imageView,
                                RequestOptions options, GlideLoadingListener glideLoadingListener) {
        ImageLoader.getInstance().displayImageWithCacheKey(thumbUrl, originUrl, getThumbCacheKey(thumbUrl), imageView,
                options, glideLoadingListener);
    }

    /**
     * 返回缩略图的key，加载缩略图的时候url会变化，但是fid是不变的，这个时候要fid作为key
     */
    private String getThumbCacheKey(String sourceStr) {
        if (TextUtils.isEmpty(sourceStr)) {
            return sourceStr;
        }
        String result = sourceStr;
        // Example: for "thumb?x=1&fid=42&s=2", start points at "fid=" and end at the next "&", so
        // the key is "42c850_u580". If "fid=" is missing (start is -1), sits at index 0, or has no
        // "&" after it, the whole string is used as the key unchanged.
        int start = sourceStr.indexOf("fid=");
        int end = sourceStr.indexOf("&", start);
        if (start > 0 && end > 0) {
            //fid与c850_u580组合成缓存key
            result = sourceStr.substring(start + 4, end) + "c850_u580";
        }
        return result;
    }
}
