/*
 * Stand-in for the UBC statistics SDK's static entry: the host context (by default: enabled,
 * batches written as files, no A/B info, no upload address) and events handed to the engine.
 */
package com.baidu.ubc;

import org.json.JSONObject;

public final class UBC {
    private static volatile IUBCContext sContext = new IUBCContext() {
        @Override
        public boolean isUbcDisabled() {
            return false;
        }

        @Override
        public boolean isFileUploadEnabled() {
            return true;
        }

        @Override
        public String getAbTestInfo() {
            return "";
        }

        @Override
        public String getUploadUrl() {
            return null;
        }
    };

    private UBC() {
    }

    public static IUBCContext getUBCContext() {
        return sContext;
    }

    public static void setUBCContext(IUBCContext context) {
        if (context != null) {
            sContext = context;
        }
    }

    public static void onEvent(String id, JSONObject value) {
        MazuLogger.getInstance().onEvent(id, value);
    }
}
