/*
 * Exposes extra names, keys, request codes and activity classes owned by the @Caller target as
 * getter methods. Because these are calls and not static final fields, no value is inlined into
 * this module at compile time; each read returns whatever the implementation gives at run time.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller("com.baidu.netdisk.main.provider.MConstantApi")
public interface MConstantApiGen {

    @CompApiMethod
    String getShareExtraPassword();

    @CompApiMethod
    String getMainActivity2ExtraSwitchTabIndexKey();

    @CompApiMethod
    String getMainActivity2ActionSwitchTab();

    @CompApiMethod
    String getMainActivity2ActionStartSafeBoxUnlockActivity();

    @CompApiMethod
    String getBindPhoneActivity2ExtraBindSuccess();

    @CompApiMethod
    String getKeyAllPermissionGranted();

    @CompApiMethod
    int getShareMethodSecrect();

    @CompApiMethod
    int getBindPhoneActivity2StartBindActivityRequestCode();

    @CompApiMethod
    String getShareKeyImageType();

    @CompApiMethod
    String getShareKeyQrcodeAdress();

    @CompApiMethod
    int getShareTaskId();

    @CompApiMethod
    String getTaskTypeShareFiles();

    /**
     * A Class<?> result can go straight into an Intent constructor, so callers can name this
     * activity without importing its class.
     */
    @CompApiMethod
    Class<?> getMyNetdiskActivity();

    @CompApiMethod
    Class<?> getSettingChildActivity();

    @CompApiMethod
    String getSettingChildActivity2FragmentTag();

    @CompApiMethod
    int getSettingChildActivity2AdvancedSettingTag();

    @CompApiMethod
    int getSettingChildActivity2AccountSecuritySettingTag();

    @CompApiMethod
    Class<?> getMainActivity();

    /**
     * Int getters like this one return plain values with no range set by the signature; comparing
     * them with codes from elsewhere must use the returned value, never a copied literal.
     */
    @CompApiMethod
    int getPermissionRequestCode();

    @CompApiMethod
    String getUpgradeHelper2IsFirstInstall();

    @CompApiMethod
    Class<?> getUnzipShowDialogActivity();

    @CompApiMethod
    String getUpgradeHelper2SpApkVersion();

    @CompApiMethod
    String getHomeEntryFragment2SourceFrom();

    @CompApiMethod
    int getHomeEntryFragment2SourceFromSafebox();

    @CompApiMethod
    int getShareMethodCardPrivacy();

    @CompApiMethod
    Class<?> getHomeEntryActivity();

    @CompApiMethod
    String getShareKeyExpireTime();

    /**
     * getStorgePermission returns an int, unlike the String keys above; the name is used as
     * declared.
     */
    @CompApiMethod
    int getStorgePermission();
}
