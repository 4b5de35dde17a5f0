package com.baidu.netdisk.kernel.architecture.ui;

import android.app.Activity;
import android.content.Context;

/**
 * The view side of a presenter: the screen it draws in.
 */
public interface IView {
    Activity getActivity();

    /** The context the presenter starts its requests with. */
    Context getContext();

    /** Shows that the presenter's work failed, with the message to show (may be empty). */
    void showError(String errorMessage);
}
