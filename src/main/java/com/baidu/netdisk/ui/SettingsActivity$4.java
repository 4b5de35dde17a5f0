/*
 * Handles a failed update check through mHandler, and does nothing unless the user tapped the
 * version row.
 */
package com.baidu.netdisk.ui;

import android.text.TextUtils;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.util.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity$4 implements Runnable {
    public final JSONObject val$object;
    public final SettingsActivity this$0;

    public SettingsActivity$4(SettingsActivity this$0, JSONObject val$object) {
        this.this$0 = this$0;
        this.val$object = val$object;
    }

    @Override
    public void run() {
        if (this.this$0.mIsVersionClicked) {
            try {
                // msgId "2" gives a network-error toast and "3" a server-error toast, and each
                // returns early. Any other value falls through to the latest-version toast and
                // clears the badge. So does a missing msgId, which makes getString throw.
                String msgId = this.val$object.getString("msgId");
                if (TextUtils.equals("2", msgId)) {
                    ToastHelper.showResToast(this.this$0, R.string.network_exception_message);
                    return;
                }
                if (TextUtils.equals("3", msgId)) {
                    ToastHelper.showResToast(this.this$0, R.string.share_link_server_error);
                    return;
                }
            } catch (JSONException e1) {
                DebugLog.d("SettingsActivity", e1.getMessage(), e1);
            }
            ToastHelper.showResToast(this.this$0, R.string.already_lastet_version);
            this.this$0.setNewVersionShow(false);
        }
    }
}
