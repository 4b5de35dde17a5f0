/*
 * Controls a header banner that guides the user to a permission list. onInitHeaderView inflates
 * the banner and wires its two buttons to this listener, onRefreshHeadViews decides on each
 * refresh whether to add or remove it, and onClick records the user's choice. Visibility combines
 * the host view's own flag, the refresh argument, a never-show-again preference, a
 * battery-optimization check and a reshow interval taken from the server permission config. Both
 * click paths remove the banner and save a PersonalConfig value that the refresh checks later
 * read. onInitHeaderView must run before the first add or remove, or those calls pass a null view.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.netdisk.base.storage.config.PermissionConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.component.filesystem.caller.UiRouterApiCaller;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.permission.PermissionHelperFactory;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.view.IAutoStartGuideHeadView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AutoStartGuidePresenter implements View.OnClickListener {
    public View mAutoStartGuideView;
    /**
     * Built once from the server PERMISSION_INFO config. Its reshowIntervalDays sets how long the
     * banner stays away after the fix button is used.
     */
    public PermissionConfig mConfigPermission;
    public IAutoStartGuideHeadView mHeaderView;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public AutoStartGuidePresenter(@NonNull IAutoStartGuideHeadView view) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] initArgs = new Object[1];
            context.initArgs = initArgs;
            initArgs[0] = view;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.mHeaderView = view;
        this.mConfigPermission = new PermissionConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.PERMISSION_INFO));
    }

    public void onInitHeaderView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048578, this) == null) {
            // The banner is inflated without a parent and is attached only through addHeaderView.
            this.mAutoStartGuideView = LayoutInflater.from(this.mHeaderView.getActivity()).inflate(R.layout.auto_start_guide_header_layout, null);
            this.mAutoStartGuideView.findViewById(R.id.close_guide_layout).setOnClickListener(this);
            this.mAutoStartGuideView.findViewById(R.id.immediately_fix_btn).setOnClickListener(this);
        }
    }

    public void onRefreshHeadViews(boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048579, this, z) == null) {
            // The conditions short-circuit left to right, so the preference lookups and the
            // battery check run only when the host wants the guide and z is true. Any failing
            // condition removes the banner, which is also how it disappears after a dismissal.
            if (this.mHeaderView.isShowAutoStartGuide() && z && !isCloseGuideViewForever() && !isInBatteryOptimization() && isShowThisTime()) {
                addGuideHeadView();
            } else {
                removeGuideHeadView();
            }
        }
    }

    private boolean isCloseGuideViewForever() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Only the close button in onClick sets this to true, and it reads as false when never
        // written.
        return (interceptable == null || (invokeV = interceptable.invokeV(65537, this)) == null) ? PersonalConfig.getInstance().getBoolean("is_close_auto_start_guide_view_forever", false) : invokeV.booleanValue;
    }

    private boolean isShowThisTime() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65539, this)) != null) {
            return invokeV.booleanValue;
        }
        long lastCloseTime = PersonalConfig.getInstance().getLong("last_close_auto_start_guide_headerview_time", 0L);
        // The interval is days times 86,400,000 ms. For example, reshowIntervalDays 3 means more
        // than 259,200,000 ms must pass after the last fix click. With no stored time, the default
        // of 0 makes the difference the whole current epoch time, so the check passes for any
        // realistic interval.
        if (System.currentTimeMillis() - lastCloseTime > this.mConfigPermission.reshowIntervalDays * 86400000L) {
            return true;
        }
        return false;
    }

    private boolean isInBatteryOptimization() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // A true result from the helper hides the banner in onRefreshHeadViews.
        return (interceptable == null || (invokeV = interceptable.invokeV(65538, this)) == null) ? PermissionHelperFactory.getHelper().checkIgnoringBatteryOptimizations(this.mHeaderView.getActivity()) : invokeV.booleanValue;
    }

    public void addGuideHeadView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            this.mHeaderView.addHeaderView(this.mAutoStartGuideView);
            // A show event is logged on every add, so each refresh that passes the checks logs
            // again.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_permission_guide_tip_main_page");
        }
    }

    public void removeGuideHeadView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048580, this) == null) {
            this.mHeaderView.removeHeaderView(this.mAutoStartGuideView);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, view) == null) {
            int id = view.getId();
            // Close hides the banner for good through the forever flag.
            if (id == R.id.close_guide_layout) {
                removeGuideHeadView();
                PersonalConfig.getInstance().putBoolean("is_close_auto_start_guide_view_forever", true);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_close_on_permission_guide_tip_main_page");
            } else if (id == R.id.immediately_fix_btn) {
                // Fix hides the banner, opens the permission list and stamps the time. The banner
                // can then return once the reshow interval passes, if the other checks still hold.
                removeGuideHeadView();
                UiRouterApiCaller.startPermissionListActivity(this.mHeaderView.getActivity());
                PersonalConfig.getInstance().putLong("last_close_auto_start_guide_headerview_time", System.currentTimeMillis());
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_fix_on_permission_guide_tip_main_page");
            }
            // Runs after either branch, and also for any other clicked id, to commit the put calls
            // above.
            PersonalConfig.getInstance().asyncCommit();
        }
    }
}
