/*
 * Builds and sends a WeChat share message whose thumbnail comes from an app drawable.
 * doInBackground decodes and compresses the resource. onPostExecute then passes those bytes and
 * the stored text fields to WeChatShareHelper.buildWxMessage and sends the result to a chat
 * session.
 */
package com.baidu.netdisk.util.expansion.wxshare;

import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public class WeChatIconMessageTask extends CompatAsyncTask<Void,Void,byte[]> {

    private final WeChatShareHelper helper;

    private final int resId;

    private final String title;

    private final String description;

    private final String url;

    private final String path;

    /**
     * Passed to buildWxMessage as withShareTicket. When it is true and the thumbnail is null, the
     * generic other-file icon is used instead of the mini-program icon.
     */
    private final boolean useFallbackIcon;

    private final String userName;

    private final String miniProgramType;

    public WeChatIconMessageTask(WeChatShareHelper helper, int resId, String title,
            String description, String url, String path, boolean useFallbackIcon,
            String weChatId, String weChatType) {
        this.helper = helper;
        this.resId = resId;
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
        // 32768 is the byte cap handed to compressToByteArray, the same thumbnail limit used
        // across the helper.
        return helper.resizeResourceBytes(resId, 32768);
    }

    @Override
    public void onPostExecute(byte[] thumb) {
        WXMediaMessage mediaMsg = helper.buildWxMessage(title, description, url, thumb, path, false, useFallbackIcon,
                userName, miniProgramType);
        helper.sendMessage(mediaMsg, false);
    }

}
