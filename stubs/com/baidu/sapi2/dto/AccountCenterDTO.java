// Stand-in for the passport sign-in SDK (com.baidu.sapi2): what the account center opens with.
package com.baidu.sapi2.dto;

import java.util.ArrayList;
import java.util.List;

public class AccountCenterDTO {
    public String bduss;
    public List<PassNameValuePair> paramsList = new ArrayList<PassNameValuePair>();
}
