/*
 * Records the state of one file operation in PersonalConfig under three keys: a status string
 * ("running", "success" or "failed"), the type of the operation, and a failure type. Callers call
 * startRunning when an operation begins, then markSuccess or markFailed when it ends. The getters
 * read the keys back with defaults that make a never-started state look like a success. Instances
 * hold no state of their own, so every instance reads and writes the same shared keys.
 */
package com.baidu.netdisk.cloudfile.storage.config;

import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 文件操作状态配置
 */
public class FileManagerConfig {
    public static Interceptable $ic;

    public static final String TAG = "FileManagerConfig";

    public static final String STATUS_KEY = "filemanager_status";
    public static final String FAILED_TYPE_KEY = "filemanager_failed_type";
    public static final String TYPE_KEY = "filemanager_type";

    public transient FieldHolder $fh;

    /**
     * If $ic sets bit 1 of the context flag, the constructor body is run by invokeInitBody instead
     * and the constructor returns early.
     */
    public FileManagerConfig() {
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
     * Stores status and type, then calls commit(). markFailed also uses commit(), while
     * markSuccess uses asyncCommit().
     */
    public void startRunning(int type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048576, this, type) == null) {
            PersonalConfig.getInstance().putString(STATUS_KEY, "running");
            PersonalConfig.getInstance().putInt(TYPE_KEY, type);
            PersonalConfig.getInstance().commit();
            return;
        }
    }

    public void markSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048578, this) == null) {
            PersonalConfig.getInstance().putString(STATUS_KEY, "success");
            // Removing TYPE_KEY makes getType fall back to -1 after a success.
            PersonalConfig.getInstance().remove(TYPE_KEY);
            // Resets the failure type to 0, the same value getFailedType returns for a missing
            // key, so no failure type survives a success.
            PersonalConfig.getInstance().putInt(FAILED_TYPE_KEY, 0);
            PersonalConfig.getInstance().asyncCommit();
            return;
        }
    }

    /**
     * Leaves TYPE_KEY in place. After a failure, getType still returns the type given to
     * startRunning, and getFailedType returns failedType.
     */
    public void markFailed(int failedType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048577, this, failedType) == null) {
            PersonalConfig.getInstance().putString(STATUS_KEY, "failed");
            PersonalConfig.getInstance().putInt(FAILED_TYPE_KEY, failedType);
            PersonalConfig.getInstance().commit();
            return;
        }
    }

    /**
     * 获取当前文件操作的状态。
     */
    public String getStatus() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048579, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // The default "success" makes a state with nothing stored read as finished.
        return PersonalConfig.getInstance().getString(STATUS_KEY, "success");
    }

    /**
     * 获取当前文件操作的类型。
     */
    public int getType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048580, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Returns -1 when no operation is running: the key was never written or was removed by
        // markSuccess.
        return PersonalConfig.getInstance().getInt(TYPE_KEY, -1);
    }

    /**
     * 获取失败状态下的type。
     */
    public int getFailedType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048581, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return PersonalConfig.getInstance().getInt(FAILED_TYPE_KEY, 0);
    }

    /** Whether no file operation is running or failed: the state a finished one leaves. */
    public static boolean isSuccessful() {
        // Builds a fresh instance only to reach getStatus, which works because instances carry no
        // state. A status of "running" or "failed" gives false; a missing status gives true
        // through the default.
        return "success".equals(new FileManagerConfig().getStatus());
    }

}
