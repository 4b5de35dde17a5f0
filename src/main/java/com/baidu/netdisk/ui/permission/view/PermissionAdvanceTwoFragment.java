/*
 * Shows the second advanced-permission step, loading its list through the inherited presenter and
 * closing the host activity on exit. Each resume starts the inherited loader and asks for type-1
 * permissions. The presenter answers through showPermissions, which stops the loader and fills the
 * adapter. setRequestPermissionType must be called before the view is created, because
 * onViewCreated reads the type only once.
 */
package com.baidu.netdisk.ui.permission.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.netdisk.R;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.permission.model.PermissionModel;

import java.util.ArrayList;

public class PermissionAdvanceTwoFragment extends PermissionAdvanceFragment implements IPermissionDynamicView {

    public static final String TAG = "PermissionAdvanceTwoFragment";

    /**
     * 0 shows the next button; any other value hides it.
     */
    public int mRequestPermissionType;

    /**
     * Held so a second dialog is not opened while this one shows, and so the OK listener can
     * dismiss it.
     */
    public Dialog mCloseTipDialog;

    public PermissionAdvanceTwoFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("advance_permission_two_show");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPermissionTilte.setText(getString(R.string.permission_advance_two_title));
        mPermissionNextBtn.setText(getString(R.string.permission_advance_two_next));
        if (mRequestPermissionType == 0) {
            mPermissionNextBtn.setVisibility(View.VISIBLE);
        } else {
            mPermissionNextBtn.setVisibility(View.GONE);
        }
        mPermissionNextBtn.setTextColor(getResources().getColor(R.color.permission_enter_netdisk));
        mPermissionNextBtn.setBackgroundResource(R.drawable.permission_enter_netdisk_bg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads the list and shows the
        // loader again until showPermissions is called.
        mPermissionLoading.setVisibility(View.VISIBLE);
        mPermissionLoading.startRotate();
        listPermissions();
    }

    @Override
    public void onStop() {
        super.onStop();
        showGifGuide();
    }

    /**
     * 点击下一步
     */
    @Override
    public void onClickNext() {
        finishActivity();
    }

    /**
     * 点击关闭
     */
    @Override
    public void onClickClose() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("advance_permission_two_close");
        // When the stored flag reads false the user is asked to confirm leaving; when it reads
        // true the activity finishes at once.
        boolean isClickSure = PersonalConfig.getInstance().getBoolean("click_check_in_advance_permission");
        if (!isClickSure) {
            showTipDialog();
        } else {
            finishActivity();
        }
    }

    @Override
    public void showPermissions(ArrayList<PermissionModel> permissionModels) {
        mPermissionLoading.stopRotate();
        mPermissionLoading.setVisibility(View.GONE);
        // The loader is hidden before this check, so a null or empty result ends loading but
        // leaves the adapter's earlier contents in place.
        if (permissionModels != null && permissionModels.size() > 0) {
            mPermissionAdapter.setPermissionType(1);
            mPermissionAdapter.setPermissions(permissionModels);
            mPermissionAdapter.notifyDataSetChanged();
        }
    }

    private void listPermissions() {
        mPresenter.loadPermissions(1, this);
    }

    public void setRequestPermissionType(int type) {
        mRequestPermissionType = type;
    }

    private void showGifGuide() {
        mPresenter.showGifGuide();
    }

    /**
     * 显示离去确认弹框
     */
    private void showTipDialog() {
        // Repeated close taps while the dialog is showing do nothing, and below no dialog is built
        // for a missing or finishing activity.
        if (mCloseTipDialog != null && mCloseTipDialog.isShowing()) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogBuilder dialogCreator = new DialogBuilder();
        mCloseTipDialog = dialogCreator.showTwoButtonDialog(getActivity(), "",
                getString(R.string.permission_advance_two_close_tip_title),
                getString(R.string.permission_advance_two_close_tip_confirm),
                getString(R.string.permission_advance_two_close_tip_cancel));
        // The confirm button only dismisses the dialog and keeps the user on this step; the cancel
        // button is the one that finishes the activity.
        dialogCreator.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                if (mCloseTipDialog != null && mCloseTipDialog.isShowing()) {
                    mCloseTipDialog.dismiss();
                }
            }

            @Override
            public void onCancelBtnClick() {
                finishActivity();
            }
        });
        // Not cancelable, so the back key cannot close it; the user must choose one of the two
        // buttons.
        mCloseTipDialog.setCancelable(false);
        mCloseTipDialog.show();
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("advance_permission_two_close_tip");
    }

}
