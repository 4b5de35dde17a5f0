/*
 * Component-exposed statistics API, registered through @Provider, that forwards calls from other
 * components to the app's statistics back ends. These are JobStatisticsManager,
 * NetdiskStatisticsLog, NetdiskStatisticsLogForMutilFields and StatService. Each instance method
 * first gives the static Interceptable $ic a chance to claim the call. A non-null result from $ic
 * means the call is handled and the back end is not reached. The class keeps no state of its own;
 * any buffering lives in the back ends.
 */
package com.baidu.netdisk.component.statistics.provider;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.mobstat.StatService;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.statistics.JobStatisticsManager;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.StatisticsItem;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

@Keep
@Provider("com.baidu.netdisk.component.statistics.provider.StatsCommonApi")
public class StatsCommonApi {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    @CompApiMethod
    public void addStatisticsItem(String str, long j, long j2, long j3, long j4) {
        Interceptable interceptable = $ic;
        // The primitive arguments are boxed into an Object array because invokeCommon takes
        // arguments of mixed type in one array.
        if (interceptable == null || interceptable.invokeCommon(1048576, this, new Object[]{str, Long.valueOf(j), Long.valueOf(j2), Long.valueOf(j3), Long.valueOf(j4)}) == null) {
            // The item is added before reportStatistics is called, so the report that starts here
            // can include this item.
            JobStatisticsManager.addItem(new StatisticsItem(str, j, j2, j3, j4));
            JobStatisticsManager.reportStatistics();
        }
    }

    @CompApiMethod
    public void mutilFields2UpdateCount(String str, boolean z, String... strArr) {
        Interceptable interceptable = $ic;
        // This overload takes an extra boolean, passed to updateCount. The overload below has no
        // flag and calls logEvent instead.
        if (interceptable == null || interceptable.invokeCommon(1048577, this, new Object[]{str, Boolean.valueOf(z), strArr}) == null) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(str, z, strArr);
        }
    }

    @CompApiMethod
    public void mutilFields2UpdateCount(String str, String... strArr) {
        Interceptable interceptable = $ic;
        // Both arguments are handed to invokeLL as objects, and the varargs array goes through as
        // a single reference.
        if (interceptable == null || interceptable.invokeLL(1048578, this, str, strArr) == null) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(str, strArr);
        }
    }

    @CompApiMethod
    public void netdiskStatisticsLog2updateCount(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, str) == null) {
            // Only the event name is passed on; counting is left entirely to
            // NetdiskStatisticsLog.recordOldEvent.
            NetdiskStatisticsLog.recordOldEvent(str);
        }
    }

    @CompApiMethod
    public void statService2onPageEnd(Context context, String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048580, this, context, str) == null) {
            // The Context and page name go straight to StatService with no null checks. The
            // matching onPageStart call is in statService2onPageStart below.
            StatService.onPageEnd(context, str);
        }
    }

    @CompApiMethod
    public void statService2onPageStart(Context context, String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048581, this, context, str) == null) {
            StatService.onPageStart(context, str);
        }
    }

    public StatsCommonApi() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            // Bit 1 of the flag from invokeUnInit means the interceptor runs the init body with
            // this as thisArg, and the constructor returns early.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }
}
