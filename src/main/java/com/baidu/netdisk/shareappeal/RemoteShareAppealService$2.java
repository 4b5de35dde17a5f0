/*
 * Receiver that RemoteShareAppealService.submitAppealWithReason attaches to its Intent. It has the
 * same shape as the fetch receiver: it keeps the owning service and unpacks the ShareAppealStatus
 * from each reply Bundle.
 */
package com.baidu.netdisk.shareappeal;

import android.os.Bundle;

import com.baidu.netdisk.kotlin.service.LiveResultReceiver;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class RemoteShareAppealService$2 extends LiveResultReceiver<ShareAppealStatus> {
  /**
   * A non-null interceptable may take over construction and getData, and a non-null result from it
   * replaces the normal body.
   */
  public static Interceptable $ic;

  public transient FieldHolder $fh;

  public RemoteShareAppealService owner;

  public RemoteShareAppealService$2(RemoteShareAppealService remoteShareAppealService) {
    super();
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InitContext newInitContext = TitanRuntime.newInitContext();
      Object[] objArr = new Object[1];
      newInitContext.initArgs = objArr;
      objArr[0] = remoteShareAppealService;
      interceptable.invokeUnInit(65536, newInitContext);
      int flag = newInitContext.flag;
      // With bit 1 set the interceptable has run the body itself, so owner is not assigned.
      if ((flag & 1) != 0) {
        int i = flag & 2;
        newInitContext.thisArg = this;
        interceptable.invokeInitBody(65536, newInitContext);
        return;
      }
    }
    this.owner = remoteShareAppealService;
  }

  @Override
  public ShareAppealStatus getData(Bundle bundle) {
    Bundle bundle2 = bundle;
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult invokeL = interceptable.invokeL(1048576, this, bundle2);
      if (invokeL != null) {
        return (ShareAppealStatus) invokeL.objValue;
      }
    }
    // Returns null when no parcelable is stored under this key.
    return (ShareAppealStatus) bundle2.getParcelable("com.baidu.netdisk.RESULT");
  }
}
