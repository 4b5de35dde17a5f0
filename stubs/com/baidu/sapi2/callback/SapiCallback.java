// Stand-in for the passport sign-in SDK (com.baidu.sapi2): the lifecycle of an SDK request.
package com.baidu.sapi2.callback;

public abstract class SapiCallback<R> {
    public void onStart() {
    }

    public abstract void onSuccess(R result);

    public abstract void onFailure(R result);

    public void onFinish() {
    }
}
