/*
 * Caller-side half of the config service. Each method packs its arguments into an explicit intent
 * for the NetdiskService component and attaches a fresh result receiver. It then starts the
 * service through ContextKt.startService and returns the receiver's LiveData at once. The action
 * string chooses which branch of MainConfigService.onHandle runs, and the extra keys match the
 * ones that branch reads back.
 */
package com.baidu.netdisk.main;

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

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 服务调用实现类，只用来执行Intent调用，不要处理业务逻辑
 */
public final class MainConfigServiceLauncher implements IMainConfigService {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    @NotNull
    public Context mContext;

    /**
     * Keeps the context used to start the service. This assignment is skipped when the interceptor
     * takes over construction.
     */
    public MainConfigServiceLauncher(@NotNull Context context){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            (initContext.initArgs = new Object[1])[0] = context;
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        mContext = context;
    }

    /**
     * Sends ACTION_MAINCONFIG with the evidence. The result is not known when this returns; it
     * comes back through mainConfigReceiver.
     */
    @NotNull
    @Override
    @SuppressWarnings("unchecked")
    public LiveData<Result<Boolean>> refreshConfig(@NotNull Evidence evidence) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048577, this, evidence);
            if (result != null) {
                return (LiveData<Result<Boolean>>) result.objValue;
            }
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        // A new receiver is made for each call, so every request gets its own reply channel and
        // its own LiveData.
        MainConfigReceiver mainConfigReceiver = new MainConfigReceiver(this);
        intent.putExtra("android.os.ResultReceiverresultReceiver", mainConfigReceiver);
        intent.setAction("com.baidu.netdisk.main.ACTION_MAINCONFIG");
        intent.addCategory("MainConfigService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return mainConfigReceiver.asLiveData();
    }

    /**
     * Same flow for ACTION_PERSONALCONFIG, adding mode and updateToolsKey. For example,
     * queryConfig(e, "m", keys) reaches the second case of MainConfigService.onHandle, which
     * rebuilds the same three arguments for PersonalConfigJob.
     */
    @NotNull
    @Override
    @SuppressWarnings("unchecked")
    public LiveData<Result<Boolean>> queryConfig(@NotNull Evidence evidence,@NotNull String mode,@NotNull ArrayList<String> updateToolsKey) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(1048576, this, evidence, mode, updateToolsKey);
            if (result != null) {
                return (LiveData<Result<Boolean>>) result.objValue;
            }
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        PersonalConfigReceiver personalConfigReceiver = new PersonalConfigReceiver(this);
        intent.putExtra("android.os.ResultReceiverresultReceiver", personalConfigReceiver);
        intent.setAction("com.baidu.netdisk.main.ACTION_PERSONALCONFIG");
        intent.addCategory("MainConfigService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__java.lang.String__mode", mode);
        intent.putExtra("__java.util.ArrayList<java.lang.String>__updateToolsKey", updateToolsKey);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return personalConfigReceiver.asLiveData();
    }

}
