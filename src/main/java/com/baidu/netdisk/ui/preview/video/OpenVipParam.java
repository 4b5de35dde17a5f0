package com.baidu.netdisk.ui.preview.video;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The extra parameter the membership page is opened with: the business-platform request that led
 * to it, as JSON ({"business_platform": n}); empty when none was set.
 */
public final class OpenVipParam {
    private final Integer businessPlatform;

    private OpenVipParam(Integer businessPlatform) {
        this.businessPlatform = businessPlatform;
    }

    public String getExtParam() {
        if (businessPlatform == null) {
            return "";
        }
        try {
            return new JSONObject().put("business_platform", businessPlatform.intValue()).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public static final class Builder {
        private Integer businessPlatform;

        public Builder businessPlatform(int request) {
            businessPlatform = request;
            return this;
        }

        public OpenVipParam build() {
            return new OpenVipParam(businessPlatform);
        }
    }
}
