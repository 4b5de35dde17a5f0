/*
 * Click listener for the upload activity; when its container fragment is an
 * UploadFileDocumentFragment, the click opens that fragment's tab option dialog, otherwise nothing
 * happens.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.view.View;

public class UploadFileSelectActivity$1 implements View.OnClickListener
{
  public final UploadFileSelectActivity activity;

  public UploadFileSelectActivity$1(UploadFileSelectActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if ((this.activity.mContainerFragment instanceof UploadFileDocumentFragment))
      ((UploadFileDocumentFragment)this.activity.mContainerFragment).showTabOptionDialog();
  }
}
