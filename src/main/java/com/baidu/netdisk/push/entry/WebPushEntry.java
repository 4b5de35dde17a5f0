/*
 * Opens a web page for a push that carries a url. shouldHandle reads the url and the finish_tab
 * string into fields and accepts the push only if the url is non-empty. launchFromMain and
 * onPushClicked both open the page from those fields, and startTargetPage hands them back to
 * MainActivity so that a later shouldHandle can read them again.
 */
package com.baidu.netdisk.push.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity;

/**
 * H5页面推送入口
 */

public class WebPushEntry implements IPushEntry {

    public String url;
    /**
     * Tab number handed to the web page along with the url; it stays 2 unless the push carries a
     * parseable value.
     */
    public int finishTab;

    public WebPushEntry() {
        // 默认 finish_tab
        finishTab = 2;
    }

    @Override
    public boolean shouldHandle(@NonNull Intent intent) {
        url = intent.getStringExtra("url");
        String tabNumber = intent.getStringExtra("finish_tab");
        try {
            // A missing or non-numeric finish_tab makes Integer.valueOf throw
            // NumberFormatException, so finishTab keeps its earlier value; for example, "abc"
            // leaves it at 2.
            finishTab = Integer.valueOf(tabNumber);
        } catch (NumberFormatException tabException) {
            DebugLog.e("push610", tabException.getMessage(), tabException);
        }
        return !TextUtils.isEmpty(url);
    }

    @Override
    public void launchFromMain(@NonNull MainActivity activity) {
        DebugLog.d("push610", "启动 H5页面");
        openWebPage(activity);
    }

    @Override
    public void onPushClicked(@NonNull Activity activity) {
        openWebPage(activity);
    }

    private void openWebPage(Activity activity) {
        // The app's web page for a pushed link; there is no intent while offline.
        Intent intent = RichMediaActivity.getStartIntent(activity, url, finishTab);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    @Override
    public void startTargetPage(@NonNull Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // targetPage 默认传入 web值
        intent.putExtra("push_type", "web");
        intent.putExtra("url", url);
        // As the push delivers it: shouldHandle reads it again, as a string, from the home screen.
        intent.putExtra("finish_tab", String.valueOf(finishTab));
        context.startActivity(intent);
    }
}
