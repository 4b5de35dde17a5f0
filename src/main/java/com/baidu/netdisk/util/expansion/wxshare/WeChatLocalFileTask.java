/*
 * Shares a link as a WeChat message whose thumbnail is an image loaded by path or URL.
 * doInBackground loads it synchronously through ImageLoader and compresses it under the 32768-byte
 * cap. onPostExecute builds the mini-program or webpage message with those bytes and sends it to a
 * chat session.
 */
package com.baidu.netdisk.util.expansion.wxshare;

import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public class WeChatLocalFileTask extends CompatAsyncTask<Void,Void,byte[]> {

    private final WeChatShareHelper helper;

    private final String title;

    private final String description;

    private final String url;

    private final String path;

    /**
     * Image source passed to loadGlideBitmapBytes. The path field, by contrast, becomes the
     * mini-program page path.
     */
    private final String thumbSource;

    private final boolean useFallbackIcon;

    private final String userName;

    private final String miniProgramType;

    public WeChatLocalFileTask(WeChatShareHelper helper, String thumbSource, String title,
            String description, String url, String path, boolean useFallbackIcon, String weChatId,
            String weChatType) {
        this.helper = helper;
        this.thumbSource = thumbSource;
        this.title = title;
        this.description = description;
        this.url = url;
        this.path = path;
        this.useFallbackIcon = useFallbackIcon;
        this.userName = weChatId;
        this.miniProgramType = weChatType;
    }

    @Override
    public byte[] doInBackground(Void... param) {
        // Returns null when loading fails or the bitmap is recycled; buildWxMessage then
        // substitutes a default icon.
        return helper.loadGlideBitmapBytes(thumbSource, 32768);
    }

    @Override
    public void onPostExecute(byte[] thumb) {
        WXMediaMessage mediaMsg = helper.buildWxMessage(title, description, url, thumb, path,
                false, useFallbackIcon, userName, miniProgramType);
        helper.sendMessage(mediaMsg, false);
    }

}
