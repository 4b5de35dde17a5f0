/*
 * Declares the abstract data-binding type for R.layout.fragment_aboutme_middle_layout. It holds a
 * public reference to each view that layout exposes, plus a bindable MiddleViewModel whose setter
 * the concrete subclass supplies. Its static inflate and bind factories create instances. The
 * overloads without a component argument fill in DataBindingUtil's default component and delegate
 * to the overloads that take one, which call ViewDataBinding.inflateInternal or bind with this
 * layout's resource id. Every method and the constructor first offer the call to the static Titan
 * Interceptable in $ic when one is installed, and run their own body only when that hook returns
 * null or, in the constructor, leaves flag bit 0 clear.
 */
package com.baidu.netdisk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.ui.aboutme.view.HIndicator;
import com.baidu.netdisk.ui.aboutme.viewmodel.MiddleViewModel;
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout;
import com.baidu.netdisk.ui.view.layout.UILinearLayout;
import com.baidu.netdisk.ui.view.widget.UISVGView;
import com.baidu.netdisk.ui.view.widget.UITextView;
import com.baidu.netdisk.ui.view.widget.UIView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public abstract class FragmentAboutmeMiddleLayoutBinding extends ViewDataBinding {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    @NonNull
    public UIView badgeRedpoint;
    @NonNull
    public View badgeRedpointBlank;
    @NonNull
    public Group badgeRedpointGroup;
    @NonNull
    public View gotoDownload;
    @NonNull
    public HIndicator indicator;
    /**
     * Holds the model last passed to setViewModel; it may be null, and getViewModel then returns
     * null.
     */
    @Bindable
    public MiddleViewModel mViewModel;
    @NonNull
    public UITextView manageSpace;
    @NonNull
    public UISVGView manageSpaceArrow;
    @NonNull
    public UIConstraintLayout manageSpaceLayout;
    @NonNull
    public ConstraintLayout middleLayout;
    @NonNull
    public RecyclerView myPersonalAssetsList;
    @NonNull
    public UIConstraintLayout myQuota;
    @NonNull
    public UILinearLayout mySettings;
    @NonNull
    public RecyclerView mySettingsList;
    @NonNull
    public ImageView quotaCapacity;
    @NonNull
    public TextView quotaLoading;
    @NonNull
    public TextView quotaPercent;
    @NonNull
    public TextView quotaUse;
    @NonNull
    public TextView samsung5gQuotaDes;
    @NonNull
    public TextView samsung5gQuotaUse;

    /**
     * Implemented by the concrete binding; its setVariable routes the viewModel variable id here.
     */
    public abstract void setViewModel(@Nullable MiddleViewModel middleViewModel);

    /**
     * obj, view and i go unchanged to ViewDataBinding, and the remaining arguments are stored
     * one-to-one in the matching fields. Callers must keep this exact order: several parameters
     * share a type (five TextViews, two RecyclerViews, two UIConstraintLayouts), so a swap would
     * still compile but bind the wrong view.
     */
    public FragmentAboutmeMiddleLayoutBinding(Object obj, View view, int i, UIView badgeRedpoint, View badgeRedpointBlank, Group badgeRedpointGroup, View gotoDownload, HIndicator indicator, UITextView manageSpace, UISVGView manageSpaceArrow, UIConstraintLayout manageSpaceLayout, ConstraintLayout middleLayout, RecyclerView myPersonalAssetsList, UIConstraintLayout myQuota, UILinearLayout mySettings, RecyclerView mySettingsList, ImageView quotaCapacity, TextView quotaLoading, TextView quotaPercent, TextView quotaUse, TextView samsung5gQuotaDes, TextView samsung5gQuotaUse) {
        super(obj, view, i);
        // When an interceptor is installed, it receives every constructor argument, with i boxed,
        // before any field is assigned.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{obj, view, Integer.valueOf(i), badgeRedpoint, badgeRedpointBlank, badgeRedpointGroup, gotoDownload, indicator, manageSpace, manageSpaceArrow, manageSpaceLayout, middleLayout, myPersonalAssetsList, myQuota, mySettings, mySettingsList, quotaCapacity, quotaLoading, quotaPercent, quotaUse, samsung5gQuotaDes, samsung5gQuotaUse};
            interceptable.invokeUnInit(65536, newInitContext);
            // Titan hotfix hook: the interceptor may take over the rest of the constructor body
            if ((newInitContext.flag & 1) != 0) {
                // The interceptor is handed this instance, and the return skips every field
                // assignment below.
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.badgeRedpoint = badgeRedpoint;
        this.badgeRedpointBlank = badgeRedpointBlank;
        this.badgeRedpointGroup = badgeRedpointGroup;
        this.gotoDownload = gotoDownload;
        this.indicator = indicator;
        this.manageSpace = manageSpace;
        this.manageSpaceArrow = manageSpaceArrow;
        this.manageSpaceLayout = manageSpaceLayout;
        this.middleLayout = middleLayout;
        this.myPersonalAssetsList = myPersonalAssetsList;
        this.myQuota = myQuota;
        this.mySettings = mySettings;
        this.mySettingsList = mySettingsList;
        this.quotaCapacity = quotaCapacity;
        this.quotaLoading = quotaLoading;
        this.quotaPercent = quotaPercent;
        this.quotaUse = quotaUse;
        this.samsung5gQuotaDes = samsung5gQuotaDes;
        this.samsung5gQuotaUse = samsung5gQuotaUse;
    }

    @Nullable
    public MiddleViewModel getViewModel() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // With no interceptor, or a null result from it, the stored field is returned.
        return (interceptable == null || (invokeV = interceptable.invokeV(1048576, this)) == null) ? this.mViewModel : (MiddleViewModel) invokeV.objValue;
    }

    @NonNull
    public static FragmentAboutmeMiddleLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        InterceptResult invokeLLZ;
        Interceptable interceptable = $ic;
        // When z is true, the inflated root is attached to viewGroup, following the usual
        // LayoutInflater rule.
        return (interceptable == null || (invokeLLZ = interceptable.invokeLLZ(65540, null, layoutInflater, viewGroup, z)) == null) ? inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent()) : (FragmentAboutmeMiddleLayoutBinding) invokeLLZ.objValue;
    }

    @Deprecated
    @NonNull
    public static FragmentAboutmeMiddleLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        // inflateInternal inflates this layout and returns the binding its data-binding mapper
        // creates; the cast relies on that mapper yielding this type for the layout.
        return (interceptable == null || (invokeCommon = interceptable.invokeCommon(65541, null, new Object[]{layoutInflater, viewGroup, Boolean.valueOf(z), obj})) == null) ? (FragmentAboutmeMiddleLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_aboutme_middle_layout, viewGroup, z, obj) : (FragmentAboutmeMiddleLayoutBinding) invokeCommon.objValue;
    }

    @NonNull
    public static FragmentAboutmeMiddleLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // The overload below inflates with no parent and attach set to false, so the caller must
        // add the root view to a hierarchy itself.
        return (interceptable == null || (invokeL = interceptable.invokeL(65539, null, layoutInflater)) == null) ? inflate(layoutInflater, DataBindingUtil.getDefaultComponent()) : (FragmentAboutmeMiddleLayoutBinding) invokeL.objValue;
    }

    @Deprecated
    @NonNull
    public static FragmentAboutmeMiddleLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeLL = interceptable.invokeLL(65542, null, layoutInflater, obj)) == null) ? (FragmentAboutmeMiddleLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_aboutme_middle_layout, null, false, obj) : (FragmentAboutmeMiddleLayoutBinding) invokeLL.objValue;
    }

    public static FragmentAboutmeMiddleLayoutBinding bind(@NonNull View view) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Meant for a root view already inflated from this layout; the default component is
        // supplied, and the deprecated overload does the work.
        return (interceptable == null || (invokeL = interceptable.invokeL(65537, null, view)) == null) ? bind(view, DataBindingUtil.getDefaultComponent()) : (FragmentAboutmeMiddleLayoutBinding) invokeL.objValue;
    }

    @Deprecated
    public static FragmentAboutmeMiddleLayoutBinding bind(@NonNull View view, @Nullable Object obj) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        // ViewDataBinding.bind looks up the binding for this layout id over the given root; the
        // cast assumes that view came from this layout.
        return (interceptable == null || (invokeLL = interceptable.invokeLL(65538, null, view, obj)) == null) ? (FragmentAboutmeMiddleLayoutBinding) bind(obj, view, R.layout.fragment_aboutme_middle_layout) : (FragmentAboutmeMiddleLayoutBinding) invokeLL.objValue;
    }
}
