/*
 * Describes one file download for transfer logging, keyed by the local path given to the
 * constructor. It fixes the type, the operation and the key strings for byte and time fields that
 * a log generator writes out. It reads and clears the file id through a TransferLogDb store,
 * always passing that path with the smooth-video flag false. Every method first gives an installed
 * interceptor the chance to handle the call, and runs its default only when that yields null.
 */
package com.baidu.netdisk.log.transfer;

import com.baidu.netdisk.log.storage.db.TransferLogDb;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DownloadFileLog extends TransferLog {
    // Set by the hotfix runtime to intercept calls into this class.
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Each instance creates its own store object; getFid and clear both go through it.
     */
    public TransferLogDb storage = new TransferLogDb();

    /**
     * The path goes to the TransferLog constructor; getFid and clear later read it back as
     * this.localUrl.
     */
    public DownloadFileLog(String localUrl) {
        super(localUrl);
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

    @Override // com.baidu.netdisk.log.transfer.TransferLog
    public String getType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "file";
    }

    @Override // com.baidu.netdisk.log.transfer.TransferLog
    public String getOperation() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048577, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return "DownloadFiles";
    }

    @Override // com.baidu.netdisk.log.transfer.TransferLog
    public String getFid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048578, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        // Asks the store on every call, so repeated calls each query it again. The generator
        // leaves out the fid field when the result is empty.
        return this.storage.getFileId(this.localUrl, false);
    }

    @Override // com.baidu.netdisk.log.transfer.TransferLog
    public String getRecvBytesKey() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048579, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        // This string becomes the field name for the transferred-byte count in the built log.
        return "recv_bytes";
    }

    @Override // com.baidu.netdisk.log.transfer.TransferLog
    public String getRecvTimesKey() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048580, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        // This string becomes the field name for the elapsed-time value in the built log.
        return "recv_times";
    }

    @Override // com.baidu.netdisk.log.transfer.TransferLog
    public void clear() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048581, this) == null) {
            // Passes the same path and false flag as getFid, so it targets the entry that getFid
            // reads.
            this.storage.deleteFileId(this.localUrl, false);
        }
    }
}
