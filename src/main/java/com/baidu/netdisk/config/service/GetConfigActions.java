/*
 * Constant action strings that select between the public and private config requests.
 */
package com.baidu.netdisk.config.service;

public interface GetConfigActions {
    public static final String PRIVATE_CONFIG_ACTION = "com.baidu.netdisk.open.GET_PRIVATE_CONFIG";
    public static final String PUBLIC_CONFIG_ACTION = "com.baidu.netdisk.open.GET_PUBLIC_CONFIG";
}
