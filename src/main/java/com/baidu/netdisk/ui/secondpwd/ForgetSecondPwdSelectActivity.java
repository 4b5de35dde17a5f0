/*
 * Lets the user pick how to recover a forgotten second password, by email or by mobile. initView
 * shows a loading view and asks the server to refresh the safe-box status through requestServer.
 * The RefreshResultReceiver routes the answer back to this activity: success reveals only the
 * recovery rows that mSecondPwdCheckHelper has data for, and failure shows a retry-later empty
 * view. Tapping a row opens the matching web recovery flow and closes this screen. mFromType, read
 * from the launching intent, only decides whether the taps are also logged as card-package
 * statistics.
 */
package com.baidu.netdisk.ui.secondpwd;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;

public class ForgetSecondPwdSelectActivity extends BaseActivity implements View.OnClickListener,
        ICommonTitleBarClickListener {
    public static final String TAG = "ForgetSecondPwdSelectActivity";

    /**
     * Created in initView before the request is sent, so showContentLayout can read the email and
     * mobile from it once the refresh succeeds.
     */
    public SecondPwdCheckHelper mSecondPwdCheckHelper;

    public EmptyView mEmptyView;
    public LinearLayout mContentLayout, mEmailLayout, mMobileLayout;
    public TextView mEmailSubtitle, mMobileSubtitle;

    // 进入页面的来源类型
    public static final String FORGET_SECOND_PWD_FROM_TYEP = "forget_seconde_pwd_from_type";
    public static final int DEFAULT_TYPE = 0;
    public static final int CARD_PACKAGE_TYPE = 1;
    /**
     * Stays DEFAULT_TYPE when the intent lacks the extra; only CARD_PACKAGE_TYPE changes
     * behaviour, by adding statistics events in onClick.
     */
    public int mFromType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getIntent() != null) {
            // Read before super.onCreate so the source type is already set for any setup the base
            // class runs.
            mFromType = getIntent().getIntExtra(FORGET_SECOND_PWD_FROM_TYEP, DEFAULT_TYPE);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Passed to the result receiver to supply the error messages. onStart is left empty because
     * initView already shows the loading state.
     */
    public ResultCallback mRefreshResultView = new ResultCallback(this) {
        @Override
        public void onStart() {
            /* do nothing */
        }

        @Override
        public String getErrorMessage(ErrorType errorType, int errorCode, @NonNull Bundle resultData,
                                      @NonNull Activity activity) {
            // A network failure gets the app's own network-exception text; every other error type
            // falls back to the base callback's message.
            if (errorType == ErrorType.NETWORK_ERROR) {
                return activity.getString(R.string.network_exception_message);
            } else {
                return super.getErrorMessage(errorType, errorCode, resultData, activity);
            }
        }
    };

    /**
     * Static, so it holds the activity only through the base receiver rather than as an implicit
     * outer reference; each callback gets the activity as its object argument.
     */
    private static class RefreshResultReceiver extends BaseResultReceiver<ForgetSecondPwdSelectActivity> {

        public RefreshResultReceiver(@NonNull ForgetSecondPwdSelectActivity object, @Nullable Handler handler,
                                     @Nullable ResultCallback callback) {
            super(object, handler, callback);
        }

        @Override
        public boolean onInterceptResult(@NonNull ForgetSecondPwdSelectActivity object, int resultCode,
                                            @Nullable Bundle resultData) {
            if (object.isFinishing()) {
                // activity已finish时反转拦截结果
                return !super.onInterceptResult(object, resultCode, resultData);
            }

            return super.onInterceptResult(object, resultCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull ForgetSecondPwdSelectActivity object, @Nullable Bundle resultData) {
            super.onSuccess(object, resultData);

            object.showContentLayout();
        }

        @Override
        public boolean onFailed(@NonNull ForgetSecondPwdSelectActivity object, @NonNull ErrorType errorType,
                                int errorCode, @NonNull Bundle resultData) {
            // The empty view is shown before any branching, so every failure path leaves the
            // retry-later state on screen.
            object.showEmptyLayout();
            // When SecondPwdErrorHandler handles the code, or the error is an account ban or
            // common account error, the base class's decision is returned negated; every other
            // failure returns it unchanged.
            if (SecondPwdErrorHandler.handleErrorCode(object, errorCode)) {
                return !super.onFailed(object, errorType, errorCode, resultData);
            }

            if (errorType == ErrorType.ACCOUNT_BAN_ERROR ||
                    errorType == ErrorType.ACCOUNT_COMMON_ERROR) {
                return !super.onFailed(object, errorType, errorCode, resultData);
            }
            return super.onFailed(object, errorType, errorCode, resultData);
        }
    }

    private void requestServer() {
        // Builds a new receiver for each request, posting to a Handler on the calling thread's
        // looper and using mRefreshResultView for the messages.
        BasicParam basicParam = new BasicParam(this, new RefreshResultReceiver(this, new Handler(), mRefreshResultView));
        SafeBoxApiHelper.refreshSafeBoxStatus(basicParam);
    }

    @Override
    public void initView() {
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }

        mTitleBar.setMiddleTitle(R.string.find_second_pwd_activity_title);
        mTitleBar.setTopTitleBarClickListener(this);

        mSecondPwdCheckHelper = new SecondPwdCheckHelper(this);

        mEmptyView = (EmptyView)findViewById(R.id.empty_view);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setLoading(R.string.loading);

        mContentLayout = (LinearLayout)findViewById(R.id.content_layout);

        mEmailLayout = (LinearLayout)findViewById(R.id.email_layout);
        mEmailSubtitle = (TextView)findViewById(R.id.email_subtitle);
        mEmailLayout.setOnClickListener(this);

        mMobileLayout = (LinearLayout)findViewById(R.id.mobile_layout);
        mMobileSubtitle = (TextView)findViewById(R.id.mobile_subtitle);
        mMobileLayout.setOnClickListener(this);

        // Must run last, because both result paths touch mEmptyView, mContentLayout and the row
        // views found above.
        requestServer();
    }

    private void showEmptyLayout() {
        mEmptyView.setVisibility(View.VISIBLE);
        // Turns the loading spinner into a no-data message, so a failed refresh does not keep
        // showing loading forever.
        mEmptyView.setLoadNoData(R.string.net_error_retry_later);
        mContentLayout.setVisibility(View.GONE);
    }

    private void showContentLayout() {
        mEmptyView.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);

        // An address counts as present only when it is non-null and non-empty. For example, an
        // email and an empty mobile give emailValid true and mobileValid false, so only the email
        // row is shown.
        boolean emailValid = !TextUtils.isEmpty(mSecondPwdCheckHelper.getEmail());
        boolean mobileValid = !TextUtils.isEmpty(mSecondPwdCheckHelper.getMobile());

        if (emailValid && mobileValid) {
            mEmailLayout.setVisibility(View.VISIBLE);
            mEmailSubtitle.setText(getString(R.string.safe_box_find_passwd_email_subtitle, mSecondPwdCheckHelper.getEmail()));
            mMobileLayout.setVisibility(View.VISIBLE);
            mMobileSubtitle.setText(getString(R.string.safe_box_find_passwd_mobile_subtitle, mSecondPwdCheckHelper.getMobile()));
        } else if (emailValid) {
            mEmailLayout.setVisibility(View.VISIBLE);
            mEmailSubtitle.setText(getString(R.string.safe_box_find_passwd_email_subtitle, mSecondPwdCheckHelper.getEmail()));
            mMobileLayout.setVisibility(View.GONE);
        } else if (mobileValid) {
            mEmailLayout.setVisibility(View.GONE);
            mMobileLayout.setVisibility(View.VISIBLE);
            // When the mobile row stands alone, it switches to the single-item background so it is
            // drawn as a standalone entry.
            mMobileLayout.setBackgroundResource(R.drawable.background_common_setting_item_single);
            mMobileSubtitle.setText(getString(R.string.safe_box_find_passwd_mobile_subtitle, mSecondPwdCheckHelper.getMobile()));
        } else {
            // With neither an email nor a mobile there is nothing to offer, so the screen closes
            // instead of showing an empty list.
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.safe_box_forget_passwd_select_activity;
    }

    @Override
    public void onBackButtonClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.email_layout) {
            if (mFromType == CARD_PACKAGE_TYPE) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("my_card_forget_password_get_by_email");
            }
            // Argument 1 selects the email recovery flow and 0 the mobile one. The activity
            // finishes afterwards so back does not return to this picker.
            SecondPwdWebViewActivity.startForgetPasswdWebActivity(this, 1);
            finish();
        } else if (v.getId() == R.id.mobile_layout) {
            if (mFromType == CARD_PACKAGE_TYPE) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("my_card_forget_password_get_by_mobile");
            }
            SecondPwdWebViewActivity.startForgetPasswdWebActivity(this, 0);
            finish();
        }
    }

    @Override
    public void onRightButtonClicked(View v) {
        // Do nothing
    }

}
