/*
 * Handles a pick in the sort popup built by showSortPopupMenu: id 0 chooses the name rule and id 1
 * the time rule, matching the ids given to the two popup items. Each pick logs a statistics event,
 * and any other id returns with no effect. When the chosen rule differs from the one stored in
 * SortConfig, it is saved, the adapter's mCloudFiles is resorted in place by sortShareList, and
 * the whole list is redrawn.
 */
package com.baidu.netdisk.module.sharelink;

import com.baidu.netdisk.cloudfile.storage.config.SortConfig;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.widget.PopupMenu;
import com.baidu.titan.sdk.runtime.Interceptable;

public class ChainInfoAdapter$4 implements PopupMenu.OnMenuItemClickListener {
    public static Interceptable $ic;
    public final ChainInfoAdapter this$0;

    public ChainInfoAdapter$4(ChainInfoAdapter chainInfoAdapter) {
        this.this$0 = chainInfoAdapter;
    }

    @Override // com.baidu.netdisk.ui.widget.PopupMenu.OnMenuItemClickListener
    public void onItemClick(int id) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048576, this, id) == null) {
            SortConfig sortConfig = new SortConfig();
            boolean shouldUpdate = true;
            int newSortRuleValue = 0;
            switch (id) {
                case 0:
                    // Picking the rule already in use skips the save, sort and redraw, but the
                    // event below is still logged.
                    shouldUpdate = sortConfig.getSortRuleValue() != 0;
                    newSortRuleValue = 0;
                    UBCStatistics.onEventStatistics("2178", "share", "", "", "sha_naorder", "");
                    break;
                case 1:
                    shouldUpdate = sortConfig.getSortRuleValue() != 1;
                    newSortRuleValue = 1;
                    UBCStatistics.onEventStatistics("2178", "share", "", "", "sha_tiorder", "");
                    break;
                default:
                    return;
            }
            if (shouldUpdate) {
                sortConfig.setSortRule(newSortRuleValue);
                ChainInfoAdapter chainInfoAdapter = this.this$0;
                chainInfoAdapter.sortShareList(chainInfoAdapter.mCloudFiles);
                this.this$0.notifyDataSetChanged();
            }
        }
    }
}
