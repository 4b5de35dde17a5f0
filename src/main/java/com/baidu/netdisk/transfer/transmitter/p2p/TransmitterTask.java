/*
 * Holds the description of one peer-to-peer transfer: direction, local destination, server path,
 * size, server MD5, netdisk path, smooth path, and the resume and preview flags. The constructor
 * fills the fields once. Only the size has a setter. Every method first checks the shared static
 * $ic hook. When the hook is null, the method reads or writes its field directly. When it is set,
 * the method offers the call to the hook first and uses the hook's answer if one comes back.
 */
package com.baidu.netdisk.transfer.transmitter.p2p;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class TransmitterTask {
    /**
     * Shared by all instances. Each method passes the hook its own fixed numeric id, so one hook
     * can tell the calls apart.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public boolean mIsDownload;
    public String mDestinationPath;
    public String mServerPath;
    public long mSize;
    public String mServerMD5;
    public String mNetdiskPath;
    public String mSmoothPath;
    public boolean mIsResume;
    //是否预览流程
    public boolean mIsPreview;

    public TransmitterTask(boolean isDownload, String destinationPath, String mServerPath, long size, String mServerMD5,
                           String mNetdiskPath, String smoothPath,
                           boolean isResume, boolean mIsPreview) {
        // The nine constructor arguments are packed into the array in declared order, from
        // isDownload at index 0 to the preview flag at index 8. This happens before any field is
        // assigned, so invokeUnInit sees only the raw arguments.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[9];
            context.initArgs = args;
            args[0] = isDownload;
            args[1] = destinationPath;
            args[2] = mServerPath;
            args[3] = size;
            args[4] = mServerMD5;
            args[5] = mNetdiskPath;
            args[6] = smoothPath;
            args[7] = isResume;
            args[8] = mIsPreview;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When bit 1 of the flag is set, the hook runs the constructor body itself with
            // thisArg set to this object, and the method returns at once. In that case none of the
            // assignments below run and nothing is logged. For example, a flag of 3 takes this
            // branch, while a flag of 2 falls through.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // This is the normal path, taken when there is no hook or the hook leaves bit 1 clear.
        this.mIsDownload = isDownload;
        this.mIsResume = isResume;
        this.mDestinationPath = destinationPath;
        this.mServerPath = mServerPath;
        this.mSize = size;
        this.mServerMD5 = mServerMD5;
        this.mNetdiskPath = mNetdiskPath;
        this.mSmoothPath = smoothPath;
        this.mIsPreview = mIsPreview;
        // The log line covers only the four path fields and the preview flag. Size, MD5, direction
        // and resume are not printed.
        DebugLog.d("SDKTransmitterTask", "mDestinationPath:" + this.mDestinationPath + ", mServerPath:" + this.mServerPath + ", mNetdiskPath:"
                + this.mNetdiskPath + ", mSmoothPath:" + this.mSmoothPath + ", mIsPreview:" + this.mIsPreview);
    }

    public boolean isDownload() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A null result means the hook did not handle the call, so the stored field is
            // returned. A non-null result replaces the field value entirely.
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return mIsDownload;
    }

    public String getDestinationPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048578, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mDestinationPath;
    }

    public String getServerPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048581, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mServerPath;
    }

    public long getSize() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048582, this);
            if (result != null) {
                return result.longValue;
            }
        }
        return mSize;
    }

    public void setSize(long size) {
        Interceptable interceptable = $ic;
        // Short-circuit evaluation skips invokeJ when no hook is installed. invokeJ takes the long
        // size directly. If it returns a non-null result, the hook has handled the call and mSize
        // keeps its old value.
        if (interceptable == null || interceptable.invokeJ(1048585, this, size) == null) {
    	    this.mSize = size;
        }
    }
    
    public String getServerMD5() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048580, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mServerMD5;
    }

    public String getNetdiskPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Same pattern as the other getters: a non-null hook result is cast to String and
            // returned instead of mNetdiskPath.
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mNetdiskPath;
    }

    public String getSmoothPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048583, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mSmoothPath;
    }

    public boolean isResume() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048579, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return mIsResume;
    }

    public boolean isPreview() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The preview flag follows the same rule. A hook answer wins, and otherwise the value
            // set at construction is returned.
            InterceptResult result = interceptable.invokeV(1048584, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return mIsPreview;
    }
}
