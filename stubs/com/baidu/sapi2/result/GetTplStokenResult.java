// Stand-in for the passport sign-in SDK (com.baidu.sapi2): stokens by template.
package com.baidu.sapi2.result;

import java.util.HashMap;
import java.util.Map;

public class GetTplStokenResult extends SapiResult {
    public static final int ERROR_CODE_PTOKEN_EMPTY = -1;
    public static final int ERROR_CODE_BDUSS_PTOKEN_NOT_MATCH = -2;

    public enum FailureType {
        PTOKEN_EMPTY,
        BDUSS_PTOKEN_NOT_MATCH,
        UNKNOWN
    }

    public Map<String, String> tplStokenMap = new HashMap<String, String>();
    public FailureType failureType = FailureType.UNKNOWN;
}
