/*
 * Hosts a file-appeal web page in a WebView fragment and lets the page call native features.
 * startFileAppealActivity launches it in a new task with the caller's bundle as extras.
 * initFragment builds the fragment with a client tied to getActionManager, hands it the extras as
 * arguments and adds it to the content container. getActionManager assembles the hybrid actions
 * the page may invoke. finishActivity closes every open instance found in the shared activity
 * stack.
 */
package com.baidu.netdisk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.webview.BaseOnDownloadListener;
import com.baidu.netdisk.ui.webview.BaseWebViewActivity;
import com.baidu.netdisk.ui.webview.CookiesSyncer;
import com.baidu.netdisk.ui.webview.DisabledOverrideWebClient;
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader;
import com.baidu.netdisk.ui.webview.ProgressWebChromeClient;
import com.baidu.netdisk.ui.webview.WebViewBuilder;
import com.baidu.netdisk.ui.webview.hybrid.action.ActionRegistrar;
import com.baidu.netdisk.ui.webview.hybrid.action.CloseAction;
import com.baidu.netdisk.ui.webview.hybrid.action.CustomerServiceHybridAction;
import com.baidu.netdisk.ui.webview.hybrid.action.FileChooserAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionAbilityTask;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionClipboard;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionForward;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionManager;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionPermission;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridPayProductAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridShareAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridThirdAppAction;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;
import com.baidu.netdisk.ui.webview.hybrid.action.ITitleBarAction;

import java.util.Stack;

public class FileAppealActivity extends BaseWebViewActivity implements ITitleBarAction {
    public final static String TAG = "FileAppealActivity";

    public FileAppealActivity() {}

    public static void startFileAppealActivity(Context context, Bundle bundle) {
        Intent appealIntent = new Intent(context, FileAppealActivity.class);
        appealIntent.putExtras(bundle);
        // The new-task flag lets the given context be something other than an activity.
        appealIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(appealIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.d(TAG, "on create");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initFragment() {
        // getActionManager builds a fresh manager on each call; this client gets its own instance.
        DisabledOverrideWebClient mWebClient = new DisabledOverrideWebClient(
                this, this, getActionManager());

        // Loading goes through an ImmediateUrlLoader wrapping a CookiesSyncer on the application
        // context. Progress and downloads use the generic clients.
        mFragment =
                new WebViewBuilder().setWebViewClient(mWebClient)
                        .setWebChromeClient(new ProgressWebChromeClient()).setDownloadListener(new BaseOnDownloadListener())
                        .setUrlLoadable(new ImmediateUrlLoader(new CookiesSyncer(getApplicationContext()))).createFragment();
        try {
            // The fragment takes the launching extras as its arguments. If this throws, the error
            // is logged and the fragment is still added, just without them.
            mFragment.setArguments(getIntent().getExtras());
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The "BaseWebViewFragment" tag allows later lookup. commitAllowingStateLoss lets the
        // commit run even after state is saved, though the transaction may then be lost on
        // restore.
        ft.add(R.id.content, mFragment, "BaseWebViewFragment");
        ft.commitAllowingStateLoss();
    }

    @Override
    public IActionManager getActionManager() {
        // The title slot receives a FileChooserAction. That action and HybridPayProductAction are
        // both given this activity twice.
        return new HybridActionManager.Builder().setTitle(new FileChooserAction(this, this))
                .setPageForward(new HybridActionForward(this))
                .setShare(new HybridShareAction(this))
                .setDeviceClient(new ActionRegistrar(this))
                .setClipboard(new HybridActionClipboard(this))
                .setSystemBuy(new HybridPayProductAction(this, this))
                .setPageClose(new CloseAction(this))
                .setEnvPermission(new HybridActionPermission(this))
                .setThirdApp(new HybridThirdAppAction(this))
                .setAbilityTask(new HybridActionAbilityTask(this))
                .setHelpCenter(new CustomerServiceHybridAction(this))
                .build();
    }

    @Override
    public void controlRightBtn(int type, int control, String title, String callbackName) {

    }

    public static void finishActivity() {
        // Walks the shared stack and gives each unfinished FileAppealActivity RESULT_OK before
        // finishing it, so an activity that started it for a result sees success.
        Stack<FragmentActivity> stack = BaseActivity.getActivityStack();
        if (stack != null) {
            for (FragmentActivity activity : stack) {
                if (activity != null) {
                    if (activity instanceof FileAppealActivity) {
                        if (!activity.isFinishing()) {
                            activity.setResult(RESULT_OK);
                            activity.finish();
                        }
                    }
                }
            }
        }
    }
}
