/*
 * Stand-in for the AB-test SDK's experiment entry (its class is not in the first commit): one
 * experiment, or one of its events, as ConfigParseUtil builds it from the server config.
 */
package com.baidu.abtest;

public class Experiment {
    private final int expId;
    private int componentsKey;
    private final String eventKey;
    private final long expiredTime;
    private final boolean upload;
    private boolean cacheValid = true;

    public Experiment(int expId, long expiredTime, boolean upload) {
        this(expId, 0, null, expiredTime, upload);
    }

    public Experiment(int expId, int componentsKey, String eventKey, long expiredTime, boolean upload) {
        this.expId = expId;
        this.componentsKey = componentsKey;
        this.eventKey = eventKey;
        this.expiredTime = expiredTime;
        this.upload = upload;
    }

    public int getExpId() {
        return expId;
    }

    /** The components key picks the experiment's group: ids are reported as "expId_groupId". */
    public int getGroupId() {
        return componentsKey;
    }

    public int getComponentsKey() {
        return componentsKey;
    }

    public void setComponentsKey(int componentsKey) {
        this.componentsKey = componentsKey;
    }

    public String getEventKey() {
        return eventKey;
    }

    /** In seconds, as the server sends it. */
    public long getExpiredTime() {
        return expiredTime;
    }

    public long getExpireTime() {
        return expiredTime;
    }

    public boolean isUpload() {
        return upload;
    }

    public boolean isNeedUpload() {
        return upload;
    }

    public boolean isCacheValid() {
        return cacheValid;
    }

    public void setCacheValid(boolean cacheValid) {
        this.cacheValid = cacheValid;
    }
}
