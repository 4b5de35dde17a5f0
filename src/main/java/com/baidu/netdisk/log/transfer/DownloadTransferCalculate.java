/*
 * Sums download statistics over up to two transfer tasks. Callers set the first and second task;
 * getTotal then adds their item counts and their DOWNLOAD byte counts into one (count, bytes)
 * pair. A task left null adds zero, so with neither task set the result is (0, 0).
 */
package com.baidu.netdisk.log.transfer;

import android.util.Pair;

import com.baidu.netdisk.transfer.task.TransferTask;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DownloadTransferCalculate implements ITransferCalculable {
    // Set by the hotfix runtime to intercept calls into this class.
    public static Interceptable $ic;
    public static final String TAG = "DownloadTransferCalculate";
    public transient FieldHolder $fh;
    /**
     * Either task may be null; getTotal counts a null task as zero items and zero bytes.
     */
    public TransferTask firstTask;
    public TransferTask secondTask;

    public DownloadTransferCalculate() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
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

    /**
     * No total is cached, so replacing a task only affects later getTotal calls.
     */
    public void setFirstTask(TransferTask task) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, task) == null) {
            this.firstTask = task;
        }
    }

    public void setSecondTask(TransferTask task) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048578, this, task) == null) {
            this.secondTask = task;
        }
    }

    @Override // com.baidu.netdisk.log.transfer.ITransferCalculable
    public Pair<Integer, Long> getTotal() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) {
                return (Pair) invokeV.objValue;
            }
        }
        long j = 0;
        TransferTask transferTask = this.firstTask;
        // Counts add up in an int and bytes in a long. For example, a first task with 3 items and
        // 1000 bytes plus a second with 2 items and 500 bytes gives (5, 1500).
        int count = 0 + (transferTask != null ? transferTask.getCount() : 0);
        TransferTask transferTask2 = this.firstTask;
        long bytes = 0 + (transferTask2 != null ? transferTask2.getBytes(ITransferCalculable.TransferLogType.DOWNLOAD) : 0L);
        TransferTask transferTask3 = this.secondTask;
        int count2 = count + (transferTask3 != null ? transferTask3.getCount() : 0);
        TransferTask transferTask4 = this.secondTask;
        if (transferTask4 != null) {
            j = transferTask4.getBytes(ITransferCalculable.TransferLogType.DOWNLOAD);
        }
        return Pair.create(Integer.valueOf(count2), Long.valueOf(bytes + j));
    }
}
