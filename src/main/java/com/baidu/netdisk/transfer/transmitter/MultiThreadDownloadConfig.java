/*
 * Holds the multi-thread download layout that Gson serializes: the per-thread TransmitBlock list,
 * the download mode and a version code, all marked @Expose for Gson instances that honour that
 * annotation.
 */
package com.baidu.netdisk.transfer.transmitter;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 保存多线程下载的结构
 */
public class MultiThreadDownloadConfig {
    // Titan 运行时拦截器
    public static Interceptable $ic;
    public final static int DEFAULT_MODE = 0;
    public static final String TAG = "MultiThreadDownloadConfig";
    public transient FieldHolder $fh;
    @Expose
    public ArrayList<TransmitBlock> threadConfigs;
    @Expose
    public int downloadMode;
    @Expose
    public int versionCode;

    public MultiThreadDownloadConfig() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // Unless the interceptor takes over the init body, a new config starts with versionCode 0,
        // and threadConfigs stays null until it is set.
        versionCode = DEFAULT_MODE;
    }
}
