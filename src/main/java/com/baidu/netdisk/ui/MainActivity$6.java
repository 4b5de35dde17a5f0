/*
 * Logs each unread-message broadcast and aborts it, so when it arrives as an ordered broadcast,
 * lower-priority receivers do not get it.
 */
package com.baidu.netdisk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 收到未读消息广播后中止其继续分发
 *
 */
public class MainActivity$6 extends BroadcastReceiver {
  
  public final MainActivity this$0;
  
  public MainActivity$6(MainActivity activity) {
    this.this$0 = activity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent) {
    DebugLog.d("MainActivity", "MainActivity \u6536\u5230\u672a\u8bfb\u6d88\u606f");
    abortBroadcast();
  }
}
