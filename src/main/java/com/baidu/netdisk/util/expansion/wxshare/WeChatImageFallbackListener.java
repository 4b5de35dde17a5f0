/*
 * Image-load callback used by shareUrlToTimeline. However the remote thumbnail load ends, a bitmap
 * goes to WeChatShareHelper.cacheAndShareBitmap with toTimeline set to true, so the link is posted
 * to the timeline. On success the loaded bitmap is used. On failure a 150x150 thumbnail is decoded
 * from the local path, or from the default share icon when that path is empty or unreadable.
 */
package com.baidu.netdisk.util.expansion.wxshare;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.bralatec.glide.load.DataSource;
import com.bralatec.glide.load.engine.GlideException;
import com.bralatec.glide.request.RequestListener;
import com.bralatec.glide.request.target.Target;

public class WeChatImageFallbackListener implements RequestListener<Bitmap> {

    private final WeChatShareHelper helper;

    private final String path;

    private final String url;

    private final String title;

    private final String description;

    public WeChatImageFallbackListener(WeChatShareHelper helper, String path, String title,
            String description, String url) {
        this.helper = helper;
        this.path = path;
        this.title = title;
        this.description = description;
        this.url = url;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
            boolean isFirstResource) {
        DebugLog.d(WeChatShareHelper.TAG, "onLoadFailed");
        // 加载失败时使用本地缩略图
        Bitmap bitmap = helper.decodeThumbBitmap(path);
        helper.cacheAndShareBitmap(title, description, url, bitmap, true);
        // Returning false lets Glide's own failure handling go on after the share has been started
        // here.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
            DataSource datasor, boolean isFirstResource) {
        DebugLog.d(WeChatShareHelper.TAG, "onResourceReady");
        helper.cacheAndShareBitmap(title, description, url, resource, true);
        return false;
    }
}
