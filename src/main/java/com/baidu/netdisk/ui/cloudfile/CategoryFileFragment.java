/*
 * Specializes NetdiskFileFragment for a category file list. onCreate reads the fragment arguments
 * into a bottom-bar flag and two category source fields. initView hides the bottom empty view
 * unless that flag is set, cancelEditMode hides it every time, and the right button opens the
 * transfer list. isEmpty judges emptiness by the empty-scroll view's visibility, and the
 * auto-start guide, card package and safe box checks all return false unless the Titan hook
 * supplies a result.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.TransferApiCaller;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class CategoryFileFragment extends NetdiskFileFragment {
    public static Interceptable $ic = null;
    public static final String TAG = "CategoryFileFragment";
    public transient FieldHolder $fh;
    /**
     * Decides whether initView keeps the bottom empty view visible. It is false unless the
     * "extra_show_bottom_empty_view" argument is true.
     */
    public boolean mShowBottomBarView = false;

    public CategoryFileFragment() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Titan hotfix hook may take over the constructor body
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048583, this, bundle) == null) {
            super.onCreate(bundle);
            Bundle arguments = getArguments();
            if (arguments != null) {
                this.mShowBottomBarView = arguments.getBoolean("extra_show_bottom_empty_view");
                this.mCategoryFrom = arguments.getInt("category_extra", -1);
                this.mCategoryExtraFrom = arguments.getInt("category_extra_from", 0);
            }
        }
    }

    @Override
    public void initView(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, view) == null) {
            super.initView(view);
            // super.initView runs first so this hiding overrides whatever the base
            // class set.
            if (!this.mShowBottomBarView) {
                this.mBottomEmptyView.setVisibility(View.GONE);
            }
            // The create-folder button of the empty state is hidden whatever the flag says.
            view.findViewById(com.baidu.netdisk.filesystem.R.id.button_create_folder_for_empty).setVisibility(View.GONE);
        }
    }

    @Override
    public void cancelEditMode() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            super.cancelEditMode();
            this.mBottomEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRightButtonClicked(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048584, this, view) == null) {
            startActivity(TransferApiCaller.getTransferListTabIntent(getActivity()));
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIIL(1048582, this, i, i2, intent) == null) {
            super.onActivityResult(i, i2, intent);
        }
    }

    /**
     * Counts as empty whenever the empty-scroll view is not GONE, so VISIBLE and INVISIBLE both
     * give true. A non-null hook result supplies the answer instead.
     */
    public boolean isEmpty() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048578, this)) == null) ? this.mEmptySrcollView.getVisibility() != View.GONE : invokeV.booleanValue;
    }

    @Override
    public void onViewDetailClick(CloudFile cloudFile) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048585, this, cloudFile) == null) {
            super.onViewDetailClick(cloudFile);
            if (this.mCategory == 2 || this.mCategory == 1 || this.mCategory == 5 || this.mCategory == 4) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEventWithCount("document_detail_show_category", this.mCategory);
            }
        }
    }

    @Override
    public boolean isShowAutoStartGuide() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048579, this)) == null) ? false : invokeV.booleanValue;
    }

    @Override
    public boolean isShowCardPackage() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048580, this)) == null) ? false : invokeV.booleanValue;
    }

    @Override
    public boolean isShowSafeBox() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048581, this)) == null) ? false : invokeV.booleanValue;
    }
}
