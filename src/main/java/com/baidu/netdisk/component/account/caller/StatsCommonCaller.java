/*
 * Static front for statistics. Each method hands its arguments to the static $ic hook and, when
 * there is no hook or it returns null, forwards them to a StatsCommonApiGen proxy. The proxy is
 * created per call from CommunicationManager's API factory. All methods are void: with no proxy
 * the event is dropped and the caller is not told.
 */
package com.baidu.netdisk.component.account.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class StatsCommonCaller {
  public static Interceptable $ic;
  public transient FieldHolder $fh;

  public StatsCommonCaller() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InitContext context = TitanRuntime.newInitContext();
      interceptable.invokeUnInit(65536, context);
      int flag = context.flag;
      if ((flag & 1) != 0) {
        int i = flag & 2;
        context.thisArg = this;
        interceptable.invokeInitBody(65536, context);
        return;
      }
    }
  }

  /**
   * The varargs array goes through unchanged, both to the hook and to the proxy; a call with no
   * fields passes an empty array.
   */
  public static void mutilFields2UpdateCount(String mainField, String... field) {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeLL(65539, null, mainField, field) == null) {
      StatsCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(StatsCommonApiGen.class);
      if (api != null) {
        api.mutilFields2UpdateCount(mainField, field);
      }
    }
  }

  /**
   * Because invokeCommon takes an Object array, the primitive count is boxed to Boolean; the array
   * keeps the parameter order mainField, count, field.
   */
  public static void mutilFields2UpdateCount(String mainField, boolean count,
      String... field) {
    Interceptable interceptable = $ic;
    if (interceptable == null
        || interceptable.invokeCommon(65538, null, new Object[]{mainField, Boolean.valueOf(count), field}) == null) {
      StatsCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(StatsCommonApiGen.class);
      if (api != null) {
        api.mutilFields2UpdateCount(mainField, count, field);
      }
    }
  }

  /**
   * All four long values are boxed, in parameter order, for the hook's Object array, while the
   * proxy receives the original primitives.
   */
  public static void addStatisticsItem(String type, long timeStamp, long fsId, long size,
      long fileMTime) {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeCommon(65537,
        null, new Object[]{type, Long.valueOf(timeStamp), Long.valueOf(fsId), Long.valueOf(size),
       Long.valueOf(fileMTime)}) == null) {
      StatsCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(StatsCommonApiGen.class);
      if (api != null) {
        api.addStatisticsItem(type, timeStamp, fsId, size, fileMTime);
      }
    }
  }

  /**
   * Single-field counterpart of the counter update; it passes only mainField, to the hook through
   * invokeL.
   */
  public static void netdiskStatisticsLog2updateCount(String mainField) {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeL(65540, null, mainField) == null) {
      StatsCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(StatsCommonApiGen.class);
      if (api != null) {
        api.netdiskStatisticsLog2updateCount(mainField);
      }
    }
  }

  /**
   * Page start and page end go through separate methods; each passes the context and page name to
   * the hook with invokeLL before reaching the proxy.
   */
  public static void statService2onPageStart(Context context, String page) {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeLL(65542, null, context, page) == null) {
      StatsCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(StatsCommonApiGen.class);
      if (api != null) {
        api.statService2onPageStart(context, page);
      }
    }
  }

  public static void statService2onPageEnd(Context context, String page) {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeLL(65541, null, context, page) == null) {
      StatsCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(StatsCommonApiGen.class);
      if (api != null) {
        api.statService2onPageEnd(context, page);
      }
    }
  }
}
