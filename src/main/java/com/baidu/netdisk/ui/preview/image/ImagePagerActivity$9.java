/*
 * Listens for the confirm and cancel buttons of a prompt shown over an ImagePagerActivity, and
 * works on the activity given to the constructor. Confirm sends the current image back to the
 * caller as an OK result, then closes the activity. Cancel closes it without setting a result.
 * Each method first offers the call to the static $ic. Its own body runs only when $ic is null or
 * $ic returns null for that call.
 */
package com.baidu.netdisk.ui.preview.image;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.ui.secondpwd.cardpackage.OnBtnClickListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ImagePagerActivity$9 implements OnBtnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ImagePagerActivity activity;

    public ImagePagerActivity$9(ImagePagerActivity imagePagerActivity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {imagePagerActivity};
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
        // When $ic takes over the constructor body, the early return leaves activity unassigned.
        // Only the plain path stores it.
        this.activity = imagePagerActivity;
    }

    @Override
    public void onConfirmClick() {
        Interceptable interceptable = $ic;
        // When there is no current bean or it has no file, nothing happens and the activity stays
        // open.
        if ((interceptable == null || interceptable.invokeV(1048576, this) == null) && this.activity.mCurrentBean != null && this.activity.mCurrentBean.getFile() != null) {
            Intent intent = new Intent();
            intent.putExtra("com.baidu.netdisk.EXTRA_IMAGE_PATH", this.activity.mCurrentBean.getFile().getFilePath());
            intent.putExtra("com.baidu.netdisk.EXTRA_IMAGE_FID", this.activity.mCurrentBean.getFile().getFileId());
            intent.putExtra("com.baidu.netdisk.EXTRA_DATA", this.activity.mCurrentBean.getUrl());
            // The caller gets path, file id and URL together.
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }

    @Override
    public void onCancelClick() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
            // No setResult call is made here, so this listener adds nothing to what the caller
            // receives.
            this.activity.finish();
        }
    }
}
