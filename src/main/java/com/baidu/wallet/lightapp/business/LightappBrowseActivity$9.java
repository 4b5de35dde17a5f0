/*
 * Listener for a network diagnostic run. A loading dialog is shown on the first progress callback,
 * and the final JSON result becomes one of three toasts: no network, no internet access, or
 * diagnosis done. loadingShown is only ever set to true, so the dialog is shown at most once per
 * listener instance.
 */
package com.baidu.wallet.lightapp.business;

import com.baidu.apollon.utils.GlobalUtils;
import com.baidu.apollon.utils.ResUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.core.utils.WalletGlobalUtils;
import com.baidu.wallet.lightapp.ability.network.tomography.TomographyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class LightappBrowseActivity$9 implements TomographyListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LightappBrowseActivity activity;
    public boolean loadingShown;

    @Override
    public void onProgress(int delta) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(1048576, this, delta) != null)
            return;
        // The delta value is ignored, and only the first progress call has an effect.
        if (!loadingShown) {
            WalletGlobalUtils.showLoadingDialog(activity.getActivity());
            loadingShown = true;
        }
    }

    @Override
    public void onResult(String resutJSON) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048577, this, resutJSON) != null)
            return;
        // The dialog is dismissed before parsing, so a malformed result still clears it. Invalid
        // JSON then shows no toast.
        WalletGlobalUtils.DismissLoadingDialog();
        try {
            JSONObject result = new JSONObject(resutJSON);

            // Missing keys default to true, so an empty object {} reports done. The offline check
            // wins when both flags are false.
            if (!result.optBoolean("isOnline", true)) {
                GlobalUtils.toast(activity.getContext(),
                        ResUtils.getString(activity.getActivity(), "network_no_connected"));
                return;
            }
            if (!result.optBoolean("isInternetConnected", true)) {
                GlobalUtils.toast(activity.getContext(),
                        ResUtils.getString(activity.getActivity(), "network_no_internet_connected"));
                return;
            }
            GlobalUtils.toast(activity.getContext(),
                    ResUtils.getString(activity.getActivity(), "network_tomography_done"));
        } catch (JSONException e) {
        }
    }

    public LightappBrowseActivity$9(LightappBrowseActivity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = activity;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }

        this.activity = activity;
        this.loadingShown = false;
    }
}
