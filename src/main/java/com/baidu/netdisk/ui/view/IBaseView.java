/*
 * Base view contract that exposes the Activity hosting the view.
 */
package com.baidu.netdisk.ui.view;

import android.app.Activity;

public interface IBaseView {

    public Activity getActivity();

}
