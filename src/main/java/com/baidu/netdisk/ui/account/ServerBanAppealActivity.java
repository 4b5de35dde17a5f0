/*
 * Shows a web page where the user can appeal a server-side ban. On creation it removes the stored
 * "PANPSC_KEY" entry and commits that change asynchronously. The page URL is built from the ban
 * code and optional action extras set by the static launchers, then loaded in a web view fragment.
 * passVerifyCallback is marked for JavaScript and sets RESULT_OK without closing the screen.
 * Saving and restoring instance state is turned off.
 */
package com.baidu.netdisk.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.webview.BaseWebViewFragment;
import com.baidu.netdisk.ui.webview.CookiesSyncer;
import com.baidu.netdisk.ui.webview.DisabledOverrideWebClient;
import com.baidu.netdisk.ui.webview.ITitleChangeCallBack;
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader;
import com.baidu.netdisk.ui.webview.WebViewBuilder;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;

public class ServerBanAppealActivity extends BaseActivity implements ITitleChangeCallBack,
        ICommonTitleBarClickListener {

    public static final String TAG = "ServerBanAppealActivity";

    public static final String EXTRA_BAN_CODE = "extra_ban_code";

    public static final String EXTRA_ACTION = "extra_action";

    public BaseWebViewFragment mFragment;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Window features have to be requested before content is added, so this call comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initTitle();
        // The removal is only persisted once asyncCommit runs, and it is written in the
        // background.
        PersonalConfig.getInstance().remove("PANPSC_KEY");
        PersonalConfig.getInstance().asyncCommit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_server_ban_appeal;
    }

    // 初始化titleBar
    private void initTitle() {
        // Reuses a title bar that already exists and creates one only when none is present.
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setMiddleTitle(R.string.server_ban_appeal_title);
        mTitleBar.setTopTitleBarClickListener(this);
    }

    @Override
    public void initView() {
        initFragment();
    }

    @Override
    public void onBackButtonClicked() {
        finish();
    }

    /**
     * Left empty, so page title changes never replace the fixed title set in initTitle.
     */
    @Override
    public void onTitleChange(final String title, final String url) {

    }

    public void initFragment() {
        WebViewBuilder builder = new WebViewBuilder()
                .setUrlLoadable(new ImmediateUrlLoader(new CookiesSyncer(getApplicationContext())));
        mFragment = builder.setWebViewClient(new DisabledOverrideWebClient(this, null, null)).createFragment();
        Bundle args = new Bundle(1);
        // These defaults, -1 and null, are used when there is no intent or the extras are missing,
        // and they still go into the URL builder.
        int banCode = -1;

        String action = null;
        final Intent intent = getIntent();
        if (intent != null) {
            banCode = intent.getIntExtra(EXTRA_BAN_CODE, -1);
            action = intent.getStringExtra(EXTRA_ACTION);
        }

        // The appeal URL is handed to the fragment under the "extra_url" argument key.
        args.putString("extra_url", ServerUrl.getBanAppealUrl(banCode, action));
        try {
            // Any exception here is only logged, and the fragment is still added below.
            mFragment.setArguments(args);
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.add(R.id.content, mFragment, "BaseWebViewFragment");
        // Allows state loss so the add is not rejected if the activity's state was already saved.
        t.commitAllowingStateLoss();
    }

    // js回调
    @JavascriptInterface
    public void passVerifyCallback() {
        KernelLog.d(TAG, " BAN DBG  passVerifyCallback ");
        // Only records the result and does not finish; the caller gets RESULT_OK once the screen
        // is closed.
        setResult(Activity.RESULT_OK);
    }

    /**
     * 启动申诉界面
     */
    public static void startServerBanAppealActivity(final Activity activity, final int banCode,
            final int requestCode) {
        // Passes a null action, so no EXTRA_ACTION extra is put on the intent.
        startServerBanAppealActivity(activity, banCode, requestCode, null);
    }

    /**
     * 启动申诉界面
     */
    public static void startServerBanAppealActivity(final Activity activity, final int banCode,
            final int requestCode, final String action) {
        // Nothing is launched when the activity is null or already finishing.
        if (activity != null && !activity.isFinishing()) {
            Intent it = new Intent(activity, ServerBanAppealActivity.class);
            it.putExtra(ServerBanAppealActivity.EXTRA_BAN_CODE, banCode);
            if (action != null) {
                it.putExtra(ServerBanAppealActivity.EXTRA_ACTION, action);
            }
            // A request code of 0 or below, e.g. 0, uses a plain startActivity, so no result comes
            // back.
            if (requestCode > 0) {
                activity.startActivityForResult(it, requestCode);
            } else {
                activity.startActivity(it);
            }
        }
    }

    // 不恢复保存的状态
    @Override
    public final void onRestoreInstanceState(final Bundle savedInstanceState) {

    }

    @Override
    public void onRightButtonClicked(View v) {

    }

    // 不保存状态
    @Override
    public final void onSaveInstanceState(final Bundle outState) {

    }

}
