/*
 * Declares parameterless getters, made through the class named in @Caller, for main-app values.
 * They are grouped by return type: ints for request codes, tags and share methods, Strings for
 * named keys and actions, and Class<?> values for activities.
 */
package com.baidu.netdisk.component.permission.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller("com.baidu.netdisk.main.provider.MConstantApi")
public interface MConstantApiGen {

    @CompApiMethod
    int getPermissionRequestCode();

    /**
     * A Class<?> result can go straight into an explicit Intent without the caller naming the
     * activity type.
     */
    @CompApiMethod
    Class<?> getHomeEntryActivity();

    @CompApiMethod
    String getHomeEntryFragment2SourceFrom();

    @CompApiMethod
    Class<?> getUnzipShowDialogActivity();

    @CompApiMethod
    String getKeyAllPermissionGranted();

    @CompApiMethod
    Class<?> getMainActivity();

    @CompApiMethod
    int getStorgePermission();

    @CompApiMethod
    String getBindPhoneActivity2ExtraBindSuccess();

    @CompApiMethod
    int getShareMethodCardPrivacy();

    /**
     * Returns a String, while MCommonApiGen.shareBySecret takes its shareKeyQrcodeAdress argument
     * as an int.
     */
    @CompApiMethod
    String getShareKeyQrcodeAdress();

    @CompApiMethod
    Class<?> getMyNetdiskActivity();

    @CompApiMethod
    String getShareKeyExpireTime();

    @CompApiMethod
    int getShareTaskId();

    @CompApiMethod
    String getTaskTypeShareFiles();

    @CompApiMethod
    String getShareKeyImageType();

    @CompApiMethod
    String getUpgradeHelper2IsFirstInstall();

    @CompApiMethod
    String getMainActivity2ActionStartSafeBoxUnlockActivity();

    @CompApiMethod
    String getShareExtraPassword();

    @CompApiMethod
    String getMainActivity2ExtraSwitchTabIndexKey();

    @CompApiMethod
    String getUpgradeHelper2SpApkVersion();

    @CompApiMethod
    int getHomeEntryFragment2SourceFromSafebox();

    @CompApiMethod
    String getMainActivity2ActionSwitchTab();

    @CompApiMethod
    Class<?> getSettingChildActivity();

    @CompApiMethod
    String getSettingChildActivity2FragmentTag();

    @CompApiMethod
    int getSettingChildActivity2AccountSecuritySettingTag();

    @CompApiMethod
    int getBindPhoneActivity2StartBindActivityRequestCode();

    @CompApiMethod
    int getShareMethodSecrect();

    @CompApiMethod
    int getSettingChildActivity2AdvancedSettingTag();
}
