/*
 * Supplies fixed values (activity classes, String keys, int request codes and tags) through
 * no-argument methods rather than interface constants. Because of this, each value comes from the
 * provider named in @Caller at run time. It is not inlined into callers when they are compiled, as
 * static final constants would be. A Class<?> result can be passed to new Intent(context, cls) to
 * build an explicit intent for that screen.
 */
package com.baidu.netdisk.component.filesystem.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller("com.baidu.netdisk.main.provider.MConstantApi")
public interface MConstantApiGen {
    /**
     * 桌面应用MainActivity
     */
    @CompApiMethod
    public Class<?> getMainActivity();

    /**
     * Same Class<?> form as getMainActivity; the result is a class object, not an instance.
     */
    @CompApiMethod
    public Class<?> getMyNetdiskActivity();

    /**
     * 我的页面更多设置
     * @return
     */
    @CompApiMethod
    Class<?> getSettingChildActivity();

    /**
     * 更多设置标识
     * @return
     */
    @CompApiMethod
    public String getSettingChildActivity2FragmentTag();
    /**
     * 账号安全设置标识
     * @return
     */
    @CompApiMethod
    public int getSettingChildActivity2AccountSecuritySettingTag();
    /**
     * 高级设置标识
     * @return
     */
    @CompApiMethod
    public int getSettingChildActivity2AdvancedSettingTag();


    /**
     * Returns a String, the same type that MCommonApiGen.isShareTask takes.
     */
    @CompApiMethod
    String getTaskTypeShareFiles();

    /**
     * 是否覆盖安装
     * @return
     */
    @CompApiMethod
    String getUpgradeHelper2IsFirstInstall();
    /**
     * 新版本信息缓存
     * @return
     */
    @CompApiMethod
    public String getUpgradeHelper2SpApkVersion();

    /**
     * 权限请求码
     * @return
     */
    @CompApiMethod
    public int getPermissionRequestCode();

    /**
     * Returns an int, whereas the permission methods in MCommonApiGen take String arrays of
     * permission names.
     */
    @CompApiMethod
    public int getStorgePermission();

    /**
     * Returns a String key, while the neighbouring getPermissionRequestCode and
     * getStorgePermission return ints.
     */
    @CompApiMethod
    public String getKeyAllPermissionGranted();

    /**
     * 获取链接分享过期时间。
     * @return
     */
    @CompApiMethod
    String getShareKeyExpireTime();

    /**
     * getShareExtraPassword returns a String, while getShareMethodSecrect returns an int.
     */
    @CompApiMethod
    String getShareExtraPassword();

    @CompApiMethod
    int getShareMethodSecrect();

    /**
     * 获取二维码分享方式：名片，即固定链接，私密分享
     * @return
     */
    @CompApiMethod
    int getShareMethodCardPrivacy();

    /**
     * 获取二维码分享地址。
     * @return
     */
    @CompApiMethod
    String getShareKeyQrcodeAdress();

    /**
     * 获取二维码分享图片大小。
     * @return
     */
    @CompApiMethod
    String getShareKeyImageType();

    /**
     * Returns an int, whereas the other share getters around it return String keys.
     */
    @CompApiMethod
    int getShareTaskId();

    /**
     * 获取HomeEntryFragment2SourceFrom
     * @return
     */
    @CompApiMethod
    String getHomeEntryFragment2SourceFrom();

    /**
     * 获取HomeEntryFragment2SourceFrom_Safebox
     * @return
     */
    @CompApiMethod
    int getHomeEntryFragment2SourceFromSafebox();

    /**
     * 解压展示对话框页面
     */
    @CompApiMethod
    Class<?> getUnzipShowDialogActivity();

    /**
     * Pairs with getBindPhoneActivity2ExtraBindSuccess below: an int request code and a String
     * key.
     */
    @CompApiMethod
    int getBindPhoneActivity2StartBindActivityRequestCode();

    /**
     * 绑定结果
     * @return
     */
    @CompApiMethod
    String getBindPhoneActivity2ExtraBindSuccess();

    @CompApiMethod
    Class<?> getHomeEntryActivity();

    /**
     * These three getters each return a String; none takes arguments.
     */
    @CompApiMethod
    String getMainActivity2ExtraSwitchTabIndexKey();
    @CompApiMethod
    String getMainActivity2ActionStartSafeBoxUnlockActivity();
    @CompApiMethod
    String getMainActivity2ActionSwitchTab();
}
