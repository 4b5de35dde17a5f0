/*
 * Background task for QQ and Qzone shares. It saves the rendered content layout to a file off the
 * UI thread. It then passes that file path, with the title, a subtitle and the link, to
 * QqApiUtils. directShare runs it for SHARE_FROM_QQ (2) and SHARE_FROM_QQ_ZONE (3). The listener
 * created in onPostExecute reports the outcome back to the activity.
 */
package com.baidu.netdisk.share.ui.view;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.share.R;
import com.baidu.netdisk.util.expansion.qq.QqApiUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ShareCoverActivity$4 extends CompatAsyncTask<String, Void, String> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Activity whose layout is saved and whose mLink this task rewrites.
     */
    public ShareCoverActivity activity;

    public ShareCoverActivity$4(ShareCoverActivity shareCoverActivity) {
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
        return (interceptable == null || (invokeL = interceptable.invokeL(1048577, this, strArr)) == null) ? this.activity.mShareCoverPresenter.saveViewToFile(this.activity.mContentImageLayout) : (String) invokeL.objValue;
    }

    @Override // com.baidu.netdisk.kernel.net.CompatAsyncTask
    public void onPostExecute(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, str) == null) {
            // Subtitle: the formatted password text when mExtraPassword is non-empty, otherwise
            // the generic share subtitle.
            String string = !TextUtils.isEmpty(this.activity.mExtraPassword) ? this.activity.getString(R.string.share_pwd_code, this.activity.mExtraPassword) : this.activity.getString(R.string.share_sub_tittle);
            // Writes back to the activity's mLink field, not to a local, so the change persists. A
            // link L becomes L, a newline and then the subtitle. The same subtitle is also passed
            // as its own argument.
            this.activity.mLink = this.activity.mLink + "\n" + string;
            int i = this.activity.mShareFrom;
            // Only sources 2 and 3 make a share call; any other value skips to dismissing the
            // dialog.
            if (i == 2) {
                new QqApiUtils().shareToQq(this.activity, this.activity.getTittle(), string, this.activity.mLink, str, new ShareCoverActivity$4$1(this));
            } else if (i == 3) {
                new QqApiUtils().shareToQzone(this.activity, this.activity.getTittle(), string, this.activity.mLink, str, new ShareCoverActivity$4$2(this));
            }
            // The dialog is dismissed as soon as the share call returns, without waiting for the
            // listener's callbacks.
            this.activity.dismissProgressDialog();
        }
    }
}
