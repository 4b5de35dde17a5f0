/*
 * Concrete binding that resolves the row's views once and copies VideoMark text into markTime and
 * markDesc. The constructor maps the inflated tree into an eight-slot array, hands the views to
 * the parent and marks everything dirty. setVideoMark stores the mark, sets a dirty bit and
 * requests a rebind. executeBindings later snapshots and clears the bits and writes the mark's
 * time and description into the two text views. mDirtyFlags is the state shared between setters
 * and executeBindings, and each method changes it only while holding the instance lock.
 */
package com.baidu.netdisk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.netdisk.R;
import com.baidu.netdisk.main.BR;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class VideoMarkListItemBindingImpl extends VideoMarkListItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots for views found by id rather than by binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4; bit
     * 0x2 marks a changed VideoMark and 0x4 a full rebind.
     */
    public long mDirtyFlags = -1L;

    public VideoMarkListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: slots 0 to 2 hold the tagged views (root, markTime, markDesc) and
        // slots 3 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    static {
        // The hotfix runtime may take over class initialization, leaving the id table unset
        ClassClinitInterceptable clinitInterceptable = ClassClinitInterceptorStorage.$ic;
        boolean clinitHandled = false;
        if (clinitInterceptable != null) {
            InterceptResult result = clinitInterceptable.invokeClinit(2014069784,
                    "Lcom/baidu/netdisk/databinding/VideoMarkListItemBindingImpl;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    clinitInterceptable.invokePostClinit(2014069784,
                            "Lcom/baidu/netdisk/databinding/VideoMarkListItemBindingImpl;");
                    clinitHandled = true;
                }
            }
        }
        // When the interceptor finished initialization, the table stays null and mapBindings gets
        // no id lookup.
        if (clinitHandled) {
            sViewsWithIds = null;
        } else {
            sViewsWithIds = new SparseIntArray();
            // Slots continue after the tagged ones and must match the casts in the private
            // constructor; for example, R.id.delete at 7 becomes the delete field.
            sViewsWithIds.put(R.id.mark_time_container, 3);
            sViewsWithIds.put(R.id.mark_icon, 4);
            sViewsWithIds.put(R.id.vertical_line, 5);
            sViewsWithIds.put(R.id.edit_button, 6);
            sViewsWithIds.put(R.id.delete, 7);
        }
    }

    private VideoMarkListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // localFieldCount 0 means no observable fields are tracked, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
                , (com.baidu.netdisk.ui.view.widget.UISVGView) views[7]
                , (com.baidu.netdisk.ui.view.widget.UISVGView) views[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) views[0]
                , (android.widget.TextView) views[2]
                , (com.baidu.netdisk.ui.view.widget.UISVGView) views[4]
                , (android.widget.TextView) views[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) views[3]
                , (android.widget.ImageView) views[5]
        );
        // Clears the binding tags on the three tagged views, so getTag on them returns null
        // afterwards.
        this.itemContainer.setTag(null);
        this.markDesc.setTag(null);
        this.markTime.setTag(null);
        // Stores this binding on the root so a later bind on the same view can find it.
        setRootTag(root);
        // Sets flags to 0x4, so the first executeBindings writes both text views even when no
        // VideoMark has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048578, this) != null) {
            return;
        }
        synchronized(this) {
                // Assigns instead of ORing, so any earlier bits are folded into the single
                // full-rebind bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        synchronized(this) {
            // Any set bit, including the initial -1, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048581, this, variableId, variable);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean variableSet = true;
        if (BR.isEditMode == variableId) {
            // The value must be a non-null Boolean, since the cast unboxes it.
            setIsEditMode((boolean) variable);
        }
        else if (BR.videoMark == variableId) {
            setVideoMark((com.baidu.netdisk.ui.preview.video.model.response.VideoMark) variable);
        }
        else {
            // Returns false so the caller knows this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEditMode(boolean isEditMode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(1048580, this, isEditMode) != null) {
            return;
        }
        // Only stores the value read back by getIsEditMode; executeBindings reads no field that
        // depends on it.
        this.mIsEditMode = isEditMode;
    }

    @Override
    public void setVideoMark(@Nullable com.baidu.netdisk.ui.preview.video.model.response.VideoMark videoMark) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048582, this, videoMark) != null) {
            return;
        }
        this.mVideoMark = videoMark;
        synchronized(this) {
            // ORs the bit so a pending 0x4 from invalidateAll is kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.videoMark);
        // Schedules executeBindings instead of writing the views right away.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(1048579, this, new Object[]{localFieldId, object, fieldId});
            if (result != null) {
                return result.booleanValue;
            }
        }
        // false tells the base class no rebind is needed.
        return false;
    }

    @Override
    public void executeBindings() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048576, this) != null) {
            return;
        }
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a setter that runs after this point
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoMarkMarkTime = null;
        java.lang.String videoMarkDesc = null;
        com.baidu.netdisk.ui.preview.video.model.response.VideoMark videoMark = mVideoMark;

        // Mask 0x6 covers both the mark bit and the full-rebind bit: after the constructor, 0x4 &
        // 0x6 = 4, and after setVideoMark alone, 0x2 & 0x6 = 2; either way the texts are rebuilt.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null mark, both strings stay null and both text views are set from null.
                if (videoMark != null) {
                    // read videoMark.markTime
                    videoMarkMarkTime = videoMark.getMarkTime();
                    // read videoMark.desc
                    videoMarkDesc = videoMark.getDesc();
                }
        }
        // Same mask as above, so the views are written exactly when the strings were just read.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.markDesc, videoMarkDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.markTime, videoMarkMarkTime);
        }
    }
}
