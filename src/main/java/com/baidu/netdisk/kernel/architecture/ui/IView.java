package com.baidu.netdisk.kernel.architecture.ui;

import android.app.Activity;

/**
 * The view side of a presenter: the screen it draws in.
 */
public interface IView {
    Activity getActivity();
}
