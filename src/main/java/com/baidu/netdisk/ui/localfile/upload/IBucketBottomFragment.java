package com.baidu.netdisk.ui.localfile.upload;

import androidx.annotation.IdRes;

/**
 * BucketActivity updates the text via onSelect with the selected album count.
 */
public interface IBucketBottomFragment {
    /**
     * 设置BottomBtn的显示文本
     * <p>如果selectedSize>0，则采用selectedId; 否则采用emptyId</p>
     * @param selectedSize 已选择的相册个数
     * @param selectedId 选择相册的id
     * @param emptyId 没选择相册的id
     */
    void setBottomBtnText(int selectedSize, @IdRes int selectedId, @IdRes int emptyId);
    /**
     * 设置底部按钮点击事件监听器
     * @param listener 点击事件监听器
     */
    void setOnBottomClickListener(IOnBottomClickListener listener);
}
