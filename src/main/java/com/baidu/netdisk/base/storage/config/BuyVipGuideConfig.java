/*
 * Holds the purchase-guide type read from a JSON config string, keeping 0 when the string is
 * empty, null or cannot be parsed. The one-argument constructor sets the default and, for
 * non-empty input, calls init. init has Gson build a second instance and copies its single field
 * into this one. Parse errors are logged and swallowed, but any exception outside the listed types
 * propagates out of the constructor in debuggable builds.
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
 * 控制购买权益引导的配置
 *
 */
public class BuyVipGuideConfig {

    /**
     * 日志标签
     */
    public static final String TAG = "ConfigBuyVipGuide";

    /**
     * 购买入口通过转存引导购买类型，默认为0
     */
    @SerializedName("buy_vip_via_transfer_type")
    public int buyVipViaTransferType;

    /**
     * Gson also runs this constructor when it builds the temporary instance in init, so a JSON
     * object without buy_vip_via_transfer_type still yields 0.
     */
    public BuyVipGuideConfig() {
        this.buyVipViaTransferType = 0;
    }

    public BuyVipGuideConfig(String config) {
        this.buyVipViaTransferType = 0;
        if (!TextUtils.isEmpty(config)) {
            init(config);
        }
    }

    private void init(String config) {
        try {
            BuyVipGuideConfig data = new Gson().fromJson(config, this.getClass());
            if (null != data) {
                buyVipViaTransferType = data.buyVipViaTransferType;
            }
        } catch (JsonSyntaxException e) {
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            DebugLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            DebugLog.w(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
