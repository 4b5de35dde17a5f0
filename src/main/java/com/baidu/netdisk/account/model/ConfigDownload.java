/*
 * Holds the download privilege switch and builds it either from server config or from a membership
 * level.
 */
package com.baidu.netdisk.account.model;

import androidx.annotation.IntRange;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

/**
 * 下载权益类配置
 * 
 */
public class ConfigDownload implements NoProguard {

    /**
     * 原速下载服务开关, true:开启; false:关
     */
    @SerializedName("origin_speed_enable")
    public boolean originSpeedEnable;

    /**
     * Level 2 turns origin-speed download on; 0, 1 or any other value turns it off. Returns this
     * so the factory can construct and initialise in one expression.
     */
    private ConfigDownload init(int levle) {
        switch (levle) {
            case 2:
                originSpeedEnable = true;
                break;
            default:
                originSpeedEnable = false;
                break;
        }
        return this;
    }

    public static ConfigDownload createFromConfig(final ConfigPrivileges privileges,
                                                  @IntRange(from = 0, to = 2) int level) {
        return new Factory().create(privileges, level);
    }

    private static class Factory extends AbstractPrivilegeCreator<ConfigDownload> {

        @Override
        public ConfigDownload choosePrivilege(ConfigAccountPrivileges privileges, int level) {
            // Server config wins whatever the level, and level matters only when that config is
            // absent. For example, null privileges with level 2 gives originSpeedEnable true.
            if (privileges == null || privileges.download == null) {
                return new ConfigDownload().init(level);
            }
            return privileges.download;
        }
    }
}
