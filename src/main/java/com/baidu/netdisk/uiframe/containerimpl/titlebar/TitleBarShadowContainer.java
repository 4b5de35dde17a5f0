/*
 * Supplies the shadow strip shown below the title bar as a container view, inflating a fixed
 * layout with no parent each time onCreateView runs.
 */
package com.baidu.netdisk.uiframe.containerimpl.titlebar;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.netdisk.R;
import com.baidu.netdisk.uiframe.container.BaseContainer;

/**
 * 填充标题栏下方阴影布局的Container
 */
public class TitleBarShadowContainer extends BaseContainer {

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView() {
        return LayoutInflater.from(getActivity()).inflate(
                R.layout.title_bar_shadow_layout, null);
    }

}
