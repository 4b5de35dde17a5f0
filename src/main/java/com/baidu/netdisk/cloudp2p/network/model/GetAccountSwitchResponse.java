package com.baidu.netdisk.cloudp2p.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 获取账号开关配置的应答
 */
public class GetAccountSwitchResponse extends CloudP2PResponse {

    @SerializedName("switch")
    public AccountSwitchBean mAccoutSwitch;

    @Override
    public String toString() {
        return "GetAccountSwitchResponse [errno=" + errno + ", switch=" + mAccoutSwitch + "]";
    }
}
