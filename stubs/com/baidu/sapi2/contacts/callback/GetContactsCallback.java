// Stand-in for the passport sign-in SDK (com.baidu.sapi2): hears an address-book request.
package com.baidu.sapi2.contacts.callback;

import com.baidu.sapi2.contacts.result.GetContactsResult;
import com.baidu.sapi2.result.SapiResult;

public interface GetContactsCallback {
    void onStart();

    void onFinish();

    void onSuccess(GetContactsResult result);

    void onFailure(SapiResult result);
}
