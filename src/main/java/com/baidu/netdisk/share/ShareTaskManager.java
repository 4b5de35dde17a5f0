/*
 * Holds one process-wide share task type and reports it as completed. Callers obtain the
 * singleton, store a type with setTaskType, then call completeShareTask, which sends that type
 * with the application instance to CommonApiCaller.completeTaskScore.
 */
package com.baidu.netdisk.share;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.share.component.caller.CommonApiCaller;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ShareTaskManager {
    public static Interceptable $ic = null;
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    public static volatile ShareTaskManager instance = null;
    public transient FieldHolder $fh;
    public String mTaskType;

    private ShareTaskManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int newInitFlag = newInitContext.flag;
            if ((newInitFlag & 1) != 0) {
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    public static ShareTaskManager getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65537, null)) != null) {
            return (ShareTaskManager) invokeV.objValue;
        }
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (ShareTaskManager.class) {
                if (instance == null) {
                    instance = new ShareTaskManager();
                }
            }
        }
        return instance;
    }

    public void setTaskType(String taskType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, taskType) == null) {
            this.mTaskType = taskType;
        }
    }

    public void completeShareTask() {
        Interceptable interceptable = $ic;
        // Does nothing until a non-empty type has been set. The type is not cleared afterwards, so
        // each further call reports the same type again.
        if ((interceptable == null || interceptable.invokeV(1048576, this) == null) && !TextUtils.isEmpty(this.mTaskType)) {
            CommonApiCaller.completeTaskScore(BaseApplication.getInstance(), this.mTaskType);
        }
    }
}
