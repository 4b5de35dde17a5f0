/*
 * Central WeChat share facade, reached through a lazily created singleton. Most public share
 * methods first check AppInfo2.isSamsungApp and, when it is true, show an unsupported toast
 * instead of sharing. The rest build a WXMediaMessage, such as a webpage, mini-program, image,
 * text, file or video object. They attach thumbnail bytes taken from a drawable, a local file, a
 * remote download or the one-entry thumbCache. They then pass the message to sendMessage or a
 * sibling that registers the app and calls IWXAPI.sendReq. Asynchronous paths hand off to the task
 * and listener classes in this package, which call back into buildWxMessage, cacheAndShareBitmap
 * and sendMessage.
 */
package com.baidu.netdisk.util.expansion.wxshare;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.DownloadRequest;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.WeChatConfig;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.AppInfo2;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.utils.BaseCloudFileHelper;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.share.IProgressDialogListener;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.ContentUriUtils;
import com.baidu.netdisk.utils.FormatUtil;
import com.baidu.netdisk.utils.imagequality.BitmapTransformUtils;
import com.baidu.netdisk.utils.imagequality.BitmapUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.storage.DeviceStorageUtils;
import com.bralatec.glide.Glide;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class WeChatShareHelper {
    public static final String TAG = "WXApiUtils";
    /**
     * Query fragments that buildImageUrl appends to the mini-program page path, one for the image
     * type and one for the extraction code.
     */
    public String imageTypeParam = "&imagetype=";
    public String pwdParam = "&pwd=";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    public static volatile WeChatShareHelper instance = null;
    /**
     * Created on the first getApi call. Every SDK send in this class goes through it except
     * shareWeChatMiniProgramWithContext.
     */
    public IWXAPI api = null;
    /**
     * Holds at most one bitmap: cacheThumbnail clears it before each put, and getCachedImageBytes
     * empties it after each read. Keys are file paths or, when filled by cacheAndShareBitmap, the
     * bitmap's toString.
     */
    public Map<String, Bitmap> thumbCache = new HashMap<String, Bitmap>();

    private WeChatShareHelper(){
    }

    public static WeChatShareHelper getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if(instance == null) {
            synchronized (WeChatShareHelper.class) {
                if(instance == null) {
                    instance = new WeChatShareHelper();
                }
            }
        }
        return instance;
    }

    public IWXAPI getApi() {
        if (api == null) {
            // Uses the application context and the fixed app id, with signature checking turned
            // off by the false argument.
            api = WXAPIFactory.createWXAPI(BaseApplication.mContext, "YOUR_WECHAT_APP_ID",
                    false);
        }
        return api;
    }

    public boolean registerApp2() {
        // Called before sendReq in sendMessage and the private send helpers, so registration is
        // repeated on each share through them.
        boolean register = getApi().registerApp("YOUR_WECHAT_APP_ID");
        DebugLog.i(TAG, "register is : " + register);
        return register;
    }

    /**
     * Shared final step for most message paths. When toTimeline is true the message goes to the
     * timeline scene, otherwise to a chat session. The transaction is "webpage" followed by
     * System.currentTimeMillis(). Returns sendReq's result.
     */
    public boolean sendMessage(WXMediaMessage mediaMsg, boolean toTimeline) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        DebugLog.i(TAG, "WXDBG sendRequestToWX  transaction is : " + req.transaction);
        req.message = mediaMsg;
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        registerApp2();
        return getApi().sendReq(req);
    }

    /**
     * Same as sendMessage except for the "img" transaction prefix; only sendBitmap uses it.
     */
    private boolean sendImageMessage(WXMediaMessage mediaMsg, boolean toTimeline) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        DebugLog.i(TAG, "WXDBG sendRequestToWX  transaction is : " + req.transaction);
        req.message = mediaMsg;
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        registerApp2();
        return getApi().sendReq(req);
    }

    /**
     * Fills in a request the caller created, so the caller can read req.transaction afterwards;
     * shareImageBytesWithOptions does this to return the id.
     */
    private boolean sendRequest(@NonNull SendMessageToWX.Req req,
            WXMediaMessage mediaMsg, boolean toTimeline) {
        req.transaction = "webpage" + System.currentTimeMillis();
        DebugLog.i(TAG, "WXDBG sendRequestToWX  transaction is : " + req.transaction);
        req.message = mediaMsg;
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        registerApp2();
        return getApi().sendReq(req);
    }

    private boolean sendResponse(Bundle bundle, WXMediaMessage mediaMsg) {
        // Answers a GetMessageFromWX request carried in the bundle, reusing its transaction so the
        // reply matches that request.
        GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
        resp.transaction = getTransaction(bundle);
        resp.message = mediaMsg;
        registerApp2();
        return getApi().sendResp(resp);
    }

    public boolean isWXInstalled() {
        return getApi().isWXAppInstalled();
    }

    public boolean supportsTimeline () {
        if(AppInfo2.isSamsungApp()){
            return false;
        }
        // Compares the API level reported by the installed app with a fixed threshold; returns
        // false when the level is at or below it.
        return getApi().getWXAppSupportAPI() > 553779201;
    }

    private String getTransaction(Bundle bundle) {
        // Rebuilds the incoming request from the bundle only to read its transaction id.
        return new GetMessageFromWX.Req(bundle).transaction;
    }

    public void sendLocalImage(String imagePath, boolean toTimeline) {
        if(AppInfo2.isSamsungApp()){
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return;
        }
        // Stops with a toast when the file is missing, before any decoding.
        File imageFile =new File(imagePath);
        if(!imageFile.exists()){
            ToastHelper.showAppTextToast("文件不存在");
            return;
        }
        WXImageObject imageObject = new WXImageObject();
        // The image object refers to the file by path; only the thumbnail is sent as bytes.
        imageObject.setImagePath(imagePath);
        // A null decode leaves the message without thumbData, while the image object still points
        // at the file.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // The scaled copy must be made before the full-size bitmap is recycled below.
        if (bitmap != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            // createScaledBitmap can return its source when the size already matches, so the
            // source is recycled only when a new bitmap was made.
            if (thumbBmp != bitmap) {
                bitmap.recycle();
            }
            msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // The registration and the send happen inside these log calls, so deleting the log lines
        // would stop the share.
        DebugLog.d("WXApiUtils", "registerAppToWX isSuccess:" +  registerApp2());
        DebugLog.d("WXApiUtils", "sendReq isSuccess:" +  getApi().sendReq(req));
    }

    private void shareImageIntent(Activity activity, String path, boolean toTimeline){
        if (TextUtils.isEmpty(path)){
            return;
        }
        File imageFile =new File(path);
        if(!imageFile.exists()){
            ToastHelper.showAppTextToast("文件不存在");
            return;
        }
        Intent intent = new Intent();
        // Explicit component inside the WeChat package: either the timeline share screen or the
        // chat image share screen.
        String shareActivity =  toTimeline? "com.tencent.mm.ui.tools.ShareToTimeLineUI":"com.tencent.mm.ui.tools.ShareImgUI";
        ComponentName com = new ComponentName("com.tencent.mm", shareActivity);
        intent.setComponent(com);
        intent.setAction(Intent.ACTION_SEND);
        File file = new File(path);
        ContentUriUtils contentUriUtils = new ContentUriUtils();
        // Uses a content URI rather than a file URI. When none can be made, the method returns
        // silently.
        Uri uri = contentUriUtils.getUriForFile(activity.getApplicationContext(), file);
        if(uri == null){
            return;
        }
        // From Android N on, the receiving app needs these grants to open the content URI.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        activity.startActivity(intent);
    }

    /**
     * Returns a 150x150 thumbnail for a local image, corrected for its stored rotation. An empty
     * path or an undecodable file gives the default share icon; with an empty path no rotation is
     * read.
     */
    Bitmap decodeThumbBitmap(String path) {
        Bitmap thumbBmp = null;
        if (!TextUtils.isEmpty(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel instead of 4, which halves the memory for the
            // full-size decode.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            thumbBmp = BitmapFactory.decodeFile(path, options);
        }
        if (thumbBmp == null) {
            thumbBmp = BitmapFactory.decodeResource(BaseApplication.mContext.getResources(),
                    R.drawable.share_default_icon);
        }
        int nPhotoNinetyDegree = TextUtils.isEmpty(path) ? 0 : BitmapTransformUtils.readPictureDegree(path);
        thumbBmp = BitmapTransformUtils.scaleBitmap(thumbBmp, 150, 150);
        // Rotation runs after scaling, so it only turns the small bitmap.
        thumbBmp = BitmapTransformUtils.rotateBitmap(nPhotoNinetyDegree, thumbBmp);

        return thumbBmp;
    }

    /**
     * Decodes a drawable and encodes it with bmpToByteArray. Unlike resizeResourceBytes, it
     * applies no size cap.
     */
    public byte[] getResourceBytes(int resId) {
        Bitmap thumbBmp = BitmapFactory.decodeResource(BaseApplication.mContext.getResources(),
                resId);
        return BitmapUtils.bmpToByteArray(thumbBmp, true);
    }

    /**
     * limit is the byte cap passed to compressToByteArray; the tasks pass 32768.
     */
    byte[] resizeResourceBytes(int resId, int limit) {
        Bitmap thumbBmp = BitmapFactory.decodeResource(BaseApplication.mContext.getResources(),
                resId);
        return BitmapUtils.compressToByteArray(thumbBmp, true, limit);
    }

    /**
     * Loads synchronously; WeChatLocalFileTask calls it from doInBackground. Any exception, or a
     * null or recycled bitmap, gives null.
     */
    byte[] loadGlideBitmapBytes(String url, int limit) {
        try {
            Bitmap bitmap = ImageLoader.getInstance().loadBitmapSync(url, Integer.MIN_VALUE, Integer.MIN_VALUE);
            if (bitmap != null && !bitmap.isRecycled()) {
                return BitmapUtils.compressToByteArray(bitmap, true, limit);
            }
        } catch (ExecutionException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Replaces whatever was cached, so only the latest bitmap survives.
     */
    void cacheThumbnail(String path, Bitmap bitmap) {
        DebugLog.d(TAG, "Bitmapdata:" + bitmap);
        thumbCache.clear();
        thumbCache.put(path, bitmap);
    }

    /**
     * Takes the cached bitmap for path out of the cache, scales it to 150x150 and encodes it. If
     * the path is not cached, or the encoded result exceeds 32768 bytes, it returns the other-file
     * icon bytes instead. The finally block empties the cache on every exit, so a second call for
     * the same path also falls back to the icon.
     */
    byte[] getCachedImageBytes(String path) {
        try {
            if (thumbCache.containsKey(path)) {
                Bitmap resizeBmp = Bitmap.createScaledBitmap(thumbCache.remove(path),
                        150, 150, true);
                byte[] bytes = BitmapUtils.bmpToByteArray(resizeBmp, true);
                DebugLog.d(TAG, "size:" + bytes.length);
                // 32768 bytes is the same thumbnail cap used by the music and video branches of
                // getFileThumbnail.
                if (bytes == null || bytes.length > 32768) {
                    bytes = getResourceBytes(R.drawable.wx_icon_other);
                }
                return bytes;
            }
        } finally{
            thumbCache.clear();
        }
        return getResourceBytes(R.drawable.wx_icon_other);
    }

    public void shareImageToSession(Activity activity, String path) {
        if(AppInfo2.isSamsungApp()){
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return;
        }
        // false selects the chat image share screen rather than the timeline.
        shareImageIntent(activity, path, false);
    }

    public void shareUrlToSession(String title, String text, String url,
            String imagePath, String thumbUrl) {
        DebugLog.d(TAG, "sendUrlMsgToSceneSession thumbUrl:" + thumbUrl);
        if (AppInfo2.isSamsungApp()) {
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return;
        }
        // With a thumbnail URL, the share waits until Glide's preload finishes or fails.
        // WeChatImageLoadListener then shares to a chat session.
        if (!TextUtils.isEmpty(thumbUrl)) {
            DebugLog.d(TAG, "加载网络图片");
            WeChatImageLoadListener loadingListener = new WeChatImageLoadListener(
                    this, imagePath, title, text, url);
            Glide.with(BaseApplication.mContext).asBitmap()
                    .load(thumbUrl)
                    .listener(loadingListener).preload();

        } else {
            // With no URL, the local image path, or the default icon, supplies the thumbnail at
            // once.
            cacheAndShareBitmap(title, text, url, decodeThumbBitmap(imagePath), false);
        }
    }

    public void shareUrlToTimeline(String title, String text, String url,
            String imagePath, String thumbUrl) {
        if (AppInfo2.isSamsungApp()) {
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return;
        }
        if(!TextUtils.isEmpty(thumbUrl)){
            // Same flow as shareUrlToSession, but WeChatImageFallbackListener shares to the
            // timeline.
            WeChatImageFallbackListener loadingListener = new WeChatImageFallbackListener(this, imagePath,
                    title, text, url);
            Glide.with(BaseApplication.mContext).asBitmap()
                    .load(thumbUrl)
                    .listener(loadingListener).preload();
        } else {
            cacheAndShareBitmap(title, text, url, decodeThumbBitmap(imagePath), true);
        }
    }

    public void shareImageToTimeline(Activity activity, String imagePath) {
        if(AppInfo2.isSamsungApp()){
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return;
        }
        shareImageIntent(activity, imagePath, true);
    }

    /**
     * 获取文件对应的缩略图的字节数组，提供给微信作为缩略图使用
     *
     * @param filePath 要获取缩小图的文件路径
     * @return 缩略图数组
     */
    byte[] getFileThumbnail(String filePath) {
        byte[] thumbnail = null;
        // Type checks run in the order music, video, image, document, and the first match wins;
        // anything else gets the other-file icon.
        if (FileType.isMusic(filePath)) {
            Bitmap bmp = BitmapFactory.decodeResource(BaseApplication.mContext.getResources(),
                    R.drawable.wx_icon_music);
            Bitmap imgPlay = BitmapFactory.decodeResource(BaseApplication.mContext.getResources(),
                    R.drawable.wx_play_icon);
            // When the play icon cannot be decoded, 150x150 is used as the overlay size.
            int widthPlayIcon = imgPlay == null ? 150 : imgPlay.getWidth();
            int heightPlayIcon = imgPlay == null ? 150 : imgPlay.getHeight();
            bmp = BitmapUtils.combineBitmap(imgPlay, widthPlayIcon, heightPlayIcon, bmp,
                    widthPlayIcon, heightPlayIcon);
            if (bmp != null) {
                thumbnail = BitmapUtils.bmpToByteArray(bmp, true);
            }
            // Falls back to the plain music icon when combining fails or the result exceeds 32768
            // bytes.
            if (thumbnail == null || thumbnail.length > 32768) {
                thumbnail = getResourceBytes(R.drawable.wx_icon_music);
            }
        } else if (FileType.isVideo(filePath)) {
            // A video gets a frame only if WeChatViewLoadListener cached one under this exact
            // path; remove takes it out of the cache.
            if(thumbCache.containsKey(filePath)) {
                Bitmap bmp = thumbCache.remove(filePath);
                Bitmap imgPlay = BitmapFactory.decodeResource(BaseApplication.mContext.getResources(),
                        R.drawable.wx_play_icon);
                int widthPlayIcon = imgPlay == null ? 150 : imgPlay.getWidth();
                int heightPlayIcon = imgPlay == null ? 150 : imgPlay.getHeight();
                bmp = BitmapUtils.combineBitmap(imgPlay, widthPlayIcon, heightPlayIcon, bmp,
                        widthPlayIcon, heightPlayIcon);
                if (bmp != null) {
                    thumbnail = BitmapUtils.bmpToByteArray(bmp, true);
                }
            }
            if (thumbnail == null || thumbnail.length > 32768) {
                thumbnail = getResourceBytes(R.drawable.wx_icon_other);
            }
        } else if (FileType.isImage(filePath)) {
            // Images take the single cache entry and remove it; when there is none, the other-file
            // icon comes back.
            thumbnail = getCachedImageBytes(filePath);
        } else if (FileType.isDoc(filePath)) {
            thumbnail = getResourceBytes(R.drawable.wx_icon_doc);
        } else {
            thumbnail = getResourceBytes(R.drawable.wx_icon_other);
        }
        return thumbnail;
    }

    /**
     * 根据请求返回微信分享流程
     */
    public boolean shareFromResponse(Bundle bundle, String path, String url,
            String title, String desc,boolean isWebpage, int imageType, String pwdStr) {
        if (AppInfo2.isSamsungApp()) {
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return false;
        }
        // isFolder is false and the thumbnail is null, so buildMessage supplies the other-file
        // icon. A null message, which comes from an empty path, returns false without responding.
        WXMediaMessage mediaMsg = buildMessage(path, url, title, desc, false,isWebpage, null, imageType, pwdStr);
        return mediaMsg != null && sendResponse(bundle, mediaMsg);
    }

    /**
     * 分享信息
     * @param b 信息图片
     */
    public void sendBitmap(Bitmap b, boolean toTimeline) {
        if (AppInfo2.isSamsungApp()) {
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return;
        }
        // The full bitmap travels in the image object; the 280x356 copy is only the thumbnail. The
        // message has no title or description.
        WXImageObject imgObj = new WXImageObject(b);
        // 设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(b,
                280,
                356, true);
        WXMediaMessage mediaMsg = createMediaMessage(null, null, BitmapUtils.bmpToByteArray(thumbBmp, true),
                imgObj);
        DebugLog.d("WXApiUtils", "onResourceReady sendRequestToWX");
        sendImageMessage(mediaMsg, toTimeline);
    }

    /**
     * 分享的入口
     * @param cloudFileList        分享的文件列表
     * @param shareUrl             分享的连接
     * @param isText               内容是否为文字格式
     * @param isWebpage            是否使用微页面分享
     * @param bytes                缩略图的字节数组
     * @param imageType            图片类型
     * @param desc                 不为空时作为分享的标题
     * @param pickCode             提取码
     */
    public void shareCloudFiles(List<CloudFile> cloudFileList, String shareUrl,
            boolean isText, boolean isWebpage, byte[] bytes,
            int imageType, String desc, String pickCode) {
        if (AppInfo2.isSamsungApp()) {
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return;
        }
        // A null or empty list does nothing.
        if (cloudFileList == null || cloudFileList.size() == 0) {
            return;
        }
        // A single file gets its own card; two or more files go to buildMultiFileMessage.
        if (cloudFileList.size() == 1) {
            CloudFile cloudFile = cloudFileList.get(0);
            // This path drives the type checks, the thumbnail lookups and buildMessage's
            // empty-path check.
            String path = BaseCloudFileHelper.getSuffixAfterColon(
                    cloudFile.getFilePath(), cloudFile.getFileName());
            String md5 = cloudFile.getServerMD5();
            String title;
            String oriName = "";
            if (!TextUtils.isEmpty(cloudFile.getFileName())) {
                oriName = shortenFileName(cloudFile.getFileName());
            }
            DebugLog.d(TAG, "filaName:" + oriName);
            // A non-empty desc replaces the file name as the title. For example, name "report.pdf"
            // with an empty desc gives the title "report.pdf".
            if (!TextUtils.isEmpty(desc)) {
                title = desc;
            } else {
                title = oriName;
            }
            if (!isText) {
                String summary = "";
                if (!cloudFile.isDir()) {
                    summary = FormatUtil.formatSize(cloudFile.getSize());
                }
                // For cards, the description gains a second line with the formatted size, which is
                // blank for folders: for example "report.pdf\n" followed by the size text.
                oriName = oriName + "\n" + summary;
            }
            DebugLog.d(TAG, "title:" + title + " desc:" + oriName);
            if (FileType.isImageOrVideo(cloudFile.getFilePath())) {
                DebugLog.d(TAG, "is image or video");
                // Text mode waits for the image loader, and WeChatViewLoadListener builds and
                // sends the message. It receives the title with the code suffix, for example
                // "a.jpg，提取码:ab12".
                if (isText) {
                    /**
                     * 发文字微信，图片需要异步加载，加载完成后再进行分享
                     * */
                    ImageLoader.getInstance().loadImage(new DownloadRequest(path, md5),
                            new WeChatViewLoadListener(this, path, oriName, shareUrl,
                                    title + "，提取码:" + pickCode, isWebpage, imageType, pickCode, isText));
                } else {
                    /**
                     * 发卡片/小程序
                     * */
                    WXMediaMessage message = buildMessage(path, shareUrl, title, oriName, false, isWebpage, bytes, imageType, pickCode);
                    // isText doubles as the timeline flag in the sendMessage calls here, so text
                    // shares go to the timeline scene and cards go to a chat session.
                    sendMessage(message, isText);
                }
            } else {
                /**
                 * 非图片、视频，统一从素材库里面取缩略图
                 * */
                DebugLog.d(TAG, "非图片消息");
                WXMediaMessage message;
                // In text mode the title carries the extraction code, and the thumbnail comes from
                // getFileThumbnail or the folder icon; the caller's bytes are not used. Card mode
                // passes those bytes to buildMessage.
                if (isText) {
                    /**
                     * 标题带提取码
                     * */
                    message = buildShareMessageWithIcon(path, shareUrl,title + "，提取码:" + pickCode, oriName, cloudFile.isDir(),isWebpage, imageType, pickCode);
                } else {
                    /**
                     * 仅发链接或发小程序/卡片
                     * */
                    message = buildMessage(path, shareUrl, title, oriName, cloudFile.isDir(), isWebpage, bytes, imageType, pickCode);
                }
                sendMessage(message, isText);
            }
        } else {
            DebugLog.d(TAG, "多文件消息");
            // pickCode fills buildMultiFileMessage's desc parameter, which that method uses as the
            // extraction code.
            WXMediaMessage message = buildMultiFileMessage(cloudFileList, shareUrl, isText, isWebpage, bytes, imageType, pickCode);
            sendMessage(message, isText);
        }
    }

    /**
     * 根据指定文件，和其他信息构建一条分享信息
     * @param isFolder 表明路径是否是文件夹
     */
    WXMediaMessage buildShareMessageWithIcon(String path, String url,
            String title, String desc,
            boolean isFolder, boolean isWebpage, int imageType, String pwd) {
        byte[] thumbnail = null;
        // Folders always get the folder icon; files are matched by type through getFileThumbnail.
        if (isFolder) {
            thumbnail = getResourceBytes(R.drawable.wx_icon_dir);
        } else {
            thumbnail = getFileThumbnail(path);
        }
        return buildMessage(path, url, title, desc, isFolder, isWebpage, thumbnail, imageType, pwd);
    }

    /**
     * 创建分享信息的
     * @param path          分享的对象的路径
     * @param url           分享出去的链接
     * @param title         显示在说明上的文字
     * @param desc          真正展示的内容
     * @param isFolder      是否是文件夹
     * @param isWebpage     是否是微页面
     * @param thumbnail     缩略图的字节数组
     * @return              构建好的分享消息
     */
    public WXMediaMessage buildMessage(String path, String url, String title,
                                       String desc, boolean isFolder, boolean isWebpage,
                                       byte[] thumbnail, int imageType, String pwd){
        // An empty path yields null and nothing else is built.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (thumbnail == null) {
            thumbnail = getResourceBytes(R.drawable.wx_icon_other);
        }
        // The mini-program page path is derived from the last segment of the share URL; see
        // buildImageUrl.
        String miniPath = buildImageUrl(url, imageType, pwd);
        DebugLog.i(TAG, "path[" + path + "]url[" + url + "]title["
                + title + "]desc[" + desc + "]" + path);
        // withShareTicket is false and no id or type is given, so when isWebpage is false the
        // default mini-program user name and type 0 apply.
        return buildWxMessage(title, desc, url, thumbnail, miniPath, isWebpage, false, null, null);
    }

    /**
     * 多文件分享
     */
    private WXMediaMessage buildMultiFileMessage(List<CloudFile> cloudFileList, String shareUrl,
                            boolean isText, boolean isWebpage, byte[] bytes,
                            int imageType, String desc) {
        String title;
        String description = "";
        // Example with 3 files whose first is "a.txt": text mode gives "我分享了a.txt等3个文件，提取码:"
        // followed by the code, and card mode gives "\"a.txt\"等3个文件".
        if (isText) {
            title = "我分享了" + cloudFileList.get(0).getFileName() + "等"
                    + cloudFileList.size() + "个文件，提取码:" + desc;
        } else {
            title = "\"" + cloudFileList.get(0).getFileName() + "\"等" + cloudFileList.size() + "个文件";
        }
        description = title;
        byte[] thumbData = bytes;
        if (thumbData == null) {
            thumbData = getResourceBytes(R.drawable.wx_icon_other);
        }
        // Both strings are shortened the same way, so the title and description end up identical.
        title = shortenFileName(title);
        description = shortenFileName(description);
        return buildWxMessage(title, description, shareUrl, thumbData, buildImageUrl(shareUrl, imageType, desc), isWebpage, false, null, null);
    }

    /**
     * 创建分享信息
     */
    WXMediaMessage createMediaMessage(String title, String desc, byte[] thumbData,
            WXMediaMessage.IMediaObject mediaObject) {
        // A plain field copy; a null title, description or thumbnail is passed through as it is.
        WXMediaMessage mediaMsg = new WXMediaMessage();
        mediaMsg.title = title;
        mediaMsg.description = desc;
        mediaMsg.thumbData = thumbData;
        mediaMsg.mediaObject = mediaObject;
        return mediaMsg;
    }

    /**
     * cache thumbnail, create media object and send share message
     *
     * @return transaction id
     */
    String cacheAndShareBitmap(String title, String desc, String url, Bitmap bitmap, boolean toTimeline) {
        // A null bitmap means nothing is shared, and null is returned.
        if (bitmap == null) {
            return null;
        }
        // The bitmap's toString serves as a one-use cache key. getCachedImageBytes takes it out at
        // once, producing 150x150 thumbnail bytes or the other-file icon.
        String name = bitmap.toString();
        cacheThumbnail(name, bitmap);
        // Shares as a webpage link. Returns the request's transaction id, or an empty string when
        // isSamsungApp is true.
        return shareImageBytes(url, title, desc, getCachedImageBytes(name), toTimeline);
    }

    public String shareImageBytes(String url, String title, String desc, byte[] bytes, boolean toTimeline){
        if (AppInfo2.isSamsungApp()) {
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return "";
        }
        return shareImageBytesWithOptions(url, title, desc, bytes, toTimeline, false);
    }

    public String shareImageBytesWithOptions(String url, String title, String desc, byte[] bytes, boolean toTimeline,
            boolean disableThumb) {
        if (AppInfo2.isSamsungApp()) {
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return "";
        }
        byte[] thumbData = null;
        // disableThumb sends the webpage message with no thumbnail at all; otherwise null bytes
        // become the other-file icon.
        if (!disableThumb) {
            thumbData = bytes == null ? getResourceBytes(R.drawable.wx_icon_other) : bytes;
        }
        WXMediaMessage mediaMsg = buildWxMessage(title, desc, url, thumbData, null, true, false, null, null);
        /**
         * 这里与其他微信分享使用同一个API
         */
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        DebugLog.d(TAG, "sendReq isSuccess:" + sendRequest(req, mediaMsg, toTimeline));
        // Read after sendRequest, because that is where the "webpage"-prefixed id is assigned.
        return req.transaction;
    }

    public void shareWebpage(String url, String title, String desc, String thumbUrl, String path,
            boolean toTimeline, IProgressDialogListener listener, boolean isWebpage, String wechatId, String wechatType) {
        if (AppInfo2.isSamsungApp()) {
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return;
        }
        // The app icon is the default thumbnail. When a thumbUrl is given, the download replaces
        // it, or the task sets the app icon again if the download fails.
        byte[] bytes = getResourceBytes(R.drawable.ic_element_appicon_netdisk);
        WXMediaMessage message = buildWxMessage(title, desc, url, bytes, path, isWebpage, false, wechatId, wechatType);
        if (!TextUtils.isEmpty(thumbUrl)) {
            shareWebpageWithThumbDownload(message, thumbUrl, toTimeline, listener);
        } else {
            sendMessage(message, toTimeline);
        }
    }

    void shareWebpageWithThumbDownload(WXMediaMessage mediaMsg, String thumbUrl,
            boolean toTimeline, IProgressDialogListener listener) {
        DebugLog.i("WXApiUtils", "url :" + thumbUrl);
        Context context = BaseApplication.getInstance();
        String path = DeviceStorageUtils.getInternalFilesPath(context);
        // File name taken from the URL: with no slash the whole string is used, a trailing slash
        // gives "temp.png", otherwise the last segment is used. For example, ".../img/logo.png"
        // gives "logo.png".
        int lastSlashIndex = thumbUrl.lastIndexOf("/");
        String name;
        if (lastSlashIndex < 0) {
            name = thumbUrl;
        } else if (lastSlashIndex >= thumbUrl.length() - 1) {
            name = "temp.png";
        } else {
            name = thumbUrl.substring(lastSlashIndex + 1);
        }

        File thumbFile = new File(path, name);
        if (thumbFile.exists()) {
            // Removing a stale copy means the task's existence and length checks see only this
            // download.
            thumbFile.delete();
        }

        WeChatThumbDownloadTask async = new WeChatThumbDownloadTask(this, listener, thumbUrl,
                path, name, mediaMsg, toTimeline);
        // The task reports progress through the listener and sends the message itself once the
        // thumbnail is attached.
        async.execute();
    }

    /**
     * 缩短名字
     */
    private String shortenFileName(String oldName) {
        int length = oldName.length();
        // Names of up to 26 characters are kept. Longer ones become the first 13, "...", and the
        // last 13, so a 30-character name becomes 29 characters.
        if (length <= 26) {
            return oldName;
        }
        String newName = oldName.substring(0, 13)
                + "..."
                + oldName.substring(length - 13, length);
        DebugLog.d(TAG, "newName " + newName);
        return newName;
    }


    public void shareMediaTask(String title, String description, String url,
            String imagePath, int bmp_id, boolean withShareTicket, String wechatId, String wechatType) {
        if (AppInfo2.isSamsungApp()) {
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return;
        }
        // withShareTicket becomes the task's fallback-icon flag: when the thumbnail is null, it
        // chooses the other-file icon over the mini-program icon.
        new WeChatIconMessageTask(this, bmp_id, title, description, url,
                imagePath, withShareTicket, wechatId, wechatType).execute();
    }


    public void shareIconTask(String title, String description, String url,
            String imagePath, int bmp_id){
        if (AppInfo2.isSamsungApp()) {
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return;
        }
        // Type 0 travels as the string "0", and the task supplies the fixed mini-program user
        // name.
        int miniprogramType = 0;
        new WeChatMiniProgramTask(this, bmp_id, title, description, url,
                imagePath, miniprogramType).execute();
    }

    /**
     * 创建本地文件分享任务
     * @param title         网盘标题
     * @param description   网盘描述
     * @param url           网盘地址
     * @param imagePath     小程序路径
     */
    public void shareLocalFileTask(String title, String description,
            String url, String imagePath, String picImagePath,
            boolean withShareTicket, String wechatId, String wechatType) {
        if (AppInfo2.isSamsungApp()) {
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return;
        }
        // picImagePath is the thumbnail source and imagePath is the mini-program page path; the
        // task's constructor takes them in a different order from this method's parameters.
        new WeChatLocalFileTask(this, picImagePath, title, description, url,
                imagePath, withShareTicket, wechatId, wechatType).execute();
    }

    /**
     * 创建分享的消息
     */
    WXMediaMessage buildWxMessage(String title, String desc, String url,
            byte[] thumbData, String imagePath, boolean isWebpage,
            boolean withShareTicket, String wechatId, String wechatType) {
        DebugLog.d(TAG, "weixin url:" + url);
        DebugLog.d(TAG, "weixin miniPath:" + imagePath);
        DebugLog.d(TAG, "weixin wechatId:" + wechatId);
        DebugLog.d(TAG, "weixin wechatType:" + wechatType);

        WXMediaMessage mediaMsg;
        // Webpage messages keep thumbData exactly as given, even when it is null; only the
        // mini-program branch substitutes an icon.
        if (isWebpage) {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = url;
            mediaMsg = createMediaMessage(title, desc, thumbData, webpageObject);
        } else {
            WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
            miniProgramObject.webpageUrl = url; // 兼容低版本的网页链接
            // An empty wechatId falls back to the fixed user name.
            if (TextUtils.isEmpty(wechatId)){
                miniProgramObject.userName = "YOUR_MINIPROGRAM_USER_NAME";     // 小程序原始id
            } else {
                miniProgramObject.userName = wechatId;// 小程序原始id
            }
            miniProgramObject.path = imagePath;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"；
            if (TextUtils.isEmpty(wechatType)) {  //正式版:0，测试版:1，体验版:2
                miniProgramObject.miniprogramType = 0;
            } else {
                // Only "0", "1" and "2" keep their value; any other number, or text that does not
                // parse, gives 0.
                try {
                    int type = Integer.valueOf(wechatType);
                    switch (type) {
                    case 2 :
                        miniProgramObject.miniprogramType = 2;
                        break;
                    case 0:
                        miniProgramObject.miniprogramType = 0;
                        break;
                    case 1 :
                        miniProgramObject.miniprogramType = 1;
                        break;
                    default:
                        miniProgramObject.miniprogramType = 0;
                        break;
                    }
                } catch (Exception e) {
                    miniProgramObject.miniprogramType = 0;
                }
            }
            // withShareTicket only chooses which icon fills a null thumbnail: the other-file icon
            // when true, the mini-program icon when false.
            if (withShareTicket) {
                if (thumbData == null) {
                    thumbData = getResourceBytes(R.drawable.wx_icon_other);
                }
            } else {
                if (thumbData == null) {
                    thumbData = getResourceBytes(R.drawable.wx_icon_miniprogram);
                }
            }
            mediaMsg = createMediaMessage(title, desc, thumbData, miniProgramObject);
        }
        return mediaMsg;
    }

    /**
     * 创建跳转的小程序链接
     */
    private String buildImageUrl(String url, int imgParam, String pwd){
        if(TextUtils.isEmpty(url)){
            return null;
        }
        // Example: a URL ending in "/s/abc", with imgParam 3 and pwd "x9", gives the configured
        // page path followed by "abc&imagetype=3&pwd=x9". A URL with no slash, or one ending in a
        // slash, gives null.
        int lastSlashIndex = url.lastIndexOf("/");
        if(lastSlashIndex < 0 || lastSlashIndex >= url.length() - 1) {
            return null;
        }
        String thumbId = url.substring(lastSlashIndex + 1);
        // The base page path is read from the server config on every call.
        WeChatConfig config = new WeChatConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.WECHAT_INFO));
        String miniPath = config.wxMiniProgramPath + thumbId;
        DebugLog.e("ImageTypeCheck", "mini path imgParam : " + imgParam);
        // -1 means no image type is appended.
        if (imgParam != -1){
            miniPath += (imageTypeParam + imgParam);
        }
        if(!TextUtils.isEmpty(pwd)){
            miniPath += (pwdParam + pwd);
        }
        return miniPath;
    }

    /**
     * 分享视频
     *
     * @param filePath 文件地址
     * @param toTimeline 是否分享到微信朋友圈
     */
    public void shareVideo(String filePath, boolean toTimeline) {
        if (AppInfo2.isSamsungApp()) {
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return;
        }
        WXVideoObject video = new WXVideoObject();
        // Sends through getApi(). Kind 1 asks for a
        // mini-size frame, which extractThumbnail then center-crops to 210x210. The transaction id
        // is always "video".
        video.videoUrl = FileUtils2.getUri(filePath).toString();
        WXMediaMessage msg = new WXMediaMessage(video);
        // The title and description are fixed texts, not taken from the file.
        msg.title = "这个是分享的视频的标题";//必写
        msg.description = "这个是分享视频的内容描述";//必写
        Bitmap thumbBmp = ThumbnailUtils.extractThumbnail(ThumbnailUtils.createVideoThumbnail(filePath, 1), 210, 210);
        msg.setThumbImage(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "video";
        req.message = msg;
        req.scene = toTimeline?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
        // Unlike sendMessage, this method does not call registerApp2 before sending.
        getApi().sendReq(req);
    }

    public void shareViaIntentToWeChat(Context context, final String filePath) {
        if (AppInfo2.isSamsungApp()) {
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return;
        }
        shareViaIntent(context, filePath, "");
    }

    public void shareFile(String filePath, String title){
        if (AppInfo2.isSamsungApp()){
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return;
        }
        WXFileObject file = new WXFileObject();
        // 10*1024*1024 = 10485760 bytes, a 10 MB limit.
        file.setContentLengthLimit(10*1024*1024);
        file.setFilePath(filePath);
        WXMediaMessage msg = new WXMediaMessage();

        msg.mediaObject = file;
        msg.title = title;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("file");
        req.message = msg;
        // Files always go to a chat session; there is no timeline option.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        DebugLog.i("SendToWXActivity", "mTargetScene---" + buildTransactionId("file") + "---" + msg);
        getApi().sendReq(req);
    }

    /**
     * Milliseconds first, then the action: for example, 1234 and "file" give "1234file".
     */
    public static String buildTransactionId(final String action) {
        return System.currentTimeMillis() + action;
    }


    public void shareViaIntent(Context context, final String filePath, String mimeType) {
        if (AppInfo2.isSamsungApp()) {
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return;
        }
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType(mimeType);
        // This empty-type default overrides the type set just above.
        if (TextUtils.isEmpty(mimeType)){
            shareIntent.setType("video/*");
        }
        DebugLog.i("WXApiUtils", "shareType = " + mimeType);
        PackageManager packageManager = context.getPackageManager();

        // When no activity matches, the method ends without starting anything.
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(shareIntent,
                PackageManager.MATCH_DEFAULT_ONLY
        );
        if (resInfo.isEmpty()) {
            return;
        }
        boolean isToAppFound = false;
        for (ResolveInfo info : resInfo) {
            DebugLog.i("WXApiUtils", "info.activityInfo.name = " + info.activityInfo.name);
            DebugLog.i("WXApiUtils", "new File(filePath) = " + new File(filePath).exists());
            Uri path = null;
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    Method m = StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure");
                    m.invoke(null);
                }
                path = Uri.fromFile(new File(filePath));
            } catch (Exception e) {
            }
            // If building the URI failed, the method returns without sharing, even if a later
            // activity would match.
            if (path == null){
                return;
            }
            // Only the activity whose name contains the chat image share screen is targeted, and
            // the loop stops at the first match.
            if (info.activityInfo.name.contains("com.tencent.mm.ui.tools.ShareImgUI")) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, path);
                shareIntent.setPackage(info.activityInfo.packageName);
                isToAppFound = true;
                shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);  
                break; 
            }
        }
        // If that activity is not found, nothing is started.
        if (!isToAppFound) {
            return;
        }
        context.startActivity(shareIntent);
    }

    /**
     * 打开微信
     */
    public void openWeChat(Activity activity) {
        if (AppInfo2.isSamsungApp()) {
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return;
        }
        if (!isWXInstalled()) {
            ToastHelper.showAppResToast(R.string.story_share_wechat_notinstall);
        } else {
            Intent intent = new Intent();
            // Launches the WeChat main screen directly; FLAG_ACTIVITY_NEW_TASK starts it in its
            // own task.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(android.content.Intent.ACTION_MAIN);
            intent.addCategory(android.content.Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            activity.startActivity(intent);
        }
    }

    /**
     * 分享文字
     *
     * @param text       要分享的文字
     * @param toTimeline 是否分享到微信朋友圈
     */
    public void sendTextMessage(String text, boolean toTimeline) {
        if (AppInfo2.isSamsungApp()) {
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return;
        }
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;

        WXMediaMessage mediaMsg = new WXMediaMessage();
        mediaMsg.mediaObject = textObject;
        // Sent through sendRequest, so the transaction carries the "webpage" prefix.
        mediaMsg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        sendRequest(req, mediaMsg, toTimeline);
    }

    /**
     * 拉起小程序的api
     * 请自行保证context的调用时机是正常的
     */
    public void shareWeChatMiniProgramWithContext(Context context, String appId, String path) {
        if (AppInfo2.isSamsungApp()) {
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appId; // 填小程序原始id
        req.path = path;      //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        // Creates a separate IWXAPI from the given context instead of using the shared api, and
        // sends without registering.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }

    /**
     * 跳转到小程序的页面
     *
     * @param userName   微信小程序UserName
     * @param appPageUrl 微信小程序的path参数
     */
    public void launchMiniProgram(String userName, String appPageUrl) {
        if (AppInfo2.isSamsungApp()) {
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return;
        }
        launchMiniProgramWithType(userName, appPageUrl, 0);
    }

    /**
     * 跳转到小程序的页面
     *
     * @param userName   微信小程序UserName
     * @param appPageUrl 微信小程序的path参数
     * @param miniprogramType 微信小程序的类型
     */
    public void launchMiniProgramWithType(String userName, String appPageUrl, int miniprogramType) {
        if (AppInfo2.isSamsungApp()) {
            ToastHelper.showAppResToast(R.string.share_unsupport);
            return;
        }
        if (!WeChatShareHelper.getInstance().isWXInstalled()) {
            ToastHelper.showAppResToast(R.string.story_share_wechat_notinstall);
        } else {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            // An empty appPageUrl leaves req.path unset.
            if (!TextUtils.isEmpty(appPageUrl)) {
                req.path = appPageUrl;
            }
            req.miniprogramType = miniprogramType;// 可选打开 开发版，体验版和正式版
            getApi().sendReq(req);
        }
    }

    /**
     * 获取微信分享的appid
     */
    public String getAppId(){
        // The same id string that is passed to createWXAPI and registerApp.
        return "YOUR_WECHAT_APP_ID";
    }

}
