/*
 * Builds the upload permissions for an account, which hold only whether video upload is enabled.
 * createFromConfig passes the privilege config and cooperative type to a private Factory. Its
 * choosePrivilege returns the account's own upload entry when one exists. Otherwise it returns a
 * new instance whose video flag init sets from the cooperative type.
 */
package com.baidu.netdisk.account.model;

import androidx.annotation.IntRange;

import com.baidu.netdisk.utils.NoProguard;

/**
 * 上传权限，服务器返回的
 *
 */
public class ConfigUpload implements NoProguard {
    // 是否开启视频上传功能
    public boolean video;

    public static ConfigUpload createFromConfig(ConfigPrivileges configPrivileges, @IntRange(from = 0, to = 2) int cooperativeType) {
        return new Factory().create(configPrivileges, cooperativeType);
    }

    /**
     * 根据帐户类型创建特权控制工厂
     *
     */
    private static class Factory extends AbstractPrivilegeCreator<ConfigUpload> {


        @Override
        public ConfigUpload choosePrivilege(ConfigAccountPrivileges configAccountPrivileges, int cooperativeType) {
            if (configAccountPrivileges != null && configAccountPrivileges.upload != null) {
                return configAccountPrivileges.upload;
            }
            ConfigUpload configUpload = new ConfigUpload();
            return configUpload.init(cooperativeType);
        }
    }

    private ConfigUpload init(int cooperativeType) {
        // 只有类型 1 和 2 开启视频上传
        switch (cooperativeType) {
            case 1:
            case 2:
                video = true;
                break;
            default:
                video = false;
                break;
        }
        return this;
    }
}
