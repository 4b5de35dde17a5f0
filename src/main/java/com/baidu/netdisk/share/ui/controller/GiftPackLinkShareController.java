/*
 * Shares a prebuilt gift pack link taken from the ShareOption's rich-text bean. It can copy the
 * link, share it to WeChat as a webpage, or open a chooser of other apps for plain text. The
 * constructor captures option.mRichTextBean and sets the share info type, and handleShareFile
 * builds every share from that bean alone. Options 4 and 5 stop with a toast when WeChat is not
 * installed. They differ in the boolean passed to shareWebpage and in the event names they log.
 */
package com.baidu.netdisk.share.ui.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.WeChatConfig;
import com.baidu.netdisk.cloudp2p.network.model.MsgRichTextBean;
import com.baidu.netdisk.share.R;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.share.IGiftPackLinkShareController;
import com.baidu.netdisk.ui.share.ShareInfoType;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper;
import com.baidu.netdisk.utils.TextHelper;

import java.util.List;

/**
 * 礼包链接分享：复制链接、分享到微信或其他应用。
 */
public class GiftPackLinkShareController extends BaseShareController implements IGiftPackLinkShareController {

    public static final String TAG = "GiftPackLinkShareController";
    
    /**
     * Source of every shared value: copy text, URL, title, content, thumbnail URL and path. It
     * must be non-null before handleShareFile runs with option 2, 3, 4 or 5, since each of those
     * reads it.
     */
    public MsgRichTextBean mRichText;

    public GiftPackLinkShareController(Activity activity, ShareOption option) {
        super(activity, option, null, -1);
        mRichText = option.mRichTextBean;
        setShareInfoType(ShareInfoType.GIFT_PACK_LINK);
    }

    /**
     * The parent handling runs first, even when the WeChat check below returns early.
     * mNowShareFrom is updated only after that check passes.
     */
    @Override
    public void handleShareFile(int shareOption, int shareFrom) {
        super.handleShareFile(shareOption, shareFrom);
        // 未安装微信时无法分享到微信，提示后返回
        if ((shareOption == 4 || shareOption == 5)
                && !WeChatShareHelper.getInstance().isWXInstalled()) {
            ToastHelper.showAppResToast(R.string.story_share_wechat_notinstall);
            return;
        }
        mNowShareFrom = shareFrom;
        WeChatConfig wechatConfig = new WeChatConfig(ServerConfigKey.getConfigValue(
                ServerConfigKey.ConfigType.WECHAT_INFO));
        switch (shareOption) {
            case 2:
                // Option 2 copies mCopyLink rather than mUrl and shows the success toast right
                // away.
                TextHelper.copyText(mRichText.mCopyLink, mActivity.getApplicationContext());
                ToastHelper.showAppResToast(R.string.copy_link_success);
                break;
            case 4:
                NetdiskStatisticsLog.recordOldEvent("share_to_weixin");
                if (wechatConfig.supportAllWxMiniProgram) {
                    WeChatShareHelper.getInstance().shareWebpage(mRichText.mUrl,
                            mRichText.mTitle, mRichText.mContent, mRichText.mThumbUrl,
                            mRichText.mPath, false,
                            mProgressDialogListener, true, null, null);
                } else {
                    WeChatShareHelper.getInstance().shareWebpage(mRichText.mUrl,
                            mRichText.mTitle, mRichText.mContent, mRichText.mThumbUrl,
                            mRichText.mPath, false,
                            mProgressDialogListener, true, null, null);
                }

                // Only the path part of the URL is logged, and the event is skipped when the URL
                // is empty, so a link without a path logs an empty or null path.
                if (!TextUtils.isEmpty(mRichText.mUrl)) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                            "richmedia_share_to_weixin", Uri.parse(mRichText.mUrl).getPath());
                }
                break;
            case 5:
                NetdiskStatisticsLog.recordOldEvent("share_to_weixin_quan");
                WeChatShareHelper.getInstance().shareWebpage(mRichText.mUrl,
                        mRichText.mTitle, mRichText.mContent, mRichText.mThumbUrl,
                        mRichText.mPath, true,
                        mProgressDialogListener, true, null, null);
                if (!TextUtils.isEmpty(mRichText.mUrl)) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                            "richmedia_share_to_weixin_quan", Uri.parse(mRichText.mUrl).getPath());
                }
                break;
            // Option 3 builds a plain-text ACTION_SEND intent with FLAG_ACTIVITY_NEW_TASK. It asks
            // getShareAppListInfo for candidate apps, passing two of this app's own activity names
            // along with the copy text, then shows them in a chooser dialog with that intent.
            case 3:
                Intent shareApp = new Intent(Intent.ACTION_SEND);
                shareApp.setType("text/plain");
                shareApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String[] componentNames = { "com.baidu.netdisk.ui.EnterShareFileActivity",
                        "com.baidu.netdisk.p2pshare.ui.ReceiverP2PShareFileActivity" };
                List<ShareAppInfo> shareAppList = getShareAppListInfo(mActivity.getApplicationContext(),
                        "text/plain", Intent.ACTION_SEND, componentNames, mRichText.mCopyLink, null);
                buildAppChooseDialog(R.string.choose_app_dialog_title, shareAppList, shareApp);
                if (!TextUtils.isEmpty(mRichText.mUrl)) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                            "richmedia_share_to_other_app", Uri.parse(mRichText.mUrl).getPath());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delegates unchanged to the parent implementation.
     */
    @Override
    public void launchShareApp(String shareDesc, Intent shareApp) {
        super.launchShareApp(shareDesc, shareApp);
    }
}
