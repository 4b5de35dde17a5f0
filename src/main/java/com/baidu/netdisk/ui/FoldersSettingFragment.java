/*
 * Shows three account switches for card package, safe box and purchased folders, and keeps them in
 * step with the server through CloudP2PServiceHelper. On resume every row enters loading mode, and
 * one account-switch query is answered by GetSwitchStatusReceiver, which sets all rows and ends
 * loading. A tap on a row sends a single-field update, and that row's own SwitchResultReceiver
 * applies the server result or flips the box back. The views are only bound in onViewCreated, so
 * the loading helpers check them for null.
 */
package com.baidu.netdisk.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudp2p.network.model.AccountSwitchBean;
import com.baidu.netdisk.cloudp2p.service.CloudP2PServiceHelper;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.ui.widget.SettingsItemView;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.SimpleResultReceiver;
import com.baidu.netdisk.widget.BaseSettingsItemView;

/**
 * 我的文件夹设置页
 */
public class FoldersSettingFragment extends Fragment {

    /**
     * Rows are null until onViewCreated binds them, which is why the loading helpers guard each
     * one.
     */
    public SettingsItemView mCardPackageView;
    public SettingsItemView mSafeBoxView;
    public SettingsItemView mPurchasedView;

    /**
     * Each receiver is created on first use and then reused for later requests, so its Handler and
     * bound row stay the same.
     */
    public GetSwitchStatusReceiver mGetSwitchStatusReceiver;
    public SwitchResultReceiver mCardPackageReceiver;
    public SwitchResultReceiver mPurchaseReceiver;
    public SwitchResultReceiver mSafeBoxReceiver;
    public SwitchResultReceiver mNovelReceiver;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_folders_setting, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCardPackageView = view.findViewById(R.id.settings_folders_show_card_package);
        mCardPackageView.setCheckButtonSwitch();
        mCardPackageView.setOnCheckBoxClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiver is tied to this row, so its callbacks change only the card package
                // switch; new Handler() binds to the click's thread.
                if (mCardPackageReceiver == null) {
                    mCardPackageReceiver = new SwitchResultReceiver(FoldersSettingFragment.this, new Handler(), mCardPackageView);
                }
                setAccountSwitch(mCardPackageView, mCardPackageReceiver, 131072);
            }
        });
        mSafeBoxView = view.findViewById(R.id.settings_folders_show_safebox);
        mSafeBoxView.setCheckButtonSwitch();
        mSafeBoxView.setOnCheckBoxClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSafeBoxReceiver == null) {
                    mSafeBoxReceiver = new SwitchResultReceiver(FoldersSettingFragment.this, new Handler(), mSafeBoxView);
                }
                setAccountSwitch(mSafeBoxView, mSafeBoxReceiver, 524288);
            }
        });
        // The safe box row starts from the cached config value, false when unset, until the server
        // answer replaces it.
        final boolean isShowSafeBox = PersonalConfig.getInstance().getBoolean
                ("key_folders_setting_show_safebox", false);
        updateAccountSwitch(mSafeBoxView, isShowSafeBox);

        mPurchasedView = view.findViewById(R.id.settings_folders_show_purchased);
        mPurchasedView.setCheckButtonSwitch();
        mPurchasedView.setOnCheckBoxClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPurchaseReceiver == null) {
                    mPurchaseReceiver = new SwitchResultReceiver(FoldersSettingFragment.this, new Handler(), mPurchasedView);
                }
                setAccountSwitch(mPurchasedView, mPurchaseReceiver, 4194304);
            }
        });   
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows stay in loading mode until GetSwitchStatusReceiver calls onLoadFinishAllSwitch on
        // success, failure or operating.
        onLoadingAllSwitch();
        // 请求带分发类型的账号开关
        CloudP2PServiceHelper.getAccountSwitchWithDistType(getActivity(), new SimpleResultReceiver(this, new Handler(), null), 1048576, 1);
        if (mGetSwitchStatusReceiver == null) {
            mGetSwitchStatusReceiver = new GetSwitchStatusReceiver(FoldersSettingFragment.this, new Handler());
        }
        // This query fills all three rows at once through the shared status receiver.
        CloudP2PServiceHelper.getAccountSwitch(getActivity(), mGetSwitchStatusReceiver, 6160384);
    }


    private void onLoadingAllSwitch() {
        if (mCardPackageView != null) {
            mCardPackageView.switchCheckboxLoadingMode();
        }
        if (mSafeBoxView != null) {
            mSafeBoxView.switchCheckboxLoadingMode();
        }
        if (mPurchasedView != null) {
            mPurchasedView.switchCheckboxLoadingMode();
        }
    }


    private void onLoadFinishAllSwitch() {
        if (mCardPackageView != null) {
            mCardPackageView.switchCheckboxNormalMode();
        }
        if (mSafeBoxView != null) {
            mSafeBoxView.switchCheckboxNormalMode();
        }
        if (mPurchasedView != null) {
            mPurchasedView.switchCheckboxNormalMode();
        }
    }


    /**
     * 设置开关状态
     */
    final void setAccountSwitch(BaseSettingsItemView checkBoxView, BaseResultReceiver receiver, int fieldMask) {
        // When offline the tap has already toggled the box, so flipping it again restores the
        // state shown before the tap.
        if (!ConnectivityState.isConnected(NetDiskApplication.getInstance())) {
            ToastHelper.showAppResToast(R.string.network_exception_message);
            checkBoxView.setChecked(!checkBoxView.isChecked());
            return;
        }

        // 切换到操作中状态
        checkBoxView.switchCheckboxLoadingMode();

        // The value sent is the inverse of the checked state: a box just checked sends false,
        // matching the server's zero-means-shown fields read in GetSwitchStatusReceiver.
        CloudP2PServiceHelper.setAccountSwitch(getActivity(), receiver, fieldMask, !checkBoxView.isChecked());
    }

    /**
     * Both receivers use this to set a row's final state and leave loading mode in one step.
     */
    private void updateAccountSwitch(BaseSettingsItemView checkBoxView, boolean isShow) {
        checkBoxView.setChecked(isShow);
        checkBoxView.switchCheckboxNormalMode();
    }


    /**
     * Handles the combined status query and always ends loading for every row, whatever the
     * outcome.
     */
    private static class GetSwitchStatusReceiver extends BaseResultReceiver<FoldersSettingFragment> {

        public GetSwitchStatusReceiver(@NonNull FoldersSettingFragment obj, @NonNull Handler handler) {
            super(obj, handler, null);
        }

        @Override
        public void onSuccess(@NonNull FoldersSettingFragment fragment, @Nullable Bundle resultData) {
            super.onSuccess(fragment, resultData);
            if (resultData != null) {
                AccountSwitchBean accountSwitchBean = resultData.getParcelable("com.baidu.netdisk.RESULT");
                if (accountSwitchBean != null) {
                    // A field equal to 0 means the folder is shown, so the row is checked; for
                    // example mShowSafeBox 0 checks the safe box row.
                    fragment.updateAccountSwitch(fragment.mCardPackageView, accountSwitchBean.mShowCardPackage == 0);
                    fragment.updateAccountSwitch(fragment.mSafeBoxView, accountSwitchBean.mShowSafeBox == 0);
                    fragment.updateAccountSwitch(fragment.mPurchasedView, accountSwitchBean.mShowPurchased == 0);
                }
            }
            // This also runs when the bundle or the bean is null, so no row is left stuck in
            // loading mode.
            fragment.onLoadFinishAllSwitch();
        }

        @Override
        public boolean onFailed(@NonNull FoldersSettingFragment fragment, @NonNull ErrorType errorType, int errorCode, @NonNull Bundle resultData) {
            fragment.onLoadFinishAllSwitch();
            return super.onFailed(fragment, errorType, errorCode, resultData);
        }

        @Override
        public void onOperating(@NonNull FoldersSettingFragment fragment, @Nullable Bundle resultData) {
            super.onOperating(fragment, resultData);
            fragment.onLoadFinishAllSwitch();
        }
    }

    /**
     * Handles one row's set request; mSwitchView is fixed at construction and is the only row it
     * touches.
     */
    static class SwitchResultReceiver extends BaseResultReceiver<FoldersSettingFragment> {

        public SettingsItemView mSwitchView;

        public SwitchResultReceiver(@NonNull FoldersSettingFragment obj,
                                    @NonNull Handler handler,
                                    SettingsItemView switchView) {
            super(obj, handler, null);
            this.mSwitchView = switchView;
        }

        @Override
        public void onSuccess(@NonNull FoldersSettingFragment fragment, @Nullable Bundle resultData) {
            super.onSuccess(fragment, resultData);
            if (resultData != null) {
                // The returned boolean is inverted like the request value: for a just-checked box
                // the server returns false, which leaves the row checked and ends loading.
                fragment.updateAccountSwitch(mSwitchView, !resultData.getBoolean("com.baidu.netdisk.RESULT"));
            } else {
                // With no result data the checked state is kept as the tap left it and only
                // loading mode ends.
                mSwitchView.switchCheckboxNormalMode();
            }
        }

        @Override
        public void onOperating(@NonNull FoldersSettingFragment fragment, @Nullable Bundle resultData) {
            super.onOperating(fragment, resultData);
            // The tap's toggle is undone here, restoring the previous checked state.
            fragment.updateAccountSwitch(mSwitchView, !mSwitchView.isChecked());
        }

        @Override
        public boolean onFailed(@NonNull FoldersSettingFragment fragment, @NonNull ErrorType errorType, int errorCode, @NonNull Bundle resultData) {
            // On failure the box goes back to its state before the tap.
            fragment.updateAccountSwitch(mSwitchView, !mSwitchView.isChecked());
            return super.onFailed(fragment, errorType, errorCode, resultData);
        }
    }

}
