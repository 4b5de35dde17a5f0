/*
 * Declares the binding for one video-mark list row. It holds the eight views of the
 * video_mark_list_item layout, the two bindable variables (the edit-mode flag and the VideoMark
 * shown) and static factories. Each inflate or bind overload without a component passes
 * DataBindingUtil's default component to the overload that takes one, which then calls
 * ViewDataBinding.inflateInternal or bind with the layout id. A concrete subclass fills the view
 * fields and implements both setters. Each method with a body first asks the static $ic
 * interceptor, and a non-null InterceptResult replaces that body's own result.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.netdisk.R;
import com.baidu.netdisk.ui.preview.video.model.response.VideoMark;
import com.baidu.netdisk.ui.view.widget.UISVGView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

/**
 * Abstract so the concrete subclass supplies setIsEditMode and setVideoMark; the view fields are
 * public so adapters can reach them directly.
 */
public abstract class VideoMarkListItemBinding extends ViewDataBinding {
    /**
     * While this stays null, every method below skips straight to its own body.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    @NonNull
    public UISVGView delete;
    @NonNull
    public UISVGView editButton;
    @NonNull
    public ConstraintLayout itemContainer;
    @NonNull
    public TextView markDesc;
    @NonNull
    public UISVGView markIcon;
    @NonNull
    public TextView markTime;
    @NonNull
    public ConstraintLayout markTimeContainer;
    @NonNull
    public ImageView verticalLine;
    /**
     * Read back by getIsEditMode; only the subclass setter writes it.
     */
    @Bindable
    public boolean mIsEditMode;
    /**
     * May be null; getVideoMark returns it as is.
     */
    @Bindable
    public VideoMark mVideoMark;

    /**
     * The views arrive already resolved, in the order the subclass pulls them from its mapped view
     * array; _localFieldCount tells the base class how many observable fields to track.
     */
    public VideoMarkListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, UISVGView delete, UISVGView editButton, ConstraintLayout itemContainer, TextView markDesc, UISVGView markIcon, TextView markTime, ConstraintLayout markTimeContainer, ImageView verticalLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delete = delete;
        this.editButton = editButton;
        this.itemContainer = itemContainer;
        this.markDesc = markDesc;
        this.markIcon = markIcon;
        this.markTime = markTime;
        this.markTimeContainer = markTimeContainer;
        this.verticalLine = verticalLine;
    }

    @NonNull
    public static VideoMarkListItemBinding inflate(@NonNull LayoutInflater inflater) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result short-circuits the call, and its objValue is cast to this type, so
            // a replacement must return a binding of this class.
            InterceptResult result = interceptable.invokeL(65539, null, inflater);
            if (result != null) {
                return (VideoMarkListItemBinding) result.objValue;
            }
        }
        // Delegates to the component overload, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoMarkListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65542, null, inflater, component);
            if (result != null) {
                return (VideoMarkListItemBinding) result.objValue;
            }
        }
        // A null parent with attachToRoot false means the caller must add the returned root view
        // to a container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.video_mark_list_item,
                null, false, component);
    }

    @NonNull
    public static VideoMarkListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLZ(65540, null, inflater, root, attachToRoot);
            if (result != null) {
                return (VideoMarkListItemBinding) result.objValue;
            }
        }
        // Same path as the single-argument inflate, but the parent and attach choice are kept.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoMarkListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65541, null, new Object[]{inflater, root, attachToRoot, component});
            if (result != null) {
                return (VideoMarkListItemBinding) result.objValue;
            }
        }
        // root supplies layout params and, when attachToRoot is true, also receives the inflated
        // view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.video_mark_list_item, root, attachToRoot, component);
    }

    public static VideoMarkListItemBinding bind(@NonNull View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65537, null, view);
            if (result != null) {
                return (VideoMarkListItemBinding) result.objValue;
            }
        }
        // Wraps an already inflated view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoMarkListItemBinding bind(@NonNull View view, @Nullable Object component) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65538, null, view, component);
            if (result != null) {
                return (VideoMarkListItemBinding) result.objValue;
            }
        }
        // The layout id tells the base bind which binding to build; the cast assumes the view was
        // inflated from video_mark_list_item.
        return (VideoMarkListItemBinding) bind(component, view, R.layout.video_mark_list_item);
    }

    public abstract void setIsEditMode(boolean isEditMode);

    @Nullable
    public VideoMark getVideoMark() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return (VideoMark) result.objValue;
            }
        }
        // Returns the last stored mark, or null if none was set.
        return this.mVideoMark;
    }

    public abstract void setVideoMark(@Nullable VideoMark videoMark);

    public boolean getIsEditMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Defaults to false until setIsEditMode runs.
        return this.mIsEditMode;
    }
}
