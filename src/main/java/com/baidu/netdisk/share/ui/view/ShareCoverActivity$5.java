/*
 * Background task for SHARE_FROM_QQ_MINI_PROGRAM (5). It saves the rendered content layout to a
 * file off the UI thread. It then hands the path, file list, link, image type and password to
 * QqApiUtils.shareMiniProgram, with ShareCoverActivity$5$1 receiving the outcome. Unlike
 * ShareCoverActivity$4, it leaves mLink unchanged.
 */
package com.baidu.netdisk.share.ui.view;

import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.util.expansion.qq.QqApiUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ShareCoverActivity$5 extends CompatAsyncTask<String, Void, String> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ShareCoverActivity activity;

    public ShareCoverActivity$5(ShareCoverActivity shareCoverActivity) {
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

    @Override // com.baidu.netdisk.kernel.net.CompatAsyncTask
    public String doInBackground(String... strArr) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // The saved file's path is returned as-is and becomes onPostExecute's str.
        return (interceptable == null || (invokeL = interceptable.invokeL(1048577, this, strArr)) == null) ? this.activity.mShareCoverPresenter.saveViewToFile(this.activity.mContentImageLayout) : (String) invokeL.objValue;
    }

    @Override // com.baidu.netdisk.kernel.net.CompatAsyncTask
    public void onPostExecute(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, str) == null) {
            // The int read from bundle_share_qq_mini_program_type in onCreate is converted by
            // QqApiUtils.QQType.getType before the call.
            new QqApiUtils().shareMiniProgram(this.activity, str, this.activity.mShareFilesList, this.activity.mLink, this.activity.mImgType, this.activity.mExtraPassword, new ShareCoverActivity$5$1(this), QqApiUtils.QQType.getType(this.activity.mQQMiniProgramType));
            // The progress dialog closes right after the share call returns; finishing is left to
            // the listener.
            this.activity.dismissProgressDialog();
        }
    }
}
