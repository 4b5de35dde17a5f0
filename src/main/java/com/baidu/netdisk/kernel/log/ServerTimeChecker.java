/*
 * Fetches the time from the server at KernelLog.serverUrl and shows a toast when the device clock
 * differs from it by more than KernelLog.maxTimeSkewMs. doInBackground makes the request and
 * returns the Date header time, or 0 on failure. onPostExecute passes that to checkTimeSkew, which
 * compares the two times.
 */
package com.baidu.netdisk.kernel.log;

import android.content.Context;
import android.widget.Toast;

import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ServerTimeChecker extends CompatAsyncTask<Void, Void, Long> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Kept only so checkTimeSkew can show its toast.
     */
    public Context context;

    public ServerTimeChecker(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] args = new Object[1];
            initContext.initArgs = args;
            args[0] = context;
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        this.context = context;
    }

    @Override
    public void onPostExecute(Long result) {
        checkTimeSkew(result);
    }

    // Reads the server's Date header; 0 when the request fails
    @Override
    public Long doInBackground(Void... params) {
        Long date;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048576, this, params);
            if (result != null) {
                return (Long) result.objValue;
            }
        }
        HttpURLConnection connection = null;
        try {
            try {
                connection = (HttpURLConnection) new URL(KernelLog.serverUrl).openConnection();
                // The response body is never read; only the Date header is used.
                connection.setRequestProperty("Accept-Encoding", "");
                CookieManager cookieManager = new CookieManager();
                // Replaces the process-wide default cookie handler, which later URL connections
                // that consult the default will use.
                CookieManager.setDefault(cookieManager);
                connection.connect();
                // getDate gives the Date header in milliseconds since the epoch, or 0 when the
                // header is absent, which checkTimeSkew treats as no answer.
                date = Long.valueOf(connection.getDate());
            } catch (Exception e) {
                DebugLog.error(KernelLog.TAG, e.getMessage(), e);
                date = 0L;
            }
            return date;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void checkTimeSkew(Long serverTime) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, serverTime) == null) {
            // A null or 0 server time means no usable answer, so nothing is shown. With the device
            // clock 90 minutes ahead the difference is 5,400,000 ms, above 3,600,000, so the toast
            // shows. At 59 minutes it is 3,540,000 and nothing shows.
            if (serverTime != null && serverTime.longValue() != 0) {
                if (Math.abs(System.currentTimeMillis() - serverTime.longValue()) > KernelLog.maxTimeSkewMs) {
                    Toast.makeText(this.context, "\u5f53\u524d\u7cfb\u7edf\u65f6\u95f4\u4e0d\u6b63\u786e", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
