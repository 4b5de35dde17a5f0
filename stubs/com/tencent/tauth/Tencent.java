// Stand-in for the QQ open SDK (com.tencent.tauth): sign-in and sharing through QQ are not
// rebuilt. No QQ app answers here, so every result handed back is reported as an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static final int ERROR_NOT_AVAILABLE = -1;

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ is not available", null));
        return true;
    }

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** A share to QQ friends: no QQ app takes it, so the listener hears an error. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notAvailable(listener);
    }

    /** A share to QQ Zone: no QQ app takes it, so the listener hears an error. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notAvailable(listener);
    }

    private static void notAvailable(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ is not available", null));
        }
    }
}
