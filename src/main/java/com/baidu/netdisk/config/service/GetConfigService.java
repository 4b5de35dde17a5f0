/*
 * Turns the two config actions into ConfigRequest jobs on the job executor inherited from
 * BaseScheduledService. handleAction builds a ConfigRequest flagged true for the public action and
 * false for the private one, and ignores any other action. supportEmptyBdussAction reports only
 * the public action as supported with an empty BDUSS, and asks the base class about every other
 * action. Each method first offers its call to the $ic hook.
 */
package com.baidu.netdisk.config.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BaseScheduledService;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class GetConfigService extends BaseScheduledService {
    // Hot-fix hook: when set, it may take over any method call
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public GetConfigService(JobExecutor jobExecutor) {
        super(jobExecutor);
    }

    @Override // com.baidu.netdisk.base.service.BaseScheduledService
    public boolean supportEmptyBdussAction(String action) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // A non-null hook result supplies the answer outright; null falls through to the action
        // checks below.
        if (interceptable != null && (invokeL = interceptable.invokeL(1048577, this, action)) != null) {
            return invokeL.booleanValue;
        }
        if (GetConfigActions.PUBLIC_CONFIG_ACTION.equals(action)) {
            return true;
        }
        return super.supportEmptyBdussAction(action);
    }

    @Override // com.baidu.netdisk.base.service.BaseScheduledService
    public void handleAction(Intent intent, String bduss, String uid, String action, ResultReceiver receiver, Context context) {
        Interceptable interceptable = $ic;
        // The body runs only when no hook is set or the hook returns null; a non-null result means
        // the hook has already handled the call.
        if (interceptable == null || interceptable.invokeCommon(1048576, this, new Object[]{intent, bduss, uid, action, receiver, context}) == null) {
            if (GetConfigActions.PUBLIC_CONFIG_ACTION.equals(action)) {
                // The trailing boolean is the only difference from the private request built
                // below.
                this.jobExecutor.addJob(new ConfigRequest(intent, receiver, bduss, uid, true));
            } else if (GetConfigActions.PRIVATE_CONFIG_ACTION.equals(action)) {
                this.jobExecutor.addJob(new ConfigRequest(intent, receiver, bduss, uid, false));
            }
        }
    }
}
