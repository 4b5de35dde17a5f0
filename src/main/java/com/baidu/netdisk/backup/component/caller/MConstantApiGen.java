/*
 * Exposes values kept by the provider class as getter calls. Activity classes come back as
 * Class<?>, and the rest are String keys, actions and tags or int codes. Because each value is
 * fetched by a method call, nothing is cached in this interface, and each caller gets whatever the
 * provider returns at that moment.
 */
package com.baidu.netdisk.backup.component.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller("com.baidu.netdisk.main.provider.MConstantApi")
public interface MConstantApiGen {
    /**
     * The Class<?> return type keeps concrete activity types out of this module's signatures, so a
     * caller can use the result without importing the class.
     */
    @CompApiMethod
    Class<?> getUnzipShowDialogActivity();

    @CompApiMethod
    Class<?> getMainActivity();

    @CompApiMethod
    Class<?> getHomeEntryActivity();

    @CompApiMethod
    Class<?> getSettingChildActivity();

    @CompApiMethod
    Class<?> getMyNetdiskActivity();

    @CompApiMethod
    String getHomeEntryFragment2SourceFrom();

    @CompApiMethod
    int getHomeEntryFragment2SourceFromSafebox();

    @CompApiMethod
    String getMainActivity2ActionSwitchTab();

    @CompApiMethod
    String getMainActivity2ExtraSwitchTabIndexKey();

    @CompApiMethod
    String getMainActivity2ActionStartSafeBoxUnlockActivity();

    @CompApiMethod
    int getSettingChildActivity2AccountSecuritySettingTag();

    @CompApiMethod
    int getSettingChildActivity2AdvancedSettingTag();

    @CompApiMethod
    String getSettingChildActivity2FragmentTag();

    @CompApiMethod
    String getUpgradeHelper2IsFirstInstall();

    @CompApiMethod
    String getUpgradeHelper2SpApkVersion();

    /**
     * This returns an int request code, and getBindPhoneActivity2ExtraBindSuccess below returns
     * the matching String key.
     */
    @CompApiMethod
    int getBindPhoneActivity2StartBindActivityRequestCode();

    @CompApiMethod
    String getBindPhoneActivity2ExtraBindSuccess();

    /**
     * getStorgePermission and getPermissionRequestCode are separate int getters, so each value
     * needs its own call.
     */
    @CompApiMethod
    int getStorgePermission();

    @CompApiMethod
    int getPermissionRequestCode();

    @CompApiMethod
    String getKeyAllPermissionGranted();

    /**
     * getTaskTypeShareFiles returns a String, while getShareTaskId at the end returns an int. The
     * two are not interchangeable.
     */
    @CompApiMethod
    String getTaskTypeShareFiles();

    @CompApiMethod
    int getShareMethodSecrect();

    @CompApiMethod
    int getShareMethodCardPrivacy();

    /**
     * The four share-key getters from here down each return a String key.
     */
    @CompApiMethod
    String getShareKeyImageType();

    @CompApiMethod
    String getShareKeyExpireTime();

    @CompApiMethod
    String getShareExtraPassword();

    @CompApiMethod
    String getShareKeyQrcodeAdress();

    @CompApiMethod
    int getShareTaskId();
}
