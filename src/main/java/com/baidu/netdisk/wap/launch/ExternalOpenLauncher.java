/*
 * Turns an external-open URI into an intent for MainActivity. buildIntent reads the from, page,
 * isFromPasteBoard and query parameters, logs a statistics count with them, and then packs them
 * into intent extras. The count is recorded before the intent is built, so it is logged even if
 * the caller never starts the activity.
 */
package com.baidu.netdisk.wap.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.MainActivity;

/**
 * 外部app跳转网盘相关页面
 */
public class ExternalOpenLauncher extends WapLauncherBase {

    @Override
    public Intent buildIntent(@NonNull Activity activity,  @NonNull Uri uri) {

        final String from = uri.getQueryParameter(WapLaunchConstants.FROM_KEY);
        final String page = uri.getQueryParameter(WapLaunchConstants.PAGE_KEY);
        // Only the exact value "1" counts as coming from the paste board; a missing parameter or
        // any other value gives false.
        final boolean isFromPasteBoard = WapLaunchConstants.VALUE_ONE.equals(uri.getQueryParameter(WapLaunchConstants.IS_FROM_PASTE_BOARD_KEY));
        final String query = uri.getQueryParameter(WapLaunchConstants.QUERY_KEY);

        recordExternalOpen(from, page, isFromPasteBoard);

        return buildMainIntent(activity, page, isFromPasteBoard, query);
    }

    /**
     * 记录外跳
     */
    private void recordExternalOpen(String from, String page, boolean fromPasteBoard) {
        // The last field is an empty string, not a label, when the link did not come from the
        // paste board; from and page may be null when their parameters are absent.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("external_open_netdisk_page",
                true, from, page, fromPasteBoard ? "isFromPasteBoard" : "");
    }

    /**
     * 构建跳转到首页的页面
     * @param activity
     * @param page 跳转的tab
     * @param fromPasteBoard 是否是从剪切板过来的
     * @param query 剪切板中的搜索文案
     * @return intent
     */
    private Intent buildMainIntent(Activity activity, String page,
                                   boolean fromPasteBoard, String query) {

        // The clipboard flag and search text go inside a nested bundle under ext_bundle, while the
        // page is a top-level extra; a missing query or page is stored as null.
        Bundle bundle = new Bundle();
        bundle.putBoolean("ext_from_clipboard", fromPasteBoard);
        bundle.putString("ext_search_query", query);

        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("ext_bundle", bundle);
        intent.putExtra("ext_open_page", page);
        intent.putExtra("TAB_INDEX_KEY", 0);
        return intent;
    }
}
