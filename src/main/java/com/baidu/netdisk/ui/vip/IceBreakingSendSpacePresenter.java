/*
 * Asks the VIP order service for the ice-breaking status of a given origin product and, when the
 * reply asks for it, shows the returned tip text as a toast. The presenter builds one result
 * receiver when it is constructed and hands that same receiver to every sendSpace call. Replies
 * come back asynchronously through SendSpaceResultReceiver.onSuccess or onFailed rather than as
 * return values.
 */
package com.baidu.netdisk.ui.vip;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.businessplatform.viporder.io.model.IceBreakingStatus;
import com.baidu.netdisk.businessplatform.viporder.service.VipOrderServiceLauncher;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;

/**
 * 破冰赠送空间的逻辑
 */
public class IceBreakingSendSpacePresenter {
    public static final String TAG = "SendSpacePresenter";
    /**
     * Value of needTip that means a tip should be shown; onSuccess compares against the same value
     * 1 written as a literal.
     */
    public static final int NEED_TIP = 1;

    public IBaseView mView;
    public ResultReceiver mReceiver;

    public IceBreakingSendSpacePresenter(IBaseView view) {
        mView = view;
        // Handler() binds to the calling thread's looper, so the presenter must be built on a
        // thread that has one, and receiver callbacks are posted back to that thread.
        mReceiver = new SendSpaceResultReceiver(this, new Handler(), null);

    }

    public void sendSpace(String originProduct) {
        // The view's activity is the context for the query, and the result is delivered later to
        // mReceiver.
        VipOrderServiceLauncher.queryIceBreakingStatus(mView.getActivity(), originProduct, mReceiver);
    }

    private static class SendSpaceResultReceiver extends BaseResultReceiver<IceBreakingSendSpacePresenter> {

        public SendSpaceResultReceiver(@NonNull IceBreakingSendSpacePresenter obj, @NonNull Handler handler, ResultCallback callback) {
            super(obj, handler, callback);
        }

        @Override
        public void onSuccess(@NonNull IceBreakingSendSpacePresenter iceBreakingSendSpacePresenter, @Nullable Bundle resultData) {
            super.onSuccess(iceBreakingSendSpacePresenter, resultData);
            // A missing bundle, or a missing parcelable under the result key, ends quietly with no
            // toast.
            if (resultData == null) return;
            IceBreakingStatus status = resultData.getParcelable("com.baidu.netdisk.RESULT");
            if (status == null) return;
            // A toast appears only when needTip is exactly 1 and tipText is non-empty; needTip 0
            // or an empty tip shows nothing.
            if (status.needTip == 1 && !TextUtils.isEmpty(status.tipText)) {
                ToastHelper.showAppTextToast(status.tipText);
            }
        }

        @Override
        public boolean onFailed(@NonNull IceBreakingSendSpacePresenter o, @NonNull ErrorType errorType, int errorNum, @NonNull Bundle resultData) {
            // Adds no handling of its own; failure treatment and the returned flag come entirely
            // from the base receiver.
            return super.onFailed(o, errorType, errorNum, resultData);
        }
    }
}
