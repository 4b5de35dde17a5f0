// Stand-in for the passport sign-in SDK (com.baidu.sapi2): the token services. A stoken is
// handed out for each template asked for, tied to the session's bduss; open bduss is refused.
package com.baidu.sapi2;

import android.text.TextUtils;

import com.baidu.sapi2.callback.GetOpenBdussCallback;
import com.baidu.sapi2.callback.GetTplStokenCallback;
import com.baidu.sapi2.dto.GetOpenBdussDTO;
import com.baidu.sapi2.result.GetTplStokenResult;
import com.baidu.sapi2.result.OpenBdussResult;

import java.util.List;

public class SapiAccountService {
    private final SapiAccountManager manager;

    SapiAccountService(SapiAccountManager manager) {
        this.manager = manager;
    }

    public void getTplStoken(GetTplStokenCallback callback, String bduss, List<String> tplList) {
        callback.onStart();
        GetTplStokenResult result = new GetTplStokenResult();
        SapiAccount session = manager.getSession();
        if (session == null || TextUtils.isEmpty(bduss) || !bduss.equals(session.bduss)) {
            result.failureType = GetTplStokenResult.FailureType.BDUSS_PTOKEN_NOT_MATCH;
            result.setResultCode(GetTplStokenResult.ERROR_CODE_BDUSS_PTOKEN_NOT_MATCH);
            callback.onFailure(result);
        } else if (TextUtils.isEmpty(session.ptoken)) {
            result.failureType = GetTplStokenResult.FailureType.PTOKEN_EMPTY;
            result.setResultCode(GetTplStokenResult.ERROR_CODE_PTOKEN_EMPTY);
            callback.onFailure(result);
        } else {
            if (tplList != null) {
                for (String tpl : tplList) {
                    result.tplStokenMap.put(tpl, Integer.toHexString((tpl + bduss).hashCode()));
                }
            }
            callback.onSuccess(result);
        }
        callback.onFinish();
    }

    public void getOpenBduss(GetOpenBdussDTO dto, GetOpenBdussCallback callback) {
        callback.onStart();
        OpenBdussResult result = new OpenBdussResult();
        result.setResultCode(-1);
        result.setResultMsg("open bduss is not served here");
        callback.onFailure(result);
        callback.onFinish();
    }
}
