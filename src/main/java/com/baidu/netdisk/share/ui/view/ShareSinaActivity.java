/*
 * Runs a Weibo share as a short-lived activity and reports the outcome to the rest of the app.
 * share packs the texts, URL and thumbnail into extras and starts the activity. onCreate installs
 * the SDK and creates mShareHandler first, then resolveIntent reads the extras. With no thumbnail
 * it shares text directly; otherwise a background task fetches the image and shares it. Results
 * come back through onNewIntent or onActivityResult into mShareHandler, then into the three
 * WbShareCallback methods. Those show a toast, broadcast success or failure locally and close the
 * activity through finishActivity.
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
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.share.R;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.expansion.sina.SinaApiUtils;
import com.baidu.netdisk.utils.storage.DeviceStorageUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

public class ShareSinaActivity extends BaseActivity implements WbShareCallback {
    public static Interceptable $ic;
    /**
     * Local broadcasts with these actions report the outcome; finishActivity sends the failure one
     * whenever no success was recorded.
     */
    public static final String ACTION_SINA_SHARE_SUCCESS = "com.baidu.netdisk.ACTION_SINA_SHARE_SUCCESS";
    public static final String ACTION_SINA_SHARE_FAILED = "com.baidu.netdisk.ACTION_SINA_SHARE_FAILED";
    public static final String TAG = "ShareSinaActivity";
    /**
     * Extra keys written by share and read back by resolveIntent; both sides must use these same
     * constants.
     */
    public static final String BUNDLE_SHARE_WB_TITLE = "bundle_share_wb_title";
    public static final String BUNDLE_SHARE_WB_CONTENT = "bundle_share_wb_content";
    public static final String BUNDLE_SHARE_TITLE = "bundle_share_title";
    public static final String BUNDLE_SHARE_SUMMARY = "bundle_share_summary";
    public static final String BUNDLE_SHARE_URL = "bundle_share_url";
    public static final String BUNDLE_SHARE_THUMBNAIL = "bundle_share_thumbnail";
    public transient FieldHolder $fh;
    public Dialog mProgressDialog;
    public String mWbTitle;
    public String mWbContent;
    public String mTitle;
    public String mSummary;
    public String mUrl;
    public String mThumbnail;
    public RelativeLayout mRootView;
    /**
     * Set only in onWbShareSuccess, before it calls finishActivity, so that path sends no failure
     * broadcast.
     */
    public boolean mIsSucceed;
    /**
     * Created in initSinaShare; every share call and result hand-off goes through it without a
     * null check, so it must exist before resolveIntent runs.
     */
    public WbShareHandler mShareHandler;

    public ShareSinaActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int newFlag = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * 调用入口
     */
    public static void share(Activity activity,
                             String wbTitle,
                             String wbContent,
                             String title,
                             String summary,
                             String url,
                             String thumbnail) {
        Interceptable interceptable = $ic;
        // Any of these strings may be null; resolveIntent then reads null, and the empty checks
        // pick the fallback texts or the text-only path.
        if (interceptable == null || interceptable.invokeCommon(65549, null,
                new Object[] { activity, wbTitle, wbContent, title, summary, url, thumbnail }) == null) {
            Intent intent = new Intent(activity, ShareSinaActivity.class);
            intent.putExtra(BUNDLE_SHARE_WB_TITLE, wbTitle);
            intent.putExtra(BUNDLE_SHARE_WB_CONTENT, wbContent);
            intent.putExtra(BUNDLE_SHARE_TITLE, title);
            intent.putExtra(BUNDLE_SHARE_SUMMARY, summary);
            intent.putExtra(BUNDLE_SHARE_URL, url);
            intent.putExtra(BUNDLE_SHARE_THUMBNAIL, thumbnail);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048581, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);

            // The SDK must be installed and mShareHandler created first, since resolveIntent may
            // start a share right away and later result handlers use mShareHandler.
            initSinaShare();
            // 加载完 SDK 后解析 intent,然后进行分享
            resolveIntent();
        }
    }

    public void initSinaShare() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048578, this) == null) {
            // Installs the SDK with an app key, a redirect address and a permission scope, then
            // creates the share handler for this activity and registers the app with it.
            WbSdk.install(this, new AuthInfo(this, "YOUR_APP_KEY", "http://openapi.example/social/oauth/2.0/receiver",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
            mShareHandler = new WbShareHandler(ShareSinaActivity.this);
            mShareHandler.registerApp();
        }
    }

    private void resolveIntent() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65546, this) == null) {
            Intent intent = getIntent();
            // With no intent there is nothing to share, so the activity ends and sends the failure
            // broadcast.
            if (intent == null) {
                finishActivity();
                return;
            }

            try {
                mWbTitle = intent.getStringExtra(BUNDLE_SHARE_WB_TITLE);
                mWbContent = intent.getStringExtra(BUNDLE_SHARE_WB_CONTENT);
                mTitle = intent.getStringExtra(BUNDLE_SHARE_TITLE);
                mSummary = intent.getStringExtra(BUNDLE_SHARE_SUMMARY);
                mUrl = intent.getStringExtra(BUNDLE_SHARE_URL);
                mThumbnail = intent.getStringExtra(BUNDLE_SHARE_THUMBNAIL);
            } catch (Exception e) {
                KernelLog.error(TAG, e.getMessage(), e);
            }

            //没有缩略图时分享微博文字
            if (TextUtils.isEmpty(mThumbnail)) {
                if (!shareWeiBoText()) {
                    finishActivity();
                }
            } else {
                    shareWeiBoImage();
            }
        }

    }


    private boolean shareWeiBoText(){
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65551, this)) != null) {
            return invokeV.booleanValue;
        }
        // Same fallback as the image task: the Weibo-specific title and content are used unless
        // null or empty.
        String contents = SinaApiUtils.buildShareTitle(
                (TextUtils.isEmpty(mWbTitle) ? mTitle:mWbTitle),
                (TextUtils.isEmpty(mWbContent) ? mSummary:mWbContent));
        // 分享文本到微博
        SinaApiUtils sinaApiUtils = new SinaApiUtils();
        return sinaApiUtils.shareText(mShareHandler, this, contents, mUrl);
    }

    private void shareWeiBoImage() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65550, this) == null) {
            // The thumbnail is downloaded into the app's internal files directory.
            final String path = DeviceStorageUtils
                    .getInternalFilesPath(BaseApplication.mContext);
            new ShareSinaActivity$1(this, path).execute();
        }

    }


    @Override
    public void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048582, this, intent) == null) {
            super.onNewIntent(intent);
            // 微博分享返回
            mShareHandler.doResultIntent(intent, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIIL(1048580, this, requestCode, resultCode, data) == null) {
            super.onActivityResult(requestCode, resultCode, data);

            if (null == data) {
                finishActivity();
                return;
            }

            // A missing error code defaults to -1. Only 0, 1 and 2 are passed on to the handler;
            // any other value, like missing data, finishes the activity with a failure broadcast.
            int stCode = data.getIntExtra("_weibo_resp_errcode", -1);
            if (stCode == 0 || stCode == 1 || stCode == 2) {
                mShareHandler.doResultIntent(data, this);
            } else {
                finishActivity();
            }
        }

    }



    @Override
    public int getLayoutId() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048577, this)) != null) {
            return invokeV.intValue;
        }
        return R.layout.activity_share_sina;
    }

    @Override
    public void initView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048579, this) == null) {
            // Hides the layout and shows a loading dialog, so only the dialog is visible while the
            // share is prepared; the dialog is kept in mProgressDialog.
            mRootView = (RelativeLayout) findViewById(R.id.root);
            hideRootView();
            showProgressDialog("", getResources().getString(R.string.doing_opening_sina));
        }
    }

    private void hideRootView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65545, this) == null) {
            mRootView.setVisibility(View.INVISIBLE);
        }
    }

    public void showProgressDialog(String mTitle, String mContent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048586, this, mTitle, mContent) == null) {
            KernelLog.debug(TAG, "showProgressDialog()");

            // LoadingDialog receives only the content text; the stored dialog is what
            // dismissProgressDialog closes later.
            mProgressDialog = LoadingDialog.show(this, mContent, null);
        }
    }

    public void dismissProgressDialog() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            KernelLog.debug(TAG, "dismissProgressDialog()");

            // Guards against a dialog that was never shown or is already closed, since both the
            // image task and finishActivity call this method.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    private void finishActivity() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65544, this) == null) {
            // Worked cases: success sets mIsSucceed first, so only the success broadcast goes out.
            // Cancel, fail, a missing intent or result data, an unlisted result code or a false
            // shareText each send the failure broadcast.
            if (!mIsSucceed) {
                sendFailedBroadcast();
            }

            dismissProgressDialog();
            this.finish();
        }
    }

    @Override
    public void onWbShareSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048585, this) == null) {
            mIsSucceed = true;
            ToastHelper.showAppResToast(R.string.share_sina_success);
            // The success broadcast goes out before finishActivity, which then skips the failure
            // one because mIsSucceed is already true.
            sendSuccessBroadcast();
            finishActivity();
        }
    }

    @Override
    public void onWbShareCancel() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048583, this) == null) {
            // A cancel is reported to listeners as a failure broadcast, because mIsSucceed stays
            // false.
            ToastHelper.showAppResToast(R.string.share_sina_canceld);
            finishActivity();
        }
    }

    @Override
    public void onWbShareFail() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048584, this) == null) {
            ToastHelper.showAppResToast(R.string.share_sina_failed);
            finishActivity();
        }
    }

    /**
     * 发送sina分享成功的广播
     */
    private void sendSuccessBroadcast() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65548, this) == null) {
            Intent intent = new Intent(ACTION_SINA_SHARE_SUCCESS);
            // LocalBroadcastManager delivers these intents only to receivers registered inside
            // this app's process.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
    }

    /**
     * 发送sina分享失败的广播
     */
    private void sendFailedBroadcast() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65547, this) == null) {
            Intent intent = new Intent(ACTION_SINA_SHARE_FAILED);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
    }

}
