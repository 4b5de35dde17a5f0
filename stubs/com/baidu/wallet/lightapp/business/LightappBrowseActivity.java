/*
 * Stand-in for the wallet SDK's light-app browser: a title bar over a web view that shows the
 * page given as the intent's data; the first commit holds its listeners and runnables
 * (LightappBrowseActivity$N), which this host wires. No wallet service is behind the page.
 * (No anonymous classes here: javac would name them LightappBrowseActivity$1 .., the names of
 * those first-commit classes.)
 */
package com.baidu.wallet.lightapp.business;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.wallet.base.widget.BdMenu;
import com.baidu.wallet.lightapp.base.LightappTitleBar;
import com.baidu.wallet.lightapp.base.LightappWebView;
import com.baidu.wallet.lightapp.base.PullDownLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class LightappBrowseActivity extends Activity {

    /** Extra: why the page was opened; 12 is a real-name authentication, which is told of a close. */
    public static final String EXTRA_REQUEST_TYPE = "request_type";

    /** The page's life-cycle callbacks that a page can listen to. */
    public enum LifeCycleCbName {
        OnCreated, OnStarted, OnResumed, OnPaused, OnStopped, OnSaveInstanceState, OnDestroyed
    }

    private static int closeStatValue;

    public LightappWebView mWebView;
    public boolean loadFinished;
    public int fullScreenTextColor;
    public int titleBgColor = -1;
    public LinearLayout backgroundView;

    private LightappTitleBar titleBar;
    private PullDownLayout pullDownLayout;
    private TextView tipTextView;
    private BdMenu defaultMenu;
    private RightZoneMenu rightZoneMenu;
    private String pageUrl;
    private String currentUrl;
    private String pageTitle;
    private int requestType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageUrl = getIntent().getDataString();
        requestType = getIntent().getIntExtra(EXTRA_REQUEST_TYPE, 0);
        backgroundView = new LinearLayout(this);
        backgroundView.setOrientation(LinearLayout.VERTICAL);
        titleBar = new LightappTitleBar(this);
        titleBar.setLeftZoneOnClickListener(new LightappBrowseActivity$7(this));
        titleBar.setRightImgZone2OnClickListener(new LightappBrowseActivity$8(this));
        tipTextView = new TextView(this);
        pullDownLayout = new PullDownLayout(this);
        mWebView = new LightappWebView(this);
        mWebView.setWebViewClient(new CustomWebViewClient());
        mWebView.setDownloadListener(new LightappBrowseActivity$1(this));
        pullDownLayout.addView(tipTextView);
        pullDownLayout.addView(mWebView);
        backgroundView.addView(titleBar);
        backgroundView.addView(pullDownLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(backgroundView);

        defaultMenu = new BdMenu(this);
        defaultMenu.add(32, "Share");
        defaultMenu.add(33, "Refresh");
        defaultMenu.add(34, "Close");
        defaultMenu.setOnItemClickListener(new LightappBrowseActivity$6(this));
        if (!TextUtils.isEmpty(pageUrl)) {
            new LightappBrowseActivity$13(this, pageUrl, "").run();
        }
    }

    @Override
    protected void onDestroy() {
        closeStatValue++;
        super.onDestroy();
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /** Calls a function of the page with one string argument. */
    public void executeJsFunction(String function, String argument) {
        if (!TextUtils.isEmpty(function)) {
            mWebView.evaluateJavascript(function + "(" + JSONObject.quote(argument) + ")", null);
        }
    }

    /** The stand-in lays the page out below the bar, so a see-through bar changes nothing. */
    public void setActionBarTransparent(boolean transparent) {
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public static LightappTitleBar getTitleBar(LightappBrowseActivity activity) {
        return activity.titleBar;
    }

    public static PullDownLayout getPullDownLayout(LightappBrowseActivity activity) {
        return activity.pullDownLayout;
    }

    public static TextView getTipTextView(LightappBrowseActivity activity) {
        return activity.tipTextView;
    }

    public static BdMenu getDefaultMenu(LightappBrowseActivity activity) {
        return activity.defaultMenu;
    }

    public static RightZoneMenu getRightZoneMenu(LightappBrowseActivity activity) {
        return activity.rightZoneMenu;
    }

    public static void setRightZoneMenu(LightappBrowseActivity activity, RightZoneMenu menu) {
        activity.rightZoneMenu = menu;
    }

    public static String getPageUrl(LightappBrowseActivity activity) {
        return activity.currentUrl != null ? activity.currentUrl : activity.pageUrl;
    }

    public static void setCurrentUrl(LightappBrowseActivity activity, String url) {
        activity.currentUrl = url;
    }

    public static void setPageTitle(LightappBrowseActivity activity, String title) {
        activity.pageTitle = title;
    }

    /** The title shown without a network: the page's own title once it gave one. */
    public static String getDefaultTitle(LightappBrowseActivity activity) {
        return activity.pageTitle != null ? activity.pageTitle : "";
    }

    public static int getRequestType(LightappBrowseActivity activity) {
        return activity.requestType;
    }

    /** How many light-app pages were closed in this process. */
    public static int getCloseStatValue() {
        return closeStatValue;
    }

    /** Hands the caller the page's result: a code and a message. */
    public static void notifyResult(LightappBrowseActivity activity, int code, String message) {
        activity.setResult(code == 0 ? RESULT_OK : RESULT_CANCELED,
                new android.content.Intent().putExtra("code", code).putExtra("message", message));
    }

    /** The colour a fraction of the way from one colour to another. */
    public static int getCurrentColor(float fraction, int from, int to) {
        return Color.argb(
                Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
    }

    /** Follows the page's loads; once the user went deeper than the first page, the bar offers a close. */
    public class CustomWebViewClient extends WebViewClient {

        public LightappBrowseActivity this$0$ = LightappBrowseActivity.this;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadFinished = true;
            currentUrl = url;
            if (view.canGoBack()) {
                titleBar.setCloseOnClickListener(new LightappBrowseActivity$CustomWebViewClient$1(this));
            }
        }
    }

    /** The menu a page gives for the title bar: its entries ({"title", "callback"}) and close. */
    public class RightZoneMenu extends BdMenu {

        public LightappBrowseActivity this$0 = LightappBrowseActivity.this;

        public RightZoneMenu(Context context, JSONArray items) {
            super(context);
            ArrayList<MenuEntry> entries = new ArrayList<>();
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item != null) {
                    MenuEntry entry = new MenuEntry();
                    entry.title = item.optString("title");
                    entry.callback = item.optString("callback");
                    add(256 + entries.size(), entry.title);
                    entries.add(entry);
                }
            }
            add(255, "Close");
            setOnItemClickListener(new LightappBrowseActivity$RightZoneMenu$1(this, LightappBrowseActivity.this,
                    entries.size(), entries));
        }

        public class MenuEntry {
            public String title;
            public String callback;
        }
    }
}
