/*
 * Client-side IShareAppealService that does no work locally and sends each request by Intent to
 * the service component named in the Intent. Each method packs its arguments as extras, attaches a
 * fresh receiver that decodes the reply into a ShareAppealStatus, and starts the service through
 * ContextKt.startService. It returns the receiver's LiveData at once, so the caller observes the
 * outcome asynchronously. The action string picks which operation the receiving side runs, and
 * ShareAppealService.onHandle reads back the same extra keys.
 */
package com.baidu.netdisk.shareappeal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kotlin.service.Result;
import com.baidu.netdisk.kotlin.service.extension.ContextKt;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.jetbrains.annotations.NotNull;

public final class RemoteShareAppealService implements IShareAppealService {
  public static Interceptable $ic;

  public transient FieldHolder $fh;

  @NotNull
  public Context mContext;

  public RemoteShareAppealService(@NotNull Context mContext) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InitContext context = TitanRuntime.newInitContext();
      Object[] objArr = new Object[1];
      context.initArgs = objArr;
      objArr[0] = mContext;
      interceptable.invokeUnInit(65536, context);
      int flag = context.flag;
      if ((flag & 1) != 0) {
        int i = flag & 2;
        context.thisArg = this;
        interceptable.invokeInitBody(65536, context);
        return;
      }
    }
    this.mContext = mContext;
  }

  @Override
  @NotNull
  public LiveData<Result<ShareAppealStatus>> submitAppeal(@NotNull Evidence evidence, long uk,
      @NotNull String shareId) {
    Interceptable invokeCommon = $ic;
    if (invokeCommon != null) {
      InterceptResult invokeLLL = invokeCommon.invokeCommon(1048576, this, new Object[]{evidence, uk, shareId});
      if (invokeLLL != null) {
        return (LiveData) invokeLLL.objValue;
      }
    }
    Intent intent = new Intent();
    // The explicit component routes the Intent straight to that service, and the action and
    // category set below select the operation within it.
    intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
    // A new receiver is made for each call, so every request gets its own LiveData and replies
    // cannot mix.
    RemoteShareAppealService$1 resultReceiver = new RemoteShareAppealService$1(this);
    // The extra keys encode each parameter's type and name, and ShareAppealService.onHandle reads
    // the same literal keys, so both sides must change together.
    intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
    intent.setAction("com.baidu.netdisk.shareappeal.ACTION_FETCHSHAREAPPEALSTATUS");
    intent.addCategory("ShareAppealService");
    intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
    intent.putExtra("__long__uk", uk);
    intent.putExtra("__java.lang.String__shareId", shareId);
    // Besides the Intent, the call receives a second package and class name and an error handler
    // from ServiceErrorHandler.create(); how they are used is up to ContextKt.
    ContextKt.startService(this.mContext, intent, "com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.create());
    // The LiveData is returned before any reply arrives and gets its value once the receiver is
    // called back.
    return resultReceiver.asLiveData();
  }

  @Override
  @NotNull
  public LiveData<Result<ShareAppealStatus>> submitAppealWithReason(@NotNull Evidence evidence,
      long shareId, @NotNull String shortUrl, @NotNull String appealContent) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult invokeCommon = interceptable
          .invokeCommon(1048577, this, new Object[]{evidence, shareId, shortUrl, appealContent});
      if (invokeCommon != null) {
        return (LiveData) invokeCommon.objValue;
      }
    }
    Intent intent = new Intent();
    intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
    RemoteShareAppealService$2 resultReceiver = new RemoteShareAppealService$2(this);
    intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
    // Uses the same routing as submitAppeal, but this action makes onHandle call
    // submitAppealWithReason.
    intent.setAction("com.baidu.netdisk.shareappeal.ACTION_REPORTSHAREAPPEAL");
    intent.addCategory("ShareAppealService");
    intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
    // shareId is a long here, unlike the String shareId of submitAppeal, so its key carries a
    // different type prefix.
    intent.putExtra("__long__shareId", shareId);
    intent.putExtra("__java.lang.String__shortUrl", shortUrl);
    intent.putExtra("__java.lang.String__appealContent", appealContent);
    ContextKt.startService(this.mContext, intent, "com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.create());
    return resultReceiver.asLiveData();
  }
}
