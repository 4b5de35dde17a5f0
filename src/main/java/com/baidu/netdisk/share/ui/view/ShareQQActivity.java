/*
 * Shares a link with title, summary and thumbnail to a QQ friend (code 9) or QQ Zone (code 10)
 * through the Tencent SDK, then reports the outcome with a local broadcast. Callers use shareQQ or
 * shareToQzone, which pack the fields into extras; onCreate reads them back, validates them and
 * starts the SDK share with this activity as listener. The SDK result arrives in onActivityResult
 * and, on RESULT_OK, is handed to the SDK, which calls back onComplete, onError or onCancel; each
 * of these ends in finishActivity. mIsSucceed decides whether finishActivity sends the failed
 * broadcast, so a completed share broadcasts success without also broadcasting failure.
 */
package com.baidu.netdisk.share.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.share.R;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.expansion.qq.QqApiUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ShareQQActivity extends BaseActivity implements IUiListener {
    public static final String TAG = "ShareQQActivity";

    public static final String BUNDLE_SHARE_TO = "bundle_share_to";

    public static final String BUNDLE_SHARE_TITLE = "bundle_share_title";

    public static final String BUNDLE_SHARE_SUMMARY = "bundle_share_summary";

    public static final String BUNDLE_SHARE_URL = "bundle_share_url";

    public static final String BUNDLE_SHARE_THUMBNAIL = "bundle_share_thumbnail";

    // 分享结果的广播
    public static final String ACTION_QQ_FRIEND_SHARE_SUCCESS =
            "com.baidu.netdisk.ACTION_QQ_FRIEND_SHARE_SUCCESS";
    public static final String ACTION_QQ_ZONE_SHARE_SUCCESS =
            "com.baidu.netdisk.ACTION_QQ_ZONE_SHARE_SUCCESS";
    public static final String ACTION_QQ_FRIEND_SHARE_FAILED =
            "com.baidu.netdisk.ACTION_QQ_FRIEND_SHARE_FAILED";
    public static final String ACTION_QQ_ZONE_SHARE_FAILED =
            "com.baidu.netdisk.ACTION_QQ_ZONE_SHARE_FAILED";

    // 9: QQ好友, 10: QQ空间
    public int mShareTo;
    public RelativeLayout mRootView;
    public String         mTitle;
    public String         mSummary;
    public String         mUrl;
    public String         mThumbnail;
    public Dialog         mProgressDialog;
    /**
     * Set only in onComplete; while it is false, finishActivity sends the failed broadcast,
     * covering error, cancel, bad arguments and the other-request-code path.
     */
    public boolean        mIsSucceed;

    public static void shareQQ(Activity activity, String title, String summary, String url,
                               String thumbnail) {
        share(activity, 9, title, summary, url, thumbnail);
    }

    public static void shareToQzone(Activity activity, String title, String summary, String url,
                                    String thumbnail) {
        share(activity, 10, title, summary, url, thumbnail);
    }

    /**
     * All fields travel as extras that resolveIntent reads back under the same keys; a missing
     * thumbnail makes the activity finish at once.
     */
    public static void share(Activity activity, int shareTo, String title, String summary,
                              String url, String thumbnail) {
        Intent intent = new Intent(activity, ShareQQActivity.class);
        intent.putExtra(BUNDLE_SHARE_TO, shareTo);
        intent.putExtra(BUNDLE_SHARE_TITLE, title);
        intent.putExtra(BUNDLE_SHARE_SUMMARY, summary);
        intent.putExtra(BUNDLE_SHARE_URL, url);
        intent.putExtra(BUNDLE_SHARE_THUMBNAIL, thumbnail);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveIntent();
    }

    /**
     * Reads the extras, validates them and starts the share; every failure path goes through
     * finishActivity.
     */
    private void resolveIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finishActivity();
            return;
        }
        try {
            // A missing target extra defaults to 9, sending to a QQ friend.
            mShareTo = intent.getIntExtra(BUNDLE_SHARE_TO, 9);
            mTitle = intent.getStringExtra(BUNDLE_SHARE_TITLE);
            mSummary = intent.getStringExtra(BUNDLE_SHARE_SUMMARY);
            mUrl = intent.getStringExtra(BUNDLE_SHARE_URL);
            mThumbnail = intent.getStringExtra(BUNDLE_SHARE_THUMBNAIL);
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }

        // Only the thumbnail is required; title, summary and url may be empty or null here.
        if (!checkArgs()) {
            finishActivity();
            return;
        }

        if (mShareTo == 9) {
            new QqApiUtils().shareToQQ(this, mTitle, mSummary, mUrl, mThumbnail, this);
            // The loading dialog closes once the SDK call returns; the activity stays open to
            // receive the share result.
            dismissProgressDialog();
        } else if (mShareTo == 10) {
            new QqApiUtils().shareToQzone(this, mTitle, mSummary, mUrl, mThumbnail, this);
            dismissProgressDialog();
        } else {
            // Unknown targets end here, and finishActivity then sends no broadcast because
            // sendFailedBroadcast also ignores codes other than 9 and 10.
            finishActivity();
        }
    }

    private boolean checkArgs() {
        if (TextUtils.isEmpty(mThumbnail)) {
            KernelLog.e(TAG, "Thumbnail url can not be null");
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return com.baidu.netdisk.share.R.layout.activity_share_qq;
    }

    @Override
    public void initView() {
        // The layout is kept invisible so only the loading dialog shows while QQ opens.
        mRootView = (RelativeLayout) findViewById(R.id.root);
        hideRootView();

        showProgressDialog("", getResources().getString(R.string.doing_opening_qq));
    }
    
    private void hideRootView() {
        mRootView.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示ProgressDialog
     * 
     * @param title 对话框的标题(未使用)
     * @param message 对话框显示的消息
     */
    public void showProgressDialog(String title, String message) {
        KernelLog.d(TAG, "showProgressDialog()");
        // Keeps the dialog so dismissProgressDialog can close it later; the title argument is
        // ignored.
        mProgressDialog = LoadingDialog.show(this, message, null);
    }

    /**
     * 关闭progressdialog
     */
    public void dismissProgressDialog() {
        KernelLog.d(TAG, "dismissProgressDialog()");
        // Tolerates a dialog never shown or already closed, since resolveIntent and finishActivity
        // can both reach this in one run.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onComplete(Object o) {
        // Must be set before finishActivity so no failed broadcast follows the success one.
        mIsSucceed = true;
        ToastHelper.showAppTextToast(getString(R.string.share_qq_success));
        sendSuccessBroadcast();
        finishActivity();
    }

    @Override
    public void onError(UiError uiError) {
        ToastHelper.showAppTextToast(getString(R.string.share_qq_failed));
        finishActivity();
    }

    @Override
    public void onCancel() {
        ToastHelper.showAppTextToast(getString(R.string.share_qq_canceld));
        finishActivity();
    }

    private void finishActivity() {
        // Error, cancel and every early exit report failure here; the dialog is dismissed before
        // finish.
        if (!mIsSucceed) {
            sendFailedBroadcast();
        }
        dismissProgressDialog();
        finish();
    }

    private void sendSuccessBroadcast() {
        Intent intent = new Intent();
        // Codes other than 9 and 10 return without broadcasting.
        if (mShareTo == 9) {
            intent.setAction(ACTION_QQ_FRIEND_SHARE_SUCCESS);
        } else if (mShareTo == 10) {
            intent.setAction(ACTION_QQ_ZONE_SHARE_SUCCESS);
        } else {
            return;
        }
        // Sent through LocalBroadcastManager, so only receivers registered with it in this app's
        // process get it.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    private void sendFailedBroadcast() {
        Intent intent = new Intent();
        if (mShareTo == 9) {
            intent.setAction(ACTION_QQ_FRIEND_SHARE_FAILED);
        } else if (mShareTo == 10) {
            intent.setAction(ACTION_QQ_ZONE_SHARE_FAILED);
        } else {
            return;
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10103: QQ分享请求, 10104: QQ空间分享请求
        if (requestCode == 10103
                || requestCode == 10104) {
            // Only on RESULT_OK is the result handed to the SDK, which calls
            // back this listener. Any other result counts as a cancel.
            if (resultCode == RESULT_OK) {
                Tencent.onActivityResultData(requestCode, resultCode, data, this);
            } else {
                onCancel();
            }
            return;
        }
        // A result for any other request code closes the activity, which counts as failure.
        finishActivity();
    }
}
