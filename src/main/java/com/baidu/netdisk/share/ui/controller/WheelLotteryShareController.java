/*
 * Runs the share flow for wheel-lottery content: handleShareFile maps a numeric channel id to copy
 * link, other apps, WeChat session or timeline, QQ friend, QQ zone or Sina Weibo. Before sharing
 * it checks that the target app is installed, tags mRichText's urls with a shareTo query
 * parameter, and for the social channels registers the one ShareSuccessReceiver for that
 * platform's local broadcasts. Most channels report the channel name to the result listener
 * through callBack right after launching, and each step logs statistics events keyed by mFromId.
 * The receiver later logs the platform success and calls unRegisterShareBroadcast to detach
 * itself.
 */
package com.baidu.netdisk.share.ui.controller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.WeChatConfig;
import com.baidu.netdisk.cloudp2p.network.model.MsgRichTextBean;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.share.R;
import com.baidu.netdisk.share.ui.view.ShareQQActivity;
import com.baidu.netdisk.share.ui.view.ShareSinaActivity;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.share.IShareResult;
import com.baidu.netdisk.ui.share.IWheelLotteryShareController;
import com.baidu.netdisk.ui.share.ShareInfoType;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.expansion.qq.QqApiUtils;
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper;
import com.baidu.netdisk.util.expansion.sina.SinaApiUtils;
import com.baidu.netdisk.utils.TextHelper;

import java.util.List;

import org.json.JSONObject;

public class WheelLotteryShareController extends BaseShareController implements IWheelLotteryShareController {
    /**
     * Plain names such as copy_url and weibo are the values callBack stores under the shareto key,
     * while the shareTo=... strings are the query tags appendShareTo adds; handleShareFile picks
     * one of each per channel.
     */
    public static final String COPYLINK = "copy_url";
    public static final String OTHERS = "other_app";
    public static final String P2P = "pan_friend";
    public static final String QQ_FRIEND = "qq";
    public static final String QQ_ZONE = "qq_zone";
    /**
     * Prefix that appendShareTo searches for after ? or & to find and drop the tag a previous
     * share left.
     */
    public static final String SHARE_PARAM = "shareTo=";
    public static final String SHARE_PARAM_TO_COPYLINK = "shareTo=copylink";
    public static final String SHARE_PARAM_TO_OTHERS = "shareTo=others";
    public static final String SHARE_PARAM_TO_P2P = "shareTo=p2p";
    public static final String SHARE_PARAM_TO_QQ_FRIEND = "shareTo=to_qq_friend";
    public static final String SHARE_PARAM_TO_QQ_ZONE = "shareTo=to_qq_zone";
    public static final String SHARE_PARAM_TO_SINA = "shareTo=to_sina";
    public static final String SHARE_PARAM_TO_WX_SESSION = "shareTo=wx_session";
    public static final String SHARE_PARAM_TO_WX_TIMELINE = "shareTo=wx_timeline";
    public static final String SHARE_TO = "shareto";
    public static final String SINA = "weibo";
    public static final String TAG = "WheelLotteryShareController";
    public static final String WX_SESSION = "wx";
    public static final String WX_TIMELINE = "wx_timeline";
    /**
     * Used to check installed apps, start share screens and register the receiver;
     * ShareSuccessReceiver passes it back to unRegisterShareBroadcast.
     */
    public Activity mActivity;
    /**
     * Passed as the field value of every statistics event, both here and in ShareSuccessReceiver.
     */
    public String mFromId;
    /**
     * Same object as shareOption.mRichTextBean, so the shareTo tags written into its mUrl and
     * mCopyLink are visible to anything else holding that option.
     */
    public MsgRichTextBean mRichText;
    /**
     * One object reused by every callBack, so each call overwrites its shareto value instead of
     * building a new result.
     */
    public JSONObject mResultJson;
    /**
     * Single receiver instance that every register method adds under a new filter; registering
     * again before a broadcast arrives adds a further filter for the same receiver.
     */
    public BroadcastReceiver mShareReceiver;

    public WheelLotteryShareController(Activity context, ShareOption shareOption, String fromId, IShareResult listener) {
        super(context, shareOption, null, -1);
        this.mResultJson = new JSONObject();
        this.mShareReceiver = new ShareSuccessReceiver(this);
        this.mActivity = context;
        this.mRichText = shareOption.mRichTextBean;
        this.mFromId = fromId;
        setShareInfoType(ShareInfoType.WHEEL_LOTTERY);
        this.mShareResultListener = listener;
    }

    @Override // com.baidu.netdisk.share.ui.controller.BaseShareController
    public void handleShareFile(int id, int shareWho) {
        // The base handling runs first, even when an install check below then returns early.
        super.handleShareFile(id, shareWho);
        // Ids 4 and 5 are the WeChat channels; a missing app ends the call here, before
        // mNowShareFrom or any url is changed.
        if (id == 4 || id == 5) {
            if (!WeChatShareHelper.getInstance().isWXInstalled()) {
                ToastHelper.showAppResToast(R.string.story_share_wechat_notinstall);
                return;
            }
        }
        // Ids 9 and 10 need QQ and are checked the same way.
        if (id == 9 || id == 10) {
            if (!QqApiUtils.isQQInstalled(this.mActivity)) {
                ToastHelper.showAppResToast(R.string.story_share_qq_notinstall);
                return;
            }
        }
        // Id 11 needs Sina Weibo.
        if (id == 11) {
            if (!SinaApiUtils.isSinaWeiboInstalled(this.mActivity)) {
                ToastHelper.showAppResToast(R.string.story_share_sina_notinstall);
                return;
            }
        }
        // Set only once the install checks pass, so a blocked share leaves the previous value in
        // place.
        this.mNowShareFrom = shareWho;
        // Every branch writes its tag to mUrl and mCopyLink in place. A later share from the same
        // controller replaces the trailing tag. For example, "h/p" after copy link is
        // "h/p?shareTo=copylink", and a following WeChat share makes it
        // "h/p?shareTo=wx_session".
        if (id == 2) {
            this.mRichText.mUrl = appendShareTo(this.mRichText.mUrl, SHARE_PARAM_TO_COPYLINK);
            this.mRichText.mCopyLink = appendShareTo(this.mRichText.mCopyLink, SHARE_PARAM_TO_COPYLINK);
            // The clipboard gets the already tagged copy link, ending in shareTo=copylink.
            TextHelper.copyText(this.mRichText.mCopyLink, this.mActivity.getApplicationContext());
            ToastHelper.showAppResToast(R.string.copy_link_success);
            // Copy link needs no external app, so the success callback and all three success
            // events are issued at once.
            callBack(true, COPYLINK);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_launch_share_copy_link", this.mFromId);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_launch_share_success", this.mFromId);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("activity_share_success_copy_link", this.mFromId);
        } else if (id == 4) {
            // The receiver is registered before WeChat is opened so its success broadcast can be
            // caught; with a null or finishing activity no receiver is added.
            registerWXShareBroadcast(this.mActivity);
            this.mRichText.mUrl = appendShareTo(this.mRichText.mUrl, SHARE_PARAM_TO_WX_SESSION);
            this.mRichText.mCopyLink = appendShareTo(this.mRichText.mCopyLink, SHARE_PARAM_TO_WX_SESSION);
            // Session shares go through shareWeChatType, which picks the shareWebpage arguments
            // from mWechatShareType and the server config.
            shareWeChatType(this.mRichText.mWechatShareType);
            // The listener is told of success as soon as WeChat is launched, before any success
            // broadcast arrives.
            callBack(true, WX_SESSION);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_launch_share_to_weixin", this.mFromId);
        } else if (id == 5) {
            registerWXShareBroadcast(this.mActivity);
            this.mRichText.mUrl = appendShareTo(this.mRichText.mUrl, SHARE_PARAM_TO_WX_TIMELINE);
            this.mRichText.mCopyLink = appendShareTo(this.mRichText.mCopyLink, SHARE_PARAM_TO_WX_TIMELINE);
            // Timeline shares use fixed arguments and skip the mWechatShareType choice.
            WeChatShareHelper.getInstance().shareWebpage(this.mRichText.mUrl, this.mRichText.mTitle, this.mRichText.mContent, this.mRichText.mThumbUrl, this.mRichText.mPath, true, this.mProgressDialogListener, true, null, null);
            callBack(true, WX_TIMELINE);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_launch_share_to_weixin_quan", this.mFromId);
        } else if (id == 3) {
            // Template intent for the app chooser; unlike the other channels, this branch does not
            // call callBack.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String[] filterCls = {"com.baidu.netdisk.ui.EnterShareFileActivity", "com.baidu.netdisk.p2pshare.ui.ReceiverP2PShareFileActivity"};
            this.mRichText.mUrl = appendShareTo(this.mRichText.mUrl, SHARE_PARAM_TO_OTHERS);
            this.mRichText.mCopyLink = appendShareTo(this.mRichText.mCopyLink, SHARE_PARAM_TO_OTHERS);
            // Built after the tagging above, so it receives the copy link already ending in
            // shareTo=others.
            List<BaseShareController.ShareAppInfo> dataList = getShareAppListInfo(this.mActivity.getApplicationContext(), "text/plain", "android.intent.action.SEND", filterCls, this.mRichText.mCopyLink, this.mRichText.mContent);
            buildAppChooseDialog(R.string.choose_app_dialog_title, dataList, intent);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_launch_share_to_others", this.mFromId);
        } else if (id == 9) {
            // Failure actions are registered too, so the receiver detaches after either outcome;
            // only success actions log a platform event there.
            registerQQFriendShareBroadcast(this.mActivity);
            this.mRichText.mUrl = appendShareTo(this.mRichText.mUrl, SHARE_PARAM_TO_QQ_FRIEND);
            this.mRichText.mCopyLink = appendShareTo(this.mRichText.mCopyLink, SHARE_PARAM_TO_QQ_FRIEND);
            ShareQQActivity.shareQQ(this.mActivity, this.mRichText.mTitle, this.mRichText.mContent, this.mRichText.mUrl, this.mRichText.mThumbUrl);
            // Same value as QQ_FRIEND.
            callBack(true, "qq");
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_launch_share_to_qq_friend", this.mFromId);
        } else if (id == 10) {
            registerQQZoneShareBroadcast(this.mActivity);
            this.mRichText.mUrl = appendShareTo(this.mRichText.mUrl, SHARE_PARAM_TO_QQ_ZONE);
            this.mRichText.mCopyLink = appendShareTo(this.mRichText.mCopyLink, SHARE_PARAM_TO_QQ_ZONE);
            ShareQQActivity.shareToQzone(this.mActivity, this.mRichText.mTitle, this.mRichText.mContent, this.mRichText.mUrl, this.mRichText.mThumbUrl);
            callBack(true, QQ_ZONE);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_launch_share_to_qq_zone", this.mFromId);
        } else if (id == 11) {
            registerSinaShareBroadcast(this.mActivity);
            this.mRichText.mUrl = appendShareTo(this.mRichText.mUrl, SHARE_PARAM_TO_SINA);
            this.mRichText.mCopyLink = appendShareTo(this.mRichText.mCopyLink, SHARE_PARAM_TO_SINA);
            // Sina receives its own mWbTitle and mWbContent alongside the general title and
            // content.
            ShareSinaActivity.share(this.mActivity, this.mRichText.mWbTitle, this.mRichText.mWbContent, this.mRichText.mTitle, this.mRichText.mContent, this.mRichText.mUrl, this.mRichText.mThumbUrl);
            callBack(true, SINA);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_launch_share_to_sina", this.mFromId);
        }
    }

    /**
     * Stores the channel under shareto and hands the shared JSON to shareCallBack; if put throws,
     * the error is only logged and the callback still runs with the JSON as it was.
     */
    private void callBack(boolean isSuccess, String shareTo) {
        try {
            this.mResultJson.put(SHARE_TO, shareTo);
        } catch (Exception e) {
            DebugLog.debug(TAG, e.toString());
        }
        shareCallBack(isSuccess, this.mResultJson);
    }

    @Override // com.baidu.netdisk.share.ui.controller.BaseShareController
    public void launchShareApp(String msg, Intent shareIntent) {
        // Adds the two other-app success events after the base implementation returns.
        super.launchShareApp(msg, shareIntent);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_launch_share_success", this.mFromId);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("activity_share_success_others", this.mFromId);
    }

    /**
     * Chooses between two shareWebpage argument sets. Type "1" uses the flag true with a null id
     * and type, and "0" uses false with mWechatId and mWechatType. Any other or empty value falls
     * to the server config: for example, "" with supportAllWxMiniProgram true takes the "0" form,
     * otherwise the "1" form.
     */
    private void shareWeChatType(String wechatShareType) {
        // Read from the server config on every call, though only used when the type is neither "1"
        // nor "0".
        WeChatConfig wechatConf = new WeChatConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.WECHAT_INFO));
        if (!TextUtils.isEmpty(wechatShareType)) {
            DebugLog.debug(TAG, "wechatShareType=" + wechatShareType);
        } else {
            DebugLog.debug(TAG, "wechatShareType=");
        }
        if (!TextUtils.isEmpty(wechatShareType) && "1".equals(wechatShareType)) {
            WeChatShareHelper.getInstance().shareWebpage(this.mRichText.mUrl, this.mRichText.mTitle, this.mRichText.mContent, this.mRichText.mThumbUrl, this.mRichText.mPath, false, this.mProgressDialogListener, true, null, null);
        } else if (!TextUtils.isEmpty(wechatShareType) && "0".equals(wechatShareType)) {
            WeChatShareHelper.getInstance().shareWebpage(this.mRichText.mUrl, this.mRichText.mTitle, this.mRichText.mContent, this.mRichText.mThumbUrl, this.mRichText.mPath, false, this.mProgressDialogListener, false, this.mRichText.mWechatId, this.mRichText.mWechatType);
        } else if (wechatConf.supportAllWxMiniProgram) {
            WeChatShareHelper.getInstance().shareWebpage(this.mRichText.mUrl, this.mRichText.mTitle, this.mRichText.mContent, this.mRichText.mThumbUrl, this.mRichText.mPath, false, this.mProgressDialogListener, false, this.mRichText.mWechatId, this.mRichText.mWechatType);
        } else {
            WeChatShareHelper.getInstance().shareWebpage(this.mRichText.mUrl, this.mRichText.mTitle, this.mRichText.mContent, this.mRichText.mThumbUrl, this.mRichText.mPath, false, this.mProgressDialogListener, true, null, null);
        }
    }

    // Adds the share target as a query parameter; empty urls are returned unchanged.
    private String appendShareTo(String url, String shareTo) {
        if (!TextUtils.isEmpty(url)) {
            // A trailing shareTo tag from an earlier share is removed first.
            int idx = Math.max(url.lastIndexOf("?" + SHARE_PARAM), url.lastIndexOf("&" + SHARE_PARAM));
            // Only a tag that is the last parameter is stripped. In h/p?a=1&shareTo=qq&b=2 the &
            // of b=2 follows it, so it stays, and the result becomes
            // h/p?a=1&shareTo=qq&b=2&shareTo=copylink.
            if (idx >= 0 && url.indexOf('&', idx + 1) < 0) {
                // For example, h/p?shareTo=wx_session has idx 3 and is cut to h/p, which then
                // gains ?shareTo=to_qq_friend.
                url = url.substring(0, idx);
            }
            // The separator is chosen after stripping: h/p?a=1&shareTo=x becomes h/p?a=1, so the
            // new tag is joined with &.
            if (url.contains("?")) {
                return url + "&" + shareTo;
            }
            return url + "?" + shareTo;
        }
        // A null url is returned as null too.
        return url;
    }

    private void registerP2PShareBroadcast(Activity activity) {
        // Each register method returns here without a usable activity, so no receiver is added and
        // that share's success broadcast goes unlogged.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        // LocalBroadcastManager only delivers broadcasts sent through its own instance inside this
        // process.
        LocalBroadcastManager.getInstance(activity).registerReceiver(this.mShareReceiver, filter);
    }

    private void registerWXShareBroadcast(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.netdisk.ACTION_WX_SHARE_SUCCESS");
        LocalBroadcastManager.getInstance(activity).registerReceiver(this.mShareReceiver, filter);
    }

    private void registerQQFriendShareBroadcast(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.netdisk.ACTION_QQ_FRIEND_SHARE_SUCCESS");
        filter.addAction("com.baidu.netdisk.ACTION_QQ_FRIEND_SHARE_FAILED");
        LocalBroadcastManager.getInstance(activity).registerReceiver(this.mShareReceiver, filter);
    }

    private void registerQQZoneShareBroadcast(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.netdisk.ACTION_QQ_ZONE_SHARE_SUCCESS");
        filter.addAction("com.baidu.netdisk.ACTION_QQ_ZONE_SHARE_FAILED");
        LocalBroadcastManager.getInstance(activity).registerReceiver(this.mShareReceiver, filter);
    }

    private void registerSinaShareBroadcast(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.netdisk.ACTION_SINA_SHARE_SUCCESS");
        filter.addAction("com.baidu.netdisk.ACTION_SINA_SHARE_FAILED");
        LocalBroadcastManager.getInstance(activity).registerReceiver(this.mShareReceiver, filter);
    }

    /**
     * Removes every filter held for mShareReceiver. It is skipped for a null activity, so in that
     * case the receiver stays registered.
     */
    final void unRegisterShareBroadcast(Activity activity) {
        if (activity == null) {
            return;
        }
        // Called by ShareSuccessReceiver after each broadcast it handles; unregistering a receiver
        // that has no filters does nothing.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(this.mShareReceiver);
    }
}
