/*
 * Holds a set of purchase and upgrade guide addresses parsed from JSON. The constructor skips null
 * or empty input. Otherwise init deserializes a second instance with Gson and copies all nine
 * addresses over, and they stay null if parsing fails.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 会员购买与升级引导地址配置项
 */
public class ConfigResources {
    public static final String TAG = "ConfigResources";

    //购买vip引导地址
    @SerializedName("buy_vip_address_1")
    public String buyVipAddress1;
    //购买svip引导地址
    @SerializedName("buy_svip_address_1")
    public String buySvipAddress1;
    //升级svip引导地址
    @SerializedName("upgrade_svip_address_1")
    public String upgradeSvipAddress1;

    //购买svip引导地址，引导页
    @SerializedName("buy_svip_address_2")
    public String buySvipAddress2;
    //升级svip引导地址，引导页
    @SerializedName("upgrade_svip_address_2")
    public String upgradeSvipAddress2;

    //购买vip以及svip引导地址，付费高清页
    @SerializedName("buy_vip_and_svip_address_3")
    public String buyVipAndSvipAddress3;
    //升级svip引导地址，付费高清页
    @SerializedName("upgrade_svip_address_3")
    public String upgradeSvipAddress3;
    //无空间购买svip的引导地址
    @SerializedName("no_space_buy_svip_address")
    public String noSpaceBuySvipAddress;
    //无空间升级svip的引导地址
    @SerializedName("no_space_upgrade_svip_address")
    public String noSpaceUpgradeSvipAddress;

    /**
     * jsonStr may be null here because TextUtils.isEmpty handles it, and every field then stays
     * null.
     */
    public ConfigResources(String jsonStr) {
        if(!TextUtils.isEmpty(jsonStr)) {
            init(jsonStr);
        }
    }

    private void init(String jsonStr) {
        try {
            // fromJson returns null for a JSON null literal, in which case nothing is copied.
            ConfigResources other = new Gson().fromJson(jsonStr, getClass());
            if(other != null) {
                // Each field is copied unconditionally, so a key absent from the JSON, or set to
                // "", leaves that address null or empty. Any address may be null after
                // construction.
                buyVipAddress1 = other.buyVipAddress1;
                buySvipAddress1 = other.buySvipAddress1;
                upgradeSvipAddress1 = other.upgradeSvipAddress1;
                buySvipAddress2 = other.buySvipAddress2;
                upgradeSvipAddress2 = other.upgradeSvipAddress2;
                buyVipAndSvipAddress3 = other.buyVipAndSvipAddress3;
                upgradeSvipAddress3 = other.upgradeSvipAddress3;
                noSpaceBuySvipAddress = other.noSpaceBuySvipAddress;
                noSpaceUpgradeSvipAddress = other.noSpaceUpgradeSvipAddress;
            }
        } catch (JsonSyntaxException e) {
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            DebugLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            // JsonSyntaxException and JsonIOException are subclasses caught above, so this catch
            // receives only the other parse errors.
            DebugLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            DebugLog.w(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                // The exception is rethrown only in debuggable builds; the try body throws no
                // checked exception, so it is unchecked.
                throw e;
            }
        }
    }
}
