/*
 * Launches dynamic plugins from an Activity and checks whether a plugin is disabled, using a
 * plugin manager from DynamicPluginFactory, which is called anew for each operation. The disabled
 * check is asynchronous: the query result reaches a result receiver, which calls disable on the
 * given view. Both inherited getters return null here, so callers pass the plugin id and intent
 * explicitly.
 */
package com.baidu.netdisk.ui.dynamic.commonlaunch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.dynamic.ILaunchPluginListener;
import com.baidu.netdisk.main.caller.DynamicPluginFactory;
import com.baidu.netdisk.ui.dynamic.BasePluginUIHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ResultCallback;

public class CommonLaunchPluginUIHelper extends BasePluginUIHelper {
    public static final String TAG = "CommonLaunchPluginUIHelper";

    public Activity mActivity;

    public CommonLaunchPluginUIHelper(Activity activity) {
        mActivity = activity;

    }

    /**
     * When the activity is null or finishing, the launch is dropped silently and the listener is
     * never called.
     */
    public void launchPlugin(String pluginId, Intent intent,
                             ILaunchPluginListener listener, boolean isSetPlugin) {
        if (mActivity != null && !mActivity.isFinishing()) {
            DynamicPluginFactory.createDynamicPluginManager().launchPlugin(mActivity, intent,
                    pluginId, listener, isSetPlugin);
        }
    }

    /**
     * Same guard as launchPlugin; the mode and the two flags are forwarded unchanged.
     */
    public void launchPluginWithMode(String pluginId, Intent intent,
                                     ILaunchPluginListener listener, int launcherMode, boolean dynamicDownload, boolean isTrustDebug) {
        if (mActivity != null && !mActivity.isFinishing()) {
            DynamicPluginFactory.createDynamicPluginManager().launchPluginWithFlags(mActivity, intent,
                    pluginId, listener, launcherMode, dynamicDownload, isTrustDebug);
        }
    }

    public void checkPluginDisabled(final String pluginId, final IDynamicStatusPluginView pluginView) {
        // Uses the application context rather than the activity. The Handler is created on the
        // calling thread, so that thread needs a Looper.
        DynamicPluginFactory.createDynamicPluginManager().queryPluginInfo(NetDiskApplication.getInstance().getApplicationContext(), pluginId, new CheckPluginDisableResultReceiver(pluginView, pluginId, new Handler(), null));
    }

    @Override
    public Intent getLaunchIntent() {
        return null;
    }

    @Override
    public String getPluginId() {
        return null;
    }


    /**
     * Static, so it keeps no reference to the helper, only to the view and the plugin id.
     */
    private static class CheckPluginDisableResultReceiver extends BaseResultReceiver<IDynamicStatusPluginView> {

        public String mPluginId;

        private CheckPluginDisableResultReceiver(@NonNull IDynamicStatusPluginView data, @NonNull String pluginId,
                                                 @NonNull Handler handler, @Nullable ResultCallback callback) {
            super(data, handler, callback);
            mPluginId = pluginId;
        }

        @Override
        public void onSuccess(@NonNull IDynamicStatusPluginView data, @Nullable Bundle resultData) {
            super.onSuccess(data, resultData);
            // disable is called whenever the key is present, whatever its value.
            if (resultData != null && resultData.containsKey("com.baidu.netdisk.dynamic.extras.IS_DISABLE")) {
                data.disable();
            }
        }
    }
}
