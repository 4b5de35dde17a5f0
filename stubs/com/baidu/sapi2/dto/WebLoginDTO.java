// Stand-in for the passport sign-in SDK (com.baidu.sapi2): what a login page is opened with.
package com.baidu.sapi2.dto;

import java.util.ArrayList;
import java.util.List;

public class WebLoginDTO {
    public String loginType;
    public List<PassNameValuePair> extraParams = new ArrayList<PassNameValuePair>();
}
