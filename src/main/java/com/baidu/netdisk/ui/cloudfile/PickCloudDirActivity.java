/*
 * Relays between a plugin and the cloud folder picker. startFromPlugin launches this activity with
 * an optional start path and callback info. onCreate forwards the path to SelectFolderActivity,
 * and onActivityResult turns the picked folder into a local broadcast. The broadcast action is
 * built from the package name and the callback info, so only receivers registered for that exact
 * string get the path. The activity shows no layout of its own and finishes as soon as any result
 * returns.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.UiRouterApiCaller;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.plugins.PluginCallbackInfo;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity;

/**
 * 选择网盘文件夹的中转Activity
 */
public class PickCloudDirActivity extends BaseActivity {
    public static final String TAG = "PickCloudDirActivity";
    public static final int REQUEST_CODE = 10002;
    public static final String KEY_PATH = "key_path";
    public static final String EXTRA_CALLBACK_INFO = "EXTRA_CALLBACK_INFO";
    public PluginCallbackInfo mCallbackInfo;

    /**
     * 启动页面
     */
    public static void startFromPlugin(Context context, String path, PluginCallbackInfo callbackInfo) {
        Intent intent = new Intent(context, PickCloudDirActivity.class);
        intent.putExtra(KEY_PATH, path);
        intent.putExtra(EXTRA_CALLBACK_INFO, callbackInfo);
        // The launch goes through the router helper rather than through context.startActivity.
        UiRouterApiCaller.startAccessorHelperInnerActivity(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Without an intent nothing is started, and the activity stays open with no content.
        if (intent == null) {
            return;
        }
        // The callback info is read again on every onCreate, so it is available after recreation
        // when the result arrives.
        mCallbackInfo = intent.getParcelableExtra(EXTRA_CALLBACK_INFO);

        Bundle bundle = new Bundle();
        // The style value and the optional SELECT_PATH are the only extras passed to the picker.
        // An empty or missing path leaves the picker without a start folder.
        bundle.putInt("STYLE_TYPE", 103);
        if (intent.hasExtra(KEY_PATH)) {
            String selectPath = intent.getStringExtra(KEY_PATH);
            if (!TextUtils.isEmpty(selectPath)) {
                bundle.putParcelable("SELECT_PATH", new CloudFile(selectPath));
            }
        }
        intent = new Intent(this, SelectFolderActivity.class);
        intent.putExtras(bundle);
        // Only the first creation starts the picker. A recreated instance waits for the result of
        // the picker already launched.
        if (savedInstanceState == null) {
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK
                && null != data) {
            CloudFile cloudFile = data
                    .getParcelableExtra("SELECT_PATH");
            if (null != cloudFile) {
                // The action is the package name, then "_", then the callback info's toString
                // text. The plugin side must listen on the same string to receive the path.
                final String channel = AppInfo2.PACKAGE_NAME + "_" + mCallbackInfo.toString();
                Intent intent = new Intent(channel)
                        .putExtra("com.baidu.netdisk.EXTRA_PATH", cloudFile.getFilePath());
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        }
        // Finishes for any request code and result. A cancel or empty result sends nothing.
        finish();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean needSetPortrait() {
        return true;
    }
}
