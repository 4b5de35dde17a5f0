/*
 * Lets grid-layout code obtain the hosting Activity from its view.
 */
package com.baidu.netdisk.ui;

import android.app.Activity;

public interface IGridLayoutView {
    public Activity getActivity();
}
