package com.baidu.netdisk.config;

/**
 * 获取子模块所需要的参数
 */
public interface IParameter {

    /**
     * @return server URL
     */
    String getServerUrl();

    /**
     * @return app id
     */
    String getAppId();

    /**
     * @return 当前模块是否为 debuggable，true 为 debug 版
     */
    boolean isDebuggable();

    /**
     * @return 当前app的 versionName
     */
    String getVersionName();

}
