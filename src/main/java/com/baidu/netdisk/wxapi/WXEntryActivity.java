/*
 * Receives callbacks from the WeChat SDK: onCreate and onNewIntent hand the current intent to the
 * SDK API, which calls back onReq for requests from WeChat or onResp for results of login,
 * mini-program launch and share calls. Login results are returned through setResult and passed to
 * the login caller, while share results send a local success broadcast, complete the share task
 * and log statistics. A message shown from WeChat may carry an intent URI that is parsed and
 * relaunched against Navigate.
 */
package com.baidu.netdisk.wxapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.LoginRegisterCaller;
import com.baidu.netdisk.main.caller.ShareCommonApiCaller;
import com.baidu.netdisk.main.caller.ShareConstantFacade;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.Navigate;
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信各种接口的接收页面。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String   TAG = "WXEntryActivity";

    /**
     * Static, so a value set before this activity starts is still read when onResp handles a
     * share-type result; equal to BUSINESS_FROM_ACCOUNT_CENTER, it makes that result a
     * cancellation instead of a share success.
     */
    public static int businessType;

    public static ComponentName loginComponent;

    public IWXAPI                wxAPI;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        DebugLog.d(TAG, "onCreate");

        handleIntent();
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        DebugLog.d(TAG, "init new intent");
        // The intent is replaced before handleIntent so the SDK reads the new intent through
        // getIntent rather than the one that first created the activity.
        setIntent(intent);

        handleIntent();
    }

    @Override
    public void onReq(final BaseReq baseReq) {
        DebugLog.i(TAG, "收到微信的请求：" + baseReq.toString() + " baseReq.getType() = " + baseReq.getType());
        // Only two request types are acted on; any other type returns without calling finish, so
        // the activity stays open.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                goToGetMsg();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) baseReq);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(final BaseResp baseResp) {
        DebugLog.i(TAG, "收到微信的response：" + baseResp.toString());
        DebugLog.i(TAG, "type：" + baseResp.getType());
        DebugLog.i(TAG, "code：" + baseResp.errCode); // ERR_OK = 0(用户同意) ERR_AUTH_DENIED = -4（用户拒绝授权）ERR_USER_CANCEL = -2（用户取消）
        DebugLog.i(TAG, "businessType：" + businessType);

        // Login responses carry state and code, which go into the result intent and, with the
        // error code, to the login handler, so a denied or cancelled login still reaches it.
        if (ConstantsAPI.COMMAND_SENDAUTH == baseResp.getType()) {
            // 登录回调
            SendAuth.Resp resp = (SendAuth.Resp)baseResp;
            final String state = resp.state;
            final String code = resp.code;

            Intent result = new Intent();
            result.putExtra(WeChatConstants.EXTRA_WX_STATE, state);
            result.putExtra(WeChatConstants.EXTRA_WX_CODE, code);

            // The result code is the login request code, 2001, not RESULT_OK.
            setResult(WeChatConstants.REQUEST_CODE_WX_LOGIN, result);

            LoginRegisterCaller.handleWXLoginResp(this, state, code, baseResp.errCode );
        } else if (ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM == baseResp.getType()) {
            // 微信小程序打开回调
            WXLaunchMiniProgram.Resp resps = (WXLaunchMiniProgram.Resp) baseResp;
            DebugLog.d(TAG, resps.extMsg);
        } else {
            // Any other response type, including share results, lands here; from the account
            // center it only sets a cancelled result, otherwise only ERR_OK counts as a success.
            if (businessType == WeChatConstants.BUSINESS_FROM_ACCOUNT_CENTER) {
                setResult(Activity.RESULT_CANCELED);
            } else {
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    String transaction = baseResp.transaction;
                    DebugLog.i(TAG, "onResp transaction is : " + baseResp.transaction);

                    //微信分享成功
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(WeChatConstants.ACTION_WX_SHARE_SUCCESS).putExtra(Intent.EXTRA_TEXT, transaction));

                    ShareCommonApiCaller.completeShareTask();

                    // Both checks read the same stored share type with -1 as default: 9 logs the
                    // friend-share event, 10 the Moments event, and any other value logs only the
                    // general share event below.
                    if (PersonalConfig.getInstance().getInt(ShareConstantFacade.getFileShareType(), -1) == 9) {
                        DebugLog.d("WXEntryActivity", "分享到微信好友返回成功");
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("qr_code_card_wx_share_success");
                    }
                    if (PersonalConfig.getInstance().getInt(ShareConstantFacade.getFileShareType(), -1) == 10) {
                        DebugLog.d("WXEntryActivity", "分享到朋友圈返回成功");
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("qr_code_card_wx_quan_share_success");
                    }
                    //通用的微信分享统计
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("share_weixin_all_success");
                }
            }
        }

        // Every response path ends here, so the activity closes after each callback.
        finish();
    }

    private void handleIntent() {
        // Any exception while getting the API or handing it the intent is logged and closes the
        // activity.
        try {
            wxAPI = WeChatShareHelper.getInstance().getApi();
            wxAPI.handleIntent(getIntent(), WXEntryActivity.this);
        } catch (final Exception e) {
            DebugLog.d(TAG, "WXEntryActivity启动失败，失败原因 : " + e.toString());
            finish();
        }
    }

    private void goToGetMsg() {
        DebugLog.i(TAG, "收到微信请求：GetMsg");
        finish();
    }

    private void goToShowMsg(final ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        DebugLog.i(TAG, "收到微信小程序的请求：wxMsg = " + wxMsg);

        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
        DebugLog.i(TAG, "收到微信小程序的请求：obj = " + obj);
        DebugLog.i(TAG, "收到微信小程序的请求：obj.extInfo = " + obj.extInfo);
        // Empty extInfo, a string that fails to parse as an intent URI, or a null parse result all
        // finish without launching anything.
        if (TextUtils.isEmpty(obj.extInfo)) {
            finish();
            return;
        }

        Intent intent;
        try {
            intent = Intent.getIntent(obj.extInfo);
        } catch (Exception e) {
            finish();
            return;
        }

        if (intent == null) {
            finish();
            return;
        }

        DebugLog.i(TAG, "小程序打开Navigate");
        // Selector, clip data and every URI grant flag are removed and the component is forced to
        // Navigate, so the parsed intent can only start Navigate and carries no URI permission
        // grants.
        intent.setSelector(null);
        intent.setClipData(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(this, Navigate.class);
        startActivity(intent);
        finish();
    }

}
