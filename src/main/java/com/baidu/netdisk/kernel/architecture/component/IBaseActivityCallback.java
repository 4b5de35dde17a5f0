package com.baidu.netdisk.kernel.architecture.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * What the app adds to every screen's lifecycle, and the services the screens look up by name.
 */
public interface IBaseActivityCallback {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume(Activity activity);

    void onPause();

    void onStop();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    <T> T getService(String serviceName);
}
