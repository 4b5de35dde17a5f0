/*
 * Tencent UI listener for the Qzone share that ShareCoverActivity$4 starts when mShareFrom is
 * SHARE_FROM_QQ_ZONE. Each outcome shows its Qzone toast and calls finishActivity through the
 * owning task's activity. Unlike the plain QQ listener, only onComplete logs an event, and only
 * onComplete completes the share task. The static $ic hook can replace any callback by returning
 * non-null.
 */
package com.baidu.netdisk.share.ui.view;

import com.baidu.netdisk.share.R;
import com.baidu.netdisk.share.ShareTaskManager;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class ShareCoverActivity$4$2 implements IUiListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Owning task; the callbacks use only its activity field.
     */
    public ShareCoverActivity$4 task;

    /**
     * Stores the task unless $ic's init hook runs its own init body first.
     */
    public ShareCoverActivity$4$2(ShareCoverActivity$4 shareCoverActivity$4) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {shareCoverActivity$4};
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
        this.task = shareCoverActivity$4;
    }

    @Override // com.tencent.tauth.IUiListener
    public void onComplete(Object obj) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, obj) == null) {
            ToastHelper.showAppTextToast(this.task.activity.getString(R.string.share_qq_zone_success));
            this.task.activity.finishActivity();
            // The success event is logged after finishActivity, so it is recorded even when the
            // finish request closes the screen.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("share_click_qq_zone_succ");
            ShareTaskManager.getInstance().completeShareTask();
        }
    }

    @Override // com.tencent.tauth.IUiListener
    public void onError(UiError uiError) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048578, this, uiError) == null) {
            ToastHelper.showAppTextToast(this.task.activity.getString(R.string.share_qq_zone_failed));
            this.task.activity.finishActivity();
        }
    }

    @Override // com.tencent.tauth.IUiListener
    public void onCancel() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            ToastHelper.showAppTextToast(this.task.activity.getString(R.string.share_qq_zone_canceld));
            this.task.activity.finishActivity();
        }
    }
}
