/*
 * Intent extra key for the foreground flag; its stored value reads "app_forground".
 */
package com.baidu.netdisk.service;

public interface Extras {
    public static final String APP_FOREGROUND = "app_forground";
}
