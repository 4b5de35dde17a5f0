/*
 * Sends a mini-program share card with a drawable thumbnail. doInBackground compresses the
 * resource under the 32768-byte cap. onPostExecute builds the message with the fixed mini-program
 * user name and the stored type, then sends it to a chat session.
 */
package com.baidu.netdisk.util.expansion.wxshare;

import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public class WeChatMiniProgramTask extends CompatAsyncTask<Void,Void,byte[]> {

    private final WeChatShareHelper helper;

    private final int resId;

    private final String title;

    private final String description;

    private final String url;

    private final String path;

    private final int miniProgramType;

    public WeChatMiniProgramTask(WeChatShareHelper helper, int resId, String title,
            String description, String url, String path, int miniProgramType) {
        this.helper = helper;
        this.resId = resId;
        this.title = title;
        this.description = description;
        this.url = url;
        this.path = path;
        this.miniProgramType = miniProgramType;
    }

    @Override
    public byte[] doInBackground(Void... param) {
        return helper.resizeResourceBytes(resId, 32768);
    }

    @Override
    public void onPostExecute(byte[] thumb) {
        String wechatId = "YOUR_MINIPROGRAM_USER_NAME";
        // buildWxMessage parses this string back to a number. Only 0, 1 and 2 keep their value;
        // any other value becomes 0.
        String wechatType = String.valueOf(miniProgramType);
        // With withShareTicket false, a null thumbnail is replaced by the mini-program icon.
        WXMediaMessage mediaMsg = helper.buildWxMessage(title, description, url, thumb, path,
                false, false, wechatId, wechatType);
        helper.sendMessage(mediaMsg, false);
    }
}
