package com.baidu.netdisk.ui.cloudfile.transfer;

import android.content.Intent;

/**
 * 该接口定义了Presenter需转接的回调方法
 *
 */
public interface IProbationaryPresenter {
    /**
     * 该方法是ActivityResult方法被调的转接
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     * @return 回调方法是否处理成功
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 该方法用于释放引用
     */
    public void destroy();

    /**
     * 调用此方法, 来响应皮肤切换
     */
    public void onSkinChanged();
}
