/*
 * Opens a web page inside a fragment and passes page actions back to native code. Callers reach it
 * through startActivity or the router path, and either way the target address sits under the
 * extra_url intent key before the base class's onCreate runs. initFragment builds the web fragment
 * with a client wired to a newly built action manager, gives it the intent extras as arguments and
 * adds it to the content container. Back presses and title-bar calls act on the inherited
 * mFragment and mTitleBar fields. Every method first offers the call to the static $ic interceptor
 * and returns early when that yields a result.
 */
package com.baidu.netdisk.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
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
import com.baidu.netdisk.ui.webview.hybrid.action.OpenPageAction;
import com.baidu.netdisk.ui.webview.hybrid.action.PrivilegePageAction;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

@Route(path = "/netdisk/native/CommonWebViewActivity")
@SuppressWarnings("ALL")
public class CommonWebViewActivity extends BaseWebViewActivity implements ITitleRightBtnChange, ITitleBarAction {

    /**
     * When null, every method runs its own body; when set, it is consulted first with a numeric id
     * fixed per method.
     */
    public static Interceptable $ic;

    public transient FieldHolder $fh;

    /**
     * Filled by the router injection in onCreate from the route's "url" parameter; when non-empty,
     * its decoded value replaces extra_url.
     */
    @Autowired(name = "url")
    public String mRouterUrl;// 兼容旧参数，新的统一用extra_url

    public static final String TAG = "CommonWebViewActivity";

    /**
     * With an interceptor whose returned flag has bit 1 set, the intercepted init body runs on
     * this instance and default construction is skipped.
     */
    public CommonWebViewActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * 启动Activity
     *
     * @param context Context.
     * @param url     url address.
     */
    public static void startActivity(Context context, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65537, null, context, url) != null) {
            return;
        }
        // The url goes under extra_url, the same key onCreate writes router urls to, so both
        // launch paths give the fragment the same arguments.
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        final Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtras(bundle);
        // NEW_TASK lets a context that is not an activity, such as the application context, start
        // this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048581, this, savedInstanceState) != null) {
            return;
        }
        // Injection must come before the emptiness check, and the decoded value must be in the
        // intent before super.onCreate so it is already present while the base class is created;
        // for example, a router value "a%20b" is stored as "a b".
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(mRouterUrl)) {
            getIntent().putExtra("extra_url", Uri.decode(mRouterUrl));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initFragment() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048579, this) != null) {
            return;
        }
        // The activity serves as both context and title callback for the client. The client also
        // gets a fresh action manager; cookies are synced with the application context.
        BaseWebViewClient client = new BaseWebViewClient(this, this, getActionManager());
        mFragment = new WebViewBuilder()
                .setWebViewClient(client)
                .setWebChromeClient(new ProgressChromeClient())
                .setDownloadListener(new BaseOnDownloadListener())
                .setUrlLoadable(new ImmediateUrlLoader(new CookiesSyncer(getApplicationContext()))).createFragment();
        // If setting the arguments throws, the error is only logged and the fragment is still
        // added, just without the extras.
        try {
            mFragment.setArguments(getIntent().getExtras());
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.content, mFragment, "BaseWebViewFragment");
        // Allowing state loss keeps the commit from throwing when the activity state has already
        // been saved, at the cost that this add may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 返回按钮点击事件.
     */
    @Override
    public void onBackButtonClicked() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048580, this) != null) {
            return;
        }
        // Without a fragment the button does nothing; when the fragment reports it could not go
        // back, the activity finishes.
        if (mFragment == null) {
            return;
        }
        if (!mFragment.goBack()) {
            finish();
        }
    }

    @Override
    public IActionManager getActionManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048578, this);
            if (result != null) {
                return (IActionManager) result.objValue;
            }
        }
        // A new manager and new action objects are built on every call, so the client made in
        // initFragment owns its own set; this activity is the host passed to each action, and it
        // is passed twice to the file chooser and payment actions.
        return new HybridActionManager.Builder()
                .setTitle(new FileChooserAction(this, this))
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
                .setSinglePrivilegePage(new PrivilegePageAction(this))
                .setSystemSdk(new OpenPageAction(this))
                .build();
    }

    @Override
    public void changeTitleRightBtn(boolean show) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(1048576, this, show) != null) {
            return;
        }
        // The layout and its tag follow the same flag; with no title bar the call changes nothing.
        if (mTitleBar != null) {
            mTitleBar.setRightLayoutVisible(show);
            mTitleBar.setRightButtonTagVisible(show);
        }
    }

    @Override
    public void controlRightBtn(int visibility, int iconUrl, String openMsgId, String agentId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeCommon(1048577, this, new Object[]{visibility, iconUrl, openMsgId, agentId});
        }
    }
}
