/*
 * Reads the passport_tpl debug value, trimmed, and falls back to AccountUtils.getDefaultTpl() when
 * it is null or empty.
 */
package com.baidu.netdisk.account;

import com.baidu.netdisk.kernel.log.DebugConfig;

public class PassportTemplate {

    public static String getPassportTemplate() {
        String passTem = DebugConfig.getInstance().getConfigValue("passport_tpl");
        if (passTem == null || "".equals(passTem)) {
            passTem = AccountUtils.getDefaultTpl();
        } else {
            passTem = passTem.trim();
        }
        return passTem;
    }
}
