// Stand-in for the passport sign-in SDK (com.baidu.sapi2): an open bduss request.
package com.baidu.sapi2.dto;

import java.util.List;

public class GetOpenBdussDTO {
    public String clientId;
    public List<String> targetTplList;
}
