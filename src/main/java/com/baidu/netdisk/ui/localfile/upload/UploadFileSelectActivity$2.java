package com.baidu.netdisk.ui.localfile.upload;

import android.view.View;

import com.baidu.netdisk.config.PersonalConfig;

public class UploadFileSelectActivity$2 implements View.OnClickListener
{
  public final UploadFileSelectActivity activity;

  public UploadFileSelectActivity$2(UploadFileSelectActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Hides the safety notice and stores the flag, so the notice stays hidden on
    // later visits.
    if (this.activity.mSafetyLayout != null) {
      this.activity.mSafetyLayout.setVisibility(View.GONE);
      PersonalConfig.getInstance().putBoolean("key_upload_page_click_safety_close", true);
      PersonalConfig.getInstance().commit();
    }
  }
}
