/*
 * Exposes account operations to other components under a fixed provider name. These cover opening
 * the login screen, logging out, registering login and VIP callbacks with AccountManager, and
 * checking VIP status through AccountServiceLauncher. The class also drives the PassportSDK
 * account center and QR login. loadAccountCenter installs an image-crop callback and an
 * activity-result callback before loading the center. The two callbacks share the imageCropResult
 * field: the crop callback stores the pending result, and the result callback for request 1099
 * delivers it and clears it.
 */
package com.baidu.netdisk.account.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.account.service.AccountServiceLauncher;
import com.baidu.netdisk.account.ui.ImageCropActivity;
import com.baidu.netdisk.application.AccountApplicationLike;
import com.baidu.netdisk.application.AccountManager;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.WebViewConfig;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.account.LoginRegisterActivity;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.AccountCenterCallback;
import com.baidu.sapi2.callback.ActivityResultCallback;
import com.baidu.sapi2.callback.ImageCropCallback;
import com.baidu.sapi2.callback.QrLoginCallback;
import com.baidu.sapi2.dto.AccountCenterDTO;
import com.baidu.sapi2.dto.PassNameValuePair;
import com.baidu.sapi2.result.AccountCenterResult;
import com.baidu.sapi2.result.QrLoginResult;
import com.baidu.sapi2.shell.result.WebAuthResult;
import com.baidu.sapi2.utils.SapiDeviceUtils;

@Keep
@Provider("com.baidu.netdisk.account.provider.LoginRegister")
public class LoginRegister {
    public static final String TAG = "LoginRegister";
    /**
     * Pending crop result from the latest onImageCrop. It is reset to null after every 1099
     * result, so a later result never reaches an old callback.
     */
    public ImageCropCallback.ImageCropResult imageCropResult;

    @CompApiMethod
    public void addVipChangeCallback(VipChangeCallBack callback) {
        // The logged boolean is true when the callback is null.
        DebugLog.i(TAG, "addVipChangeCallback callback = " + (callback == null));
        AccountManager.getInstance().addVipChangeCallback(callback);
    }

    @CompApiMethod
    public void startLoginRegister(Activity activity, int requestCode, QuickSettingExtra quickSettingExtra) {
        // Passes quickSettingExtra through to the login screen; the overload below omits it.
        LoginRegisterActivity.startActivityForResult(activity, requestCode, quickSettingExtra);
    }

    @CompApiMethod
    public void startLoginRegister(Activity activity, int requestCode) {
        LoginRegisterActivity.startActivityForResult(activity, requestCode);
    }

    @CompApiMethod
    public void startLogout() {
        // The Passport session is logged out before the local account state. An exception from the
        // local logout is logged and not rethrown.
        SapiAccountManager.getInstance().logout();
        try {
            AccountUtils.getInstance().logout(AccountApplicationLike.getContext());
        } catch (Exception ex) {
            DebugLog.e(TAG, "resetAccountInfo error:" + ex.toString(), ex);
        }
    }

    @CompApiMethod
    public boolean isLoginActivityFront() {
        FragmentActivity topActivity = BaseActivity.getTopAvailableActivity();
        // With no available activity, the method reports false instead of failing.
        if (topActivity == null) {
            return false;
        }
        return topActivity instanceof LoginRegisterActivity;
    }

    @CompApiMethod
    public void addLoginCallBack(LoginRegisterCallBack callback) {
        AccountManager.getInstance().addLoginCallBack(callback);
    }

    @CompApiMethod
    public void loadAccountCenter() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("activity_setting_account_manage");
        PassportSDK.getInstance().setImageCropCallback(new ImageCropCallback() {
            @Override
            public void onImageCrop(Context context, Uri uri, int outputX, int outputY, ImageCropResult result) {
                // Stores the result first so the activity-result callback can answer it once
                // ImageCropActivity returns.
                imageCropResult = result;
                ImageCropActivity.cropImage(context, uri);
            }
        });

        PassportSDK.getInstance().setActivityResultCallback(new ActivityResultCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // 1099 is the image crop request
                if (requestCode == 1099) {
                    if (resultCode == Activity.RESULT_OK) {
                        // On success, the cropped bytes are base64-encoded and delivered; if the
                        // bytes or the pending result are missing, nothing is delivered.
                        byte[] imageByte = data.getByteArrayExtra("extra_image");
                        if (imageByte != null && imageCropResult != null) {
                            imageCropResult.onImageResult(SapiDeviceUtils.DeviceCrypto.base64Encode(imageByte));
                        }
                    } else {
                        if (imageCropResult != null) {
                            // Any other result code delivers null, so the caller is still answered
                            // when cropping is cancelled.
                            imageCropResult.onImageResult(null);
                        }
                    }
                    imageCropResult = null;
                }
            }
        });

        // The center loads only when a session exists and its bduss is non-empty; otherwise the
        // call does nothing after installing the callbacks.
        SapiAccount account = SapiAccountManager.getInstance().getSession();
        if (account != null) {
            if (!TextUtils.isEmpty(account.bduss)) {
                // Logs only the hash of the bduss, not the value itself.
                DebugLog.d(TAG, "load account center, bduss hash: " + account.bduss.hashCode());
                AccountCenterDTO accountCenterDTO = new AccountCenterDTO();
                accountCenterDTO.bduss = account.bduss;
                // forbidthird_wx is always sent; thirdparty=0 is added only when the web view
                // config disables third parties.
                accountCenterDTO.paramsList.add(new PassNameValuePair("forbidthird_wx", "1"));
                WebViewConfig webViewConfig = new WebViewConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.WEB_VIEW));
                if (webViewConfig.disableThirdParty) {
                    accountCenterDTO.paramsList.add(new PassNameValuePair("thirdparty", "0"));
                }
                // Both callbacks only log or do nothing, so the caller gets no completion signal.
                PassportSDK.getInstance().loadAccountCenter(new AccountCenterCallback() {
                    @Override
                    public void onFinish(AccountCenterResult accountCenterResult) {
                        DebugLog.d(TAG, "account center onFinish");
                    }

                    @Override
                    public void onSocialBind(String s) {

                    }
                }, accountCenterDTO);
            }
        }
    }

    @CompApiMethod
    public void handleWXLoginResp(Activity activity, String code, String state, int errCode) {
        PassportSDK.getInstance().handleWXLoginResp(activity, code, state, errCode);
    }

    @CompApiMethod
    public void loadQrLogin(final QrCallback qrCallback, String param) {
        PassportSDK.getInstance().loadQrLogin(new QrLoginCallback() {
            @Override
            public void onFinish(QrLoginResult qrLoginResult) {
                // The statistics event is recorded only when the login status changed.
                if (qrLoginResult.loginStatusChange) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("qr_login_success");
                    DebugLog.d("QrLoginUtil", "扫码登录成功");
                } else {
                    DebugLog.d("QrLoginUtil", "扫码登录失败");
                }

                // The callback may be null; otherwise it receives the same loginStatusChange flag.
                if (qrCallback != null) {
                    qrCallback.onfinish(qrLoginResult.loginStatusChange);
                }
            }

            @Override
            public void onLocalLogin(WebAuthResult webAuthResult) {
                // Local logins are only logged here.
                DebugLog.i(TAG, "登录方式" + webAuthResult.getLoginType());
            }
        }, param);
    }

    @CompApiMethod
    public void removeLoginCallBack(LoginRegisterCallBack callback) {
        AccountManager.getInstance().removeLoginCallBack(callback);
    }

    @CompApiMethod
    public AuthBean saveAuthBean(AuthBean authbean) {
        // Returns whatever AccountManager returns for the bean.
        return AccountManager.getInstance().saveAuthBean(authbean);
    }

    @CompApiMethod
    public void isVip(BaseResultReceiver receiver) {
        // Returns nothing itself; the status goes to the given receiver.
        AccountServiceLauncher.checkVipStatus(AccountApplicationLike.getContext(), receiver);
    }

    @CompApiMethod
    public boolean isSamsungBindBaidu() {
        // Reads a GlobalConfig flag and defaults to false when it is unset.
        return GlobalConfig.getInstance().getBoolean("KEY_SAMSUNG_BIND_BAIDU", false);
    }
}
