/*
 * Holds an ad's click target as a type, an action string and an ActionParam, which Advertise's
 * Parcel constructor fills field by field. click runs the assigned IClickable once and then clears
 * it.
 */
package com.baidu.netdisk.advertise.io.model;

import com.baidu.netdisk.utils.NoProguard;

/**
 * ATTENTION 根据混淆规则，请勿将该类或内部变量命名修改。
 */
public class Action implements NoProguard {

    public static final int FROM_SPLASH = 0;
    public static final int FROM_CLOUD_DISCOVERY_BANNER = 1;
    public static final int FROM_DSP_DISCOVERY_BANNER = 2;
    public static final int FROM_LIST_ICON = 3;
    public static final int FROM_VIDEO_ICON = 4;
    public static final int FROM_IMAGE_ICON = 5;
    public static final int FROM_VIDEO_PAUSE = 6;
    public static final int FROM_CLOUD_HOME_BANNER = 7;

    public String type;

    public String action;
    public ActionParam param;
    
    /**
     * transient keeps the handler out of Java serialization and out of Gson's default field
     * mapping.
     */
    transient public IClickable mClickable;
    
    public void click() {
        if (mClickable == null) {
            mClickable = new Action$1(this);
        }
        mClickable.click();
        // Clearing after every call means a handler fires for one click only; the next click falls
        // back to the no-op Action$1 unless a new handler is set.
        mClickable = null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Action [");
        builder.append(type != null ? "type=" + type : "null");
        builder.append(action != null ? "action=" + action : "null");
        builder.append(param != null ? "param=" + param : "null");
        builder.append("]");
        return builder.toString();
    }
}
