package com.baidu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.R;

/**
 * Typed view references for recycle_bin_list_activity (RecycleBinActivity): the container of the
 * recycle bin's two pages. The layout has no variables.
 */
public abstract class RecycleBinListActivityBinding extends ViewDataBinding {
    @NonNull
    public FrameLayout content;

    public RecycleBinListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }

    @NonNull
    public static RecycleBinListActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RecycleBinListActivityBinding>inflateInternal(inflater,
                R.layout.recycle_bin_list_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecycleBinListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecycleBinListActivityBinding bind(@NonNull View view) {
        return (RecycleBinListActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.recycle_bin_list_activity);
    }
}
