/*
 * Runs as a report job that deletes stored quota tips of one type for the user given by bduss. The
 * type comes from the intent extra EXTRA_QUOTA_TIP_TYPE, and NoticeProviderHelper removes matching
 * tips through the stored context. As elsewhere, the Titan hook can take the constructor or
 * performExecute, and then the fields stay unset or the deletion is skipped.
 */
package com.baidu.netdisk.account.service;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.account.overduestorage.NoticeProviderHelper;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DeleteQuotaTipJob extends BaseReportJob {
    public static Interceptable $ic = null;
    public static final String TAG = "DeleteQuotaTipJob";
    public transient FieldHolder $fh;
    public Context mContext;
    public String mBduss;
    public Intent mIntent;

    public DeleteQuotaTipJob(Context context, String bduss, Intent intent) {
        super(TAG);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {context, bduss, intent};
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
        this.mContext = context;
        this.mBduss = bduss;
        this.mIntent = intent;
    }

    @Override // com.baidu.netdisk.statistics.BaseReportJob
    public void performExecute() throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // A missing extra reads as -1, the sentinel for "no type given", and the job then ends
            // without deleting anything.
            int intExtra = this.mIntent.getIntExtra(Extras.EXTRA_QUOTA_TIP_TYPE, -1);
            if (intExtra == -1) {
                return;
            }
            // Any other value, including 0 or a negative other than -1, is passed to
            // deleteTipsByType unchanged.
            new NoticeProviderHelper(this.mBduss).deleteTipsByType(this.mContext, intExtra);
        }
    }
}
