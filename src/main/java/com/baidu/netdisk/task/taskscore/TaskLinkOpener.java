/*
 * Opens a link taken from a task tip. Web links go to RichMediaActivity tagged with the taskScore
 * entry, links with the swan prefix are ignored, and anything else is handed to
 * ExternalDownloadHelper.
 */
package com.baidu.netdisk.task.taskscore;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity;
import com.baidu.netdisk.util.ExternalDownloadHelper;

public class TaskLinkOpener {
    public static final String SWAN_SCHEME_PREFIX = "bdnetdisk://swan/";

    private TaskLinkOpener() {
    }

    /**
     * 打开"提示"上的链接
     */
    public static void openLink(Context context, String link) {
        // A null context or an empty link does nothing.
        if (TextUtils.isEmpty(link) || context == null) {
            return;
        }
        // Swan links return here, before the generic fallback below could receive them.
        if (link.startsWith(SWAN_SCHEME_PREFIX)) {
            return;
        }
        if (link.startsWith("http://") || link.startsWith("https://")) {
            Intent intent = RichMediaActivity.getStartIntent(context, link);
            // Tags the entry source so the opened page can tell that it came from a task tip.
            intent.putExtra("extra_from_entry","taskScore");
            context.startActivity(intent);
        } else {
            ExternalDownloadHelper externalDownloadHelper = new ExternalDownloadHelper();
            externalDownloadHelper.openExternalIntent(context, null, link);
        }
    }
}
