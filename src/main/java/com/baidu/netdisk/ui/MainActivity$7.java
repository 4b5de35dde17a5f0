/*
 * Logs each tab-switch broadcast and passes the received intent unchanged to the activity's
 * initTabs, with no check on whether the activity is finishing.
 */
package com.baidu.netdisk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.kernel.log.DebugLog;

public class MainActivity$7 extends BroadcastReceiver {
  
  public final MainActivity this$0;
  
  public MainActivity$7(MainActivity activity) {
    this.this$0 = activity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent) {
    DebugLog.d("MainActivity", "\u5207\u6362tab");
    this.this$0.initTabs(intent);
  }
}
