/*
 * Holds a list of wallet domains and a QR flag, parsed from JSON. The constructor copies the
 * built-in static domain array into a fresh list and clears the flag. For non-empty input, init
 * then deserializes the text with Gson into a temporary instance and, on success, takes both
 * values from it. Failures are logged and keep the built-in list.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

public class WalletDomainsConfig {
    public static final String TAG = "ConfigWalletDomains";

    /**
     * Shared, mutable static defaults. Each instance copies them into its own list, so later
     * changes to this array do not reach lists already built.
     */
    public static String[] walletDomains = {"www.paygate.example", "www.payservice.example", "zhifu.fintech.example", "zhifu.portal.example", "wallet.portal.example", "qianbao.portal.example"};

    @SerializedName("domain_list")
    public ArrayList<String> domainList;

    @SerializedName("key_qr_open_wallet")
    public boolean keyQrOpenWallet;

    public WalletDomainsConfig(@Nullable String configString) {
        super();
        domainList = new ArrayList<>();
        keyQrOpenWallet = false;
        domainList.addAll(Arrays.asList(walletDomains));
        if (!TextUtils.isEmpty(configString)) {
            init(configString);
        }
    }

    private void init(String config) {
        try {
            WalletDomainsConfig configWalletDomains = new Gson().fromJson(config, getClass());
            if (configWalletDomains == null) {
                return;
            }
            // The parsed list replaces the defaults rather than merging with them. Because Gson
            // skips the constructor for the temporary instance, JSON without domain_list sets this
            // to null.
            domainList = configWalletDomains.domainList;
            keyQrOpenWallet = configWalletDomains.keyQrOpenWallet;
        } catch (JsonSyntaxException e) {
            DebugLog.debug(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e2) {
            DebugLog.debug(TAG, "init.IOException.e:" + e2.getMessage());
        } catch (NullPointerException e3) {
            DebugLog.debug(TAG, "init.NullPointerException.e:" + e3.getMessage());
        } catch (JsonParseException e4) {
            DebugLog.debug(TAG, "init.JsonParseException.e:" + e4.getMessage());
        } catch (IllegalArgumentException e5) {
            DebugLog.debug(TAG, "init.IllegalArgumentException.e:" + e5.getMessage());
        } catch (Exception e6) {
            DebugLog.warn(TAG, "配置项初始化错误", e6);
            if (DebugLog.isDebuggable()) {
                throw e6;
            }
        }
    }
}
