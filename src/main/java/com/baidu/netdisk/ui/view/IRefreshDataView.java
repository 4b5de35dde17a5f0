/*
 * Generic view that receives refreshed data of its type parameter.
 */
package com.baidu.netdisk.ui.view;

import com.baidu.netdisk.kernel.architecture.ui.IView;

public interface IRefreshDataView<T> extends IView {

    public void refreshData(T data);
}
