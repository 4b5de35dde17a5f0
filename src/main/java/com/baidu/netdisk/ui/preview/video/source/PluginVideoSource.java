/*
 * Describes a video whose on-screen operations and plugin-handled operations come from two string
 * arrays, mViewShow and mOperationListen, and reports plugin events through
 * mCustomOperationResultReceiver. Each operation string is mapped to a VideoOperationType with
 * getVideoOperationType. doCustomOperation and doDestroy put either a "type" string or a "finish"
 * flag into a Bundle and send it with code 1. The nested CustomOperationResultReceiver turns that
 * bundle into small JSON strings and passes them, with the plugin id, to
 * PluginCallbackInfo.onResult. The three fields are public and are not assigned in this class, so
 * they take effect only once something outside sets them.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.plugins.PluginCallbackInfo;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PluginVideoSource extends NormalVideoSource {
    public static final String TAG = "PluginVideoSource";

    /**
     * Receives the bundles sent by doCustomOperation and doDestroy and forwards each one to the
     * plugin callback as JSON text.
     */
    public static class CustomOperationResultReceiver extends BaseResultReceiver<Object> {

        public static final String TYPE = "type";
        public static final String FINISH = "finish";

        public PluginCallbackInfo mCallbackInfo;
        public String mPluginId;

        public CustomOperationResultReceiver(@NonNull Object o,
                                             @NonNull PluginCallbackInfo callbackInfo,
                                             @NonNull String pluginId,
                                             @NonNull Handler handler,
                                             @Nullable ResultCallback callback) {
            super(o, handler, callback);
            this.mPluginId = pluginId;
            this.mCallbackInfo = callbackInfo;
        }

        @Override
        public void onSuccess(@NonNull Object o, @Nullable Bundle resultData) {
            super.onSuccess(o, resultData);
            // super.onSuccess has already run at this point; with no bundle or no callback there
            // is nothing to forward.
            if (resultData == null || mCallbackInfo == null)
                return;
            // A bundle that holds both keys produces two separate onResult calls, type first; for
            // example, {type:"x"} becomes onResult(mPluginId, "{\"type\":\"x\"}").
            if (!TextUtils.isEmpty(resultData.getString(TYPE))) {
                try {
                    mCallbackInfo.onResult(mPluginId, new JSONObject().put(TYPE, resultData.getString(TYPE))
                            .toString());
                } catch (JSONException e) {
                    // Both exceptions are only logged, so a failed type report still lets the
                    // finish check below run.
                    DebugLog.e(TAG, e.getMessage(), e);
                } catch (RemoteException e) {
                    DebugLog.e(TAG, e.getMessage(), e);
                }
            }
            // Only the presence of FINISH is tested and its stored value is ignored, so the
            // callback always receives {"finish":true}.
            if (resultData.containsKey(FINISH)) {
                try {
                    mCallbackInfo.onResult(mPluginId, new JSONObject().put(FINISH, true)
                            .toString());
                } catch (JSONException e) {
                    DebugLog.e(TAG, e.getMessage(), e);
                } catch (RemoteException e) {
                    DebugLog.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Strings naming operations that are handed to the plugin instead of being handled locally;
     * null means none are.
     */
    public String[] mOperationListen;

    /**
     * Strings naming operations to display; null yields an empty operation array.
     */
    public String[] mViewShow;

    public ResultReceiver mCustomOperationResultReceiver;

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public IVideoOperation.VideoOperationType[] getVideoOperationTypes(VideoPlayInfo videoPlayInfo) {
        return getVideoOperationTypeFromString(mViewShow);
    }

    @Override
    public boolean doCustomOperation(IVideoOperation.VideoOperationType type) {
        if (mOperationListen != null) {
            for (String s : mOperationListen) {
                // The first string that maps to the requested type wins, and that raw string, not
                // the enum, is what gets sent.
                if (type == IVideoOperation.VideoOperationType.getVideoOperationType(s)) {
                    if (mCustomOperationResultReceiver != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString(CustomOperationResultReceiver.TYPE, s);
                        mCustomOperationResultReceiver.send(1, bundle);
                    }
                    // Returns true even when no receiver is set, so the caller still treats the
                    // operation as taken over.
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void doDestroy() {
        // Sends the finish flag so the plugin side learns that this source was torn down; nothing
        // is sent without a receiver.
        if (mCustomOperationResultReceiver != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(CustomOperationResultReceiver.FINISH, true);
            mCustomOperationResultReceiver.send(1, bundle);
        }
    }

    private IVideoOperation.VideoOperationType[] getVideoOperationTypeFromString(String[] operations) {
        if (mViewShow == null) {
            return new IVideoOperation.VideoOperationType[0];
        }
        List<IVideoOperation.VideoOperationType> operationTypes = new ArrayList<IVideoOperation.VideoOperationType>();
        // Keeps the input order and skips strings that map to null; for example, ["a","?","b"]
        // with "?" unknown gives two types.
        for (String s : operations) {
            IVideoOperation.VideoOperationType type = IVideoOperation.VideoOperationType.getVideoOperationType(s);
            if (type != null) {
                operationTypes.add(type);
            }
        }
        return operationTypes.toArray(new IVideoOperation.VideoOperationType[operationTypes.size()]);
    }
}
