/*
 * Shares a mini-program page from the host activity to WeChat friends or timeline, QQ, QQ Zone or
 * Sina Weibo. initShareParams fills the shared rich-text bean and, when a command block is
 * present, the command title, key, content and channel panel. startShare then opens the share
 * dialog, shares straight to the requested media type or, in command mode, goes through the
 * "pcode" step first. PCodeResultReceiver brings that step's result back on the main looper, puts
 * the returned code in place of the __TOKEN__ placeholder and resumes the same
 * dialog-or-media-type choice. Each channel method reports through shareCallBack, using command
 * text when command mode is on and the panel lists that channel, and rich-text fields otherwise.
 */
package com.baidu.netdisk.share.ui.controller;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.storage.config.AiAppsConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.cloudp2p.network.model.MsgRichTextBean;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.share.R;
import com.baidu.netdisk.share.ui.view.ShareSinaActivity;
import com.baidu.netdisk.ui.share.IShareResult;
import com.baidu.netdisk.ui.share.ISwanShareController;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.expansion.sina.SinaApiUtils;
import com.baidu.netdisk.util.expansion.qq.QqApiUtils;
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper;
import com.baidu.swan.share.SwanCommandUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 小程序分享
 */
public class SwanShareController extends BaseShareController implements ISwanShareController {
    public static final String TAG = "SwanShareController";
    /**
     * Flag key read from the nested path; needShareToWXMiniProgram goes on only when its value
     * equals SHARE_WX_PROGRAM.
     */
    public static final String KEY_WX_CARD = "isWxCard";
    /**
     * Query keys inside the nested path whose values are passed unchanged to the WeChat
     * mini-program share.
     */
    public static final String KEY_WX_ORIGIN_ID = "wxOriginalId";
    public static final String KEY_WX_PROGRAM_TYPE = "miniprogramType";
    public static final String KEY_WX_MINI_PATH = "wxMiniPath";
    /**
     * Query key on the shared link whose value is itself a URI-like path carrying the WeChat
     * mini-program keys above.
     */
    public static final String KEY_SWAN_PATH = "path";

    // 小程序
    public static final String SHARE_WX_PROGRAM = "1";

    /**
     * Never null after construction, so initShareParams can assign its fields directly.
     */
    public MsgRichTextBean mRichText;
    public String mMediaType;
    /**
     * Set by initShareParams as soon as the command block has an info object; startShare then
     * always takes the "pcode" route.
     */
    public boolean mCommandShare = false;
    /**
     * Channel names such as "weixin_friend" or "qqfriend"; a channel missing from this array falls
     * back to the rich-text share even in command mode.
     */
    public JSONArray mCommandPanel;
    public String mCommandTitle;
    public String mCommandKey;
    /**
     * May contain the __TOKEN__ placeholder, which PCodeResultReceiver replaces before any channel
     * sends it.
     */
    public String mCommandContent;
    //当前应用appKey
    public String mAppKey;

    public JSONObject mCategoryInfo;
    /**
     * Created in initShareParams with a main-looper Handler, so results are handled on the UI
     * thread.
     */
    public PCodeResultReceiver mPCodeReceiver;

    /**
     * Treats success with a non-empty string under the RESULT key as the code to insert; a null
     * bundle, an empty code, an exception or a failed result each end in shareCallBack(false).
     */
    private static class PCodeResultReceiver extends WeakRefResultReceiver<Activity> {
        public SwanShareController reference;

        public PCodeResultReceiver(Activity context, SwanShareController reference, Handler handler) {
            super(context, handler);
            this.reference = reference;
        }

        @Override
        public void onHandlerSuccessResult(@NonNull Activity context, @Nullable Bundle resultData) {
            super.onHandlerSuccessResult(context, resultData);

            if (resultData == null) {
                reference.shareCallBack(false);
                return;
            } else {
                try {
                    String pCode = resultData.getString("com.baidu.netdisk.RESULT");
                    if (TextUtils.isEmpty(pCode)) {
                        reference.shareCallBack(false);
                        return;
                    }
                    // String.replace swaps every occurrence, e.g. "open __TOKEN__ now" with code
                    // "AB12" becomes "open AB12 now"; a null mCommandContent throws here and is
                    // reported as failure below.
                    reference.mCommandContent = reference.mCommandContent.replace("__TOKEN__", pCode);

                    // Mirrors the non-command branch of startShare, so after the code arrives the
                    // user gets the dialog or the single requested channel.
                    if (TextUtils.isEmpty(reference.mMediaType)) {
                        reference.showShareDialog();
                    } else {
                        reference.singleShareByMediaType(reference.mMediaType);
                    }
                } catch (Exception e) {
                    if (reference != null) {
                        reference.shareCallBack(false);
                    }
                    DebugLog.error(TAG, e.getMessage(), e);
                }
            }
        }

        @Override
        public void onHandlerFailedResult(@NonNull Activity context, @Nullable Bundle resultData) {
            super.onHandlerFailedResult(context, resultData);
            if (reference != null) {
                reference.shareCallBack(false);
            }
        }
    }

    /**
     * Passes null and -1 to the base class and keeps the caller's listener, so every shareCallBack
     * result reaches shareResult.
     */
    public SwanShareController(Activity activity, @NonNull ShareOption shareOption, String appKey, IShareResult shareResult) {
        super(activity, shareOption, null, -1);
        mShareResultListener = shareResult;
        if (shareOption.mRichTextBean == null) {
            mRichText = new MsgRichTextBean();
        } else {
            mRichText = shareOption.mRichTextBean;
        }
        mAppKey = appKey;
    }

    /**
     * Calls the base handler first, then maps dialog positions 4, 5, 9, 10 and 11 to WeChat
     * friend, WeChat timeline, QQ, QQ Zone and Weibo; any other position reports failure.
     */
    @Override
    public void handleShareFile(int position, int factor) {
        super.handleShareFile(position, factor);
        switch (position) {
            case 4:
                shareToWx();
                break;
            case 5:
                shareToWxQuan();
                break;
            case 9:
                shareToQQ();
                break;
            case 10:
                shareToQQZone();
                break;
            case 11:
                shareToSina();
                break;
            default:
                shareCallBack(false);
                break;
        }
    }

    private void shareToSina() {
        // Each channel checks that its app is installed first; if not, it shows a toast and
        // reports failure without sharing.
        if (!SinaApiUtils.isSinaWeiboInstalled(mActivity)) {
            ToastHelper.showAppResToast(R.string.story_share_sina_notinstall);
            shareCallBack(false);
            return;
        }
        if (mCommandShare && SwanCommandUtils.contains(mCommandPanel, "sinaweibo")) {
            // Command mode sends only title and content and passes empty strings for the link and
            // image fields.
            ShareSinaActivity.share(mActivity, mCommandTitle, mCommandContent, "", "", "", "");
        } else {
            ShareSinaActivity.share(mActivity, mRichText.mWbTitle, mRichText.mWbContent,
                    mRichText.mTitle, mRichText.mContent, mRichText.mUrl, mRichText.mThumbUrl);
        }
        // Success is reported right after the hand-off to Weibo, not after Weibo confirms the
        // post.
        shareCallBack(true);
    }

    private void shareToWx() {
        if (!WeChatShareHelper.getInstance().isWXInstalled()) {
            ToastHelper.showAppResToast(R.string.story_share_wechat_notinstall);
            shareCallBack(false);
            return;
        }

        if (mCommandShare && SwanCommandUtils.contains(mCommandPanel, "weixin_friend")) {
            WeChatShareHelper.getInstance().sendTextMessage(mCommandContent, false);
        } else if (!needShareToWXMiniProgram(mRichText)) {
            WeChatShareHelper.getInstance().shareUrlToSession(mRichText.mTitle, mRichText.mContent,
                    mRichText.mUrl, "", mRichText.mThumbUrl);
        }
        shareCallBack(true);
    }

    private void shareToWxQuan() {
        if (!WeChatShareHelper.getInstance().isWXInstalled()) {
            ToastHelper.showAppResToast(R.string.story_share_wechat_notinstall);
            shareCallBack(false);
            return;
        }

        // Timeline sharing has no mini-program branch, so outside command mode it always sends the
        // plain link.
        if (mCommandShare && SwanCommandUtils.contains(mCommandPanel, "weixin_timeline")) {
            WeChatShareHelper.getInstance().sendTextMessage(mCommandContent, true);
            shareCallBack(true);
            return;
        }
        WeChatShareHelper.getInstance().shareUrlToTimeline(mRichText.mTitle, mRichText.mContent, mRichText.mUrl,
                "", mRichText.mThumbUrl);
        shareCallBack(true);
    }

    private void shareToQQ() {
        if (!QqApiUtils.isQqInstalled(mActivity)) {
            ToastHelper.showAppResToast(R.string.story_share_qq_notinstall);
            shareCallBack(false);
            return;
        }

        if (mCommandShare && SwanCommandUtils.contains(mCommandPanel, "qqfriend")) {
            QqApiUtils.shareCommandToQq(mActivity, mCommandContent);
        } else {
            // The listener only shows a toast; the caller's result comes from shareCallBack(true)
            // below, which runs without waiting for QQ.
            new QqApiUtils().shareWebpageToQq(mActivity, mRichText.mTitle, mRichText.mContent, mRichText.mUrl,
                    mRichText.mThumbUrl, new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            ToastHelper.showAppTextToast(mActivity.getString(R.string.share_qq_success));
                        }

                        @Override
                        public void onError(UiError uiError) {
                            ToastHelper.showAppTextToast(mActivity.getString(R.string.share_qq_failed));
                        }

                        @Override
                        public void onCancel() {
                            ToastHelper.showAppTextToast(mActivity.getString(R.string.share_qq_canceld));
                        }
                    });
        }
        shareCallBack(true);
    }

    private void shareToQQZone() {

        if (!QqApiUtils.isQqInstalled(mActivity)) {
            ToastHelper.showAppResToast(R.string.story_share_qq_notinstall);
            shareCallBack(false);
            return;
        }

        IUiListener listener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                ToastHelper.showAppTextToast(mActivity.getString(R.string.share_qq_success));
            }

            @Override
            public void onError(UiError uiError) {
                ToastHelper.showAppTextToast(mActivity.getString(R.string.share_qq_failed));
            }

            @Override
            public void onCancel() {
                ToastHelper.showAppTextToast(mActivity.getString(R.string.share_qq_canceld));
            }
        };
        // Reuses one listener for both Qzone calls; command mode posts plain text, otherwise a
        // webpage card.
        if (mCommandShare && SwanCommandUtils.contains(mCommandPanel, "qqdenglu")) {
            new QqApiUtils().shareTextToQzone(mActivity, mCommandContent, listener);
        } else {
            new QqApiUtils().shareWebpageToQzone(mActivity, mRichText.mTitle, mRichText.mContent, mRichText.mUrl,
                    mRichText.mThumbUrl, listener);
        }
        shareCallBack(true);
    }

    @Override
    public void singleShareByMediaType(String mediaType) {
        switch (mediaType) {
            case "weixin_friend":
                shareToWx();
                break;
            case "weixin_timeline":
                shareToWxQuan();
                break;
            case "qqdenglu":
                shareToQQZone();
                break;
            case "qqfriend":
                shareToQQ();
                break;
            case "sinaweibo":
                shareToSina();
                break;
            case "pcode":
                generatePCode();
                break;
            default:
                ToastHelper.showAppTextToast("暂不支持");
                shareCallBack(false);
        }
    }

    @Override
    public boolean initShareParams(JSONObject paramJson) {
        mMediaType = paramJson.optString("mediaType");
        mCategoryInfo = paramJson.optJSONObject("categoryInfo");
        mRichText.mTitle = paramJson.optString("title");
        mRichText.mContent = paramJson.optString("content");
        mRichText.mThumbUrl = paramJson.optString("imageUrl");
        mRichText.mUrl = paramJson.optString("linkUrl");
        JSONObject command = paramJson.optJSONObject("command");
        if (null != command) {
            JSONObject info = command.optJSONObject("info");
            // The panel is read even when info is absent, but it is only consulted once
            // mCommandShare is true.
            mCommandPanel = command.optJSONArray("cmd_pannel");
            boolean canShare = false;
            if (null != info) {
                // Command mode turns on whenever info exists, even when this method then returns
                // false for an empty key or content.
                mCommandShare = true;
                mPCodeReceiver = new PCodeResultReceiver(mActivity, this, new Handler(Looper.getMainLooper()));

                mCommandTitle = info.optString("title");
                mCommandKey = info.optString("key");
                mCommandContent = info.optString("content");

                if (!TextUtils.isEmpty(mCommandKey) && !TextUtils.isEmpty(mCommandContent)) {
                    canShare = true;
                }
            }
            return canShare;
        } else {
            return true;
        }
    }

    @Override
    public void startShare() {
        if (mCommandShare) {
            singleShareByMediaType("pcode");
        } else {
            if (TextUtils.isEmpty(mMediaType)) {
                showShareDialog();
            } else {
                singleShareByMediaType(mMediaType);
            }
        }
    }

    /**
     * Returns true only after sending a mini-program card. For example, a link whose path value is
     * "/pages/home?isWxCard=1&wxMiniPath=/index" passes both checks and shares with mini path
     * "/index"; a missing path or an isWxCard other than "1" returns false.
     */
    private boolean needShareToWXMiniProgram(MsgRichTextBean richTextBean) {
        if (richTextBean == null) {
            return false;
        }
        try {
            Uri shareUri = Uri.parse(richTextBean.mUrl);
            String swanPath = shareUri.getQueryParameter(KEY_SWAN_PATH);
            if (TextUtils.isEmpty(swanPath)) {
                return false;
            }
            Uri swanUri = Uri.parse(swanPath);
            // TextUtils.equals is null-tolerant, so a path without the flag simply returns false.
            if (!TextUtils.equals(SHARE_WX_PROGRAM, swanUri.getQueryParameter(KEY_WX_CARD))) {
                return false;
            }

            String shareToWeiXinSmId = swanUri.getQueryParameter(KEY_WX_ORIGIN_ID);
            String programType = swanUri.getQueryParameter(KEY_WX_PROGRAM_TYPE);

            String shareToWeixinPath = swanUri.getQueryParameter(KEY_WX_MINI_PATH);
            // A missing mini path is sent as "" rather than null.
            if (TextUtils.isEmpty(shareToWeixinPath)) {
                shareToWeixinPath = "";
            }

            try {
                // Optional thumbnail override keyed by mAppKey from the server config map; an
                // absent entry keeps the existing thumbnail, and any parse error is logged without
                // stopping the share.
                AiAppsConfig aiAppsConfig = new AiAppsConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.AIAPPS));
                Type type = new TypeToken<Map<String, String>>() {}.getType();
                Map<String, String> datas = new Gson().fromJson(aiAppsConfig.shareMiniImgConfigs, type);
                String smImgUrl = datas.get(mAppKey);
                if (!TextUtils.isEmpty(smImgUrl)) {
                    richTextBean.mThumbUrl = smImgUrl;
                }
            } catch (Exception e) {
                DebugLog.error(TAG, e.getMessage(), e);
            }
            DebugLog.debug(TAG, "need share to sm:" + shareToWeiXinSmId + " programType:" + programType);
            WeChatShareHelper.getInstance().shareLocalFileTask(richTextBean.mTitle, richTextBean.mContent,
                    shareToWeixinPath, swanPath, richTextBean.mThumbUrl, false, shareToWeiXinSmId, programType);
        } catch (Exception e) {
            DebugLog.error(TAG, e.getMessage(), e);
            return false;
        }
        return true;
    }

    // 生成P码调用这个方法
    private void generatePCode() {
    }
}
