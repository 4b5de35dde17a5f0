/*
 * Decides whether a given DialogRequest may be shown.
 */
package com.baidu.netdisk.ui.manager;

public interface IShowDialogListener {
    boolean shouldShowDialog(DialogRequest request);
}
