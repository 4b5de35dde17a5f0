// Stand-in for the device identity SDK (com.baidu.helios): listener of an id request.
package com.baidu.helios;

import android.os.Bundle;

public interface OnGetIdResultCallback<T> {
    void onResult(T result, Bundle extra);

    void onError(int code, Throwable cause, Bundle extra);
}
