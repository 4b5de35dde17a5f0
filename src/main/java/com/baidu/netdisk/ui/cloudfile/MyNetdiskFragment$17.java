/*
 * Gates and records a text guide pop-up for the owning MyNetdiskFragment. canShow lets
 * TextGuidePopMenu show the guide only while the fragment still wants one and is attached to a
 * live activity. onShown stores in PersonalConfig that the guide appeared, increments a shown
 * counter, and clears the fragment's pending-guide flag.
 */
package com.baidu.netdisk.ui.cloudfile;

import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.widget.TextGuidePopMenu;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class MyNetdiskFragment$17 implements TextGuidePopMenu.IWindowChecker {
    // set by the Titan runtime to patch this class
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public MyNetdiskFragment this$0;

    public MyNetdiskFragment$17(MyNetdiskFragment $outer) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{$outer};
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
    }

    @Override
    public boolean canShow() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // True only when mShouldShowNewGuide is set, getActivity() is non-null, the activity is
        // not finishing and isAdded() is true; for example, a fragment that has been detached
        // while a guide is pending gets false.
        return this.this$0.mShouldShowNewGuide && ((this.this$0.getActivity() == null || this.this$0.getActivity().isFinishing() || !this.this$0.isAdded()) ? false : true);
    }

    @Override
    public void onShown() {
        Interceptable interceptable = $ic;
        // A non-null interceptor result skips all of the bookkeeping below.
        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
            PersonalConfig.getInstance().putBoolean("key_show_file_tab_guide_transfer", true);
            // The counter defaults to 0 when never stored; for example, a stored 2 becomes 3, and
            // the debug line reports 3.
            int count = PersonalConfig.getInstance().getInt("key_tab_transfer_guide_shown_count", 0);
            PersonalConfig.getInstance().putInt("key_tab_transfer_guide_shown_count", count + 1);
            PersonalConfig.getInstance().commit();
            // mHasPendingNewGuide is cleared only after both settings are written and committed.
            this.this$0.mHasPendingNewGuide = false;
            DebugLog.d("BaseNetdiskFragment", "BaseNetdiskFragment打开网盘次数=" + (count + 1));
        }
    }
}
