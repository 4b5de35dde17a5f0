/*
 * Receives callbacks from the WeChat SDK. Each launch or new intent goes through handleIntent,
 * which gives the intent to the shared WeChat API, and that API calls back onReq or onResp.
 * Show-message requests open Navigate with an intent parsed from the message's extra info, and
 * get-message requests just close the activity. Login responses pass state and code to the login
 * caller, mini-program responses are logged, and any other response is handled as a share result
 * unless the static businessType is 1.
 */
package com.baidu.netdisk.lite.wxapi;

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
 * 微信回调入口，实现 IWXAPIEventHandler 接口，处理微信的请求和响应
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String TAG = "WXEntryActivity";
    public IWXAPI wxAPI;
    /**
     * Static, so its value outlives any one instance; in onResp the value 1 turns a non-login,
     * non-mini-program response into a plain cancel result with no share handling.
     */
    public static int businessType = 0;
    public static ComponentName loginComponent;

    @SuppressWarnings("RedundantCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((Activity) this).requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features must be requested before any content is added, so this comes ahead of
        // super.onCreate.
        super.onCreate(savedInstanceState);
        DebugLog.d("WXEntryActivity", "onCreate");
        handleIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DebugLog.d("WXEntryActivity", "init new intent");
        // Replaces the stored intent, so handleIntent, which reads getIntent, works on the new one
        // and not on the launch intent.
        setIntent(intent);
        handleIntent();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        DebugLog.i("WXEntryActivity", "收到微信的请求：" + baseReq.toString() + " baseReq.getType() = " + baseReq.getType());
        // The request type picks the handler; any other type is only logged.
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
    public void onResp(BaseResp resp) {
        DebugLog.i("WXEntryActivity", "收到微信的response：" + resp.toString());
        DebugLog.i("WXEntryActivity", "type：" + resp.getType());
        DebugLog.i("WXEntryActivity", "code：" + resp.errCode);
        DebugLog.i("WXEntryActivity", "businessType：" + businessType);
        if (ConstantsAPI.COMMAND_SENDAUTH == resp.getType()) {
            SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
            String state = sendAuthResp.state;
            String code = sendAuthResp.code;
            Intent intent = new Intent();
            intent.putExtra("wx_state", state);
            intent.putExtra("wx_code", code);
            // Result code 2001 carries wx_state and wx_code back to the starting activity; it is
            // delivered when finish runs at the end of this method.
            setResult(2001, intent);
            LoginRegisterCaller.handleWXLoginResp(this, state, code, resp.errCode);
        } else if (ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM == resp.getType()) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extMsg = launchMiniProResp.extMsg;
            DebugLog.d("WXEntryActivity", extMsg);
        } else {
            if (businessType == 1) {
                setResult(RESULT_CANCELED);
            } else {
                // Only ERR_OK leads to the success broadcast, the share task completion and the
                // statistics; other codes go straight to finish.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    String transection = resp.transaction;
                    DebugLog.i("WXEntryActivity", "onResp transaction is : " + resp.transaction);
                    // The transaction id rides along as EXTRA_TEXT on an in-process local
                    // broadcast.
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(
                            new Intent("com.baidu.netdisk.ACTION_WX_SHARE_SUCCESS").putExtra(Intent.EXTRA_TEXT, transection));
                    ShareCommonApiCaller.completeShareTask();
                    // 分享到微信好友返回成功 统计
                    if (PersonalConfig.getInstance().getInt(
                            ShareConstantFacade.getFileShareType(), -1) == 9) {
                        DebugLog.d("WXEntryActivity", "分享到微信好友返回成功");
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                                "qr_code_card_wx_share_success");
                    }
                    // 分享到朋友圈返回成功，统计
                    if (PersonalConfig.getInstance().getInt(
                            ShareConstantFacade.getFileShareType(), -1) == 10) {
                        DebugLog.d("WXEntryActivity", "分享到朋友圈返回成功");
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                                "qr_code_card_wx_quan_share_success");
                    }
                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .logEvent("share_weixin_all_success");
                }
            }
        }
        // Reached on every path, so the activity closes after each response.
        finish();
    }

    private void handleIntent() {
        try {
            // Any exception while getting the API or dispatching the intent is logged and closes
            // the activity.
            wxAPI = WeChatShareHelper.getInstance().getApi();
            wxAPI.handleIntent(getIntent(), this);
        } catch (Exception e) {
            DebugLog.d("WXEntryActivity", "WXEntryActivity启动失败，失败原因 : " + e.toString());
            finish();
        }
    }

    private void goToGetMsg() {
        DebugLog.i("WXEntryActivity", "收到微信请求：GetMsg");
        finish();
    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        DebugLog.i("WXEntryActivity", "收到微信小程序的请求：wxMsg = " + wxMsg);
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
        DebugLog.i("WXEntryActivity", "收到微信小程序的请求：obj = " + obj);
        DebugLog.i("WXEntryActivity", "收到微信小程序的请求：obj.extInfo = " + obj.extInfo);
        // Without extInfo there is nothing to launch.
        if (TextUtils.isEmpty(obj.extInfo)) {
            finish();
            return;
        }

        Intent intent = null;
        try {
            // Parses extInfo as an intent URI; bad syntax throws, and the catch closes the
            // activity.
            intent = Intent.getIntent(obj.extInfo);
        } catch (Exception e) {
            finish();
            return;
        }

        if (intent == null) {
            finish();
            return;
        }

        DebugLog.i("WXEntryActivity", "小程序打开Navigate");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setClass overrides any component named in the URI, so the parsed data and extras always
        // go to Navigate, started in a new task.
        intent.setClass(this, Navigate.class);
        startActivity(intent);
        finish();
    }

}
