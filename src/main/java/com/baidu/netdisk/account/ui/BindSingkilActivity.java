/*
 * Shows a web page for binding a Singkil card under a titled activity, either straight away or
 * after a server check. On creation it sets the title and an OK result. initView either builds the
 * web view fragment at once or shows a blocking loading dialog and enqueues a bind query; the
 * nested receiver then drops that dialog and shows an error dialog or the fragment. Callers launch
 * through the static helpers, which tag the intent with a source code that getUrl appends to the
 * page URL's channel parameter.
 */
package com.baidu.netdisk.account.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.singkil.SingkilApiHelper;
import com.baidu.netdisk.singkil.SingkilHelper;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.webview.BaseWebViewClient;
import com.baidu.netdisk.ui.webview.BaseWebViewFragment;
import com.baidu.netdisk.ui.webview.DisabledOverrideWebClient;
import com.baidu.netdisk.ui.webview.ITitleChangeCallBack;
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader;
import com.baidu.netdisk.ui.webview.WebViewBuilder;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;

@Route(path = "/netdisk/native/BindSingkilActivity")
public class BindSingkilActivity extends BaseActivity implements ITitleChangeCallBack, ICommonTitleBarClickListener {

    /**
     * Extra key carrying the source as a string; getStartIntent writes it only for non-default
     * sources.
     */
    public static final String EXTRA_FROM = "com.baidu.netdisk.EXTRA_FROM";
    public static final int FROM_DEFAULT = 0;
    public static final int FROM_BIND_SINGKIL_GUIDE_DIALOG = 21; // 绑定guide弹框带过来参数
    public static final int FROM_BIND_SINGKIL_TIP_UP_TRANSMMITER = 22; // 绑定上传窗口带过来参数
    public static final int FROM_BIND_SINGKIL_TIP_DL_TRANSMMITER = 23; // 绑定下载传输队列带过来参数
    public static final int FROM_BIND_SINGKIL_TIP_WHEN_VIDEO = 24; // 绑定视频提示时带过来参数
    public static final int FROM_BIND_SINGKIL_DLG_WHEN_OPNE_FILE = 25; // 绑定打开文件弹框带过来参数

    public static final int FROM_BUY_SINGKIL_GUIDE_DIALOG = 26; // buy guide弹框带过来参数
    public static final int FROM_BUY_SINGKIL_TIP_UP_TRANSMITTER = 27; // buy upload transmitter带过来参数
    public static final int FROM_BUY_SINGKIL_TIP_DL_TRANSMITTER = 28; // buy download transmitter带过来参数

    public static final String TAG = "BindDaShengSimCardActivity";

    public static final String QUERY_PARAM_CHANNEL = "channel";

    public BaseWebViewFragment mFragment;
    public Dialog mLoadingDialog;
    public Dialog mMessageDialog;

    /**
     * Built during field initialization so it exists before initView enqueues the query; its
     * Handler is tied to the thread constructing the activity, so results arrive there.
     */
    public SingkilQueryResultReceiver mReceiver = new SingkilQueryResultReceiver(BindSingkilActivity.this, new Handler());


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // 设置window为无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        initTitle();
        // Nothing else in this class changes the result, so a caller that started it for a result
        // gets RESULT_OK however it closes.
        setResult(RESULT_OK);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_server_ban_appeal;
    }

    private void initTitle() {
        // Creates a title bar only when none exists yet, then fills in its title and click
        // handling.
        if (null == mTitleBar) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setMiddleTitle(R.string.bind_singkil_title);
        mTitleBar.setTopTitleBarClickListener(this);
    }

    @Override
    public void initView() {
        // Without the notice flag the page loads directly; with it, the page waits for the bind
        // query answer handled in SingkilQueryResultReceiver.onResult.
        if (!SystemLimitConfig.getInstance().showSingkilNoticeMessage) {
            initFragment();
        } else {
            showLoadingDialog();
            SingkilApiHelper.enqueueBindQuery(new BasicParam(BindSingkilActivity.this, mReceiver), 5);
        }
    }

    @Override
    public void onBackButtonClicked() {
        finish();
    }

    public void initFragment() {

        // The client needs the fragment it serves, which only exists after the builder runs, so it
        // is linked at the end of this method.
        BaseWebViewClient baseWebViewClient = new BaseWebViewClient(getApplicationContext());

        mFragment = new WebViewBuilder()
                .setUrlLoadable(new ImmediateUrlLoader(baseWebViewClient))
                .setWebViewClient(new DisabledOverrideWebClient(this, null, null))
                .createFragment();

        Bundle bundle = new Bundle(1);
        bundle.putString("extra_url", getUrl());

        // A failure here is only logged, and the fragment is still added, just without the URL
        // argument.
        try {
            mFragment.setArguments(bundle);
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content, mFragment, "BaseWebViewFragment");
        // Allowing state loss lets this run from the query callback even after the activity state
        // has been saved.
        transaction.commitAllowingStateLoss();
        baseWebViewClient.setFragment(mFragment);
    }

    // 在url的channel参数后追加来源
    private String getUrl() {
        String url = SingkilHelper.getBindUrl();
        String from = getIntent().getStringExtra(EXTRA_FROM);
        // Without a source or a URL the bind URL is returned unchanged; a URL with no channel
        // value is also left as is.
        if (!TextUtils.isEmpty(from) && url != null) {
            Uri uri = Uri.parse(url);
            String channel = uri.getQueryParameter(QUERY_PARAM_CHANNEL);
            if (!TextUtils.isEmpty(channel)) {
                // For example channel=app with source 22 becomes channel=app-22.
                url = replace(url, QUERY_PARAM_CHANNEL, channel + "-" + from);
            }
        }
        return url;
    }

    private String replace(String url, String paramName, String paramValue) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(paramName)) {
            return url;
        }
        // Rewrites every name=value pair up to the next ampersand, so "x?channel=app&k=v" becomes
        // "x?channel=app-22&k=v" for value "app-22".
        return url.replaceAll("(" + paramName + "=[^&]*)", paramName + "=" + paramValue);
    }

    @Override
    public void onTitleChange(String title, String owner) {
    }

    @Override
    public void onRightButtonClicked(View v) {
    }

    @Override
    public void onDestroy() {
        // Both dialogs are dismissed so none is left showing on a destroyed activity.
        dismissLoadingDialog();
        if (mMessageDialog != null) {
            mMessageDialog.dismiss();
        }
        super.onDestroy();
    }

    public static void startBindSingkilActivity(Activity act, int requestCode) {
        startBindSingkilActivity(act, requestCode, FROM_DEFAULT);
    }

    public static void startBindSingkilActivity(Activity act, int requestCode, int from) {
        if(act == null || act.isFinishing()) {
            return;
        }
        Intent intent = getStartIntent(act, from);
        // Only a positive request code asks for a result; zero or negative starts the activity
        // plainly.
        if(requestCode > 0) {
            act.startActivityForResult(intent, requestCode);
        } else {
            act.startActivity(intent);
        }
    }


    public static Intent getStartIntent(Context act, int from) {
        Intent intent = new Intent(act, BindSingkilActivity.class);
        // The default source adds no extra, which keeps the channel parameter untouched in getUrl.
        if (from != FROM_DEFAULT) {
            intent.putExtra(EXTRA_FROM, String.valueOf(from));
        }
        return intent;
    }


    private static class SingkilQueryResultReceiver extends WeakRefResultReceiver<BindSingkilActivity> {

        public SingkilQueryResultReceiver(BindSingkilActivity t, Handler handler) {
            super(t, handler);
        }

        @Override
        public void onResult(@NonNull BindSingkilActivity t, int resultCode, Bundle resultData) {
            t.dismissLoadingDialog();
            if (SingkilHelper.hasBindError()) {
                t.showMessageDialog(SingkilHelper.getBindErrorMessage());
            } else {
                t.initFragment();
            }
        }
    }

    private void showLoadingDialog() {
        mLoadingDialog = new DialogBuilder().showLoadingDialog(
                this,
                -1,
                R.string.loading,
                -1);
        // Not cancelable, so the user cannot dismiss it while the query is pending.
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void showMessageDialog(String errorMsg) {
        // The dialog is built once; later calls re-show it with the message from the first call.
        if (mMessageDialog == null) {
            DialogBuilder dialogBuilder = new DialogBuilder();
            // Either button closes the activity, since without a successful bind there is no page
            // to show.
            DialogCtrListener listener = new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    finish();
                }

                @Override
                public void onCancelBtnClick() {
                    finish();
                }
            };
            dialogBuilder.setOnDialogCtrListener(listener);

            mMessageDialog = dialogBuilder.showMessageDialog(
                    this,
                    getResources().getString(R.string.dialog_title_prompt),
                    errorMsg,
                    getResources().getString(R.string.ok));
            mMessageDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });

            // Back presses and outside taps are ignored, so the user must press the button, which
            // finishes the activity.
            mMessageDialog.setCancelable(false);
            mMessageDialog.setCanceledOnTouchOutside(false);
        }
        mMessageDialog.show();
    }
}
