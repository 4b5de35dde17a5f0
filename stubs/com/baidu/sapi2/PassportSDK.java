// Stand-in for the passport sign-in SDK (com.baidu.sapi2): no sign-in page or service. Every
// login entry signs the local test account in at once, checking nothing, and reports success on
// the main thread; third-party, QR, one-key and shared logins fail as unavailable.
package com.baidu.sapi2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.baidu.sapi2.callback.AccountCenterCallback;
import com.baidu.sapi2.callback.ActivityResultCallback;
import com.baidu.sapi2.callback.ImageCropCallback;
import com.baidu.sapi2.callback.OneKeyLoginCallback;
import com.baidu.sapi2.callback.QrLoginCallback;
import com.baidu.sapi2.callback.SmsViewLoginCallback;
import com.baidu.sapi2.dto.AccountCenterDTO;
import com.baidu.sapi2.dto.WebLoginDTO;
import com.baidu.sapi2.dto.WebRegDTO;
import com.baidu.sapi2.dto.WebSocialLoginDTO;
import com.baidu.sapi2.result.AccountCenterResult;
import com.baidu.sapi2.result.OneKeyLoginResult;
import com.baidu.sapi2.result.QrLoginResult;
import com.baidu.sapi2.share.ShareStorage;
import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;
import com.baidu.sapi2.utils.SapiUtils;

import java.util.UUID;

public class PassportSDK {
    /** The account the stand-in signs in. */
    public static final String TEST_ACCOUNT_NAME = "test";
    public static final String TEST_ACCOUNT_UID = "1000001";

    /** Result code of a login that is not offered here. */
    public static final int ERROR_CODE_UNAVAILABLE = -1;

    private static final PassportSDK INSTANCE = new PassportSDK();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ActivityResultCallback activityResultCallback;
    private ImageCropCallback imageCropCallback;

    public static PassportSDK getInstance() {
        return INSTANCE;
    }

    public void setActivityResultCallback(ActivityResultCallback callback) {
        activityResultCallback = callback;
    }

    public void setImageCropCallback(ImageCropCallback callback) {
        imageCropCallback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityResultCallback != null) {
            activityResultCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Signs the test account in: a new bduss and ptoken for each login. */
    private SapiAccount signIn() {
        SapiAccount account = new SapiAccount();
        account.uid = TEST_ACCOUNT_UID;
        account.username = TEST_ACCOUNT_NAME;
        account.displayname = TEST_ACCOUNT_NAME;
        account.bduss = UUID.randomUUID().toString().replace("-", "");
        account.ptoken = UUID.randomUUID().toString().replace("-", "");
        SapiAccountManager.getInstance().setSession(account);
        SapiUtils.setLastLoginType(SapiUtils.LOGIN_TYPE_PASSWORD);
        return account;
    }

    private void succeed(final WebAuthListener listener) {
        final SapiAccount account = signIn();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.beforeSuccess(account);
                WebAuthResult result = new WebAuthResult();
                result.setResultCode(0);
                result.setResultMsg("ok");
                listener.onSuccess(result);
            }
        });
    }

    private void unavailable(final WebAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                WebAuthResult result = new WebAuthResult();
                result.setResultCode(ERROR_CODE_UNAVAILABLE);
                result.setResultMsg("not available");
                listener.onFailure(result);
            }
        });
    }

    public void startLogin(Context context, WebAuthListener listener, WebLoginDTO dto) {
        CoreViewRouter.getInstance().setWebLoginDTO(dto);
        succeed(listener);
    }

    public void startRegister(WebAuthListener listener, WebRegDTO dto) {
        succeed(listener);
    }

    public void startSmsViewLogin(final SmsViewLoginCallback callback, String params) {
        succeed(callback);
    }

    public void loadThirdPartyLogin(WebAuthListener listener, WebSocialLoginDTO dto) {
        unavailable(listener);
    }

    public void invokeV2ShareLogin(Activity activity, WebAuthListener listener, ShareStorage.StorageModel model) {
        unavailable(listener);
    }

    public void handleWXLoginResp(Activity activity, String code, String state, int errCode) {
    }

    public void loadOneKeyLogin(Context context, String token, final OneKeyLoginCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(new OneKeyLoginResult());
            }
        });
    }

    public void loadQrLogin(final QrLoginCallback callback, String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                QrLoginResult result = new QrLoginResult();
                result.loginStatusChange = false;
                callback.onFinish(result);
            }
        });
    }

    public void loadAccountCenter(final AccountCenterCallback callback, AccountCenterDTO dto) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(new AccountCenterResult());
            }
        });
    }
}
