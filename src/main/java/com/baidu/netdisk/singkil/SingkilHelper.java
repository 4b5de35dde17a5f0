package com.baidu.netdisk.singkil;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.R;

/**
 * 送卡免流状态：读取 SingkilBindQueryJob 存下的绑定、流量包与免流状态。
 */
public class SingkilHelper {
    /** 免流用户的分类，弹窗按它选择提示 */
    public enum SingKilUserType {
        /** 未绑定送卡 */
        UNBIND_SINGKI_USER,
        /** 已绑定但未开通流量包 */
        UNBUY_SINGKIL_USER,
        /** 已开通流量包但不是超级会员 */
        UNSVIP_SINGKIL_USER,
        /** 已绑定、已开通且是超级会员 */
        SINGKIL_USER
    }

    private static final String KEY_FREE_STATUS = "singkil_free_status";
    private static final String KEY_BIND_STATUS = "singkil_card_bind_status";
    private static final String KEY_PACKAGE_STATUS = "singkil_has_package_status";
    private static final String KEY_QUERY_STATUS = "singkil_query_status";
    private static final String KEY_BIND_URL = "singkil_bind_url";

    private static int get(String key, int defValue) {
        return PersonalConfig.getInstance().getInt(key, defValue);
    }

    /** 当前网络免流 */
    public static boolean isFreeIsp() {
        return get(KEY_FREE_STATUS, SingkilConstants.STATUS_DISABLED) == SingkilConstants.STATUS_ENABLED;
    }

    /** 免流状态，记入传输日志 */
    public static String getFreeIsp() {
        return String.valueOf(get(KEY_FREE_STATUS, SingkilConstants.STATUS_DISABLED));
    }

    /** 已绑定送卡 */
    public static boolean isIsp() {
        return get(KEY_BIND_STATUS, SingkilConstants.DEFAULT_OFF) == SingkilConstants.DEFAULT_ON;
    }

    /** 已绑定送卡且开通了流量包：流量提示改用送卡的文案 */
    public static boolean isSingkilEnabled() {
        return isIsp() && get(KEY_PACKAGE_STATUS, SingkilConstants.DEFAULT_OFF) == SingkilConstants.DEFAULT_ON;
    }

    public static SingKilUserType getSingkilUserType() {
        if (!isIsp()) {
            return SingKilUserType.UNBIND_SINGKI_USER;
        }
        if (!isSingkilEnabled()) {
            return SingKilUserType.UNBUY_SINGKIL_USER;
        }
        return AccountPrivilegeManager.isSVip() ? SingKilUserType.SINGKIL_USER : SingKilUserType.UNSVIP_SINGKIL_USER;
    }

    /**
     * 记录最近一次绑定查询的状态：VALUE_UNKNOWN 查询中，VALUE_NO 查询成功，VALUE_YES 查询失败、沿用旧值。
     */
    public static void recordStatus(String status) {
        PersonalConfig.getInstance().putString(KEY_QUERY_STATUS, status);
        PersonalConfig.getInstance().commit();
    }

    /** 最近一次绑定查询的状态，网页请求以 queryfree 带上 */
    public static String getQueryFree() {
        return PersonalConfig.getInstance().getString(KEY_QUERY_STATUS, SingkilConstants.VALUE_NO);
    }

    /** 最近一次绑定查询失败 */
    public static boolean hasBindError() {
        return SingkilConstants.VALUE_YES.equals(PersonalConfig.getInstance().getString(KEY_QUERY_STATUS, SingkilConstants.VALUE_NO));
    }

    public static String getBindErrorMessage() {
        return BaseApplication.getInstance().getString(R.string.singkil_bind_error);
    }

    /** 服务端配置下发的绑定页地址，未下发时为 null */
    public static String getBindUrl() {
        return PersonalConfig.getInstance().getString(KEY_BIND_URL, null);
    }
}
