/*
 * Fetches the file tag list through a FileTagApiGen resolved from CommunicationManager's API
 * factory. The static Titan Interceptable $ic gets first refusal on each call. Delegation happens
 * only when $ic is null or returns null.
 */
package com.baidu.netdisk.backup.component.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.filetag.IFileTagCallback;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 获取文件标签
 */
public final class FileTagHelper {
    /**
     * Never set in this class; while it is null, getFileTagList always delegates.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public FileTagHelper() {
        // Titan 运行时拦截点
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The interceptor sees construction first and may take over the body by setting bit 1
            // of context.flag, which makes the constructor return early.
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
     * 获取文件标签列表
     *
     * @param lifecycleOwner fragment
     * @param context        application上下文
     * @param callback       回调
     */
    public static void getFileTagList(LifecycleOwner lifecycleOwner, Context context, IFileTagCallback callback) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result ends the call here, and the provider is never consulted.
        if (interceptable == null || interceptable.invokeLLL(65537, null, lifecycleOwner, context, callback) == null) {
            FileTagApiGen fileTagApiGen = CommunicationManager.getInstance().getApiFactory().create(FileTagApiGen.class);
            // If no implementation is registered, create yields null and callback is never
            // invoked, so callers waiting on it receive nothing.
            if (fileTagApiGen != null) {
                fileTagApiGen.getFileTagList(lifecycleOwner, context, callback);
            }
        }
    }
}
