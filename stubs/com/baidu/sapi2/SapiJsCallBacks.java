// Stand-in for the passport sign-in SDK (com.baidu.sapi2): what a passport page tells the app.
package com.baidu.sapi2;

public class SapiJsCallBacks {
    public interface PageStateCallback {
        void pageState(int state);
    }

    public interface LoginStatusChangeCallback {
        void onChange();
    }
}
