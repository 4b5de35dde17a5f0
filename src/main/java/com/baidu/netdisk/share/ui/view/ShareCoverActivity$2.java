/*
 * Tencent UI listener passed to Tencent.onActivityResultData when a QQ result comes back to the
 * activity with RESULT_OK. Each outcome shows its toast and calls finishActivity, which closes the
 * screen only in a direct-share mode. The static $ic hook replaces a callback whenever it returns
 * non-null.
 */
package com.baidu.netdisk.share.ui.view;

import com.baidu.netdisk.share.R;
import com.baidu.netdisk.share.ShareTaskManager;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class ShareCoverActivity$2 implements IUiListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ShareCoverActivity activity;

    /**
     * Keeps the activity whose strings and finish logic the callbacks use, unless $ic's init hook
     * takes over construction.
     */
    public ShareCoverActivity$2(ShareCoverActivity shareCoverActivity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {shareCoverActivity};
            newInitContext.initArgs = objArr;
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.activity = shareCoverActivity;
    }

    @Override // com.tencent.tauth.IUiListener
    public void onComplete(Object obj) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, obj) == null) {
            // The toast is shown before the activity is asked to finish, because the text comes
            // from the activity's resources.
            ToastHelper.showAppTextToast(this.activity.getString(R.string.share_qq_success));
            this.activity.finishActivity();
            // Only success completes the share task; onError and onCancel leave ShareTaskManager
            // untouched.
            ShareTaskManager.getInstance().completeShareTask();
        }
    }

    @Override // com.tencent.tauth.IUiListener
    public void onError(UiError uiError) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048578, this, uiError) == null) {
            ToastHelper.showAppTextToast(this.activity.getString(R.string.share_qq_failed));
            this.activity.finishActivity();
        }
    }

    @Override // com.tencent.tauth.IUiListener
    public void onCancel() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            ToastHelper.showAppTextToast(this.activity.getString(R.string.share_qq_canceld));
            this.activity.finishActivity();
        }
    }
}
