/*
 * Provides a WebView with JavaScript enabled whose text-selection menu is cut down to the copy,
 * paste and automatic items. Both startActionMode overloads pass the mode from the superclass to
 * resolveActionMode. That method removes the other items, then asks the page for the selected
 * text. When ClipboardChainRecognizer accepts the text as a share link, a menu item is added.
 * Tapping it sends the decoded text to the recognizer, logs two statistics events and closes the
 * action mode.
 */
package com.baidu.netdisk.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.util.sharechain.ClipboardChainRecognizer;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @description 百度搜索 webview
 */
public class BaiDuWebView extends NetDiskWebView {
    public static final String TAG = "BaiDuWebView";

    public BaiDuWebView(Context context) {
        super(context);
        init();
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        ActionMode requestActionMode = super.startActionMode(callback);
        KernelLog.debug(TAG, "startActionMode 1");
        return resolveActionMode(requestActionMode);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ActionMode requestActionMode = super.startActionMode(callback, type);
        KernelLog.debug(TAG, "startActionMode 2");
        return resolveActionMode(requestActionMode);
    }

    private void init() {
        WebSettings settings = getSettings();
        // getSelectedData runs a script in the page, so JavaScript must be on for the selection
        // text to come back.
        settings.setJavaScriptEnabled(true);
    }

    @SuppressLint("RestrictedApi")
    private ActionMode resolveActionMode(ActionMode mode) {
        KernelLog.debug(TAG, "resolveActionMode");
        if (null != mode) {
            int groupId = 0;
            Menu menu = mode.getMenu();
            // The loop walks from the last index down, so removing an item never shifts an index
            // still to be visited. groupId ends as the group of the item at index 0, and the added
            // link item reuses it.
            for (int i = menu.size() - 1; i >= 0; --i) {
                MenuItem item = menu.getItem(i);
                groupId = item.getGroupId();
                KernelLog.debug(TAG, "title = " + item.getTitle().toString());
                // notNeedItem is true for any title other than the three localized copy, paste and
                // automatic strings, so those three are all that stay.
                if (notNeedItem(item.getTitle().toString())) {
                    menu.removeItem(item.getItemId());
                    KernelLog.debug(TAG, "移除的下标" + item.getItemId());
                }
            }
            // The link item is added later, in the script callback, after the menu has been
            // filtered.
            getSelectedData(menu, groupId, mode);
        }
        return mode;
    }

    private boolean notNeedItem(String title) {
        return !(TextUtils.equals(getResources().getString(R.string.menu_copy), title) ||
                TextUtils.equals(getResources().getString(R.string.menu_paste), title) ||
                TextUtils.equals(getResources().getString(R.string.menu_automatic), title));
    }

    private void getSelectedData(final Menu menu, final int groupId, final ActionMode mode) {
        String javascript = "javascript:window.getSelection().toString()";
        // evaluateJavascript needs API 19. Below that, loadUrl runs the script but no value
        // returns, so no link item is ever added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.evaluateJavascript(javascript, new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    KernelLog.debug(TAG, "value = " + value);
                    // The value is JSON-encoded, so the recognizer sees the selection with its
                    // surrounding quotes and escapes.
                    if (ClipboardChainRecognizer.isChainLink((String)value)) {
                        // The item gets id 0 and order 0, and the next line takes getItem(0) to be
                        // this new item.
                        menu.add(groupId, 0, 0, getResources().getString(R.string.identify_pan_link));
                        menu.getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                KernelLog.debug(TAG, "点击识别网盘外链");
                                final FragmentActivity activity = BaseActivity.getTopActivity();
                                ClipboardChainRecognizer recognizer = new ClipboardChainRecognizer(activity);
                                // Wrapping the value in brackets makes a one-element JSON array.
                                // For example, "\"a b\"" becomes ["a b"], and getString(0) returns
                                // a b, unquoted and unescaped.
                                try {
                                    // The selection is still the JSON string that the script returned.
                                    recognizer.onShareTextReceived(new JSONArray("[" + value + "]").getString(0), "from_baidu");
                                } catch (JSONException e) {
                                    // On a parse failure the recognizer is skipped, but the
                                    // statistics are still logged and the mode still finishes.
                                    KernelLog.e(TAG, e.getMessage(), e);
                                }

                                KernelLog.debug(TAG, "是外链");
                                //搜索拷贝上报
                                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                                        "bai_du_search_copy_visit_restore", "1");
                                //搜索拷贝上报ubc
                                //--------UBC---------
                                UBCStatistics.onEventStatistics("2163", "index", "clk",
                                        "home_page", "baidu_wp_link","");
                                //--------UBC---------
                                mode.finish();
                                // Returning true marks the click as handled, so no default menu
                                // handling follows.
                                return true;
                            }
                        });
                    }
                }
            });
        } else {
            // On older versions this only runs the script in the page.
            this.loadUrl(javascript);
        }
    }
}
