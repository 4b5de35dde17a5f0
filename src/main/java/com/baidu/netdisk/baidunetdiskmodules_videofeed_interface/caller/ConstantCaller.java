/*
 * Exposes constant values and activity classes held elsewhere through static getters, so this
 * module needs no compile-time reference to where they are defined. Each getter asks
 * CommunicationManager's API factory for an MConstantApiGen implementation at call time. If one
 * comes back, the getter forwards to the method of the same name. Otherwise it falls back to null
 * for String and Class results, or -1 for int results. Nothing is cached and the class holds no
 * state, so calls may come in any order and each one repeats the factory lookup.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 静态常量的方法提供接口
 */
public final class ConstantCaller {
    /**
     * Returns null rather than throwing when the factory yields no implementation, so a caller
     * comparing this version string must check for null first, for example before calling equals
     * on it.
     */
    public static String getUpgradeHelper2SpApkVersion() {
        // The lookup runs again on every call instead of being kept in a field, so the result
        // reflects whatever the factory returns at the moment of the call.
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        // This null check is the only guard against a missing implementation. Without it, every
        // call site would get a NullPointerException instead of the fallback value.
        if (apIGen != null) {
            return apIGen.getUpgradeHelper2SpApkVersion();
        }
        return null;
    }

    /**
     * Although the name reads like a flag, the value comes back as a String, not a boolean, and it
     * is null when no implementation is found.
     */
    public static String getUpgradeHelper2IsFirstInstall() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getUpgradeHelper2IsFirstInstall();
        }
        return null;
    }

    public static String getTaskTypeShareFiles() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getTaskTypeShareFiles();
        }
        return null;
    }

    /**
     * A null Class result must be checked before it is used, for example to name an activity to
     * start.
     */
    public static Class<?> getUnzipShowDialogActivity() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getUnzipShowDialogActivity();
        }
        return null;
    }

    public static Class<?> getMainActivity() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getMainActivity();
        }
        return null;
    }

    /**
     * The action string comes only from the implementation; with none found it is null, so an
     * intent built from it would carry no action.
     */
    public static String getMainActivity2ActionSwitchTab() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getMainActivity2ActionSwitchTab();
        }
        return null;
    }

    public static String getMainActivity2ActionStartSafeBoxUnlockActivity() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getMainActivity2ActionStartSafeBoxUnlockActivity();
        }
        return null;
    }

    public static String getMainActivity2ExtraSwitchTabIndexKey() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getMainActivity2ExtraSwitchTabIndexKey();
        }
        return null;
    }

    public static Class<?> getMyNetdiskActivity() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getMyNetdiskActivity();
        }
        return null;
    }

    public static Class<?> getHomeEntryActivity() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getHomeEntryActivity();
        }
        return null;
    }

    public static String getHomeEntryFragment2SourceFrom() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getHomeEntryFragment2SourceFrom();
        }
        return null;
    }

    /**
     * An int getter cannot return null, so -1 marks the missing-implementation case. If the
     * implementation itself returns -1, the caller sees the same value and cannot tell the two
     * cases apart.
     */
    public static int getHomeEntryFragment2SourceFromSafebox() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getHomeEntryFragment2SourceFromSafebox();
        }
        // Every int getter in this class shares this -1 fallback; getShareTaskId and
        // getPermissionRequestCode, for example, also return -1 when the lookup yields null.
        return -1;
    }

    public static Class<?> getSettingChildActivity() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getSettingChildActivity();
        }
        return null;
    }

    public static int getSettingChildActivity2AccountSecuritySettingTag() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getSettingChildActivity2AccountSecuritySettingTag();
        }
        return -1;
    }

    public static int getSettingChildActivity2AdvancedSettingTag() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getSettingChildActivity2AdvancedSettingTag();
        }
        return -1;
    }

    public static String getSettingChildActivity2FragmentTag() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getSettingChildActivity2FragmentTag();
        }
        return null;
    }

    /**
     * If this request code is passed to startActivityForResult while no implementation is found,
     * the value is -1. On Android a negative request code starts the activity without delivering a
     * result back.
     */
    public static int getBindPhoneActivity2StartBindActivityRequestCode() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getBindPhoneActivity2StartBindActivityRequestCode();
        }
        return -1;
    }

    public static String getBindPhoneActivity2ExtraBindSuccess() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getBindPhoneActivity2ExtraBindSuccess();
        }
        return null;
    }

    public static String getShareExtraPassword() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getShareExtraPassword();
        }
        return null;
    }

    public static String getShareKeyExpireTime() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getShareKeyExpireTime();
        }
        return null;
    }

    public static String getShareKeyImageType() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getShareKeyImageType();
        }
        return null;
    }

    public static String getShareKeyQrcodeAdress() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getShareKeyQrcodeAdress();
        }
        return null;
    }

    public static int getShareMethodCardPrivacy() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getShareMethodCardPrivacy();
        }
        return -1;
    }

    public static int getShareMethodSecrect() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getShareMethodSecrect();
        }
        return -1;
    }

    public static int getShareTaskId() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getShareTaskId();
        }
        return -1;
    }

    public static int getStorgePermission() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getStorgePermission();
        }
        return -1;
    }

    public static int getPermissionRequestCode() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getPermissionRequestCode();
        }
        return -1;
    }

    /**
     * Returns the String the implementation supplies under this name, or null when the factory
     * lookup finds nothing.
     */
    public static String getKeyAllPermissionGranted() {
        MConstantApiGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        if (apIGen != null) {
            return apIGen.getKeyAllPermissionGranted();
        }
        return null;
    }
}
