/*
 * Creates a password-protected share link for the selected cloud files, then copies it to the
 * clipboard or sends it to WeChat, depending on the chosen option. handleShareFile maps the option
 * to a create code kept in mCurrentCreate. sendRequset2GetLink then shows a progress dialog and
 * passes the file paths, mPeriod, a generated code and that create code to the API caller,
 * together with mShareResultReceiver. The receiver's onSuccess and the nested ShareResultView
 * later read mCurrentCreate from the same controller to decide what to do with the result. So
 * mCurrentCreate must be set before the request is sent and must not change while the request is
 * pending.
 */
package com.baidu.netdisk.share.ui.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.ChainShareNoticeConfig;
import com.baidu.netdisk.base.storage.config.PrivacyShareConfig;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.share.R;
import com.baidu.netdisk.share.component.caller.CommonApiCaller;
import com.baidu.netdisk.share.component.caller.ConstantApiCaller;
import com.baidu.netdisk.statistics.FileStatistics;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.share.ICardPrivacyShareController;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.util.receiver.VersionDialogDispatcher;
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper;
import com.baidu.netdisk.utils.TextHelper;

import java.util.ArrayList;

/**
 * 分享带口令的文件。
 */
public class CardPrivacyShareController extends FileShareController implements ICardPrivacyShareController {

    public static final String TAG = "CardPrivacyShareController";
    /**
     * Length returned by getCodeLength for the share password.
     */
    public static final int CARD_SECRET_LENGTH = 6;

    /**
     * Passes null and -1 to the parent constructor, then fixes mPeriod at 1, which goes with every
     * link request, and keeps shareType in mType.
     */
    public CardPrivacyShareController(Activity activity, ShareOption option, int shareType) {
        super(activity, option, null, -1);
        mPeriod = 1;
        mType = shareType;
    }

    /**
     * Despite the list name, each non-null file adds its path, not an id, and null entries are
     * skipped, so an all-null list still sends a request with an empty list. Flavors 4, 2 and 6
     * set mCurrentCreate to 7, 9 and 11 before the request. Any other flavor does nothing: no
     * request is sent and no progress dialog is shown.
     */
    @Override
    public void handleShareFile(final int flavor, final int shareFrom) {
        ArrayList<String> fsids = new ArrayList<String>();
        for (CloudFile file : mShareFilesList) {
            if (file != null)
                fsids.add(file.getFilePath());
        }
        switch (flavor) {
            case 4:
                DebugLog.debug(TAG, "handleShareFile SHARE_TO_WEIXIN");
                mCurrentCreate = 7;
                sendRequset2GetLink(fsids);
                break;
            case 2:
                // 复制链接
                mCurrentCreate = 9;
                sendRequset2GetLink(fsids);
                break;
            case 6:
                DebugLog.debug(TAG, "handleShareFile SHARE_TO_FRIENDS");
                mCurrentCreate = 11;
                sendRequset2GetLink(fsids);
                break;
            default:
                break;
        }
    }

    /**
     * The progress dialog with an empty title is shown first, and ShareResultView.dismissDialog
     * closes it when a result arrives. The value from createCode is sent as the password, and the
     * current mCurrentCreate travels with the request.
     */
    @Override
    public void sendRequset2GetLink(ArrayList<String> fsids) {
        showProgressDialog("", mActivity.getResources().getString(R.string.doing_privacy_copy_link));
        CommonApiCaller.shareBySerect(mActivity.getApplicationContext(),
                mShareResultReceiver, fsids, mPeriod, createCode(),
                ConstantApiCaller.getShareMethodCardPrivacy(), mCurrentCreate);
    }

    /**
     * 口令的长度
     * @return 长度为6
     */
    @Override
    public int getCodeLength() {
        return CARD_SECRET_LENGTH;
    }

    /**
     * Result callback bound to the host activity. It closes the progress dialog, queues a
     * low-priority version dialog instead of showing one directly, and builds the failure text and
     * the success feedback.
     */
    private class ShareResultView extends ResultCallback {

        private ShareResultView(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        public void dismissDialog() {
            dismissProgressDialog();
        }

        @Override
        public void showUpdateDialog(@NonNull Activity activity, @NonNull VersionDialogDispatcher dispatcher) {
            dispatcher.addLowPriorityDialog(new VersionDialogDispatcher.DialogHolder());
        }

        /**
         * Error code -3 gets the file-not-found message. Otherwise the text depends on whether the
         * request used create code 9 (copy link) or any other code (send). The empty check falls
         * back to the generic failure string when the chosen resource text is empty.
         */
        @Override
        public String getFailedMessage(final ErrorType error, final int errorCode, @NonNull final Bundle extra,
                @NonNull final Activity activity) {
            DebugLog.debug(TAG, "getFailedMessage begin");
            String errorMsg = "";
            // -3：文件不存在
            if (errorCode == -3) {
                errorMsg = activity.getString(R.string.copy_link_failed_file_not_exit);
            } else {
                if (mCurrentCreate == 9) {
                    errorMsg = activity.getString(R.string.copy_link_failed);
                } else {
                    errorMsg = activity.getString(R.string.send_link_to_other_failed);
                }
            }
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = activity.getString(R.string.operation_failed);
            }
            return errorMsg;
        }

        /**
         * Acts only for create code 9. A true boolean under the com.baidu.netdisk.RESULT key means
         * the link is under review and gets its own toast. Otherwise the link text under
         * EXTRA_TEXT is required, and when it is missing the method logs and returns without any
         * toast.
         */
        @Override
        public void showSuccessView(@Nullable Bundle extra) {
            super.showSuccessView(extra);
            DebugLog.debug(TAG, "showSuccessView begin");
            dismissDialog();

            if (mCurrentCreate == 9) {
                if (extra != null && extra.getBoolean("com.baidu.netdisk.RESULT")) {
                    ToastHelper.showAppResToast(R.string.copy_link_success_under_examine);
                } else {
                    String ling = extra == null ? null : extra.getString(Intent.EXTRA_TEXT);
                    if (TextUtils.isEmpty(ling)) {
                        DebugLog.error(TAG, "ling is null");
                        return;
                    }
                    // While the not_first_share_link entry is absent from the personal config, the
                    // notice dialog with the link and password is shown instead of the plain
                    // success toast.
                    if (extra != null && !PersonalConfig.getInstance().has("not_first_share_link")) {
                        showShareNoticeDialog(ling, extra.getString(ConstantApiCaller.getShareExtraPassword()));
                    } else {
                        ToastHelper.showAppResToast(R.string.copy_link_success);
                    }
                }
            }
        }
    }

    /**
     * Static, so it holds no implicit reference to an outer instance; the controller is passed in
     * and comes back as the target argument of each callback.
     */
    private static class ShareResultReceiver extends BaseResultReceiver<CardPrivacyShareController> {
        public static final String TAG = "ShareResultReceiver";

        private ShareResultReceiver(final CardPrivacyShareController target,
                                    final Handler handler, final ResultCallback callback) {
            super(target, handler, callback);
        }

        @Override
        public void onSuccess(@NonNull final CardPrivacyShareController target, @Nullable final Bundle resultData) {
            super.onSuccess(target, resultData);
            DebugLog.debug(TAG, "ShareResultReceiver onSuccess begin");
            // Without link text nothing is copied, shared or reported, and the final success event
            // is skipped too.
            String ling = resultData == null ? null : resultData.getString(Intent.EXTRA_TEXT);
            if (TextUtils.isEmpty(ling)) {
                DebugLog.error(TAG, "ling is null");
                return;
            }
            // The copied body is the share_link_pwd_code resource formatted with the server notice
            // text, the link and the password, in that order.
            ChainShareNoticeConfig noticeConfig = new ChainShareNoticeConfig(ServerConfigKey.getConfigValue(
                    ServerConfigKey.ConfigType.CHAIN_SHARE_TEXT));
            String localText = noticeConfig.chainShareNoticeText;
            String body = "";
            if (resultData != null) {
                String code = resultData.getString(ConstantApiCaller.getShareExtraPassword());
                body = target.mActivity.getResources().getString(R.string.share_link_pwd_code, localText, ling, code);
            }
            // Code 9 reports each non-null file path and copies the body to the clipboard. Code 7
            // reports the files and sends the link to WeChat with a description made of the
            // password label, the password and a highlight line. Code 11 takes neither branch and
            // only reaches the final success event.
            if (target.mCurrentCreate == 9) {
                NetdiskStatisticsLog.recordOldEvent("share_by_link");
                for (CloudFile file : target.mShareFilesList) {
                    if (file != null)
                        FileStatistics.reportShareFile(file.getFilePath());
                }
                TextHelper.copyText(body, target.mActivity.getApplicationContext());
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("card_privacy_share_copy_link");
            } else if (target.mCurrentCreate == 7) {
                DebugLog.debug(TAG, "onResult : CREATE_SHARE_WEIXIN7");
                for (CloudFile file : target.mShareFilesList) {
                    if (file != null)
                        FileStatistics.reportShareFile(file.getFilePath());
                }
                PrivacyShareConfig config = new PrivacyShareConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.SHARE_INFO));
                String nameTip = config.privacyCardSharePromptHighlight;
                // The server-provided highlight text is used when present; the bundled string is
                // the fallback when it is empty or missing.
                if (TextUtils.isEmpty(nameTip)) {
                    nameTip = target.mActivity.getResources().getString(R.string.card_privacy_share_prompt_highlight);
                }
                if (resultData != null) {
                    String shareDesc = target.mActivity.getResources().getString(R.string.card_privacy_share_weixin_password)
                            + ":" + resultData.getString(ConstantApiCaller.getShareExtraPassword()) + "\n" + nameTip;
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("card_privacy_share_weixin");
                    WeChatShareHelper.getInstance().shareImageBytesWithOptions(ling,
                            target.mActivity.getResources().getString(R.string.card_privacy_share_weixin_title),
                            shareDesc, null, false, true);
                }
            }
            // Logged for every successful result that has link text, whatever the create code.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("card_privacy_share_success");
        }

        /**
         * Only adds a debug log; failure handling and the return value come from the base class.
         */
        @Override
        public boolean onFailed(@NonNull CardPrivacyShareController target, @NonNull ErrorType error,
                                 int errorCode, @NonNull Bundle resultData) {
            DebugLog.debug(TAG, "ShareResultReceiver onFailed begin");
            return super.onFailed(target, error, errorCode, resultData);
        }
    }

    /**
     * These initializers run after the parent constructor returns, so they use mActivity as that
     * constructor left it. The receiver is wired to this view and to a Handler created on the
     * constructing thread, which therefore needs a Looper.
     */
    public ShareResultView mShareResultView = new ShareResultView(mActivity);
    public ShareResultReceiver mShareResultReceiver = new ShareResultReceiver(this,
            new Handler(), mShareResultView);
    public int mType;
}
