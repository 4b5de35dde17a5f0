/*
 * Builds and sends a stat request. report formats the four identifiers into a query-style string
 * and encrypts it with Logger2 to form the body. It then attaches device parameters from
 * buildParams plus a support flag, and executes the request with a StatReporter$1 callback. The
 * params map is shared across calls, so device fields are filled once and only the timestamp
 * changes. Each method first offers the call to the Interceptable in $ic and returns its result
 * when that is non-null.
 */
package com.bun.miitmdid.report;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.bun.miitmdid.utils.ContextHolder;
import com.bun.miitmdid.utils.Logger2;
import com.bun.miitmdid.utils.sysParamters;

import java.util.HashMap;
import java.util.Map;

public class StatReporter {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Owned by this reporter and reused by every buildParams call; created in the constructor
     * unless the Interceptable runs the body instead.
     */
    public Map<String, String> params;

    public StatReporter() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        params = new HashMap<>();
    }

    private Map<String, String> buildParams() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, this);
            if (result != null) {
                return (Map<String, String>) result.objValue;
            }
        }
        // Device fields are filled only while the map is empty, so they stay as first read; for
        // example, a second call keeps av, sv, md, mf and pn and only replaces tm.
        if (params.isEmpty()) {
            params.put("av", sysParamters.getInstance().getAppVersion());
            params.put("sv", sysParamters.getInstance().getSdkVersion());
            params.put("md", sysParamters.getInstance().getModel());
            params.put("mf", sysParamters.getInstance().getManufacturer());
            params.put("pn", sysParamters.getPackageName());
        }
        long timet = System.currentTimeMillis();
        params.put("tm", String.valueOf(timet));
        return params;
    }

    // Sends the encrypted identifiers together with the device parameters to the stat endpoint.
    public boolean report(boolean support, String udid, String oaid, String vaid, String aaid) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(1048576, this, new Object[]{support, udid, oaid, vaid, aaid});
            if (result != null) {
                return result.booleanValue;
            }
        }
        String udidParamter = String.format("UDID=%s&OAID=%s&VAID=%s&AAID=%s", udid, oaid, vaid, aaid);
        String postBody = null;
        try {
            postBody = Logger2.encrypt(udidParamter);
        } catch (Exception e) {
            e.printStackTrace();
            // Encryption failure ends the report with false before any request is built.
            return false;
        }

        HttpRequest request
                = HttpRequest.create(ContextHolder.get());
        request.setParams(buildParams());
        request.addParam("support", support ? "1" : "0");
        request.setBody(postBody);

        request.setUrl("https://sdk.api.statserver.example/stat");
        request.setCallback(new StatReporter$1(this)).execute();
        // True means encryption succeeded and execute returned without throwing; this method never
        // reads the request's outcome.
        return true;
    }
}
