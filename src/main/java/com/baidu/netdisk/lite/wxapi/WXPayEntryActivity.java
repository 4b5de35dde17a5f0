/*
 * Receives WeChat payment callbacks. The SDK API created in onCreate dispatches each launch or new
 * intent to onReq or onResp. Requests are only logged, while pay responses go to WalletProxy and
 * then close the activity.
 */
package com.baidu.netdisk.lite.wxapi;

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
 * 微信支付的回调监听
 */

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public static final String TAG = "WXPayEntryActivity";

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        DebugLog.d(TAG, "onCreate");
        // Created with a null app id; handleIntent calls back into onReq or onResp on this
        // activity.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        DebugLog.d(TAG, "onNewIntent");
        super.onNewIntent(intent);
        // Stores the new intent and dispatches it through the API already built in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        DebugLog.d(TAG, "收到微信的请求：" + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        DebugLog.i(TAG, "收到微信的response：" + baseResp.toString());
        DebugLog.i(TAG, "type：" + baseResp.getType());
        DebugLog.i(TAG, "code：" + baseResp.errCode);
        // Only pay-type responses are forwarded to the wallet and close the activity.
        if (ConstantsAPI.COMMAND_PAY_BY_WX == baseResp.getType()) {
            new WalletProxy().onWechatPayResult(this, baseResp);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }

}
