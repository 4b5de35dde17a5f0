package com.baidu.netdisk.ui.localfile.upload;

import android.app.Activity;

import com.baidu.netdisk.transfer.base.ITransferInterceptor;

/**
 * Upload start after the privilege guide. The screen finishes with RESULT_OK without opening the
 * transfer list.
 */
public class UploadFileSelectActivity$3$1 implements ITransferInterceptor
{
  public final UploadFileSelectActivity$3 outer;

  public UploadFileSelectActivity$3$1(UploadFileSelectActivity$3 outer)
  {
    this.outer = outer;
  }

  @Override
  public void onStart()
  {
    this.outer.activity.setResult(Activity.RESULT_OK, this.outer.intent);
    this.outer.activity.finish();
  }

  @Override
  public void onStop()
  {
  }
}
