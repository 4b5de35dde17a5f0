/*
 * Loads the first pending coupon notice for the current account through a cursor loader, queues it
 * as a deadline alert dialog, and deletes it from the notice provider. loadCouponTips starts or
 * restarts loader 5. onCreateLoader queries the account's coupon URI, and onLoadFinished reads the
 * first row, queues the dialog through a DialogManager and removes the coupon by id. The dialog
 * itself is built later, when the manager calls shouldShowDialog. Dismissing it clears the
 * "type_overdue" entries from that same manager.
 */
package com.baidu.netdisk.ui.presenter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.overduestorage.NoticeContract;
import com.baidu.netdisk.account.overduestorage.NoticeProviderHelper;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.DownloadFacade;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity;
import com.baidu.netdisk.ui.manager.DeadlineAlertDialogBuilder;
import com.baidu.netdisk.ui.manager.DialogManager;
import com.baidu.netdisk.ui.manager.DialogRequest;
import com.baidu.netdisk.ui.manager.IShowDialogListener;
import com.baidu.netdisk.ui.manager.NewExpandDialogCtrListener;
import com.baidu.netdisk.ui.view.IBaseView;

public class ShowCouponPresenter implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final String TAG = "ShowCouponPresenter";

    public IBaseView view;
    /**
     * The dismiss listener removes type_overdue entries from this instance, so requests and
     * removals must go through the same manager.
     */
    public DialogManager mShowDialogManager;


    public ShowCouponPresenter(IBaseView view) {
        this.view = view;
        mShowDialogManager = new DialogManager();
    }

    /**
     * Id 5 must match the check in onLoadFinished. Restarting an existing loader runs the query
     * again, so each call re-reads coupons. The method returns this for chaining.
     */
    public ShowCouponPresenter loadCouponTips(LoaderManager loaderManager) {
        if (loaderManager.getLoader(5) == null) {
            loaderManager.initLoader(5, null, this);
        } else {
            loaderManager.restartLoader(5, null, this);
        }
        return this;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Uses the application context so the loader does not hold the Activity, though
        // view.getActivity() must still be non-null here. The URI is keyed by the account's bduss,
        // and the projection covers every column read in onLoadFinished.
        CursorLoader couponLoader = new SafeCursorLoader(
                view.getActivity().getApplicationContext(), NoticeContract.Coupon.buildCouponUri(AccountUtils
                .getInstance().getBduss()),
                new String[]{"_id", "notice_title", "notice_content", "notice_pic_url", "message_is_read",
                        "notice_redirect_url"}, null, null, null);
        // Delivers new results at most once every 500 ms, so a burst of provider changes yields a
        // single reload.
        couponLoader.setUpdateThrottle(500);
        return couponLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Ignores results from any other loader that might share these callbacks.
        if (loader.getId() != 5) {
            return;
        }
        if (data != null && data.getCount() != 0) {
            DebugLog.d(TAG, "onLoadFinished");
            // Only the first row is used; any further coupons stay in the provider for a later
            // load.
            if (data.moveToFirst()) {
                String content = data.getString(data.getColumnIndex("notice_content"));
                String couponUrl = data.getString(data.getColumnIndex("notice_redirect_url"));
                String imgUrl = data.getString(data.getColumnIndex("notice_pic_url"));
                int couponId = data.getInt(data.getColumnIndex("_id"));
                showCouponDialog(content, couponUrl, imgUrl);
                // The coupon is deleted as soon as the dialog is queued, before the user sees it,
                // so it is not offered again on a later load even if the dialog never appears.
                dismissOverdueNotice(couponId);
            }
        }

    }

    private void showCouponDialog(final String content, final String url, final String imgUrl) {
        DebugLog.d(TAG, "showCouponDialog");
        // The listener runs when the manager gets to this request; it returns false whenever
        // nothing was shown.
        DialogRequest request = new DialogRequest("type_overdue",
                new IShowDialogListener() {
            @Override
            public boolean shouldShowDialog(final DialogRequest dialogRequest) {
                // The request is queued asynchronously, so the Activity may already be gone or
                // finishing by the time it runs.
                if (view.getActivity() == null ||
                        view.getActivity().isFinishing()) {
                    return false;
                }
                DeadlineAlertDialogBuilder builder = new DeadlineAlertDialogBuilder();
                builder.setListener(new NewExpandDialogCtrListener() {

                    @Override
                    public void onOkBtnClick() {
                        // A null intent ends the click silently, without logging either event.
                        Intent intent = RichMediaActivity.getStartIntent(view.getActivity(), url, 2, 0);
                        if (intent == null) {
                            return;
                        }
                        view.getActivity().startActivity(intent);
                        NetdiskStatisticsLogForMutilFields.getInstance()
                                .logEvent("coupon_dialog_overdue_click_ok_time");
                        NetdiskStatisticsLogForMutilFields.getInstance()
                                .logEvent("transform_coupon_dialog_overdue_show_time");
                    }

                    @Override
                    public void onSecondConfirmClick() {
                    }

                    @Override
                    public void onCancelBtnClick() {
                        NetdiskStatisticsLogForMutilFields.getInstance()
                                .logEvent("coupon_dialog_overdue_click_close_time");
                    }
                });
                Dialog dialog = null;
                String imgPath = DownloadFacade.getLocalImagePath(imgUrl);
                // When no local path is found for imgUrl, the bundled coupon drawable is used;
                // otherwise the local file is passed to the builder.
                if (TextUtils.isEmpty(imgPath)) {
                    dialog = builder.createDialogWithResId(view.getActivity(),
                            R.drawable.coupon_deadline_alert_image, content, null,
                            R.string.coupon_use_now, R.string.coupon_close,
                            R.drawable.dialog_yellow_button_selector);
                } else {
                    dialog = builder.createDialogWithColors(view.getActivity(), imgPath
                                    , content, null,
                            R.string.coupon_use_now, R.string.coupon_close,
                            R.drawable.dialog_yellow_button_selector);
                }
                // If the builder returns no dialog, nothing is logged and the request reports
                // false.
                if (dialog == null) {
                    return false;
                }
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("coupon_dialog_overdue_show_time");
                dialog.show();
                // Dismissal, whether by a button or otherwise, removes the type_overdue requests
                // from the manager.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mShowDialogManager.removeDialogsByType("type_overdue");
                    }
                });
                return true;
            }
        });
        mShowDialogManager.addDialogAsync(request);
    }

    private void dismissOverdueNotice(int couponId) {
        // Builds a helper for the current account's bduss and deletes the row whose _id was read
        // from the cursor.
        NoticeProviderHelper helper = new NoticeProviderHelper(AccountUtils.getInstance().getBduss());
        helper.deleteCoupon(BaseApplication.getInstance(), couponId);
    }

    /**
     * Nothing to release, since no cursor is kept after onLoadFinished returns.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
