/*
 * Sends a request for the file tag list to a FileTagApiGen implementation created by
 * CommunicationManager's API factory. A static Interceptable, when set, is asked first and ends
 * the call if it returns a non-null result. If the factory returns null, the request is dropped
 * and this code never invokes the callback.
 */
package com.baidu.component.recyclebin.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.filetag.IFileTagCallback;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class FileTagCaller {
    /**
     * Used by the constructor and the static method; when it is null, every call goes straight to
     * the normal path.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public FileTagCaller() {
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
     *
     * @param lifecycleOwner 用于绑定liftCycle生命周期
     * @param context 上下文环境
     * @param iFileTagCallback 回传信息给调用方
     */
    public static void getFileTagList(LifecycleOwner lifecycleOwner, Context context,
            IFileTagCallback iFileTagCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeLLL(65537, null, lifecycleOwner, context, iFileTagCallback) != null) {
            return;
        }
        // The API object is looked up on every call and is not cached.
        FileTagApiGen fileTagApiGenr = CommunicationManager.getInstance().getApiFactory().create(FileTagApiGen.class);
        if(fileTagApiGenr != null){
             fileTagApiGenr.getFileTagList(lifecycleOwner, context, iFileTagCallback);
        } else {
            return ;
        }
    }
}
