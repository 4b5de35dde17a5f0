/*
 * Builds helper, presenter and receiver objects by delegating to an MCreateObjectApiGen, which it
 * fetches from CommunicationManager's API factory on every call. Each static factory method first
 * passes its arguments to the static hook $ic through the invoke variant that matches its
 * parameter list (invokeV, invokeI, invokeL, invokeLL or invokeLLLLL). If the hook answers, the
 * method returns its objValue. Otherwise it forwards the same arguments to the provider and
 * returns null when none is available, so callers must null-check every result.
 */
package com.baidu.netdisk.share.component.caller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.ui.cloudfile.transfer.IProbationaryPresenter;
import com.baidu.netdisk.ui.widget.downloadguide.GuidePosition;
import com.baidu.netdisk.uiframe.ICleanRecordHelper;
import com.baidu.netdisk.uiframe.ICollectFileHelper;
import com.baidu.netdisk.uiframe.IDownloadFileHelper;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ObjectFactoryCaller {
  // Hooks installed by the Titan hotfix runtime; when set, calls may be redirected to patched code.
  public static Interceptable $ic;
  public transient FieldHolder $fh;

  /**
   * As in the other callers, a hook that sets bit 0 of the init flag takes over construction
   * through invokeInitBody, with this instance as thisArg; otherwise the constructor is empty.
   */
  public ObjectFactoryCaller() {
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
   * The option bar view is passed through untouched; the helper comes from the hook if it answers,
   * else from the provider.
   */
  public static ICollectFileHelper createCollectFileHelper(IOptionBarView para1) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeL(65538, null, para1);
      if (result != null) {
        return (ICollectFileHelper) result.objValue;
      }
    }
    MCreateObjectApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
    if (gen1 != null) {
      return gen1.createCollectFileHelper(para1);
    }
    return null;
  }

  /**
   * Same single-argument path through invokeL; a hook answer means the provider is never looked
   * up.
   */
  public static ICleanRecordHelper createCleanRecordHelper(IOptionBarView para1) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeL(65537, null, para1);
      if (result != null) {
        return (ICleanRecordHelper) result.objValue;
      }
    }
    MCreateObjectApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
    if (gen1 != null) {
      return gen1.createCleanRecordHelper(para1);
    }
    return null;
  }

  /**
   * The bar view and the GuidePosition reach the hook and the provider in the same order; a null
   * from the provider path is returned as is.
   */
  public static IDownloadFileHelper createDownloadFileHelper(
      IOptionBarView para1,
      GuidePosition para2) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeLL(65539, null, para1, para2);
      if (result != null) {
        return (IDownloadFileHelper) result.objValue;
      }
    }
    MCreateObjectApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
    if (gen1 != null) {
      return gen1.createDownloadFileHelper(para1, para2);
    }
    return null;
  }

  /**
   * Takes a Fragment and a View; neither is checked for null before being handed on.
   */
  public static IProbationaryPresenter createProbationaryPresenter(Fragment para1, View para2) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeLL(65540, null, para1, para2);
      if (result != null) {
        return (IProbationaryPresenter) result.objValue;
      }
    }
    MCreateObjectApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
    if (gen1 != null) {
      return gen1.createProbationaryPresenter(para1, para2);
    }
    return null;
  }

  /**
   * The int argument goes to the hook through invokeI, the int-argument variant, rather than one
   * of the object-argument ones.
   */
  public static IUploadFilterable createUploadToastMaker(int para1) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeI(65542, null, para1);
      if (result != null) {
        return (IUploadFilterable) result.objValue;
      }
    }
    MCreateObjectApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
    if (gen1 != null) {
      return gen1.createUploadToastMaker(para1);
    }
    return null;
  }

  /**
   * Nothing here registers the returned BroadcastReceiver, so that stays with the caller; null
   * when no source supplies one.
   */
  public static BroadcastReceiver createScreenChangeReceiver() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65541, null);
      if (result != null) {
        return (BroadcastReceiver) result.objValue;
      }
    }
    MCreateObjectApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
    if (gen1 != null) {
      return gen1.createScreenChangeReceiver();
    }
    return null;
  }

  /**
   * The five arguments, including the Function2 callback that takes two Strings, are forwarded
   * unchanged and in the same order to invokeLLLLL and then to the provider.
   */
  public static ResultReceiver createWrapResultReceiver(Context para1, String para2,
      Handler para3,
      ResultReceiver para4, Function2<String, String, Unit> para5) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result =
          interceptable.invokeLLLLL(65543, null, para1, para2, para3, para4, para5);
      if (result != null) {
        return (ResultReceiver) result.objValue;
      }
    }
    MCreateObjectApiGen gen1 =
        CommunicationManager.getInstance().getApiFactory().create(MCreateObjectApiGen.class);
    if (gen1 != null) {
      return gen1.createWrapResultReceiver(para1, para2, para3, para4, para5);
    }
    return null;
  }
}
