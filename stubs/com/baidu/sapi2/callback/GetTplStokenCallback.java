// Stand-in for the passport sign-in SDK (com.baidu.sapi2): listener of a stoken request.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.GetTplStokenResult;

public abstract class GetTplStokenCallback extends SapiCallback<GetTplStokenResult> {
}
