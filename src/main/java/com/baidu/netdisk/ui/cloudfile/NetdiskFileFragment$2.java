/*
 * Click listener for one filter tab, holding that tab's index and name. A click on a tab that is
 * not already selected, made while the fragment is in view mode, stores the index as
 * mSelectedFileTagPosition and redraws the tab row. It then reloads the list with the current sort
 * type, drops the empty-item header, and shows the bottom safety bar with refreshed content. File
 * lists also log a click event that carries the tab's statistic name.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class NetdiskFileFragment$2 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public NetdiskFileFragment this$0;
    public int val$index;
    public String val$tabName;
    
    public NetdiskFileFragment$2(final NetdiskFileFragment this$0, final int val$index, final String val$tabName) {
        // Titan hot-fix hook: a patch may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[3];
            context.initArgs = os;
            os[0] = this$0;
            os[1] = val$index;
            os[2] = val$tabName;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$index = val$index;
        this.val$tabName = val$tabName;
    }
    
    @Override
    public void onClick(final View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            // A repeat click on the selected tab is ignored, which spares a reload when nothing
            // changes; clicks made outside view mode are ignored as well.
            if (this.val$index == this.this$0.mSelectedFileTagPosition) {
                return;
            }
            if (!this.this$0.isViewMode()) {
                return;
            }
            // The new position is stored before the tab row is redrawn and the list is reloaded.
            this.this$0.mSelectedFileTagPosition = this.val$index;
            this.this$0.updateFilterItemUI(this.val$index);
            this.this$0.refreshListBySort(this.this$0.mFileListSortConfig.getType());
            // The flag is cleared with the removal, so no later step removes the same header view
            // twice.
            if (this.this$0.mHasEmptyView) {
                this.this$0.removeHeaderView(this.this$0.mEmptyItemView);
                this.this$0.mHasEmptyView = false;
            }
            this.this$0.mBottomSafety.setVisibility(View.VISIBLE);
            this.this$0.updateSafetyBottomContent();
            if (this.this$0.mIsFileList) {
                UBCStatistics.onEventStatistics("2216", "file", "clk", "file_list", this.this$0.getStatisticTabName(this.val$tabName), "");
            }
        }
    }
}
