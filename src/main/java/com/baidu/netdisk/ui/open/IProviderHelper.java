/*
 * Contract for showing a dialog about a list of files, with a title, message, type and listener.
 */
package com.baidu.netdisk.ui.open;

import android.content.Context;

import com.baidu.netdisk.ui.manager.DialogCtrListener;

import java.util.List;

public interface IProviderHelper {
    void showProviderDialog(Context context, List<String> deleteFiles, String title, String message, int type, DialogCtrListener listener);
}
