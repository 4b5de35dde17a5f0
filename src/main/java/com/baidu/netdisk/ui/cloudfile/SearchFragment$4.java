/*
 * Handles a tap on the move action in the search page. Each tap logs one statistics event and then
 * asks the fragment's presenter to move the selected items, passing 4. The constructor only keeps
 * the fragment, and a patch in $ic can stand in for either body.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class SearchFragment$4 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SearchFragment searchFragment;

    public SearchFragment$4(SearchFragment fragment) {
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
        // When the patch returns non-null, it handled the tap, so the event is not logged and
        // nothing is moved.
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            // Logging comes first, so a tap is counted before the move is attempted.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("search_page_operation_move");
            // The presenter acts on its current selection; the argument 4 is passed as given.
            this.searchFragment.mPresenter.moveSelectedItems(4);
        }
    }
}
