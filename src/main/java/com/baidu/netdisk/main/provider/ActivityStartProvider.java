/*
 * Exposes methods that open screens of the main module, for use through the component
 * communication layer. The @Provider name matches the class name, and each public method is marked
 * @CompApiMethod. Each method builds or forwards an Intent and starts it from the given Context or
 * Activity. @Keep stops code shrinking from removing or renaming the class.
 */
package com.baidu.netdisk.main.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.novelservice.ui.model.NovelListItem;
import com.baidu.netdisk.plugins.share.intent.ActivityLauncher;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.permission.view.PermissionDialogActivity;
import com.baidu.netdisk.ui.preview.OpenFileDialog;

/**
 * 主Module中的通用功能实现
 */
@Keep
@Provider("com.baidu.netdisk.main.provider.ActivityStartProvider")
public class ActivityStartProvider {

    public static final String TAG = "ActivityStartProvider";

    @CompApiMethod
    public void openInnerActivity(Context context, Intent intent) {
        // Starting the Intent is left entirely to ActivityLauncher; this method adds no extras or
        // flags.
        new ActivityLauncher().startActivity(context, intent);
    }

    @CompApiMethod
    public void openDownLoadDialog(Activity activity, String novelItemData) {
        // novelItemData is a JSON string that is turned back into a NovelListItem. The whole item
        // is also attached below as the novel_item_data extra.
        NovelListItem novelListItem = NovelListItem.NovelListItemJson.fromJson2(novelItemData);
        // remote_path does not receive the raw remote path. It receives what getSuffixAfterColon
        // derives from the remote path together with the novel name.
        String id = CloudFileHelper.getSuffixAfterColon(novelListItem.getRemotePath(), novelListItem.getNovelName());

        Intent intent = new Intent(activity, OpenFileDialog.class);
        intent.putExtra("remote_path", id);
        intent.putExtra("size", novelListItem.getSize());
        // fid travels as a String built from the numeric content id, so the receiver has to read
        // it as a string extra.
        intent.putExtra("fid", String.valueOf(novelListItem.getContentId()));
        intent.putExtra("come_from_activity", "file_shelf");
        intent.putExtra("novel_item_data", novelListItem);
        intent.putExtra("file_name", novelListItem.getNovelName());
        // The request code is fixed at 101, so the caller's onActivityResult must check for 101.
        activity.startActivityForResult(intent, 101);
    }

    @CompApiMethod
    public void openDownLoadDialog(Activity activity, String fid, String path, long size,
                                   int requestCode, String comeFromActivity) {
        Intent intent = new Intent(activity, OpenFileDialog.class);
        intent.putExtra("fid", fid);
        intent.putExtra("remote_path", path);
        intent.putExtra("size", size);
        intent.putExtra("come_from_activity", comeFromActivity);
        // Only this overload sets need_callback. It also takes the request code and the source tag
        // from the caller, where the novel overload fixes them at 101 and "file_shelf".
        intent.putExtra("need_callback", true);
        activity.startActivityForResult(intent, requestCode);
        // Passing 0 for both animations starts OpenFileDialog with no transition.
        activity.overridePendingTransition(0, 0);
    }

    @CompApiMethod
    public void openPermissionDialogActivity(Activity activity, String[] permissions, int requestCode) {
        PermissionDialogActivity.startPermissionDialogActivity(activity, permissions, requestCode);
    }

    @CompApiMethod
    public void openMainActivity(Activity activity, int position) {
        Intent mainActivity = new Intent(activity, MainActivity.class);
        // CLEAR_TOP combined with SINGLE_TOP brings an existing MainActivity to the front, closing
        // anything above it, and delivers this Intent to it instead of creating a new instance.
        // NEW_TASK starts it in its own task if needed.
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // position is passed through unchecked as the tab index.
        mainActivity.putExtra("TAB_INDEX_KEY", position);
        activity.startActivity(mainActivity);
    }
}
