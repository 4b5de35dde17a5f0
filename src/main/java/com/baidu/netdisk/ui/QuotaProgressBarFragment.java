/*
 * Shows the signed-in user's cloud storage quota as a progress bar. Once the view exists, a
 * logged-in user's bar is put in a loading state and CloudFileServiceHelper2 is asked for the
 * quota; a logged-out user's bar is hidden. The reply reaches a static receiver. On success it
 * reads a Quota parcelable from the result bundle, stores it in mQuota and redraws the bar from
 * it. On failure it marks the bar as failed and lets the base receiver report the error through
 * ErrorResultView, which supplies its own text for network errors.
 */
package com.baidu.netdisk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.widget.ColorfulProgressView;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;

import java.util.ArrayList;

public class QuotaProgressBarFragment extends BaseFragment {

    public static final String TAG = "QuotaProgressBarFragment";

    public ColorfulProgressView mUserQuota;

    // 网盘配额容量的信息
    public Quota mQuota;

    public GetQuotaResultReceiver mGetQuotaResultReceiver;

    public ResultCallback mGetQuotaResultView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the view is not attached here and the root's layout
        // params are not resolved against container; the fragment manager attaches the returned
        // view.
        return inflater.inflate(R.layout.common_quota_progress_bar_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view creation sends a new quota request, so a recreated view loads the quota again.
        initUserQuota(view);
    }

    private void initUserQuota(View view) {
        mUserQuota = (ColorfulProgressView)view.findViewById(R.id.quota_progress_bar);
        mUserQuota.setHeight(DisplayUtils.dip2px(getContext(), 20.0F));
        mUserQuota.setBgColor(getResources().getColor(R.color.progress_bg_color));

        if (AccountUtils.getInstance().isLogin()) {
            mUserQuota.setIsStatusGettingSapce(true);
            // The receiver and its error callback are built once per fragment instance and reused
            // when the view is created again.
            if (mGetQuotaResultReceiver == null) {
                mGetQuotaResultView = new ErrorResultView(getActivity());
                // new Handler() binds to the current thread's looper, which is the main thread
                // because onViewCreated runs there.
                mGetQuotaResultReceiver = new GetQuotaResultReceiver(this, new Handler(), mGetQuotaResultView);
            }
            CloudFileServiceHelper2.getQuota(getContext(), mGetQuotaResultReceiver);
        } else {
            mUserQuota.setVisibility(View.GONE);
        }
    }

    private void updateRemainSpace() {
        // mQuota stays null before the first reply and after a success whose bundle held no
        // result; the bar is then left as it is.
        if (mQuota != null) {
            long usedSpace = mQuota.used;
            long spaceTotal = mQuota.total;
            // Example: used 30 and total 100 give [0.3], not over quota, and 70 remaining. Used
            // 120 and total 100 give [1.2], over quota, and -20 remaining.
            mUserQuota.updateView(getRemainPercentage(usedSpace, spaceTotal), spaceTotal < usedSpace,
                (spaceTotal - usedSpace), true);
        }
    }

    /**
     * Returns a one-element list holding used divided by total as a float, so 25 and 100 give
     * 0.25. Float division does not throw: a total of 0 gives Infinity, or NaN when used is also
     * 0.
     */
    private ArrayList<Float> getRemainPercentage(long usedSpace, long spaceTotal) {
        ArrayList<Float> stageList = new ArrayList<>(1);
        stageList.add((float)usedSpace / spaceTotal);
        return stageList;
    }

    /**
     * Being static, the receiver holds no implicit reference to the fragment; it passes the
     * fragment to its base class and gets it back as the first argument of each callback.
     */
    private static class GetQuotaResultReceiver extends BaseResultReceiver<QuotaProgressBarFragment> {
        public GetQuotaResultReceiver(QuotaProgressBarFragment fragment, Handler handler,
                                      ResultCallback resultView) {
            super(fragment, handler, resultView);
        }

        @Override
        public void onSuccess(@NonNull QuotaProgressBarFragment fragment,
                                 @Nullable Bundle resultData) {
            super.onSuccess(fragment, resultData);
            fragment.mUserQuota.setIsStatusGettingSapce(false);
            Quota quota = null;
            if (resultData != null) {
                // A bundle that arrives through a result receiver needs the app's class loader set
                // before it can unparcel Quota.
                resultData.setClassLoader(Quota.class.getClassLoader());
                quota = resultData.getParcelable("com.baidu.netdisk.RESULT");
            }
            // The bar is made visible again even when no Quota was found, in which case
            // updateRemainSpace draws nothing.
            fragment.mUserQuota.setVisibility(View.VISIBLE);
            fragment.mQuota = quota;
            fragment.updateRemainSpace();
        }

        @Override
        public boolean onFailed(@NonNull QuotaProgressBarFragment fragment,
                                   @NonNull ErrorType errorType, int errorCode, @NonNull Bundle resultData) {
            // Both status flags are set before the base class handles the error, and its return
            // value is passed through unchanged.
            fragment.mUserQuota.setIsStatusGettingSapce(false);
            fragment.mUserQuota.setIsStatusGetSpaceFailed(true);
            return super.onFailed(fragment, errorType, errorCode, resultData);
        }
    }

    private class ErrorResultView extends ResultCallback {

        public ErrorResultView(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        public String getErrorMessage(ErrorType errorType, int errorCode,
                                         @NonNull Bundle resultData, @NonNull Activity activity) {
            // Only network errors get the custom message; every other type falls back to the base
            // message.
            if (errorType == ErrorType.NETWORK_ERROR) {
                return activity.getString(R.string.network_exception_message);
            }
            return super.getErrorMessage(errorType, errorCode, resultData, activity);
        }

        @Override
        public void onDismissLoading() {
        }
    }
}
