/*
 * Stand-in for the wallet SDK's page cell of a multi-page light app: a title bar over a web view,
 * owned by a host that stacks the cells; the first commit holds its runnables and listeners
 * (LangbridgeCell$N). No wallet service is behind the page. (No anonymous classes here: javac
 * would name them LangbridgeCell$1 ..)
 */
package com.baidu.wallet.lightapp.multipage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.wallet.base.widget.BdMenu;
import com.baidu.wallet.lightapp.base.LightappTitleBar;
import com.baidu.wallet.lightapp.base.LightappWebView;
import com.baidu.wallet.lightapp.base.PullDownLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public class LangbridgeCell {

    private final ILangbridgeHost host;
    private boolean active = true;

    public Context context;
    public LightappTitleBar titleBar;
    public LightappWebView webView;
    public PullDownLayout pullDownLayout;
    public LinearLayout backgroundView;
    public TextView textView;
    public BdMenu defaultMenu;
    public MenuPopup customMenu;
    public String currentTitle;
    public String loadedUrl;
    public boolean reloadPending;
    public int fullScreenTextColor;
    public int titleBarColor = -1;

    public LangbridgeCell(ILangbridgeHost host, String url) {
        this.host = host;
        context = host.getActivity();
        titleBar = new LightappTitleBar(context);
        webView = new LightappWebView(context);
        pullDownLayout = new PullDownLayout(context);
        textView = new TextView(context);
        backgroundView = new LinearLayout(context);
        backgroundView.setOrientation(LinearLayout.VERTICAL);
        pullDownLayout.addView(textView);
        pullDownLayout.addView(webView);
        backgroundView.addView(titleBar);
        backgroundView.addView(pullDownLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        loadedUrl = url;
        webView.loadUrl(url);
    }

    public ILangbridgeHost getHost() {
        return host;
    }

    public Activity getActivity() {
        return host.getActivity();
    }

    public Context getHostContext() {
        return host.getActivity();
    }

    public Context getContext() {
        return context;
    }

    /** Only the top cell acts on its page's requests. */
    public boolean isActiveCell() {
        return active;
    }

    /** The stand-in lays the page out below the bar, so a see-through bar changes nothing. */
    public void setTitleBarTranslucent(boolean translucent) {
    }

    /** The stand-in's pages read no files, so nothing waits for the storage permission's answer. */
    public void onPermissionResult(int requestCode, String[] permissions, int[] results) {
    }

    /** A new cell now lies on top of this one. */
    public static void afterNewCellCreated(LangbridgeCell cell) {
        cell.active = false;
    }

    /** The colour a fraction of the way from one colour to another. */
    public static int blendColor(float fraction, int from, int to) {
        return Color.argb(
                Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
    }

    /** The menu a page gives for the title bar ({"title", "callback"} entries). */
    public class MenuPopup extends BdMenu {

        public MenuPopup(Context context, JSONArray items) {
            super(context);
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item != null) {
                    add(i, item.optString("title"));
                }
            }
            setOnItemClickListener(item -> {
                JSONObject entry = items.optJSONObject(item.getItemId());
                webView.evaluateJavascript(entry.optString("callback") + "()", null);
            });
        }
    }
}
