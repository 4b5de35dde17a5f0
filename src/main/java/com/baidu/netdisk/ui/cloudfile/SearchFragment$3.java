/*
 * Handles a tap that opens the parent directory of the current search item. Each tap first records
 * one event in the multi-field statistics log and one UBC event, then asks the fragment's
 * presenter to open the parent directory. The constructor only stores the fragment; a patch in $ic
 * can replace either body.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class SearchFragment$3 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SearchFragment searchFragment;

    public SearchFragment$3(SearchFragment fragment) {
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

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // A non-null result from the patch means it handled the click, so no statistics are logged
        // and the directory is not opened.
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            // The statistics are logged before the presenter call, so a tap is counted even if
            // opening the directory fails.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("service_doc_edit_mode_open_dir");
            UBCStatistics.onEventStatistics("1398", "", "clk", "doc_edit", "open_dir", "");
            // The presenter does the navigation; this listener only forwards the tap.
            this.searchFragment.mPresenter.openParentDirectory();
        }
    }
}
