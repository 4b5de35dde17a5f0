package com.baidu.netdisk.kernel.architecture.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager;
import com.baidu.netdisk.kernel.architecture.component.IBaseActivityCallback;

/**
 * Every fragment's base: subclasses inflate their layout into mLayoutView (in onCreateView),
 * which onCreateView gives back and findViewById searches.
 */
public class BaseFragment extends Fragment {
    public static final String TAG = "BaseFragment";

    public View mLayoutView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mLayoutView;
    }

    /** The view of the fragment's layout with this id, as the type the caller takes it as. */
    public <T extends View> T findViewById(int id) {
        return mLayoutView == null ? null : mLayoutView.<T>findViewById(id);
    }

    /** True once the fragment is being removed or its activity is gone or finishing. */
    public boolean isDestroying() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing() || isRemoving();
    }

    /** The back key, offered to the fragment first; true when it was handled here. */
    public boolean onBackKeyPressed() {
        return false;
    }

    /** Whether the fragment wants {@link #onSkinChanged()} when the app's skin changes. */
    public boolean isObserveSkinChange() {
        return false;
    }

    /** The app's skin changed: a fragment that observes it redraws its skinned views. */
    public void onSkinChanged() {
    }

    public LifecycleOwner getLifecycleOwner() {
        return getView() == null ? this : getViewLifecycleOwner();
    }

    /** A service of the app by name (see the activity callback); null without one. */
    public Object getService(String serviceName) {
        IBaseActivityCallback callback = BaseComponentManager.getInstance().getActivityCallback();
        return callback == null ? null : callback.getService(serviceName);
    }
}
