/*
 * Exposes constants through parameterless getters that return Class<?>, int or String values.
 * Callers can use these activity classes, request codes, intent extra keys and preference keys
 * without referencing the classes that own them. Nothing is cached here, so each value comes from
 * a fresh call through the interface.
 */
package com.baidu.component.recyclebin.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller(value = "com.baidu.netdisk.main.provider.MConstantApi")
public interface MConstantApiGen {
    /**
     * Returning Class<?> lets a caller pass the result straight to an Intent constructor without
     * importing the target activity.
     */
    @CompApiMethod
    Class<?> getHomeEntryActivity();

    @CompApiMethod
    int getShareTaskId();

    @CompApiMethod
    String getTaskTypeShareFiles();

    @CompApiMethod
    int getShareMethodCardPrivacy();

    @CompApiMethod
    int getShareMethodSecrect();

    @CompApiMethod
    Class<?> getMainActivity();

    @CompApiMethod
    String getUpgradeHelper2SpApkVersion();

    @CompApiMethod
    String getUpgradeHelper2IsFirstInstall();

    @CompApiMethod
    Class<?> getMyNetdiskActivity();

    /**
     * getStorgePermission returns an int, while the related getKeyAllPermissionGranted returns a
     * String key.
     */
    @CompApiMethod
    int getStorgePermission();

    @CompApiMethod
    String getKeyAllPermissionGranted();

    @CompApiMethod
    String getShareExtraPassword();

    /**
     * This request code has the int type that requesetpermissions and
     * startPermissionDialogActivity take in MCommonApiGen.
     */
    @CompApiMethod
    int getPermissionRequestCode();

    @CompApiMethod
    String getMainActivity2ExtraSwitchTabIndexKey();

    @CompApiMethod
    String getMainActivity2ActionStartSafeBoxUnlockActivity();

    @CompApiMethod
    int getHomeEntryFragment2SourceFromSafebox();

    @CompApiMethod
    String getShareKeyImageType();

    @CompApiMethod
    String getShareKeyQrcodeAdress();

    @CompApiMethod
    String getBindPhoneActivity2ExtraBindSuccess();

    @CompApiMethod
    int getSettingChildActivity2AccountSecuritySettingTag();

    @CompApiMethod
    int getSettingChildActivity2AdvancedSettingTag();

    @CompApiMethod
    Class<?> getSettingChildActivity();

    @CompApiMethod
    String getSettingChildActivity2FragmentTag();

    @CompApiMethod
    String getHomeEntryFragment2SourceFrom();

    @CompApiMethod
    String getMainActivity2ActionSwitchTab();

    @CompApiMethod
    Class<?> getUnzipShowDialogActivity();

    @CompApiMethod
    String getShareKeyExpireTime();

    @CompApiMethod
    int getBindPhoneActivity2StartBindActivityRequestCode();
}
