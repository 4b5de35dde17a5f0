/*
 * Applies a sort choice from a PopupMenu to the SortConfig captured at construction, then reloads
 * the owning MyNetdiskFragment's list. Item 0 selects rule 0 and item 1 selects rule 1. Choosing
 * the rule already in effect returns early, with no log, no write and no refresh.
 */
package com.baidu.netdisk.ui.cloudfile;

import com.baidu.netdisk.cloudfile.storage.config.SortConfig;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.widget.PopupMenu;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class MyNetdiskFragment$16 implements PopupMenu.OnMenuItemClickListener {
    // set by the Titan runtime to patch this class
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Read to detect an unchanged choice, and written with the new rule before the list is
     * refreshed.
     */
    public SortConfig val$sortConfig;
    public MyNetdiskFragment this$0;

    public MyNetdiskFragment$16(MyNetdiskFragment $outer, SortConfig sortConfig) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{$outer, sortConfig};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = $outer;
        this.val$sortConfig = sortConfig;
    }

    @Override
    public void onItemClick(int resId) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result skips all sorting work.
        if (interceptable == null || interceptable.invokeI(1048576, this, resId) == null) {
            int sortRule;
            switch (resId) {
                case 0:
                    // Example: with the current rule at 1, choosing item 0 logs the event, sets
                    // sortRule to 0, stores it and refreshes; if the rule is already 0, the method
                    // returns here.
                    if (this.val$sortConfig.getSortRuleValue() != 0) {
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("MYNETDISKACTIVITY_SORT_FILENAME_BUTTON_CLICK");
                        sortRule = 0;
                    } else {
                        return;
                    }
                    break;
                case 1:
                    if (this.val$sortConfig.getSortRuleValue() != 1) {
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("MYNETDISKACTIVITY_SORT_DATE_BUTTON_CLICK");
                        sortRule = 1;
                    } else {
                        return;
                    }
                    break;
                // Any other id falls through with rule 0. Unlike items 0 and 1, it is stored and
                // refreshed without logging, even when rule 0 is already set.
                default:
                    sortRule = 0;
                    break;
            }
            // The rule is written to the config before refreshListBySort runs with the same value.
            this.val$sortConfig.setSortRule(sortRule);
            this.this$0.refreshListBySort(sortRule);
        }
    }
}
