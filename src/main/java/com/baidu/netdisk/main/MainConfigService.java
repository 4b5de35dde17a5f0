/*
 * Service-side handler for the two config actions that MainConfigServiceLauncher sends. onHandle
 * unpacks the intent extras and stores the result receiver in mResultReceiver. It then calls
 * refreshConfig or queryConfig, which give the receiver and the arguments to a MainConfigJob or
 * PersonalConfigJob on the executor and clear the field. Because the receiver travels through
 * shared instance state, the store in onHandle must happen before the call that reads it.
 */
package com.baidu.netdisk.main;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kotlin.service.IHandlable;
import com.baidu.netdisk.kotlin.service.Result;
import com.baidu.netdisk.main.job.MainConfigJob;
import com.baidu.netdisk.main.job.PersonalConfigJob;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MainConfigService implements IHandlable<IMainConfigService>, IMainConfigService {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    @NotNull
    public JobExecutor executor;

    @NotNull
    public Context mContext;

    /**
     * Receiver for the request currently being dispatched. onHandle sets it just before each call,
     * and it is nulled once it has been passed to the job. A direct call made without onHandle
     * therefore passes null to the job.
     */
    @Nullable
    public ResultReceiver mResultReceiver;

    public MainConfigService(@NotNull JobExecutor executor, @NotNull Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] os = new Object[2];
            initContext.initArgs = os;
            os[0] = executor;
            os[1] = context;
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        this.executor = executor;
        this.mContext = context;
    }

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public LiveData<Result<Boolean>> refreshConfig(@NotNull Evidence evidence) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048577, this, evidence);
            if (result != null) {
                return (LiveData<Result<Boolean>>) result.objValue;
            }
        }
        // The job is constructed with the current receiver before the field is cleared, so it gets
        // this request's receiver and not a later one.
        executor.execute(new MainConfigJob(mContext, evidence, mResultReceiver));
        // reset result receiver
        mResultReceiver = null;
        // the result is delivered through the result receiver
        return null;
    }

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public LiveData<Result<Boolean>> queryConfig(@NotNull Evidence evidence,@NotNull String mode,@NotNull ArrayList<String> updateToolsKey) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(1048576, this, evidence, mode, updateToolsKey);
            if (result != null) {
                return (LiveData<Result<Boolean>>) result.objValue;
            }
        }
        // Same order as refreshConfig: mode and updateToolsKey go to the job unchanged, and then
        // the receiver is cleared.
        executor.execute(new PersonalConfigJob(mContext, evidence, mode, updateToolsKey, mResultReceiver));
        // reset result receiver
        mResultReceiver = null;
        // the result is delivered through the result receiver
        return null;
    }

    /**
     * Dispatches on the intent action. A null action, or one that matches neither case, is
     * ignored.
     */
    @Override
    public void onHandle(@NotNull Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048578, this, intent) != null) {
            return;
        }
        String action = intent.getAction();
        if(action == null) return;
        switch (action){
            case "com.baidu.netdisk.main.ACTION_MAINCONFIG":
                // Gives the extras bundle a class loader that can resolve ResultReceiver and
                // Evidence before the parcelables are read. If getExtras() returns null, the
                // resulting NullPointerException is swallowed here, and the getParcelableExtra
                // calls below return null.
                try {
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable e) {
                    // best effort only, the extras are read anyway
                }
                // These extra keys must match the ones MainConfigServiceLauncher writes. A missing
                // evidence extra reaches refreshConfig as null.
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                refreshConfig(intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"));
                break;
            case "com.baidu.netdisk.main.ACTION_PERSONALCONFIG":
                try {
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable e) {
                    // best effort only, the extras are read anyway
                }
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                // A missing mode or updateToolsKey extra is passed on as null.
                queryConfig(intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"),
                        intent.getStringExtra("__java.lang.String__mode"),
                        intent.getStringArrayListExtra("__java.util.ArrayList<java.lang.String>__updateToolsKey"));
                break;
        }
    }
}
