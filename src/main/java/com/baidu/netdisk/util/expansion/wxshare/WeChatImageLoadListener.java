/*
 * Image-load callback used by shareUrlToSession. It works like WeChatImageFallbackListener except
 * that each share goes to a chat session, with toTimeline set to false. A loaded bitmap is shared
 * directly. After a failure, decodeThumbBitmap builds the thumbnail from the local path instead.
 */
package com.baidu.netdisk.util.expansion.wxshare;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.bralatec.glide.load.DataSource;
import com.bralatec.glide.load.engine.GlideException;
import com.bralatec.glide.request.RequestListener;
import com.bralatec.glide.request.target.Target;

public class WeChatImageLoadListener implements RequestListener<Bitmap> {

    private final WeChatShareHelper helper;

    private final String path;

    private final String url;

    private final String title;

    private final String description;

    public WeChatImageLoadListener(WeChatShareHelper helper, String path, String title,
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
        // The local fallback keeps the share going when the remote thumbnail cannot be fetched; an
        // empty or unreadable path gives the default share icon.
        Bitmap bitmap = helper.decodeThumbBitmap(path);
        helper.cacheAndShareBitmap(title, description, url, bitmap, false);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
            DataSource datasor, boolean isFirstResource) {
        DebugLog.d(WeChatShareHelper.TAG, "onResourceReady");
        helper.cacheAndShareBitmap(title, description, url, resource, false);
        // The false here is toTimeline, which selects the chat-session scene; the bitmap is cached
        // and turned into thumbnail bytes before sending.
        return false;
    }
}
