/*
 * Reads one display flag, baidu_search_show, from a JSON config string. The constructor sets the
 * flag to true before parsing, so null, empty or unparsable input leaves it true. init builds a
 * temporary instance with Gson and copies its single field back. Parse errors are logged, and any
 * other exception is logged and, in debuggable builds, rethrown.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public class BaiDuSearchInfo {
    public static final String TAG = "BaiDuSearchInfo";
    @SerializedName("baidu_search_show")
    public boolean baiduSearchShow;

    public BaiDuSearchInfo(String config) {
        baiduSearchShow = true;
        if (!TextUtils.isEmpty(config)) {
            init(config);
        }
    }

    private void init(String config) {
        try {
            // This class has no no-arg constructor, so Gson is given an instance creator that runs
            // the constructor above. A JSON object without baidu_search_show therefore yields true.
            BaiDuSearchInfo conf = new GsonBuilder()
                    .registerTypeAdapter(getClass(), new InstanceCreator<BaiDuSearchInfo>() {
                        @Override
                        public BaiDuSearchInfo createInstance(Type type) {
                            return new BaiDuSearchInfo(null);
                        }
                    })
                    .create().fromJson(config, getClass());

            // Gson returns null for a JSON null literal; returning here keeps the default true.
            if (conf == null) {
                return;
            }

            // Example: {"baidu_search_show":false} sets false, while {} keeps true because the
            // temporary instance was built by the constructor.
            baiduSearchShow = conf.baiduSearchShow;
        } catch (JsonSyntaxException exception) {
            // JsonSyntaxException and JsonIOException are caught before JsonParseException because
            // they extend it; in the reverse order the later catches would not compile.
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + exception.getMessage());
        } catch (JsonIOException exception) {
            DebugLog.d(TAG, "init.IOException.e:" + exception.getMessage());
        } catch (NullPointerException exception) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + exception.getMessage());
        } catch (JsonParseException exception) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + exception.getMessage());
        } catch (IllegalArgumentException exception) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + exception.getMessage());
        } catch (Exception error) {
            DebugLog.w(TAG, "配置项初始化错误", error);
            // The try body throws no checked exceptions, so Java's precise rethrow lets this
            // compile without a throws clause.
            if (DebugLog.isDebuggable()) {
                throw error;
            }
        }
    }
}
