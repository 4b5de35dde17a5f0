/*
 * Base for account screens that keeps the host activity and its device CUID for subclasses, such
 * as the registration statistics.
 */
package com.baidu.netdisk.ui.account;

import android.app.Activity;

import com.baidu.android.common.util.CommonParam;

public abstract class TitleViewManager
{
    public static final String TAG = "TitleViewManager";

    public Activity mActivity;

    public String cuid;

    public static final String FORCE_SET_PWD_KEY="forcesetpwd";

    public static final String FLAG_ONE="1";

    public static final String REG_DOMESTIC_KEY="regdomestic";

    public static final String FLAG_ONE_ALT="1";

    public TitleViewManager(Activity activity)
    {
        this.mActivity = activity;
        // The CUID is read once at construction, so subclasses reuse this value rather than
        // querying it on each call.
        cuid=CommonParam.getCUID(mActivity);
    }
}
