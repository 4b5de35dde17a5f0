// Stand-in for the passport sign-in SDK (com.baidu.sapi2): listener of an open bduss request.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.OpenBdussResult;

public abstract class GetOpenBdussCallback extends SapiCallback<OpenBdussResult> {
}
