/*
 * Service-side handler that turns incoming Intents into background jobs. onHandle matches the
 * action and reads the extras written by RemoteShareAppealService. It stores the reply
 * ResultReceiver in mResultReceiver and then calls the matching submit method. That method passes
 * the stored receiver to a new job on the JobExecutor and clears the field. The field is the only
 * link between onHandle and the submit methods, so it must be set just before each call, and
 * results travel back through the receiver rather than through the return value.
 */
package com.baidu.netdisk.shareappeal;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kotlin.service.IHandlable;
import com.baidu.netdisk.kotlin.service.Result;
import com.baidu.netdisk.shareappeal.job.FetchShareAppealStatusJob;
import com.baidu.netdisk.shareappeal.job.ReportShareAppealJob;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShareAppealService implements IHandlable<IShareAppealService>, IShareAppealService {
  public static Interceptable $ic;

  public transient FieldHolder $fh;

  /**
   * Holds the receiver for the request being dispatched; onHandle sets it, and the next submit
   * call consumes it and resets it to null.
   */
  @Nullable
  public ResultReceiver mResultReceiver;

  @NotNull
  public JobExecutor jobScheduler;

  @NotNull
  public Context mContext;

  public ShareAppealService(@NotNull JobExecutor jobScheduler, @NotNull Context mContext) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InitContext context = TitanRuntime.newInitContext();
      Object[] objArr = new Object[2];
      context.initArgs = objArr;
      objArr[0] = jobScheduler;
      objArr[1] = mContext;
      interceptable.invokeUnInit(65536, context);
      int flag = context.flag;
      if ((flag & 1) != 0) {
        int i = flag & 2;
        context.thisArg = this;
        interceptable.invokeInitBody(65536, context);
        return;
      }
    }
    this.jobScheduler = jobScheduler;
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
    // The job takes the receiver as it stands now; a direct call that does not go through onHandle
    // passes whatever is stored, which is null after any earlier submit.
    this.jobScheduler.execute(new FetchShareAppealStatusJob(this.mContext, evidence, uk, shareId, this.mResultReceiver));
    // Cleared so a later call cannot reuse this request's receiver.
    this.mResultReceiver = null;
    return null;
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
    // Same hand-off as submitAppeal, with ReportShareAppealJob also carrying the short URL and the
    // appeal text.
    this.jobScheduler
        .execute(new ReportShareAppealJob(this.mContext, evidence, shareId, shortUrl, appealContent, this.mResultReceiver));
    this.mResultReceiver = null;
    return null;
  }

  @Override
  public void onHandle(@NotNull Intent intent) {
    Interceptable invokeL = $ic;
    // The normal body runs only when there is no interceptable or it returns null.
    if (invokeL == null || invokeL.invokeL(1048578, this, intent) == null) {
      String action = intent.getAction();
      if (action != null) {
        // Matching on hashCode and then confirming with equals picks the action while guarding
        // against two strings with the same hash; a null or unknown action does nothing.
        switch (action.hashCode()) {
          case -1831525925:
            if (action.equals("com.baidu.netdisk.shareappeal.ACTION_FETCHSHAREAPPEALSTATUS")) {
              // Make sure the parcelable extras can be unmarshalled with a usable class loader
              try {
                // If getExtras() returns null this throws; the catch below ignores that, and the
                // extras are then read without setting a loader.
                ClassLoader classLoader = intent.getExtras().getClassLoader();
                if (classLoader == null) {
                  // Falls back to this class's loader so the ResultReceiver and Evidence
                  // parcelables can be unmarshalled.
                  classLoader = getClass().getClassLoader();
                  intent.setExtrasClassLoader(classLoader);
                }
                // Loading both classes up front checks that the loader can see them; any failure
                // is swallowed and reading continues.
                classLoader.loadClass(ResultReceiver.class.getName());
                classLoader.loadClass(Evidence.class.getName());
              } catch (Throwable e) {
              }
              // Must be stored before submitAppeal runs, because submitAppeal passes this field on
              // to the job.
              this.mResultReceiver = (ResultReceiver) intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
              // A missing uk becomes -1, and a missing evidence or shareId becomes null.
              submitAppeal((Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"), intent.getLongExtra("__long__uk", -1), intent.getStringExtra("__java.lang.String__shareId"));
              return;
            }
            return;
          case -646060667:
            if (action.equals("com.baidu.netdisk.shareappeal.ACTION_REPORTSHAREAPPEAL")) {
              try {
                // Same class-loader preparation as the fetch branch, with failures also ignored.
                ClassLoader classLoader = intent.getExtras().getClassLoader();
                if (classLoader == null) {
                  classLoader = getClass().getClassLoader();
                  intent.setExtrasClassLoader(classLoader);
                }
                classLoader.loadClass(ResultReceiver.class.getName());
                classLoader.loadClass(Evidence.class.getName());
              } catch (Throwable e2) {
              }
              // Set before submitAppealWithReason runs, which reads and then clears it.
              this.mResultReceiver = (ResultReceiver) intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
              // A missing shareId becomes -1, and missing evidence, shortUrl or appealContent
              // become null.
              submitAppealWithReason((Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"), intent.getLongExtra("__long__shareId", -1), intent.getStringExtra("__java.lang.String__shortUrl"), intent.getStringExtra("__java.lang.String__appealContent"));
              return;
            }
            return;
          default:
            return;
        }
      }
    }
  }
}
