/*
 * Stand-in for the searchbox identity manager: the experiment id (sid) and the device's zid come
 * from the host's identity context; "" when none is set.
 */
package com.baidu.searchbox.util;

public final class BaiduIdentityManager {
    private static final BaiduIdentityManager INSTANCE = new BaiduIdentityManager();
    private volatile String sid = "";

    private BaiduIdentityManager() {
    }

    public static BaiduIdentityManager getInstance() {
        return INSTANCE;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid == null ? "" : sid;
    }

    public String getZid() {
        IBaiduIdentityContext context = BaiduIdentityRuntime.getBaiduIdentityContext();
        String zid = context == null ? null : context.getZid();
        return zid == null ? "" : zid;
    }
}
