/*
 * Shows an advertisement web page in a WebView fragment, and gives other screens static entry
 * points that send a URL either to the trade platform or to this activity. getStartIntent builds
 * the launch Intent after a network check and a non-empty URL check, and stores the caller's
 * source in the static FROM_PARAM; finishToOtherPage later reads it to decide whether to return to
 * the main tab. initFragment reads the extras back and builds the fragment from a web client, a
 * chrome client with file-chooser hooks, a download listener and a hybrid action manager. File
 * picks started by the chrome client come back through onActivityResult on request codes 3 and 4,
 * and show/close statistics are counted in initFragment and onDestroy.
 */
package com.baidu.netdisk.ui.advertise;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.trade.external.api.TradeCommonApiFacade;
import com.baidu.netdisk.tradeplatform.TradePlatformHelper;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.webview.BaseWebViewActivity;
import com.baidu.netdisk.ui.webview.CookiesSyncer;
import com.baidu.netdisk.ui.webview.DisabledOverrideWebClient;
import com.baidu.netdisk.ui.webview.ITitleRightBtnChange;
import com.baidu.netdisk.ui.webview.ImmediateUrlLoader;
import com.baidu.netdisk.ui.webview.SupportLocationWebChromeClient;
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
import com.baidu.netdisk.ui.webview.hybrid.action.PrivilegePageAction;
import com.baidu.netdisk.util.ToastHelper;

import java.util.ArrayList;

public class AdvertiseContentActivity extends BaseWebViewActivity implements View.OnClickListener, ITitleRightBtnChange, ITitleBarAction {
    public static final String EXTRA_ADVERTISE_ID = "extra_advertise_id";
    public static final String EXTRA_ADVERTISE_TAG = "extra_advertise_tag";
    public static final String EXTRA_DSP_NAME = "extra_dsp_name";
    public static final String EXTRA_WEB_PACKAGES = "extra_web_packages";
    public static final String TAG = "AdvertiseContentActivity";
    /**
     * Static, so it is shared by every instance and overwritten by each getStartIntent call. Only
     * the value 1 makes finishToOtherPage open the main tab.
     */
    public static int FROM_PARAM = -1;

    /**
     * Pending single-URI callback from openFileChooser, answered on request code 3. While it is
     * non-null, a new openFileChooser request is dropped.
     */
    public ValueCallback<Uri> mUploadMessage;

    /**
     * Pending multi-URI callback from onShowFileChooser, answered on request code 4 and cleared
     * afterwards.
     */
    public ValueCallback<Uri[]> uploadMessage;

    /**
     * Set in initView only when the given title is not the default web title. Once it is
     * non-empty, onTitleChange never replaces the title.
     */
    public String mAdvertiseTitle;

    /**
     * Read from the "extra_activity_type" extra, with -1 when there is no intent. Only 1 or 2
     * enables the splash show/close counts.
     */
    public int mFromType;
    public String mAdvertiseTag;
    /**
     * Stored by controlRightBtn when the right button is shown, and loaded into the fragment by
     * onRightButtonClicked.
     */
    public String mRightBtnClickUrl;

    /**
     * 由于在finishToOtherPage方法执行后并不会及时的执行finish当前Activity，导致可在finishToOtherPage执行后多次执行该方法，重复启动MainActivity
     * 添加hasFinish标识，控制MainActivity的启动和当前Activity的结束操作
     */
    public boolean hasFinish = false;

    /**
     * Trade-platform URLs skip this activity. Otherwise activityType is fixed at 2. A null intent
     * (no network or an empty url) with from == 1 opens the main tab, so a splash launch still
     * lands on a screen.
     */
    public static void startAdvertiseContentActivity(final Activity activity,
                                         final String url,
                                         final String title,
                                         final int from,
                                         final String advertiseId,
                                         final String advertiseTag,
                                         final ArrayList<String> webPackages) {
        if (TradePlatformHelper.shouldOverrideUrlGotoTradePlatform(url)) {
            TradeCommonApiFacade.gotoTradePlatformUrl(activity, url);
        } else {
            Intent intent = getStartIntent(activity, url, title, from, advertiseId, 2, advertiseTag, webPackages);
            if (intent != null) {
                activity.startActivity(intent);
            } else if (from == 1) {
                startMainTab(activity);
            }
        }
    }

    /**
     * 统计字段校验:
     *    消息中心 ：不需要统计  from=-1
     *    banner : activity.getHomeTabType()
     *    启动图：from =1 或者 2
     */
    public static void startBannerActivity(final Context context, final String url, final String title,
                                           final int from, String advertiseType, final String advertiseTag,
                                           final ArrayList<String> webPackages) {

        if (TradePlatformHelper.shouldOverrideUrlGotoTradePlatform(url)) {
            TradeCommonApiFacade.gotoTradePlatformUrl(context, url);
        }else {
            // Arguments are shifted here: from is -1, so FROM_PARAM becomes -1; the caller's from
            // fills the activityType slot; advertiseType becomes the advertise id; and the
            // advertise tag is "". With an empty tag, initFragment and onDestroy count no splash
            // statistics for this launch.
            Intent intent = getStartIntent(context, url, title, -1, advertiseType, from, "", webPackages);
            if (intent != null) {
                if(!TextUtils.isEmpty(advertiseTag)){
                    // The tag travels as the separate dsp-name extra, which initFragment passes to
                    // the download listener.
                    intent.putExtra(EXTRA_DSP_NAME, advertiseTag);
                }
                PackageManager packageManager = context.getPackageManager();
                // If no activity resolves the intent, the method returns without any message. A
                // failure in startActivity is only logged.
                if (packageManager == null || packageManager.resolveActivity(intent, 0) == null) {
                    return;
                }
                try {
                    context.startActivity(intent);
                }catch (Exception e){
                    KernelLog.DebugLog.e(TAG, e.getMessage());
                }

            }
        }

    }

    /**
     * SINGLE_TOP with CLEAR_TOP reuses a running MainActivity and removes the activities above it.
     * TAB_INDEX_KEY 0 asks for the first tab.
     */
    public static void startMainTab(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("TAB_INDEX_KEY", 0);
        activity.startActivity(intent);
    }

    public static Intent getStartIntent(final Context context,
                                        final String url,
                                        final String title,
                                        final int from,
                                        final String advertiseId,
                                        final int activityType,
                                        final String advertiseTag,
                                        final ArrayList<String> webPackages) {
        // Returns null when there is no network or the url is empty. Callers treat null as "do not
        // launch".
        NetworkChecker mNetworkChecker = new NetworkChecker(context);
        if (!mNetworkChecker.checkNetwork()) {
            return null;
        }
        KernelLog.DebugLog.i(TAG, "getStartIntent url:" + url);
        if (TextUtils.isEmpty(url)){
            KernelLog.DebugLog.e(TAG, "webview url is empty ");
            return null;
        }
        Bundle b = new Bundle();
        b.putString("extra_url", url);
        b.putString("extra_page_title", title);
        b.putString(EXTRA_ADVERTISE_ID, advertiseId);
        b.putString(EXTRA_ADVERTISE_TAG, advertiseTag);
        if (null != webPackages && !webPackages.isEmpty()) {
            b.putStringArrayList(EXTRA_WEB_PACKAGES, webPackages);
        }

        // Set before the intent is started, so it changes even if the caller never launches the
        // intent, for example when startBannerActivity finds no resolving activity.
        FROM_PARAM = from;
        b.putInt("com.baidu.netdisk.ui.webview.BaseWebViewActivity.FINISH_TO_OTHER_PAGE", getFinishTab(url, 4));

        Intent i = new Intent(context, AdvertiseContentActivity.class);
        i.putExtras(b);

        // Stored outside the bundle; initFragment reads it back into mFromType.
        i.putExtra("extra_activity_type", activityType);
        return i;
    }

    @Override
    public void initView() {
        super.initView();
        // A custom title locks the bar against later page titles. The default title leaves
        // mAdvertiseTitle null, so titles loaded from the page can replace it.
        if (mTitleBar != null) {
            final String pageTitle = getPageTitle();
            if (!getString(R.string.web_view_default_title).equals(pageTitle)) {
                mAdvertiseTitle = pageTitle;
            }
            mTitleBar.setMiddleTitle(pageTitle);
        }
    }

    @Override
    public void onBackButtonClicked() {
        // Back presses are ignored until initFragment has created the fragment.
        if (mFragment == null) {
            return;
        }
        super.onBackButtonClicked();
    }

    @Override
    public void finishToOtherPage() {
        // After the first splash exit sets hasFinish, later calls take the base path and do not
        // start MainActivity again.
        if (FROM_PARAM == 1 && !hasFinish) { //启动图
            startMainTab();
            finish();
            hasFinish = true;
        } else{
            super.finishToOtherPage();
        }
    }

    @Override
    public void onRightButtonClicked(View button) {
        // The stored url is loaded into the fragment, and the page is then finished in either
        // case.
        if (mFragment != null && !TextUtils.isEmpty(mRightBtnClickUrl)) {
            mFragment.updateView(mRightBtnClickUrl);
        }
        finishToOtherPage();
    }

    @Override
    public void onTitleChange(String orgUrl, String title) {
        KernelLog.DebugLog.d(TAG, ("title:" + title));
        if (!TextUtils.isEmpty(mAdvertiseTitle)) {
            KernelLog.DebugLog.d(TAG, "use specific title, do not change");
            return;
        }
        // 用原页面中取到的title 来更新本地提供的title
        // 注意 网页加载一半后的title 是url，并不是我们要的title
        if (TextUtils.isEmpty(title)) {
            // An empty page title restores the title passed in the extras. A non-empty title is
            // applied only when it differs from the shown text and matcherTitle rejects it.
            mTitleBar.setMiddleTitle(getPageTitle());
        } else if (!TextUtils.equals(mTitleBar.getMiddleTextView().getText().toString(), title)) {
            if (!matcherTitle(title)) {
                mTitleBar.setMiddleTitle(title);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.web_close_button) {
            finishToOtherPage();
        }
    }

    @Override
    public void initFragment() {
        // All three values are made non-null after the try, so the download listener always
        // receives a string id, a list and a string dsp name.
        String advertiseId = "";
        String dspName;
        ArrayList<String> webActionPackageList = new ArrayList<>();
        try {
            Intent intent = getIntent();
            Bundle b = intent == null ? null : intent.getExtras();
            if (b != null) {
                // 广告Id
                advertiseId = b.getString(EXTRA_ADVERTISE_ID);
                // 广告小助手 H5 透传参数(透传的是 packageName 数组 )
                webActionPackageList = b.getStringArrayList(EXTRA_WEB_PACKAGES);
                mAdvertiseTag = b.getString(EXTRA_ADVERTISE_TAG);
            } else {
                advertiseId = "";
            }

            if (intent != null) {
                mFromType = intent.getIntExtra("extra_activity_type", -1);
                dspName = intent.getStringExtra(EXTRA_DSP_NAME);
            }else {
                dspName = "";
            }

        } catch (Exception e) {
            // An exception partway through resets only dspName. advertiseId and the package list
            // keep whatever was read before the failure, and the checks below replace nulls.
            dspName = "";
            KernelLog.DebugLog.w(TAG, "onViewCreated", e);
        }

        if (advertiseId == null) {
            advertiseId = "";
        }

        if (webActionPackageList == null) {
            webActionPackageList = new ArrayList<>();
        }

        if (dspName == null) {
            dspName = "";
        }

        // This web client receives its own hybrid action manager built by getActionManager, and it
        // reports right-button changes back through this activity.
        DisabledOverrideWebClient webViewClient = new DisabledOverrideWebClient(this, this,getActionManager());
        webViewClient.setTitleRightBtnChange(this);
        AdvertiseOnDownloadListener advertiseOnDownloadListener=new AdvertiseOnDownloadListener(getApplicationContext(),advertiseId, webActionPackageList, mActivityType, dspName);
        mFragment = new WebViewBuilder()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(new SupportLocationWebChromeClient(this) {

                    @Override
                    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                        // Only one legacy chooser runs at a time. A second request gets no answer
                        // at all while the first is pending.
                        if (mUploadMessage != null) {
                            return;
                        }
                        mUploadMessage = callback;
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("image/*");
                        startActivityForResult(Intent.createChooser(i, "File Browser"), 3);
                    }

                    @Override
                    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
                    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                        // make sure there is no existing message
                        if (uploadMessage != null) {
                            // The earlier request is answered with null before it is replaced, so
                            // that callback is not left unanswered.
                            uploadMessage.onReceiveValue(null);
                            uploadMessage = null;
                        }

                        uploadMessage = filePathCallback;

                        // If createIntent returns null, nothing is started, but the method still
                        // returns true and keeps the callback.
                        Intent intent = fileChooserParams.createIntent();
                        try {
                            if (intent != null) {
                                startActivityForResult(intent, 4);
                            }
                        } catch (ActivityNotFoundException e) {
                            // Clearing the callback and returning false tells the WebView that no
                            // chooser was shown.
                            uploadMessage = null;
                            ToastHelper.showAppTextToast("Cannot Open File Chooser");
                            return false;
                        }
                        return true;
                    }
                })
                .setDownloadListener(advertiseOnDownloadListener)
                .setUrlLoadable(new ImmediateUrlLoader(new CookiesSyncer(getApplicationContext())))
                .createFragment();

        try {
            // The same extras (url, title, ids) become the fragment's arguments. A failure here is
            // logged, and the fragment is added anyway.
            mFragment.setArguments(getIntent().getExtras());
        } catch (Exception e) {
            KernelLog.DebugLog.e(TAG, e.getMessage(), e);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, mFragment, "BaseWebViewFragment");
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved.
        transaction.commitAllowingStateLoss();


        // For a splash launch (type 1 or 2) with tag T, this counts "T_splash_advertise_wap_show".
        // onDestroy counts the matching "_close" key under the same conditions.
        if(!TextUtils.isEmpty(mAdvertiseTag)){
            if(mFromType == 1 || mFromType == 2){
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                        mAdvertiseTag + "_splash_advertise_wap_show", false);
                KernelLog.DebugLog.d("advertise_log_tag", mAdvertiseTag
                        + "_splash_advertise_wap_show");
            }

        }
    }

    /**
     * 控制标题右侧按钮
     */
    @Override
    public void controlRightBtn(int showButton, int buttonTag, String title, String url) {
        if (mTitleBar == null) {
            return;
        }
        // showButton 1 shows the label, and the tag is visible only when buttonTag is 1. Any other
        // value hides both and leaves mRightBtnClickUrl unchanged.
        if (showButton == 1) {
            mTitleBar.setRightLabel(title);
            mTitleBar.setRightButtonTagVisible(buttonTag == 1);
            mTitleBar.setRightLayoutVisible(true);
            mRightBtnClickUrl = url;
        } else {
            mTitleBar.setRightLayoutVisible(false);
            mTitleBar.setRightButtonTagVisible(false);
        }
    }

    @Override
    public void changeTitleRightBtn(boolean visible){
        // The layout and its tag are shown or hidden together.
        if (mTitleBar != null) {
            mTitleBar.setRightLayoutVisible(visible);
            mTitleBar.setRightButtonTagVisible(visible);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same conditions as the show count in initFragment, so show and close are counted in
        // pairs.
        if(!TextUtils.isEmpty(mAdvertiseTag)){
            if(mFromType == 1 || mFromType == 2){
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                        mAdvertiseTag + "_splash_advertise_wap_close", false);
                KernelLog.DebugLog.d("advertise_log_tag", mAdvertiseTag
                        + "_splash_advertise_wap_close");
            }

        }
    }



    /**
     * Both overrides return fixed true values to the base activity.
     */
    @Override
    public boolean isActivityDark() {
        return true;
    }

    @Override
    public boolean needSetStatusBar() {
        return true;
    }

    @Override
    public IActionManager getActionManager() {
        // Each call builds a new manager. Each hybrid capability is mapped to a handler bound to
        // this activity.
        return new HybridActionManager.Builder()
               .setTitle(new FileChooserAction(this, this))
                .setPageForward(new HybridActionForward(this))
                .setShare(new HybridShareAction(this))
                .setDeviceClient(new ActionRegistrar(this))
                .setClipboard(new HybridActionClipboard(this))
                .setSystemBuy(new HybridPayProductAction(this,this))
                .setPageClose(new CloseAction(this))
               .setEnvPermission(new HybridActionPermission(this))
               .setThirdApp(new HybridThirdAppAction(this))
               .setAbilityTask(new HybridActionAbilityTask(this))
               .setHelpCenter(new CustomerServiceHybridAction(this))
               .setSinglePrivilegePage(new PrivilegePageAction(this))
               .build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On API 21 and later, only request 4 is handled and other codes are ignored. Below 21,
        // request 3 is handled and any other code shows a failure toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 4) {
                if (uploadMessage == null)
                    return;
                // parseResult turns the result code and intent into a Uri array, or null when the
                // pick was cancelled, and the callback is then cleared for the next request.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == 3) {
            if (mUploadMessage == null)
                return;

            // A cancelled pick or a missing intent answers null, so the page still gets a reply.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else {
            ToastHelper.showAppTextToast("选择图片失败");
        }
    }

}
