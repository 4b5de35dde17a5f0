/*
 * Receives WeChat pay results: the SDK API is created in onCreate and reused by onNewIntent, and
 * only pay-type responses are forwarded to the wallet proxy and close the activity.
 */
package com.baidu.netdisk.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.business.payment.wallet.WalletProxy;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付返回Activity。
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public static final String TAG = "WXPayEntryActivity";

    public IWXAPI api;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        // 空
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        DebugLog.d(TAG, "onCreate");

        // The API is created with a null app id; it must exist before onNewIntent, which reuses it
        // without a null check.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(final Intent intent) {
        DebugLog.d(TAG, "onNewIntent");
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent just handed to the SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are only logged; the activity is not finished here.
        DebugLog.d(TAG, "收到微信的请求：" + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        DebugLog.i(TAG, "收到微信的response：" + baseResp.toString());
        DebugLog.i(TAG, "type：" + baseResp.getType());
        DebugLog.i(TAG, "code：" + baseResp.errCode);
        // ERR_OK = 0(用户同意)
        // ERR_AUTH_DENIED = -4（用户拒绝授权）
        // ERR_USER_CANCEL = -2（用户取消）
        if( ConstantsAPI.COMMAND_PAY_BY_WX == baseResp.getType()){
            new WalletProxy().onWechatPayResult(this, baseResp);
            finish();
        }
    }
}
