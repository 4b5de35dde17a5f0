/*
 * Takes a share link handed over in intent extras, asks the share service about it, and routes the
 * user to the matching next screen. onCreate reads the chain type and issues one query through
 * ShareServiceHelper with a result receiver bound to this activity, showing a shared loading
 * dialog in the meantime. The receivers then act on the result. A public share opens
 * ChainInfoActivity. Errno -9 triggers a second query whose receiver opens the extraction-code
 * fragment. Errno 122 shows update tips, and other failures fill the error view. Launch state
 * (mPassword, mFrom, isFromOutside, mShortUrl) and the flags the receivers set, such as
 * isPublicChain, live in fields that the receivers read and write through the activity reference.
 * The static helpers build the intents that start this screen.
 */
package com.baidu.netdisk.module.sharelink;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.architecture.display.StatusBarHelper;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.share.io.model.ChainDiffInfoResponse;
import com.baidu.netdisk.share.service.ShareServiceHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.trade.external.api.TradeCommonApiFacade;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.utils.DateUtil;
import com.baidu.netdisk.wpfile.model.ShareData;

import java.util.Date;

/**
 * Implements three callbacks: ChainVerifyFragment's result listener for the extraction-code
 * outcome, LoadingDialog's back-key listener so back during loading closes the screen, and the
 * title bar listener for the back button.
 */
public class ChainVerifyActivity extends BaseActivity implements ChainVerifyFragment.VerifyResultListener,
        LoadingDialog.DialogOnBackKeyDownListener, ICommonTitleBarClickListener {


    public static final String TAG = "ChainVerifyActivity";
    public static final String EXTRA_CHAIN_SHORT_URL = "chain_short_url";
    public static final String EXTRA_CHAIN_SHORT_LINK_SOURCE = "chain_short_linksource";
    public static final String CHAIN_FROM_QUICK_RESPONSE = "qrcode";
    public static final String EXTRA_CHAIN_SHARE_ID = "chain_share_id";
    public static final String EXTRA_CHAIN_SHARE_UK = "chain_share_uk";
    public static final String EXTRA_CHAIN_SHARE_FROM = "chain_share_from";
    public static final String EXTRA_CHAIN_SHARE_PASSWORD = "chain_share_password";
    /**
     * Holds one of the four CHAIN_TYPE_* values; a missing extra reads as -1 and falls into the
     * default branch of onCreate, which closes the screen.
     */
    public static final String EXTRA_CHAIN_TYPE = "chain_type";
    public static final String CHAIN_FROM_OUTSIDE = "chain_from_outside";
    public static final int CHAIN_TYPE_SHORT_URL = 0;
    public static final int CHAIN_TYPE_WITH_SHARE_INFO = 1;
    public static final int CHAIN_TYPE_PMALL = 2;
    public static final int CHAIN_TYPE_WP_DOCUMENT = 3;
    /**
     * Set to true only by LocalResultReceiver.onSuccess, before the detail screen opens;
     * startShareDetailActivity reads it to pick between the verification toast and the public-link
     * statistic.
     */
    public boolean isPublicChain = false;


    public View mChainInfoView;
    public View mChainErrView;
    public TextView mChainErrMsg;

    /**
     * Kept so showLoadingDialog never stacks a second dialog and so every result path, the back
     * key and onDestroy can close the same instance.
     */
    public Dialog mLoadingDialog;

    /**
     * A non-empty value marks the launch as coming from outside; it is also forwarded unchanged to
     * ChainInfoActivity.
     */
    public String mFrom;
    /**
     * Passed into the share-id extraction-code fragment; when non-empty on an outside launch, the
     * receivers keep the loading dialog up instead of closing it.
     */
    public String mPassword;
    /**
     * Read from the intent for every chain type; it stays null for long-link intents, which never
     * put this extra.
     */
    public String mShortUrl;
    public boolean isFromOutside = false;

    @Override
    public void initParams() {
        super.initParams();
    }

    @Override
    public void onRightButtonClicked(View rightButton) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chain_verify;
    }

    @Override
    public void initView() {
        // The title bar is built in code; its back click arrives in onBackButtonClicked and its
        // right button is disabled.
        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setRightEnable(false);
        mTitleBar.setBackLayoutVisible(true);
        mTitleBar.setMiddleTitle(R.string.netdisk_share);
        mTitleBar.setTopTitleBarClickListener(this);
        mTitleBar.setBackgroundColor(R.color.bg_dn_gray_black);
        mChainErrMsg = (TextView) findViewById(R.id.tv_chain_share_err_msg);
        mChainErrView = findViewById(R.id.chain_err);
        // Both the error view and the info container start hidden, and a later result shows
        // exactly one of them.
        mChainErrView.setVisibility(View.GONE);
        mChainInfoView = findViewById(R.id.chain_info);
        mChainInfoView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate because Android requires window features to be requested
        // before any content is set on the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        boolean hasValidParams = true;
        Intent intent = getIntent();
        mPassword = intent.getStringExtra(EXTRA_CHAIN_SHARE_PASSWORD);
        mFrom = intent.getStringExtra(EXTRA_CHAIN_SHARE_FROM);
        // Outside-ness depends only on the from extra being non-empty, not on the chain type.
        isFromOutside = !TextUtils.isEmpty(mFrom);

        // Each valid branch starts one asynchronous query, and that query method shows the loading
        // dialog. A branch whose required extras are empty only clears hasValidParams.
        switch (intent.getIntExtra(EXTRA_CHAIN_TYPE, -1)) {
            case CHAIN_TYPE_SHORT_URL:
                final String shortUrl = intent.getStringExtra(EXTRA_CHAIN_SHORT_URL);
                final String sLinkSource = intent.getStringExtra(EXTRA_CHAIN_SHORT_LINK_SOURCE);
                if (!TextUtils.isEmpty(shortUrl)) {
                    queryChainShareInfoWithShortUrl(shortUrl, sLinkSource);
                } else {
                    hasValidParams = false;
                }
                break;
            case CHAIN_TYPE_WITH_SHARE_INFO:
                final String shareId = intent.getStringExtra(EXTRA_CHAIN_SHARE_ID);
                final String shareUk = intent.getStringExtra(EXTRA_CHAIN_SHARE_UK);
                if (!TextUtils.isEmpty(shareId) && !TextUtils.isEmpty(shareUk)) {
                    queryChainShareInfo(shareId, shareUk);
                } else {
                    hasValidParams = false;
                }
                break;
            // This branch has no emptiness check, so it never clears hasValidParams and the URL
            // reaches parsePmallPanCode as given.
            case CHAIN_TYPE_PMALL:
                queryPMallShortChainInfo(intent.getStringExtra(EXTRA_CHAIN_SHORT_URL));
                break;
            case CHAIN_TYPE_WP_DOCUMENT:
                String surl = intent.getStringExtra(EXTRA_CHAIN_SHORT_URL);
                if (!TextUtils.isEmpty(surl)) {
                    queryDocShareInfo(surl, null, null);
                } else {
                    hasValidParams = false;
                }
                break;
            default:
                hasValidParams = false;
                break;
        }
        // Read after the switch so the field is set for every chain type, including the ones that
        // never branch on it.
        mShortUrl = intent.getStringExtra(EXTRA_CHAIN_SHORT_URL);
        // finish() only schedules closing, so execution continues and the two page-show events
        // below are logged even for invalid parameters.
        if (!hasValidParams) {
            DebugLog.debug(TAG, "param err");
            finish();
        }

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("chain_verify_page_show");
        UBCStatistics.onEventStatistics("2178", "share", "", "", "et_show", "");
    }

    /**
     * new Handler() binds to the calling thread's Looper, here the main thread, so the receiver's
     * callbacks run where views may be touched; results land in LocalResultReceiver.
     */
    private void queryChainShareInfoWithShortUrl(String shortUrl, String linkSource) {
        ShareServiceHelper.getChainShareInfoByShortUrl(this,
                new LocalResultReceiver(this, new Handler()), shortUrl, linkSource);
        showLoadingDialog();
    }

    /**
     * Uses the same receiver type as the short-URL path, so both link forms share one
     * success/failure routing.
     */
    private void queryChainShareInfo(String shareId, String shareUk) {
        ShareServiceHelper.getChainShareInfoWithoutKey(this,
                new LocalResultReceiver(this, new Handler()), shareId, shareUk);
        showLoadingDialog();
    }

    /**
     * Reached only from LocalResultReceiver.onFailed with errno -9. The errno travels in the
     * receiver so its handler can decide whether to open the extraction-code page. No loading
     * dialog is shown here because the first query's dialog may still be up.
     */
    public void queryChainDiffInfo(String shareId, String shareUk, int errno) {
        ShareServiceHelper.getChainDiffInfo(this, new ChainPermissionResultReceiver(this, new Handler(), shareId, shareUk, errno), shareId, shareUk);
    }

    // Only shows the loading dialog; no document query is issued here
    private void queryDocShareInfo(String surl, String seKey, String cookie) {
        showLoadingDialog();
    }

    /**
     * The decoded code comes back through PmallResultReceiver, which opens the trade platform on
     * success.
     */
    private void queryPMallShortChainInfo(String surl) {
        ShareServiceHelper.parsePmallPanCode(this, new PmallResultReceiver(this, new Handler()), surl);
        showLoadingDialog();
    }

    /**
     * Returns early while a dialog is showing, so repeated calls leave one dialog; this activity
     * is registered as the dialog's back-key listener.
     */
    public void showLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog = LoadingDialog.show(this, this);
        DebugLog.debug(TAG, "开始chainVerifyActivity的loading");
    }

    /**
     * Does nothing when no dialog is showing, so every result path and onDestroy can call it
     * without checks.
     */
    public void disMissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            DebugLog.debug(TAG, "结束chainVerifyActivity的loading");
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the activity's window.
        disMissDialog();
        super.onDestroy();
    }

    @Override
    public void onBackButtonClicked() {
        DebugLog.debug(TAG, "finish chainverify activity");
        finish();
    }

    /**
     * Used for public links, where no extraction key exists.
     */
    public void startShareDetailActivity(String shareId, String shareUk) {
        startShareDetailActivity(shareId, shareUk, null);
    }

    public void startShareDetailActivity(String shareId, String shareUk, String seKey) {
        DebugLog.debug(TAG, "start share detail Activity shareId:" + shareId);
        DebugLog.debug(TAG, "start share detail Activity shareUk:" + shareUk);
        DebugLog.debug(TAG, "start share detail Activity secKey:" + (TextUtils.isEmpty(seKey) ? "" : "***"));
        // Outside launches get the verification toast only for non-public links; public outside
        // links log a different event, and in-app launches log neither.
        if (isFromOutside && !isPublicChain) {
            ToastHelper.showResToast(getApplicationContext(), R.string.chain_recognize_password_success);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("verify_succeed_text_show");
        } else if (isFromOutside) {
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEvent("enter_share_info_page_from_chain_recognize");
        }
        // The dialog is closed first, the next screen starts with transitions disabled via
        // overridePendingTransition(0, 0), and finish() removes this screen so back from
        // ChainInfoActivity does not return to it.
        disMissDialog();
        ChainInfoActivity.startActivity(this, shareId, shareUk, seKey, isFromOutside, mFrom, getSvipType(), mShortUrl);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Share-id variant: visit counts and expiry come from the diff-info response, each -1 when
     * that response was missing, and mPassword is handed to the fragment.
     */
    public void showInputExtractionCode(String shareId, String shareUk
            , int viewVisited, int viewCnt, long expireTime) {
        showChainVerifyFragment(ChainVerifyFragment.getInstance(shareId, shareUk, mPassword
                , viewVisited, viewCnt, expireTime));
    }

    /**
     * Short-URL variant used for document shares, taking an expiry already converted to days.
     */
    public void showInputExtractionCode(String shareId, String shareUk, String surl, long expireTime) {
        showChainVerifyFragment(ChainVerifyFragment.getInstance(shareId, shareUk, surl, expireTime));
    }

    /**
     * Shared by both extraction-code variants: hides the error view, shows the info container and
     * replaces its content with the fragment.
     */
    private void showChainVerifyFragment(ChainVerifyFragment chainVerifyFragment) {

        mChainErrView.setVisibility(View.GONE);
        mChainInfoView.setVisibility(View.VISIBLE);
        DebugLog.debug(TAG, "mPassword is : " + (TextUtils.isEmpty(mPassword) ? "" : "***"));
        // Registers this activity so the fragment's results arrive in onSuccess, onSurlSuccess or
        // onAutoVerifyFail.
        chainVerifyFragment.setVerifyResultListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.chain_info, chainVerifyFragment, "ChainVerifyFragment");
        // commitAllowingStateLoss is needed because this runs from asynchronous results that may
        // arrive after state is saved, where commit() would throw IllegalStateException.
        transaction.commitAllowingStateLoss();
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("share_chain_show_input_extraction_code_page");
    }

    /**
     * Shown for errno 122; if newInstance yields null, both views stay as just set, with the
     * container visible but unchanged.
     */
    public void showUpdateTips(String updateTips) {
        mChainErrView.setVisibility(View.GONE);
        mChainInfoView.setVisibility(View.VISIBLE);
        DebugLog.debug(TAG, "showUpdateTips");
        BaseFragment currentFragment = UpdateTipsFragment.Companion.newInstance(updateTips);
        if (currentFragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.chain_info, currentFragment, "UpdateTipsFragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * The inverse of the fragment paths: only the error view is visible, carrying the given
     * message.
     */
    public void showChainShareErr(String errMsg) {
        mChainErrView.setVisibility(View.VISIBLE);
        mChainErrMsg.setText(errMsg);
        mChainInfoView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(@NonNull String shareId, @NonNull String sharedUk, @NonNull String seKey) {
        startShareDetailActivity(shareId, sharedUk, seKey);
    }

    /**
     * Forwards the document short URL, key and cookie from the fragment to queryDocShareInfo.
     */
    @Override
    public void onSurlSuccess(@NonNull String surl, @NonNull String cookie, String sekey) {
        queryDocShareInfo(surl, sekey, cookie);
    }

    /**
     * Closes the loading dialog that the receivers leave open on outside launches carrying a
     * password.
     */
    @Override
    public void onAutoVerifyFail() {
        disMissDialog();
    }

    /**
     * Back during loading aborts the whole screen; when no dialog is showing, the key press does
     * nothing here.
     */
    @Override
    public void onBackKeyDownListener() {
        DebugLog.debug(TAG, "响应按下返回键");
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            disMissDialog();
            onBackButtonClicked();
        }
    }

    /**
     * Any exception from either setter is logged and swallowed; if the title bar call throws, the
     * status bar color is not applied.
     */
    public void setSvipBgColor(int bgColor) {
        try {
            setTitleBarColor(bgColor);
            setStatusBarColor(bgColor);
        } catch (Exception e) {
            DebugLog.debug(TAG, e.getMessage());
        }
    }

    /**
     * mTitleBar is null until initView runs, so an early call only skips the title bar.
     */
    private void setTitleBarColor(int bgColor) {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.setBgColor(bgColor);
    }

    private void setStatusBarColor(int bgColor) {
        StatusBarHelper.setStatusBarColor(this, bgColor);
    }

    /**
     * Receives the diff-info query made after errno -9 and carries that first query's share id, uk
     * and errno so it can open the right input page.
     */
    private static class ChainPermissionResultReceiver extends BaseResultReceiver<ChainVerifyActivity> {

        public String mShareId;
        public String mShareUk;
        public int mErrno;

        private ChainPermissionResultReceiver(@NonNull ChainVerifyActivity chainVerifyActivity,
                                              @NonNull Handler thread, String shareId, String shareUk, int errno) {
            super(chainVerifyActivity, thread, null);
            mShareId = shareId;
            mShareUk = shareUk;
            mErrno = errno;
        }

        /**
         * The class loader must be set before getParcelable so the Bundle can unmarshal
         * ChainDiffInfoResponse; any parse exception is logged and leaves the response null.
         */
        @Override
        public void onSuccess(@NonNull ChainVerifyActivity chainVerifyActivity, @Nullable Bundle resultData) {
            super.onSuccess(chainVerifyActivity, resultData);
            ChainDiffInfoResponse diffInfoResponse = null;
            if (resultData != null) {
                try {
                    resultData.setClassLoader(ChainDiffInfoResponse.class.getClassLoader());
                    diffInfoResponse = resultData.getParcelable("com.baidu.netdisk.RESULT");
                } catch (Exception e){
                    DebugLog.error(TAG, e.getMessage(), e);
                }
            }
            handleChainShareInfo(chainVerifyActivity, diffInfoResponse);
        }

        /**
         * A failed diff query still reaches handleChainShareInfo with null, so the input page
         * opens with -1 placeholders rather than staying blank.
         */
        @Override
        public boolean onFailed(@NonNull ChainVerifyActivity chainVerifyActivity, @NonNull ErrorType errorType, int errno, @NonNull Bundle resultData) {
            handleChainShareInfo(chainVerifyActivity, null);
            return !super.onFailed(chainVerifyActivity, errorType, errno, resultData);
        }

        /**
         * Acts only when mErrno is -9; for any other value nothing is shown.
         */
        private void handleChainShareInfo(@NonNull ChainVerifyActivity chainVerifyActivity, ChainDiffInfoResponse diffInfoResponse) {
            DebugLog.debug("ChainRecognize", "本次onfailed");
            // errno -9: private link, extraction code required
            if (mErrno == -9) {
                DebugLog.debug("ChainRecognize", "私密链接，密码错误");
                // Defaults used when the response is null. For example, a failed diff query gives
                // showInputExtractionCode(id, uk, -1, -1, -1).
                int visited = -1;
                int viewCnt = -1;
                long expireTime = -1;
                if (diffInfoResponse != null) {
                    visited = diffInfoResponse.getViewVisited();
                    viewCnt = diffInfoResponse.getViewCnt();
                    expireTime = diffInfoResponse.getExpireTime();
                }
                chainVerifyActivity.showInputExtractionCode(mShareId, mShareUk, visited, viewCnt, expireTime);
            }
        }
    }

    /**
     * Captures the decoded code in onInterceptResult and uses it in onSuccess or reports a generic
     * server error.
     */
    private static class PmallResultReceiver extends BaseResultReceiver<ChainVerifyActivity> {

        public String mPMallUrl;

        private PmallResultReceiver(@NonNull ChainVerifyActivity chainVerifyActivity,
                @NonNull Handler thread) {
            super(chainVerifyActivity, thread, null);
        }

        @Override
        public boolean onInterceptResult(@NonNull ChainVerifyActivity chainVerifyActivity,
                int resultCode, @Nullable Bundle resultData) {
            // While the activity is finishing, the result is not read and mPMallUrl stays unset.
            if (chainVerifyActivity.isFinishing()) {
                return !super.onInterceptResult(chainVerifyActivity, resultCode, resultData);
            }
            // Substituting Bundle.EMPTY avoids a null dereference; getString on it returns null.
            resultData = resultData != null ? resultData : Bundle.EMPTY;
            mPMallUrl = resultData.getString("com.baidu.netdisk.share.extra.DECODED_PAN_CODE");
            return super.onInterceptResult(chainVerifyActivity, resultCode, resultData);
        }

        /**
         * Opens the trade platform with the decoded code and closes this screen; the loading
         * dialog is then dismissed by onDestroy.
         */
        @Override
        public void onSuccess(@NonNull ChainVerifyActivity chainVerifyActivity,
                @Nullable Bundle resultData) {
            super.onSuccess(chainVerifyActivity, resultData);
            TradeCommonApiFacade.gotoTradePlatformUrl(chainVerifyActivity, mPMallUrl);
            chainVerifyActivity.finish();
            DebugLog.debug("ChainRecognize", "解析交易平台短链成功");
        }

        @Override
        public boolean onFailed(@NonNull ChainVerifyActivity chainVerifyActivity,
                                   @NonNull ErrorType errorType, int errno, @NonNull Bundle resultData) {
            // The dialog is dismissed before the error view is filled with a fixed message,
            // whatever the errno.
            DebugLog.debug("ChainRecognize", "本次onfailed");
            chainVerifyActivity.disMissDialog();
            chainVerifyActivity.showChainShareErr("服务器错误");
            return !super.onFailed(chainVerifyActivity, errorType, errno, resultData);
        }
    }

    /**
     * Result path for both share-link query types: a public link opens the detail screen, and
     * failures are routed by errno.
     */
    private static class LocalResultReceiver extends BaseResultReceiver<ChainVerifyActivity> {

        public String mShareId;
        public String mShareUk;

        private LocalResultReceiver(@NonNull ChainVerifyActivity chainVerifyActivity,
                                    @NonNull Handler thread) {
            super(chainVerifyActivity, thread, null);
        }

        @Override
        public boolean onInterceptResult(@NonNull ChainVerifyActivity chainVerifyActivity,
                                            int resultCode, @Nullable Bundle resultData) {
            // When finishing, the ids are left unset and the dialog untouched.
            if (chainVerifyActivity.isFinishing()) {
                return !super.onInterceptResult(chainVerifyActivity, resultCode, resultData);
            }
            resultData = resultData != null ? resultData : Bundle.EMPTY;
            // The ids stored here are the values that onSuccess and onFailed later pass on,
            // including to the -9 diff query.
            mShareId = resultData.getString("com.baidu.netdisk.share.extra.SHARE_ID");
            mShareUk = resultData.getString("com.baidu.netdisk.share.extra.SHARE_UK");
            // The dialog stays up only for an outside launch with a non-empty password. For
            // example, isFromOutside true and mPassword set means it remains until
            // startShareDetailActivity, onAutoVerifyFail or onDestroy closes it.
            if (!chainVerifyActivity.isFromOutside || TextUtils.isEmpty(chainVerifyActivity.mPassword)) {
                chainVerifyActivity.disMissDialog();
            }
            return super.onInterceptResult(chainVerifyActivity, resultCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull ChainVerifyActivity chainVerifyActivity,
                                 @Nullable Bundle resultData) {
            super.onSuccess(chainVerifyActivity, resultData);
            // Set before startShareDetailActivity so that call takes the public-link branch and
            // skips the verification toast.
            chainVerifyActivity.isPublicChain = true;
            chainVerifyActivity.startShareDetailActivity(mShareId, mShareUk);
            DebugLog.debug("ChainRecognize", "本次是公开分享");
        }

        @Override
        public boolean onFailed(@NonNull ChainVerifyActivity chainVerifyActivity,
                                   @NonNull ErrorType errorType, int errno, @NonNull Bundle resultData) {
            DebugLog.debug("ChainRecognize", "本次onfailed");
            // -9 defers to a diff-info query; this branch does not dismiss the dialog, so only the
            // interceptor's rule above decides whether it is still showing.
            if (errno == -9) {
                chainVerifyActivity.queryChainDiffInfo(mShareId, mShareUk, errno);
            } else if (errno == 122) {
                chainVerifyActivity.disMissDialog();
                // The server alert text defaults to an empty string when absent.
                chainVerifyActivity.showUpdateTips(resultData.getString("com.baidu.netdisk.server_alert_message", ""));
            } else {
                chainVerifyActivity.disMissDialog();
                // Uses the server alert text when present. An absent or empty alert falls back to
                // sharelink_error_common.
                chainVerifyActivity.showChainShareErr(TextUtils.isEmpty(resultData.getString("com.baidu.netdisk.server_alert_message"))
                        ? chainVerifyActivity.getString(R.string.sharelink_error_common)
                        : resultData.getString("com.baidu.netdisk.server_alert_message"));
                UBCStatistics.onEventStatistics("2178", "share", "", "", "sha_err_num", "");
            }
            return !super.onFailed(chainVerifyActivity, errorType, errno, resultData);
        }
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    /**
     * Forwarded to ChainInfoActivity in startShareDetailActivity; it is set externally through
     * setSvipType.
     */
    public int getSvipType() {
        return mSvipType;
    }

    public void setSvipType(int svipType) {
        mSvipType = svipType;
    }

    public int mSvipType;

    /**
     * Defaults the chain type to CHAIN_TYPE_SHORT_URL.
     */
    @NonNull
    public static Intent getShortShareLinkIntent(Context context, String shortUrl, String from
            , String password, String linkSource) {
        return getShortShareLinkIntent(context, shortUrl, from, password, linkSource, CHAIN_TYPE_SHORT_URL);
    }

    /**
     * Handles document-share results: a successful reply still ends in an error view, and a failed
     * reply carrying errno 18901 opens the short-URL extraction-code page.
     */
    private static class GetShareDocInfoResultReceiver extends BaseResultReceiver<ChainVerifyActivity> {

        public String mShortUrl;
        public String mSeKey, mCookie;

        public GetShareDocInfoResultReceiver(@NonNull ChainVerifyActivity chainVerifyActivity
                , @NonNull Handler thread, ResultCallback resultCallback, String shortUrl, String seKey, String cookie) {
            super(chainVerifyActivity, thread, resultCallback);
            this.mShortUrl = shortUrl;
            this.mSeKey = seKey;
            this.mCookie = cookie;
        }

        @Override
        public boolean onInterceptResult(@NonNull ChainVerifyActivity chainVerifyActivity,
                                            int resultCode, @Nullable Bundle resultData) {
            if (chainVerifyActivity.isFinishing()) {
                return !super.onInterceptResult(chainVerifyActivity, resultCode, resultData);
            }
            resultData = resultData != null ? resultData : Bundle.EMPTY;
            // Uses the same rule as LocalResultReceiver: the dialog stays up only for an outside
            // launch that carries a password.
            if (!chainVerifyActivity.isFromOutside || TextUtils.isEmpty(chainVerifyActivity.mPassword)) {
                chainVerifyActivity.disMissDialog();
            }
            return super.onInterceptResult(chainVerifyActivity, resultCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull ChainVerifyActivity chainVerifyActivity,
                                 @Nullable Bundle resultData) {
            super.onSuccess(chainVerifyActivity, resultData);
            // A null bundle or missing ShareData shows the common error. Otherwise the view is
            // chosen from shareData's errno: 18903 gives sharelink_error_delete, 18902 or 18000
            // gives sharelink_error_no_permission, and anything else gives sharelink_error_common.
            if (resultData == null) {
                chainVerifyActivity.disMissDialog();
                chainVerifyActivity.showChainShareErr(chainVerifyActivity.getString(R.string.sharelink_error_common));
                return;
            }
            try {
                resultData.setClassLoader(ShareData.class.getClassLoader());
                ShareData shareData = resultData.getParcelable("com.baidu.netdisk.RESULT");
                if (shareData == null) {
                    chainVerifyActivity.disMissDialog();
                    chainVerifyActivity.showChainShareErr(chainVerifyActivity.getString(R.string.sharelink_error_common));
                    return;
                }
                chainVerifyActivity.disMissDialog();
                if (shareData.getErrno() == 18903) {
                    chainVerifyActivity.showChainShareErr(chainVerifyActivity.getString(R.string.sharelink_error_delete));
                } else if (shareData.getErrno() == 18902 || shareData.getErrno() == 18000) {
                    chainVerifyActivity.showChainShareErr(chainVerifyActivity.getString(R.string.sharelink_error_no_permission));
                } else {
                    chainVerifyActivity.showChainShareErr(chainVerifyActivity.getString(R.string.sharelink_error_common));
                }
            } catch (Exception e) {
                DebugLog.debug(TAG, "GetShareDocInfoResultReceiver " + e.getLocalizedMessage());
            }
        }

        /**
         * First looks for a ShareData in the failure bundle. Errno 18901 there opens the input
         * page and returns early, skipping the errno mapping below. Exceptions while reading it
         * are logged and fall through to that mapping.
         */
        @Override
        public boolean onFailed(@NonNull ChainVerifyActivity chainVerifyActivity,
                                   @NonNull ErrorType errorType, int errno, @NonNull Bundle resultData) {
            try {
                resultData.setClassLoader(ShareData.class.getClassLoader());
                ShareData shareData = resultData.getParcelable("com.baidu.netdisk.RESULT_FAILED");
                if (shareData != null && shareData.getErrno() == 18901) {
                    chainVerifyActivity.disMissDialog();
                    long expireTime = -1L;
                    if (shareData.getShareInfo() != null) {
                        // The expiry time is in seconds, so it is multiplied by 1000 into
                        // milliseconds for Date, then turned into a day count from now by
                        // DateUtil.daysBetween; the value stays -1 without share info.
                        expireTime = DateUtil.daysBetween(new Date(), new Date(shareData.getShareInfo().getExpireTime() * 1000L));
                    }
                    chainVerifyActivity.showInputExtractionCode(String.valueOf(shareData.getDocInfo().getAuthorUk())
                            , chainVerifyActivity.mPassword, mShortUrl, expireTime);
                    return super.onFailed(chainVerifyActivity, errorType, errno, resultData);
                }
            } catch (Exception e) {
                DebugLog.debug(TAG, "GetShareDocInfoResultReceiver " + e.getLocalizedMessage());
            }
            // This mapping uses the errno argument rather than the parcel's value, with the same
            // three messages as onSuccess.
            chainVerifyActivity.disMissDialog();
            if (errno == 18903) {
                chainVerifyActivity.showChainShareErr(chainVerifyActivity.getString(R.string.sharelink_error_delete));
            } else if (errno == 18902 || errno == 18000) {
                chainVerifyActivity.showChainShareErr(chainVerifyActivity.getString(R.string.sharelink_error_no_permission));
            } else {
                chainVerifyActivity.showChainShareErr(chainVerifyActivity.getString(R.string.sharelink_error_common));
            }
            return super.onFailed(chainVerifyActivity, errorType, errno, resultData);
        }
    }

    /**
     * The general builder: from_type is written as the chain type, so it serves short-URL, PMall
     * and document launches alike. startWpDocumentShareActivity passes its cookie in the
     * linkSource slot, so the cookie is stored under EXTRA_CHAIN_SHORT_LINK_SOURCE.
     */
    @NonNull
    public static Intent getShortShareLinkIntent(Context context, String shortUrl, String from
            , String password, String linkSource, int from_type) {
        Intent shortIntent = new Intent();
        shortIntent.putExtra(ChainVerifyActivity.EXTRA_CHAIN_TYPE, from_type);
        shortIntent.putExtra(ChainVerifyActivity.EXTRA_CHAIN_SHORT_URL, shortUrl);
        shortIntent.putExtra(ChainVerifyActivity.EXTRA_CHAIN_SHORT_LINK_SOURCE, linkSource);
        shortIntent.putExtra(ChainVerifyActivity.EXTRA_CHAIN_SHARE_FROM, from);
        shortIntent.putExtra(ChainVerifyActivity.EXTRA_CHAIN_SHARE_PASSWORD, password);
        shortIntent.setClass(context, ChainVerifyActivity.class);
        return shortIntent;
    }

    /**
     * Builds an intent without the short-URL extra, so mShortUrl is null for launches made with
     * it.
     */
    @NonNull
    public static Intent getLongShareLinkIntent(Context context, String shareId, String shareUk
            , String from, String password) {
        Intent longIntent = new Intent();
        longIntent.putExtra(ChainVerifyActivity.EXTRA_CHAIN_TYPE
                , ChainVerifyActivity.CHAIN_TYPE_WITH_SHARE_INFO);
        longIntent.putExtra(ChainVerifyActivity.EXTRA_CHAIN_SHARE_ID, shareId);
        longIntent.putExtra(ChainVerifyActivity.EXTRA_CHAIN_SHARE_UK, shareUk);
        longIntent.putExtra(ChainVerifyActivity.EXTRA_CHAIN_SHARE_FROM, from);
        longIntent.putExtra(ChainVerifyActivity.EXTRA_CHAIN_SHARE_PASSWORD, password);
        longIntent.setClass(context, ChainVerifyActivity.class);
        return longIntent;
    }

    public static void startActivity(Activity fromActivity, String shortUrl
            , String from, String password, String linkSource) {
        fromActivity.startActivity(getShortShareLinkIntent(fromActivity
                , shortUrl, from, password, linkSource));
    }

    /**
     * Puts no from or password extras, so isFromOutside is false for PMall launches.
     */
    public static void startActivityToPMall(Activity fromActivity, String shortUrl) {
        Intent outshortIntent = new Intent();
        outshortIntent.putExtra(ChainVerifyActivity.EXTRA_CHAIN_TYPE
                , ChainVerifyActivity.CHAIN_TYPE_PMALL);
        outshortIntent.putExtra(ChainVerifyActivity.EXTRA_CHAIN_SHORT_URL, shortUrl);
        outshortIntent.setClass(fromActivity, ChainVerifyActivity.class);
        fromActivity.startActivity(outshortIntent);
    }

    /**
     * Starts the share-id path; both id and uk must be non-empty, or onCreate closes the screen.
     */
    public static void startActivityWithShareInfo(Activity fromActivity, String shareId
            , String shareUk, String from, String password) {
        fromActivity.startActivity(getLongShareLinkIntent(fromActivity
                , shareId, shareUk, from, password));
    }

    /**
     * Document launches go through the short-link builder with CHAIN_TYPE_WP_DOCUMENT as the chain
     * type.
     */
    public static void startWpDocumentShareActivity(Activity fromActivity, String surl
            , String from, String password, String cookie) {
        fromActivity.startActivity(ChainVerifyActivity.getShortShareLinkIntent(fromActivity
                , surl, from, password, cookie, CHAIN_TYPE_WP_DOCUMENT));
    }
}
