// Stand-in for the QQ open SDK (com.tencent.tauth): sign-in and sharing through QQ are not
// rebuilt. No QQ app answers here, so every result handed back is reported as an error.
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {
    public static final int ERROR_NOT_AVAILABLE = -1;

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ is not available", null));
        return true;
    }
}
