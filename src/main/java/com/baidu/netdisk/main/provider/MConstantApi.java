/*
 * Exposes fixed values to other components through instance methods marked @CompApiMethod, on a
 * class registered under its own fully qualified name. The values are intent actions and extra
 * keys, preference keys, request codes, integer tags and Activity classes. Each method reads no
 * state and returns a literal or a class reference, so the class has no fields and its methods can
 * be called in any order.
 */
package com.baidu.netdisk.main.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;

@Keep
@Provider("com.baidu.netdisk.main.provider.MConstantApi")
public class MConstantApi {
    public MConstantApi() {}
    @CompApiMethod
    public String getBindPhoneActivity2ExtraBindSuccess(){
        return "extra_bind_success";
    }

    @CompApiMethod
    public int getBindPhoneActivity2StartBindActivityRequestCode(){
        return 100;
    }

    @CompApiMethod
    public String getHomeEntryFragment2SourceFrom() {
        return "extra_add_from";
    }

    @CompApiMethod
    public int getHomeEntryFragment2SourceFromSafebox() {
        return 2;
    }

    @CompApiMethod
    public String getKeyAllPermissionGranted() {
        return "key_all_permission_granted";
    }

    /**
     * Both action strings are the MainActivity class name with a suffix appended, so they have the
     * same form as names defined inside that activity.
     */
    @CompApiMethod
    public String getMainActivity2ActionStartSafeBoxUnlockActivity() {
        return "com.baidu.netdisk.ui.MainActivity.ACTION_START_SAFEBOX_UNLOCK_ACTIVITY";
    }

    @CompApiMethod
    public String getMainActivity2ActionSwitchTab(){
        return "com.baidu.netdisk.ui.MainActivity.ACTION_SWITCH_TAB";
    }

    @CompApiMethod
    public String getMainActivity2ExtraSwitchTabIndexKey(){
        return "EXTRA_SWITCH_TAB_INDEX_KEY";
    }

    @CompApiMethod
    public int getPermissionRequestCode() {
        return 1000;
    }

    @CompApiMethod
    public int getSettingChildActivity2AccountSecuritySettingTag() {
        return 5;
    }

    @CompApiMethod
    public int getSettingChildActivity2AdvancedSettingTag(){
        return 1;
    }

    @CompApiMethod
    public String getSettingChildActivity2FragmentTag(){
        return "fragment_tag";
    }

    @CompApiMethod
    public String getShareExtraPassword(){
        return "com.baidu.netdisk.EXTRA_PASSWORD";
    }

    @CompApiMethod
    public String getShareKeyExpireTime(){
        return "key_expiretime";
    }

    @CompApiMethod
    public String getShareKeyImageType(){
        return "key_imagetype";
    }

    @CompApiMethod
    public String getShareKeyQrcodeAdress(){
        return "key_qrcode_adress";
    }

    /**
     * The int 5 is also returned by getShareTaskId and
     * getSettingChildActivity2AccountSecuritySettingTag, so these ints differ only within their
     * own group of constants, not across the class.
     */
    @CompApiMethod
    public int getShareMethodCardPrivacy(){
        return 5;
    }

    @CompApiMethod
    public int getShareMethodSecrect() {
        return 4;
    }

    @CompApiMethod
    public int getShareTaskId(){
        return 5;
    }

    @CompApiMethod
    public int getStorgePermission() {
        return 11;
    }

    /**
     * The result is the String "2", not an int, so callers must compare it as a string, for
     * example with equals, and not against a number.
     */
    @CompApiMethod
    public String getTaskTypeShareFiles(){
        return "2";
    }

    /**
     * These methods return Class objects, not instances, so a caller can build an explicit Intent
     * without naming the activity types itself.
     */
    @CompApiMethod
    public Class<?> getUnzipShowDialogActivity() {
        return com.baidu.netdisk.ui.preview.unzip.BusinessUnzipGuideDialogActivity.class;
    }

    @CompApiMethod
    public Class<?> getMainActivity() {
        return com.baidu.netdisk.ui.MainActivity.class;
    }

    @CompApiMethod
    public Class<?> getMyNetdiskActivity() {
        return com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity.class;
    }

    @CompApiMethod
    public Class<?> getHomeEntryActivity() {
        return com.baidu.netdisk.ui.cloudfile.HomeEntryActivity.class;
    }

    @CompApiMethod
    public Class<?> getSettingChildActivity() {
        return com.baidu.netdisk.ui.SettingChildActivity.class;
    }

    /**
     * The method names only the key, and whoever reads or writes the preference decides the stored
     * value and its type.
     */
    @CompApiMethod
    public String getUpgradeHelper2IsFirstInstall() {
        return "is_first_install";
    }

    @CompApiMethod
    public String getUpgradeHelper2SpApkVersion() {
        return "apk_version";
    }

}
