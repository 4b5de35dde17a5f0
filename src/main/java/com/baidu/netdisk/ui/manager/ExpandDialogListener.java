/*
 * Callbacks for the image popup built by showFlowAlertPopup. Each of the three clears the
 * manager's isShowing flag, because showFlowAlertPopup sets no dismiss listener that would do it,
 * and then logs by type. Confirm turns Wi-Fi-only off and restarts schedulers. The second confirm
 * turns Wi-Fi-only on and reports a cancel to the caller.
 */
package com.baidu.netdisk.ui.manager;

import com.baidu.netdisk.base.utils.ConnectivityUtils;

class ExpandDialogListener implements NewExpandDialogCtrListener {
    private final FlowAlertDialogManager manager;
    private final DialogCtrListener listener;
    private final int type;
    ExpandDialogListener(FlowAlertDialogManager manager, DialogCtrListener listener, int type) {
        this.manager = manager;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onOkBtnClick() {
        ConnectivityUtils.setWiFiOnlyChecked(false);

        if (listener != null) {
            listener.onOkBtnClick();
        }
        manager.restartSchedulers();
        manager.isShowing = false;
        manager.logConfirmClick(type);
    }

    @Override
    public void onCancelBtnClick() {
        manager.isShowing = false;
        manager.logCancelClick(type);
    }

    @Override
    public void onSecondConfirmClick() {
        ConnectivityUtils.setWiFiOnlyChecked(true);

        if (listener != null) {
            listener.onCancelBtnClick();
        }
        manager.isShowing = false;
        manager.logWaitWifiClick(type);
    }
}
