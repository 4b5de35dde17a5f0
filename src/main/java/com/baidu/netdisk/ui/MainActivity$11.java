/*
 * Receives results from background service calls on the given handler's thread. For result code 2
 * with data, an error that ServiceErrorHandler has not already handled and that carries an errno
 * goes to AccountErrorHandler with the activity.
 */
package com.baidu.netdisk.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.ui.account.AccountErrorHandler;

/**
 * 接收后台服务返回的结果，出错时交给AccountErrorHandler处理。
 */
public class MainActivity$11 extends ResultReceiver {
  
  public final MainActivity this$0;
  
  public MainActivity$11(MainActivity activity, Handler handler) {
    super(handler);
    this.this$0 = activity;
  }
  
  @Override
  public void onReceiveResult(int resultCode, Bundle resultData) {
    super.onReceiveResult(resultCode, resultData);
    if (resultData != null && resultCode == 2) {
      boolean isServiceReachable = ServiceErrorHandler.isErrorHandled(resultData);
      // containsKey guards the read, because getInt would quietly return 0 for a missing key.
      if (!isServiceReachable && resultData.containsKey("com.baidu.netdisk.ERROR")) {
        int errno = resultData.getInt("com.baidu.netdisk.ERROR");
        //收到errno后，统一交给AccountErrorHandler处理
        new AccountErrorHandler().handleError(this.this$0, errno);
      }
    }
  }
}
