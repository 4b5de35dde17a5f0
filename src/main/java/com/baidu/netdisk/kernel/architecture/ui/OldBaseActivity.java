package com.baidu.netdisk.kernel.architecture.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.bralatec.themeskin.base.SkinBaseActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager;
import com.baidu.netdisk.kernel.architecture.component.IBaseActivityCallback;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * Every screen's base. onCreate reads the screen's parameters (initParams), sets its layout
 * (getLayoutId, through setContentView()) and builds its views (initView); the lifecycle is
 * also handed to the app's activity callback, which serves getService.
 */
public abstract class OldBaseActivity extends SkinBaseActivity {
    public static final String TAG = "OldBaseActivity";

    /** The layout of the screen; 0 when the screen sets its content itself. */
    public abstract int getLayoutId();

    public abstract void initView();

    /** Reads the Intent before the layout is set. */
    public void initParams() {
    }

    /** A dark screen gets light status bar icons. */
    public boolean isActivityDark() {
        return false;
    }

    public boolean needSetPortrait() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needSetPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initParams();
        setContentView();
        applyStatusBarStyle();
        initView();
        IBaseActivityCallback callback = callback();
        if (callback != null) {
            callback.onCreate(savedInstanceState);
        }
    }

    /** Sets the layout that getLayoutId names. */
    public void setContentView() {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    private void applyStatusBarStyle() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (isActivityDark()) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    /** A service of the app by name (see the activity callback); null without one. */
    public Object getService(String serviceName) {
        IBaseActivityCallback callback = callback();
        if (callback == null) {
            DebugLog.w(TAG, "no activity callback for " + serviceName);
            return null;
        }
        return callback.getService(serviceName);
    }

    private static IBaseActivityCallback callback() {
        return BaseComponentManager.getInstance().getActivityCallback();
    }

    @Override
    public void onStart() {
        super.onStart();
        IBaseActivityCallback callback = callback();
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IBaseActivityCallback callback = callback();
        if (callback != null) {
            callback.onResume(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        IBaseActivityCallback callback = callback();
        if (callback != null) {
            callback.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        IBaseActivityCallback callback = callback();
        if (callback != null) {
            callback.onStop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IBaseActivityCallback callback = callback();
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
