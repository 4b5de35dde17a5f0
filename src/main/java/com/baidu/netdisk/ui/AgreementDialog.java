/*
 * Shows a blocking consent dialog when the activity starts and acts on the user's answer. onCreate
 * builds the first dialog unless consent is already stored. Its text carries two coloured policy
 * links, and these open a browser only while the network is up. Agreeing re-applies component
 * state, clears the registry, stores consent, runs the application's base setup, sends analytics
 * and growth events, then starts Navigate and finishes. Declining opens a second dialog whose ok
 * button reuses the first listener and whose cancel button finishes the activity; the static init
 * separately registers this class through the helper.
 */
package com.baidu.netdisk.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.DialogBuilder2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.util.component.ComponentRegistry;
import com.baidu.searchbox.datacollector.growth.event.GrowthEvent;
import com.baidu.searchbox.datacollector.growth.GrowthManager;

public class AgreementDialog extends Activity {
    public static final String TAG = "AgreementDialog";
    /**
     * The consent dialog. It is set in showAgreementDialog and cleared either when agreeing
     * dismisses it or in onDestroy.
     */
    public Dialog mDialog;
    /**
     * The second-chance dialog, created by showSecondConfirmDialog on each press of the first
     * dialog's cancel button.
     */
    public Dialog mSecondConfirmDialog;

    public AgreementDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be requested before the window gets any content; the activity only hosts
        // dialogs, so it needs no title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        showAgreementDialog();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the activity with no transition, matching the
        // zero-animation launch in startTargetActivity.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        // The dialogs are dismissed before super.onDestroy so their windows do not outlive the
        // activity.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (mSecondConfirmDialog != null) {
            mSecondConfirmDialog.dismiss();
            mSecondConfirmDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Returns true only when the registry reports enabled and the helper's applyDisabledComponents
     * with false succeeds; only then is this class's canonical name passed to
     * registerExportedActivities. Every other case returns false and registers nothing.
     */
    public static boolean init(Application application) {
        boolean isInitialized = false;
        boolean enabledNow = ComponentRegistry.getInstance().isEnabled(application);
        if (enabledNow) {
            if (AgreementDialogHelper.applyDisabledComponents(application.getApplicationContext(), false)) {
                AgreementDialogHelper.registerExportedActivities(application.getApplicationContext(),
                        AgreementDialog.class.getCanonicalName());
                isInitialized = true;
            }
        }
        return isInitialized;
    }

    private void showAgreementDialog() {
        // With consent already stored, no dialog is built or shown and no display event is logged.
        if (AgreementDialogHelper.isPrivacyDialogAgreed(getApplicationContext())) {
            return;
        }
        String title = getString(R.string.agreement_dialog_title);
        String confirm = getString(R.string.agreement_dialog_confirm_btn);
        String cancel = getString(R.string.agreement_dialog_cancel_btn);
        DialogCtrListener mDialogCtrListener = new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // If the helper cannot apply component state with true, the activity finishes
                // before the registry is cleared or consent is stored.
                if (!AgreementDialogHelper.applyDisabledComponents(getApplicationContext(), true)) {
                    finish();
                    return;
                }
                // The registry is cleared and consent is stored before basecreateOperation runs,
                // so the application's base setup starts only after both are done.
                ComponentRegistry.getInstance().removeAll();
                AgreementDialogHelper.setPrivacyDialogAgreed(getApplicationContext(), true);
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                NetDiskApplication.getNetdiskApplication().basecreateOperation();
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("agreement_dialog_ok_btn_clicked");
                UBCStatistics.onEventStatistics("4236", "net_basics",
                        "confirm_clk", "privacy_policy_alert_page", null, null);
                UBCStatistics.onEventStatistics("2250","index","","","","");
                // The growth event has type active and is built with AppInfo2.appSecret; it is
                // sent on each agreeing press, after the statistics events.
                GrowthEvent event = new GrowthEvent.Builder(AppInfo2.appSecret)
                        .setType("active")
                        .build();
                GrowthManager.sendEvent(event, getApplicationContext());
                // Navigate is started before finish so that it launches from a still-live
                // activity, with no transition.
                startTargetActivity();
                finish();
            }

            @Override
            public void onCancelBtnClick() {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("agreement_dialog_cancel_btn_clicked");
                UBCStatistics.onEventStatistics("4236", "net_basics",
                        "cancel_clk", "privacy_policy_alert_page", null, null);
                // Cancelling does not close the activity; only the cancel button of the second
                // dialog does, and its ok button agrees as this one does.
                showSecondConfirmDialog(this);
            }
        };
        DialogBuilder2 builder = new DialogBuilder2();
        builder.setOnDialogCtrListener(mDialogCtrListener);
        mDialog = builder.createDialog(this, title, getDialogContent(),
                confirm, cancel, true, null);

        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);

        mDialog.show();
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("agreement_dialog_shown");
        UBCStatistics.onEventStatistics("4236", "net_basics", "display", "privacy_policy_alert_page", null, null);
        // Looks up the text view in the layout that createDialog gave the dialog; the id comes
        // from the base component's resources.
        TextView mContentView = (TextView) mDialog.findViewById(com.baidu.netdisk.component.base.R.id.content_info);

        // LinkMovementMethod lets the ClickableSpans from getDialogContent receive taps; the
        // transparent highlight stops a coloured box from showing over a pressed link.
        mContentView.setMovementMethod(LinkMovementMethod.getInstance());
        mContentView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * agreement is the first dialog's listener, passed in so that ok here runs exactly the same
     * consent path.
     */
    final void showSecondConfirmDialog(final DialogCtrListener agreement) {
        DialogBuilder2 builder = new DialogBuilder2();
        mSecondConfirmDialog =
                builder.createDialog(this, getString(R.string.agreement_dialog_title),
                        getString(R.string.agreement_second_dialog_content),
                        getString(R.string.agreement_dialog_confirm_btn),
                        getString(R.string.agreement_second_dialog_cancel_btn), true, null);
        // The ok button agrees as the first dialog's does; only the cancel button finishes the
        // activity without consent.
        builder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                agreement.onOkBtnClick();
            }

            @Override
            public void onCancelBtnClick() {
                finish();
            }
        });

        // Shows the second dialog without window animation.
        mSecondConfirmDialog.getWindow().setWindowAnimations(R.style.Netdisk_NoAnimationDialog);
        mSecondConfirmDialog.show();
    }

    private SpannableString getDialogContent() {
        String str = getResources().getString(R.string.agreement_dialog_content);
        ForegroundColorSpan privacyColorStyle;
        ForegroundColorSpan userColorStyle;
        boolean netConnected;
        // Connectivity is read once, when the content is built, so the links keep their state
        // while the dialog stays open.
        if (ConnectivityState.isConnected(getApplicationContext())) {
            privacyColorStyle = new ForegroundColorSpan(Color.parseColor("#06A7FF"));
            userColorStyle = new ForegroundColorSpan(Color.parseColor("#06A7FF"));
            netConnected = true;
        } else {
            privacyColorStyle = new ForegroundColorSpan(Color.parseColor("#DEDEDE"));
            userColorStyle = new ForegroundColorSpan(Color.parseColor("#DEDEDE"));
            netConnected = false;
        }
        // Both markers must occur in the content string. The +6 end offsets take each marker to be
        // six chars long, the length of the escaped literals, so a marker found at index 10 spans
        // 10 to 16. If a marker is missing, indexOf gives -1 and setSpan rejects the negative
        // start.
        int privacyStart = str.indexOf("\u300a\u9690\u79c1\u534f\u8bae\u300b");
        int privacyEnd = str.indexOf("\u300a\u9690\u79c1\u534f\u8bae\u300b") + 6;
        int userStart = str.indexOf("\u300a\u7528\u6237\u534f\u8bae\u300b");
        int userEnd = str.indexOf("\u300a\u7528\u6237\u534f\u8bae\u300b") + 6;

        SpannableString spannableString = new SpannableString(str);
        // The colour spans are set in both network states; only the click spans below depend on
        // connectivity.
        spannableString.setSpan(privacyColorStyle, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(userColorStyle, userStart, userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The policy links are only clickable while the network is available
        if (netConnected) {
            ClickableSpan privacyClickStyle = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // Passing true routes to showPrivacyPolicyByBrowser, while the user-agreement
                    // span below passes false.
                    showPrivacyPolicy(AgreementDialog.this, true);
                }
            };

            spannableString.setSpan(privacyClickStyle, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan userClickStyle = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    showPrivacyPolicy(AgreementDialog.this, false);
                }
            };
            spannableString.setSpan(userClickStyle, userStart, userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * The click spans call this through AgreementDialog.this, so the activity serves as the
     * context for the browser launch.
     */
    public void showPrivacyPolicy(Context context, boolean isPrivacyType) {
        if (isPrivacyType) {
            AgreementActivity.showPrivacyPolicyByBrowser(context);
        } else {
            AgreementActivity.showUserPolicyByBrowser(context);
        }
    }

    final void startTargetActivity() {
        // Navigate is the screen the app moves to once consent has been given.
        startActivity(new Intent(this, Navigate.class));
        overridePendingTransition(0, 0);
    }
}
