/*
 * Receives tab new-tip broadcasts and, while the activity is not finishing, forwards the tab
 * index, show flag, tip type and image URL to showOrHideNewTips. Broadcasts for tab index 7 are
 * ignored.
 */
package com.baidu.netdisk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.kernel.log.DebugLog;

public class MainActivity$5 extends BroadcastReceiver {
  
  public final MainActivity this$0;
  
  public MainActivity$5(MainActivity activity) {
    this.this$0 = activity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent) {
    if (!this.this$0.isFinishing()) {
      //以下获取通知带的信息
      int tabIndex = intent.getIntExtra("KEY_TAB_NEW_TIPS_TAB_INDEX", -1);
      // With no extras the call asks to hide a type 1 tip on tab index -1, because -1 is not 7 and
      // still passes the check below.
      boolean isShowHide = intent.getBooleanExtra("KEY_TAB_NEW_TIPS_SHOW_HIDE", false);
      int tabNewTipsType = intent.getIntExtra("KEY_TAB_NEW_TIPS_TYPE", 1);
      DebugLog.d("MainActivity", "\u6536\u5230\u901a\u77e5\uff0c\u9700\u8981\u5728[" + tabIndex + "]\u663e\u793a\u6216\u9690\u85cf[" + isShowHide + "]new\u63d0\u793a");
      String url = intent.getStringExtra("KEY_TAB_NEW_TIPS_IMAGE_URL");
      //需要在指定的tab上显示或隐藏new提示
      if (tabIndex != 7) {
        this.this$0.showOrHideNewTips(tabIndex, isShowHide, false, null, false, tabNewTipsType, url);
        return;
      }
    }
  }
}
