/*
 * Stand-in for the UBC statistics SDK's runtime switches: debug logging of every id (off unless
 * the searchbox debug switch is on) and sampling (on).
 */
package com.baidu.ubc;

import com.baidu.searchbox.config.AppConfig;

public class UbcRuntimeSwitches {
    private volatile boolean sample = true;

    public boolean isUBCDebug() {
        return AppConfig.isDebug();
    }

    public boolean isUBCSample() {
        return sample;
    }

    public void setUBCSample(boolean sample) {
        this.sample = sample;
    }
}
