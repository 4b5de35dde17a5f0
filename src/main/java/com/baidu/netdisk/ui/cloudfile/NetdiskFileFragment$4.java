/*
 * Window checker for a text guide popup, holding the guide's preference key and a pending-guide
 * flag. canShow lets the popup appear only while mShouldShowNewGuide is set and the fragment is
 * added to an activity that exists and is not finishing. onShown records the display in
 * PersonalConfig, commits it, and then copies the captured pending-guide flag into the fragment's
 * mHasPendingNewGuide.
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

public class NetdiskFileFragment$4 implements TextGuidePopMenu.IWindowChecker {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public NetdiskFileFragment this$0;
    public String val$key;
    public boolean val$hasPendingNewGuide;

    public NetdiskFileFragment$4(final NetdiskFileFragment this$0, final String val$key, final boolean val$hasPendingNewGuide) {
        // Titan hot-fix hook: a patch may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[3];
            context.initArgs = os;
            os[0] = this$0;
            os[1] = val$key;
            os[2] = val$hasPendingNewGuide;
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
        this.val$key = val$key;
        this.val$hasPendingNewGuide = val$hasPendingNewGuide;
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
        // getActivity() is checked for null before isFinishing() is called on it, so a detached
        // fragment yields false instead of throwing a NullPointerException.
        final boolean attached = this.this$0.getActivity() != null && !this.this$0.getActivity().isFinishing() && this.this$0.isAdded();
        return this.this$0.mShouldShowNewGuide && attached;
    }

    @Override
    public void onShown() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
            // The transfer-tab guide keeps a running display count under its own counter key
            // instead of a flag: a stored count of 2 becomes 3, and a missing count is read as 0
            // and stored as 1.
            if ("key_show_file_tab_guide_transfer".equals(this.val$key)) {
                final int int1 = PersonalConfig.getInstance().getInt("key_tab_transfer_guide_shown_count", 0);
                PersonalConfig.getInstance().putInt("key_tab_transfer_guide_shown_count", int1 + 1);
                DebugLog.d("NetdiskFileFragment", "NetdiskFileFragment\u6253\u5f00\u7f51\u76d8\u6b21\u6570=" + (int1 + 1));
            }
            else {
                // Any other guide is marked as shown by storing true under its own key.
                PersonalConfig.getInstance().putBoolean(this.val$key, true);
            }
            PersonalConfig.getInstance().commit();
            // The fragment's flag is updated only after the commit, taking the value captured when
            // this checker was built.
            this.this$0.mHasPendingNewGuide = this.val$hasPendingNewGuide;
        }
    }
}
