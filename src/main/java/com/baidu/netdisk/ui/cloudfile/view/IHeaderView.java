package com.baidu.netdisk.ui.cloudfile.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.netdisk.ui.view.IBaseView;

/**
 * 该类用于注册将要在listview中使用的header view
 *
 */

public interface IHeaderView extends IBaseView{
    /**
     *  该方法用于在header container中添加view
     */
    public void addHeaderView(@NonNull View view);


    /**
     *  该方法用于在header container中移除view
     */
    public void removeHeaderView(@NonNull View view);
}
