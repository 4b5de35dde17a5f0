/*
 * Service connection callbacks that only write debug log lines when the download guard service
 * binds or drops; the binder given to onServiceConnected is ignored, and the stored activity
 * reference is not read here.
 */
package com.baidu.netdisk.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 绑定NetdiskDownloadGuardService服务时使用的connection，只记录连接状态。
 */
public class MainActivity$1 implements ServiceConnection {
  
  public final MainActivity this$0;
  
  public MainActivity$1(MainActivity activity) {
    this.this$0 = activity;
  }
  
  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    DebugLog.d("MainActivity", "connected   NetdiskDownloadGuardService");
  }
  
  @Override
  public void onServiceDisconnected(ComponentName name) {
    DebugLog.d("MainActivity", "disconnected   NetdiskDownloadGuardService");
  }
}
