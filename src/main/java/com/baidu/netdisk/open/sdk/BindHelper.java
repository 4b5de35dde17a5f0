/*
 * Binds to a fixed service class inside a given app package, hands it a callback and an encrypted
 * request, then unbinds. Each bind call creates a new BindConnection that asks Android to bind
 * with BIND_AUTO_CREATE. Once the service connects, the connection builds a JSON request from the
 * requested paths and categories plus this app's signature MD5. It URI-encodes that text,
 * RC4-encrypts it, Base64-encodes it and sends it through setCallback. It then notifies the
 * optional listener and unbinds itself. The outer mContext is shared by binding, request building
 * and unbinding.
 */
package com.baidu.netdisk.open.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.launch.encryption.RC4;
import com.baidu.netdisk.open.FileInfo;
import com.baidu.netdisk.open.ICallback;
import com.baidu.netdisk.open.INetdiskManager;
import com.baidu.netdisk.utils.crypto.Base64Codec;
import com.baidu.netdisk.utils.device.DeviceAppUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindHelper {

    /**
     * Used to bind, to read this app's package name and signature for the request, and to unbind,
     * so the binding and the unbinding go through the same context.
     */
    public Context mContext;

    public BindHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Returns only whether Android accepted the bind request, not whether the service ever
     * connected or took the request.
     */
    public boolean bind(Collection<String> serverPaths, Collection<Integer> fileCategories, String packageName) {
        return bindWithListener(serverPaths, fileCategories, packageName, null);
    }

    public boolean bindWithListener(Collection<String> serverPaths, Collection<Integer> fileCategories, String packageName, OnBindListener onBindListener) {
        // Each call gets its own connection object, so every binding is one-shot and is unbound by
        // that object after its first successful connection.
        return new BindConnection(serverPaths, fileCategories, onBindListener).bindToService(mContext, packageName);
    }

    class BindConnection implements ServiceConnection {

        public static final String TAG = "Operation";
        public static final String SERVICE_CLASS_NAME = "com.baidu.netdisk.sdk.SDKService";
        public static final String SERVER_PATHS_KEY = "serverPaths";
        public static final String DLINK_DATA_KEY = "getdlink_data";
        public static final String FILE_CATEGORY_KEY = "file_category";
        public static final String SIGN_MD5_KEY = "sign_md5";
        public static final String APP_INFO_KEY = "appinfo";

        public Collection<String> paths;
        public Collection<Integer> categories;
        public OnBindListener listener;
        /**
         * Passed to the remote service with the request; both results are only logged here and
         * reach no listener.
         */
        public ICallback.Stub callback = new ICallback.Stub() {
            @Override
            public void onResult(String sessionId, String uri, List<FileInfo> files) throws RemoteException {
                DebugLog.d(TAG, "onResult");
            }

            @Override
            public void onError(String sessionId, int reason) throws RemoteException {
                DebugLog.d(TAG, "onError");
            }
        };

        public BindConnection(Collection<String> paths, Collection<Integer> categories, OnBindListener listener) {
            this.paths = paths;
            this.categories = categories;
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface yields null for a null binder; then the listener is still told the bind
            // finished, but no request is sent and the method returns before unbinding.
            INetdiskManager netdiskManager = INetdiskManager.Stub.asInterface(service);
            // 判断是否已经绑定成功
            if (null == netdiskManager) {
                if (null != listener) {
                    listener.onBindComplete();
                }
                return;
            }

            try {
                DebugLog.d(TAG, "onServiceConnected name:" + name);
                // The request is built inside the try, so a failure while reading the signature or
                // encoding still falls to the generic catch, and the listener and unbind below
                // still run.
                netdiskManager.setCallback(callback, encodeRequestData());
            } catch (RemoteException remoteException) {
                DebugLog.w(TAG, "handleMessage", remoteException);
            } catch (Exception exception) {
                DebugLog.w(TAG, "perform:" + exception);
            }

            // Runs whether setCallback succeeded or failed, so the listener learns only that the
            // attempt is over, not its outcome.
            if (null != listener) {
                listener.onBindComplete();
            }
            destroy();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            DebugLog.d(TAG, "onServiceDisconnected name:" + name);
        }

        /**
         * Only the package varies; the service class name is fixed. A missing or inaccessible
         * service yields false, and a SecurityException or any other exception is logged and also
         * yields false.
         */
        public boolean bindToService(Context context, String packageName) {
            boolean bind = false;
            Intent intent = new Intent().setClassName(packageName, SERVICE_CLASS_NAME);
            try {
                bind = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
                DebugLog.d(TAG, "bind:" + bind);
            } catch (SecurityException securityException) {
                DebugLog.w(TAG, "perform:" + securityException);
            } catch (Exception exception) {
                DebugLog.w(TAG, "perform:" + exception);
            }
            return bind;
        }

        /**
         * Guards against a null context; unbindService throws if this connection is not
         * registered, so that case is logged rather than propagated.
         */
        private void destroy() {
            if (mContext == null) {
                return;
            }
            try {
                mContext.unbindService(this);
            } catch (Exception exception) {
                DebugLog.w(TAG, "destroy", exception);
            }
        }

        /**
         * Produces
         * {"getdlink_data":{"file_category":[...],"serverPaths":[...]},"appinfo":{"sign_md5":"..."}};
         * either array is left out when its collection is null or empty. For example, paths ["/a"]
         * with no categories gives getdlink_data {"serverPaths":["/a"]}, and key order is not
         * fixed because HashMaps back the objects.
         */
        private String encodeRequestData() {
            Map<String, JSONArray> arrayMap = new HashMap<>();
            if (categories != null && !categories.isEmpty()) {
                arrayMap.put(FILE_CATEGORY_KEY, new JSONArray(categories));
            }
            if (paths != null && !paths.isEmpty()) {
                arrayMap.put(SERVER_PATHS_KEY, new JSONArray(paths));
            }

            Map<String, JSONObject> jsonMap = new HashMap<>();
            jsonMap.put(DLINK_DATA_KEY, new JSONObject(arrayMap));
            JSONObject jsonObjectAppInfo = new JSONObject();
            try {
                String signMD5Str = DeviceAppUtils.getSignatureMd5(mContext, mContext.getPackageName());
                // If the signature cannot be read, appinfo is still sent but as an empty object.
                if (signMD5Str != null) {
                    jsonObjectAppInfo.put(SIGN_MD5_KEY, signMD5Str);
                }

                DebugLog.d(TAG, "app info is " + jsonObjectAppInfo.toString());
            } catch (JSONException e) {
                DebugLog.w(TAG, "getJsonData", e);
            }
            jsonMap.put(APP_INFO_KEY, jsonObjectAppInfo);


            JSONObject encodeData = jsonMap.isEmpty() ? new JSONObject() : new JSONObject(jsonMap);
            String requestBody = encodeData.toString();
            DebugLog.d(TAG, "created json is " + requestBody);
            // The steps are JSON, then URI-encoding, then RC4, then Base64; the receiving side
            // must undo them in reverse order, and Base64 turns the encrypted output into text
            // that can be passed as a String.
            requestBody = Uri.encode(requestBody);
            return Base64Codec.encode(new RC4().encrypt(requestBody));
        }
    }

    /**
     * Called from onServiceConnected, which Android delivers on the main thread, so
     * implementations should not block.
     */
    public interface OnBindListener {
        void onBindComplete();
    }
}
