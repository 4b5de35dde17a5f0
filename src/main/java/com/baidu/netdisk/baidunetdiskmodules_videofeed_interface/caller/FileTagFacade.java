/*
 * Fetches the file tag list through a single static call. The call goes first to the interceptor
 * in $ic, otherwise to a FileTagApiGen from the CommunicationManager api factory, and results come
 * back only through the callback.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.filetag.IFileTagCallback;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 文件标签
 */
public final class FileTagFacade {
    /**
     * Null until assigned elsewhere, which leaves getFileTagList on its forwarding path.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    // Titan 热修复拦截入口
    public FileTagFacade() {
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
     * 获取文件标签列表
     */
    public static void getFileTagList(
            androidx.lifecycle.LifecycleOwner owner,
            android.content.Context context,
            com.baidu.netdisk.filetag.IFileTagCallback callback
    ) {
		Interceptable interceptable = $ic;
		// If the interceptor handles the call, or the factory below returns no provider, this code
		// never calls the callback. A caller waiting on it should not assume a reply will come.
		if (interceptable == null || interceptable.invokeLLL(65537, null, owner, context, callback) == null) {
			FileTagApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FileTagApiGen.class);
			if (gen != null) {
				gen.getFileTagList(owner, context, callback);
			}
		}
	}

}
