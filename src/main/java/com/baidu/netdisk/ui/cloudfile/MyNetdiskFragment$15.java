/*
 * Handles PopupMenu choices by integer id. Id 2 switches the owning MyNetdiskFragment into edit
 * mode, 3 opens DirectorInfoActivity for its current directory, 4 calls onButtonExitSafeBoxClick,
 * and 5 opens advanced settings. Ids 2 and 3 also log two analytics events each; 4 and 5 log
 * nothing here.
 */
package com.baidu.netdisk.ui.cloudfile;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.widget.PopupMenu;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class MyNetdiskFragment$15 implements PopupMenu.OnMenuItemClickListener {
    // set by the Titan runtime to patch this class
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public MyNetdiskFragment this$0;

    public MyNetdiskFragment$15(MyNetdiskFragment $outer) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{$outer};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // With bit 1 set, invokeInitBody finishes construction and this$0 stays unset.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = $outer;
    }

    @Override
    public void onItemClick(int resId) {
        Interceptable interceptable = $ic;
        // invokeI passes the id as an int; a non-null result means the interceptor handled the
        // choice and no case runs.
        if (interceptable == null || interceptable.invokeI(1048576, this, resId) == null) {
            switch (resId) {
                case 2:
                    this.this$0.showEditModeView(-1);
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_choose_click");
                    UBCStatistics.onEventStatistics("2225", "file", "clk", "file_list", "choose_file", "");
                    return;
                case 3:
                    // mCurrentDir is read when the item is clicked, not when the listener was
                    // built, and the fragment itself is passed as the caller for the result.
                    DirectorInfoActivity.startForResult(this.this$0, this.this$0.mCurrentDir);
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_dirinfo_click");
                    UBCStatistics.onEventStatistics("2225", "file", "clk", "file_list", "folder_info", "");
                    return;
                case 4:
                    this.this$0.onButtonExitSafeBoxClick();
                    return;
                case 5:
                    this.this$0.goAdvancedSetting();
                    return;
                // Any other id, including 0 and 1, is ignored.
                default:
                    return;
            }
        }
    }
}
