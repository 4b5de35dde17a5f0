// Stand-in for the device identity SDK (com.baidu.helios): the store data of this device, made of
// the app's package, the CUID, the device model and the time it was read.
package com.baidu.helios.clouds.cuidstore;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class ElfReader implements ICstore {
    public static final int VERSION = 1;

    private final Context context;
    private final ICuidSource cuidSource = new CuidProvider();

    public ElfReader(Context context) {
        this.context = context;
    }

    @Override
    public JSONObject getStoreData() {
        JSONObject data = new JSONObject();
        try {
            data.put(IParamesV1List.VER, VERSION);
            data.put(IParamesV1List.PP.PKG, context.getPackageName());
            data.put(IParamesV1List.PP.ADRID, cuidSource.getCuid(context));
            data.put(IParamesV1List.PP.UA, Build.MODEL);
        } catch (JSONException e) {
            // put fails only for non-finite numbers
        }
        return data;
    }
}
