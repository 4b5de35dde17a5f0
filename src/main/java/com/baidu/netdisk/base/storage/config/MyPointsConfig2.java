/*
 * Supplies the payment-result page settings: whether to show the new result view, plus texts for
 * success, failure, pending, joint-membership pending and renewal outcomes. Either constructor
 * sets the defaults; the string constructor then lets init overlay values parsed from JSON.
 * Because a no-argument constructor exists, Gson uses it for the temporary instance, so absent
 * keys arrive already holding the same defaults. Three texts are copied as parsed, while the other
 * five replace the current value only when non-empty.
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

/**
 * 我的积分页面配置
 *
 */
public class MyPointsConfig2 {

    /**
     * 日志标签
     */
    public static final String TAG = "ConfigMyPoints";

    /**
     * 购买完成后是否显示提货信息
     */
    @SerializedName("is_show_new_pay_result")
    public boolean isShowNewPayResult;

    /**
     * 支付成功时的文案
     */
    @SerializedName("success_des_text")
    public String successDesText;
    /**
     * 支付失败时的文案
     */
    @SerializedName("fail_des_text")
    public String failDesText;
    /**
     * 支付中时的文案
     */
    @SerializedName("operating_des_text")
    public String operatingDesText;

    /**
     * 购买联合会员时支付结果中的支付中状态
     */
    @SerializedName("joint_vip_operating_des_text")
    public String jointVipOperatingDesText;

    /**
     * 云会员续费成功后文案
     */
    @SerializedName("vip_success_desc")
    public String vipSuccessDesc;

    /**
     * 超级会员续费成功后文案
     */
    @SerializedName("svip_success_desc")
    public String svipSuccessDesc;

    /**
     * 超级会员自动续费成功后文案
     */
    @SerializedName("auto_svip_success_desc")
    public String autoSvipSuccessDesc;

    /**
     * 容量订单购买成功后文案
     */
    @SerializedName("volume_order_success_desc")
    public String volumeOrderSuccessDesc;

    /**
     * Gson calls this when deserializing, so its defaults must match those of the one-argument
     * constructor. successDesText, failDesText, operatingDesText and volumeOrderSuccessDesc start
     * as null.
     */
    public MyPointsConfig2() {
        isShowNewPayResult = true;
        jointVipOperatingDesText = "稍后请在会员中心-个人资产中查看\n爱奇艺黄金VIP月卡的发放情况";
        vipSuccessDesc = "即将享受视频备份、在线解压2G内压缩包等特权~";
        svipSuccessDesc = "即将享受极速下载、5T超大空间等特权~";
        autoSvipSuccessDesc = "即将享受极速下载、5T超大空间等特权~";
    }

    /**
     * 构造函数
     *
     * @param pointsConfig 购买提货Config
     */
    public MyPointsConfig2(@Nullable String pointsConfig) {
        isShowNewPayResult = true;
        jointVipOperatingDesText = "稍后请在会员中心-个人资产中查看\n爱奇艺黄金VIP月卡的发放情况";
        vipSuccessDesc = "即将享受视频备份、在线解压2G内压缩包等特权~";
        svipSuccessDesc = "即将享受极速下载、5T超大空间等特权~";
        autoSvipSuccessDesc = "即将享受极速下载、5T超大空间等特权~";
        if (!TextUtils.isEmpty(pointsConfig)) {
            init(pointsConfig);
        }
    }

    /**
     * 初始化配置项
     *
     * @param config 配置串
     */
    private void init(String config) {
        try {
            // getClass() returns the runtime class, so an instance of a subclass is parsed as that
            // subclass.
            MyPointsConfig2 data = new Gson().fromJson(config, this.getClass());
            if (null == data) {
                return;
            }
            // An absent is_show_new_pay_result key keeps the default true from the no-arg constructor.
            isShowNewPayResult = data.isShowNewPayResult;
            // These three are copied even when null; for example, JSON without success_des_text
            // leaves successDesText null.
            successDesText = data.successDesText;
            failDesText = data.failDesText;
            operatingDesText = data.operatingDesText;
            // An explicit empty string or JSON null for this key keeps the default. For example,
            // {"joint_vip_operating_des_text":""} still gives the built-in pending text.
            if (!TextUtils.isEmpty(data.jointVipOperatingDesText)) {
                jointVipOperatingDesText = data.jointVipOperatingDesText;
            }
            if (!TextUtils.isEmpty(data.vipSuccessDesc)) {
                vipSuccessDesc = data.vipSuccessDesc;
            }
            if (!TextUtils.isEmpty(data.svipSuccessDesc)) {
                svipSuccessDesc = data.svipSuccessDesc;
            }
            if (!TextUtils.isEmpty(data.autoSvipSuccessDesc)) {
                autoSvipSuccessDesc = data.autoSvipSuccessDesc;
            }
            // volumeOrderSuccessDesc has no default, so it stays null unless the JSON supplies a
            // non-empty value.
            if (!TextUtils.isEmpty(data.volumeOrderSuccessDesc)) {
                volumeOrderSuccessDesc = data.volumeOrderSuccessDesc;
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
            // Reached only for exceptions outside the listed types. Rethrowing in debuggable
            // builds aborts construction, while release builds keep the defaults set before init.
            DebugLog.w(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
