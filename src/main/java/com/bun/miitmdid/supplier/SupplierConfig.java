/*
 * Loads supplierconfig.json through FileUtils and turns its "supplier" object into a
 * SupplierConfig whose SupplierHolder carries one info object per recognised key. load creates the
 * config, then calls parseHuawei, parseXiaomi and parseVivo in turn on the same holder, and keeps
 * the result only when all three succeed. Only the vivo section is read for content, its "appid"
 * string, which getAppId later serves as the IdSupplier app id. Each method first offers the call
 * to the Interceptable in $ic and uses its result when that is non-null.
 */
package com.bun.miitmdid.supplier;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.bun.miitmdid.supplier.info.HuaweiInfo;
import com.bun.miitmdid.supplier.info.VivoInfo;
import com.bun.miitmdid.supplier.info.XiaomiInfo;
import com.bun.miitmdid.utils.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SupplierConfig implements IdSupplier {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Inner class, so each holder is tied to the SupplierConfig that created it; its three fields
     * stay null until the matching parse method finds its key.
     */
    public class SupplierHolder {
        public static Interceptable $ic;
        public transient FieldHolder $fh;
        public HuaweiInfo huawei;
        public XiaomiInfo xiaomi;
        public VivoInfo vivo;

        public SupplierHolder() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InitContext context = TitanRuntime.newInitContext();
                (context.initArgs = new Object[1])[0] = SupplierConfig.this;
                interceptable.invokeUnInit(65536, context);
                int flag = context.flag;
                if ((flag & 1) != 0) {
                    int i = flag & 2;
                    context.thisArg = this;
                    interceptable.invokeInitBody(65536, context);
                    return;
                }
            }
        }
    }

    /**
     * Set in the private constructor; getAppId still checks it for null because the Interceptable
     * branch can return before this assignment.
     */
    public SupplierHolder suppliers;

    private SupplierConfig() {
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
        suppliers = new SupplierHolder();
    }

    static public boolean parseHuawei(SupplierConfig supplierConfig, JSONObject supplier) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65537, null, supplierConfig, supplier);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean ok = false;
        if (supplier != null && supplierConfig != null) {
            JSONObject huaweiValue = supplier.optJSONObject("huawei");
            if (huaweiValue != null) {
                supplierConfig.suppliers.huawei = new HuaweiInfo();
            }
            // The result depends on the field, not only on this call, so a HuaweiInfo set earlier
            // keeps the result true even when the key is now absent; null arguments give false.
            if (supplierConfig.suppliers.huawei != null) {
                ok = true;
            }
        }
        return ok;
    }

    static public boolean parseXiaomi(SupplierConfig supplierConfig, JSONObject supplier) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65538, null, supplierConfig, supplier);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean ok = false;
        if (supplier != null && supplierConfig != null) {
            JSONObject xiaomiValue = supplier.optJSONObject("xiaomi");
            if (xiaomiValue != null) {
                supplierConfig.suppliers.xiaomi = new XiaomiInfo();
            }
            // Same rule as parseHuawei: a missing "xiaomi" object leaves the field untouched and
            // gives false unless an XiaomiInfo is already there.
            if (supplierConfig.suppliers.xiaomi != null) {
                ok = true;
            }
        }
        return ok;
    }

    static public boolean parseVivo(SupplierConfig supplierConfig, JSONObject supplier) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65539, null, supplierConfig, supplier);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean ok = false;

        if (supplier != null && supplierConfig != null) {
            JSONObject vivoValue = null;
            vivoValue = supplier.optJSONObject("vivo");
            // A VivoInfo is made on every call but stored only when the "vivo" object exists;
            // optString yields an empty string, not null, for a missing "appid", so a stored appId
            // is non-null.
            VivoInfo info = new VivoInfo();
            if (vivoValue != null) {
                info.appId = vivoValue.optString("appid");
                supplierConfig.suppliers.vivo = info;
            }
            if (supplierConfig.suppliers.vivo != null) {
                ok = true;
            }
        }
        return ok;
    }

    // Reads supplierconfig.json; returns null unless the huawei, xiaomi and vivo sections are all present.
    static public SupplierConfig load(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65540, null, context);
            if (result != null) {
                return (SupplierConfig) result.objValue;
            }
        }

        String content = FileUtils.readFile(context, "supplierconfig.json");
        // Null or empty content ends here with null, before any parsing.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        SupplierConfig config = new SupplierConfig();
        JSONTokener jsonTokener = new JSONTokener(content);
        boolean ok = false;
        try {
            // The cast expects the top-level value to be a JSON object; a JSONException from
            // malformed text is printed and leaves ok false, so the method returns null.
            JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
            if (jsonObject == null) return null;
            JSONObject supplier = jsonObject.optJSONObject("supplier");
            if (supplier == null) return null;
            // All three parsers run on the same config even if an earlier one fails, so the holder
            // may be partly filled, but any failure makes load return null.
            boolean okHuawei = parseHuawei(config, supplier);
            boolean okXiaomi = parseXiaomi(config, supplier);
            boolean okVivo = parseVivo(config, supplier);

            if (okHuawei && okXiaomi && okVivo) {
                ok = true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!ok) return null;
        return config;
    }

    @Override
    public String getAppId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Each missing level yields an empty string rather than null, so callers can use the
        // result without a null check; for example, a holder whose vivo field is unset returns "".
        if (null == suppliers) return "";
        if (null == suppliers.vivo) return "";
        if (null == suppliers.vivo.appId) return "";
        return suppliers.vivo.appId;
    }
}
