/*
 * Builds local broadcasts that tell a tab to show or hide a tip marker, identified by tab index,
 * with a tip type and, for shown image tips, a URL. showManageSpaceTips decides visibility for tab
 * 4 from the capacity-bar server config and a stored personal value, then goes through showTabTip
 * to sendTabTipBroadcast. showShareTips has an empty body.
 */
package com.baidu.netdisk.util.newtips;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.CapacityBarConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.ui.aboutme.model.operation.Notice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NewTipsHelper {

    public static final String TAG = "NewTipsHelper";

    public static final String ACTION_TAB_NEW_TIPS = "com.baidu.netdisk.ACTION_TAB_NEW_TIPS";

    public static final String TAB_INDEX_EXTRA_KEY = "KEY_TAB_NEW_TIPS_TAB_INDEX";
    public static final String SHOW_HIDE_EXTRA_KEY = "KEY_TAB_NEW_TIPS_SHOW_HIDE";
    public static final String IMAGE_URL_EXTRA_KEY = "KEY_TAB_NEW_TIPS_IMAGE_URL";
    public static final String TYPE_EXTRA_KEY = "KEY_TAB_NEW_TIPS_TYPE";
    public static final String SHOW_TEXT_TIP_EXTRA_KEY = "KEY_TAB_NEW_TIPS_SHOW_TEXT_TIP";
    public static final String TEXT_TIP_CONTENT_EXTRA_KEY = "KEY_TAB_NEW_TIPS_TEXT_TIP_CONTENT";

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;

    /**
     * Source-only marker for int parameters meant to hold TYPE_TEXT or TYPE_IMAGE; nothing checks
     * the value at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeTableTips {
    }

    public static void showShareTips(Context context, boolean isShow) {
    }

    public static void showManageSpaceTips() {
        CapacityBarConfig capacityBarConfig = new CapacityBarConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.CAPACITY_BAR_CONFIG));
        // The notice combines the config's version and start and end times with the long stored
        // under manage_space_notice_key, or 0 if it is absent; its isVisible result alone decides
        // show or hide.
        Notice notice = new Notice(capacityBarConfig.version, 0, "", capacityBarConfig.startTime, capacityBarConfig.endTime, PersonalConfig.getInstance().getLong("manage_space_notice_key", 0L));

        showTabTip(4, notice.isVisible());
    }

    public static void showTabTip(int tabIndex, boolean show) {
        // Always sends a text-type tip, so no image URL is attached.
        sendTabTipBroadcast(tabIndex, show, TYPE_TEXT);
    }

    public static void sendTabTipBroadcast(int tabIndex, boolean show, @TypeTableTips int type, String... imageUrl) {
        Intent intent = new Intent(ACTION_TAB_NEW_TIPS);
        intent.putExtra(TAB_INDEX_EXTRA_KEY, tabIndex);
        intent.putExtra(SHOW_HIDE_EXTRA_KEY, show);
        intent.putExtra(TYPE_EXTRA_KEY, type);

        // Only the first URL is used, and only for a shown image tip with a non-empty URL; for
        // example, type 2 with show false sends no URL.
        if (type == TYPE_IMAGE && show && imageUrl != null && imageUrl.length > 0 && !TextUtils.isEmpty(imageUrl[0])) {
            intent.putExtra(IMAGE_URL_EXTRA_KEY, imageUrl[0]);
        }
        // The broadcast stays inside the app process and is sent through the application instance,
        // so callers need not pass a context.
        LocalBroadcastManager.getInstance(NetDiskApplication.getInstance()).sendBroadcast(intent);
    }
}
