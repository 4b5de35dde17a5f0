// Stand-in for the passport sign-in SDK (com.baidu.sapi2): activity results handed to the app.
package com.baidu.sapi2.callback;

import android.content.Intent;

public abstract class ActivityResultCallback {
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
