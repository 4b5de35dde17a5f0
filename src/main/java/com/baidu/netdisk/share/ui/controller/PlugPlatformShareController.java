/*
 * Shares content supplied by a plugin (title, description, link, thumbnail, a code) through a
 * share dialog, then carries out the chosen channel in handleShareFile. The channels are: copy the
 * link or the code to the clipboard, send a link card or a single image to a WeChat session or
 * timeline, or open an app chooser filtered by MIME type. The constructor takes the
 * PluginShareBean from the ShareOption and builds a MsgRichTextBean from it. When the dialog is
 * dismissed, the hosting Activity is finished unless isClickOther was set, in which case only the
 * flag is reset.
 */
package com.baidu.netdisk.share.ui.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.cloudp2p.network.model.MsgRichTextBean;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.share.R;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.ui.share.model.PluginShareBean;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper;
import com.baidu.netdisk.utils.TextHelper;

import java.io.File;
import java.util.List;

/**
 * 插件分享，需要根据分享素材指定分享到分享窗之后弹出其他 APP 的列表筛选逻辑, 比如分享的是纯文本信息，需要指定只出现接收纯文本的分享 APP
 *
 */
public class PlugPlatformShareController extends BaseShareController {
    public static final String TAG = "PlugPlatformShareController";
    /**
     * Used both as the intent type and as the filter for the app list, so the chooser offers only
     * apps that accept that kind of content: plain text for links, images for single-image shares.
     */
    public static final String TYPE_TEXT = "text/plain";
    public static final String TYPE_IMAGE = "image/*";
    public Activity mActivity;
    public MsgRichTextBean mRichText;
    public PluginShareBean mPluginText;

    public PlugPlatformShareController(Activity mActivity,
                                       @NonNull ShareOption builder, Handler handler) {
        super(mActivity, builder, handler, -1);
        this.mActivity = mActivity;
        mPluginText = builder.mPluginText;
        // The thumbnail argument prefers mThumbUrl and falls back to mThumbBitmap when the URL is
        // empty; for example, mThumbUrl "" with a bitmap path set passes the bitmap path. mUrl is
        // passed twice, once as the link and once as the last argument.
        mRichText = new MsgRichTextBean(mPluginText.mTitle, mPluginText.mDescription, mPluginText.mUrl,
                                        TextUtils.isEmpty(mPluginText.mThumbUrl) ? mPluginText.mThumbBitmap : mPluginText.mThumbUrl, mPluginText.mUrl);
        mRichText.mLinkType = mPluginText.mLinkType;
    }

    @Override
    public void showShareDialog() {
        super.showShareDialog(mPluginText.mDialogTitle);
        mShareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A dismissal with isClickOther set keeps the Activity alive once; clearing the
                // flag makes the next plain dismissal finish it.
                if (isClickOther) {
                    isClickOther = false;
                } else {
                    mActivity.finish();
                }
            }
        });
    }

    @Override
    public void handleShareFile(int shareType, int channelId) {
        // The base handling always runs first, even when the WeChat check below returns early.
        super.handleShareFile(shareType, channelId);
        if (shareType == 4 || shareType == 5) {
            // 检测是否安装微信
            if (!WeChatShareHelper.getInstance().isWXInstalled()) {
                // 微信没有安装，提示用户
                ToastHelper.showAppResToast(R.string.story_share_wechat_notinstall);
                return;
            }
        }
        // Recorded only after the WeChat check passes, so a missing WeChat leaves mNowShareFrom
        // unchanged.
        mNowShareFrom = channelId;
        if (shareType == 2) {
            TextHelper.copyText(mPluginText.mUrl, mActivity.getApplicationContext());
            ToastHelper.showAppResToast(R.string.copy_link_success);
        } else if (shareType == 11) {
            // Type 11 copies mPcode rather than the link but shows the same copy-link toast as
            // type 2.
            TextHelper.copyText(mPluginText.mPcode, mActivity.getApplicationContext());
            ToastHelper.showAppResToast(R.string.copy_link_success);
        } else if (shareType == 4) {
            // mIsSingleImage chooses between a link card, built from title, description, URL and
            // both thumbnail fields, and sending only the image in mThumbBitmap.
            if (!mPluginText.mIsSingleImage) {
                // plug feed to wx friends
                WeChatShareHelper.getInstance().shareUrlToSession(mPluginText.mTitle, mPluginText.mDescription, mPluginText.mUrl,
                                                                  mPluginText.mThumbBitmap, mPluginText.mThumbUrl);
            } else {
                // plug single image to wx friends
                WeChatShareHelper.getInstance().shareImageToSession(mActivity, mPluginText.mThumbBitmap);
            }
        } else if (shareType == 5) {
            if (!mPluginText.mIsSingleImage) {
                // plug feed to wx timeline
                WeChatShareHelper.getInstance().shareUrlToTimeline(mPluginText.mTitle, mPluginText.mDescription, mPluginText.mUrl,
                                                                   mPluginText.mThumbBitmap, mPluginText.mThumbUrl);
            } else {
                // plug single image to wx timeline
                WeChatShareHelper.getInstance().shareImageToTimeline(mActivity, mPluginText.mThumbBitmap);
            }
        } else if (shareType == 3) {
            Intent intent;
            intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // These two activity class names are handed to getShareAppListInfo together with the
            // action and MIME type.
            String[] classNames = {"com.baidu.netdisk.ui.EnterShareFileActivity", "com.baidu.netdisk.p2pshare.ui.ReceiverP2PShareFileActivity"};
            if (mPluginText.mIsSingleImage) {
                // An empty value is only logged; the flow continues and the chooser is still built
                // with it.
                if (TextUtils.isEmpty(mPluginText.mThumbBitmap)) {
                    DebugLog.error(TAG, "传入链接为  null");
                }
                intent.setType(TYPE_IMAGE);
                // For images the content is the mThumbBitmap value and the last argument is null;
                // the text branch passes mUrl and mTitle instead.
                List<ShareAppInfo> appListInfo = getShareAppListInfo(mActivity.getApplicationContext(), TYPE_IMAGE, Intent.ACTION_SEND
                        , classNames, mPluginText.mThumbBitmap, null);
                buildAppChooseDialog(R.string.choose_app_dialog_title, appListInfo, intent);
            } else {
                if (TextUtils.isEmpty(mPluginText.mUrl)) {
                    DebugLog.error(TAG, "传入链接为  null");
                }
                intent.setType(TYPE_TEXT);
                List<ShareAppInfo> appListInfo = getShareAppListInfo(mActivity.getApplicationContext(), TYPE_TEXT, Intent.ACTION_SEND
                        , classNames, mPluginText.mUrl, mPluginText.mTitle);
                buildAppChooseDialog(R.string.choose_app_dialog_title, appListInfo, intent);
            }
        }
    }

    @Override
    public void launchShareApp(String classNames, Intent intent) {
        super.launchShareApp(classNames, intent);
    }

    private void getLocalImageUrl() {
        if (!TextUtils.isEmpty(mRichText.mThumbUrl)) {
            File file = new File(mRichText.mThumbUrl);
            if (file.exists()) {
                // 本地文件路径转为 file:// 形式的地址
				mRichText.mThumbUrl = Uri.decode(Uri.fromFile(file).toString());
			}
		}
	}
}
