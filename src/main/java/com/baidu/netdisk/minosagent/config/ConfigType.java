/*
 * Integer codes that ConfigFactory.createConfig switches on to pick a generator class.
 */
package com.baidu.netdisk.minosagent.config;

public interface ConfigType {

    public static final int INIT_TYPE = 1;

    public static final int PRINT_TYPE = 2;

    public static final int CACHE_TYPE = 3;

    public static final int UPLOAD = 4;

    public static final int COMMON = 5;
}
