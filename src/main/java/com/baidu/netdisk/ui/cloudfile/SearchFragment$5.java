/*
 * Records a no-result event for a local search query when run. It reads the fragment's
 * mLocalSearchQuery at run time, not at construction, so it reports whatever query is current when
 * it fires. The constructor only stores the fragment, and a patch in $ic can replace either body.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.text.TextUtils;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class SearchFragment$5 implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SearchFragment searchFragment;

    public SearchFragment$5(SearchFragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] args = {fragment};
            initContext.initArgs = args;
            interceptable.invokeUnInit(65536, initContext);
            // A Titan patch may take over the constructor body
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        this.searchFragment = fragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        // A non-null patch result means nothing is logged by this body.
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // TextUtils.isEmpty is true for both null and a zero-length string, so no event is
            // sent unless there is an actual query.
            if (!TextUtils.isEmpty(this.searchFragment.mLocalSearchQuery)) {
                // The query text itself goes into the multi-field log, while the UBC event below
                // carries no query.
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("srh_noret", this.searchFragment.mLocalSearchQuery);
                UBCStatistics.onEventStatistics("2160", "net_basics", "display", "search_result", "sea_loc_no_re", "");
            }
        }
    }
}
