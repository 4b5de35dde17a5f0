/*
 * Callback that tells a pager fragment whether it is now shown.
 */
package com.baidu.netdisk.ui.view;

public interface IPagerFragment {

    /**
     * 标识Fragment是否显示
     *
     * @param isCreated
     */
    public void onFragmentChanged(boolean isCreated);

}
