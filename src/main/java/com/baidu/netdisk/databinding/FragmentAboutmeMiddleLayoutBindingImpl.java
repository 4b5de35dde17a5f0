/*
 * Builds the concrete binding from a root view. The static block maps 18 view ids to slots 1 to 18
 * of a 19-slot array, which mapBindings fills with the views it finds. The private constructor
 * then hands each slot to the matching field of the abstract parent, with slot 0 becoming
 * middleLayout. The mDirtyFlags word drives the binding cycle: invalidateAll sets it and requests
 * a rebind, hasPendingBindings reports whether it is non-zero, and executeBindings reads and
 * clears it under the instance lock without touching any view. setVariable accepts only the
 * viewModel variable and stores it through setViewModel.
 */
package com.baidu.netdisk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.BindingVariables;
import com.baidu.netdisk.ui.aboutme.view.HIndicator;
import com.baidu.netdisk.ui.aboutme.viewmodel.MiddleViewModel;
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout;
import com.baidu.netdisk.ui.view.layout.UILinearLayout;
import com.baidu.netdisk.ui.view.widget.UISVGView;
import com.baidu.netdisk.ui.view.widget.UITextView;
import com.baidu.netdisk.ui.view.widget.UIView;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class FragmentAboutmeMiddleLayoutBindingImpl extends FragmentAboutmeMiddleLayoutBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewIdMap;
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Starts at -1, with every bit set, so a new binding counts as pending; the constructor's
     * invalidateAll then replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    static {
        // If the class-init interceptor returns a result, its interceptor becomes $ic. If flag bit
        // 0 is also set, the block exits early and leaves sViewIdMap null.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        init:
        {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(1413491891, "Lcom/baidu/netdisk/databinding/FragmentAboutmeMiddleLayoutBindingImpl;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    // Titan hotfix hook: the interceptor may skip the view id map setup
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(1413491891, "Lcom/baidu/netdisk/databinding/FragmentAboutmeMiddleLayoutBindingImpl;");
                        sViewIdMap = null;
                        break init;
                    }
                }
            }
            // Keys are view ids from the layout, and values are slots in the array mapBindings
            // returns. The private constructor reads slots 1 to 18 by these same numbers, so the
            // two lists must change together; slot 0 is left for the root.
            sViewIdMap = new SparseIntArray();
            sViewIdMap.put(R.id.goto_download, 1);
            sViewIdMap.put(R.id.my_personal_assets_list, 2);
            sViewIdMap.put(R.id.indicator, 3);
            sViewIdMap.put(R.id.my_quota, 4);
            sViewIdMap.put(R.id.quota_use, 5);
            sViewIdMap.put(R.id.quota_percent, 6);
            sViewIdMap.put(R.id.quota_capacity, 7);
            sViewIdMap.put(R.id.samsung_5g_quota_des, 8);
            sViewIdMap.put(R.id.samsung_5g_quota_use, 9);
            sViewIdMap.put(R.id.quota_loading, 10);
            sViewIdMap.put(R.id.badge_redpoint, 11);
            sViewIdMap.put(R.id.badge_redpoint_blank, 12);
            sViewIdMap.put(R.id.badge_redpoint_group, 13);
            sViewIdMap.put(R.id.manage_space_layout, 14);
            sViewIdMap.put(R.id.manage_space, 15);
            sViewIdMap.put(R.id.manage_space_arrow, 16);
            sViewIdMap.put(R.id.my_settings, 17);
            sViewIdMap.put(R.id.my_settings_list, 18);
        }
    }

    public FragmentAboutmeMiddleLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 19 is the slot count: the root plus the 18 mapped ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 19, sIncludes, sViewIdMap));
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{dataBindingComponent, view};
            // The interceptor is consulted only after the private constructor has run, so the
            // views are already assigned by the time it can take over.
            interceptable.invokeUnInit(65537, newInitContext);
            if ((newInitContext.flag & 1) != 0) {
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65537, newInitContext);
            }
        }
    }

    private FragmentAboutmeMiddleLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each index matches the value mapped to that view's id above. For example, slot 11 from
        // R.id.badge_redpoint becomes badgeRedpoint, and slot 0 becomes middleLayout. The 0 is the
        // observable-field count passed to ViewDataBinding.
        super(dataBindingComponent, view, 0, (UIView) bindings[11], (View) bindings[12], (Group) bindings[13], (View) bindings[1], (HIndicator) bindings[3], (UITextView) bindings[15], (UISVGView) bindings[16], (UIConstraintLayout) bindings[14], (ConstraintLayout) bindings[0], (RecyclerView) bindings[2], (UIConstraintLayout) bindings[4], (UILinearLayout) bindings[17], (RecyclerView) bindings[18], (ImageView) bindings[7], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[9]);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{dataBindingComponent, view, bindings};
            interceptable.invokeUnInit(65538, newInitContext);
            if ((newInitContext.flag & 1) != 0) {
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65538, newInitContext);
                return;
            }
        }
        // Clearing the root's tag and then calling setRootTag records this binding on the root
        // view. invalidateAll then schedules the first executeBindings pass.
        this.middleLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048578, this) == null) {
            synchronized (this) {
                // Assignment, not OR, so any earlier flags are replaced by the single bit 2.
                this.mDirtyFlags = 2;
            }
            // Runs outside the lock; it schedules executeBindings rather than running it inline.
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048577, this)) != null) {
            return invokeV.booleanValue;
        }
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        InterceptResult invokeIL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeIL = interceptable.invokeIL(1048580, this, i, obj)) != null) {
            return invokeIL.booleanValue;
        }
        // Only the viewModel variable id is handled. Any other id returns false, telling the
        // caller the variable was not set here.
        if (BindingVariables.viewModel != i) {
            return false;
        }
        // A null obj is stored as null, while an object of another type fails this cast with a
        // ClassCastException.
        setViewModel((MiddleViewModel) obj);
        return true;
    }

    @Override
    public void setViewModel(@Nullable MiddleViewModel middleViewModel) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048581, this, middleViewModel) == null) {
            // Only the field is written: no dirty bit is set and no rebind is requested, so the
            // views are not refreshed when a model is set.
            this.mViewModel = middleViewModel;
        }
    }

    @Override
    public void executeBindings() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            synchronized (this) {
                // Reading and clearing happen under the same lock that invalidateAll and
                // hasPendingBindings use. After a pass, hasPendingBindings therefore reports false
                // until the next invalidateAll.
                long dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0;
            }
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(1048579, this, new Object[]{Integer.valueOf(i), obj, Integer.valueOf(i2)})) != null) {
            return invokeCommon.booleanValue;
        }
        // No observable fields are registered, since the count passed to super is 0, so every
        // change notification is reported as not handled.
        return false;
    }
}
