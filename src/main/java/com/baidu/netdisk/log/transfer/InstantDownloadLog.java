/*
 * A DownloadFileLog whose download type is set at construction, defaulting to Normal when only a
 * path is given. The fid lookup, clearing and fixed strings are inherited from DownloadFileLog.
 */
package com.baidu.netdisk.log.transfer;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class InstantDownloadLog extends DownloadFileLog {
    // Set by the hotfix runtime to intercept calls into this class.
    public static Interceptable $ic;
    public static final String TAG = "InstantDownloadLog";
    public transient FieldHolder $fh;

    public InstantDownloadLog(String localUrl) {
        // Delegates to the two-argument constructor with the Normal type, then still gives an
        // interceptor its own chance to run an init body.
        this(localUrl, TransferFieldKey.FileTypeKey.DownloadType.Normal);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            initContext.initArgs = new Object[]{localUrl};
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
    }

    public InstantDownloadLog(String localUrl, TransferFieldKey.FileTypeKey.DownloadType downloadType) {
        super(localUrl);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            initContext.initArgs = new Object[]{localUrl, downloadType};
            interceptable.invokeUnInit(65537, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65537, initContext);
                return;
            }
        }
        // This assignment runs only after the interception check. If an interceptor takes over
        // construction, the field keeps whatever value the superclass left.
        this.downloadType = downloadType;
    }
}
