/*
 * Registers this device with a device service and binds it to the logged-in account. The returned
 * id and token are kept in global config, and the bind flag in per-user config. registerAndBind
 * reads the stored id and token: when both are present it goes straight to binding, otherwise it
 * registers first. Requests go through DeviceServiceHelper with ResultReceivers that forward
 * results to the helper's single callback field, which each public entry point overwrites. A
 * successful registration also triggers binding with the new id and token, so one registerAndBind
 * call can end with two callbacks.
 */
package com.baidu.netdisk.device.devicepush;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.device.devicepush.network.model.DeviceRegisterResponse;
import com.baidu.netdisk.device.devicepush.service.DeviceServiceHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.device.DeviceUtils;

/**
 * 处理设备注册和绑定
 */
public class BindDeviceHelper {

    /**
     * Application id passed to registration by registerAndBind; register takes its own appId
     * argument instead.
     */
    public static final String appId = "YOUR_APP_ID";

    public static final String TAG = "BindDeviceHelper";

    /**
     * Shared target for register and bind results, read by the receivers only when a result
     * arrives. Each of registerAndBind, register and bindDevice replaces it, so a later call
     * redirects the results of requests still in flight.
     */
    public DeviceRegisterBindCallback callback;

    /**
     * Receives the registration outcome: result code 1 means success, and any other code is a
     * failure with an optional error int in the bundle.
     */
    private static class RegisterResultReceiver extends ResultReceiver {

        /**
         * Description later passed to binding; registerDeviceInternal fills it with the device
         * name.
         */
        public String mDesc;

        public BindDeviceHelper mReference;

        public RegisterResultReceiver(final BindDeviceHelper bindDeviceHelper, String desc, Handler handler) {
            super(handler);
            this.mReference = bindDeviceHelper;
            this.mDesc = desc;
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);

            // On success the response is read as a Parcelable. If unparcelling fails, result stays
            // null, the callback sees null with error 0, and no bind is attempted.
            if (resultCode == 1) {
                DeviceRegisterResponse result = null;
                try {
                    result = resultData.getParcelable("com.baidu.netdisk.RESULT");
                } catch (BadParcelableException exception) {
                    DebugLog.d(TAG, "onResult", exception);
                }

                if (mReference.callback != null) {
                    mReference.callback.onRegisterResult(result, 0);
                }
                // Registration chains into binding here, on the same helper and so through its
                // current callback. bindDeviceInternal still skips the request if the user is no
                // longer logged in.
                if (result != null) {
                    mReference.bindDeviceInternal(result.deviceId, result.deviceToken, mDesc);
                }
            } else {
                DebugLog.d(TAG, "register this device fail");
                // Stays 0 when the service sent no error code, so 0 alone does not tell a failure
                // from a success in the callback.
                int error = 0;
                if (resultData.containsKey("com.baidu.netdisk.ERROR")) {
                    error = resultData.getInt("com.baidu.netdisk.ERROR");
                }
                if (mReference.callback != null) {
                    mReference.callback.onRegisterResult(null, error);
                }
            }

        }
    }

    /**
     * Reports the bind outcome: result code 1 maps to true with error 0, and other codes map to
     * false with the bundle's error code, or 0 if there is none.
     */
    private static class BindDeviceResultReceiver extends ResultReceiver {

        /**
         * Echoed back in onBindResult so the callback knows which device id the result is for.
         */
        public String mDeviceId;

        public BindDeviceHelper mReference;

        public BindDeviceResultReceiver(final BindDeviceHelper bindDeviceHelper, String deviceId, Handler handler) {
            super(handler);
            this.mReference = bindDeviceHelper;
            this.mDeviceId = deviceId;
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);

            boolean result = false;
            int error = 0;
            if (resultCode == 1) {
                result = true;
            } else {
                if (resultData.containsKey("com.baidu.netdisk.ERROR")) {
                    error = resultData.getInt("com.baidu.netdisk.ERROR");
                }
            }
            if (mReference.callback != null) {
                mReference.callback.onBindResult(result, error, mDeviceId);
            }
        }

    }

    /**
     * 设备注册绑定回调
     */
    public interface DeviceRegisterBindCallback {
        /**
         * 设备注册回调
         * 
         * @param error
         *            错误码
         */
        void onRegisterResult(DeviceRegisterResponse response, int error);

        /**
         * 设备绑定回调
         * 
         * @param error
         *            错误码
         */
        void onBindResult(boolean result, int error, String deviceId);
    }

    /**
     * 重置绑定,需要用户重新绑定
     */
    public void unbind() {
        // 清除绑定状态
        PersonalConfig.getInstance().remove("dss_device_bind");
        // 清除 did device
        GlobalConfig.getInstance().remove("dss_device_id");
        // Removing both the id and the token forces registerAndBind below to register anew rather
        // than rebind the old id.
        GlobalConfig.getInstance().remove("dss_device_token");

        // 重新注册，获取 device id
        registerAndBind();
    }

    /**
     * 注册并绑定设备
     */
    public void registerAndBind() {

        String deviceId = GlobalConfig.getInstance().getString("dss_device_id");
        DebugLog.d(TAG, "registerAndBindThisDevice deviceId:" + deviceId);
        String token = GlobalConfig.getInstance().getString("dss_device_token");
        DebugLog.d(TAG, "registerAndBindThisDevice hasDeviceToken:" + !TextUtils.isEmpty(token));

        // if device is not valid, we need to rebind the device
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(token)) {
            // Missing credentials mean any earlier bind flag is stale, so it is cleared before
            // registration runs.
            PersonalConfig.getInstance().remove("dss_device_bind");
        }

        // The default callback stores the registration result and the bind state. It replaces any
        // callback set by an earlier register or bindDevice call.
        this.callback = new DeviceRegisterBindCallback() {

            @Override
            public void onRegisterResult(DeviceRegisterResponse response, int error) {
                if (response != null) {
                    // store device id and device token to config
                    GlobalConfig.getInstance().putString("dss_device_id", response.deviceId);
                    GlobalConfig.getInstance().putString("dss_device_token", response.deviceToken);
                    GlobalConfig.getInstance().putBoolean("config_has_device_registered", true);
                    GlobalConfig.getInstance().commit();

                    // Push binding starts only after the new id and token have been stored and
                    // committed.
                    DeviceServiceHelper.bindTechainPush(BaseApplication.getInstance(), null);
                }
            }

            @Override
            public void onBindResult(boolean result, int error, String deviceId) {
                if (result) {
                    // Only a successful bind marks the account as bound and records the devuid
                    // used; a failed bind leaves the earlier values untouched.
                    PersonalConfig.getInstance().putBoolean("dss_device_bind", true);
                    PersonalConfig.getInstance().putString("last_bind_push_devuid",
                            AppInfo2.extraInfo);
                    PersonalConfig.getInstance().commit();
                }
            }
        };

        // Both stored values must be non-empty to skip registration. For example, a stored id with
        // an empty token goes to registerDeviceInternal with type 0 and a null identifier.
        if (deviceId != null && token != null && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(token)) {
            bindDeviceInternal(deviceId, token, DeviceUtils.getDeviceName());
        } else {
            registerDeviceInternal(0, appId, AppInfo2.extraInfo, null,
                    DeviceUtils.getDeviceName());
        }
    }

    /**
     * 异步注册加绑定
     * 
     * @param deviceType
     *            设备类型
     * @param appId
     *            分配的appid
     * @param devuid
     *            设备唯一id
     * @param identifier
     *            device唯一id码，我们适用deviceid
     * @param deviceName
     *            设备名
     * @param callback
     *            结果回调
     */
    public void register(int deviceType, String appId, String devuid, String identifier, String deviceName,
            DeviceRegisterBindCallback callback) {
        // Setting the field before the request routes the receiver's result to this caller's
        // callback. It may be null, in which case results are ignored.
        this.callback = callback;
        registerDeviceInternal(deviceType, appId, devuid, identifier, deviceName);
    }

    /**
     * 绑定设备
     * 
     * @param deviceId
     *            返回的device id
     * @param deviceToken
     *            返回的device token
     * @param deviceName
     *            设备名称
     * @param callback
     *            结果回调
     */
    public void bindDevice(String deviceId, String deviceToken, String deviceName, DeviceRegisterBindCallback callback) {
        this.callback = callback;
        bindDeviceInternal(deviceId, deviceToken, deviceName);
    }

    /**
     * Does nothing when logged out, so in that case no callback fires at all.
     */
    private void bindDeviceInternal(String deviceId, String deviceToken, String description) {

        // 绑定时必须登录
        if (AccountUtils.getInstance().isLogin()) {
            // new Handler() uses the calling thread's Looper, so results are delivered on that
            // thread, and the thread must have a Looper.
            ResultReceiver callback = new BindDeviceResultReceiver(this, deviceId, new Handler());
            DeviceServiceHelper.bindDevice(BaseApplication.getInstance(), deviceId, deviceToken, description, callback);
        }

    }

    /**
     * Binds with the device name and no receiver, so neither the callback nor the bind flag is
     * updated.
     */
    public void bindDeviceWithoutCallback(String deviceId, String deviceToken) {
        // 避免没有登录而导致 bind 失败
        if (AccountUtils.getInstance().isLogin()) {
            DeviceServiceHelper.bindDevice(BaseApplication.getInstance(), deviceId, deviceToken,
                    DeviceUtils.getDeviceName(), null);
        }
    }

    private void registerDeviceInternal(int deviceType, String appId, String devuid, String identifier,
            String deviceName) {
        // 注册时必须登录
        if (AccountUtils.getInstance().isLogin()) {
            // deviceName becomes the bind description once registration succeeds.
            ResultReceiver callback = new RegisterResultReceiver(this, deviceName, new Handler());
            DeviceServiceHelper.registerDevice(BaseApplication.getInstance(), deviceType, appId, devuid, identifier,
                    callback);
        }
    }

}
