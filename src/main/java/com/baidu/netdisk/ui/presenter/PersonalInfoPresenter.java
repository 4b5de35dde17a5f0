/*
 * Shows the signed-in user's VIP state on a two-text row and starts user-info requests whose
 * results come back to a nested receiver. The constructor creates one GetSignatureResultReceiver
 * bound to the presenter, and both load methods hand that same receiver to
 * PersonalPageServiceDelegate.getUserInfo. showVipStatus works apart from the requests: it reads
 * expiry times from AccountPrivilegeManager and formats them with a shared yyyy-MM-dd formatter.
 */
package com.baidu.netdisk.ui.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.MemberExpiryKt;
import com.baidu.netdisk.share.personalinfo.io.model.UserInfo;
import com.baidu.netdisk.share.personalinfo.service.PersonalPageServiceDelegate;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.widget.TwoTextItemView;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PersonalInfoPresenter {
    public static final String TAG = "PersonalInfoPresenter";
    public GetSignatureResultReceiver signatureResultReceiver;
    public IBaseView baseView;

    /**
     * Set to the same view as baseView in the constructor; the load methods take their Activity
     * from this field, while showVipStatus uses baseView.
     */
    public IBaseView currentView;
    /**
     * Gives day precision only, in the default locale and time zone.
     */
    public SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public PersonalInfoPresenter(IBaseView baseView) {
        this.baseView = baseView;
        currentView = baseView;
        // new Handler() binds to the calling thread's Looper, so the presenter must be constructed
        // on a thread that has one, and receiver callbacks are posted to that thread.
        signatureResultReceiver = new GetSignatureResultReceiver(this, new Handler());
    }

    /**
     * Same request as loadSignatureByUid, with the uid taken from the current account and turned
     * into a string.
     */
    public void loadSignature() {
        PersonalPageServiceDelegate.getUserInfo(currentView.getActivity(), signatureResultReceiver,
                String.valueOf(AccountUtils.getInstance().getUid()), false);
    }

    public void loadSignatureByUid(String uid) {
        PersonalPageServiceDelegate.getUserInfo(currentView.getActivity(), signatureResultReceiver,
                uid, false);
    }

    /**
     * Static, so it carries no implicit outer reference; the presenter is passed in as owner and
     * handed back as target in each callback.
     */
    public static class GetSignatureResultReceiver extends BaseResultReceiver<PersonalInfoPresenter> {

        private GetSignatureResultReceiver(@NonNull PersonalInfoPresenter owner,
                                           @NonNull Handler handler) {
            super(owner, handler, null);
        }

        @Override
        public void onSuccess(@NonNull PersonalInfoPresenter target,
                              @Nullable Bundle resultData) {
            super.onSuccess(target, resultData);
            // The UserInfo parcel is read only when the bundle exists and carries the result key;
            // a null bundle or a missing key leaves only the base behavior.
            if (resultData != null && resultData.containsKey("com.baidu.netdisk.RESULT")) {
                UserInfo userInfo = resultData.getParcelable("com.baidu.netdisk.RESULT");

            }
        }

        @Override
        public boolean onFailed(@NonNull PersonalInfoPresenter target,
                                @NonNull ErrorType errorType,
                                int result, @NonNull Bundle resultData) {
            // Adds nothing to failure handling; the base class's return value is passed back as
            // is.
            return super.onFailed(target, errorType, result, resultData);
        }
    }

    public void showVipStatus(@NonNull TwoTextItemView itemView, int vipLevel) {
        Activity activity = baseView.getActivity();
        // Leaves the row untouched when there is no Activity or it is finishing, because the
        // strings below are resolved through that Activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Non-VIP levels get the fixed no-VIP title and a buy prompt; every other level shows
        // expiry lines.
        if (AccountPrivilegeManager.isNotVipLevel(vipLevel)) {
            itemView.showTitleText(R.string.personal_info_title_no_vip, 0);
            itemView.showStatusText(R.string.personal_info_buy_vip);
        } else {
            long vipEndTimeMillis = MemberExpiryKt.vipEndTime(AccountPrivilegeManager.INSTANCE);
            long sVipEndTimeMillis = MemberExpiryKt.sVipEndTime(AccountPrivilegeManager.INSTANCE);
            String sVipOverdue = null;
            String vipOverdue = null;
            // A zero or negative end time leaves the matching line null, so a user with only a VIP
            // expiry passes (null, vipText) to showTitleText.
            if (sVipEndTimeMillis > 0) {
                String endDate = mDateFormat.format(new Date(sVipEndTimeMillis));
                sVipOverdue = activity.getString(R.string.personal_info_svip_overdue, endDate);
            }
            if (vipEndTimeMillis > 0) {
                String endDate = mDateFormat.format(new Date(vipEndTimeMillis));
                vipOverdue = activity.getString(R.string.personal_info_vip_overdue, endDate);
            }
            itemView.showTitleText(sVipOverdue, vipOverdue);
            itemView.showStatusText(R.string.vip_overdue_ok);
        }
    }
}
