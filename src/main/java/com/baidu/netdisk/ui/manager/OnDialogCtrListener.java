package com.baidu.netdisk.ui.manager;

/**
 * A dialog listener with positive, negative and cancel callbacks, for the builders that take a
 * {@link DialogCtrListener}: the OK button reaches {@link #onPositiveButtonClick()} and the cancel
 * button {@link #onNegativeButtonClick()}.
 */
public interface OnDialogCtrListener extends DialogCtrListener {

    void onPositiveButtonClick();

    void onNegativeButtonClick();

    void onCancel();

    @Override
    default void onOkBtnClick() {
        onPositiveButtonClick();
    }

    @Override
    default void onCancelBtnClick() {
        onNegativeButtonClick();
    }
}
