/*
 * Declares paired setters and getters for persisting experiment state, so callers can later read
 * back the versions, client id, switch config and upload timing they stored.
 */
package com.baidu.abtest.config;

/**
 * 实验配置的存储抽象。本地存储的主要是实验版本号、应用版本号、clientId、时间控制、开关控制
 */
public interface ExperimentConfigSaver {

    public void setConfVersion(String confVersion);

    public void setClientId(String clientId);

    public void setSwitchConfig(String conf);

    public void setAppVersion(String versionName);

    public void setUploadInterval(long timeInterval);

    public void setLastUploadTime(long uploadTime);

    public String getConfVersion();

    public String getSwitchConfig();

    public long getLastUploadTime();

    public String getAppVersion();

    public String getClientId();

    public long getUploadInterval();

}
