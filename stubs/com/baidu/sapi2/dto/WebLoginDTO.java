// Stand-in for the passport sign-in SDK (com.baidu.sapi2): what a login page is opened with.
package com.baidu.sapi2.dto;

import com.baidu.sapi2.utils.enums.FastLoginFeature;

import java.util.ArrayList;
import java.util.List;

public class WebLoginDTO {
    /** What the login page offers. */
    public static class Config {
        public List<FastLoginFeature> fastLoginFeatureList;
    }

    public Config config;
    public String loginType;
    public List<PassNameValuePair> extraParams = new ArrayList<PassNameValuePair>();
}
