/*
 * Receives the result of an ImageLoader request that WeChatShareHelper.shareCloudFiles starts for
 * a single image or video shared as text, and sends the WeChat message once the bitmap arrives.
 * Images go out as an image object carrying the full bitmap with a 150x150 thumbnail. Other files
 * go through buildShareMessageWithIcon, which picks up the bitmap cached here for videos. The
 * failure and clear callbacks only log, so nothing is shared when loading fails.
 */
package com.baidu.netdisk.util.expansion.wxshare;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.imagequality.BitmapUtils;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public class WeChatViewLoadListener implements GlideLoadingListener {

    private final WeChatShareHelper helper;

    private final String path;

    private final String url;

    private final String title;

    private final String description;

    private final int imageType;

    private final String pwd;

    private final boolean isWebpage;

    /**
     * Timeline flag for sendMessage; shareCloudFiles passes its isText value here.
     */
    private final boolean scene;

    public WeChatViewLoadListener(WeChatShareHelper helper, String path, String description, String url,
            String title, boolean isWebpage, int imageType, String pwd, boolean scene) {
        this.helper = helper;
        this.path = path;
        this.description = description;
        this.url = url;
        this.title = title;
        this.isWebpage = isWebpage;
        this.imageType = imageType;
        this.pwd = pwd;
        this.scene = scene;
    }

    @Override
    public void onLoadStarted(@NonNull View view, @Nullable Drawable placeholder) {
        DebugLog.d(WeChatShareHelper.TAG, "onLoadStarted");
    }

    @Override
    public void onLoadFailed(@NonNull View view, @Nullable Drawable errorDrawable) {
        DebugLog.d(WeChatShareHelper.TAG, "onLoadFailed");
    }

    @Override
    public void onResourceReady(@NonNull View view, @NonNull Object object) {
        // Expects the loaded object to be a Bitmap.
        sendBitmapToWx(view, (Bitmap) object);
    }

    public void sendBitmapToWx(@NonNull View view, @NonNull Bitmap bitmap) {
        DebugLog.d(WeChatShareHelper.TAG, "onResourceReady");
        // Must run before buildShareMessageWithIcon, because getFileThumbnail looks up the video
        // frame in the helper's single-entry cache under this same path. For images, the entry
        // stays until the next cacheThumbnail call clears it.
        helper.cacheThumbnail(path, bitmap);
        WXMediaMessage mediaMsg;
        if (FileType.isImage(path)) {
            WXImageObject imgObj = new WXImageObject(bitmap);
            // The image title is a fixed string resource. The description holds the file name,
            // while the code-suffixed title field is not used in this branch.
            String imgDesc = BaseApplication.getInstance().getResources()
                    .getString(R.string.weixin_share_image_title);
            byte[] thumbData = BitmapUtils
                    .bmpToByteArray(Bitmap.createScaledBitmap(bitmap,
                                    150,
                                    150, true),
                            true);
            mediaMsg = helper.createMediaMessage(imgDesc, this.description, thumbData, imgObj);
        } else {
            mediaMsg = helper.buildShareMessageWithIcon(path, this.url, title, description, false, isWebpage, imageType, pwd);
        }
        DebugLog.d(WeChatShareHelper.TAG, "onResourceReady sendRequestToWX");
        helper.sendMessage(mediaMsg, scene);

    }

    @Override
    public void onLoadCleared(@NonNull View view, @Nullable Drawable placeholder) {
        DebugLog.d(WeChatShareHelper.TAG, "onLoadCleared");
    }
}
