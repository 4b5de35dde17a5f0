/*
 * Holds the shared string name under which a configuration key is passed.
 */
package com.baidu.netdisk.config.service;

public interface Extras {

    /**
     * 配置Key
     */
    String EXTRA_CONFIG_KEY = "com.baidu.netdisk.config.EXTRA_CONFIG_KEY";
}
