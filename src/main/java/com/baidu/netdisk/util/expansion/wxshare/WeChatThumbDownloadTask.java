/*
 * Downloads a remote thumbnail for a WeChat message that has already been built, then sends it.
 * The progress listener is told true before the work starts and false after completion or
 * cancellation. doInBackground writes the file into dir under fileName, scales it to 420x336 and
 * stores the encoded bytes in message.thumbData. If the download or decode fails, it stores the
 * app icon there instead. onPostExecute sends that same message object, using scene as the
 * timeline flag.
 */
package com.baidu.netdisk.util.expansion.wxshare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.kernel.net.NetworkUtils;
import com.baidu.netdisk.ui.share.IProgressDialogListener;
import com.baidu.netdisk.utils.imagequality.BitmapUtils;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;

public class WeChatThumbDownloadTask extends CompatAsyncTask<Void, Void, WXMediaMessage> {

    private final WXMediaMessage message;

    private final String dir;

    private final String fileName;

    private final WeChatShareHelper helper;

    private final IProgressDialogListener listener;

    private final String url;

    /**
     * Timeline flag for sendMessage: true posts to the timeline, false to a chat session.
     */
    private final boolean scene;

    public WeChatThumbDownloadTask(WeChatShareHelper helper,
            IProgressDialogListener listener, String url, String dir,
            String fileName, WXMediaMessage message, boolean scene) {
        this.helper = helper;
        this.listener = listener;
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
        this.message = message;
        this.scene = scene;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onResult(true);
        }
    }

    @Override
    public WXMediaMessage doInBackground(Void... params) {
        String path = NetworkUtils.downloadFile(BaseApplication.getInstance(), url, dir,
                fileName);
        if(!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if(file.exists() && file.length() > 0) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if(bitmap != null) {
                    // The output is always 420x336 whatever the source's aspect ratio, so images
                    // of other proportions are stretched.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap,
                            420, 336, true);

                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    message.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);
                    return message;
                }
            }
        }

        // Reached on an empty path, a missing or empty file, or an undecodable image; the message
        // is still sent, with the app icon as thumbnail.
        message.thumbData = helper.getResourceBytes(R.drawable.ic_element_appicon_netdisk);
        return message;
    }

    @Override
    public void onPostExecute(WXMediaMessage msg) {
        super.onPostExecute(msg);
        if (listener != null) {
            listener.onResult(false);
        }
        if(msg == null) {
            return;
        }
        helper.sendMessage(msg, scene);
    }

    @Override
    public void onCancelled() {
        if (listener != null) {
            listener.onResult(false);
        }
    }


}
