/*
 * Holds the statistics upload settings: wifi-only, enabled, upload interval, maximum event count,
 * maximum stored size and timeout. Instances are made through Builder, whose fields start at the
 * class defaults and are copied in by the private constructor. Setting wifi-only or enabled,
 * whether through build or a setter, also pushes the value to the NetworkMonitor and
 * BatteryMonitor2 singletons. The most recent such call therefore decides those shared monitors'
 * state.
 */
package com.baidu.abtest;

import com.baidu.abtest.transmite.BatteryMonitor2;
import com.baidu.abtest.transmite.NetworkMonitor;

public class StatisticConfig {
    /**
     * 30 * 60 * 1000 = 1800000, which fits in an int.
     */
    public static final int DEFAULT_UPLOAD_INTERVAL = 30 * 60 * 1000;
    public static final int DEFAULT_MAX_COUNT = 10;
    /**
     * 50 * 1024 = 51200.
     */
    public static final int DEFAULT_MAX_SIZE = 50 * 1024;
    public static final int DEFAULT_TIMEOUT = 60 * 1000;

    /**
     * 是否只在wifi下上传统计数据
     */
    public boolean wifiOnly;
    /**
     * 是否允许上传统计数据
     */
    public boolean enabled;
    /**
     * 间隔多长时间上传一次
     */
    public long uploadInterval;
    /**
     * 统计最大事件数
     */
    public int maxCount;
    /**
     * 统计数据最大的存储大小
     */
    public int maxSize;

    /**
     * 超时时间
     */
    public long timeout;


    private StatisticConfig() {

    }



    /**
     * wifiOnly and enabled go through their setters so the monitors are updated. The other four
     * fields are assigned directly.
     */
    private StatisticConfig(Builder builder) {
        uploadInterval = Builder.getUploadInterval2(builder);
        maxCount = Builder.getMaxCount(builder);
        maxSize = Builder.getMaxSize(builder);
        setWifiOnly(Builder.isWifiOnly(builder));
        timeout = Builder.getTimeout(builder);
        setEnabled(Builder.isEnabled(builder));
    }


    public boolean isWifiOnly() {
        return wifiOnly;
    }


    public boolean isEnabled() {
        return enabled;
    }


    public long getUploadInterval() {
        return uploadInterval;
    }

    public void setUploadInterval(long uploadInterval) {
        this.uploadInterval = uploadInterval;
    }


    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }


    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setWifiOnly(boolean isWifiOnly) {
        this.wifiOnly = isWifiOnly;

        // Forwards the flag to the shared network monitor, so changing it on any instance affects
        // all users of that monitor.
        NetworkMonitor.getInstance().setWifiOnly(wifiOnly);
    }

    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;

        // Forwards the flag to the shared battery monitor as well.
        BatteryMonitor2.getInstance().setEnabled(enabled);
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }


    /**
     * Starts as enabled, not wifi-only, with the default interval, count, size and timeout. The
     * static accessors let the outer constructor read a builder's values.
     */
    public static class Builder {
        public boolean isWifiOnly = false;
        public boolean enabled = true;
        public long uploadInterval = DEFAULT_UPLOAD_INTERVAL;
        public int maxCount = DEFAULT_MAX_COUNT;
        public int maxSize = DEFAULT_MAX_SIZE;
        public long timeout = DEFAULT_TIMEOUT;


        public static long getUploadInterval2(Builder builder) {
            return builder.uploadInterval;
        }


        public static int getMaxCount(Builder builder) {
            return builder.maxCount;
        }


        public static int getMaxSize(Builder builder) {
            return builder.maxSize;
        }


        public static boolean isWifiOnly(Builder builder) {
            return builder.isWifiOnly;
        }


        public static long getTimeout(Builder builder) {
            return builder.timeout;
        }


        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }


        public Builder setWifiOnly(boolean isWifiOnly) {
            this.isWifiOnly = isWifiOnly;
            return this;
        }

        public Builder setEnabled(boolean isEnabled) {
            this.enabled = isEnabled;
            return this;
        }

        public Builder setUploadInterval2(long uploadInterval) {
            this.uploadInterval = uploadInterval;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * Each call creates a new config and pushes its wifi-only and enabled flags to the
         * monitors again.
         */
        public StatisticConfig build() {
            return new StatisticConfig(this);

        }
    }
}
