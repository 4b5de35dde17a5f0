/*
 * Declares no-argument getters on the class named by @Caller that return Strings, ints and
 * Class<?> objects. Because the Class results are typed Class<?>, a caller receives those classes
 * without importing them at compile time. @Keep tells shrinkers such as R8 to keep the interface
 * and its names.
 */
package com.baidu.netdisk.share.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller(value = "com.baidu.netdisk.main.provider.MConstantApi")
@androidx.annotation.Keep
public interface MConstantApiGen {

    @CompApiMethod
    String getShareKeyQrcodeAdress();

    @CompApiMethod
    String getShareKeyExpireTime();

    @CompApiMethod
    String getShareKeyImageType();

    @CompApiMethod
    String getShareExtraPassword();

    /**
     * Returns an int, while getTaskTypeShareFiles below returns a String, so the two cannot be
     * compared directly.
     */
    @CompApiMethod
    int getShareTaskId();

    @CompApiMethod
    String getHomeEntryFragment2SourceFrom();

    @CompApiMethod
    int getHomeEntryFragment2SourceFromSafebox();

    @CompApiMethod
    int getShareMethodCardPrivacy();

    @CompApiMethod
    int getShareMethodSecrect();

    @CompApiMethod
    String getKeyAllPermissionGranted();

    @CompApiMethod
    int getPermissionRequestCode();

    @CompApiMethod
    String getTaskTypeShareFiles();

    /**
     * Class<?> carries no compile-time type, so treating the result as a more specific Class needs
     * an unchecked cast. The same holds for the other Class<?> getters in this file.
     */
    @CompApiMethod
    Class<?> getMainActivity();

    @CompApiMethod
    String getMainActivity2ExtraSwitchTabIndexKey();

    @CompApiMethod
    String getMainActivity2ActionSwitchTab();

    @CompApiMethod
    String getMainActivity2ActionStartSafeBoxUnlockActivity();

    @CompApiMethod
    Class<?> getSettingChildActivity();

    @CompApiMethod
    int getSettingChildActivity2AccountSecuritySettingTag();

    @CompApiMethod
    int getSettingChildActivity2AdvancedSettingTag();

    @CompApiMethod
    String getSettingChildActivity2FragmentTag();

    @CompApiMethod
    String getBindPhoneActivity2ExtraBindSuccess();

    @CompApiMethod
    int getBindPhoneActivity2StartBindActivityRequestCode();

    @CompApiMethod
    String getUpgradeHelper2IsFirstInstall();

    @CompApiMethod
    String getUpgradeHelper2SpApkVersion();

    @CompApiMethod
    int getStorgePermission();

    @CompApiMethod
    Class<?> getMyNetdiskActivity();

    @CompApiMethod
    Class<?> getHomeEntryActivity();

    @CompApiMethod
    Class<?> getUnzipShowDialogActivity();

}
