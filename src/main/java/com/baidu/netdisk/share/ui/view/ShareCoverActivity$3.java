/*
 * Background task that renders the activity's content layout into thumbnail bytes and hands them
 * to the WeChat or Weibo SDK. directShare starts it when mShareFrom is SHARE_FROM_WX_MINI_PROGRAM
 * (0) or SHARE_FROM_SINA (4). doInBackground calls the presenter off the UI thread. onPostExecute,
 * back on the UI thread, picks the target from the same field. directShare checks
 * mIsMeasureFinished before creating the task, so the layout has been through a window focus
 * change before it is rendered.
 */
package com.baidu.netdisk.share.ui.view;

import android.text.TextUtils;

import com.baidu.netdisk.certuser.CertificationUser;
import com.baidu.netdisk.certuser.CertificationUserCache;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.share.R;
import com.baidu.netdisk.util.expansion.sina.SinaApiUtils;
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ShareCoverActivity$3 extends CompatAsyncTask<String, Void, byte[]> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Activity whose presenter, layout and share fields the task reads. The task never writes to
     * them.
     */
    public ShareCoverActivity activity;

    public ShareCoverActivity$3(ShareCoverActivity shareCoverActivity) {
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
    public byte[] doInBackground(String... strArr) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeL = interceptable.invokeL(1048577, this, strArr)) == null) ? this.activity.mShareCoverPresenter.viewToThumbnailBytes(this.activity.mContentImageLayout) : (byte[]) invokeL.objValue;
    }

    @Override // com.baidu.netdisk.kernel.net.CompatAsyncTask
    public void onPostExecute(byte[] bArr) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, bArr) == null) {
            int i = this.activity.mShareFrom;
            // WeChat branch: shares the file list, link, image type, story title and password
            // together with the thumbnail. It then dismisses the dialog and closes the screen at
            // once, so no share outcome is tracked for this source.
            if (i == 0) {
                WeChatShareHelper.getInstance().shareCloudFiles(this.activity.mShareFilesList, this.activity.mLink, false, false, bArr, this.activity.mImgType, this.activity.mStoryTitle, this.activity.mExtraPassword);
                this.activity.dismissProgressDialog();
                this.activity.finishActivity();
                return;
            } else if (i == 4) {
                String tittle = this.activity.getTittle();
                String string = this.activity.getString(R.string.share_pwd_code, this.activity.mExtraPassword);
                StringBuilder sb = new StringBuilder();
                sb.append(tittle);
                sb.append(",");
                if (!TextUtils.isEmpty(this.activity.mExtraPassword)) {
                    sb.append(string);
                }
                // The user is loaded again from a new CertificationUserCache instead of the
                // activity's mCertificationUser. A user with no certification, or no user at all,
                // adds no suffix.
                CertificationUser loadCertificationUser = new CertificationUserCache().loadCertificationUser();
                String name = (loadCertificationUser == null || !loadCertificationUser.hasCertified()) ? null : loadCertificationUser.getName();
                if (!TextUtils.isEmpty(name)) {
                    sb.append(this.activity.getResources().getString(R.string.share_tips_certification_user_suffix, name));
                }
                String sb2 = sb.toString();
                new SinaApiUtils().shareWebpage(this.activity.mShareHandler, this.activity, tittle, this.activity.getString(R.string.share_sub_tittle), this.activity.mLink, bArr, sb2);
                this.activity.dismissProgressDialog();
            }
        }
    }
}
