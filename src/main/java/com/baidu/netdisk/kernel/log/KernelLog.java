/*
 * Debug-only helpers for the app: StrictMode logging, a toast when the debug config file is
 * present, and a check of the device clock against a server's Date header. The clock check is done
 * by ServerTimeChecker, which reads the URL, tag and skew limit kept here. Each helper first
 * offers the call to the interceptor in $ic and returns at once if it answers.
 */
package com.baidu.netdisk.kernel.log;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.widget.Toast;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class KernelLog {
    public static Interceptable $ic;
    public static final String TAG = "DebugUtils";
    /**
     * One hour in milliseconds (60 × 60 × 1000). ServerTimeChecker warns only when the clocks
     * differ by more than this.
     */
    public static final long maxTimeSkewMs = 3600000L;
    public static final String serverUrl = "http://timeserver.example/";
    public transient FieldHolder $fh;

    public KernelLog() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @TargetApi(16)
    public static void enableStrictMode() {
        Interceptable interceptable = $ic;
        // Returns early when the interceptor handles the call, when the process is not debuggable,
        // or below API 16, the level @TargetApi(16) assumes.
        if ((interceptable != null && interceptable.invokeV(65537, null) != null) || !DebugLog.isDebuggable() || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        // The thread policy covers only the calling thread, while the VM policy is process-wide.
        // Both use penaltyLog, so violations are logged rather than crashing. detectAll also
        // covers the three leak checks named before it.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedClosableObjects().detectLeakedRegistrationObjects().detectLeakedSqlLiteObjects().penaltyLog().detectAll().build());
    }

    public static void showTestEnvToast(Context context) {
        Interceptable interceptable = $ic;
        // Whether the toast shows depends on DebugConfig having found its file when its instance
        // was first created.
        if ((interceptable != null && interceptable.invokeL(65538, null, context) != null) || !DebugConfig.getInstance().isEnabled()) {
            return;
        }
        Toast.makeText(context, "\u5f53\u524d\u4e3a\u6d4b\u8bd5\u73af\u5883", Toast.LENGTH_SHORT).show();
    }

    public static void checkServerTime(Context context) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeL(65539, null, context) == null) && DebugLog.isDebuggable()) {
            // Starts the request only on a debuggable process. The result is compared against the
            // device clock in ServerTimeChecker.onPostExecute.
            new ServerTimeChecker(context).execute(new Void[]{null});
        }
    }
}
